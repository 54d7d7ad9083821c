package com.syderel.kkb;

import android.content.Context;
import android.database.Cursor;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Discounted product cards. Each bind also fetches the user's likes to set and toggle the save
 * icon.
 */
public class Adapterdiskon extends RecyclerView.Adapter<Adapterdiskon.ViewHolder> {
    private Context context;
    private List<Dtodiskonberanda> diskonList;

    // Properti untuk menyimpan email dan kode pelanggan
    private String email;
    private String ckodecust;

    // Database Helper instance
    private DatabaseHelper databaseHelper;

    /**
     * The email and customer code come from the first row of the users table and are read once
     * here. With no row, both stay null, and later like calls send a null email.
     */
    public Adapterdiskon(Context context, List<Dtodiskonberanda> diskonList) {
        this.context = context;
        this.diskonList = diskonList;

        // Inisialisasi DatabaseHelper
        databaseHelper = new DatabaseHelper(context);

        // Ambil data pertama dari tabel
        Cursor cursor = databaseHelper.getAllUsers();

        // Jika cursor tidak null dan berisi data, ambil baris pertama
        if (cursor != null && cursor.moveToFirst()) {
            // Ambil nilai dari kolom berdasarkan nama kolom
            email = cursor.getString(cursor.getColumnIndex("email"));
            ckodecust = cursor.getString(cursor.getColumnIndex("kode_pelanggan"));
            cursor.close();  // Jangan lupa tutup cursor setelah digunakan
        } else {
            Log.d("Database", "No user found or cursor is null.");
            if (cursor != null) cursor.close();
        }
        databaseHelper.close();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.carddiskon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Dtodiskonberanda diskon = diskonList.get(position);

        // Bind data dari diskon ke ViewHolder
        holder.judul.setText(diskon.getcNama()); // Menampilkan nama produk

        // Menampilkan harga coret
        SpannableString spannableString = new SpannableString(diskon.getnHrgBeliPerPcs());
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), 0);
        holder.hargaCoret.setText(spannableString);

        // Menampilkan gambar produk menggunakan Glide
        String imageUrl = diskon.getcFileImage();
        Glide.with(context)
                .load(imageUrl) // Memuat gambar dari URL
                .into(holder.bestsellerImage); // Menampilkan ke ImageView

        // Misalkan diskon.getDiskon() mengembalikan "0.00000000"
        String diskonString = diskon.getDiskon();

        // Mengonversi string ke dalam tipe data double atau float
        double diskonValue = Double.parseDouble(diskonString);

        // Menghilangkan ".000000" dengan cara casting ke integer
        int diskonInt = (int) diskonValue;

        // Menampilkan hasil dalam bentuk string
        String diskonText = String.valueOf(diskonInt);

        // Set teks diskon di TextView
        holder.settextdiskon.setText(diskonText+"%");

        // tampilkan beli 1 gratis 1.
        holder.bestseller_description6.setText(diskon.getlBuy1get1());

        // This starts a network request on every bind, including rebinds of recycled holders.
        // Answers for an item this row no longer shows are dropped.
        holder.itemView.setTag(diskon);
        like(holder, diskon);
    }

    /**
     * Fetches every like for the user and looks for this item's code. No match counts as not
     * liked.
     */
    private void like(final ViewHolder holder, Dtodiskonberanda item) {
        API api = RetrofitClient.getRetrofitInstance().create(API.class);

        // Menggunakan callback untuk menerima response asynchronous
        api.lihatlike(email).enqueue(new Callback<List<Dtolihatlike>>() {
            @Override
            public void onResponse(Call<List<Dtolihatlike>> call, Response<List<Dtolihatlike>> response) {
                if (holder.itemView.getTag() != item) return;
                if (response.isSuccessful() && response.body() != null) {
                    List<Dtolihatlike> likes = response.body();
                    boolean isLiked = false;

                    // Mencari kode yang cocok dalam response
                    for (Dtolihatlike dtolike : likes) {
                        String code = dtolike.getCkode();  // Kode yang ada di API
                        String nlike = dtolike.getNlike(); // Status like

                        // Mengecek apakah kode cocok
                        if (code.equals(item.getcKode())) {
                            // Set nilai like berdasarkan nlike
                            isLiked = nlike.equals("1");  // Jika nlike == "1", maka barang diliked
                            break;  // Keluar dari loop setelah menemukan kode yang cocok
                        }
                    }

                    // Mengatur gambar berdasarkan status like
                    if (isLiked) {
                        holder.imageView79.setImageResource(R.drawable.simpan2); // Barang sudah disukai
                    } else {
                        holder.imageView79.setImageResource(R.drawable.simpan); // Barang tidak disukai
                    }

                    // OnClickListener untuk perubahan status like
                    boolean finalIsLiked = isLiked;
                    holder.imageView79.setOnClickListener(v -> {
                        if (finalIsLiked) {
                            // Jika barang sudah disukai, maka hapus like
                            api.deleteLike(item.getcKode(), email).enqueue(new Callback<Dtodeletelike>() {
                                @Override
                                public void onResponse(Call<Dtodeletelike> call, Response<Dtodeletelike> response) {
                                    // onResponse runs for any HTTP status, so the icon flips
                                    // before the refetch confirms the change.
                                    if (holder.itemView.getTag() != item) return;
                                    holder.imageView79.setImageResource(R.drawable.simpan);  // Ubah gambar menjadi gambar kosong
                                    like(holder, item);  // Refresh status like
                                }

                                @Override
                                public void onFailure(Call<Dtodeletelike> call, Throwable t) {
                                    Toast.makeText(context, "Gagal menghapus like", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // Jika barang belum disukai, tambahkan like
                            Dtolihatlike dtolike = new Dtolihatlike(item.getcKode(), "1", email);
                            api.insertLike(dtolike).enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (holder.itemView.getTag() != item) return;
                                    holder.imageView79.setImageResource(R.drawable.simpan2);  // Ubah gambar menjadi gambar like
                                    like(holder, item);  // Refresh status like
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    Toast.makeText(context, "Gagal menyimpan like", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });

                } else {
                    Log.d("API Responseku", "Response was not successful or body is null.");
                }
            }

            @Override
            public void onFailure(Call<List<Dtolihatlike>> call, Throwable t) {
                // Handle failure (network error or other issues)
                Log.e("API Responseku", "Failure: " + t.getMessage());
            }
        });
    }





    // Mengembalikan jumlah item dalam daftar diskon
    @Override
    public int getItemCount() {
        return diskonList.size();
    }

    // Definisikan ViewHolder untuk menampung View dari layout item
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageButton imageView79;
        ImageView bestsellerImage;
        TextView judul;
        TextView hargaCoret;
        TextView pesan2;
        TextView settextdiskon;
        TextView bestseller_description6;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView79 = itemView.findViewById(R.id.imageView79);
            bestsellerImage = itemView.findViewById(R.id.bestseller_image);
            judul = itemView.findViewById(R.id.bestseller_name);
            hargaCoret = itemView.findViewById(R.id.bestseller_description1);
            pesan2 = itemView.findViewById(R.id.bestseller_description2);
            settextdiskon = itemView.findViewById(R.id.settextdiskon);
            bestseller_description6 = itemView.findViewById(R.id.bestseller_description6);
        }
    }
}
