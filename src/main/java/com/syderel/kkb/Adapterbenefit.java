/*
 * Shows Dtofoto1 entries as rows from cardcekbenefit, each with a caption and an image loaded by
 * Glide as a Bitmap. The row's height and scale type are chosen only after the image arrives:
 * wider images are cropped at natural height, and others are fitted inside a fixed height. Each
 * SliderViewHolder keeps its current Glide target, and each bind clears the previous target before
 * starting a new one, so a recycled row cannot receive a bitmap meant for an earlier item.
 */
package com.syderel.kkb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class Adapterbenefit extends RecyclerView.Adapter<Adapterbenefit.SliderViewHolder> {
    private Context context; // Tambahkan variabel context
    private List<Dtofoto1> dtofotoList;

    public Adapterbenefit(Context context, List<Dtofoto1> dtofotoList) {
        this.context = context; // Inisialisasi context
        this.dtofotoList = dtofotoList;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardcekbenefit, parent, false);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        Dtofoto1 dtofoto = dtofotoList.get(position);

        // Menggunakan Glide untuk memuat gambar, after cancelling a load still running for this row
        Glide.with(context).clear(holder.target);
        // getCfoto is parsed with Integer.valueOf and passed to Glide as an Integer, so a
        // non-numeric value throws NumberFormatException during the bind. The returned target is
        // stored on the holder for the next clear.
        holder.target = Glide.with(context)
                .asBitmap()
                .load(Integer.valueOf(dtofoto.getCfoto()))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Dapatkan dimensi gambar
                        int originalWidth = resource.getWidth();
                        int originalHeight = resource.getHeight();

                        // The orientation test uses the decoded size. A 1200x800 bitmap takes the
                        // CENTER_CROP branch with wrap_content height, while 800x800 or 600x900
                        // takes FIT_CENTER with a fixed height.
                        if (originalWidth > originalHeight) {
                            holder.sliderImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            holder.sliderImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT; // Atur tinggi ke wrap_content
                        } else {
                            // Jika tinggi gambar lebih besar, gunakan FIT_CENTER
                            holder.sliderImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            // The height is set in pixels, so 800 gives a different physical size
                            // on screens of different density.
                            holder.sliderImage.getLayoutParams().height = 800; // Atur tinggi jika perlu
                        }
                        // Changing the fields of the existing LayoutParams does not trigger a new
                        // layout by itself. Setting the params again applies the new height.
                        holder.sliderImage.setLayoutParams(holder.sliderImage.getLayoutParams()); // Terapkan perubahan

                        // Setel resource
                        holder.sliderImage.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // This runs when the load is cleared, for example by the clear in the next
                        // bind. It swaps in the placeholder so the row stops showing a bitmap that
                        // Glide may reuse.
                        holder.sliderImage.setImageDrawable(placeholder);
                    }
                });

        // Set the text
        holder.sliderText.setText(dtofoto.getCketerangan1());
    }

    @Override
    public int getItemCount() {
        return dtofotoList.size();
    }

    public static class SliderViewHolder extends RecyclerView.ViewHolder {
        ImageView sliderImage;
        TextView sliderText;
        /**
         * The target is null until the first bind, then holds the most recent load for this holder
         * so the next bind can cancel it.
         */
        CustomTarget<Bitmap> target;

        public SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            sliderImage = itemView.findViewById(R.id.imageKategori); // ID sesuai di cardcekbenefit.xml
            sliderText = itemView.findViewById(R.id.textKategori); // ID sesuai di cardcekbenefit.xml
        }
    }
}
