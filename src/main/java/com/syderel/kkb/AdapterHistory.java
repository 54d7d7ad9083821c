/*
 * Shows a list of Dtohistorytransaksi records as RecyclerView rows inflated from
 * card_list_history, one row per list element. The constructor keeps the given list reference, and
 * getItemCount and onBindViewHolder both read that same list, so changes to it must be followed by
 * the RecyclerView notify calls. Each ViewHolder looks up its three TextViews once, and each bind
 * only sets text on them.
 */
package com.syderel.kkb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AdapterHistory extends RecyclerView.Adapter<AdapterHistory.ViewHolder> {
    private Context context;
    private List<Dtohistorytransaksi> historyList;

    public AdapterHistory(Context context, List<Dtohistorytransaksi> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_list_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount, the size of this same
        // list, so the get is in range while the list matches what the adapter last reported.
        Dtohistorytransaksi history = historyList.get(position);

        // Set the data to the respective TextViews
        holder.judul.setText(history.getCnomer());
        // Set the text for npoin directly (without formatting)
        holder.pesan.setText("Point : " + history.getNpoin());  // Just the value of npoin
        // Set the text for dtanggal (just the raw value)
        holder.pesan2.setText(history.getDtanggal());
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView judul;
        TextView pesan;
        TextView pesan2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            judul = itemView.findViewById(R.id.judul);
            pesan = itemView.findViewById(R.id.pesan);
            pesan2 = itemView.findViewById(R.id.pesan2);
        }
    }
}
