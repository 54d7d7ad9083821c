/*
 * Builds the account screen from the locally stored user rows, polls the server for the member's
 * point total, and styles the member card from the membership type the server returns.
 * onCreateView reads the SQLite cursor first, because the barcode, the point poll and the redeem
 * check all use kodePelanggan, and the membership request uses email, both of which come from that
 * cursor. A main-thread Handler re-runs the point request every five seconds until onDestroyView
 * removes the runnable. The redeem card gets its click handler only after a successful point
 * response, and that handler compares the latest total against an npoint value fetched again on
 * every tap before opening reedemkode.
 */
package com.syderel.kkb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Account2Fragment extends Fragment {

    /**
     * Shows the CODE_128 barcode built from kodePelanggan.
     */
    private ImageView imageView;
    /**
     * gambarMember and cardView are restyled by updateCardViewColor once the membership response
     * arrives.
     */
    private ImageView gambarMember;
    private CardView cardView;

    private API api;

    /**
     * Kept as fields so that onDestroyView can cancel the self-rescheduling poll.
     */
    private Handler handler;
    private Runnable runnable;


    private String nama;
    /**
     * Filled from the last row the cursor returns, and left null if the table has no rows.
     */
    private String username, email, noHp, tglLahir, jenisKelamin, alamat, kota, kodePelanggan, totalPoin;
    private TextView textViewHiUser;

    /**
     * npoint is overwritten by each redeem response and read only within that response.
     */
    private TextView initekslokasi, initekstelpon;   private String npoint;


    TextView textView3;
    /**
     * pointku shows totalPoin. In the default card style it turns black together with textView3.
     */
    TextView pointku;
    private static final String PREF_NAME = "login_pref";
    private static final String KEY_EMAIL = "email";
    private TextView greetingTextView;

    private DatabaseHelper databaseHelper;

    public Account2Fragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account2, container, false);
        // The callbacks below capture this local instance, and a new one is built every time the
        // view is created.
        API api = RetrofitClient.getRetrofitInstance().create(API.class);

        imageView = view.findViewById(R.id.imageView2);
        textView3 = view.findViewById(R.id.textView3);
        pointku = view.findViewById(R.id.textView4);
        gambarMember = view.findViewById(R.id.myImageViewku);
        cardView = view.findViewById(R.id.kartu1);
        CardView card_daftaralamat = view.findViewById(R.id.card_daftaralamat);
        CardView card_about = view.findViewById(R.id.card_about);
        CardView card_logout = view.findViewById(R.id.card_logout);
        CardView cardRedeem = view.findViewById(R.id.card_redeem);
        textViewHiUser = view.findViewById(R.id.textViewHiUser);
        initekslokasi = view.findViewById(R.id.initekslokasi);  // Inisialisasi TextView untuk lokasi
        initekstelpon = view.findViewById(R.id.initekstelpon); // Inisialisasi TextView untuk nomor telepon

        // Menampilkan data dari database lokal
        DatabaseHelper dbHelper = new DatabaseHelper(getContext());
        Cursor cursor = dbHelper.getAllUsers();

        // moveToFirst returns false on an empty result, so the loop is skipped and every user
        // field keeps its previous value.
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

            // Each row overwrites the same fields and rewrites the same views, so the screen ends
            // up showing the last row.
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

                // Mengambil hanya nama pertama
                int indexSpasiPertama = nama.indexOf(' ');
                // For the name "ab cd", indexOf returns 2 and the greeting becomes "Hello, ab!". A
                // name with no space is used whole.
                String namaPertama = (indexSpasiPertama != -1) ? nama.substring(0, indexSpasiPertama) : nama;

                // Mengatur teks pesan
                String teksPesan = "Hello, " + namaPertama;
                textViewHiUser.setText(teksPesan + "!");

                initekslokasi.setText(alamat);
                initekstelpon.setText(noHp);

                // Mengambil inisial dari nama
                String[] nameParts = nama.trim().split(" +");
                String initials = "";
                if (!nameParts[0].isEmpty()) {
                    initials += nameParts[0].substring(0, 1).toUpperCase();  // Inisial huruf pertama
                }
                if (nameParts.length > 1) {
                    initials += nameParts[nameParts.length - 1].substring(0, 1).toUpperCase();  // Inisial huruf terakhir
                }

                // Mengatur TextView dengan inisial
                TextView textViewCenter = view.findViewById(R.id.textViewCenter);
                textViewCenter.setText(initials);

            } while (cursor.moveToNext());
        }
        // The cursor is closed before its helper, and both are closed only after every row has
        // been read.
        if (cursor != null) cursor.close();
        dbHelper.close();
        // Runs after the loop, so the barcode encodes the last row's kodePelanggan.
        imageView.setImageBitmap(createBarcode(kodePelanggan));

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action on card click if needed
            }
        });

        card_daftaralamat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), changeprofile.class);
                startActivity(intent);
            }
        });

        card_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyFragment privacyDialog = new privacyFragment();
                privacyDialog.show(getParentFragmentManager(), "PrivacyPolicyDialog");
            }
        });

        card_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hapus semua data dari database SQLite
                DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
                // Clears the locally stored account rows, so the next time this screen is built
                // the cursor is empty.
                databaseHelper.deleteAllDtoakun();

                // Hapus SharedPreferences
                SharedPreferences sharedPreferences = getContext().getSharedPreferences("login_pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("email");
                editor.apply();

                // Navigasi ke halaman MainActivity
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                // Finishing the host activity keeps Back from returning to this screen after
                // logout.
                getActivity().finish();
            }
        });

        // Bound to the main looper, so run() and the view updates it triggers execute on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                // Each tick enqueues a new request without waiting for the previous one, so a slow
                // response can arrive after later requests were sent.
                api.getPoint(kodePelanggan).enqueue(new Callback<Dtopoin>() {
                    @Override
                    public void onResponse(Call<Dtopoin> call, Response<Dtopoin> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            Dtopoin dtopoin = response.body();
                            totalPoin = dtopoin.getTotalpoin();
                            pointku.setText(totalPoin);

                            // Set again on each successful poll, replacing the previous listener.
                            // Until the first success, tapping the redeem card does nothing.
                            cardRedeem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    api.reedem(kodePelanggan).enqueue(new Callback<Dtoreedem>() {
                                        @Override
                                        public void onResponse(Call<Dtoreedem> call, Response<Dtoreedem> response) {
                                            if (response.isSuccessful() && response.body() != null) {
                                                Dtoreedem dtoreedem = response.body();
                                                npoint = dtoreedem.getNpoint();

                                                if (totalPoin != null && !totalPoin.isEmpty() && npoint != null && !npoint.isEmpty()) {
                                                    // Only totalPoin has its dots stripped: "1.250"
                                                    // becomes 1250. npoint must already be plain digits,
                                                    // or parseInt throws and the format toast is shown.
                                                    String cleanedTotalPoin = totalPoin.replace(".", "");
                                                    try {
                                                        int totalPoinInt = Integer.parseInt(cleanedTotalPoin);
                                                        int npointInt = Integer.parseInt(npoint);

                                                        // Equal values pass: a total of 1000 against an
                                                        // npoint of 1000 opens reedemkode.
                                                        if (totalPoinInt >= npointInt) {
                                                            Intent intent = new Intent(requireContext(), reedemkode.class);
                                                            startActivity(intent);
                                                        } else {
                                                            Toast.makeText(requireContext(), "Saldo Anda tidak mencukupi", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (NumberFormatException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(requireContext(), "Format angka tidak valid", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(requireContext(), "Data poin tidak tersedia saat ini", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Log.e("APIResponse", "Failed to get reedem data from API: " + response.message());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<Dtoreedem> call, Throwable t) {
                                            Log.e("APIResponse", "API call failed for reedem: " + t.getMessage());
                                        }
                                    });
                                }
                            });

                        } else {
                            Log.e("APIResponse", "Failed to get point data from API: " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<Dtopoin> call, Throwable t) {
                        Log.e("APIResponse", "API call failed for getPoint: " + t.getMessage());
                    }
                });

                // Rescheduled right after the request is enqueued, whatever its outcome, so the
                // interval is measured from when each request is sent.
                handler.postDelayed(this, 5000);  // Re-run every 5 seconds
            }
        };
        // post runs the first tick at once instead of after the first five-second delay.
        handler.post(runnable);

        // Uses the email read from the last cursor row.
        api.jenismember(email).enqueue(new Callback<Dtojenismember>() {
            @Override
            public void onResponse(Call<Dtojenismember> call, Response<Dtojenismember> response) {
                if (response.isSuccessful()) {
                    Dtojenismember data = response.body();
                    if (data != null) {
                        updateCardViewColor(data.getcJenisMember());
                    } else {
                        Toast.makeText(getActivity(), "Data kosong.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Respons gagal: " + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Dtojenismember> call, Throwable t) {
                // Kegagalan permintaan diabaikan
            }
        });

        return view;
    }

    /**
     * Encodes the data as CODE_128 at 600x300, then copies the result onto a new ARGB_8888 bitmap.
     * If the encoder throws a WriterException, the new bitmap is never created, null is returned,
     * and setImageBitmap(null) clears the view.
     */
    private Bitmap createBarcode(String data) {
        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
        Bitmap bitmap = null;
        try {
            Bitmap tempBitmap = barcodeEncoder.encodeBitmap(data, BarcodeFormat.CODE_128, 600, 300);
            bitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawBitmap(tempBitmap, 0, 0, null);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Matches exact upper-case strings. GOLD swaps only the image, so the card keeps whatever
     * colour it already had. Any other value leaves the image alone, turns both point texts black
     * and sets a white card.
     */
    private void updateCardViewColor(String jenisMember) {
        String hitam = "#000000";
        switch (jenisMember) {
            case "PLATINUM":
                gambarMember.setBackgroundResource(R.drawable.memberplatinum);
                cardView.setCardBackgroundColor(Color.parseColor("#0000FF"));
                break;
            case "DIAMOND":
                gambarMember.setBackgroundResource(R.drawable.membersdiamond);
                cardView.setCardBackgroundColor(Color.parseColor("#1E90FF"));
                break;
            case "GOLD":
                gambarMember.setBackgroundResource(R.drawable.membergold);
                break;
            case "SILVER":
                gambarMember.setBackgroundResource(R.drawable.membersilver);
                cardView.setCardBackgroundColor(Color.parseColor("#d9d9d9"));
                break;
            default:
                pointku.setTextColor(Color.parseColor(hitam));
                textView3.setTextColor(Color.parseColor(hitam));

                cardView.setCardBackgroundColor(Color.WHITE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the runnable stops the five-second loop. Requests that were already enqueued
        // still run, and their callbacks still fire.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
