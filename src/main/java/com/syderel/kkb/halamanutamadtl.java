/*
 * Detail screen that shows an image from a URL and three text blocks, all passed as intent extras.
 * The texts are set at once, while Picasso loads the image asynchronously. Once the image has
 * loaded, its intrinsic width and height decide how the view scales it and how tall the view
 * becomes.
 */
package com.syderel.kkb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class halamanutamadtl extends AppCompatActivity {

    private ImageView imageView;
    private TextView keterangan1TextView;
    private TextView keterangan2TextView, keterangan3TextView;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halamanutamadtl);

        imageView = findViewById(R.id.imageView);
        keterangan1TextView = findViewById(R.id.keterangan1TextView);
        keterangan2TextView = findViewById(R.id.keterangan2TextView);
        keterangan3TextView = findViewById(R.id.keterangan3TextView);

        // Starts MainActivity without finishing, so this detail screen stays in the back stack.
        ImageButton imagebuttonback = findViewById(R.id.backButton);
        imagebuttonback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(halamanutamadtl.this,MainActivity.class);
                startActivity(intent);
            }
        });

        // Each extra is null when the caller did not supply it.
        String imageUrl = getIntent().getStringExtra("image_url");
        String description = getIntent().getStringExtra("description");
        String description2 = getIntent().getStringExtra("description2");
        String description3 = getIntent().getStringExtra("description3");

        Log.d("DetailActivity", "Received Image URL: " + imageUrl);

        // Picasso calls onSuccess or onError on the main thread after the load completes, so the
        // view can be changed directly in these callbacks.
        Picasso.get()
                .load(imageUrl)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Jalankan setelah gambar terpasang di ImageView
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Dapatkan ukuran gambar
                                int imageWidth = imageView.getDrawable().getIntrinsicWidth();
                                int imageHeight = imageView.getDrawable().getIntrinsicHeight();

                                // Debugging untuk cek ukuran gambar
                                Log.d("ImageInfo", "Width: " + imageWidth + ", Height: " + imageHeight);

                                // Atur ScaleType berdasarkan orientasi gambar
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                // Only an image wider than it is tall counts as horizontal:
                                // 1200x600 is centre-cropped at wrap-content height, while 600x900
                                // and a square 800x800 are fitted at a fixed height.
                                if (imageWidth > imageHeight) {
                                    // Jika gambar horizontal, gunakan CENTER_CROP
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; // Sesuaikan tinggi gambar
                                } else {
                                    // Jika gambar vertikal, gunakan FIT_CENTER agar gambar tetap fit
                                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    // Layout params are in pixels, so 800 is 800 px whatever the
                                    // screen density.
                                    layoutParams.height = 800; // Tinggi tetap
                                }

                                // Set layout parameter dengan hasil perhitungan
                                imageView.setLayoutParams(layoutParams);
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure the view keeps its layout scale type and height, and no image
                        // is shown.
                        Log.e("PicassoError", "Error loading image", e);
                    }
                });

        // Set description text
        keterangan1TextView.setText(description);

        keterangan2TextView.setText(description2);
        keterangan3TextView.setText(description3);
    }
}
