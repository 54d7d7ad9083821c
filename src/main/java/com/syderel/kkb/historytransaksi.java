/*
 * Shows a customer's transaction history in a vertical list. onCreate reads kode_pelanggan from
 * the first row of the local user table, builds the Retrofit API, wires the back button and
 * attaches AdapterHistory to an empty historyList. loadHistoryData then asks the server for the
 * history of that code. A non-empty reply refills historyList in place and notifies the adapter;
 * empty, unsuccessful or failed replies are only logged.
 */
package com.syderel.kkb;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class historytransaksi extends AppCompatActivity {
    private RecyclerView recyclerView;
    private AdapterHistory adapter;
    private List<Dtohistorytransaksi> historyList;
   private String kodePelanggan;
    private API api;
    private DatabaseHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historytransaksi);
        dbHelper = new DatabaseHelper(this);
        Cursor cursor = dbHelper.getAllUsers();
        if (cursor != null) {
            // Only the first row is read. If the cursor has no rows, kodePelanggan stays null and
            // that null is what loadHistoryData sends.
            int kodePelangganIndex = cursor.getColumnIndex("kode_pelanggan");
            if (cursor.moveToFirst()) {
                kodePelanggan = cursor.getString(kodePelangganIndex); // Mengambil kode_pelanggan dari kolom "kode_pelanggan"
            }
            cursor.close();
        }
        dbHelper.close();
        api = RetrofitClient.getRetrofitInstance().create(API.class);



        ImageButton imageButton = findViewById(R.id.backButton);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // historyList starts empty when it is handed to the adapter, so the screen shows nothing
        // until a reply arrives and this same list object is filled.
        historyList = new ArrayList<>();
        adapter = new AdapterHistory(this, historyList);
        recyclerView.setAdapter(adapter);
        // The request is built from kodePelanggan, so it must come after the database read above.
        loadHistoryData();
    }


    private void loadHistoryData() {
        Call<List<Dtohistorytransaksi>> call = api.historypoin(kodePelanggan);

// Lakukan request ke API
        call.enqueue(new Callback<List<Dtohistorytransaksi>>() {
            @Override
            public void onResponse(Call<List<Dtohistorytransaksi>> call, Response<List<Dtohistorytransaksi>> response) {
                if (response.isSuccessful()) {
                    List<Dtohistorytransaksi> dataMasuk = response.body();
                    // A null or empty body leaves historyList as it was, so any entries already
                    // shown stay on screen instead of being cleared.
                    if (dataMasuk != null && !dataMasuk.isEmpty()) {
                        historyList.clear(); // Bersihkan daftar sebelumnya
                        historyList.addAll(dataMasuk); // Tambahkan data baru yang diterima dari API
                        adapter.notifyDataSetChanged(); // Beritahu adapter bahwa data telah berubah
                        Log.d("Pencarian", "Berhasil menerima data dari server");
                    } else {
                        Log.d("Pencarian", "Data yang diterima kosong");
                    }
                } else {
                    Log.e("Pencarian", "Gagal menerima data dari server: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<Dtohistorytransaksi>> call, Throwable t) {
                Log.e("Pencarian", "Gagal menerima data dari server: " + t.getMessage());
            }
        });
    }


    }
