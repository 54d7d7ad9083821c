package com.syderel.kkb;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet for choosing a quantity in whole cartons (isiPerKardus2) and adding it to the cart.
 * Prices are reloaded after every change.
 */
public class addkeranjangbotFragment extends BottomSheetDialogFragment {

    private API api;
    private TextView tvQuantity, tvInfoHarga, tvInfoHarga2, tvDiskon, tvDiskon2, tvTotalHarga, tvHemat;
    private TextView btnMinus, btnPlus;
    private CardView cardMasukKeranjang, btnmasukkeranjang;
    private int boxCount = 1;
    private String namaBarang, hargaPerPcs, isiPerKardus, kodeBarang, satuan1, satuan2, satuan3, isiPerKardus2;
    private String username, email, nama, noHp, tglLahir, jenisKelamin, alamat, kota, kodePelanggan;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addkeranjangbot, container, false);

        // Inisialisasi TextView
        btnMinus = view.findViewById(R.id.btn_minus);
        btnPlus = view.findViewById(R.id.btn_plus);
        tvQuantity = view.findViewById(R.id.tv_quantity);
        tvInfoHarga = view.findViewById(R.id.tv_info_harga);
        tvInfoHarga2 = view.findViewById(R.id.tv_info_harga2);
        tvDiskon = view.findViewById(R.id.tv_diskon);
        tvDiskon2 = view.findViewById(R.id.tv_diskon2);
        tvTotalHarga = view.findViewById(R.id.tv_total_harga);
        tvHemat = view.findViewById(R.id.tv_hemat);

        // Inisialisasi CardView
        cardMasukKeranjang = view.findViewById(R.id.card_masuk_keranjang);
        btnmasukkeranjang = view.findViewById(R.id.card_masuk_keranjang);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, nothing is loaded and no button listeners are attached.
        Bundle args = getArguments();
        if (args != null) {
            kodeBarang = args.getString("kodeBarang");
            namaBarang = args.getString("namaBarang");
            hargaPerPcs = args.getString("hargaPerPcs");
            isiPerKardus = args.getString("isiPerKardus");
            isiPerKardus2 = args.getString("isiPerKardus2");
            satuan1 = args.getString("satuan1");
            satuan2 = args.getString("satuan2");
            satuan3 = args.getString("satuan3");


            // Inisialisasi DatabaseHelper
            DatabaseHelper dbHelper = new DatabaseHelper(getContext());

            // Ambil data dari database
            Cursor cursor = dbHelper.getAllUsers();

            // Cek apakah cursor memiliki data
            if (cursor != null && cursor.moveToFirst()) {
                // Ambil indeks kolom yang dibutuhkan
                int usernameIndex = cursor.getColumnIndex("username");
                int emailIndex = cursor.getColumnIndex("email");
                int namaIndex = cursor.getColumnIndex("nama");
                int noHpIndex = cursor.getColumnIndex("no_hp");
                int tglLahirIndex = cursor.getColumnIndex("tgl_lahir");
                int jenisKelaminIndex = cursor.getColumnIndex("jenis_kelamin");
                int alamatIndex = cursor.getColumnIndex("alamat");
                int kotaIndex = cursor.getColumnIndex("kota");
                int kodePelangganIndex = cursor.getColumnIndex("kode_pelanggan");

                // Loop untuk membaca semua data
                do {
                    // Each pass overwrites the same fields, so the last row's values remain. An
                    // empty cursor leaves them all null, and kodePelanggan and email are then sent
                    // as null.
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

            // Tutup cursor setelah selesai
            if (cursor != null) {
                cursor.close();
            }
            dbHelper.close();



            // A one-element array lets the listener classes below change the count while the local
            // stays effectively final. It starts at the value shown in tvQuantity, or 0 if that is
            // not a whole number.
            final int[] quantity = {0};
            tvQuantity.setText(isiPerKardus2);

            try {
                // Konversi isiPerKardus2 ke integer
                int qty = Integer.parseInt(isiPerKardus2);
                quantity[0] = qty;

                // Panggil method muatHarga dengan qty awal
                muatHarga(qty);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "Format angka salah", Toast.LENGTH_SHORT).show();
            }

            cardMasukKeranjang.setOnClickListener(v -> {
                // api belum dibuat jika muatHarga belum pernah dipanggil
                if (api == null) {
                    api = RetrofitClient.getRetrofitInstance().create(API.class);
                }
                // The quantity sent is the text currently shown in tvQuantity, not the quantity
                // array. Before any Plus or Minus tap, this is the raw isiPerKardus2 string.
                Call<Dtorespon> tambahkekeranjang2 = api.tambahkekeranjang2(
                        kodeBarang,
                        kodePelanggan,
                        email,
                        tvQuantity.getText().toString(),
                        "");

                tambahkekeranjang2.enqueue(new Callback<Dtorespon>() {
                    @Override
                    public void onResponse(Call<Dtorespon> call, Response<Dtorespon> response) {
                        // The sheet may have been closed before the reply came.
                        if (getContext() == null) return;
                        if (response.isSuccessful() && response.body() != null) {
                            Dtorespon hasil = response.body();
                            if (hasil.getSuccess() != null) {
                                Toast.makeText(getContext(), hasil.getSuccess(), Toast.LENGTH_SHORT).show();
                            } else if (hasil.getError() != null) {
                                Toast.makeText(getContext(), "Gagal: " + hasil.getError(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), "Respon tidak dikenali", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "Gagal mengambil respon dari server", Toast.LENGTH_SHORT).show();
                        }
                        // The sheet closes after any reply, whether it succeeded or not.
                        dismiss();
                    }

                    @Override
                    public void onFailure(Call<Dtorespon> call, Throwable t) {
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), "Terjadi kesalahan jaringan: " + t.getMessage(), Toast.LENGTH_LONG).show();
                        dismiss();
                    }
                });
            });

            btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cek apakah isiPerKardus2 adalah angka yang valid sebelum konversi
                    int isiPerKardus2Value;
                    try {
                        // Parsing as double and casting truncates, so "12.7" gives 12.
                        // Integer.parseInt above rejects "12.7" outright, so the starting price
                        // lookup and the buttons treat decimal input differently.
                        double parsedIsiPerKardus2 = Double.parseDouble(isiPerKardus2); // Parsing string ke double
                        isiPerKardus2Value = (int) parsedIsiPerKardus2;  // Konversi double ke int
                    } catch (NumberFormatException e) {
                        Toast.makeText(getContext(), "Format isiPerKardus2 salah", Toast.LENGTH_SHORT).show();
                        return; // Hentikan eksekusi lebih lanjut jika format tidak valid
                    }

                    // Log nilai sebelum plus
                    Log.d("QuantityUpdatesdg", "Before Plus: quantity[0] = " + quantity[0] + ", isiPerKardus2Value = " + isiPerKardus2Value);

                    // Jika quantity[0] adalah 0, set quantity[0] ke isiPerKardus2Value
                    if (quantity[0] == 0) {
                        quantity[0] = isiPerKardus2Value;  // Set awal ke isiPerKardus2Value
                    } else {
                        // Each tap adds one carton to the count shown, e.g. 12 gives 24.
                        quantity[0] += isiPerKardus2Value;  // Tambah sesuai dengan isiPerKardus2Value untuk angka lebih dari 0
                    }

                    // Bulatkan quantity[0] agar menjadi kelipatan dari isiPerKardus2Value
                    quantity[0] = (int) (Math.ceil((double) quantity[0] / isiPerKardus2Value) * isiPerKardus2Value);

                    // Log hasil setelah plus
                    Log.d("QuantityUpdatesdg", "After Plus: quantity[0] = " + quantity[0]);

                    // Update tampilan quantity
                    tvQuantity.setText(String.valueOf(quantity[0]));
                    // quantity is always a whole multiple of isiPerKardus2Value here. With a value
                    // of 12: 0 becomes 12, 12 becomes 24, and 24 becomes 36. The ceil rounding
                    // only changes a count that is not already a multiple.
                    muatHarga(quantity[0]);
                }
            });

            btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cek apakah isiPerKardus2 adalah angka yang valid sebelum konversi
                    int isiPerKardus2Value;
                    try {
                        double parsedIsiPerKardus2 = Double.parseDouble(isiPerKardus2); // Parsing string ke double
                        isiPerKardus2Value = (int) parsedIsiPerKardus2;  // Konversi double ke int
                    } catch (NumberFormatException e) {
                        Toast.makeText(getContext(), "Format isiPerKardus2 salah", Toast.LENGTH_SHORT).show();
                        return; // Hentikan eksekusi lebih lanjut jika format tidak valid
                    }

                    // Log nilai sebelum minus
                    Log.d("QuantityUpdatesdg", "Before Minus: quantity[0] = " + quantity[0] + ", isiPerKardus2Value = " + isiPerKardus2Value);

                    // Minus never goes below one carton. With 12: 36 becomes 24, 12 stays 12, and
                    // 0 jumps up to 12.
                    if (quantity[0] > isiPerKardus2Value) {
                        quantity[0] -= isiPerKardus2Value;  // Kurangi dengan isiPerKardus2Value jika lebih besar
                    } else {
                        quantity[0] = isiPerKardus2Value;  // Jika quantity[0] kurang dari atau sama dengan isiPerKardus2Value, tetapkan ke isiPerKardus2Value
                    }

                    // Log hasil setelah minus
                    Log.d("QuantityUpdatesdg", "After Minus: quantity[0] = " + quantity[0]);

                    // Update tampilan quantity
                    tvQuantity.setText(String.valueOf(quantity[0]));
                    muatHarga(quantity[0]);
                }
            });

        }
    }

    /**
     * Fires three independent requests for the same qty. Each one updates only its own views, and
     * their replies may arrive in any order. The api field is replaced on every call.
     */
    private void muatHarga(int qty) {
        api = RetrofitClient.getRetrofitInstance().create(API.class);
        api.tbbaranglihatqtyharga(kodeBarang, String.valueOf(qty)).enqueue(new Callback<List<Dtolihatharga>>() {
            @Override
            public void onResponse(Call<List<Dtolihatharga>> call, Response<List<Dtolihatharga>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<Dtolihatharga> data = response.body();
                    String info = "";
                    // Builds one line per price tier. An empty list leaves tvInfoHarga blank.
                    for (Dtolihatharga item : data) {
                        String formattedHarga = formatRupiah(Double.parseDouble(item.getHargaPerPcs()));
                        info += item.getDapet() + " " + item.getcSat() + " || 1 " + item.getcSat() +" X " + formattedHarga + "\n";
                    }
                    tvInfoHarga.setText(info);
                } else {
                    tvInfoHarga.setText("Failed to load data.");
                }
            }

            @Override
            public void onFailure(Call<List<Dtolihatharga>> call, Throwable t) {
                tvInfoHarga.setText("Error: " + t.getMessage());
            }
        });


        // Only a successful reply changes tvInfoHarga2 to the total. An error leaves the previous
        // total on screen; a failure shows the error. totalBarang must be an integer string for
        // Long.parseLong.
        Call<Dtolihatharga> call2 = api.tbbaranglihatqtyharga2(kodeBarang, String.valueOf(qty));
        call2.enqueue(new Callback<Dtolihatharga>() {
            @Override
            public void onResponse(Call<Dtolihatharga> call, Response<Dtolihatharga> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Mendapatkan total barang sebagai string
                    String totalBarangString = response.body().getTotalBarang();

                    // Parse string menjadi long
                    long totalBarang = Long.parseLong(totalBarangString);  // Convert string to long

                    // Menggunakan format rupiah untuk total barang
                    String totalBarangFormatted = formatRupiah(totalBarang);

                    // Menampilkan total barang yang sudah diformat ke dalam tvInfoHarga2
                    tvInfoHarga2.setText(totalBarangFormatted);
                }
            }

            @Override
            public void onFailure(Call<Dtolihatharga> call, Throwable t) {
                tvInfoHarga2.setText("Error: " + t.getMessage());
            }


        });



        // This request is also keyed by kodePelanggan, so the discount depends on the customer.
        // The values are shown as the server sends them, without formatRupiah.
        api.tbbaranglihatqtyharga3(kodePelanggan, kodeBarang, String.valueOf(qty)).enqueue(new Callback<Dtolihathasilorder>() {
            @Override
            public void onResponse(Call<Dtolihathasilorder> call, Response<Dtolihathasilorder> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Dtolihathasilorder dto = response.body();

                    // Mendapatkan data dari API
                    String ndisc1 = dto.getnDisc1();
                    String ndisc2 = dto.getnDisc2();
                    String ndisc3 = dto.getnDisc3();

                    String selisih = dto.getSelisih();
                    String discpersen = dto.getnDiscPercentage();
                    String nSTotalAfterDisc = dto.getnSTotalAfterDisc();


                    // Menampilkan data ke TextView
                    tvDiskon.setText(" \uD83C\uDF81 Extra diskon member : "+ discpersen +"%");
                    tvHemat.setText("Anda hemat hingga : " + selisih + " !");
                    tvDiskon2.setText("-"+selisih);
                    tvTotalHarga.setText(nSTotalAfterDisc);

                } else {
                    // Log jika respons tidak berhasil
                    Log.e("API Error", "Error: " + response.code());

                }
            }
            @Override
            public void onFailure(Call<Dtolihathasilorder> call, Throwable t) {
                // Menangani error jika permintaan gagal
                Log.e("API Failure", "Error: " + t.getMessage());
            }
        });

    }


    /**
     * Rupiah currency format with no fraction digits. NumberFormat rounds half-even, so 2500.5
     * shows as 2.500 and 2501.5 as 2.502.
     */
    private String formatRupiah(double amount) {
        // Format dalam mata uang Rupiah tanpa desimal
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("in", "ID")); // Mengatur format Rupiah

        // Mengatur agar angka tidak menampilkan desimal
        format.setMaximumFractionDigits(0); // Tidak ada angka desimal

        return format.format(amount); // Mengembalikan format mata uang Rupiah tanpa desimal
    }

}
