/*
 * Shows the customer's orders grouped by the status code in each order's cHal field. On creation
 * it reads the customer code from the local user table, builds two tabs and four status cards, and
 * then loads the orders once with orderlihat; later filtering works only on that cached list. Card
 * clicks and tab switches both set selectedStatus and call filterAndShowOrders. That method builds
 * a new Adaptertransaksi holding only the orders whose cHal equals the status as text. The card
 * list must stay in status order 0 to 3, because the Berlangsung tab gets the status back from the
 * selected card's index.
 */
package com.syderel.kkb;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifFragment extends Fragment {
    private RecyclerView recyclerView;
    private Adaptertransaksi adapter;
    /**
     * Starts empty, so filtering before the response arrives shows an empty list; a successful
     * response replaces it whole.
     */
    private List<Dtoorder> allOrders = new ArrayList<>(); // Semua data
    private CardView cardMenunggu, cardDiproses, cardDikirim, cardDiterima;
    private List<CardView> cards;
    private CardView selectedCard = null;
    /**
     * Status code 0 to 3, matched as text against cHal.
     */
    private int selectedStatus = 0;

    private String username, email, nama, noHp, tglLahir, jenisKelamin, alamat, kota,kodePelanggan;

    private API api;

    public NotifFragment() {
        // Konstruktor kosong
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notif, container, false);

        // Initialize API instance
        api = RetrofitClient.getRetrofitInstance().create(API.class);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        // Retrieve user data from database
        DatabaseHelper dbHelper = new DatabaseHelper(getContext());
        Cursor cursor = dbHelper.getAllUsers();

        // With no row, kodePelanggan stays null and is still sent to orderlihat.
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

            // Every row is read in turn, so when the table holds several users the last row's
            // values are the ones kept.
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
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        dbHelper.close();

        TabLayout tabLayout = view.findViewById(R.id.tabLayout);

        // Position 0 is Berlangsung and 1 is Selesai; the listener tells them apart only by
        // position.
        tabLayout.addTab(tabLayout.newTab().setText("Berlangsung"));
        tabLayout.addTab(tabLayout.newTab().setText("Selesai"));

        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF8340"));

        // TabLayout selects the first tab as soon as it is added, and no listener exists yet at
        // that point. Registering after the tabs keeps that selection from calling
        // setCardsVisibility while cards is still null, since cards is only set in setupCardTabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Menampilkan atau menyembunyikan CardViews berdasarkan tab yang dipilih
                if (tab.getPosition() == 0) {  // Tab "Berlangsung" dipilih
                    setCardsVisibility(View.VISIBLE);
                    // Example: with Dikirim chosen earlier its index is 2, so status 2 comes back
                    // when returning from Selesai.
                    selectedStatus = cards.indexOf(selectedCard); // back to the chosen card's status
                } else {  // Tab "Selesai" dipilih
                    // Finished orders are the received ones, status 3.
                    setCardsVisibility(View.GONE);
                    selectedStatus = 3;
                }

                filterAndShowOrders();  // Perbarui adapter berdasarkan tab yang dipilih
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // Cards and the default status must exist before fetchOrders, whose response calls
        // filterAndShowOrders.
        setupCardTabs(view);
        fetchOrders();
        return view;
    }

    private void setupCardTabs(View view) {
        cardMenunggu = view.findViewById(R.id.cardMenunggu);
        cardDiproses = view.findViewById(R.id.cardDiproses);
        cardDikirim = view.findViewById(R.id.cardDikirim);
        cardDiterima = view.findViewById(R.id.cardDiterima);

        // Fixed-size list in status order: index 0 is Menunggu through index 3 for Diterima.
        cards = Arrays.asList(cardMenunggu, cardDiproses, cardDikirim, cardDiterima);

        for (CardView card : cards) {
            // The lambda captures this card. Its id decides the status; the list is kept in status
            // order, which the Berlangsung tab relies on.
            card.setOnClickListener(v -> {
                resetCardBackgrounds();
                card.setCardBackgroundColor(Color.parseColor("#FF8340"));
                selectedCard = card;

                if (card.getId() == R.id.cardMenunggu) {
                    selectedStatus = 0;
                } else if (card.getId() == R.id.cardDiproses) {
                    selectedStatus = 1;
                } else if (card.getId() == R.id.cardDikirim) {
                    selectedStatus = 2;
                } else if (card.getId() == R.id.cardDiterima) {
                    selectedStatus = 3;
                }

                filterAndShowOrders(); // Filter dan update adapter setiap kali kartu dipilih
            });
        }

        // Initial state: Menunggu highlighted and status 0, matching the Berlangsung tab that
        // TabLayout already selected.
        resetCardBackgrounds();
        cardMenunggu.setCardBackgroundColor(Color.parseColor("#FF8340"));
        selectedCard = cardMenunggu;
        selectedStatus = 0;
    }

    private void setCardsVisibility(int visibility) {
        for (CardView card : cards) {
            card.setVisibility(visibility);
        }
    }

    private void resetCardBackgrounds() {
        for (CardView card : cards) {
            card.setCardBackgroundColor(android.graphics.Color.WHITE);
        }
    }

    private void fetchOrders() {
        // Called once per created view; the cards and tabs never fetch again.
        Call<List<Dtoorder>> call = api.orderlihat(kodePelanggan);
        call.enqueue(new Callback<List<Dtoorder>>() {
            @Override
            public void onResponse(Call<List<Dtoorder>> call, Response<List<Dtoorder>> response) {
                // On an error or a failed call allOrders keeps its previous value, which is empty
                // on first load.
                if (response.isSuccessful() && response.body() != null) {
                    allOrders = response.body(); // Simpan semua data
                    for (Dtoorder order : allOrders) {
                        Log.d("API_DATA", "Order ID: " + order.getcKodePl() + ", Status: " + order.getcHal() + ", Nama: " + order.getcNamaCust());
                    }
                    filterAndShowOrders(); // Tampilkan data berdasarkan status yang dipilih
                } else {
                    Log.e("API_DATA", "Response not successful: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<Dtoorder>> call, Throwable t) {
                Log.e("API_DATA", "Error fetching orders", t);
            }
        });
    }

    private void filterAndShowOrders() {
        List<Dtoorder> filteredOrders = new ArrayList<>();

        // Filter berdasarkan status yang dipilih
        for (Dtoorder order : allOrders) {
            // Example: status 2 becomes "2", so only orders whose cHal is exactly "2" pass; a null
            // cHal never matches.
            if (String.valueOf(selectedStatus).equals(order.getcHal())) {
                filteredOrders.add(order);
            }
        }

        // Update adapter
        adapter = new Adaptertransaksi(filteredOrders, getContext());
        recyclerView.setAdapter(adapter);
    }
}
