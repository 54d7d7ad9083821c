/*
 * Shows one item's image, name and price in a dialog, reading them from the "imageUrl",
 * "namaBarang" and "harga" string arguments.
 */
package com.syderel.kkb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

public class barangdtlfkeranjangFragment extends DialogFragment {

    private ImageView imageViewItem;
    private TextView textViewName, textViewPrice;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate layout untuk fragment
        View view = inflater.inflate(R.layout.fragment_barangdtlfkeranjang, container, false);

        // Inisialisasi view
        imageViewItem = view.findViewById(R.id.imageViewItem);
        textViewName = view.findViewById(R.id.textViewName);
        textViewPrice = view.findViewById(R.id.textViewPrice);

        // Ambil data yang dikirim dari bundle
        Bundle bundle = getArguments();
        // Without arguments the views keep whatever the layout defines.
        if (bundle != null) {
            String imageUrl = bundle.getString("imageUrl");
            String namaBarang = bundle.getString("namaBarang");
            String harga = bundle.getString("harga");

            // Set data ke tampilan
            textViewName.setText("Nama Barang: " + namaBarang);
            textViewPrice.setText("Harga: " + harga);

            // Set gambar menggunakan Glide
            Glide.with(getContext()).load(imageUrl).into(imageViewItem);
        }

        return view;
    }
}
