/*
 * Shows the line items of one sales order as a striped table. onCreate reads the order number from
 * the "appointment" intent extra, loads the locally stored user row into fields, and wires the
 * back button to close the screen. It then starts an asynchronous Retrofit request. When a
 * successful response with a body arrives, displayOrders rebuilds the table from scratch.
 * Unsuccessful responses and failures are only logged, and the table is left untouched.
 */
package com.syderel.kkb;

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
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class orderdtl extends AppCompatActivity {
    /**
     * Found in onCreate and filled only by displayOrders. It must be assigned before the response
     * callback runs, which holds because fetchOrders is called after findViewById.
     */
    private TableLayout tableLayout;

    /**
     * The profile fields are copied from the local user table. With several rows, each loop pass
     * overwrites them, so they end up holding the last row's values.
     */
    private String username;
    private String email;
    private String nama;
    private String noHp;
    private String tglLahir;
    private String jenisKelamin;
    private String alamat;
    private String kota;
    private String kodePelanggan;

    /**
     * Order number taken from the "appointment" extra. It is null when the extra is absent, and it
     * is passed to the API exactly as received.
     */
    private String cNoSO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_order);

        // Ambil cNoSO dari intent
        cNoSO = getIntent().getStringExtra("appointment");

        // Log untuk memastikan data diterima
        if (cNoSO != null) {
            Log.d("OrderDetail", "Nomor SO yang diterima: " + cNoSO);
        } else {
            Log.d("OrderDetail", "No SO tidak ditemukan");
        }



        // Built once here and handed to fetchOrders rather than kept in a field.
        API api = RetrofitClient.getRetrofitInstance().create(API.class);
        tableLayout = findViewById(R.id.tableLayout);


        ImageButton imagebuttonback = findViewById(R.id.back_button);
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        // Checking moveToFirst before the do-while means an empty cursor is never read. The loop
        // then starts on the first row and visits each following one.
        Cursor cursor = dbHelper.getAllUsers();

        // Ambil data dari cursor jika tersedia
        if (cursor != null && cursor.moveToFirst()) {
            // Column positions are looked up once, outside the loop, because they are the same for
            // every row.
            int usernameIndex = cursor.getColumnIndex("username");
            int emailIndex = cursor.getColumnIndex("email");
            int namaIndex = cursor.getColumnIndex("nama");
            int noHpIndex = cursor.getColumnIndex("no_hp");
            int tglLahirIndex = cursor.getColumnIndex("tgl_lahir");
            int jenisKelaminIndex = cursor.getColumnIndex("jenis_kelamin");
            int alamatIndex = cursor.getColumnIndex("alamat");
            int kotaIndex = cursor.getColumnIndex("kota");
            int kodePelangganIndex = cursor.getColumnIndex("kode_pelanggan");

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

        // The cursor is closed whether or not it had rows. The helper is closed after it, so the
        // cursor is never used once its database is closed.
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();


        imagebuttonback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Ends this activity and returns to whichever screen started it.
                    finish();
            }
        });

        // Called last, after tableLayout and cNoSO are set, because the request and its callback
        // depend on both.
        fetchOrders(api);
    }

    /**
     * enqueue runs the request off the main thread. Retrofit on Android delivers the callbacks on
     * the main thread, which is why displayOrders can build views directly.
     */
    private void fetchOrders(API api) {
        Call<List<Dtoorderdtl>> call = api.orderdtl(cNoSO);
        call.enqueue(new Callback<List<Dtoorderdtl>>() {
            @Override
            public void onResponse(Call<List<Dtoorderdtl>> call, Response<List<Dtoorderdtl>> response) {
                // A success status with a null body is logged like a failure. An empty list still
                // passes and produces a table with only the header row.
                if (response.isSuccessful() && response.body() != null) {
                    List<Dtoorderdtl> orders = response.body();
                    displayOrders(orders);
                } else {
                    Log.e("API_ERROR", "Response not successful: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<Dtoorderdtl>> call, Throwable t) {
                Log.e("API_ERROR", "Error fetching orders", t);
            }
        });
    }

    /**
     * Removes every existing row first, so a repeated call replaces the table instead of appending
     * to it. It then adds one header row and one row per item, in list order.
     */
    private void displayOrders(List<Dtoorderdtl> orders) {
        tableLayout.removeAllViews();

        TableRow headerRow = new TableRow(this);
        headerRow.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        headerRow.setBackgroundColor(Color.parseColor("#6200EE"));

        // These six labels must stay in the same order as the six cells that each data row adds
        // below.
        String[] headers = {"No","Nama", "Merk", "Qty","harga","total harga"};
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

        // Rows are numbered by their position in the list, starting at 1, not by any field of the
        // item.
        int sequentialNumber = 1; // Inisialisasi nomor urut
        for (Dtoorderdtl dtoorderdtl : orders) {
            TableRow row = new TableRow(this);
            row.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            // Rows are shaded by parity: row 1 is odd and white, row 2 is even and light grey, and
            // row 3 is white again. The counter is read here before it is incremented.
            if (sequentialNumber % 2 == 0) {
                row.setBackgroundColor(Color.parseColor("#f2f2f2"));
            } else {
                row.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            TextView idTextView = new TextView(this);
            idTextView.setText(String.valueOf(sequentialNumber));
            idTextView.setGravity(Gravity.CENTER);
            idTextView.setPadding(16, 8, 16, 8);
            idTextView.setBackgroundResource(R.drawable.cell_border);
            row.addView(idTextView);

            // Incremented only after the number cell is filled, so the next row's parity check and
            // displayed number both use the next value.
            sequentialNumber++;

            TextView namaTextView = new TextView(this);
            namaTextView.setText(dtoorderdtl.getcNama());
            namaTextView.setGravity(Gravity.CENTER);
            namaTextView.setPadding(16, 8, 16, 8);
            namaTextView.setBackgroundResource(R.drawable.cell_border);
            row.addView(namaTextView);

            TextView merkTextView = new TextView(this);
            merkTextView.setText(dtoorderdtl.getCmerek());
            merkTextView.setGravity(Gravity.CENTER);
            merkTextView.setPadding(16, 8, 16, 8);
            merkTextView.setBackgroundResource(R.drawable.cell_border);
            row.addView(merkTextView);

            TextView qtyTextView = new TextView(this);
            // Quantity, price and total are shown as the item object supplies them. The total is
            // not calculated on this screen.
            qtyTextView.setText(dtoorderdtl.getnQty1());
            qtyTextView.setGravity(Gravity.CENTER);
            qtyTextView.setPadding(16, 8, 16, 8);
            qtyTextView.setBackgroundResource(R.drawable.cell_border);
            row.addView(qtyTextView);

            TextView hargaTextView = new TextView(this);
            hargaTextView.setText(dtoorderdtl.getNharga());
            hargaTextView.setGravity(Gravity.CENTER);
            hargaTextView.setPadding(16, 8, 16, 8);
            hargaTextView.setBackgroundResource(R.drawable.cell_border);
            row.addView(hargaTextView);

            TextView totalTextView = new TextView(this);
            totalTextView.setText(dtoorderdtl.getnStotal());
            totalTextView.setGravity(Gravity.CENTER);
            totalTextView.setPadding(16, 8, 16, 8);
            totalTextView.setBackgroundResource(R.drawable.cell_border);
            row.addView(totalTextView);

            tableLayout.addView(row);
        }
    }
}
