package com.syderel.kkb;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the items the local user liked, keyed by email. Tapping an item asks for confirmation and
 * then deletes that like.
 */
public class likeuser extends AppCompatActivity implements LikeUserAdapter.OnItemClickListener {

    private ImageButton ivBack;
    private RecyclerView recyclerView;
    private LikeUserAdapter likeUserAdapter;
    /**
     * This is the list handed to the adapter. muatData declares a local list with the same name,
     * so its results reach the adapter but not this field.
     */
    private List<Dtolikeuser> likeUsers = new ArrayList<>();
    private API api;
    private String email,username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_likeuser);
        api = RetrofitClient.getRetrofitInstance().create(API.class);

        // Inisialisasi DatabaseHelper
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        Cursor cursor = dbHelper.getAllUsers();
        if (cursor != null) {
            int usernameIndex = cursor.getColumnIndex("username");
            int emailIndex = cursor.getColumnIndex("email");
            // Reads every row, so the last row's username and email win. With no rows, email stays
            // null.
            while (cursor.moveToNext()) {
                username = cursor.getString(usernameIndex);
                email = cursor.getString(emailIndex);
            }
            cursor.close();
        }
        dbHelper.close();


        // Menginisialisasi RecyclerView dan Adapter
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The email must be read before the adapter and muatData are set up, because both use it.
        likeUserAdapter = new LikeUserAdapter(this, likeUsers, email, this);
        recyclerView.setAdapter(likeUserAdapter);
        // Mendapatkan data dari API
        muatData();
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> {
            onBackPressed();
        });


        }

    @Override
    public void onItemClick(Dtolikeuser likeUser) {
        new AlertDialog.Builder(this)
                .setTitle("Confirm Deletion")
                .setMessage("Are you sure you want to delete the item you liked?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    // The like is removed by cKode and email. The list changes only after the
                    // server reports success.
                    api.deleteLike(likeUser.getcKode(), email).enqueue(new Callback<Dtodeletelike>() {
                        @Override
                        public void onResponse(Call<Dtodeletelike> call, Response<Dtodeletelike> response) {
                            if (response.isSuccessful()) {
                                // The adapter is updated locally before reloading. When the last
                                // like is deleted, the server returns an empty list, and muatData
                                // leaves the adapter unchanged in that case.
                                likeUsers.remove(likeUser);
                                likeUserAdapter.updateLikeUsers(likeUsers);
                                muatData();
                                Toast.makeText(likeuser.this, "Item successfully deleted", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(likeuser.this, "Failed to delete item", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Dtodeletelike> call, Throwable t) {
                            Toast.makeText(likeuser.this, "Failed to delete item", Toast.LENGTH_SHORT).show();
                        }
                    });
                })
                .setNegativeButton("No", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    private void muatData(){
        api.lihatlikeuser(email).enqueue(new Callback<List<Dtolikeuser>>() {
            @Override
            public void onResponse(Call<List<Dtolikeuser>> call, Response<List<Dtolikeuser>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<Dtolikeuser> likeUsers = response.body();
                    // An empty result keeps the adapter's current contents.
                    if (!likeUsers.isEmpty()) {
                        // Update adapter with like users data
                        likeUserAdapter.updateLikeUsers(likeUsers);
                    }
                } else {
                    // Log atau tampilkan pesan kesalahan dari response API
                    Log.e("API Error", "Response failed: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<Dtolikeuser>> call, Throwable t) {
                Log.e("API Error", "Request failed: " + t.getMessage());
            }
        });
    }

}
