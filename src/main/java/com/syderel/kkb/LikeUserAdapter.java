/*
 * Binds a list of Dtolikeuser products into isibarang card rows: the name, a Glide-loaded image, a
 * struck-through original price and a save button shown only when nlike is "1". Each bind sends
 * two Retrofit requests keyed by the product code. One also carries the customer code read once
 * from the local user table in the constructor, and it fills the per-piece price after discount.
 * The other fills the quantity tier lines. Rows are recycled, so each callback first checks that
 * the row's tag still holds the item its request was started for.
 */
package com.syderel.kkb;

import android.content.Context;
import android.database.Cursor;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeUserAdapter extends RecyclerView.Adapter<LikeUserAdapter.LikeUserViewHolder> {

    /**
     * Held by reference and swapped whole by updateLikeUsers; getItemCount and onBindViewHolder
     * both read it.
     */
    private List<Dtolikeuser> likeUsers;
    private Context context;
    private String email;
    /**
     * Customer code from the first row of the local user table; stays null when the table has no
     * row, and is still sent with every discounted-price request.
     */
    private String ckodecust;
    private OnItemClickListener onItemClickListener; // Listener untuk klik item
    private DatabaseHelper databaseHelper;

    // Konstruktor adapter
    public LikeUserAdapter(Context context, List<Dtolikeuser> likeUsers, String email, OnItemClickListener listener) {
        this.context = context;
        this.likeUsers = likeUsers;
        this.email = email;
        this.onItemClickListener = listener;
        databaseHelper = new DatabaseHelper(context);

        // Only the first row is read, and the cursor is closed on both branches.
        Cursor cursor = databaseHelper.getAllUsers();
        if (cursor != null && cursor.moveToFirst()) {
            email = cursor.getString(cursor.getColumnIndex("email"));
            ckodecust = cursor.getString(cursor.getColumnIndex("kode_pelanggan"));

            cursor.close();
        } else {
            Log.d("Database", "No user found or cursor is null.");
            if (cursor != null) cursor.close();
        }
        // The helper is closed once the customer code is copied out; the adapter does not query it
        // again.
        databaseHelper.close();
    }
    // Interface untuk callback klik item
    public interface OnItemClickListener {
        void onItemClick(Dtolikeuser item);
    }

    @NonNull
    @Override
    public LikeUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.isibarang, parent, false);
        return new LikeUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LikeUserViewHolder holder, int position) {
        Dtolikeuser item = likeUsers.get(position);
        // Answers for an item this row no longer shows are dropped.
        holder.itemView.setTag(item);
        holder.textViewName.setText(item.getcNama());
        String imageUrl = item.getcFileImage();
        Glide.with(context)
                .load(imageUrl)
                .into(holder.imageView);
        String nlike = item.getNlike();
        if ("1".equals(nlike)) {
            holder.imageView79.setVisibility(View.VISIBLE);
            // A visible button always shows simpan2.
            holder.imageView79.setImageResource(R.drawable.simpan2);
        } else {
            // GONE also drops the button from the layout, so a recycled row that showed it for a
            // liked item loses it here.
            holder.imageView79.setVisibility(View.GONE);
        }
        // Set on every bind so the lambda holds the current item, replacing the listener a
        // recycled row kept from its earlier item.
        holder.imageView79.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });

        API api = RetrofitClient.getRetrofitInstance().create(API.class);
        String hargaClean = item.getnHrgJualPerPcs();
        try {
            // Parsing harga asli
            double harga = Double.parseDouble(hargaClean);
            String hargaFormatted = formatRupiah(harga);
            holder.texthargaasli.setText(hargaFormatted);
            // Tambahkan coretan untuk harga asli
            holder.texthargaasli.setPaintFlags(holder.texthargaasli.getPaintFlags() |
                    android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        } catch (NumberFormatException e) {
            // The strike flag is cleared explicitly because a recycled view may still carry it
            // from an item whose price did parse.
            holder.texthargaasli.setText(hargaClean);
            holder.texthargaasli.setPaintFlags(holder.texthargaasli.getPaintFlags() &
                    ~android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Sent with the customer code, so the discounted price can differ per customer.
        Call<Dtolihathasilorder> call3 = api.tbbaranglihatqtyharga3(ckodecust, item.getcKode(),"1");

        call3.enqueue(new Callback<Dtolihathasilorder>() {
            @Override
            public void onResponse(Call<Dtolihathasilorder> call, Response<Dtolihathasilorder> response) {
                // Compared by reference: after updateLikeUsers supplies new objects, answers
                // started for the old ones are dropped even if their data is equal.
                if (holder.itemView.getTag() != item) return;
                if (response.isSuccessful() && response.body() != null) {
                    // Ambil data dari responsen
                    Dtolihathasilorder dto = response.body();

                    // Ambil nilai dari DTO
                    String kodebarang = dto.getcKodeBrg();
                    String disc1 = dto.getnDisc1();
                    String disc2 = dto.getnDisc2();
                    String disc3 = dto.getnDisc3();
                    String selisih = dto.getSelisih();
                    String discpersen = dto.getnDiscPercentage();
                    String nSTotalAfterDisc = dto.getnSTotalAfterDisc();

                    // Log nilai-nilai
                    Log.d("API Response", "kodebarang: " + kodebarang);
                    Log.d("API Response", "Disc1: " + disc1);
                    Log.d("API Response", "Disc2: " + disc2);
                    Log.d("API Response", "Disc3: " + disc3);
                    Log.d("API Response", "Selisih: " + selisih);
                    Log.d("API Response", "Disc Percentage: " + discpersen);
                    Log.d("API Response", "Total After Disc: " + nSTotalAfterDisc);

                    // Tampilkan nilai di TextView
                    holder.hargaPCS.setText( nSTotalAfterDisc + " / PCS");

                } else {
                    // Only logged; hargaPCS keeps whatever text the view already had.
                    Log.e("API Error", "Error: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Dtolihathasilorder> call, Throwable t) {
                Log.e("API Failure", "Error: " + t.getMessage());
            }
        });
        // Keyed by product code alone, so tiers are the same for every customer.
        Call<List<Dtolihatharga>> call = api.tbbaranglihatqtyhargapcs(item.getcKode());

        call.enqueue(new Callback<List<Dtolihatharga>>() {
            @Override
            public void onResponse(Call<List<Dtolihatharga>> call, Response<List<Dtolihatharga>> response) {
                if (holder.itemView.getTag() != item) return;
                if (response.isSuccessful() && response.body() != null) {
                    List<Dtolihatharga> hargaList = response.body();
                    StringBuilder formattedText = new StringBuilder();

                    // The bound stops one short: the last entry is the piece price, which the
                    // row already shows. A single entry leaves no tier lines.
                    for (int i = 0; i < hargaList.size() - 1; i++) {
                        Dtolihatharga hargaItem = hargaList.get(i);
                        String hargaPerPcs = hargaItem.getHargaPerPcs();
                        String qtyMin = hargaItem.getQtyMin();

                        // Konversi harga ke numerik dan format ke Rupiah; a tier without a
                        // price is skipped
                        double price;
                        try {
                            price = Double.parseDouble(hargaPerPcs);
                        } catch (NumberFormatException | NullPointerException e) {
                            continue;
                        }
                        String formattedHarga = formatRupiah(price);
                        String unit = hargaItem.getcSat();

                        // Tambahkan data harga ke teks
                        formattedText.append(formattedHarga).append(" / ").append(unit)
                                .append(" (").append(qtyMin).append(" PCS)").append("\n");
                    }
                    // Example: three entries, the first with price "9500", unit "DUS" and qtyMin
                    // "12", give two lines, the first being the rupiah price then " / DUS (12
                    // PCS)", each ending in a newline. An empty list gives an empty text.
                    holder.textTingkatHarga.setText(formattedText.toString());
                }
            }

            // A failure is ignored, so textTingkatHarga keeps the text the recycled view had.
            @Override
            public void onFailure(Call<List<Dtolihatharga>> call, Throwable t) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return likeUsers.size();
    }

    // Method untuk memperbarui data adapter
    public void updateLikeUsers(List<Dtolikeuser> newLikeUsers) {
        // Every visible row is rebound, and each rebind sends both requests again.
        this.likeUsers = newLikeUsers;
        notifyDataSetChanged();
    }

    // holder untuk RecyclerView
    public static class LikeUserViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageButton imageView79;
        public CardView imageViewButton;
        public ImageButton tombolinfo;
        public ConstraintLayout layoutInfo;
        public TextView textViewName;
        public TextView textTingkatHarga;
        public TextView texthargaasli;
        public TextView hargaPCS;

        /**
         * Field names do not match the view ids. textTingkatHarga is R.id.textViewName5,
         * texthargaasli is textViewName4, hargaPCS is textViewName2, and tombolinfo is
         * imageView77.
         */
        public LikeUserViewHolder(@NonNull View itemView) {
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

    private String formatRupiah(double amount) {
        // A new formatter per call, so no formatter state is shared between binds.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
        // With no fraction digits the amount is rounded, by NumberFormat's default half-even mode,
        // so 1500.5 shows as 1.500 and 1501.5 as 1.502, with Indonesian dot grouping.
        format.setMaximumFractionDigits(0); // Hilangkan desimal
        return format.format(amount); // Format angka menjadi Rupiah
    }

}
