package com.syderel.kkb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Hosts the bottom navigation and swaps one fragment at a time into framelayout.
 */
public class MainActivity extends AppCompatActivity {

    private BottomNavigationView bottomNavigationView;
    private FrameLayout frameLayout;
    /**
     * Login state is only whether KEY_EMAIL exists in this file; the stored value is never
     * checked.
     */
    private static final String PREF_NAME = "login_pref";
    private static final String KEY_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the layout is drawn edge to edge from the start.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);

        bottomNavigationView = findViewById(R.id.bottomNavView);
        frameLayout = findViewById(R.id.framelayout);

        // ImageButton untuk WhatsApp dan unduh update
        ImageButton imageButton = findViewById(R.id.imageButton);
        ImageButton imageButton22 = findViewById(R.id.imageButton22);

        // Sembunyikan tombol ImageButton (tombol WhatsApp)
        imageButton.setVisibility(View.GONE);

        // Tombol WhatsApp
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nomor WhatsApp tujuan dan pesan
                String nomorTujuan = "6280000000000"; // Ganti dengan nomor tujuan
                String pesan = "Halo, saya ingin bertanya tentang..."; // Pesan default

                // URI WhatsApp
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + nomorTujuan + "&text=" + android.net.Uri.encode(pesan));

                // Buat intent untuk membuka WhatsApp
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Restricting to this package makes startActivity throw ActivityNotFoundException
                // when it is not installed. The catch below turns that into a toast.
                intent.setPackage("com.whatsapp"); // Paket WhatsApp resmi

                try {
                    startActivity(intent); // Jalankan WhatsApp
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp tidak terpasang.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Tombol unduh update
        imageButton22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // URL untuk mengunduh update APK
                String urlUpdate = "https://updates.example/app/v1.apk";

                // Buat intent untuk membuka URL di browser
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlUpdate));

                // Jalankan intent untuk membuka URL
                startActivity(intent);
            }
        });

        // Listener untuk bottom navigation
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Every branch returns true, so the tapped item is highlighted even when navkeranjang
            // is refused and the previous fragment stays.
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int itemId = item.getItemId();

                // Navigasi menggunakan fragment
                if (itemId == R.id.navhome) {
                    imageButton.setVisibility(View.VISIBLE); // Tampilkan tombol untuk HomeFragment
                    LoadFragment(new HomeFragment(), false);
                } else if (itemId == R.id.navpromo) {
                    LoadFragment(new PromoFragment(), false);
                    imageButton.setVisibility(View.VISIBLE); // Tampilkan tombol untuk PromoFragment
                } else if (itemId == R.id.navkatalog) {
                    imageButton.setVisibility(View.VISIBLE); // Tampilkan tombol untuk NotifFragment
                    LoadFragment(new NotifFragment(), false);
                } else if (itemId == R.id.navkeranjang) {
                    // Periksa apakah pengguna sudah login
                    if (isLoggedIn()) {
                        LoadFragment(new PembelianFragment(), false); // Pindah ke PembelianFragment
                        imageButton.setVisibility(View.GONE); // Sembunyikan tombol
                    } else {
                        Toast.makeText(MainActivity.this, "Silahkan lakukan login terlebih dahulu", Toast.LENGTH_SHORT).show();
                        return false; // the tab stays on the screen still shown
                    }
                } else if (itemId == R.id.navaccount) {
                    // Periksa apakah pengguna sudah login
                    if (isLoggedIn()) {
                        imageButton.setVisibility(View.VISIBLE); // Tampilkan tombol
                        LoadFragment(new Account2Fragment(), false); // Buka Account2Fragment
                    } else {
                        LoadFragment(new AccountFragment(), false); // Buka AccountFragment
                    }
                }
                return true;
            }
        });


        // Menampilkan Fragment pertama (Home)
        LoadFragment(new HomeFragment(), false);
    }

    // Metode untuk memuat fragment ke dalam frameLayout
    private void LoadFragment(Fragment fragment, boolean isAppInitialized) {
        // A new fragment is skipped if one tagged with the same simple class name is already
        // present. Tapping the current tab again therefore does not reload it, and the new
        // instance is discarded.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Periksa apakah fragment dengan tag yang sama sudah ada
        if (fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName()) == null) {
            // true adds on top without removing the current fragment. Every caller shown passes
            // false, which replaces it.
            if (isAppInitialized) {
                // Jika aplikasi sudah diinisialisasi, gunakan add
                fragmentTransaction.add(R.id.framelayout, fragment, fragment.getClass().getSimpleName());
            } else {
                // Jika tidak, gunakan replace
                fragmentTransaction.replace(R.id.framelayout, fragment, fragment.getClass().getSimpleName());
            }
            // commit() is scheduled, not run at once. The tag check above only sees transactions
            // that have already executed.
            fragmentTransaction.commit();
        }
    }

    // Fungsi untuk mengubah fragment
    public void changeFragment(Fragment fragment) {
        // Public entry so fragments can switch the visible screen through the same duplicate
        // check.
        LoadFragment(fragment, false);
    }

    private boolean isLoggedIn() {
        SharedPreferences sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        return sharedPreferences.contains(KEY_EMAIL); // Memeriksa login berdasarkan email
    }
}
