/*
 * Runs a registration screen in three steps. First, the send button checks with the server whether
 * the typed email, or else the phone number, is already taken; if it is not, the screen requests a
 * one-time code and starts a 60-second countdown. Second, the verify button submits that code, and
 * the server's acceptance reveals the password fields and the save button. Third, the save button
 * sends the password and opens MainActivity. Every server call goes through the Retrofit service
 * built in onCreate, and its asynchronous callbacks change the shared view fields. A status table
 * read at start decides whether a non-cancelable privacy dialog appears.
 */
package com.syderel.kkb;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class register extends AppCompatActivity {
    /**
     * Built in onCreate before any listener is set, so every click handler can use it without a
     * null check.
     */
    private API api;

    /**
     * Send-code, save and verify buttons. Both verify callbacks disable buttonKirimOtp, and the
     * countdown's onFinish re-enables it only while email1 is still enabled, so it stays locked
     * after a successful verification.
     */
    CardView buttonKirimOtp,buttonSimpan,buttonVerifikasi;
    DatabaseHelper2 dbHelper;
    /**
     * These layouts are read through getEditText() by the verify and save handlers and by
     * isAnyFieldFilled.
     */
    TextInputLayout otp1, email1,nama1,password1,password2;
    /**
     * Phone input, disabled after verification. The save handler uses its text as the account key
     * when the email is empty. The send handler looks up the same view again by id.
     */
    EditText nohp;
    private TextView countdownTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // The client comes from the shared RetrofitClient, and this screen's API service is
        // created from it once.
        Retrofit retrofit = RetrofitClient.getRetrofitInstance();
        this.api = retrofit.create(API.class);

        buttonKirimOtp = findViewById(R.id.button);
        email1 = findViewById(R.id.usernameTextField);
        nama1 = findViewById(R.id.usernameTextField23);
        nohp = findViewById(R.id.usernameEditTextnohp);
        otp1 = findViewById(R.id.usernameTextField4);
        countdownTextView = findViewById(R.id.countdownTextView);







        buttonVerifikasi = findViewById(R.id.button2);
        password1 = findViewById(R.id.usernameTextFiel5d);
        password2 = findViewById(R.id.usernameTextFie3l5d);
        buttonSimpan = findViewById(R.id.button22);



        dbHelper = new DatabaseHelper2(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = { "status" };
        Cursor cursor = db.query("status", projection, null, null, null, null, null);

        // Defaults to 0, so an empty status table is treated like a stored 0 and the privacy
        // dialog is shown.
        int status = 0;

        if (cursor.moveToFirst()) {
            // Only the first row is read; any further rows are ignored.
            status = cursor.getInt(cursor.getColumnIndex("status"));
        }

        // The cursor is closed before the database below, since a cursor must be read while its
        // database is still open.
        cursor.close();

        // Any nonzero status skips the dialog.
        if (status == 0) {
            // Status 0, tampilkan fragmen
            privacyFragment privacyDialog = new privacyFragment();
            privacyDialog.setCancelable(false); // Agar tidak dapat ditutup dengan tombol "Back"
            // show() commits the fragment without blocking, so the rest of onCreate still runs and
            // wires the buttons behind the dialog.
            privacyDialog.show(getSupportFragmentManager(), "PrivacyPolicyDialog");
        }


        db.close();



        ImageButton imageButton = findViewById(R.id.backButton);
        // The back arrow closes the screen directly, without the confirmation that onBackPressed
        // asks for.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Menyelesaikan aktivitas saat ini
                finish();
            }
        });


        // Validates the name, then asks the server whether the contact already exists. Only a "not
        // found" answer reaches sendDataToAPI, which requests the code and starts the countdown.
        buttonKirimOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Mendapatkan referensi ke EditText dan TextInputLayout
                TextInputEditText usernameEditText = findViewById(R.id.usernameEditText);
                // These views are looked up on every click rather than kept as fields.
                // usernameEditTextnohp is the same view as the nohp field.
                TextInputEditText usernameEditTextnohp = findViewById(R.id.usernameEditTextnohp);
                TextInputEditText usernameEditText23 = findViewById(R.id.usernameEditText23);
                TextInputLayout layout1 = findViewById(R.id.usernameTextFieldnohp);
                TextInputLayout usernameTextField23 = findViewById(R.id.usernameTextField23);



                // Mendapatkan nilai input dari EditText
                String email = usernameEditText.getText().toString().trim();
                // This local string hides the nohp field inside this handler.
                String nohp = usernameEditTextnohp.getText().toString().trim();
                String nama = usernameEditText23.getText().toString().trim();

                // Melakukan pengecekan input dan menampilkan pesan error jika diperlukan
                if (nama.isEmpty()) {
                    // The name was trimmed, so "   " counts as empty. Returning here means no
                    // network call is made.
                    usernameTextField23.setError("Nama harus diisi");
                    usernameEditText23.requestFocus();
                    return;
                } else {
                    usernameTextField23.setError(null); // Menghapus pesan error
                }







                // A non-empty email field always takes the email route. Only when it is empty is
                // the phone number checked; with both empty nothing is sent.
                if (email.isEmpty() && nohp.isEmpty()) {
                    Toast.makeText(register.this, "Email atau nomor hp harus diisi", Toast.LENGTH_SHORT).show();
                } else if(!email.isEmpty()){
                    // Retrofit delivers this callback later on the main thread, which lets it show
                    // toasts and call sendDataToAPI, which changes views.
                    api.checkEmail(email).enqueue(new Callback<Dtocekemail>() {
                        @Override
                        public void onResponse(Call<Dtocekemail> call, Response<Dtocekemail> response) {
                            if (response.isSuccessful()) {
                                Dtocekemail dtocekemail = response.body();
                                // A null body and isExists() false both lead to sending the code,
                                // so a 2xx answer with no body is treated as "not registered".
                                if (dtocekemail != null && dtocekemail.isExists()) {
                                    // A registered email only gets a toast; no code is requested.
                                    String message = "Email " + dtocekemail.getEmail() + " ditemukan.";
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                } else {
                                    // Email tidak ditemukan, lakukan pengiriman data ke API

                                    sendDataToAPI("email",email,nama);
                                }
                            } else {
                                // Non-2xx status. onFailure below covers calls that got no HTTP
                                // answer at all.
                                Toast.makeText(getApplicationContext(), "Gagal memanggil API.", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Dtocekemail> call, Throwable t) {
                            Toast.makeText(getApplicationContext(), "Gagal melakukan pengecekan email.", Toast.LENGTH_SHORT).show();
                        }
                    });





                }else{

                    // Follows the same flow as the email route, using checknohp and the "phone"
                    // type.
                    api.checknohp(nohp).enqueue(new Callback<Dtoceknohp>() {
                        @Override
                        public void onResponse(Call<Dtoceknohp> call, Response<Dtoceknohp> response) {
                            if (response.isSuccessful()) {
                                Dtoceknohp dtoceknohp = response.body();
                                if (dtoceknohp != null && dtoceknohp.isExists()) {
                                    String message = "Email " + dtoceknohp.getCnohp() + " ditemukan.";
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                } else {
                                    // Nomor HP tidak ditemukan, lakukan pengiriman data ke API

                                    sendDataToAPI("phone",nohp,nama);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Gagal memanggil API.", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Dtoceknohp> call, Throwable t) {
                            Toast.makeText(getApplicationContext(), "Gagal melakukan pengecekan email.", Toast.LENGTH_SHORT).show();
                        }
                    });

                }











            }
        });





        // Submits the code. The endpoint is chosen by the current email text, not by the route
        // that sent the code: a well-formed email uses verifyOTP, otherwise an all-digit phone
        // uses verifyOTPhp.
        buttonVerifikasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextInputEditText usernameEditTextnohp = findViewById(R.id.usernameEditTextnohp);
                // Email and name are read without trim here, so an email with a trailing space
                // fails the pattern below and falls through to the phone check.
                String email = email1.getEditText().getText().toString();
                String nama = nama1.getEditText().getText().toString();
                String otp = otp1.getEditText().getText().toString();
                String nohpku = usernameEditTextnohp.getText().toString().trim();


                // Only the code is checked for emptiness; name and contacts may be empty at this
                // point.
                boolean isEmpty = otp.isEmpty();
                if (isEmpty) {
                    Toast.makeText(register.this, "Input tidak boleh kosong", Toast.LENGTH_SHORT).show();
                    return;
                }


                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    DtoRegister dtoRegister = new DtoRegister(email,nama,otp,nohpku);
                    api.verifyOTP(dtoRegister).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Success needs both a 2xx code and a non-null body. It reveals the
                            // two password fields and buttonSimpan, and locks the identity inputs
                            // and the send button so they cannot change after verification.
                            if (response.isSuccessful() && response.body() != null) {
                                // Making these visible is the only way the save step becomes
                                // reachable from this screen's code.
                                password1.setVisibility(View.VISIBLE);
                                password2.setVisibility(View.VISIBLE);
                                buttonSimpan.setVisibility(View.VISIBLE);
                                nohp.setEnabled(false);
                                nama1.setEnabled(false);
                                email1.setEnabled(false);
                                buttonKirimOtp.setEnabled(false);
                            } else {
                                Toast.makeText(register.this, "otp yang anda masukan tidak sesuai", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Toast.makeText(register.this, "Gagal mengirim OTP", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (nohpku.matches("\\d+")) {
                    // Both routes build the same DtoRegister with all four values; only the
                    // endpoint differs.
                    DtoRegister dtoRegister = new DtoRegister(email,nama,otp,nohpku);
                    // nohp adalah angka
                    api.verifyOTPhp(dtoRegister).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                password1.setVisibility(View.VISIBLE);
                                password2.setVisibility(View.VISIBLE);
                                buttonSimpan.setVisibility(View.VISIBLE);
                                nohp.setEnabled(false);
                                nama1.setEnabled(false);
                                email1.setEnabled(false);
                                buttonKirimOtp.setEnabled(false);
                            } else {
                                Toast.makeText(register.this, "otp yang anda masukan tidak sesuai", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Toast.makeText(register.this, "Gagal mengirim OTP", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(register.this, "Email atau nomor hp tidak valid", Toast.LENGTH_SHORT).show();
                }





            }
        });




        // Needs a non-empty first password that equals the second exactly. The comparison is
        // untrimmed and case-sensitive, so "abc" and "abc " do not match.
        buttonSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = email1.getEditText().getText().toString();
                String cpass = password1.getEditText().getText().toString();
                String cpass1 = password2.getEditText().getText().toString();
                if (cpass.isEmpty()) {
                    Toast.makeText(register.this, "Password tidak boleh kosong", Toast.LENGTH_SHORT).show();
                } else if (cpass.equals(cpass1)) {

                    // A member who registered with a phone number has no email; the number
                    // identifies the account then.
                    api.ubahPass(email.isEmpty() ? nohp.getText().toString().trim() : email,cpass).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Only a 2xx answer means the password was set.
                            if (response.isSuccessful()) {
                                // On success this screen does not call finish, unlike the "Ya"
                                // path of the back dialog.
                                Intent intent = new Intent(register.this, MainActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(register.this, "Gagal menyimpan password", Toast.LENGTH_SHORT).show();
                            }
                        }
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Toast.makeText(register.this, "Gagal menyimpan password", Toast.LENGTH_SHORT).show();
                        }
                    });


                } else {
                    Toast.makeText(register.this, "Password tidak cocok", Toast.LENGTH_SHORT).show();
                }
            }
        });








    }


    /**
     * Uses Android's built-in email pattern. An empty string does not match, so sendDataToAPI
     * rejects a blank email.
     */
    private boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }





    /**
     * Asks for confirmation only if one of the five fields checked in isAnyFieldFilled has
     * non-whitespace text. "Ya" starts MainActivity and closes this screen.
     */
    @Override
    public void onBackPressed() {
        if (isAnyFieldFilled()) {
            new AlertDialog.Builder(this)
                    .setMessage("Apakah Anda yakin ingin keluar?")
                    .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(register.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .setNegativeButton("Tidak", null)
                    .show();
        } else {
            // With all five fields blank, the default back behaviour runs with no prompt. The
            // phone field is not among the five, so text typed only there does not trigger the
            // prompt.
            super.onBackPressed();
        }
    }

    /**
     * The OR stops at the first non-blank field. The password fields are read even while hidden,
     * so leftover text there also counts.
     */
    private boolean isAnyFieldFilled() {
        String email1Text = email1.getEditText().getText().toString().trim();
        String nama1Text = nama1.getEditText().getText().toString().trim();
        String otp1Text = otp1.getEditText().getText().toString().trim();
        String password1Text = password1.getEditText().getText().toString().trim();
        String password2Text = password2.getEditText().getText().toString().trim();

        return !TextUtils.isEmpty(email1Text) || !TextUtils.isEmpty(nama1Text) || !TextUtils.isEmpty(otp1Text)
                || !TextUtils.isEmpty(password1Text) || !TextUtils.isEmpty(password2Text);
    }









    /**
     * Builds the request from the current contents of email1, nama1 and nohp. Only "email" and
     * "phone" have a branch, so any other tipe does nothing.
     */
    private void sendDataToAPI(String tipe,String data, String name) {


        if (tipe.equals("email")) {
            // Get the EditText view from the layout
            TextInputEditText usernameEditText = findViewById(R.id.usernameEditText);
            // The email route re-reads and trims the email view and checks its format before
            // locking anything. An invalid address leaves the button enabled and starts no timer.
            String email = usernameEditText.getText().toString().trim();

            // Validate the email format
            if (!isValidEmail(email)) {
                Toast.makeText(this, "Masukkan alamat email yang valid", Toast.LENGTH_SHORT).show();
                return;
            }
            // Disabling before the request stops a second tap from starting another timer and
            // request while this one runs.
            buttonKirimOtp.setEnabled(false);


            countdownTextView.setVisibility(View.VISIBLE);

            // Start the countdown timer
            new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Update the countdown TextView
                    long secondsRemaining = millisUntilFinished / 1000;
                    countdownTextView.setText("Seconds remaining: " + secondsRemaining);
                }

                public void onFinish() {
                    // Countdown finished; a verified registration keeps the button locked
                    buttonKirimOtp.setEnabled(email1.isEnabled());
                    countdownTextView.setVisibility(View.GONE);
                }
            }.start();

            // The untrimmed texts are sent with an empty fourth value, while the format check
            // above used the trimmed email.
            DtoRegister1 dtoRegister1 = new DtoRegister1(email1.getEditText().getText().toString(),nama1.getEditText().getText().toString(),nohp.getText().toString(),"");








            // The countdown runs and the button stays locked whether or not the OTP request
            // succeeds; a failure is reported.
            api.sendOTP(dtoRegister1).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A 2xx answer needs no action here; the user next types the code and presses
                    // verify.
                    if (!response.isSuccessful()) Toast.makeText(register.this, "Gagal mengirim OTP", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(register.this, "Gagal mengirim OTP", Toast.LENGTH_SHORT).show();
                }
            });











        }else if(tipe.equals("phone")){
            // The phone route runs no format check before locking. Its caller only reaches it with
            // an empty email, and both-empty is handled there, so the phone text is non-empty.
            buttonKirimOtp.setEnabled(false);


            countdownTextView.setVisibility(View.VISIBLE);

            // Start the countdown timer
            new CountDownTimer(60000, 1000) {
                // This is the same 60-second countdown as the email route; each call creates its
                // own timer.
                public void onTick(long millisUntilFinished) {
                    // Update the countdown TextView
                    long secondsRemaining = millisUntilFinished / 1000;
                    countdownTextView.setText("Seconds remaining: " + secondsRemaining);
                }

                public void onFinish() {
                    // Countdown finished; a verified registration keeps the button locked
                    buttonKirimOtp.setEnabled(email1.isEnabled());
                    countdownTextView.setVisibility(View.GONE);
                }
            }.start();

            // This is the same body as the email route, but the email may be empty here, leaving
            // the phone to identify the user.
            DtoRegister1 dtoRegister1 = new DtoRegister1(email1.getEditText().getText().toString(),nama1.getEditText().getText().toString(),nohp.getText().toString(),"");








            // A failed phone OTP request is reported as well.
            api.sendOTPhp(dtoRegister1).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (!response.isSuccessful()) Toast.makeText(register.this, "Gagal mengirim OTP", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(register.this, "Gagal mengirim OTP", Toast.LENGTH_SHORT).show();
                }
            });

        }


    }

}
