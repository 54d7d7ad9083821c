/*
 * Runs a password reset in three steps, one per button: send an OTP to an email address or phone
 * number, verify that OTP, then save a new password. The identifier field is the shared input, and
 * each step re-reads it and classifies it, testing the email pattern first and the phone pattern
 * second, to choose the matching Retrofit endpoint. The send step requests an OTP only after the
 * server's existence check succeeds, and sendDataToAPI then starts a 60 second cooldown. A
 * successful verify reveals the password fields and the save button, and a successful save closes
 * the activity.
 */
package com.syderel.kkb;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class lupapassword extends AppCompatActivity {
    /**
     * Retrofit service used by every click handler and by sendDataToAPI; it is created in onCreate
     * before any listener is attached.
     */
    private API api;
    /**
     * email1 holds the identifier that all three steps read at click time; password1, password2
     * and buttonSimpan are made visible only after a successful OTP verification.
     */
    TextInputLayout password1, password2,email1,otp1;
    CardView buttonKirimOtp,buttonVerifikasi,buttonSimpan;
    private DatabaseHelper databaseHelper;
    /**
     * Address taken from the first local user row, used only to prefill and lock the identifier
     * field.
     */
    private String email;
    /**
     * Shown while the resend cooldown runs and hidden again by the timer's onFinish.
     */
    private TextView countdownTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lupapassword);

        api = RetrofitClient.getRetrofitInstance().create(API.class);
        buttonKirimOtp = findViewById(R.id.button);
        otp1 = findViewById(R.id.usernameTextField4);
        countdownTextView = findViewById(R.id.countdownTextView);
        buttonVerifikasi = findViewById(R.id.button2);
        password1 = findViewById(R.id.usernameTextFiel5d);
        password2 = findViewById(R.id.usernameTextFie3l5d);
        buttonSimpan = findViewById(R.id.button22);
        email1 = findViewById(R.id.usernameTextField);
        EditText emailEditText = email1.getEditText();

        // Opened only for the prefill read below and closed right after it; the click handlers do
        // not touch the database.
        databaseHelper = new DatabaseHelper(this);

        ImageButton imagebuttonback = findViewById(R.id.backButton);
        imagebuttonback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity on top of this screen rather than finishing this one.
                Intent intent = new Intent(lupapassword.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // Mengambil email dari database
        Cursor cursor = databaseHelper.getAllUsers();
        // Only the first row is read; if the cursor is null or empty, the field keeps its layout
        // contents and stays editable, so the user must type an email or phone number.
        if (cursor != null && cursor.moveToFirst()) {
            email = cursor.getString(cursor.getColumnIndex("email"));
            emailEditText.setText(email);
            emailEditText.setEnabled(false); // Ini akan menyebabkan EditText menjadi tidak dapat diubah
        }
        // The cursor is closed before the helper, and neither is used again in this activity.
        if (cursor != null) cursor.close();
        databaseHelper.close();
        buttonKirimOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time so a typed value is used when no prefill happened; a string
                // with an @ and a domain takes the email branch, while 081234567890 has no @,
                // fails the email test and matches Patterns.PHONE.
                String input = email1.getEditText().getText().toString();

                if (isEmail(input)) {
                    // Make API call to check email
                    api.checkEmail(input).enqueue(new Callback<Dtocekemail>() {
                        @Override
                        public void onResponse(Call<Dtocekemail> call, Response<Dtocekemail> response) {
                            // A non-2xx status gives the API failure message, while a 2xx with a
                            // null body or exists false is treated as not found.
                            if (response.isSuccessful()) {
                                Dtocekemail resp = response.body();
                                if (resp != null && resp.isExists()) {
                                    // The OTP is requested only after the server reports that the
                                    // address exists; the cooldown starts inside sendDataToAPI.
                                    sendDataToAPI("email", input);
                                } else {
                                    String message = "Email tidak ditemukan.";
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Gagal memanggil API.", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Dtocekemail> call, Throwable t) {
                            // Retrofit calls onFailure for network errors and for responses it
                            // cannot convert, so these get a separate message from an HTTP error
                            // status.
                            Toast.makeText(getApplicationContext(), "Gagal melakukan pengecekan email.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (isPhoneNumber(input)) {
                    // Mirrors the email branch, using checknohp and Dtoceknohp, and passes the
                    // phone type to sendDataToAPI.
                    api.checknohp(input).enqueue(new Callback<Dtoceknohp>() {
                        @Override
                        public void onResponse(Call<Dtoceknohp> call, Response<Dtoceknohp> response) {
                            if (response.isSuccessful()) {
                                Dtoceknohp resp = response.body();
                                if (resp != null && resp.isExists()) {
                                    sendDataToAPI("phone", input);
                                } else {
                                    String message = "Nomor tidak ditemukan.";
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Gagal memanggil API.", Toast.LENGTH_SHORT).show();
                            }
                        }
                        @Override
                        public void onFailure(Call<Dtoceknohp> call, Throwable t) {
                            Toast.makeText(getApplicationContext(), "Gagal melakukan pengecekan nomor telepon.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Input matching neither pattern, an empty field included, stops here without
                    // any network call.
                    Toast.makeText(getApplicationContext(), "Invalid email or phone number", Toast.LENGTH_SHORT).show();
                }
            }
        });
        buttonVerifikasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OTP is sent exactly as typed, with no length or digit check; only the
                // identifier decides which endpoint is used.
                String input = email1.getEditText().getText().toString();
                String otp = otp1.getEditText().getText().toString();

                if (isEmail(input)) {
                    // If input is an email, process with email logic
                    Dtolupapass request = new Dtolupapass(input, otp);
                    api.verifyOTPlupa(request).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Success needs both a 2xx status and a non-null body; any other
                            // status, including a rejected OTP, shows the mismatch message.
                            if (response.isSuccessful() && response.body() != null) {
                                // OTP correct, show the proper UI
                                password1.setVisibility(View.VISIBLE);
                                password2.setVisibility(View.VISIBLE);
                                buttonSimpan.setVisibility(View.VISIBLE);

                                // Disabling the identifier, the OTP field and both earlier buttons
                                // stops further edits, because the save step re-reads email1
                                // rather than a stored value.
                                email1.setEnabled(false);
                                buttonKirimOtp.setEnabled(false);
                                otp1.setEnabled(false);
                                buttonVerifikasi.setEnabled(false);
                            } else {
                                Toast.makeText(lupapassword.this, "OTP yang anda masukan tidak sesuai", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // A transport failure shows the generic API message, kept apart from
                            // the wrong-OTP message above.
                            Toast.makeText(lupapassword.this, "Gagal memanggil API.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (isPhoneNumber(input)) {
                    // If input is a phone number, process with phone logic
                    Dtolupapass request = new Dtolupapass(input, otp);
                    // Phone path: same request shape and same UI changes, sent to verifyOTPlupahp.
                    api.verifyOTPlupahp(request).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                // OTP correct, show the proper UI
                                password1.setVisibility(View.VISIBLE);
                                password2.setVisibility(View.VISIBLE);
                                buttonSimpan.setVisibility(View.VISIBLE);

                                email1.setEnabled(false);
                                buttonKirimOtp.setEnabled(false);
                                otp1.setEnabled(false);
                                buttonVerifikasi.setEnabled(false);
                            } else {
                                Toast.makeText(lupapassword.this, "OTP yang anda masukan tidak sesuai", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Toast.makeText(lupapassword.this, "Gagal memanggil API.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // If input is neither email nor phone, show an error
                    Toast.makeText(lupapassword.this, "Invalid email or phone number", Toast.LENGTH_SHORT).show();
                }
            }
        });

        buttonSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = email1.getEditText().getText().toString().toLowerCase();
                String otp = otp1.getEditText().getText().toString().toLowerCase();
                String cpass = password1.getEditText().getText().toString();
                String cpass1 = password2.getEditText().getText().toString();

                // Check if passwords match
                if (cpass.equals(cpass1)) {
                    // Determine if input is an email or phone number
                    if (isEmail(input)) {
                        // Use email-related API call
                        api.ubahPasslupa(input, cpass).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.isSuccessful()) {
                                    // A 2xx status closes this activity and returns to the screen
                                    // beneath it, and the body is not inspected.
                                    finish();
                                } else {
                                    Toast.makeText(lupapassword.this, "Gagal mengubah password", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Toast.makeText(lupapassword.this, "Gagal mengubah password", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if (isPhoneNumber(input)) {
                        // Use phone number-related API call
                        api.ubahPasslupahp(input, cpass).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.isSuccessful()) {
                                    finish();
                                } else {
                                    Toast.makeText(lupapassword.this, "Gagal mengubah password", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Toast.makeText(lupapassword.this, "Gagal mengubah password", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Handle invalid input
                        Toast.makeText(lupapassword.this, "Input tidak valid", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Passwords do not match
                    Toast.makeText(lupapassword.this, "Password tidak cocok", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * matches() requires the whole string to fit the pattern, so a leading or trailing space makes
     * the test fail.
     */
    private boolean isEmail(String input) {
        return Patterns.EMAIL_ADDRESS.matcher(input).matches();
    }
    /**
     * Patterns.PHONE accepts an optional leading plus, bracketed groups and space, dot or dash
     * separators, so +1 555-0100 matches.
     */
    private boolean isPhoneNumber(String input) {
        return Patterns.PHONE.matcher(input).matches();
    }

    /**
     * Starts the resend cooldown and requests an OTP for type email or phone, and any other type
     * does nothing. The button is disabled and the timer started before the request, so the 60
     * second wait applies even when sending fails.
     */
    private void sendDataToAPI(String type, String value) {
        if ("email".equals(type)) {
            buttonKirimOtp.setEnabled(false);
            countdownTextView.setVisibility(View.VISIBLE);

            // onTick truncates by integer division, so 45800 ms remaining shows 45; onFinish
            // re-enables the send button and hides the countdown.
            new CountDownTimer(60000, 1000) { // 60000 ms = 60 seconds, 1000 ms = 1 second interval
                public void onTick(long millisUntilFinished) {
                    long secondsRemaining = millisUntilFinished / 1000;
                    countdownTextView.setText("Seconds remaining: " + secondsRemaining);
                }
                public void onFinish() {
                    buttonKirimOtp.setEnabled(true);
                    countdownTextView.setVisibility(View.GONE);
                }
            }.start();

            // The OTP slot is empty because this request only asks the server to send a code.
            Dtolupapass request = new Dtolupapass(value, "");
            api.kirimotp(request).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The toast reflects only the HTTP status; a 2xx gives the sent message.
                    Toast.makeText(getApplicationContext(), response.isSuccessful() ? "OTP dikirim ke email." : "Gagal mengirim OTP ke email.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Gagal mengirim OTP ke email.", Toast.LENGTH_SHORT).show();
                }
            });

        } else if ("phone".equals(type)) {
            buttonKirimOtp.setEnabled(false);
            countdownTextView.setVisibility(View.VISIBLE);

            // Same 60 second cooldown as the email path.
            new CountDownTimer(60000, 1000) { // 60000 ms = 60 seconds, 1000 ms = 1 second interval
                public void onTick(long millisUntilFinished) {
                    long secondsRemaining = millisUntilFinished / 1000;
                    countdownTextView.setText("Seconds remaining: " + secondsRemaining);
                }

                public void onFinish() {
                    buttonKirimOtp.setEnabled(true);
                    countdownTextView.setVisibility(View.GONE);
                }
            }.start();

            // The phone number goes in the third argument of DtoRegister1 with the other arguments
            // empty, and the request is sent to sendOTPhp.
            DtoRegister1 request = new DtoRegister1("", "",  value, "");
            api.sendOTPhp(request).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Toast.makeText(getApplicationContext(), response.isSuccessful() ? "OTP dikirim ke nomor telepon." : "Gagal mengirim OTP ke nomor telepon.", Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Gagal mengirim OTP ke nomor telepon.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
