/*
 * Shows a customer's redeem code as a CODE_128 barcode with the code printed beneath it. onCreate
 * reads the local user table to get kodePelanggan and sends it to the reedem endpoint. On a
 * successful response, the utp field is drawn into the image and written to the label. Among the
 * response values, only npoint is kept in a field. Pressing back opens MainActivity.
 */
package com.syderel.kkb;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class reedemkode extends AppCompatActivity {



    /**
     * Filled from the last row of the local user table. Only kodePelanggan is used, as the request
     * parameter.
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

    private String totalPoin;
    /**
     * Set from the response, so it stays null until the callback has run.
     */
    private String npoint;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_reedemkode);

        API api = RetrofitClient.getRetrofitInstance().create(API.class);

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        Cursor cursor = dbHelper.getAllUsers();

        // Ambil data dari cursor jika tersedia
        if (cursor != null) {
            int usernameIndex = cursor.getColumnIndex("username");
            int emailIndex = cursor.getColumnIndex("email");
            int namaIndex = cursor.getColumnIndex("nama");
            int noHpIndex = cursor.getColumnIndex("no_hp");
            int tglLahirIndex = cursor.getColumnIndex("tgl_lahir");
            int jenisKelaminIndex = cursor.getColumnIndex("jenis_kelamin");
            int alamatIndex = cursor.getColumnIndex("alamat");
            int kotaIndex = cursor.getColumnIndex("kota");
            int kodePelangganIndex = cursor.getColumnIndex("kode_pelanggan");


            // A fresh cursor sits before its first row, so this plain while loop visits every row,
            // the first included. With an empty cursor, all fields stay null and the request is
            // sent with a null code.
            while (cursor.moveToNext()) {
                username = cursor.getString(usernameIndex);
                email = cursor.getString(emailIndex);
                nama = cursor.getString(namaIndex);
                noHp = cursor.getString(noHpIndex);
                tglLahir = cursor.getString(tglLahirIndex);
                jenisKelamin = cursor.getString(jenisKelaminIndex);
                alamat = cursor.getString(alamatIndex);
                kota = cursor.getString(kotaIndex);
                kodePelanggan = cursor.getString(kodePelangganIndex);
            }


            cursor.close();
        }
        dbHelper.close();

        // Issued only after the user data is read and the helper is closed. The result arrives
        // asynchronously through the callback.
        api.reedem(kodePelanggan).enqueue(new Callback<Dtoreedem>() {
            @Override
            public void onResponse(Call<Dtoreedem> call, Response<Dtoreedem> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Dtoreedem dtoreedem = response.body();
                    String usernameblk = dtoreedem.getCusername();
                    String utp = dtoreedem.getCutp();

                    npoint =dtoreedem.getNpoint();

                    String status = dtoreedem.getLstatus();

                    String cEmail= dtoreedem.getCemail();

                    // The views are looked up inside the callback, which Retrofit runs on the main
                    // thread, so they can be changed directly.
                    ImageView imageView = findViewById(R.id.imageView);
                    TextView barcodeTextView = findViewById(R.id.barcodeTextView);
                    barcodeTextView.setText(utp);

                    // createBarcode can return null. Passing null to setImageBitmap leaves the
                    // image empty while the label still shows the code.
                    Bitmap bitmap = createBarcode(utp);
                    imageView.setImageBitmap(bitmap);

                } else {
                    Log.e("APIResponse", "Failed to get data from API: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<Dtoreedem> call, Throwable t) {
                Log.e("APIResponse", "API call failed: " + t.getMessage());
            }
        });
    }

    /**
     * Renders the data as a CODE_128 barcode at 600 by 300 pixels. A WriterException is caught and
     * its stack trace printed, and the method then returns null.
     */
    private Bitmap createBarcode(String data) {
        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
        Bitmap bitmap = null;
        try {
            bitmap = barcodeEncoder.encodeBitmap(data, BarcodeFormat.CODE_128, 600, 300);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;

  }
    @Override
    public void onBackPressed() {
        // The back press opens MainActivity with a plain intent instead of closing this screen.
        Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
    }
}
