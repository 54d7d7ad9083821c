/*
 * Binds catalogue items to isibarang cards and makes three API requests for each bound card: a
 * customer-specific price for one unit, the item's quantity price tiers, and the user's saved-item
 * list that decides the bookmark icon. The constructor reads the customer email and code once from
 * the first row of the local user table, and every request reuses them. Each card is tagged with
 * its item before the requests start, and every callback returns early if the tag has changed, so
 * answers for a recycled card never overwrite its new item. Tapping the card's button opens
 * addkeranjangbotFragment as a bottom sheet with the item's code, name, price, contents and units.
 */
package com.syderel.kkb;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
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

public class BestsellerAdapter extends RecyclerView.Adapter<BestsellerAdapter.ViewHolder> {

    /**
     * This is the same list object the caller passed in, and nothing in this class replaces or
     * modifies it.
     */
    private List<Dtoisibarang> items;
    private Context context;
    private OnItemClickListener listener;
    private FragmentManager fragmentManager; // Declare FragmentManager variable
    private DatabaseHelper databaseHelper;
    /**
     * Both values are read once in the constructor. ckodecust goes to the unit-price request, and
     * email goes to the saved-item requests.
     */
    private String email;
    private String ckodecust;

    private static final String PREF_NAME = "login_pref";
    private static final String KEY_EMAIL = "email";

    public BestsellerAdapter(List<Dtoisibarang> items, Context context, OnItemClickListener listener, FragmentManager fragmentManager) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.fragmentManager = fragmentManager;

        // Only the first row from getAllUsers is read. If there is none, email and ckodecust stay
        // null and are still sent in later API calls.
        databaseHelper = new DatabaseHelper(context);
        Cursor cursor = databaseHelper.getAllUsers();
        if (cursor != null && cursor.moveToFirst()) {
            // getColumnIndex returns -1 for an absent column name, so these lines require the user
            // table to have columns named email and kode_pelanggan.
            email = cursor.getString(cursor.getColumnIndex("email"));
            ckodecust = cursor.getString(cursor.getColumnIndex("kode_pelanggan"));
            cursor.close();
        } else {
            Log.d("Database", "No user found or cursor is null.");
            if (cursor != null) cursor.close();
        }
        // The helper is closed right after reading, so the adapter keeps only the two copied
        // strings and no open database.
        databaseHelper.close();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.isibarang, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Dtoisibarang item = items.get(position);
        // Answers for an item this row no longer shows are dropped.
        holder.itemView.setTag(item);
        holder.textViewName.setText(item.getNama());

        String hargaPCS = item.getHrgJualPerPcs();

        // Check that hargaPCS is a valid number
        try {
            // A price that parses shows as the list price, one that does not as "Rp 0", until the
            // API response below overwrites it.
            double harga = Double.parseDouble(hargaPCS);
            // The list price is formatted with the locale's default fraction digits, unlike
            // formatRupiah, which drops them.
            holder.hargaPCS.setText(NumberFormat.getCurrencyInstance(new Locale("in", "ID")).format(harga));
        } catch (NumberFormatException e) {
            holder.hargaPCS.setText("Rp 0");
        }




        // Setup holder.texthargaasli
        String hargaasli = item.getHrgJualPerPcs();

        // Show the original price struck through
        try {
            double harga = Double.parseDouble(hargaasli);
            String hargaFormatted = formatRupiah(harga);
            holder.texthargaasli.setText(hargaFormatted);
            // The strike flag is OR-ed in, which keeps any other paint flags the TextView already
            // had.
            holder.texthargaasli.setPaintFlags(holder.texthargaasli.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } catch (NumberFormatException e) {
            // Fallback if harga is not a valid number
            holder.texthargaasli.setText(hargaasli);
            // The strike flag is cleared explicitly because views are reused. A card that last
            // showed a valid price would otherwise keep the line through unparsed text.
            holder.texthargaasli.setPaintFlags(holder.texthargaasli.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }



        // Hubungkan ke API
        API api = RetrofitClient.getRetrofitInstance().create(API.class);
        String kode = item.getKode();
        String defaultJumlahBarang = "1"; // Nilai default untuk jumlah barang

        // Asks for the price of exactly one unit for this customer and item. Its result replaces
        // hargaPCS's text.
        Call<Dtolihathasilorder> call = api.tbbaranglihatqtyharga3(ckodecust, kode, defaultJumlahBarang);
        call.enqueue(new Callback<Dtolihathasilorder>() {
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
                    String nSTotalAfterDisc = dto.getnSTotalAfterDisc();

                    // Only nSTotalAfterDisc reaches the screen; the other discount fields are read
                    // for these log lines alone.
                    Log.d("API Response", "kodebarang: " + kodebarang);
                    Log.d("API Response", "Disc1: " + disc1);
                    Log.d("API Response", "Disc2: " + disc2);
                    Log.d("API Response", "Disc3: " + disc3);
                    Log.d("API Response", "Selisih: " + selisih);
                    Log.d("API Response", "Disc Percentage: " + discpersen);
                    Log.d("API Response", "Total After Disc: " + nSTotalAfterDisc);

                    // The discounted total is shown as the raw server string followed by " / PCS",
                    // without currency formatting, and it replaces the formatted list price set
                    // above.
                    holder.hargaPCS.setText(nSTotalAfterDisc+" / PCS");
                } else {
                    Log.e("API Error", "Error: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Dtolihathasilorder> call, Throwable t) {
                Log.e("API Failure", "Error: " + t.getMessage());
            }
        });










        // This request does not depend on the first one, so the two callbacks may finish in either
        // order; they write to different views.
        Call<List<Dtolihatharga>> call2 = api.tbbaranglihatqtyhargapcs(kode);
        call2.enqueue(new Callback<List<Dtolihatharga>>() {
            @Override
            public void onResponse(Call<List<Dtolihatharga>> call, Response<List<Dtolihatharga>> response) {
                if (holder.itemView.getTag() != item) return;
                if (response.isSuccessful() && response.body() != null) {
                    List<Dtolihatharga> hargaList = response.body();
                    // The loop stops one short of the end, so the last tier is never shown. A list
                    // of three tiers prints the first two, and a list of zero or one tier prints
                    // nothing, because size() - 1 is then -1 or 0.
                    StringBuilder formattedText = new StringBuilder();

                    // Tampilkan semua data dari hargaList kecuali yang terakhir
                    for (int i = 0; i < hargaList.size() - 1; i++) {
                        Dtolihatharga hargaItem = hargaList.get(i);

                        String hargaPerPcs = hargaItem.getHargaPerPcs();
                        String qtyMin = hargaItem.getQtyMin();

                        // Format harga menjadi Rupiah; a tier without a price is skipped
                        double price;
                        try {
                            price = Double.parseDouble(hargaPerPcs);
                        } catch (NumberFormatException | NullPointerException e) {
                            // The continue drops only this tier. A null price throws
                            // NullPointerException from parseDouble, which is caught alongside
                            // NumberFormatException.
                            continue;
                        }
                        // Each tier becomes one line holding the price, the unit and the minimum
                        // quantity. A price of 12000 with unit PCS and minimum 10 gives the
                        // no-decimal Rupiah text for 12000 followed by " / PCS (10 PCS)".
                        String formattedHarga = formatRupiah(price);

                        // Ambil satuan barang
                        String unit = hargaItem.getcSat();

                        // Bangun teks harga, satuan dan jumlah minimum
                        formattedText.append(formattedHarga)
                                .append(" / ")
                                .append(unit)
                                .append(" (")
                                .append(qtyMin)
                                .append(" PCS)")
                                .append("\n");
                    }

                    // Menampilkan hasil format ke TextView, juga bila tidak ada tingkat harga
                    holder.textTingkatHarga.setText(formattedText.toString());
                }
            }




            // A failed request leaves the tier text as it was.
            @Override
            public void onFailure(Call<List<Dtolihatharga>> call, Throwable t) {
            }
        });










        holder.tombolinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info panel switches between GONE and VISIBLE on each tap. INVISIBLE counts
                // as not GONE, so a panel in that state becomes GONE.
                if (holder.layoutInfo.getVisibility() == View.GONE) {
                    holder.layoutInfo.setVisibility(View.VISIBLE);
                } else {
                    holder.layoutInfo.setVisibility(View.GONE);
                }
            }
        });

        // Use Glide to load and set the image
        Glide.with(context)
                .load(item.getFileImage())
                .into(holder.imageView);






        // All values are read from the item at tap time and passed as strings. The numeric ones go
        // through removeDecimalZero, so whole numbers arrive without a trailing .0.
        holder.imageViewButton.setOnClickListener(v -> {
            String kodeBarang = item.getKode();
            String namaBarang = item.getNama();
            String hargaPerPcs = removeDecimalZero(String.valueOf(item.getHrgJualPerPcs()));
            String isiPerKardus = removeDecimalZero(String.valueOf(item.getIsi()));
            String isiPerKardus2 = removeDecimalZero(String.valueOf(item.getIsi2()));
            String satuan1 = item.getSat1();
            String satuan2 = item.getSat2();
            String satuan3 = item.getSat3();

            // Membuat Bundle untuk mengirim data ke Fragment
            Bundle bundle = new Bundle();
            bundle.putString("kodeBarang", kodeBarang);
            bundle.putString("namaBarang", namaBarang);
            bundle.putString("hargaPerPcs", hargaPerPcs);
            bundle.putString("isiPerKardus", isiPerKardus);
            bundle.putString("isiPerKardus2", isiPerKardus2);
            bundle.putString("satuan1", satuan1);
            bundle.putString("satuan2", satuan2);
            bundle.putString("satuan3", satuan3);

            // Membuat instance Fragment
            addkeranjangbotFragment bottomSheet = new addkeranjangbotFragment();
            bottomSheet.setArguments(bundle);

            // Menampilkan Fragment sebagai BottomSheet
                bottomSheet.show(fragmentManager, "add_keranjang");

        });


        // The bookmark icon and its click handler are set only inside like's callback, not during
        // this bind itself.
        like(holder, item);



    }

    /**
     * Whole-number values lose their fractional part, and everything else comes back as given.
     * "24.0" becomes "24", while "24.5" and "abc" are returned unchanged. The cast to long also
     * covers input like "1e3", which becomes "1000".
     */
    private String removeDecimalZero(String value) {
        try {
            double number = Double.parseDouble(value);
            if (number == (long) number) {
                return String.valueOf((long) number);
            } else {
                return value;
            }
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * Fetches every saved entry for the user's email and scans for the first one whose code equals
     * this item's code. The item counts as saved only when that entry's nlike is "1", and as not
     * saved when no entry matches. It then installs a click handler that deletes or inserts the
     * entry and calls like again, so the handler is rebuilt from the server's state after each
     * change.
     */
    private void like(ViewHolder holder, Dtoisibarang item) {
        API api = RetrofitClient.getRetrofitInstance().create(API.class);

        api.lihatlike(email).enqueue(new Callback<List<Dtolihatlike>>() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onResponse(Call<List<Dtolihatlike>> call, Response<List<Dtolihatlike>> response) {
                if (holder.itemView.getTag() != item) return;
                if (response.isSuccessful() && response.body() != null) {
                    List<Dtolihatlike> likes = response.body();
                    boolean isLiked = false;

                    for (Dtolihatlike like : likes) {
                        String code = like.getCkode();
                        String nlike = like.getNlike();

                        if (code.equals(item.getKode())) {
                            isLiked = nlike.equals("1");
                            break;
                        }
                    }

                    // Set the image resource based on whether the item is liked or not
                    holder.imageView79.setImageResource(isLiked ? R.drawable.simpan2 : R.drawable.simpan);

                    boolean finalIsLiked = isLiked;
                    holder.imageView79.setOnClickListener(v -> {
                        if (finalIsLiked) {
                            api.deleteLike(item.getKode(), email).enqueue(new Callback<Dtodeletelike>() {
                                @Override
                                public void onResponse(Call<Dtodeletelike> call, Response<Dtodeletelike> response) {
                                    if (holder.itemView.getTag() != item) return;
                                    // The icon switches at once, then like re-reads the server
                                    // state. A failed delete or insert changes nothing.
                                    holder.imageView79.setImageResource(R.drawable.simpan);
                                    like(holder, item); // Refresh the like status
                                }

                                @Override
                                public void onFailure(Call<Dtodeletelike> call, Throwable t) {

                                }
                            });
                        } else {
                            // The new entry is sent with nlike set to "1" and the email read in
                            // the constructor.
                            Dtolihatlike dtolihatlike = new Dtolihatlike(item.getKode(), "1", email);
                            api.insertLike(dtolihatlike).enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (holder.itemView.getTag() != item) return;
                                    holder.imageView79.setImageResource(R.drawable.simpan2);
                                    like(holder, item); // Refresh the like status
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {

                                }
                            });
                        }
                    });
                } else {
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

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Field names don't follow the layout ids. hargaPCS is textViewName2, texthargaasli is
     * textViewName4, textTingkatHarga is textViewName5, and tombolinfo is imageView77.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textViewName;
        public TextView texthargaasli;
        public TextView hargaPCS;
        public ImageButton imageView79;
        public TextView textTingkatHarga;
        public CardView imageViewButton;
        public ImageButton tombolinfo;
        /**
         * This is the panel that tombolinfo shows and hides; its starting visibility comes from
         * the layout.
         */
        public ConstraintLayout layoutInfo;

        public ViewHolder(@NonNull View itemView) {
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

    /**
     * Returns true whenever the login_pref preferences contain an email key, whatever its value.
     */
    private boolean isLoggedIn() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.contains(KEY_EMAIL);
    }

    private String formatRupiah(double amount) {
        // Mengonversi double ke format Rupiah tanpa desimal
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
        // With no fraction digits, amounts are rounded by the formatter's default half-even mode,
        // so 1500.6 shows as 1501 and 1500.5 as 1500.
        format.setMaximumFractionDigits(0); // Mengatur agar tidak ada desimal
        return format.format(amount); // Mengembalikan hasil format tanpa desimal
    }
}
