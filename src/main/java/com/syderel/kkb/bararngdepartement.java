/*
 * Lists products for a category and search text, and shows a horizontal row of recommended
 * products beneath them. onCreate reads the starting category and query from the intent, fills the
 * search box and reads the first local user row. onStart fires three independent Retrofit
 * requests: categories for the spinner, the main product list, and recommendations. Their
 * callbacks arrive in no fixed order and each replaces its own adapter. Choosing a spinner item
 * loads that category's flyer and installs the search-submit listener, so submitted searches
 * reload both lists for that category. Tapping a recommendation reloads the main list for the
 * recommended item's department.
 */
package com.syderel.kkb;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class bararngdepartement extends AppCompatActivity {
    private DatabaseHelper databaseHelper;
    private TextView textViewSearchResult;
    private SearchView searchView;
    private RecyclerView recyclerView;
    private ImageView imageViewFlyer;
    /**
     * kategoriTerpilih starts as the intent category and is overwritten with a department when a
     * recommendation is tapped; query is the intent search text, normalised to "" when absent.
     */
    private String email, kategoriTerpilih, nama, cnama1, query;
    private Spinner spinnerKategori;
    private API api;
    private Handler handler = new Handler();
    private Runnable searchRunnable;
    /**
     * Rebuilt on every non-empty product load from trimmed, lower-cased names, e.g. " Sabun Mandi
     * " becomes "sabun mandi".
     */
    private List<String> namaBarangUtama = new ArrayList<>();
    RecyclerView recyclerViewRekomendasi;
    Adapterrekomendasi adapterRekomendasi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_bararngdepartement);

        imageViewFlyer = findViewById(R.id.imageView);

        cnama1 = getIntent().getStringExtra("cnama");
        kategoriTerpilih = getIntent().getStringExtra("kategori_terpilih");
        query = getIntent().getStringExtra("query");
        // Turning a missing extra into "" means the isEmpty checks and the initial API calls in
        // onStart never receive a null query.
        if (query == null)query = "";
        databaseHelper = new DatabaseHelper(this);

        api = RetrofitClient.getRetrofitInstance().create(API.class);


        spinnerKategori = findViewById(R.id.spinnerKategori);

        textViewSearchResult = findViewById(R.id.textViewSearchResult);



        searchView = findViewById(R.id.searchView);
        searchView.setIconifiedByDefault(false); // Tampilkan tanpa harus di-tap icon-nya
        // Removes the focus the search field would otherwise take as the screen opens.
        searchView.clearFocus();

        // The result banner appears only for non-blank text, e.g. query "sabun" shows Pencarian
        // "sabun".
        if (query != null && !query.isEmpty()) {
            searchView.setQuery(query, false); // false berarti tidak langsung trigger search
            textViewSearchResult.setText("Pencarian \"" + query + "\"");
            textViewSearchResult.setVisibility(View.VISIBLE);
        }

        recyclerView = findViewById(R.id.recyclerView);
        recyclerViewRekomendasi = findViewById(R.id.recyclerView3);

        // Only the first row is read; with no rows, email and nama stay null.
        Cursor cursor = databaseHelper.getAllUsers();

        if (cursor != null && cursor.moveToFirst()) {
            email = cursor.getString(cursor.getColumnIndex("email"));
            nama = cursor.getString(cursor.getColumnIndex("nama"));
        }
        // The cursor is closed before its helper, and both are done with by the end of onCreate.
        if (cursor != null) cursor.close();
        databaseHelper.close();


    }



    @Override
    protected void onStart(){
        super.onStart();
        // onStart runs every time the screen becomes visible again, so all three requests are
        // reissued and both lists are rebuilt, for example after returning from another screen.
        fetchKategoriData(); // ambil daftar kategori & set spinner
        // These first loads use the intent category, which may be null, rather than the spinner
        // selection.
        loadBarang(kategoriTerpilih,query);
        getRekomendasiBarang(kategoriTerpilih,query);

    }

    private void fetchKategoriData() {
        api.isijenis().enqueue(new Callback<List<Dtohalamanjenis>>() {
            @Override
            public void onResponse(Call<List<Dtohalamanjenis>> call, Response<List<Dtohalamanjenis>> response) {
                if (response.isSuccessful()) {
                    List<Dtohalamanjenis> dataList = response.body();
                    if (dataList != null) {
                        // kategoriList is built in the same order as dataList, so one spinner
                        // position indexes the same category in both lists.
                        List<String> kategoriList = new ArrayList<>();
                        for (Dtohalamanjenis item : dataList) {
                            kategoriList.add(item.getCnama());
                        }

                        Adapterspinnerbarang spinnerAdapter = new Adapterspinnerbarang(bararngdepartement.this, dataList);
                        spinnerKategori.setAdapter(spinnerAdapter);
                        if (kategoriTerpilih != null) {
                            // Matching uses equals on getCnama, so the intent category must equal
                            // a category name exactly; with no match the selection is left as it
                            // is.
                            int index = kategoriList.indexOf(kategoriTerpilih);
                            if (index != -1) {
                                spinnerKategori.setSelection(index); // Tampilkan kategori awal
                            }
                        }
                        if (query != null && !query.isEmpty()) {
                        }


                        spinnerKategori.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // position is used as an index into both parallel lists; e.g.
                                // position 2 gives the third category's name and its flyer.
                                String selectedKategori = kategoriList.get(position);
                                Dtohalamanjenis selectedItem = dataList.get(position);
                                String flyerImage = selectedItem.getCflyerimage();
                                // Glide loads the flyer URL asynchronously and shows the
                                // placeholder drawable both while loading and when the load fails.
                                Glide.with(bararngdepartement.this)
                                        .load(flyerImage) // Load the URL image
                                        .placeholder(R.drawable.imagekuasli) // Gambar placeholder saat gambar sedang dimuat
                                        .error(R.drawable.imagekuasli) // Gambar error jika URL gagal dimuat
                                        .into(imageViewFlyer);

                                // Each selection replaces the search listener, and it captures
                                // selectedKategori, so a submitted query always uses the category
                                // selected most recently. This is the only place a submit listener
                                // is set.
                                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                    @Override
                                    public boolean onQueryTextSubmit(String query) {
                                        // The query here is the submitted text, which shadows the
                                        // field of the same name; the field is not updated by a
                                        // submit.
                                        if (!query.isEmpty()) {
                                            textViewSearchResult.setText("Pencarian \"" + query + "\"");
                                            textViewSearchResult.setVisibility(View.VISIBLE);
                                        } else {
                                            textViewSearchResult.setVisibility(View.GONE);
                                        }

                                        // Both the main list and the recommendations are reloaded
                                        // with the same category and text.
                                        loadBarang(selectedKategori, query);
                                        getRekomendasiBarang(selectedKategori, query);
                                        return true;
                                    }

                                    @Override
                                    public boolean onQueryTextChange(String newText) {
                                        // Typing alone starts no request; only a submit reloads
                                        // data.
                                        handler.removeCallbacks(searchRunnable);
                                        return true;
                                    }
                                });
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                    }
                } else {
                    // On an unsuccessful response the spinner gets no adapter and no listener from
                    // this call.
                    Log.e("API Error", "Failed to fetch data");
                }
            }

            @Override
            public void onFailure(Call<List<Dtohalamanjenis>> call, Throwable t) {
                Log.e("API Failure", "Error: " + t.getMessage());
            }
        });
    }




    /**
     * The category and search text are passed to isibarang in that order. A non-empty result
     * replaces the main list's adapter; an empty result hides the list and asks for
     * recommendations instead.
     */
    private void loadBarang(String cjenis, String search) {
        api.isibarang(cjenis, search).enqueue(new Callback<List<Dtoisibarang>>() {
            @Override
            public void onResponse(Call<List<Dtoisibarang>> call, Response<List<Dtoisibarang>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<Dtoisibarang> barangList = response.body();
                    Log.d("REKOMENDASI_BARANG", "Jumlah data isi barang: " + barangList.size());

                    // Validasi ukuran daftar
                    int limit = Math.min(barangList.size(), 20);
                    List<Dtoisibarang> limitedRekomendasiList = barangList.subList(0, limit);
                    Log.d("REKOMENDASI_BARANG", "Jumlah data isi barang (dibatasi): " + limitedRekomendasiList.size());

                    if (!barangList.isEmpty()) {
                        // Update list nama barang utama
                        namaBarangUtama.clear();
                        for (Dtoisibarang barang : barangList) {
                            // Each item's getNama must be non-null here, because trim is called on
                            // it directly.
                            String namaBarang = barang.getNama().trim().toLowerCase();
                            namaBarangUtama.add(namaBarang);
                            Log.d("REKOMENDASI_BARANG", "Barang: " + namaBarang);
                        }

                        // Set up adapter dan layout manager
                        Adapterisibarang adapter = new Adapterisibarang(barangList, bararngdepartement.this, position -> {
                        }, getSupportFragmentManager());

                        // A grid with span count 1 lays the items out as a single column.
                        recyclerView.setLayoutManager(new GridLayoutManager(bararngdepartement.this, 1));
                        recyclerView.setAdapter(adapter);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        // Jika data kosong
                        Toast.makeText(bararngdepartement.this, "Data tidak ditemukan.", Toast.LENGTH_SHORT).show();
                        recyclerView.setVisibility(View.GONE);

                        // Ambil rekomendasi barang
                        getRekomendasiBarang(cjenis, search);
                    }
                } else {
                    // Jika response tidak berhasil atau kosong
                    Toast.makeText(bararngdepartement.this, "Gagal mengambil data dari server.", Toast.LENGTH_SHORT).show();
                    Log.e("REKOMENDASI_BARANG", "Response tidak berhasil atau kosong.");
                }
            }

            @Override
            public void onFailure(Call<List<Dtoisibarang>> call, Throwable t) {
                Toast.makeText(bararngdepartement.this, "Kesalahan jaringan: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e("REKOMENDASI_BARANG", "Error: " + t.getMessage());
            }
        });
    }


    private void getRekomendasiBarang(String cjenis, String search) {
        // Unlike isibarang, rekomendasibarang takes the search text first and the category second.
        api.rekomendasibarang(search, cjenis).enqueue(new Callback<List<Dtoisibarang>>() {
            @Override
            public void onResponse(Call<List<Dtoisibarang>> call, Response<List<Dtoisibarang>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<Dtoisibarang> data = response.body();
                    Log.d("REKOMENDASI_BARANG","Jumlah data: " + data.size());

                    // A tapped recommendation makes its department the current category, writes
                    // its name into the search box, hides the recommendation row and reloads the
                    // main list. The spinner selection is not changed, so a later submit still
                    // uses the spinner's category.
                    adapterRekomendasi = new Adapterrekomendasi(data, bararngdepartement.this, pos -> {
                        Dtoisibarang clickedItem = data.get(pos);
                        String department = clickedItem.getDepartment();
                        String namaKlikkedata = clickedItem.getNama();

                        // Update kategori terpilih dengan department barang yang diklik
                        kategoriTerpilih = department;

                        // Set query dan refresh pencarian
                        searchView.setQuery(namaKlikkedata, false);

                        // Sembunyikan RecyclerView rekomendasi dan tampilkan data utama
                        recyclerViewRekomendasi.setVisibility(View.GONE);
                        loadBarang(kategoriTerpilih, namaKlikkedata);
                    }, getSupportFragmentManager());


                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(bararngdepartement.this, RecyclerView.HORIZONTAL, false);
                    recyclerViewRekomendasi.setLayoutManager(layoutManager);
                    // The recommendation adapter is replaced on every successful response.
                    recyclerViewRekomendasi.setAdapter(adapterRekomendasi);

                    // Tampilkan RecyclerView rekomendasi
                    recyclerViewRekomendasi.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<Dtoisibarang>> call, Throwable t) {
                Log.e("REKOMENDASI_BARANG", "Gagal memuat data rekomendasi", t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Intent untuk kembali ke MainActivity
        Intent intent = new Intent(this, MainActivity.class);
        // A fresh MainActivity is started and this screen is finished, so Back does not return
        // here.
        startActivity(intent);
        finish();
    }



}
