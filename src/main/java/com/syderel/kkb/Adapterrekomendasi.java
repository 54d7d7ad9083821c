/*
 * Adapts a list of Dtoisibarang items to a RecyclerView of cardrekomendasi cards, each showing the
 * item's name and department as one line of text. A tap on a card goes to the OnItemClickListener
 * given to the constructor as the bound position, and the adapter itself opens nothing. The
 * constructor keeps the caller's list, and setItems later clears and refills it, so the caller and
 * the adapter share one list object.
 */
package com.syderel.kkb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Adapterrekomendasi extends RecyclerView.Adapter<Adapterrekomendasi.ViewHolder> {

    private List<Dtoisibarang> items;
    private Context context;
    private OnItemClickListener listener;
    private FragmentManager fragmentManager; // Declare FragmentManager variable
    private DatabaseHelper databaseHelper;
    private String email;
    private String ckodecust;

    private static final String PREF_NAME = "login_pref";
    private static final String KEY_EMAIL = "email";

    public Adapterrekomendasi(List<Dtoisibarang> items, Context context, OnItemClickListener listener, FragmentManager fragmentManager) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardrekomendasi, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Get the item at the current position
        Dtoisibarang barang = items.get(position);

        // Retrieve details from the item
        String namabarang = barang.getNama();
        // A null name or department is joined in as the text "null", because string concatenation
        // does not throw on null; a name "Gula" with department "Dapur" shows as "Gula In Dapur".
        String departementNamabarang = barang.getDepartment();

        // Combine name and department
        String tampilgabungan = namabarang + " In " + departementNamabarang;

        // Set combined name to nama_produk TextView
        holder.textViewName.setText(tampilgabungan);

        // Set click listener for the card
        holder.cardTekan.setOnClickListener(v -> {
            // Call onItemClick method when the card is clicked
            if (listener != null) {
                // The position is the one captured when this row was bound. The call is skipped
                // when the constructor was given a null listener.
                listener.onItemClick(position);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<Dtoisibarang> newItems) {
        // Clearing comes first, so newItems must be a different list object from items, because
        // passing the adapter's own list would leave it empty. notifyDataSetChanged then redraws
        // every row.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName;
        CardView cardTekan;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.textViewName);
            cardTekan = itemView.findViewById(R.id.cardtekan);
        }
    }
}
