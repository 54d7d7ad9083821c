/*
 * Lists the rewards offered to the logged-in customer. onCreateView copies the profile fields,
 * including the customer code, from the local user table. It then attaches Adapterreward over
 * rewardList to the RecyclerView and requests halamanpromo with the customer code, refilling that
 * list when the response arrives. Item clicks do nothing here, and the parent fragment manager is
 * handed to the adapter.
 */
package com.syderel.kkb;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tukarpointkuasliFragment extends Fragment {

    /**
     * Copied from the local user table in onCreateView; with several rows the last row's values
     * remain.
     */
    private String username, email, nama, noHp, tglLahir, jenisKelamin ,alamat,kota;
    API api;
    private String totalPoin,npoint,kodePelanggan;
    RecyclerView rewardRecyclerView;
    Adapterreward adapterReward;
    /**
     * Created once with the fragment and handed to the adapter; each response refills this same
     * list object instead of replacing it.
     */
    List<Dtoreward> rewardList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tukarpointkuasli, container, false);
        api = RetrofitClient.getRetrofitInstance().create(API.class);

        //fetch data login
        DatabaseHelper dbHelper = new DatabaseHelper(getContext());
        Cursor cursor = dbHelper.getAllUsers();

        // Cek apakah cursor tidak null dan memiliki data
        if (cursor != null && cursor.moveToFirst()) {
            // Ambil indeks kolom berdasarkan nama kolom
            int usernameIndex = cursor.getColumnIndex("username");
            int emailIndex = cursor.getColumnIndex("email");
            int namaIndex = cursor.getColumnIndex("nama");
            int noHpIndex = cursor.getColumnIndex("no_hp");
            int tglLahirIndex = cursor.getColumnIndex("tgl_lahir");
            int jenisKelaminIndex = cursor.getColumnIndex("jenis_kelamin");
            int alamatIndex = cursor.getColumnIndex("alamat");
            int kotaIndex = cursor.getColumnIndex("kota");
            int kodePelangganIndex = cursor.getColumnIndex("kode_pelanggan");


            // Loop melalui data dan simpan data pengguna
            do {
                // Gunakan indeks kolom untuk mendapatkan nilai kolom
                username = cursor.getString(usernameIndex);
                email = cursor.getString(emailIndex);
                nama = cursor.getString(namaIndex);
                noHp = cursor.getString(noHpIndex);
                tglLahir = cursor.getString(tglLahirIndex);
                jenisKelamin = cursor.getString(jenisKelaminIndex);
                alamat = cursor.getString(alamatIndex);
                kota = cursor.getString(kotaIndex);
                kodePelanggan = cursor.getString(kodePelangganIndex);


            } while (cursor.moveToNext());
        }
        // Menutup objek Cursor setelah selesai
        if (cursor != null) {
        cursor.close(); // Menutup Cursor untuk membebaskan resource
    }
        dbHelper.close();

        rewardRecyclerView = view.findViewById(R.id.rewardRecyclerView);
        rewardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Gunakan FragmentManager dari parent
        FragmentManager fragmentManager = getParentFragmentManager();

        // The adapter is attached before the request is sent, so the list starts empty until the
        // response arrives.
        adapterReward = new Adapterreward(rewardList, getContext(), position -> {
            // Tidak ada aksi saat item diklik
        }, fragmentManager);

        rewardRecyclerView.setAdapter(adapterReward);

        //untuk reward
        api.halamanpromo(kodePelanggan).enqueue(new Callback<List<Dtoreward>>() {
            @Override
            public void onResponse(Call<List<Dtoreward>> call, Response<List<Dtoreward>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The list outlives the view, so clearing first keeps a recreated view from
                    // showing each reward twice.
                    rewardList.clear();  // Clear the previous data
                    rewardList.addAll(response.body());  // Add the new data
                    adapterReward.notifyDataSetChanged();  // Notify the adapter
                }
            }

            @Override
            public void onFailure(Call<List<Dtoreward>> call, Throwable t) {
                // A failure shows a toast only while the fragment is attached; a non-successful
                // status shows nothing.
                if (getContext() != null) Toast.makeText(getContext(), "Gagal memuat data: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        return view;



    }
}
