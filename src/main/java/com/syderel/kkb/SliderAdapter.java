/*
 * Fills slider pages from a list of Dtofoto items. Each page loads the item's getCfoto() image
 * through Glide as a bitmap, shows getCketerangan1() as its caption, and on tap opens
 * halamanutamadtl with the image URL and three descriptions. The holder keeps its pending Glide
 * target so that a recycled page drops the old load before a new one starts. The bitmap's shape,
 * known only once it arrives, sets the scale type and height.
 */
package com.syderel.kkb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {

    private Context context;
    /**
     * Held by reference, so the item count and positions follow whatever the caller later does to
     * this list.
     */
    private List<Dtofoto> dtofotoList;

    public SliderAdapter(Context context, List<Dtofoto> dtofotoList) {
        this.context = context;
        this.dtofotoList = dtofotoList;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardslider, parent, false);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SliderViewHolder holder, int position) {
        final Dtofoto dtofoto = dtofotoList.get(position);

        // Gunakan asBitmap() untuk mendeteksi dimensi gambar. A load still running for the item
        // this page showed before is cancelled first.
        Glide.with(context).clear(holder.target);
        holder.target = Glide.with(context)
                .asBitmap()
                .load(dtofoto.getCfoto())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();

                        // Tambahkan log untuk melihat nilai width dan height
                        Log.d("GlideImage", "Width: " + width + ", Height: " + height);

                        // Square images take the else branch, so a 600x600 bitmap gets FIT_CENTER
                        // and an 800 pixel height.
                        if (width > height) {
                            // Scale horizontal image
                            holder.sliderImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            holder.sliderImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            // Scale vertical image
                            holder.sliderImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            holder.sliderImage.getLayoutParams().height = 800; // Tetapkan tinggi maksimum yang sesuai
                        }
                        // The params object was changed in place; passing it back to the view
                        // makes the view request a new layout with the new height.
                        holder.sliderImage.setLayoutParams(holder.sliderImage.getLayoutParams());
                        holder.sliderImage.setImageBitmap(resource);
                    }
                    // Glide may reuse the bitmap once the load is cleared, so the view lets go of it.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        holder.sliderImage.setImageDrawable(placeholder);
                    }
                });

        holder.sliderText.setText(dtofoto.getCketerangan1());

        // Tambahkan contentDescription untuk aksesibilitas
        String promoDescription = "Promo " + (position + 1);
        // Position is zero-based, so the first page reads "Promo 1".
        holder.sliderImage.setContentDescription(promoDescription);

        // Each bind replaces the previous listener, so a tap always sends the item the page
        // currently shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, halamanutamadtl.class);
            intent.putExtra("image_url", dtofoto.getCfoto());
            intent.putExtra("description", dtofoto.getCketerangan1());
            intent.putExtra("description2", dtofoto.getCketerangan2());
            intent.putExtra("description3", dtofoto.getCketerangan3());
            context.startActivity(intent);
        });



    }

    @Override
    public int getItemCount() {
        return dtofotoList.size();
    }

    public static class SliderViewHolder extends RecyclerView.ViewHolder {
        ImageView sliderImage;
        TextView sliderText;
        /**
         * Last Glide load started for this holder; onBindViewHolder clears it before it starts the
         * next one.
         */
        CustomTarget<Bitmap> target;

        public SliderViewHolder(View itemView) {
            super(itemView);
            sliderImage = itemView.findViewById(R.id.slider_image);
            sliderText = itemView.findViewById(R.id.slider_text);
        }
    }
}
