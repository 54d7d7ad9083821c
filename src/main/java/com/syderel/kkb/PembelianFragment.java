/*
 * Shows the signed-in customer's shopping cart and turns it into an order. onCreateView reads the
 * customer code from the local user table, wires the checkout card, the bulk-delete text and a
 * hidden order card, then calls muatData, which sends three independent Retrofit requests for the
 * savings line, the item list and the price total. Quantity changes and deletes go to the server
 * first and then call muatData again, so the screen is rebuilt from the server's reply rather than
 * edited locally. Checkout fetches the customer's payment type and branches into cash or term
 * dialogs that collect a note before the order is posted.
 */
package com.syderel.kkb;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment with no arguments: everything it needs comes from the local database and the server
 * once the view is created.
 */
public class PembelianFragment extends Fragment {

    /**
     * Retrofit service built in onCreateView; muatData and every click handler depend on it, so
     * muatData must not run before onCreateView.
     */
    private API api;
    /**
     * PriceText gets the raw total string from the server, TotalText the formatted savings line,
     * and barangmilikText the item count; all three are written from network callbacks.
     */
    private TextView PriceText,TotalText,barangmilikText;
    private RecyclerView keranjangRecyclerView;
    private Adapterkeranjang adapterkeranjang;
    /**
     * Replaced wholesale by each successful cart load, and the same list object is handed to the
     * adapter, so adapter positions index straight into it.
     */
    private List<DtoKeranjang> keranjangList = new ArrayList<>();
    private CheckBox selectAllCheckBox;
    private TextView hapusSemuaText;
    /**
     * Filled from the local user table in onCreateView. kodePelanggan keys every cart, savings,
     * total and order request; if the table has no rows it stays null and is passed to the server
     * as is.
     */
    private String kodePelanggan,username,email,nama,noHp,tglLahir,jenisKelamin,alamat,kota;

    /**
     * Builds the view, loads the stored customer profile, attaches all click handlers and then
     * starts the first data load. The profile read happens before any listener can fire, so
     * kodePelanggan is set by the time a user taps anything.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pembelian, container, false);

        // One service instance per view creation, shared by every callback below through the
        // field.
        api = RetrofitClient.getRetrofitInstance().create(API.class);

        PriceText = view.findViewById(R.id.PriceText);
        TotalText = view.findViewById(R.id.TotalText);
        barangmilikText = view.findViewById(R.id.barangmilikText);

        // Initialize RecyclerView
       keranjangRecyclerView = view.findViewById(R.id.keranjangRecyclerView);
        // Items are shown one per row in a vertical list; the adapter itself is attached only
        // after the first cart reply arrives.
        keranjangRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The checkbox toggles every row and the text next to it deletes the checked rows; neither
        // does anything useful until muatData has created the adapter.
        selectAllCheckBox = view.findViewById(R.id.checkbox);
        hapusSemuaText = view.findViewById(R.id.valueText);

        // The profile is read synchronously on the main thread, and the cursor and helper are both
        // closed before the method continues.
        DatabaseHelper dbHelper = new DatabaseHelper(getContext());
        Cursor cursor = dbHelper.getAllUsers();
        // The loop walks every row and overwrites the fields each time, so if the table holds
        // several users the last row's values are the ones kept.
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

            // getColumnIndex returns -1 for a missing column, so each column name here must exist
            // in the table returned by getAllUsers.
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
        // Closed outside the if so an empty cursor (moveToFirst false) is still released.
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();



        // Starts hidden with GONE; its listener only opens the order screen and runs only if some
        // other code makes the card visible.
        CardView keranjangCardView22 = view.findViewById(R.id.keranjangCardView22);
        keranjangCardView22.setVisibility(View.GONE);
        keranjangCardView22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), order.class);
                    startActivity(intent);

            }
        });



        // Checkout entry point. The tap first asks the server for the customer's account record,
        // because the payment type, city, term days and extra discount sent with the order all
        // come from that reply rather than from the local profile.
        CardView keranjangCardView = view.findViewById(R.id.keranjangCardView);
        keranjangCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asynchronous: the dialogs below open inside the callback, on whatever screen
                // state exists when the reply arrives.
                api.ambildatamemberjeniscust(kodePelanggan).enqueue(new Callback<DtoAkunorang>() {
                    @Override
                    public void onResponse(Call<DtoAkunorang> call, Response<DtoAkunorang> response) {
                        // Only a 2xx reply reaches the branching; any other status is just logged
                        // at the else branch and the user sees nothing.
                        if (response.isSuccessful()) {
                            DtoAkunorang data = response.body();
                            String nama = data.getCnama();
                            String email = data.getCemail();
                            String nohp = data.getCnohp();
                            String dtgllahir = data.getDtgllahir();
                            String ckelamin = data.getCkelamin();
                            String calamat = data.getCalamat();
                            String ckota = data.getCkota();
                            String ckodecust = data.getCkodecust();
                            String carea = data.getCarea();
                            String ckodepl = data.getCkodepl();
                            String ckddl = data.getCkddl();
                            String cjnsbyr = data.getCjnsbyr();
                            String nhrtermin = data.getNhrtermin();
                            String ndisccash = data.getNdisccash();
                            String ckode = data.getCkode();
                            String ndiscextra = data.getNdiscextra();

                            // Payment type "C" goes straight to the note dialog and sends the
                            // order with term "0" and type "C"; "T" first lets the user choose
                            // cash or term; any other value only logs.
                            if (cjnsbyr.equals("C")) {

                                LinearLayout layout = new LinearLayout(getContext());
                                layout.setOrientation(LinearLayout.VERTICAL);
                                // Padding is in raw pixels, not dp, so the inset looks different
                                // on screens of different density.
                                int paddingInPixels = 50;
                                layout.setPadding(paddingInPixels,0, paddingInPixels, 10);

                                EditText input = new EditText(getContext());
                                input.setHint("Masukkan keterangan");
                                // Multi-line text with 3 visible lines, growing to at most 5
                                // before it scrolls; the 50-character cap is enforced separately
                                // by the filter below.
                                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                input.setLines(3);
                                input.setMaxLines(5);

                                // Live counter shown under the field, starting at "0/50" and
                                // updated by the watcher on every edit.
                                TextView charCountView = new TextView(getContext());
                                charCountView.setText("0/50");
                                charCountView.setPadding(0, 0, 0, 0);
                                charCountView.setTextSize(14);

                                // Rebuilds the text as it would look after the edit: the part
                                // before dstart, the incoming slice, and the part after dend.
                                // Replacing a selection is handled because dstart to dend is
                                // dropped from the old text.
                                InputFilter charLimitFilter = (source, start, end, dest, dstart, dend) -> {
                                    String newText = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                                    // Rejects the whole edit rather than trimming it. With 45
                                    // characters present, pasting 10 gives 55, so nothing is
                                    // inserted; typing one character at 49 gives 50 and is
                                    // accepted.
                                    if (newText.length() > 50) {
                                        return "";
                                    }
                                    // Returning null tells the framework to keep the source text
                                    // unchanged.
                                    return null;
                                };
                                // setFilters replaces any filters already on the field, so this is
                                // the only filter the field has.
                                input.setFilters(new InputFilter[]{charLimitFilter});

                                // Only onTextChanged does work; the other two methods are required
                                // by the interface and left empty.
                                input.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                        // Uses the full current text length, not the count
                                        // argument, so pasting, deleting and replacing all show
                                        // the right total.
                                        int charCount = charSequence.length();
                                        charCountView.setText(charCount + "/50");
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                    }
                                });

                                layout.addView(input);
                                layout.addView(charCountView);

                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setTitle("Keterangan");
                                builder.setView(layout);

                                // The note is trimmed before sending, so a note of only spaces is
                                // sent as an empty string.
                                builder.setPositiveButton("Lanjutkan", (dialog, which) -> {
                                    String keterangan = input.getText().toString().trim();
                                    // A cash order carries zero term days.
                                    String nterm = "0";

                                    // Sends the stored customer code, the note, the term, and the
                                    // city, payment type and extra discount copied from the
                                    // account reply above.
                                    api.order(kodePelanggan,keterangan,nterm,ckota,cjnsbyr,ndiscextra).enqueue(new Callback<Dtorespon>() {
                                        @Override
                                        public void onResponse(Call<Dtorespon> call, Response<Dtorespon> response) {
                                            // The user may have left the cart before the order reply came.
                                            if (getActivity() == null) return;
                                            // On success the order screen is opened and the host
                                            // activity finished, so the cart is not left on the
                                            // back stack; on failure the user stays on the cart.
                                            if (response.isSuccessful()) {
                                                Intent intent = new Intent(getActivity(), order.class);
                                                startActivity(intent);
                                                // startActivity comes first so the new screen is
                                                // launched before the current activity is finished.
                                                getActivity().finish();
                                            } else {

                                                // Any non-2xx reply shows the same message as a
                                                // network failure; only the log tells the two apart.
                                                Log.e("API Failure", "Failed response: " + response.message());
                                                Toast.makeText(getActivity(), "Barang yang anda inputkan Tidak ada", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<Dtorespon> call, Throwable t) {
                                            // Checked before the log and toast because the
                                            // callback may run after the fragment has been
                                            // detached.
                                            if (getActivity() == null) return;
                                            Log.e("API Failure", "Request failed: " + t.getMessage());
                                            Toast.makeText(getActivity(), "Barang yang anda inputkan Tidak ada", Toast.LENGTH_SHORT).show();

                                        }
                                    });
                                });
                                // Cancelling only closes the dialog; no order request is made and
                                // the note is discarded.
                                builder.setNegativeButton("Batal", (dialog, which) -> {
                                    dialog.dismiss();
                                });
                                builder.show();

                            } else {
                                // Null-safe comparison, unlike the "C" check above, which calls
                                // equals on the value itself.
                                if ("T".equals(cjnsbyr)) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                    builder.setTitle("Pilih metode pembayaran");

                                    // setItems reports the tapped index, so 0 means Cash and 1
                                    // means Termin; the order of this array must match the
                                    // branches below.
                                    String[] options = {"Cash", "Termin"};

                                    // Tapping an item dismisses the chooser, then opens a second
                                    // dialog for the note.
                                    builder.setItems(options, (dialog, which) -> {
                                        // A term-eligible customer paying cash: builds the same
                                        // note dialog as the "C" path, with its own copies of the
                                        // field, counter and filter.
                                        if (which == 0) {
                                            LinearLayout layout = new LinearLayout(getContext());
                                            layout.setOrientation(LinearLayout.VERTICAL);
                                            int paddingInPixels = 50;
                                            layout.setPadding(paddingInPixels, 0, paddingInPixels, 10);

                                            EditText input = new EditText(getContext());
                                            input.setHint("Masukkan keterangan");
                                            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                            input.setLines(3);
                                            input.setMaxLines(5);

                                            TextView charCountView = new TextView(getContext());
                                            charCountView.setText("0/50");
                                            charCountView.setPadding(0, 0, 0, 0);
                                            charCountView.setTextSize(14);

                                            InputFilter charLimitFilter = (source, start, end, dest, dstart, dend) -> {
                                                String newText = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                                                if (newText.length() > 50) {
                                                    return "";
                                                }
                                                return null;
                                            };
                                            input.setFilters(new InputFilter[]{charLimitFilter});

                                            input.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                }

                                                @Override
                                                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                                    int charCount = charSequence.length();
                                                    charCountView.setText(charCount + "/50");
                                                }

                                                @Override
                                                public void afterTextChanged(Editable editable) {
                                                }
                                            });

                                            layout.addView(input);
                                            layout.addView(charCountView);

                                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
                                            builder1.setTitle("Keterangan");
                                            builder1.setView(layout);

                                            builder1.setPositiveButton("Lanjutkan", (dialog1, which1) -> {
                                                String keterangan = input.getText().toString().trim();
                                                String nterm = "0";
                                                // Overrides the account's "T" with "C" so the server
                                                // records this order as cash, with zero term days.
                                                String jenisPembayaranku = "C";

                                                // Same request as the direct cash path except that
                                                // the payment type is the local "C", not the account
                                                // value.
                                                api.order(kodePelanggan,keterangan,nterm,ckota,jenisPembayaranku,ndiscextra).enqueue(new Callback<Dtorespon>() {
                                                    @Override
                                                    public void onResponse(Call<Dtorespon> call, Response<Dtorespon> response) {
                                                        if (getActivity() == null) return;
                                                        if (response.isSuccessful()) {
                                                            Intent intent = new Intent(getActivity(), order.class);
                                                            startActivity(intent);
                                                            getActivity().finish();
                                                        } else {
                                                            Log.e("API Failure", "Failed response: " + response.message());
                                                            Toast.makeText(getActivity(), "Barang yang anda inputkan Tidak ada", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<Dtorespon> call, Throwable t) {
                                                        if (getActivity() == null) return;
                                                        Log.e("API Failure", "Request failed: " + t.getMessage());
                                                        Toast.makeText(getActivity(), "Barang yang anda inputkan Tidak ada", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            });
                                            builder1.setNegativeButton("Batal", (dialog1, which1) -> {
                                                dialog1.dismiss();
                                            });
                                            builder1.show();

                                        } else if (which == 1) {

                                            // Term payment: the note dialog is built again, but
                                            // the order carries the account's term days and its
                                            // own payment type, "T".
                                            LinearLayout layout = new LinearLayout(getContext());
                                            layout.setOrientation(LinearLayout.VERTICAL);
                                            int paddingInPixels = 50;
                                            layout.setPadding(paddingInPixels, 0, paddingInPixels, 10);

                                            EditText input = new EditText(getContext());
                                            input.setHint("Masukkan keterangan");
                                            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                            input.setLines(3);
                                            input.setMaxLines(5);

                                            TextView charCountView = new TextView(getContext());
                                            charCountView.setText("0/50");
                                            charCountView.setPadding(0, 0, 0, 0);
                                            charCountView.setTextSize(14);

                                            // Same whole-edit rejection as the other two dialogs:
                                            // any edit that would make the note longer than 50
                                            // characters is dropped entirely.
                                            InputFilter charLimitFilter = (source, start, end, dest, dstart, dend) -> {
                                                String newText = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                                                if (newText.length() > 50) {
                                                    return "";
                                                }
                                                return null;
                                            };
                                            input.setFilters(new InputFilter[]{charLimitFilter});

                                            input.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                }

                                                @Override
                                                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                                    int charCount = charSequence.length();
                                                    charCountView.setText(charCount + "/50");
                                                }

                                                @Override
                                                public void afterTextChanged(Editable editable) {
                                                }
                                            });

                                            layout.addView(input);
                                            layout.addView(charCountView);

                                            AlertDialog.Builder builder2 = new AlertDialog.Builder(getContext());
                                            builder2.setTitle("Keterangan");
                                            builder2.setView(layout);

                                            builder2.setPositiveButton("Lanjutkan", (dialog2, which2) -> {
                                                // No term literal is set here; the term days come
                                                // from the account reply captured above.
                                                String keterangan = input.getText().toString().trim();


                                                // Sends nhrtermin as the term and cjnsbyr, which is
                                                // "T" in this branch, as the payment type.
                                                api.order(kodePelanggan,keterangan,nhrtermin,ckota,cjnsbyr,ndiscextra).enqueue(new Callback<Dtorespon>() {
                                                    @Override
                                                    public void onResponse(Call<Dtorespon> call, Response<Dtorespon> response) {
                                                        if (getActivity() == null) return;
                                                        if (response.isSuccessful()) {
                                                            Intent intent = new Intent(getActivity(), order.class);
                                                            startActivity(intent);
                                                            getActivity().finish();
                                                        } else {
                                                            Log.e("API Failure", "Failed response: " + response.message());
                                                            Toast.makeText(getActivity(), "Barang yang anda inputkan Tidak ada", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<Dtorespon> call, Throwable t) {
                                                        if (getActivity() == null) return;
                                                        Log.e("API Failure", "Request failed: " + t.getMessage());
                                                        Toast.makeText(getActivity(), "Barang yang anda inputkan Tidak ada", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            });
                                            builder2.setNegativeButton("Batal", (dialog2, which2) -> {
                                                dialog2.dismiss();
                                            });
                                            builder2.show();

                                        }
                                    });
                                    // Cancelling the chooser places no order; neither sub-dialog
                                    // is opened.
                                    builder.setNegativeButton("Batal", (dialog, which) -> {
                                        dialog.dismiss();
                                    });
                                    builder.show();
                                } else {
                                    // Unknown payment types end silently for the user; only this
                                    // debug log shows it.
                                    Log.d("API Response", "Jenis Pembayaran tidak dikenal");
                                }
                            }
                        } else {
                            // Non-2xx reply from the account lookup: checkout does not continue.
                            Log.e("API Error", "Response tidak sukses: " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<DtoAkunorang> call, Throwable t) {
                        // Guarded because the fragment may be detached by the time the request
                        // fails.
                        if (getContext() != null) Toast.makeText(getContext(), "Gagal terhubung ke server", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // Bulk delete of checked rows. It does nothing until the first cart load has created the
        // adapter, and warns when nothing is checked.
        hapusSemuaText.setOnClickListener(v -> {
            // The adapter is null until the first successful cart reply, so taps before that are
            // ignored.
            if (adapterkeranjang == null) {
                return;
            }

            // The checked rows are taken from the adapter's own state, not from keranjangList.
            List<DtoKeranjang> selectedItems = adapterkeranjang.getCheckedItems();
            if (selectedItems.isEmpty()) {
                Toast.makeText(getContext(), "Tidak ada item yang dicentang", Toast.LENGTH_SHORT).show();
                return;
            }

            // Gabungkan nama barang untuk ditampilkan di pesan
            StringBuilder codesToDelete = new StringBuilder();
            // Only the item name is used to build the message; the other values read in this loop
            // are read again in the confirm handler.
            for (DtoKeranjang item : selectedItems) {
                String idku = item.getID();
                String noID = item.getcNoID();
                String kodeMember = item.getcKodeMember();
                String namabarang = item.getcNamaBrg();
                codesToDelete.append("Nama Barang : ").append(namabarang).append("\n");
            }

            // The confirmation lists one "Nama Barang : name" line per checked item, so three
            // checked rows give three lines under the question.
            new AlertDialog.Builder(getContext())
                    .setTitle("Konfirmasi Hapus")
                    .setMessage("Apakah Anda yakin ingin menghapus item-item ini?\n\n" + codesToDelete.toString())
                    .setPositiveButton("Ya", (dialog, which) -> {

                        // One delete request per item, sent without waiting for the previous one,
                        // so the server may receive them in any order.
                        for (DtoKeranjang item : selectedItems) {
                            String idku = item.getID();
                            String noID = item.getcNoID();
                            String kodeMember = item.getcKodeMember();

                            Log.d("HAPUS_SEMUA", "Hapus item: " + noID);

                            // Each item is identified to the server by its ID, its row number and
                            // the member code stored on the item itself.
                            api.hapuskeranjangsemua(idku,noID, kodeMember).enqueue(new retrofit2.Callback<Dtorespon>() {
                                @Override
                                public void onResponse(Call<Dtorespon> call, Response<Dtorespon> response) {
                                    // onResponse runs for any HTTP reply, including error
                                    // statuses, so this log and the reload happen whatever status
                                    // the server returns. With three items deleted, muatData runs
                                    // three times.
                                    Log.d("HAPUS_API", "Berhasil hapus: " + noID);
                                    muatData(); // Refresh daftar
                                }

                                @Override
                                public void onFailure(Call<Dtorespon> call, Throwable t) {
                                    Log.e("HAPUS_API", "Gagal hapus: " + noID + " - " + t.getMessage());
                                }
                            });
                        }

                    })
                    .setNegativeButton("Tidak", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        });

        // First load; after this, muatData runs again only from quantity and delete callbacks.
        muatData();
        return view;
    }

    /**
     * Refreshes the whole screen by sending three requests at once: savings, item list and price
     * total. They are not chained, so the three views may update in any order and each keeps its
     * old value if its own request fails.
     */
    private void muatData() {
        // Fetch data from the API for the total selisih
        api.keranjangdiskon(kodePelanggan).enqueue(new Callback<DtoKeranjangdiskon>() {
            @Override
            public void onResponse(Call<DtoKeranjangdiskon> call, Response<DtoKeranjangdiskon> response) {
                // A missing body or non-2xx status falls through to the same fallback text as a
                // parse error or network failure.
                if (response.isSuccessful() && response.body() != null) {
                    // Arrives as a string and is parsed here. Long.parseLong throws
                    // NumberFormatException for null, decimals or blanks, so "1500.5" or a null
                    // value both reach the fallback text.
                    String totalSelisihString = response.body().getTotalSelisih();
                    try {
                        // Whole rupiah only: 15000 parses to 15000 and is passed to
                        // formatCurrency.
                        long totalSelisih = Long.parseLong(totalSelisihString); // Try parsing the string as long
                        String formattedTotalSelisih = "Anda hemat hingga " + formatCurrency(totalSelisih);
                        TotalText.setText(formattedTotalSelisih); // Update the TotalText view with the fetched value
                    } catch (NumberFormatException e) {
                        Log.e("Parse Error", "Failed to parse TotalSelisih to long: " + e.getMessage());
                        // Fallback is a fixed string whose layout differs from the formatted
                        // success text, which has no colon.
                        TotalText.setText("Anda hemat hingga : Rp. 0"); // Fallback to default value
                    }
                } else {
                    Log.e("API Error", "Response not successful or body is null");
                    TotalText.setText("Anda hemat hingga : Rp. 0"); // Fallback to default value
                }
            }

            @Override
            public void onFailure(Call<DtoKeranjangdiskon> call, Throwable t) {
                Log.e("API Error", "Request failed: " + t.getMessage());
                // Network failures show the same zero savings as a bad value, so a zero on screen
                // does not prove there were no savings.
                TotalText.setText("Anda hemat hingga : Rp. 0"); // Fallback to default value
            }
        });

        // The cart list request. Each success builds a new adapter and new listeners from scratch,
        // which also clears any checked rows.
        api.keranjang(kodePelanggan).enqueue(new Callback<List<DtoKeranjang>>() {
            @Override
            public void onResponse(Call<List<DtoKeranjang>> call, Response<List<DtoKeranjang>> response) {
                // Any other reply leaves the old list, adapter and item count on screen.
                if (response.isSuccessful() && response.body() != null) {
                    // Populate the keranjangList with data from the API
                    keranjangList = response.body();
                    // Counts rows returned by the server, not the sum of quantities, so two rows
                    // of five units each read as 2 items.
                    int totalItems = keranjangList.size();
                    barangmilikText.setText("Anda Membeli " + totalItems + " Item Produk");

                    // Initialize the adapter with a quantity change listener
                    adapterkeranjang = new Adapterkeranjang(getContext(), keranjangList, new Adapterkeranjang.OnQuantityChangeListener() {
                        // Each tap sends one increment request keyed by the row's member code and
                        // row number, then reloads the cart.
                        @Override
                        public void onIncreaseQuantity(int position) {
                            // Get the item at the given position
                            DtoKeranjang item = keranjangList.get(position);

                            // The member code is taken from the row itself rather than the
                            // kodePelanggan field.
                            String noid = item.getcNoID();
                            String kodeMemberdalam = item.getcKodeMember();

                            // Call the appropriate API for increment
                            api.keranjangtambah(kodeMemberdalam,noid).enqueue(new Callback<DtoKeranjang>() {
                                // The reply body is ignored; only the reload shows the new
                                // quantity.
                                @Override
                                public void onResponse(Call<DtoKeranjang> call, Response<DtoKeranjang> response) {
                                    // Refreshes on any HTTP reply. If the request fails to send,
                                    // the screen stays as it was and says so.
                                    muatData();
                                }

                                @Override
                                public void onFailure(Call<DtoKeranjang> call, Throwable t) {
                                    // Guarded for the case where the fragment has been detached
                                    // before the request fails.
                                    if (getContext() != null) Toast.makeText(getContext(), "Gagal mengubah jumlah", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        // Mirror of the increase handler using the decrement endpoint; any lower
                        // limit on quantity is left to the server.
                        @Override
                        public void onDecreaseQuantity(int position) {
                            // Get the item at the given position
                            DtoKeranjang item = keranjangList.get(position);

                            String noid = item.getcNoID();
                            String kodeMemberdalam = item.getcKodeMember();

                            // Call the appropriate API for decrement
                            api.keranjangminus(kodeMemberdalam,noid).enqueue(new Callback<DtoKeranjang>() {
                                @Override
                                public void onResponse(Call<DtoKeranjang> call, Response<DtoKeranjang> response) {
                                    // Reloads on any HTTP reply, as the increase handler does.
                                    muatData();
                                }

                                @Override
                                public void onFailure(Call<DtoKeranjang> call, Throwable t) {
                                    if (getContext() != null) Toast.makeText(getContext(), "Gagal mengubah jumlah", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });

                    // Handle the Select All checkbox
                    selectAllCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        // Rebinding on every load points the checkbox at the newest adapter. The
                        // checkbox itself is not reset, so a checked box can stay checked over a
                        // fresh, unchecked list until it is toggled again.
                        if (adapterkeranjang != null) {
                            adapterkeranjang.setAllChecked(isChecked); // Check or uncheck all items
                        }
                    });

                    // Single-row delete. It reads the row from keranjangList by position, so the
                    // position must come from the adapter built over that same list.
                    adapterkeranjang.setOnItemDeleteListener(position -> {
                        // The values are captured before the dialog opens, so the request deletes
                        // the row the user saw even if a reload replaces the list meanwhile.
                        DtoKeranjang item = keranjangList.get(position);
                        String idku = item.getID();
                        String noID = item.getcNoID();
                        String kodeMember = item.getcKodeMember();
                        String namaBarang = item.getcNamaBrg();

                        new AlertDialog.Builder(getContext())
                                .setTitle("Konfirmasi Hapus")
                                .setMessage("Apakah Anda ingin menghapus \"" + namaBarang + "\"?")
                                .setPositiveButton("Hapus", (dialog, which) -> {
                                    // Uses the same endpoint as the bulk delete, with one item.
                                    api.hapuskeranjangsemua(idku, noID, kodeMember).enqueue(new retrofit2.Callback<Dtorespon>() {
                                        @Override
                                        public void onResponse(Call<Dtorespon> call, Response<Dtorespon> response) {
                                            Log.d("HAPUS_API", "Berhasil hapus: " + noID);
                                            // As with bulk delete, this runs for any HTTP reply,
                                            // not only success.
                                            muatData(); // Refresh daftar item keranjang
                                        }

                                        @Override
                                        public void onFailure(Call<Dtorespon> call, Throwable t) {
                                            Log.e("HAPUS_API", "Gagal hapus: " + noID + " - " + t.getMessage());
                                        }
                                    });
                                })
                                .setNegativeButton("Batal", null)
                                .show();
                    });


                    // Set the adapter to the RecyclerView
                    keranjangRecyclerView.setAdapter(adapterkeranjang);
                } else {
                    // A failed or empty reply leaves the adapter unset on the first load, which
                    // keeps bulk delete and select-all inactive.
                    Log.e("Keranjangku", "Response gagal atau data kosong");
                }
            }

            // Network failure is only logged; the list keeps whatever it last showed.
            @Override
            public void onFailure(Call<List<DtoKeranjang>> call, Throwable t) {
                Log.e("Keranjangku", "API call failed: " + t.getMessage());
            }
        });

        // Fetches the cart total separately from the item list.
        api.keranjangtotal(kodePelanggan).enqueue(new retrofit2.Callback<DtoKeranjang>() {
            @Override
            public void onResponse(retrofit2.Call<DtoKeranjang> call, Response<DtoKeranjang> response) {
                if (response.isSuccessful() && response.body() != null) {
                    DtoKeranjang keranjangData = response.body();
                    // Shown exactly as the server sends it, without the rupiah formatting applied
                    // to the savings line.
                    String totalHarga = keranjangData.getnSTotal();
                    PriceText.setText(totalHarga);
                } else {
                    Log.e("Keranjangku", "Response gagal atau data kosong");
                }
            }

            // Left empty, so on a network failure PriceText keeps its previous text.
            @Override
            public void onFailure(retrofit2.Call<DtoKeranjang> call, Throwable t) {

            }
        });
    }

    /**
     * Formats a whole-rupiah amount in the Indonesian locale with fractions dropped and a space
     * after the Rp symbol. The locale groups thousands with dots, so 15000 gives the digits 15.000
     * after the symbol.
     */
    private String formatCurrency(long amount) {
        // Menggunakan Locale untuk Indonesia
        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(new Locale("id", "ID"));

        // Set currency code dan simbolnya
        currencyFormatter.setCurrency(Currency.getInstance("IDR"));

        // Atur jumlah desimal menjadi 0
        currencyFormatter.setMaximumFractionDigits(0);

        // Format amount
        String formattedAmount = currencyFormatter.format(amount);

        // Ganti "Rp" dengan "Rp " dengan spasi di antara simbol dan angka
        formattedAmount = formattedAmount.replace("Rp", "Rp ").trim();

        // trim only strips the ends, so any space the locale already places after the symbol is
        // kept alongside the one added here.
        return formattedAmount;
    }
}
