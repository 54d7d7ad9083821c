/*
 * Shows the four membership tiers as horizontally scrolling cards built from a fixed list in
 * onCreate and handed to Adapterbenefit.
 */
package com.syderel.kkb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class cekbenefit extends AppCompatActivity {

    private RecyclerView recyclerView;
    private Adapterbenefit adapterbenefit;
    /**
     * The list is filled once in onCreate and never changes afterwards; the adapter renders it in
     * insertion order.
     */
    private List<Dtofoto1> dtofotoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_cekbenefit);

        recyclerView = findViewById(R.id.recyclerView);

        ImageButton imagebuttonback = findViewById(R.id.backButton);

        // The back button starts MainActivity without finishing this screen, so this screen stays
        // in the back stack beneath it.
        imagebuttonback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(cekbenefit.this,MainActivity.class);
                startActivity(intent);
            }
        });

        // Inisialisasi list gambar dan deskripsi
        dtofotoList = new ArrayList<>();

        // Tambahkan deskripsi tanpa judul
        // Items appear in insertion order: Silver, Gold, Platinum, Diamond. With the title left
        // empty, the tier name is carried as the first line of the description.
        dtofotoList.add(new Dtofoto1(
                "", // Judul kosong
                R.drawable.membersilver,
                "Silver\n\nDapatkan akses eksklusif ke diskon, penawaran spesial, dan banyak lagi dengan Keanggotaan Silver! Nikmati berbagai keuntungan yang dirancang untuk meningkatkan pengalaman belanja Anda.",
                "",
                ""
        ));
        // Each entry follows the same pattern: an empty title, a badge drawable, a description
        // whose first line is the tier name, and two further empty strings.
        dtofotoList.add(new Dtofoto1(
                "", // Judul kosong
                R.drawable.membergold,
                "Gold\n\nTingkatkan pengalaman Anda ke level berikutnya dengan Keanggotaan Gold. Nikmati manfaat premium seperti tarif diskon lebih tinggi, akses awal ke promo, dan acara VIP eksklusif!",
                "",
                ""
        ));
        dtofotoList.add(new Dtofoto1(
                "", // Judul kosong
                R.drawable.memberplatinum,
                "Platinum\n\nKeanggotaan Platinum menawarkan berbagai keuntungan dan hak istimewa terbaik. Dapatkan akses ke acara eksklusif, hadiah personal, layanan pelanggan prioritas, dan masih banyak lagi!",
                "",
                ""
        ));
        dtofotoList.add(new Dtofoto1(
                "", // Judul kosong
                R.drawable.membersdiamond,
                "Diamond\n\nRasakan kemewahan dengan Keanggotaan Diamond. Dengan manfaat luar biasa seperti akses tak terbatas ke penawaran terbaik, layanan concierge personal, dan hadiah spesial, keanggotaan ini memberikan pengalaman yang luar biasa.",
                "",
                ""
        ));

        // Inisialisasi adapter
        adapterbenefit = new Adapterbenefit(this, dtofotoList);

        // Atur LayoutManager untuk RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapterbenefit);
    }
}
