/*
 * Shows a catalog page for one category whose name arrives as the cnama intent extra. onCreate
 * greets the user by first name from the first row of the local user table, wires the back button,
 * then asks the server for that category's entries. When the list returns, one tab is added per
 * entry, a ViewPager gets an Adapterkategori built from the same list and category name, and the
 * tabs are linked to the pager. Unsuccessful or failed replies are only logged, so the page has no
 * tabs.
 */
package com.syderel.kkb;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class katalog extends AppCompatActivity {

    private String email,nama;
    private TextView textView;
    private DatabaseHelper databaseHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_katalog);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent. This value is reused both for the
        // request and for the pager adapter.
        String cnama1 = intent.getStringExtra("cnama");

        databaseHelper = new DatabaseHelper(this);
        API api = RetrofitClient.getRetrofitInstance().create(API.class);
        textView = findViewById(R.id.textku);
        Cursor cursor = databaseHelper.getAllUsers();
        if (cursor != null && cursor.moveToFirst()) {
            int emailIndex = cursor.getColumnIndex("email");
            email = cursor.getString(emailIndex);
            int namaIndex = cursor.getColumnIndex("nama");
                nama = cursor.getString(namaIndex);
                // The greeting keeps the text before the first space. For nama "Ana Maria",
                // indexOf gives 3, substring(0, 3) gives "Ana", and the label reads "Hi, Ana". A
                // name with no space is used whole.
                int indexSpasiPertama = nama.indexOf(' ');
                String namaPertama;
                if (indexSpasiPertama != -1) {
                    // Jika ada spasi, ambil substring sebelum spasi pertama
                    namaPertama = nama.substring(0, indexSpasiPertama);
                } else {
                    // Jika tidak ada spasi, ambil seluruh nama
                    namaPertama = nama;
                }
                // Menggabungkan "Hi, " dengan nama depan
                String teksPesan = "Hi, " + namaPertama;
                textView.setText(teksPesan);
        }
        // The close sits outside the moveToFirst branch, so a cursor with no rows is still closed.
        if (cursor != null) cursor.close();
        databaseHelper.close();



        ImageButton imagebuttonback = findViewById(R.id.back_button);
        imagebuttonback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Call<List<Dtohalamanjenis>> call = api.isikategori(cnama1);
        call.enqueue(new Callback<List<Dtohalamanjenis>>() {
            @Override
            public void onResponse(Call<List<Dtohalamanjenis>> call, Response<List<Dtohalamanjenis>> response) {
                // Retrofit on Android delivers this callback on the main thread, which is why the
                // tabs and pager can be changed here directly.
                if (response.isSuccessful() && response.body() != null) {
                    List<Dtohalamanjenis> dataList = response.body();
                    int tabCount = dataList.size(); // Dapatkan jumlah item dalam dataList
                    TabLayout tabLayout = findViewById(R.id.tabLayout); // Inisialisasi TabLayout

                    // Tambahkan tab untuk setiap item dalam dataList
                    for (Dtohalamanjenis item : dataList) {
                        TabLayout.Tab tab = tabLayout.newTab(); // Buat tab baru
                        tab.setText(item.getCnama()); // Isi teks tab dengan data
                        tabLayout.addTab(tab); // Tambahkan tab ke TabLayout
                        // The tab just added is the last one, so its index is the count minus one.
                        // Tab views live inside the TabLayout's first child, and their layout
                        // params are cast to LinearLayout params to set the start margin.
                        int tabIndex = tabLayout.getTabCount() - 1;
                        View tabView = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(tabIndex);

// Set margin start
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        layoutParams.setMarginStart((int) getResources().getDimension(R.dimen.tab_margin_start));
                        tabView.setLayoutParams(layoutParams);
                        tabLayout.setSelectedTabIndicatorHeight(4);
                    }
                    ViewPager viewPager = findViewById(R.id.viewPager); // Inisialisasi ViewPager
                    Adapterkategori adapter = new Adapterkategori(getSupportFragmentManager(), dataList, cnama1); // Buat adapter viewPager
                    viewPager.setAdapter(adapter); // Atur adapter untuk ViewPager
                    // setupWithViewPager makes tab taps and page swipes follow each other.
                    tabLayout.setupWithViewPager(viewPager); // Hubungkan TabLayout dengan ViewPager
                } else {
                    Log.e("Response Error", "Response not successful: " + response.message());
                }
            }


            @Override
            public void onFailure(Call<List<Dtohalamanjenis>> call, Throwable t) {
                Log.e("API Call Failure", "Error: " + t.getMessage());

            }
        });

    }
}
