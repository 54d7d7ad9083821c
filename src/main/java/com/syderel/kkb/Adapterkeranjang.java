/*
 * Shows cart rows with name, quantity, unit price, subtotal and image. The plus, minus and delete
 * buttons report the row's position to listeners, which carry out the change. The checkbox writes
 * straight into the DTO's checked flag, so setAllChecked and getCheckedItems work on the list
 * rather than on views. Tapping a card opens a detail sheet with the image, name and price.
 */
package com.syderel.kkb;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class Adapterkeranjang extends RecyclerView.Adapter<Adapterkeranjang.KeranjangViewHolder> {

    private Context context;

    private List<DtoKeranjang> keranjangList;

    private Adapterkeranjang.OnQuantityChangeListener quantityChangeListener;
    private Adapterkeranjang.OnItemDeleteListener deleteListener;

    public void setOnItemDeleteListener(Adapterkeranjang.OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Sets the flag on every item, then refreshes all rows so the visible checkboxes follow.
     */
    public void setAllChecked(boolean isChecked) {
        // Update all items based on the isChecked value
        for (DtoKeranjang item : keranjangList) {
            item.setChecked(isChecked); // Update isChecked in the DTO
        }
        notifyDataSetChanged(); // Refresh the RecyclerView items
    }

    public Adapterkeranjang(Context context, List<DtoKeranjang> keranjangList, Adapterkeranjang.OnQuantityChangeListener listener) {
        this.context = context;
        this.keranjangList = keranjangList;
        this.quantityChangeListener = listener;
    }

    /**
     * Returns a new list in cart order, or an empty one when nothing is checked.
     */
    public List<DtoKeranjang> getCheckedItems() {
        List<DtoKeranjang> checkedItems = new ArrayList<>();
        for (DtoKeranjang item : keranjangList) {
            if (item.isChecked()) {
                checkedItems.add(item);
            }
        }
        return checkedItems;
    }

    @Override
    public Adapterkeranjang.KeranjangViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.keranjang, parent, false);
        return new Adapterkeranjang.KeranjangViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Adapterkeranjang.KeranjangViewHolder holder, int position) {
        DtoKeranjang item = keranjangList.get(position);
        holder.cNamaBrg.setText(item.getcNamaBrg());
        // The quantity is padded with three spaces on each side, so a quantity of 2 shows as "   2
        // ".
        holder.nQty.setText("   " + String.valueOf(item.getnQty() + "   "));
        // The unit price is shown raw, without currency formatting, followed by " / per pcs".
        holder.nHarga.setText(String.valueOf(item.getnHarga() + " / per pcs")); // Harga satuan
        holder.nSTotal.setText(String.valueOf(item.getnSTotal())); // Total harga untuk item ini


        String imageUrl = item.getcFileImage();
        Glide.with(context)
                .load(imageUrl)
                .into(holder.imagefoto);


        // The listener receives the position this row was bound with. Changing the quantity is
        // left to the listener.
        holder.buttonPlus.setOnClickListener(v -> {
            if (quantityChangeListener != null) {
                quantityChangeListener.onIncreaseQuantity(position);
            }
        });

        holder.buttonMinus.setOnClickListener(v -> {
            if (quantityChangeListener != null) {
                quantityChangeListener.onDecreaseQuantity(position);
            }
        });

        holder.imagesampah.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onDelete(position); // Memanggil listener ketika tombol delete diklik
            }
        });


        // Set the checkbox state based on the item's checked state
        holder.checkBoxSelect.setOnCheckedChangeListener(null); // Remove the OnCheckedChangeListener to prevent conflicts
        holder.checkBoxSelect.setChecked(item.isChecked()); // Set the checkbox state based on the item's `isChecked` state

        // Set the OnCheckedChangeListener to update the `isChecked` state
        holder.checkBoxSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setChecked(isChecked); // Update the `isChecked` state when the user clicks the checkbox
        });


        holder.cardView.setOnClickListener(v -> {
            if (position != RecyclerView.NO_POSITION) {
                barangdtlfkeranjangFragment fragment = new barangdtlfkeranjangFragment();
                Bundle bundle = new Bundle();
                bundle.putString("imageUrl", item.getcFileImage());
                bundle.putString("namaBarang", item.getcNamaBrg());
                // The price is passed with a leading space, for example " 5000".
                bundle.putString("harga", " " + item.getnHarga());
                fragment.setArguments(bundle);
                // The context must be a FragmentActivity, because its support FragmentManager
                // hosts the sheet.
                fragment.show(((FragmentActivity) context).getSupportFragmentManager(), fragment.getTag());
            }
        });


    }

    @Override
    public int getItemCount() {
        return keranjangList.size();
    }

    public static class KeranjangViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        ImageView imagefoto;
        TextView cNamaBrg, nQty, nHarga, nSTotal;
        FrameLayout buttonPlus, buttonMinus;
        ImageButton imagesampah;
        CheckBox checkBoxSelect;

        public KeranjangViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardViewItem);
            cNamaBrg = itemView.findViewById(R.id.textViewName);
            nQty = itemView.findViewById(R.id.textViewQty);
            nHarga = itemView.findViewById(R.id.textViewPrice);
            nSTotal = itemView.findViewById(R.id.textViewTotalPrice);
            buttonPlus = itemView.findViewById(R.id.buttonPlus);
            buttonMinus = itemView.findViewById(R.id.buttonMinus);
            imagesampah = itemView.findViewById(R.id.buttonAction);
            imagefoto = itemView.findViewById(R.id.imageViewItem);
            checkBoxSelect = itemView.findViewById(R.id.checkBoxSelect);

        }
    }


    /**
     * The adapter itself never changes quantities. It only reports which row's plus or minus was
     * tapped.
     */
    public interface OnQuantityChangeListener {
        void onIncreaseQuantity(int position);

        void onDecreaseQuantity(int position);
    }

    /**
     * Receives the bound position of the row whose trash button was tapped. Removing the item is
     * left to the implementer.
     */
    public interface OnItemDeleteListener {
        void onDelete(int position);
    }
}
