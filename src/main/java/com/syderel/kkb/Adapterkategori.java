/*
 * Builds one kategoriFragment page for each Dtohalamanjenis entry, handing each page the same
 * cnama1 and titling its tab with the entry's name.
 */
package com.syderel.kkb;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class Adapterkategori extends FragmentPagerAdapter {

    private List<Dtohalamanjenis> dataList;
    private String cnama1;

    public Adapterkategori(FragmentManager fm, List<Dtohalamanjenis> dataList, String cnama1) {
        super(fm);
        this.dataList = dataList;
        this.cnama1 = cnama1;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager does not already hold a fragment
        // for the position.
        return kategoriFragment.newInstance(dataList.get(position), cnama1);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Menggunakan nama kategori sebagai title tab
        return dataList.get(position).getCnama();
    }
}
