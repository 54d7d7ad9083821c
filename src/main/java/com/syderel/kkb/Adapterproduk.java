/*
 * Shows order detail rows with product name, image and price. The same fixed quantity text is used
 * for every row.
 */
package com.syderel.kkb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class Adapterproduk extends RecyclerView.Adapter<Adapterproduk.ViewHolder> {

    private List<Dtoorderdtl> produkList;
    private Context context;

    public Adapterproduk(List<Dtoorderdtl> produkList, Context context) {
        this.produkList = produkList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context instead of the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.cardproduk, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Dtoorderdtl produk = produkList.get(position);
        holder.namaProduk.setText(produk.getcNama());
        // The same literal is shown for every row, whatever the product.
        holder.qty.setText("1 Dos  Kecil ");


        // Load gambar dengan Glide
        Glide.with(context)
                .load(produk.getcFileImage())
                .into(holder.imgProduk);


        // The price is appended raw after "Rp. ", with no grouping or rounding.
        holder.hargaProduk.setText("Rp. " + produk.getNharga());
    }

    @Override
    public int getItemCount() {
        return produkList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgProduk;
        TextView namaProduk, qty, hargaProduk;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgProduk = itemView.findViewById(R.id.imgProduk);
            namaProduk = itemView.findViewById(R.id.txtNamaProduk);
            // The quantity text goes into the view with id txtHargaProduk, while the price uses
            // txtHarga.
            qty = itemView.findViewById(R.id.txtHargaProduk);
            hargaProduk = itemView.findViewById(R.id.txtHarga);
        }
    }
}
