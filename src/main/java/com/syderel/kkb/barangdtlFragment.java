/*
 * Shows products filtered by a category and a search text, with a horizontal row of recommended
 * products, fetched through the Retrofit API interface. Arguments give the starting category,
 * defaulting to "Semua Kategori", and the starting query; onCreateView and then onResume request
 * categories and products, and onResume also requests recommendations. Typing waits one second
 * after the last change before reloading, submitting reloads at once, and choosing a spinner
 * category or tapping a recommendation reloads too. Every response callback returns early once the
 * fragment has no context, and the fields kategoriTerpilih and query carry the category and text
 * between these paths.
 */
package com.syderel.kkb;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class barangdtlFragment extends Fragment {
    RecyclerView recyclerViewRekomendasi;
    Adapterrekomendasi adapterRekomendasi;
    private RecyclerView recyclerView;
    private SearchView searchView;
    private ImageView imageViewFlyer;
    private DatabaseHelper databaseHelper;
    private Spinner spinnerKategori;
    private API api;
    /**
     * kategoriTerpilih is the category used by onResume and the search listener, and the spinner
     * and recommendation taps change it; email and nama come from the first row of the local users
     * table, and cnama1 comes from the "cnama" argument.
     */
    private String kategoriTerpilih, email, nama, cnama1;
    /**
     * Set only from the "query" argument; typed or submitted text goes straight to the loaders, so
     * onResume and spinner changes reuse this value.
     */
    private String query;
    private TextView textViewSearchResult;
    // Handler untuk delay agar tidak memanggil API setiap kali teks berubah
    private Handler handler = new Handler();
    /**
     * Holds the pending delayed search so the next text change or onDestroyView can cancel it.
     */
    private Runnable searchRunnable;
    /**
     * Trimmed, lowercased names from the latest non-empty product response; each such response
     * clears the list first.
     */
    private List<String> namaBarangUtama = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_barangdtl, container, false);
        imageViewFlyer = view.findViewById(R.id.imageView);
        spinnerKategori = view.findViewById(R.id.spinnerKategori);
        textViewSearchResult = view.findViewById(R.id.textViewSearchResult);
        searchView = view.findViewById(R.id.searchView);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerViewRekomendasi = view.findViewById(R.id.recyclerView3);

        if (getArguments() != null) {
            cnama1 = getArguments().getString("cnama");
            kategoriTerpilih = getArguments().getString("kategori_terpilih");
            query = getArguments().getString("query");
        }

        // The default name is sent to the API as the category, and the spinner selects it only if
        // the server lists a category with exactly that name.
        if (kategoriTerpilih == null || kategoriTerpilih.isEmpty()) {
            kategoriTerpilih = "Semua Kategori";
        }
        // An absent query becomes empty so the API calls receive text rather than null.
        if (query == null) {
            query = "";
        }

        databaseHelper = new DatabaseHelper(getContext());
        api = RetrofitClient.getRetrofitInstance().create(API.class);
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();

        // The query listener is attached later in onViewCreated, so this prefill schedules no
        // delayed search, and false keeps it from submitting.
        if (query != null && !query.isEmpty()) {
            searchView.setQuery(query, false);
            textViewSearchResult.setText("Pencarian \"" + query + "\"");
            textViewSearchResult.setVisibility(View.VISIBLE);
        }

        // Only the first user row is read; the helper is closed right after and not used again.
        Cursor cursor = databaseHelper.getAllUsers();
        if (cursor != null && cursor.moveToFirst()) {
            email = cursor.getString(cursor.getColumnIndex("email"));
            nama = cursor.getString(cursor.getColumnIndex("nama"));
        }
        if (cursor != null) cursor.close();
        databaseHelper.close();

        // Because onResume runs after this, categories and products are each requested twice when
        // the screen first appears; recommendations are requested only from onResume.
        fetchKategoriData();
        loadBarang(kategoriTerpilih, query);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the stored fields, not the text now in the search view, so after typing and
        // coming back the list follows the argument query while the box keeps the typed text.
        fetchKategoriData();
        loadBarang(kategoriTerpilih, query);
        getRekomendasiBarang(kategoriTerpilih, query);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Set hasil pencarian saat tombol search ditekan
                if (!query.isEmpty()) {
                    textViewSearchResult.setText("Pencarian \"" + query + "\"");
                    textViewSearchResult.setVisibility(View.VISIBLE);
                } else {
                    textViewSearchResult.setVisibility(View.GONE);
                }

                loadBarang(kategoriTerpilih, query); // Memanggil loadBarang dengan query pencarian
                getRekomendasiBarang(kategoriTerpilih, query); // Memanggil getRekomendasiBarang dengan query pencarian
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Cancels the search scheduled by the previous change so only the latest text is
                // searched.
                handler.removeCallbacks(searchRunnable);

                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Set hasil pencarian saat teks berubah
                        if (!newText.isEmpty()) {
                            textViewSearchResult.setText("Pencarian \"" + newText + "\"");
                            textViewSearchResult.setVisibility(View.VISIBLE);
                        } else {
                            textViewSearchResult.setVisibility(View.GONE);
                        }

                        // Panggil method loadBarang dengan query yang baru
                        loadBarang(kategoriTerpilih, newText); // Memanggil loadBarang dengan query pencarian
                        getRekomendasiBarang(kategoriTerpilih, newText); // Memanggil getRekomendasiBarang dengan query pencarian
                    }
                };

                // Example: typing "sab" and then "sabun" within one second cancels the first
                // runnable, so a single search for "sabun" starts 1000 ms after the last key.
                handler.postDelayed(searchRunnable, 1000);

                return true;
            }
        });
    }

    private void fetchKategoriData() {
        // Each successful response replaces the spinner adapter and its listener; a failed or null
        // response leaves the previous ones in place.
        api.isijenis().enqueue(new Callback<List<Dtohalamanjenis>>() {
            @Override
            public void onResponse(@NonNull Call<List<Dtohalamanjenis>> call, @NonNull Response<List<Dtohalamanjenis>> response) {
                // Answers that come after the user left this screen are dropped.
                if (getContext() == null) return;
                if (response.isSuccessful()) {
                    List<Dtohalamanjenis> dataList = response.body();
                    if (dataList != null) {
                        // Names are added in dataList order, so a spinner position indexes both
                        // this list and dataList.
                        List<String> kategoriList = new ArrayList<>();
                        for (Dtohalamanjenis item : dataList) {
                            kategoriList.add(item.getCnama());
                        }
                        Adapterspinnerbarang spinnerAdapter = new Adapterspinnerbarang(getContext(), dataList);
                        spinnerKategori.setAdapter(spinnerAdapter);

                        Log.d("KategoriData", "Kategori yang tersedia: " + kategoriList);

                        if (kategoriTerpilih != null) {
                            // indexOf compares with equals, so the match is exact and
                            // case-sensitive; -1 means the name is not among the server's
                            // categories.
                            int indexTerpilih = kategoriList.indexOf(kategoriTerpilih);
                            if (indexTerpilih != -1) {
                                spinnerKategori.setSelection(indexTerpilih);
                                Log.d("KategoriTerpilih", "Kategori terpilih: " + kategoriTerpilih);
                            } else {
                                Log.d("KategoriTerpilih", "Kategori tidak ditemukan: " + kategoriTerpilih);
                            }
                        }

                        spinnerKategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The chosen category is kept for later searches. The query field
                                // still holds the text passed in arguments, not what was typed
                                // since.
                                String selectedKategori = kategoriList.get(position);
                                kategoriTerpilih = selectedKategori;
                                // The shared positions let the selected index fetch the category
                                // object that carries its flyer image.
                                Dtohalamanjenis selectedItem = dataList.get(position);
                                String flyerImage = selectedItem.getCflyerimage();
                                // The placeholder shows while loading, and the same drawable
                                // replaces a failed load.
                                Glide.with(getContext())
                                        .load(flyerImage)
                                        .placeholder(R.drawable.imagekuasli)
                                        .error(R.drawable.imagekuasli)
                                        .into(imageViewFlyer);
                                loadBarang(selectedKategori, query);
                                getRekomendasiBarang(selectedKategori, query);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }
                } else {
                    Log.e("API Error", "Failed to fetch Kategori data");
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Dtohalamanjenis>> call, @NonNull Throwable t) {
                Log.e("API Failure", "Error: " + t.getMessage());
            }
        });
    }

    /**
     * Requests products for a category and search text; a non-empty answer refills namaBarangUtama
     * and shows the list in a grid, while an empty answer hides the grid and asks for
     * recommendations with the same arguments instead.
     */
    private void loadBarang(String cjenis, String search) {
        api.isibarang(cjenis, search).enqueue(new Callback<List<Dtoisibarang>>() {
            @Override
            public void onResponse(@NonNull Call<List<Dtoisibarang>> call, @NonNull Response<List<Dtoisibarang>> response) {
                if (getContext() == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    List<Dtoisibarang> barangList = response.body();
                    Log.d("REKOMENDASI_BARANG", "Jumlah data isi barang: " + barangList.size());

                    int limit = Math.min(barangList.size(), 20);
                    List<Dtoisibarang> limitedList = barangList.subList(0, limit);
                    Log.d("REKOMENDASI_BARANG", "Jumlah data isi barang (dibatasi): " + limitedList.size());

                    if (!barangList.isEmpty()) {
                        namaBarangUtama.clear();
                        for (Dtoisibarang barang : barangList) {
                            String namaBarang = barang.getNama().trim().toLowerCase();
                            namaBarangUtama.add(namaBarang);
                            Log.d("REKOMENDASI_BARANG", "Barang: " + namaBarang);
                        }

                        Adapterisibarang adapter = new Adapterisibarang(barangList, getContext(), position -> {
                            // Tindakan yang diinginkan saat item diklik (kosong untuk sekarang)
                        }, getChildFragmentManager());
                        // A span count of 1 lays the grid out as a single column.
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
                        recyclerView.setAdapter(adapter);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        getRekomendasiBarang(cjenis, search);
                    }
                } else {
                    // A failed or empty-bodied response leaves the previous grid on screen.
                    Log.e("REKOMENDASI_BARANG", "Response tidak berhasil atau kosong.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Dtoisibarang>> call, @NonNull Throwable t) {
                Log.e("REKOMENDASI_BARANG", "Error: " + t.getMessage());
            }
        });
    }

    /**
     * Sends search first and category second to rekomendasibarang, the reverse of isibarang; each
     * successful response replaces the horizontal row and makes it visible, even when it is empty.
     */
    private void getRekomendasiBarang(String cjenis, String search) {
        api.rekomendasibarang(search, cjenis).enqueue(new Callback<List<Dtoisibarang>>() {
            @Override
            public void onResponse(@NonNull Call<List<Dtoisibarang>> call, @NonNull Response<List<Dtoisibarang>> response) {
                if (getContext() == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    List<Dtoisibarang> data = response.body();
                    Log.d("REKOMENDASI_BARANG", "Jumlah data: " + data.size());

                    // Inisialisasi adapter dengan listener
                    adapterRekomendasi = new Adapterrekomendasi(data, getContext(), position -> {
                        // Saat item di klik
                        Dtoisibarang clickedItem = data.get(position);

                        // Ambil data department dan nama dari item yang di klik
                        String department = clickedItem.getDepartment();
                        // A tap takes the item's department as the new category and its name as
                        // the search text.
                        String nama = clickedItem.getNama();

                        // Update kategori terpilih dan query search
                        kategoriTerpilih = department;
                        // Passing false does not submit, but the text change still reaches
                        // onQueryTextChange, so a delayed search for this name follows a second
                        // later and requests recommendations again.
                        searchView.setQuery(nama, false);
                        recyclerViewRekomendasi.setVisibility(View.GONE); // Sembunyikan rekomendasi setelah memilih

                        // Set nilai ke spinner sesuai dengan department yang dipilih
                        setKategoriTerpilihToSpinner(department);

                        // Load barang sesuai dengan kategori yang terpilih
                        loadBarang(kategoriTerpilih, nama);

                    }, getChildFragmentManager());

                    // Set layout manager dan adapter
                    recyclerViewRekomendasi.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    recyclerViewRekomendasi.setAdapter(adapterRekomendasi);
                    recyclerViewRekomendasi.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Dtoisibarang>> call, @NonNull Throwable t) {
                Log.e("REKOMENDASI_BARANG", "Gagal memuat data rekomendasi", t);
            }
        });
    }

    /**
     * Selects the first spinner item whose cnama equals the department; the cast assumes the
     * spinner's items are Dtohalamanjenis objects, and a null department never matches.
     */
    private void setKategoriTerpilihToSpinner(String department) {
        boolean found = false;
        for (int i = 0; i < spinnerKategori.getCount(); i++) {
            String kategoriItem = ((Dtohalamanjenis) spinnerKategori.getItemAtPosition(i)).getCnama();
            if (kategoriItem.equals(department)) {
                // Moving to a different position runs the spinner listener, which loads again with
                // the query field rather than the tapped name.
                spinnerKategori.setSelection(i);
                found = true;
                break;
            }
        }

        if (!found) {
            Log.d("KategoriTerpilih", "Kategori tidak ditemukan: " + department);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A search still waiting for its second must not run on the destroyed view.
        handler.removeCallbacks(searchRunnable);
    }
}
