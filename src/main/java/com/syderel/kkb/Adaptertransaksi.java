/*
 * Binds customer orders to cardtransaksi cards showing the order date in Indonesian long form, a
 * status text chosen from the order's c_hal code, and the grand total as Indonesian currency. Each
 * bind also asks the API for the order's line items by its order number. When they arrive, the
 * card's nested RecyclerView gets a fresh Adapterproduk. The order is stored as the card view's
 * tag before the request, and the callback checks that tag first, because RecyclerView reuses card
 * views for other orders.
 */
package com.syderel.kkb;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Adaptertransaksi extends RecyclerView.Adapter<Adaptertransaksi.OrderViewHolder> {

    /**
     * One API proxy is created per adapter instance and reused by every bind.
     */
    API api = RetrofitClient.getRetrofitInstance().create(API.class);
    private List<Dtoorder> orders;
    private Context context;

    public Adaptertransaksi(List<Dtoorder> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cardtransaksi, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        Dtoorder order = orders.get(position);

        // Proses dan tampilkan data dengan format tanggal baru
        String originalDate = order.getDtanggal(); // Tanggal dalam format yyyy-MM-dd HH:mm:ss
        // A date that does not match yyyy-MM-dd HH:mm:ss comes back unchanged, so a malformed date
        // still shows as its raw text.
        String formattedDate = formatTanggalIndonesia(originalDate);
        holder.tanggalTextView.setText(formattedDate); // Set tanggal yang telah diformat

        // Proses dan tampilkan status berdasarkan nilai c_hal
        String status = order.getcHal();
        // Codes "0" to "3" map to not yet processed, processed, shipped and received. Any other
        // string, such as "4" or "", falls to the unknown-status text.
        switch (status) {
            case "0":
                holder.statusTextView.setText("Pesanan Belum Diproses");
                break;
            case "1":
                holder.statusTextView.setText("Pesanan Diproses");
                break;
            case "2":
                holder.statusTextView.setText("Pesanan Dikirim");
                break;
            case "3":
                holder.statusTextView.setText("Pesanan Diterima");
                break;
            default:
                holder.statusTextView.setText("Status Tidak Diketahui");
                break;
        }

        // Proses dan tampilkan total belanja
        try {
            // The total arrives as a string, for example "125000.5". It is formatted with the
            // currency instance's own fraction digits, unlike BestsellerAdapter's formatRupiah,
            // which drops them.
            double totalBelanja = Double.parseDouble(order.getnGTotal());
            String totalFormatted = formatRupiah(totalBelanja);
            holder.totalBelanjaTextView.setText(totalFormatted); // Set total belanja yang telah diformat
        } catch (NumberFormatException e) {
            holder.totalBelanjaTextView.setText("Rp. 0"); // Fallback in case of error
        }



        // Panggil API untuk mendapatkan detail produk; the answer is dropped if this row shows
        // another order by then.
        holder.itemView.setTag(order);
        api.orderdtl(order.getcNoSO()).enqueue(new Callback<List<Dtoorderdtl>>() {
            @Override
            public void onResponse(Call<List<Dtoorderdtl>> call, Response<List<Dtoorderdtl>> response) {
                // The check compares identity with the order captured at bind time, not equals, so
                // two equal but distinct Dtoorder objects still count as different.
                if (holder.itemView.getTag() != order) return;
                if (response.isSuccessful() && response.body() != null) {
                    List<Dtoorderdtl> detailList = response.body();
                    // Each successful answer installs a new Adapterproduk and layout manager,
                    // replacing whatever the nested list showed before.
                    Adapterproduk adapterProduk = new Adapterproduk(detailList, context);
                    holder.produkRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    holder.produkRecyclerView.setAdapter(adapterProduk);
                } else {
                    // On an unsuccessful response, or on a network failure, the nested list is
                    // left as it was.
                    Log.e("Adaptertransaksi", "Gagal mengambil detail produk: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<Dtoorderdtl>> call, Throwable t) {
                Log.e("Adaptertransaksi", "Gagal fetch detail produk", t);
            }
        });
    }



    @Override
    public int getItemCount() {
        return orders.size();
    }

    private String formatRupiah(double amount) {
        Locale localeID = new Locale("in", "ID");
        NumberFormat format = NumberFormat.getCurrencyInstance(localeID);
        return format.format(amount);
    }

    private String formatTanggalIndonesia(String tanggalOriginal) {
        try {
            // The input is parsed with the device's default locale, while the output uses id-ID,
            // so the month name comes out in Indonesian in the dd MMMM yyyy pattern.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = inputFormat.parse(tanggalOriginal);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale("id", "ID"));
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return tanggalOriginal; // Kembalikan tanggal asli jika terjadi kesalahan
        }
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter. Its views
     * are looked up once for each inflated card.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView tanggalTextView;
        TextView statusTextView;
        TextView totalBelanjaTextView;
        ImageView gambarImageView;
        RecyclerView produkRecyclerView;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            tanggalTextView = itemView.findViewById(R.id.labelProdukDiskon);
            statusTextView = itemView.findViewById(R.id.textView6);
            totalBelanjaTextView = itemView.findViewById(R.id.textView2);
            gambarImageView = itemView.findViewById(R.id.bestseller_image);
            produkRecyclerView = itemView.findViewById(R.id.produkRecyclerView);
        }
    }
}
