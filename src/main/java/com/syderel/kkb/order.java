/*
 * Shows the locally stored customer's orders as a striped table and lets the user open one order's
 * detail. onCreate reads the user row from DatabaseHelper into fields, then fetchOrders requests
 * the orders for kodePelanggan asynchronously, and displayOrders rebuilds the table from the
 * returned list. Tapping a row asks for confirmation, and on Ya it starts orderdtl with that row's
 * No SO under the extra key appointment. The request is sent after the database read, so
 * kodePelanggan already holds the read value when the call is built.
 */
package com.syderel.kkb;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class order extends AppCompatActivity {
    private TableLayout tableLayout;
    /**
     * Filled from the local user table in onCreate; with several rows each field ends with the
     * last row's value, and with none they all stay null.
     */
    private String username, email, nama, noHp, tglLahir, jenisKelamin, alamat, kota, kodePelanggan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_order);
        API api = RetrofitClient.getRetrofitInstance().create(API.class);
        tableLayout = findViewById(R.id.tableLayout);
        ImageButton imagebuttonback = findViewById(R.id.back_button);
        DatabaseHelper dbHelper = new DatabaseHelper(this);

        // Fetch user data
        Cursor cursor = dbHelper.getAllUsers();

        // Column indexes are looked up once before the loop so each row reuses them.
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

            // Each pass overwrites the fields instead of collecting them, so only the last row's
            // values remain.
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

        if (cursor != null) {
            cursor.close();
        }
        // Closed here because nothing later in this activity reads the database.
        dbHelper.close();

        imagebuttonback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the previous one.
                finish();
            }
        });

        // Fetch and display orders
        fetchOrders(api);
    }

    private void fetchOrders(API api) {
        // kodePelanggan is passed as read from the database, null included when no user row
        // existed.
        api.orderlihat(kodePelanggan).enqueue(new Callback<List<Dtoorder>>() {
            @Override
            public void onResponse(Call<List<Dtoorder>> call, Response<List<Dtoorder>> response) {
                // On Android, Retrofit delivers this callback on the main thread, so displayOrders
                // can change views directly. A non-2xx status or a null body only logs and leaves
                // the table as it was.
                if (response.isSuccessful() && response.body() != null) {
                    List<Dtoorder> orders = response.body();
                    displayOrders(orders);
                } else {
                    Log.e("API_ERROR", "Response not successful: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<Dtoorder>> call, Throwable t) {
                // Network and conversion errors are logged with the throwable, and the screen
                // shows nothing new.
                Log.e("API_ERROR", "Error fetching orders", t);
            }
        });
    }

    private void displayOrders(List<Dtoorder> orders) {
        // Clearing first makes a repeat call replace the table instead of adding a second header
        // and duplicate rows; an empty list leaves only the header.
        tableLayout.removeAllViews(); // Clear previous views

        // Add header row
        TableRow headerRow = new TableRow(this);
        headerRow.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        headerRow.setBackgroundColor(Color.parseColor("#6200EE")); // Set the header background color

        // These headers must stay in the same order as the cells added to each data row below:
        // number, No SO, date, nSTotal, nGTotal.
        String[] headers = {"No", "No SO", "Tanggal", "nStotal", "nGtotal"};
        for (String header : headers) {
            TextView textView = new TextView(this);
            textView.setText(header);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(16, 8, 16, 8);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.cell_border2);
            headerRow.addView(textView);
        }
        tableLayout.addView(headerRow);

        // Add data rows
        int sequentialNumber = 1; // Variable to keep track of the row number
        for (Dtoorder dtoorder : orders) {
            TableRow row = new TableRow(this);
            row.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            // Highlight every second row
            if (sequentialNumber % 2 == 0) {
                row.setBackgroundColor(Color.parseColor("#f2f2f2")); // Light gray for highlighted rows
            } else {
                row.setBackgroundColor(Color.parseColor("#ffffff")); // White for regular rows
            }

            // ID column
            TextView idTextView = new TextView(this);
            idTextView.setText(String.valueOf(sequentialNumber)); // Set sequential number
            idTextView.setGravity(Gravity.CENTER);
            idTextView.setPadding(16, 8, 16, 8);
            idTextView.setBackgroundResource(R.drawable.cell_border);
            row.addView(idTextView);
            // Incremented after the No cell is filled; this row's stripe colour was already chosen
            // from the earlier value.
            sequentialNumber++;

            // No SO column
            TextView noSoTextView = new TextView(this);
            noSoTextView.setText(dtoorder.getcNoSO());
            noSoTextView.setGravity(Gravity.CENTER);
            noSoTextView.setPadding(16, 8, 16, 8);
            noSoTextView.setBackgroundResource(R.drawable.cell_border);
            row.addView(noSoTextView);

            // Tanggal column
            TextView tanggalTextView = new TextView(this);
            tanggalTextView.setText(dtoorder.getDtanggal());
            tanggalTextView.setGravity(Gravity.CENTER);
            tanggalTextView.setPadding(16, 8, 16, 8);
            tanggalTextView.setBackgroundResource(R.drawable.cell_border);
            row.addView(tanggalTextView);

            // nSTotal column
            TextView sTotalTextView = new TextView(this);
            sTotalTextView.setText(dtoorder.getnSTotal());
            sTotalTextView.setGravity(Gravity.CENTER);
            sTotalTextView.setPadding(16, 8, 16, 8);
            sTotalTextView.setBackgroundResource(R.drawable.cell_border);
            row.addView(sTotalTextView);

            // nGTotal column
            TextView gTotalTextView = new TextView(this);
            gTotalTextView.setText(dtoorder.getnGTotal());
            gTotalTextView.setGravity(Gravity.CENTER);
            gTotalTextView.setPadding(16, 8, 16, 8);
            gTotalTextView.setBackgroundResource(R.drawable.cell_border);
            row.addView(gTotalTextView);

            // Set OnClickListener for the row
            row.setOnClickListener(v -> {
                new AlertDialog.Builder(this)
                        .setTitle("Konfirmasi")
                        .setMessage("Apakah Anda ingin melihat detail order dengan No SO: " + dtoorder.getcNoSO() + " dan nSTotal: " + dtoorder.getnSTotal() + "?")
                        .setPositiveButton("Ya", (dialog, which) -> {
                            Intent intent = new Intent(order.this, orderdtl.class);
                            // orderdtl receives only the No SO string, under the key appointment.
                            intent.putExtra("appointment", dtoorder.getcNoSO());
                            startActivity(intent);
                        })
                        .setNegativeButton("Tidak", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
            });

            // Add the row to the TableLayout
            tableLayout.addView(row);
        }
    }

}
