/*
 * Shows Dtohalamanjenis entries as image-and-name cards and passes the tapped entry itself, not
 * its position, to an optional listener. When the image URL is missing or empty, the download
 * drawable is shown instead.
 */
package com.syderel.kkb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class Adapterjenis extends RecyclerView.Adapter<Adapterjenis.ViewHolder> {

    private Context context;
    private List<Dtohalamanjenis> dataList;
    /**
     * Null until setOnItemClickListener is called, and clicks made before then are ignored.
     */
    private OnItemClickListener listener;

    public Adapterjenis(Context context, List<Dtohalamanjenis> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public interface OnItemClickListener {
        void onItemClick(Dtohalamanjenis item);
    }

    /**
     * It can be set after rows are bound, because the click handler reads the field when the click
     * happens.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardnotif, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Dtohalamanjenis item = dataList.get(position);

        String imageUrl = item.getCFileImage();
        // With a URL, the download drawable is only the placeholder while loading. Without one, it
        // is set directly so a recycled card does not keep the previous image.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.download)
                    .into(holder.imgCFileImage);
        } else {
            holder.imgCFileImage.setImageResource(R.drawable.download);
        }

        // An entry named Snacks gets the description "Card menu - Snacks".
        String contentDescription = "Card menu - " + item.getCnama();
        holder.imgCFileImage.setContentDescription(contentDescription);
        holder.cardText.setText(item.getCnama());


        // The handler captures the bound item rather than the position, so the listener gets the
        // entry even if indices shift later.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCFileImage;
        TextView cardText;

        public ViewHolder(View itemView) {
            super(itemView);
            imgCFileImage = itemView.findViewById(R.id.imageview);
            cardText = itemView.findViewById(R.id.cardText);
        }
    }
}
