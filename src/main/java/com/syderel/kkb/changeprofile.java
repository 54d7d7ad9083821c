/*
 * Edits the signed-in member's profile. onCreate reads the email, phone and customer code from the
 * first local user row and fills the form with them. It then requests the member's full details
 * from the server by that code, and the reply overwrites the fields. Save sends every field as a
 * Dtootherinfo to updateMember under the same code and closes the screen only if the server
 * accepts it. Tapping the birthday field opens a date picker that writes the chosen date into it.
 */
package com.syderel.kkb;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class changeprofile extends AppCompatActivity {
    private DatabaseHelper databaseHelper;
    private String email;
    private String nohp;
    private EditText editTextBirthday;
    /**
     * Read from the local row and used as the key for both getmember and updateMember; it stays
     * null when no local user row exists.
     */
    private String ckodecust;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeprofile);

        Spinner spinnerGender = findViewById(R.id.spinnerGender);
        EditText editTextEmail = findViewById(R.id.editTextEmail);
        EditText editTextName = findViewById(R.id.editTextName);
        EditText editTextPhone = findViewById(R.id.editTextPhone);
        editTextBirthday = findViewById(R.id.editTextBirthday);

        editTextBirthday.setOnClickListener(v -> showDatePickerDialog());

        CardView buttonSimpan = findViewById(R.id.button);
        CardView cardLupaPassword = findViewById(R.id.card1);

        API api = RetrofitClient.getRetrofitInstance().create(API.class);

        // Adapter untuk Spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.gender_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGender.setAdapter(adapter);

        databaseHelper = new DatabaseHelper(this);

        cardLupaPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(changeprofile.this, lupapassword.class);
                startActivity(intent);
            }
        });

        ImageButton imagebuttonback = findViewById(R.id.backButton);

        // Starts MainActivity without finishing, so this form stays in the back stack.
        imagebuttonback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(changeprofile.this,MainActivity.class);
                startActivity(intent);
            }
        });

        // Only the first row is used; with no rows the form stays empty and no server request is
        // made.
        Cursor cursor = databaseHelper.getAllUsers();

        if (cursor != null && cursor.moveToFirst()) {
            // Mengambil data email dan no_hp dari database lokal
            email = cursor.getString(cursor.getColumnIndex("email"));
            nohp = cursor.getString(cursor.getColumnIndex("no_hp"));
            ckodecust = cursor.getString(cursor.getColumnIndex("kode_pelanggan"));

            // Set data email dan nohp ke EditText
            editTextEmail.setText(email);
            editTextPhone.setText(nohp);

            // Melakukan panggilan API untuk mendapatkan data tambahan
            api.getmember(ckodecust).enqueue(new Callback<Dtootherinfo>() {
                @Override
                public void onResponse(Call<Dtootherinfo> call, Response<Dtootherinfo> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        Dtootherinfo readdata = response.body();

                        // Set data dari response API ke EditText
                        editTextEmail.setText(readdata.getCemail());
                        editTextPhone.setText(readdata.getCnohp());
                        editTextName.setText(readdata.getCnama());
                        editTextBirthday.setText(readdata.getDtgllahir());

                        // Memeriksa gender dan mengatur spinner
                        String gender = readdata.getCkelamin();
                        if (gender != null) {
                            String genderDisplay;

                            // Only "W" maps to "Wanita"; any other non-null value, including an
                            // empty string, maps to "Pria". getPosition returns -1 when the string
                            // is not in gender_array.
                            if (gender.equals("W")) {
                                genderDisplay = "Wanita";
                            } else {
                                genderDisplay = "Pria";
                            }

                            // Mengatur pilihan di spinner
                            int spinnerPosition = adapter.getPosition(genderDisplay);
                            spinnerGender.setSelection(spinnerPosition);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Dtootherinfo> call, Throwable t) {
                    Log.e("API Call Failure", "Error: " + t.getMessage());
                }
            });

        } else {
            Log.d("changeprofile", "Tidak ada data email dan nohp dari database lokal");
        }
        // The needed values have already been copied into fields, so closing the cursor before the
        // asynchronous reply arrives does not affect it.
        if (cursor != null) cursor.close();
        databaseHelper.close();

        // Jika email tidak ditemukan, tampilkan log
        if (email == null) {
            Log.d("changeprofile", "Email tidak tersedia dari database lokal");
        }

        buttonSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gender sent is the spinner's display text, e.g. "Wanita", whereas the
                // server's value is compared against "W" when the form is filled.
                Dtootherinfo updatedData = new Dtootherinfo(
                        editTextEmail.getText().toString(),
                        editTextName.getText().toString(),
                        editTextPhone.getText().toString(),
                        editTextBirthday.getText().toString(),
                        spinnerGender.getSelectedItem().toString(),
                        ckodecust // Tetap sertakan kode pelanggan asli
                );

                // ckodecust is passed both as the request key and inside the body.
                api.updateMember(ckodecust, updatedData).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            // The screen closes only on success; on a server error or network
                            // failure it stays open with the user's edits and shows a toast.
                            finish();
                        } else {
                            Toast.makeText(changeprofile.this, "Gagal menyimpan profil", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Log.e("checkstatus", "Update gagal: " + t.getMessage());
                        Toast.makeText(changeprofile.this, "Gagal menyimpan profil", Toast.LENGTH_SHORT).show();
                    }
                });
                // The screen closes once the server has saved the changes.
            }
        });
    }

    private void showDatePickerDialog() {
        // The picker opens on today's date, not on the birthday already in the field.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Buat DatePickerDialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                (view, selectedYear, monthOfYear, dayOfMonth) -> {
                    // monthOfYear is zero-based, hence the +1; parts are not zero-padded, so 5
                    // March 2001 becomes "2001/3/5".
                    String selectedDate = selectedYear + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
                    editTextBirthday.setText(selectedDate); // Tampilkan tanggal di EditText
                },
                year,
                month,
                day
        );

        // Tampilkan DatePickerDialog
        datePickerDialog.show();
    }


}
