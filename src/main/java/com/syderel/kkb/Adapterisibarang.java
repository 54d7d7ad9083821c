/*
 * Turns a list of Dtoisibarang products into cards that show the name, an image, a struck-through
 * list price, a customer-specific price, quantity price tiers and a like toggle. The constructor
 * reads the email and customer code once, from the first user row in the local database. Each bind
 * reuses those two values for three Retrofit requests, and every callback writes to the holder
 * only while the row's tag is still the item it was started for. Tapping the card shows a bottom
 * sheet that receives the item's fields in a Bundle. After each like insert or delete, the like
 * state is fetched again, so the click handler follows the latest fetched state.
 */
package com.syderel.kkb;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Adapterisibarang extends RecyclerView.Adapter<Adapterisibarang.ViewHolder> {

    /**
     * Backing list, read by index in onBindViewHolder and by size in getItemCount. The constructor
     * keeps the caller's reference, so the owner has to call the notify methods after changing it.
     */
    private List<Dtoisibarang> items;

    private Context context;
    private OnItemClickListener listener; // Interface to handle item clicks
    /**
     * Used only when a card is tapped, to show the add-to-cart bottom sheet, so it must still be
     * usable for as long as rows can be tapped.
     */
    private FragmentManager fragmentManager; // Store FragmentManager

    private DatabaseHelper databaseHelper;
    /**
     * Sent as the user key to lihatlike, deleteLike and insertLike. It stays null when the users
     * table has no row.
     */
    private String email;
    private static final String PREF_NAME = "login_pref";
    /**
     * Used both as the column name read from the users cursor and as the preference key checked in
     * isLoggedIn.
     */
    private static final String KEY_EMAIL = "email";
    /**
     * Customer code sent with every discount-price request. Like email, it stays null when no user
     * row is found.
     */
    private String ckodecust;

    public Adapterisibarang(List<Dtoisibarang> items, Context context, OnItemClickListener listener, FragmentManager fragmentManager) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.fragmentManager = fragmentManager;


        // The lookup runs once, on the thread that creates the adapter, so a user change
        // afterwards is only picked up by a new adapter.
        databaseHelper = new DatabaseHelper(context);
        Cursor cursor = databaseHelper.getAllUsers();
        if (cursor != null && cursor.moveToFirst()) {
            // Proses data user login yang pertama ditemukan
            email = cursor.getString(cursor.getColumnIndex(KEY_EMAIL));
            ckodecust = cursor.getString(cursor.getColumnIndex("kode_pelanggan"));

            cursor.close(); // Selalu tutup cursor setelah digunakan
        } else {
            Log.d("Database", "No user found or cursor is null.");
            if (cursor != null) cursor.close();
        }
        // The helper is closed right after the single read, so the adapter holds no open database
        // handle while it binds rows.
        databaseHelper.close();
    }

    @Override
    public Adapterisibarang.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.isibarang, parent, false);
        return new ViewHolder(v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(Adapterisibarang.ViewHolder holder, int position) {
        Dtoisibarang item = items.get(position);
        // Answers for an item this row no longer shows are dropped.
        holder.itemView.setTag(item);

        holder.textViewName.setText(item.getNama());

        try {
            // A value that parses shows as the list price until the discount response fills in
            // the member price; one that does not shows "Rp 0".
            double harga = Double.parseDouble(item.getHrgJualPerPcs());
            // This formatter keeps the currency's default fraction digits, unlike formatRupiah,
            // which drops them. The same price can therefore show decimals here and none in the
            // struck-through line.
            NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
            holder.hargaPCS.setText(formatRupiah.format(harga));

        } catch (NumberFormatException e) {
            // Tangani kesalahan parsing atau nilai tidak valid
            holder.hargaPCS.setText("Rp 0");
        }



        // Holders are recycled, so both branches set the strike-through flag explicitly. A parsed
        // price is formatted and struck through; text that does not parse is shown raw and
        // unstruck.
        String hargaClean = item.getHrgJualPerPcs();
        try {
            double harga = Double.parseDouble(hargaClean);
            String hargaFormatted = formatRupiah(harga);
            holder.texthargaasli.setText(hargaFormatted);
            holder.texthargaasli.setPaintFlags(holder.texthargaasli.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } catch (NumberFormatException e) {
            holder.texthargaasli.setText(hargaClean);
            // Clearing the flag matters because a recycled holder may still carry the strike from
            // the previous item.
            holder.texthargaasli.setPaintFlags(holder.texthargaasli.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

// API call
        API api = RetrofitClient.getRetrofitInstance().create(API.class);
        Call<Dtolihathasilorder> call2 = api.tbbaranglihatqtyharga3(ckodecust, item.getKode(), "1");
        call2.enqueue(new Callback<Dtolihathasilorder>() {
            @Override
            public void onResponse(Call<Dtolihathasilorder> call, Response<Dtolihathasilorder> response) {
                if (holder.itemView.getTag() != item) return;
                if (response.isSuccessful() && response.body() != null) {
                    Dtolihathasilorder dto = response.body();
                    String kodebarang = dto.getcKodeBrg();
                    String disc1 = dto.getnDisc1();
                    String disc2 = dto.getnDisc2();
                    String disc3 = dto.getnDisc3();
                    String selisih = dto.getSelisih();
                    String discpersen = dto.getnDiscPercentage();
                    String nStotalafterdisc = dto.getnSTotalAfterDisc();

                    // Log the values
                    Log.d("API Response", "kodebarang: " + kodebarang);
                    Log.d("API Response", "Disc1: " + disc1);
                    Log.d("API Response", "Disc2: " + disc2);
                    Log.d("API Response", "Disc3: " + disc3);
                    Log.d("API Response", "Selisih: " + selisih);
                    Log.d("API Response", "Disc Percentage: " + discpersen);
                    Log.d("API Response", "Total After Disc: " + nStotalafterdisc);

                    // Update UI with the received data
                    holder.hargaPCS.setText(nStotalafterdisc + " / PCS");
                } else {
                    // On an error status or a failure, hargaPCS keeps the list price set earlier
                    // in this bind.
                    Log.e("API Error", "Error: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Dtolihathasilorder> call, Throwable t) {
                Log.e("API Failure", "Error: " + t.getMessage());
            }
        });

        Call<List<Dtolihatharga>> call3 = api.tbbaranglihatqtyhargapcs(item.getKode());
        call3.enqueue(new Callback<List<Dtolihatharga>>() {
            @Override
            public void onResponse(Call<List<Dtolihatharga>> call, Response<List<Dtolihatharga>> response) {
                if (holder.itemView.getTag() != item) return;
                if (response.isSuccessful() && response.body() != null) {
                    List<Dtolihatharga> hargaList = response.body();
                    StringBuilder formattedText = new StringBuilder();

                    // Exclude the last item
                    for (int i = 0; i < hargaList.size() - 1; i++) {
                        Dtolihatharga hargaItem = hargaList.get(i);
                        String hargaPerPcs = hargaItem.getHargaPerPcs();
                        String qtyMin = hargaItem.getQtyMin();

                        // Parsing harga per pcs to double for formatting; a tier without a
                        // price is skipped
                        double price;
                        try {
                            price = Double.parseDouble(hargaPerPcs);
                        } catch (NumberFormatException | NullPointerException e) {
                            continue;
                        }
                        String formattedHarga = formatRupiah(price); // Format to Rupiah

                        String unit = hargaItem.getcSat();

                        // Append formatted text to StringBuilder
                        formattedText.append(formattedHarga)
                                .append(" / ")
                                .append(unit)
                                .append(" (")
                                .append(qtyMin)
                                .append(" PCS)\n");
                    }

                    // Display formatted text in TextView, also when no tier is left
                    holder.textTingkatHarga.setText(formattedText.toString());
                }
            }

            @Override
            public void onFailure(Call<List<Dtolihatharga>> call, Throwable t) {
            }
        });



        holder.tombolinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only GONE counts as hidden, so a panel that is INVISIBLE is switched to GONE,
                // not shown.
                if (holder.layoutInfo.getVisibility() == View.GONE) {
                    holder.layoutInfo.setVisibility(View.VISIBLE);

                } else {
                    holder.layoutInfo.setVisibility(View.GONE);
                }
            }
        });


        // Glide binds the load to the ImageView, so a recycled holder's earlier request is
        // replaced by this one.
        Glide.with(context)
                .load(item.getFileImage())
                .into(holder.imageView);

        holder.imageViewButton.setOnClickListener(v -> {





            String kodeBarang = item.getKode();
            String namaBarang = item.getNama();
            // removeDecimalZero turns "12000.0" into "12000" and leaves "12000.5" as it is. A null
            // price becomes the string "null" through String.valueOf and fails parsing, so it is
            // passed on unchanged.
            String hargaPerPcs = removeDecimalZero(String.valueOf(item.getHrgJualPerPcs()));
            String isiPerKardus = removeDecimalZero(String.valueOf(item.getIsi()));
            String isiPerKardus2 = removeDecimalZero(String.valueOf(item.getIsi2()));
            String satuan1 = item.getSat1();
            String satuan2 = item.getSat2();
            String satuan3 = item.getSat3();





            Bundle bundle = new Bundle();
            bundle.putString("kodeBarang", kodeBarang);
            bundle.putString("namaBarang", namaBarang);
            bundle.putString("hargaPerPcs", hargaPerPcs);
            bundle.putString("isiPerKardus", isiPerKardus);
            bundle.putString("isiPerKardus2", isiPerKardus2);
            bundle.putString("satuan1", satuan1);
            bundle.putString("satuan2", satuan2);
            bundle.putString("satuan3", satuan3);

            // Create instance of BottomSheetDialogFragment
            addkeranjangbotFragment bottomSheet = new addkeranjangbotFragment();
            bottomSheet.setArguments(bundle);

            // Show the BottomSheetDialogFragment
            bottomSheet.show(fragmentManager, "add_keranjang");



        });



        // Runs on every bind, so each time a row is rebound it fetches the user's like list again.
        like(holder, item);

    }
    /**
     * Returns the integer form when the parsed value has no fractional part, and the input string
     * otherwise.
     */
    private String removeDecimalZero(String value) {
        try {
            // Parse the value as a double and remove trailing zeros if it's a whole number
            double number = Double.parseDouble(value);
            // The value is compared with its long cast. Values outside the long range saturate on
            // the cast and are not equal, so for example 1e19 is returned as given.
            if (number == (long) number) {
                return String.valueOf((long) number);
            }
            return value; // Return as is if it's a decimal
        } catch (NumberFormatException e) {
            return value; // If parsing fails, return the original string
        }
    }

    /**
     * Fetches every like row for the user, looks for this item's code, sets the icon, and installs
     * a click handler that deletes or inserts according to what was found.
     */
    private void like(Adapterisibarang.ViewHolder holder, Dtoisibarang item) {
        API api = RetrofitClient.getRetrofitInstance().create(API.class);
        Call<List<Dtolihatlike>> call2 = api.lihatlike(email);
        call2.enqueue(new Callback<List<Dtolihatlike>>() {
            @Override
            public void onResponse(Call<List<Dtolihatlike>> call, Response<List<Dtolihatlike>> response) {
                if (holder.itemView.getTag() != item) return;
                if (response.isSuccessful() && response.body() != null) {
                    List<Dtolihatlike> likes = response.body();
                    boolean nlikeFound = false;

                    // Check if the item code is among the liked items
                    for (Dtolihatlike like : likes) {
                        String ckode = like.getCkode();
                        String nlike = like.getNlike();

                        // The first row whose code matches decides the state, and any later
                        // duplicates are ignored. An item with no matching row counts as not
                        // liked.
                        if (ckode.equals(item.getKode())) {
                            // Only the value "1" counts as liked. Any other value leaves the heart
                            // unset.
                            nlikeFound = nlike.equals("1");
                            break;
                        }
                    }
                    holder.imageView79.setImageResource(nlikeFound ? R.drawable.simpan2 : R.drawable.simpan);


                    // A snapshot is needed because the lambda can only capture an effectively
                    // final value. The handler acts on the state from this fetch until like() runs
                    // again.
                    boolean finalLike = nlikeFound;
                    holder.imageView79.setOnClickListener(v -> {
                        if (finalLike) {

                            // If the delete fails, the icon and handler stay as they were, so the
                            // next tap tries the delete again.
                            api.deleteLike(item.getKode(),email).enqueue(new Callback<Dtodeletelike>() {
                                @Override
                                public void onResponse(Call<Dtodeletelike> call, Response<Dtodeletelike> response) {
                                    if (holder.itemView.getTag() != item) return;
                                    holder.imageView79.setImageResource(R.drawable.simpan);

                                    // Fetching again installs a new click handler with the new
                                    // state. Without it, the next tap would still act on the old
                                    // snapshot.
                                    like(holder, item);
                                }

                                @Override
                                public void onFailure(Call<Dtodeletelike> call, Throwable t) {

                                }

                            });
                        } else {

                            // The new like row carries the item code, the flag "1" that the lookup
                            // above treats as liked, and the user's email.
                            Dtolihatlike dtolihatlike = new Dtolihatlike(item.getKode(), "1", email);

                            api.insertLike(dtolihatlike).enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (holder.itemView.getTag() != item) return;
                                    holder.imageView79.setImageResource(R.drawable.simpan2);

                                    like(holder, item);
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {

                                }
                            });
                        }
                    });




                } else {
                    // On an error status, the icon and click handler are left untouched.
                    Log.d("API Responseku", "Response was not successful or body is null.");
                }
            }

            @Override
            public void onFailure(Call<List<Dtolihatlike>> call, Throwable t) {
                Log.e("API Responseku", "Failure: " + t.getMessage());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The field names differ from the layout ids. tombolinfo is imageView77, hargaPCS is
     * textViewName2, texthargaasli is textViewName4 and textTingkatHarga is textViewName5.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textViewName;
        public TextView hargaPCS;
        public TextView texthargaasli;
        public CardView imageViewButton;
        public ImageButton imageView79;
        public ConstraintLayout layoutInfo;
        public ImageButton tombolinfo;
        public TextView textTingkatHarga;

        /**
         * The views are looked up once per holder and reused on every rebind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            imageView79 = itemView.findViewById(R.id.imageView79);
            imageViewButton = itemView.findViewById(R.id.imageViewButton);
            tombolinfo = itemView.findViewById(R.id.imageView77);
            layoutInfo = itemView.findViewById(R.id.constriantluaxdas);
            textViewName = itemView.findViewById(R.id.textViewName);
            textTingkatHarga = itemView.findViewById(R.id.textViewName5);
            texthargaasli = itemView.findViewById(R.id.textViewName4);
            hargaPCS = itemView.findViewById(R.id.textViewName2);

        }
    }

    private boolean isLoggedIn() {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.contains(KEY_EMAIL);
    }

    /**
     * A new formatter is built on each call. With zero fraction digits it rounds half-even, so
     * 12500.5 becomes 12500 and 12500.75 becomes 12501, both shown with Indonesian grouping.
     */
    private String formatRupiah(double amount) {
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
        format.setMaximumFractionDigits(0); // Remove decimal digits
        return format.format(amount);

    }



}
