/*
 * Builds the promo screen by reading the locally stored user rows from SQLite to greet the user by
 * first name and show their initials, then wiring card taps and loading rewards from the API. The
 * customer code taken from the last cursor row is the key for both the point lookup and the reward
 * request, so the SQLite read has to run before either call. Tapping one card fetches the points
 * and shows them in a snackbar, and a flag blocks repeat lookups for five seconds after a
 * successful one. Other cards open the item detail fragment or the transaction history activity.
 */
package com.syderel.kkb;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromoFragment extends Fragment {
    /**
     * These hold the values of the last user row read. Only kodePelanggan and totalPoin are used
     * after the cursor loop, as the key for both API calls and the last fetched point total.
     */
    private String nama, email, username, noHp, tglLahir, jenisKelamin, alamat, kota, kodePelanggan, totalPoin, npoint;
    private TextView textViewHiUser;
    private CardView cardView2, cardView22, cardView255;
    API api;
    /**
     * The flag is set only after a successful point response and is cleared 5000 ms later on the
     * main looper. Taps made while a request is still pending are not blocked.
     */
    private boolean poinSudahDitampilkan = false;

    Adapterreward adapterReward;

    RecyclerView rewardRecyclerView;

    /**
     * The adapter is given this same list object, so the reward callback clears and refills it in
     * place rather than replacing it.
     */
    List<Dtoreward> rewardList = new ArrayList<>();

    private Adapterjenis adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promo, container, false);
        api = RetrofitClient.getRetrofitInstance().create(API.class);

        textViewHiUser = view.findViewById(R.id.textViewHiUser);

        // Ambil data dari tabel user di SQLite
        DatabaseHelper dbHelper = new DatabaseHelper(getContext());
        // If the cursor is null or has no rows, the loop is skipped and every user field stays
        // null, so both API calls are sent with a null customer code.
        Cursor cursor = dbHelper.getAllUsers();
        if (cursor != null && cursor.moveToFirst()) {
            int usernameIndex = cursor.getColumnIndex("username");
            int emailIndex = cursor.getColumnIndex("email");
            int namaIndex = cursor.getColumnIndex("nama");
            int noHpIndex = cursor.getColumnIndex("no_hp");
            int tglLahirIndex = cursor.getColumnIndex("tgl_lahir");
            int jenisKelaminIndex = cursor.getColumnIndex("jenis_kelamin");
            int alamatIndex = cursor.getColumnIndex("alamat");
            int kotaIndex = cursor.getColumnIndex("kota");
            int kodePelangganIndex = cursor.getColumnIndex("kode_pelanggan");

            // Each row overwrites the fields, the greeting and the initials, so with several
            // stored users the last row decides what is shown and which code is sent.
            do {
                username = cursor.getString(usernameIndex);
                email = cursor.getString(emailIndex);
                nama = cursor.getString(namaIndex);
                noHp = cursor.getString(noHpIndex);
                tglLahir = cursor.getString(tglLahirIndex);
                jenisKelamin = cursor.getString(jenisKelaminIndex);
                alamat = cursor.getString(alamatIndex);
                kota = cursor.getString(kotaIndex);
                kodePelanggan = cursor.getString(kodePelangganIndex);

                // Memisahkan kata pertama dari nama
                int indexSpasiPertama = nama.indexOf(' ');
                // For example, "Budi Santoso" gives "Budi" and the greeting "Hello, Budi!", while
                // a name with no space is used whole.
                String namaPertama;
                if (indexSpasiPertama != -1) {
                    // Jika ada spasi, ambil substring dari awal hingga indeks spasi pertama
                    namaPertama = nama.substring(0, indexSpasiPertama);
                } else {
                    // Jika tidak ada spasi, gunakan nama lengkap
                    namaPertama = nama;
                }

                // Menampilkan kata pertama dalam textViewHiUser dengan tanda seru di akhirnya
                String teksPesan = "Hello, " + namaPertama;
                textViewHiUser.setText(teksPesan + "!");

                // Memisahkan nama menjadi bagian-bagian kata
                String[] nameParts = nama.trim().split(" +");

                // Inisialisasi huruf pertama dan terakhir (jika ada)
                String initials = "";
                // A name made only of spaces trims to "", and splitting that gives [""], so this
                // check leaves the initials empty instead of calling substring on an empty word.
                if (!nameParts[0].isEmpty()) {
                    // Mendapatkan huruf pertama dari kata pertama
                    initials += nameParts[0].substring(0, 1).toUpperCase();
                }
                // The initials use the first and last words only, e.g. "Budi Santoso Putra" gives
                // "BP" and "Budi" gives "B". Spaces around and between words are skipped.
                if (nameParts.length > 1) {
                    // Mendapatkan huruf pertama dari kata terakhir
                    initials += nameParts[nameParts.length - 1].substring(0, 1).toUpperCase();
                }

                // Mendapatkan TextView dari layout
                TextView textViewCenter = view.findViewById(R.id.textViewCenter);

                // Menampilkan inisial sebagai teks
                textViewCenter.setText(initials);
            } while (cursor.moveToNext());
        }



        // The cursor is closed only after the loop, because every field is read from it inside
        // that loop.
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();

        cardView22 = view.findViewById(R.id.cardView22);
        cardView22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the flag is set, a tap returns at once and sends no request.
                if (poinSudahDitampilkan) {
                    return;
                }
                // This uses the customer code from the last cursor row, so it is null if no user
                // was stored.
                api.getPoint(kodePelanggan).enqueue(new Callback<Dtopoin>() {
                    @Override
                    public void onResponse(Call<Dtopoin> call, Response<Dtopoin> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            Dtopoin dtopoin = response.body();
                            totalPoin = dtopoin.getTotalpoin();

                            Snackbar.make(view, "Poin Anda: " + totalPoin, Snackbar.LENGTH_LONG).show();

                            poinSudahDitampilkan = true; // Setelah poin ditampilkan, ubah nilai flag

                            // Mengatur ulang flag setelah 5 detik
                            new Handler(Looper.getMainLooper()).postDelayed(() -> poinSudahDitampilkan = false, 5000);
                        } else {
                            // On an unsuccessful response only a log line is written and the flag
                            // stays false, so the next tap tries again.
                            Log.e("APIResponse", "Gagal mendapatkan data poin: " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<Dtopoin> call, Throwable t) {
                        // Network failures are only logged, with no message shown to the user.
                        Log.e("APIResponse", "Gagal terhubung ke API: " + t.getMessage());
                    }
                });


            }
        });

            cardView255 = view.findViewById(R.id.cardView255);
            // The replacement goes through the host activity's changeFragment method, so this
            // fragment has to be hosted by MainActivity.
            cardView255.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ganti fragment saat cardView255 di-klik
                    barangdtlFragment barangDepartmentFragment = new barangdtlFragment();
                    ((MainActivity) getActivity()).changeFragment(barangDepartmentFragment);
                }
            });

        rewardRecyclerView = view.findViewById(R.id.rewardRecyclerView);
        rewardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapterReward = new Adapterreward(rewardList, getContext(), position -> {

        }, getParentFragmentManager());

        rewardRecyclerView.setAdapter(adapterReward);

        // The reward request starts as soon as the view is created, using the same customer code
        // as the point lookup.
        api.halamanpromo(kodePelanggan).enqueue(new Callback<List<Dtoreward>>() {
            @Override
            public void onResponse(Call<List<Dtoreward>> call, Response<List<Dtoreward>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    rewardList.clear();
                    rewardList.addAll(response.body());
                    // The whole list is replaced, so every row is redrawn instead of reporting
                    // single insertions.
                    adapterReward.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<Dtoreward>> call, Throwable t) {
                // On failure the list keeps whatever it held before and only a toast is shown, if
                // the user is still on this page.
                if (getContext() != null) Toast.makeText(getContext(), "Gagal memuat data: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


        cardView2 = view.findViewById(R.id.cardView2);
        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Intent untuk pindah ke historytransaksi
                Intent intent = new Intent(getContext(), historytransaksi.class);
                // The history screen is a separate activity and is pushed on top of the one
                // hosting this fragment.
                startActivity(intent);
            }
        });


        // The view is returned while both API calls may still be pending, and their callbacks
        // update it later.
        return view;
    }
}
