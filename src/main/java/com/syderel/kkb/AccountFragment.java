package com.syderel.kkb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen. A value stored under KEY_EMAIL acts as a remembered session: when it is present
 * and valid, the user goes straight to MainActivity and the host activity is finished.
 */
public class AccountFragment extends Fragment {

    private TextInputEditText usernameEditText;
    private TextInputEditText passwordEditText;
    private CardView loginButton, registerButton;
    private TextView forgotPasswordTextView;
    private API api;
    DatabaseHelper2 dbHelper;

    /**
     * Both an email and a phone number are stored under KEY_EMAIL; which one is kept depends on
     * what the user typed at login.
     */
    private static final String PREF_NAME = "login_pref"; // SharedPreferences name
    private static final String KEY_EMAIL = "email";

    // Untuk SharedPreferences
    private SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate layout untuk fragment ini
        View view = inflater.inflate(R.layout.fragment_account, container, false);


        api = RetrofitClient.getRetrofitInstance().create(API.class);

        // Inisialisasi komponen UI
        usernameEditText = view.findViewById(R.id.usernameEditText);
        passwordEditText = view.findViewById(R.id.passwordEditText);
        loginButton = view.findViewById(R.id.button);
        registerButton = view.findViewById(R.id.text1);
        forgotPasswordTextView = view.findViewById(R.id.text2);


        // Inisialisasi SharedPreferences
        sharedPreferences = requireContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        // Cek apakah ada data login yang tersimpan
        String savedEmail = sharedPreferences.getString(KEY_EMAIL, null);
        // Null means there was no earlier successful login, so the form stays. The setup below
        // still runs after a redirect, because this branch does not return.
        if (savedEmail != null) {
            // Validasi apakah savedEmail adalah email atau nomor telepon
            if (isValidEmail(savedEmail)) {
                // Arahkan ke MainActivity dengan EMAIL
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("EMAIL", savedEmail);
                startActivity(intent);
                // getActivity() returns null once the fragment is detached, so finish() is
                // guarded.
                if (getActivity() != null) {
                    getActivity().finish(); // Tutup aktivitas saat ini
                }
            } else if (isValidPhoneNumber(savedEmail)) {
                // Arahkan ke MainActivity dengan PHONE_NUMBER
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("PHONE_NUMBER", savedEmail);
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().finish(); // Tutup aktivitas saat ini
                }
            } else {
                // Data tidak valid, tampilkan pesan error
                Toast.makeText(getActivity(), "Data login tidak valid", Toast.LENGTH_SHORT).show();
            }
        }


        // Setup listener untuk tombol login
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = usernameEditText.getText().toString().trim().toLowerCase();
                // Trimming also drops leading and trailing spaces from the password itself.
                String password = passwordEditText.getText().toString().trim();  // Ambil password dari EditText

                if (isValidEmail(input)) {
                    // Gunakan API login untuk email
                    api.login(input, password).enqueue(new Callback<DtoAkun>() {
                        @Override
                        public void onResponse(Call<DtoAkun> call, Response<DtoAkun> response) {
                            handleLoginResponse(response);
                        }

                        @Override
                        public void onFailure(Call<DtoAkun> call, Throwable t) {
                            if (getActivity() != null) Toast.makeText(getActivity(), "Gagal melakukan login", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else if (isValidPhoneNumber(input)) {
                    // Gunakan API login untuk nomor telepon
                    api.loginhp(input, password).enqueue(new Callback<DtoAkun>() {
                        @Override
                        public void onResponse(Call<DtoAkun> call, Response<DtoAkun> response) {
                            handleLoginResponse(response);
                        }

                        @Override
                        public void onFailure(Call<DtoAkun> call, Throwable t) {
                            if (getActivity() != null) Toast.makeText(getActivity(), "Gagal melakukan login", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Jika bukan email atau nomor telepon yang valid
                    Toast.makeText(getActivity(), "Email atau nomor telepon tidak valid", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Setup listener untuk link daftar
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), register.class);
                startActivity(intent);
            }
        });

        // Setup listener untuk link lupa password
        forgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), lupapassword.class);
                startActivity(intent);
            }
        });

        return view;
    }

    // Metode untuk memvalidasi email
    private boolean isValidEmail(String input) {
        return Patterns.EMAIL_ADDRESS.matcher(input).matches();
    }

    // Metode untuk memvalidasi nomor telepon
    private boolean isValidPhoneNumber(String input) {
        return Patterns.PHONE.matcher(input).matches();
    }

    // Metode untuk menangani response login
    private void handleLoginResponse(Response<DtoAkun> response) {
        // The answer may come after the user left the login screen.
        if (getActivity() == null) return;
        // A non-2xx status and an empty body are both reported as wrong credentials.
        if (response.isSuccessful() && response.body() != null) {
            DtoAkun dtoAkun = response.body();
            String email = dtoAkun.getCemail(); // Ambil email dari respons
            String noHp = dtoAkun.getCnohp();

            // The email is passed twice: once as the row key and once as the email column.
            DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());



            // Simpan data ke SQLite
            long result = databaseHelper.addUser(email, // email sebagai KODENYA
                    email,
                    dtoAkun.getCnama(),
                    noHp,
                    dtoAkun.getDtgllahir(),
                    dtoAkun.getCkelamin(),
                    dtoAkun.getCalamat(),
                    dtoAkun.getCkota(),
                    dtoAkun.getCkodecust());

            if (result != -1) { // -1 artinya gagal insert
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Tentukan input_user berdasarkan apakah input email atau no hp
                if (isValidEmail(usernameEditText.getText().toString().trim().toLowerCase())) {
                    editor.putString(KEY_EMAIL, email); // Simpan email
                } else if (isValidPhoneNumber(usernameEditText.getText().toString().trim().toLowerCase())) {
                    editor.putString(KEY_EMAIL, noHp); // Simpan no hp
                }
                editor.apply(); // Salin input_user ke SharedPreferences

                Intent intent = new Intent(getActivity(), MainActivity.class);
                // The extra is always EMAIL from the response, even after a phone-number login.
                intent.putExtra("EMAIL", email);
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().finish(); // Tutup aktivitas saat ini
                }
            } else {
                // Gagal menyimpan ke database
                Toast.makeText(getActivity(), "Gagal menyimpan data pengguna", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Respon gagal dari server
            Toast.makeText(getActivity(), "Email atau Password yang anda masukan Salah", Toast.LENGTH_SHORT).show();
        }
    }

}
