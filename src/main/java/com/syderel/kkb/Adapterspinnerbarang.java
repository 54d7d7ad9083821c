/*
 * Turns a list of Dtohalamanjenis into spinner rows. The closed spinner and its drop-down list
 * both go through getView, so both show a cardspinner row whose textKategori holds the item's
 * getCnama.
 */
package com.syderel.kkb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Category spinner: each item is a Dtohalamanjenis, shown by its name in a cardspinner row.
 */
public class Adapterspinnerbarang extends ArrayAdapter<Dtohalamanjenis> {

    public Adapterspinnerbarang(Context context, List<Dtohalamanjenis> dataList) {
        super(context, R.layout.cardspinner, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is inflated only when the spinner has no view to recycle. A reused row keeps
        // its layout, and only its text is rewritten below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.cardspinner, parent, false);
        TextView textKategori = view.findViewById(R.id.textKategori);
        textKategori.setText(getItem(position).getCnama());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
