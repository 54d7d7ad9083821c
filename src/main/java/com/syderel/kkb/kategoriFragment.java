/*
 * One page of the category pager: it shows the name of one Dtohalamanjenis and a single-column
 * list of the items the server returns for that name. newInstance packs the item and the category
 * name into the fragment arguments, and onCreate unpacks them. onCreateView uses the item's name
 * for both the heading and the isibarang request. The reply is logged item by item and then handed
 * to a new Adapterisibarang; unsuccessful or failed replies leave the list empty.
 */
package com.syderel.kkb;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class kategoriFragment extends Fragment {

    private static final String ARG_DATA = "data";
    private static final String ARG_CNAMA1 = "cnama1";

    private Dtohalamanjenis data;
    private String cnama1;
    private String email;
    private DatabaseHelper databaseHelper;

    /**
     * Passing values through arguments rather than a constructor lets the framework restore them
     * when it recreates the fragment. That is why onCreate reads them back from getArguments.
     */
    public static kategoriFragment newInstance(Dtohalamanjenis data, String cnama1) {
        kategoriFragment fragment = new kategoriFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DATA, data);
        args.putString(ARG_CNAMA1, cnama1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = getArguments().getParcelable(ARG_DATA);
            cnama1 = getArguments().getString(ARG_CNAMA1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_kategori, container, false);
        TextView textView = view.findViewById(R.id.textView);
        textView.setText(data.getCnama());

        databaseHelper = new DatabaseHelper(getActivity());
        Cursor cursor = databaseHelper.getAllUsers();
        // Only the first user row is read, and email stays null when the table has no rows.
        if (cursor != null && cursor.moveToFirst()) {
            email = cursor.getString(cursor.getColumnIndex("email"));
        }
        if (cursor != null) cursor.close(); // Pastikan cursor ditutup setelah penggunaan
        databaseHelper.close();
        API api = RetrofitClient.getRetrofitInstance().create(API.class);
        Call<List<Dtoisibarang>> call1 = api.isibarang(data.getCnama(), "");
        call1.enqueue(new Callback<List<Dtoisibarang>>() {
            @Override
            public void onResponse(Call<List<Dtoisibarang>> call, Response<List<Dtoisibarang>> response) {
                // The page may be gone before the answer comes; an empty body lists nothing.
                if (getActivity() == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    // Inside this callback, data is the response list and hides the field of the
                    // same name.
                    List<Dtoisibarang> data = response.body();
                    int ukurandata = data.size();
                    for (Dtoisibarang barang : data) {
                        String nama = barang.getNama();
                        String fileImage = barang.getFileImage();
                        Log.d("kategoriFragment1", "Nama: " + nama + ", File Image: " + fileImage);
                    }
                    // The RecyclerView is looked up on the view captured from onCreateView. A grid
                    // with span count 1 lays the items out in one column.
                    RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                    Adapterisibarang adapter = new Adapterisibarang(data, getContext(), new Adapterisibarang.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                        }
                    },requireActivity().getSupportFragmentManager());
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<List<Dtoisibarang>> call, Throwable t) {
            }
        });
        return view;
    }
}
