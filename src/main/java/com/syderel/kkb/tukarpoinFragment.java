/*
 * Shows one reward item, passed in through the fragment arguments as image URL, name and point
 * cost, and lets the user choose how many to redeem against their point balance. onCreateView
 * reads the arguments, fills the item views, and copies the email, address and customer code from
 * the local user table. It then wires every button. The quantity field is shared by the minus and
 * plus handlers and by updatePoinValues, which fetch the balance from the server by customer code
 * and redraw the balance and total-cost labels. parseFormattedNumber and formatCurrency turn the
 * server's balance text into an int and back into grouped digits.
 */
package com.syderel.kkb;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tukarpoinFragment extends Fragment {
    /**
     * Labels for the quantity and the two balance rows; each row is a caption view plus a value
     * view, and the balance callbacks fill both together.
     */
    private TextView tvQuantity,poinUser,poinUserDitukar,poinUser2,poinUserDitukar2;
    /**
     * Number of items to redeem. The minus button keeps it at 1 or more, and the plus button
     * raises it only after the server balance covers one more item.
     */
    private int quantity = 1; // Default quantity is 1
    private CardView btnMinus, btnPlus;
    API api;
    /**
     * The first three are set from the fragment arguments and the last three from the local user
     * table; poinBarang must parse as a whole number before any point math runs.
     */
    private String imageUrl, namaBarang, poinBarang, email, alamat, kodePelanggan;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tukarpoin, container, false);
        ImageButton imageButton1 = view.findViewById(R.id.imageButton);
        ImageButton imageButton2 = view.findViewById(R.id.imageButton2);
        ImageButton imageButton3 = view.findViewById(R.id.imageButton3);
        //untuk ngambil data promo
        api = RetrofitClient.getRetrofitInstance().create(API.class);
        // Without arguments the item fields stay null, so the image falls back to the default
        // drawable and the point labels keep their layout text.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("image_url");
            namaBarang = getArguments().getString("nama_barang");
            poinBarang = getArguments().getString("poin_barang");
        }
        //function untuk modal
        ImageView imageProduk = view.findViewById(R.id.imageProduk);
        TextView txtNamaProduk = view.findViewById(R.id.txtNamaProduk);
        TextView poinproduk2 = view.findViewById(R.id.poinproduk2);
        TextView poinproduk = view.findViewById(R.id.poinproduk);
        //untuk ganti alamat
        TextView alamatdtl = view.findViewById(R.id.alamatdtl);
        TextView ubahalamat = view.findViewById(R.id.ubahalamat);
        // Muat gambar menggunakan Glide
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // Glide is bound to this fragment, so the load follows the fragment's lifecycle.
            Glide.with(this)
                    .load(imageUrl)
                    .into(imageProduk);
        } else {
            imageProduk.setImageResource(R.drawable.download); // Gambar default jika URL kosong
        }
        // Set data teks
        if (txtNamaProduk != null) {
            txtNamaProduk.setText(namaBarang);
        }

        // Both labels show the same item cost, e.g. "50 Point".
        if (poinproduk2 != null && poinBarang != null) {
            poinproduk2.setText(poinBarang + " Point");
        }
        if (poinproduk != null && poinBarang != null) {
            poinproduk.setText(poinBarang + " Point");
        }
        //fetch data login
        DatabaseHelper dbHelper = new DatabaseHelper(getContext());
        Cursor cursor = dbHelper.getAllUsers();

    // Cek apakah cursor tidak null dan memiliki data
    if (cursor != null && cursor.moveToFirst()) {
        // Ambil indeks kolom berdasarkan nama kolom
        int usernameIndex = cursor.getColumnIndex("username");
        int emailIndex = cursor.getColumnIndex("email");
        int namaIndex = cursor.getColumnIndex("nama");
        int noHpIndex = cursor.getColumnIndex("no_hp");
        int tglLahirIndex = cursor.getColumnIndex("tgl_lahir");
        int jenisKelaminIndex = cursor.getColumnIndex("jenis_kelamin");
        int alamatIndex = cursor.getColumnIndex("alamat");
        int kotaIndex = cursor.getColumnIndex("kota");
        int kodePelangganIndex = cursor.getColumnIndex("kode_pelanggan");
        


        // Loop melalui data dan simpan data pengguna
        do {
            // Gunakan indeks kolom untuk mendapatkan nilai kolom
             email = cursor.getString(emailIndex);
             alamat = cursor.getString(alamatIndex);
            kodePelanggan = cursor.getString(kodePelangganIndex);



             alamatdtl.setText(alamat);
        } while (cursor.moveToNext());
    }

    // The cursor and helper are closed right away because every value needed later has already
    // been copied into fields.
    if (cursor != null) {
        cursor.close(); // Tutup cursor setelah selesai
    }
        dbHelper.close();

        // The dialog opens with the alamat field. OK only changes the shown label and leaves the
        // field as read from the database, so the next dialog starts from that value again.
        ubahalamat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Membuat AlertDialog
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Update Alamat");

                // Membuat EditText untuk input alamat baru
                final EditText input = new EditText(getContext());
                input.setHint("Update Alamat");
                input.setText(alamat); // Mengisi dengan alamat saat ini
                builder.setView(input);

                // Menambahkan tombol OK
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Mendapatkan teks dari EditText
                        String newAlamat = input.getText().toString();

                        // Mengupdate TextView alamatdtl
                        if (!newAlamat.isEmpty()) {
                            alamatdtl.setText(newAlamat);
                        } else {
                            Toast.makeText(getContext(), "Address cannot be empty", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Menambahkan tombol Cancel
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                // Menampilkan dialog
                builder.show();
            }
        });


        // Button ke halaman detail barang
        imageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                barangdtlFragment barangDepartmentFragment = new barangdtlFragment();


                // Use the method from MainActivity to change the fragment
                ((MainActivity) getActivity()).changeFragment(barangDepartmentFragment);
            }
        });

// Tombol Kembali
        imageButton3.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // Memastikan bahwa FragmentManager tersedia dan ada fragment di dalam stack
        if (getActivity() != null) {
            // Goes back by popping the activity's fragment back stack; with an empty stack nothing
            // is popped and a toast explains why.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                // Jika ada fragment di stack, tarik fragment yang terakhir
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                // Jika tidak ada fragment, tampilkan pesan
                Toast.makeText(getContext(), "No previous fragment in the stack", Toast.LENGTH_SHORT).show();
            }
        }
    }
});

        //Button slide
        ImageButton imageButton5 = view.findViewById(R.id.imageButton5);
        ConstraintLayout constraintLayout3 = view.findViewById(R.id.constraintLayout3);


        // Each tap flips the arrow between 0 and 180 degrees and toggles the panel. Any visibility
        // other than GONE, including INVISIBLE, counts as shown, so such a tap hides it.
        imageButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle rotation (between 0 and 180 degrees)
                imageButton5.setRotation(imageButton5.getRotation() == 0 ? 180 : 0);

                // Show or hide the constraintLayout
                if (constraintLayout3.getVisibility() == View.GONE) {
                    constraintLayout3.setVisibility(View.VISIBLE); // Show the layout
                } else {
                    constraintLayout3.setVisibility(View.GONE); // Hide the layout
                }
            }
        });


        // Kode tambahan untuk button promo 2 dan constraint layout 5
        ImageButton imageButton6 = view.findViewById(R.id.imageButton6); // Id button baru
        ConstraintLayout constraintLayout5 = view.findViewById(R.id.constraintLayout5); // Layout baru

        // Same toggle as above for the second panel; the two panels change independently.
        imageButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle rotation for the new button
                imageButton6.setRotation(imageButton6.getRotation() == 0 ? 180 : 0);

                // Show or hide the new constraintLayout
                if (constraintLayout5.getVisibility() == View.GONE) {
                    constraintLayout5.setVisibility(View.VISIBLE);
                } else {
                    constraintLayout5.setVisibility(View.GONE);
                }
            }
        });


        tvQuantity = view.findViewById(R.id.tv_quantity);
        poinUser = view.findViewById(R.id.poinuser);
        poinUser2 = view.findViewById(R.id.poinuser2);
        poinUserDitukar = view.findViewById(R.id.poinuserditukar);
        poinUserDitukar2 = view.findViewById(R.id.poinuserditukar2);
        btnMinus = view.findViewById(R.id.card_minus);
        btnPlus = view.findViewById(R.id.card_plus);

        // Set initial quantity
        tvQuantity.setText(String.valueOf(quantity));
        btnMinus.setOnClickListener(v -> {
            // Minus never goes below 1 and lowers the quantity at once without asking the server;
            // the balance is fetched afterwards by updatePoinValues, which may enable plus again.
            if (quantity > 1) {
                quantity--; // Kurangi jumlah
                tvQuantity.setText(String.valueOf(quantity)); // Update teks UI
                updatePoinValues(poinUser, poinUser2, poinUserDitukar, poinUserDitukar2); // Update poin
            }
        });


        // Plus asks the server for the current balance before raising the quantity, so each tap
        // sends a request and the quantity changes only when the response arrives.
        btnPlus.setOnClickListener(v -> {
            // Cek nilai poinBarang valid
            int poin;
            try {
                // A null or non-numeric poinBarang throws NumberFormatException here, which ends
                // the tap with a toast before any request is sent.
                poin = Integer.parseInt(poinBarang);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Poin format tidak valid.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Lakukan request ke API
            api.getPoint(kodePelanggan).enqueue(new Callback<Dtopoin>() {
                @Override
                public void onResponse(Call<Dtopoin> call, Response<Dtopoin> response) {
                    // Returns early if the fragment detached while the request was in flight,
                    // since the toast and labels need a context.
                    if (getContext() == null) return;
                    if (response.isSuccessful() && response.body() != null) {
                        Dtopoin dtopoin = response.body();
                        String totalPoin = dtopoin.getTotalpoin(); // Total poin dalam format string
                        // The balance arrives as text that may contain separators, so it is
                        // reduced to digits before the comparison.
                        int totalPoinInt = parseFormattedNumber(totalPoin);

                        poinUser.setText("Poin Anda Saat ini: ");
                        poinUser2.setText(formatCurrency(totalPoin) + " Point");

                        poinUserDitukar.setText("Total Poin Yang Ditukar: ");
                        // This still shows the cost of the current quantity; after an increment,
                        // updatePoinValues sends a second request that redraws it for the new
                        // quantity.
                        poinUserDitukar2.setText(formatCurrency(String.valueOf(quantity * poin)) + " Point");

                        // Periksa apakah total poin cukup untuk meningkatkan quantity
                        if (totalPoinInt >= (quantity + 1) * poin) {
                            quantity++;
                            tvQuantity.setText(String.valueOf(quantity));

                            // Perbarui nilai poin di UI
                            updatePoinValues(poinUser, poinUser2, poinUserDitukar, poinUserDitukar2);
                        } else {
                            Toast.makeText(getContext(), "Poin Tidak Cukup", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // A failed request is only logged; quantity and labels stay as they were.
                @Override
                public void onFailure(Call<Dtopoin> call, Throwable t) {
                    Log.e("APIResponse", "Gagal terhubung ke API: " + t.getMessage());
                }
            });

        });

        // Fills the balance rows once when the view is created, for the starting quantity of 1.
        updatePoinValues(poinUser, poinUser2, poinUserDitukar, poinUserDitukar2);
        imageButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Email pengguna dari data login
                if (email == null || email.isEmpty()) {
                    Toast.makeText(getContext(), "Email not found, please login first", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Panggil API untuk mengambil data likeuser dengan email pengguna
                api.lihatlikeuser(email).enqueue(new Callback<List<Dtolikeuser>>() {
                    @Override
                    public void onResponse(Call<List<Dtolikeuser>> call, Response<List<Dtolikeuser>> response) {
                        Log.d("API Response", "Response: " + response.body()); // Log response data

                        if (response.isSuccessful() && response.body() != null) {
                            List<Dtolikeuser> likeUsers = response.body();

                            // Periksa apakah data kosong atau tidak
                            if (likeUsers == null || likeUsers.isEmpty()) {
                                Toast.makeText(getContext(), "You haven't liked any items yet.", Toast.LENGTH_SHORT).show();
                            } else {
                                // Lanjutkan navigasi jika data berhasil diambil
                                Intent intent = new Intent(getActivity(), likeuser.class);
                                startActivity(intent);
                            }
                        }else {
                            // A non-successful status or an empty body is only logged, with no
                            // message to the user.
                            Log.e("API Error", "Response failed: " + response.message());
                        }

                    }

                    @Override
                    public void onFailure(Call<List<Dtolikeuser>> call, Throwable t) {
                        Log.e("API Error", "Request failed: " + t.getMessage());
                    }
                });
            }
        });

        return view;
    }
    // Metode untuk memperbarui nilai poin
    private void updatePoinValues(TextView poinUser, TextView poinUser2, TextView poinUserDitukar, TextView poinUserDitukar2) {
        // Fetches the balance and redraws both rows for the current quantity, then enables plus
        // only while the balance covers quantity * poin. Example: balance 120, poin 50, quantity 3
        // gives 150 > 120, so plus is disabled and a toast shows. If poinBarang does not parse,
        // nothing is sent.
        int poin;
        try {
            poin = Integer.parseInt(poinBarang);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        api.getPoint(kodePelanggan).enqueue(new Callback<Dtopoin>() {
            @Override
            public void onResponse(Call<Dtopoin> call, Response<Dtopoin> response) {
                // The user may have left the page before the balance came.
                if (getContext() == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    Dtopoin dtopoin = response.body();
                    String totalPoin = dtopoin.getTotalpoin(); // Total poin dalam format string
                    int totalPoinInt = parseFormattedNumber(totalPoin); // Konversi ke integer

                    String formattedPoin = formatCurrency(totalPoin);
                    poinUser.setText("Poin Anda Saat ini: ");
                    poinUser2.setText(formattedPoin + " Point");

                    // Total poin yang ditukar
                    poinUserDitukar.setText("Total Poin Yang Ditukar: ");
                    poinUserDitukar2.setText(formatCurrency(String.valueOf(quantity * poin)) + " Point");

                    // Nonaktifkan tombol plus jika poin tidak cukup
                    if (totalPoinInt < quantity * poin) {
                        btnPlus.setEnabled(false); // Nonaktifkan tombol plus
                        Toast.makeText(getContext(), "Tidak cukup poin untuk menambah quantity.", Toast.LENGTH_SHORT).show();
                    } else {
                        btnPlus.setEnabled(true); // Aktifkan tombol plus
                    }
                } else {
                    Log.e("APIResponse", "Gagal mendapatkan data poin: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<Dtopoin> call, Throwable t) {
                Log.e("APIResponse", "Gagal terhubung ke API: " + t.getMessage());
            }
        });
    }

    private int parseFormattedNumber(String formattedString) {
        try {
            // Keeps only the digits of the server text and parses them, so "1.250" becomes 1250;
            // text with no digits, or more digits than an int can hold, gives 0.
            return Integer.parseInt(formattedString.replaceAll("[^0-9]", "")); // Hilangkan karakter non-digit
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private String formatCurrency(String value) {
        try {
            // Groups an integer string by the Indonesian locale, e.g. "1250" becomes "1.250".
            // Input that is not a plain integer, such as text that already contains separators, is
            // returned unchanged.
            int number = Integer.parseInt(value);
            NumberFormat format = NumberFormat.getInstance(new Locale("id", "ID"));
            return format.format(number); // Hanya format angka tanpa simbol
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return value; // Kembalikan nilai asli jika terjadi kesalahan
        }
    }




}
