/*
 * Shows reward items as cardreward cards, each with a name, the points it costs, the user's
 * progress toward those points and an image loaded with Glide. onBindViewHolder computes the
 * progress from two point strings carried on every Dtoreward and caps it at the cost. A tap does
 * not go through the OnItemClickListener. Instead it builds a tukarpoinFragment from the item's
 * image URL, name and point cost and hands it to MainActivity.changeFragment. setItems clears and
 * refills the list passed to the constructor.
 */
package com.syderel.kkb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class Adapterreward extends RecyclerView.Adapter<Adapterreward.ViewHolder> {

    private List<Dtoreward> items;
    private Context context;
    private OnItemClickListener listener;
    private FragmentManager fragmentManager; // Declare FragmentManager variable
    private DatabaseHelper databaseHelper;
    private String email;
    private String ckodecust;

    private static final String PREF_NAME = "login_pref";
    private static final String KEY_EMAIL = "email";

    public Adapterreward(List<Dtoreward> items, Context context, OnItemClickListener listener, FragmentManager fragmentManager) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardreward, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Dtoreward barang = items.get(position);

        // Retrieve details from the item
        String namaBarang = barang.getCnama();
        String poinBarang = barang.getNpoin();
        String poinUser = barang.getTotalpoin();
        String fileImage = barang.getCfileimage();


        // Set name to text views
        holder.txtNamaProduk.setText(namaBarang);
        holder.poinproduk.setText(poinBarang + " Poin");
        holder.poinproduk2.setText(poinBarang + " Poin");

        // Parse poin values
        int targetPoin = Integer.parseInt(poinBarang);
        // Both point strings must hold whole numbers. Integer.parseInt throws
        // NumberFormatException on anything else, including decimals or empty text, and this
        // method does not catch it.
        int userPoin = Integer.parseInt(poinUser);

        // Cap the displayed points at the target
        int tampilPoin = Math.min(userPoin, targetPoin);

        // User points are capped at the target. A user with 750 points and an item costing 500
        // sees 500/500 and a full bar, while 120 points shows 120/500.
        holder.poinproduk3.setText(tampilPoin + "/" + targetPoin);

        // Set progress bar
        holder.progressBar.setMax(targetPoin);
        // The max is set before the progress because setProgress clamps to the current maximum. A
        // recycled bar with a smaller previous max would otherwise cut this item's progress short.
        holder.progressBar.setProgress(tampilPoin);

        // Load image
        Glide.with(holder.itemView.getContext())
                .load(fileImage)
                .centerCrop()
                .into(holder.imageProduk);

        // Set click listener for the card
        holder.cardTekan.setOnClickListener(v -> {
            // Open the bottom sheet fragment
            tukarpoinFragment bottomSheet = new tukarpoinFragment();
            // The fragment receives the image URL, the name and the unparsed point string as its
            // arguments.
            Bundle bundle = new Bundle();
            bundle.putString("image_url", fileImage);
            bundle.putString("nama_barang", namaBarang);
            bundle.putString("poin_barang", poinBarang);
            bottomSheet.setArguments(bundle);

            // Cast context to MainActivity and call changeFragment
            MainActivity mainActivity = (MainActivity) context;
            // The adapter's context is cast to MainActivity here, so building this adapter with
            // any other Context makes a tap throw ClassCastException.
            mainActivity.changeFragment(bottomSheet);
        });
    }


















    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<Dtoreward> newItems) {
        // The constructor's list is emptied in place before refilling, so the caller's list
        // changes too, and newItems must not be that same list.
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
        TextView txtNamaProduk, poinproduk,poinproduk2,poinproduk3;
        ImageView imageProduk;
        ProgressBar progressBar;
        CardView cardTekan;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtNamaProduk = itemView.findViewById(R.id.txtNamaProduk);
            poinproduk = itemView.findViewById(R.id.poinproduk);
            poinproduk2 = itemView.findViewById(R.id.poinproduk2);
            poinproduk3 = itemView.findViewById(R.id.poinproduk3);
            imageProduk = itemView.findViewById(R.id.imageProduk);
            progressBar = itemView.findViewById(R.id.progressBar);

            cardTekan = itemView.findViewById(R.id.cardtekan);
        }
    }
}
