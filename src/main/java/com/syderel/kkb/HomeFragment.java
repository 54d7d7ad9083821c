/*
 * Builds the home screen. It greets the user from the locally stored profile and fills a banner
 * slider, a member label, and best-seller, discount and category lists from the remote API. It
 * sends taps and searches to other screens through MainActivity. onCreateView reads the local user
 * rows first, because the email and username it stores are used by the member request, the
 * liked-items button and category taps. It then starts the member and banner requests and wires
 * the listeners. onStart and onResume both call muatData, which refreshes the promo countdown and
 * three lists. The slider Handler and the CountDownTimer are stopped in onDestroyView.
 */
package com.syderel.kkb;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    /**
     * Retrofit service created in onCreateView; muatData and every click handler send their
     * requests through it, and onStart runs after onCreateView, so it is set by then.
     */
    API api;
    /**
     * recyclerView is the banner slider, recyclerViewku the category row, recyclerView3ku the best
     * sellers and recyclerView5ku the discount list; recyclerView5 and recyclerView5ku are looked
     * up by the same id and so refer to one view.
     */
    private RecyclerView recyclerView, recyclerViewku, recyclerView2ku, recyclerView3ku,recyclerView5ku,recyclerView5;

    private TextView textHelp,textViewHiUser,textView7222,textView72222, textViewMember;
    /**
     * Copied from the last row of the local user table; email keys the member and liked-items
     * requests and username decides whether category taps may navigate.
     */
    private String username, email, nama, noHp, totalPoin;
    /**
     * Replaced by a new Adapterjenis each time the category request answers.
     */
    private Adapterjenis adapter;
    private CardView cardTimer ,cardView2 ,cardView22;
    /**
     * The slider step that reposts itself; held in a field so onDestroyView can remove it from
     * handler.
     */
    private Runnable runnable;
    /**
     * The single promo countdown; kept so a later load or the view's destruction can cancel it
     * before it touches the views.
     */
    private CountDownTimer countDownTimer;
    private SliderAdapter sliderAdapter;
    /**
     * Shared list behind sliderAdapter; the banner callback replaces its contents in place and the
     * slider step reads its size to wrap around.
     */
    private List<Dtofoto> dtofotoList = new ArrayList<>();
    /**
     * Schedules the slider steps on the thread it was created with; onDestroyView removes the
     * pending step.
     */
    private Handler handler = new Handler();
    private String tglLahir, jenisKelamin, alamat, kota,  kodePelanggan,npoint;
    private ImageButton imageView44;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        api = RetrofitClient.getRetrofitInstance().create(API.class);

        textViewHiUser = view.findViewById(R.id.textViewHiUser);
        textViewMember = view.findViewById(R.id.textView82);
        recyclerView = view.findViewById(R.id.recycler_view);

        // Horizontal, so banners scroll sideways; startImageSlider casts this layout manager back
        // to LinearLayoutManager to find the visible banner.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the same list instance, so clearing and refilling dtofotoList and then
        // notifying the adapter updates what it shows.
        sliderAdapter = new SliderAdapter(getContext(), dtofotoList);
        recyclerView.setAdapter(sliderAdapter);

        DatabaseHelper dbHelper = new DatabaseHelper(getContext());
        // Every row is read in turn and each overwrites the fields, so with two stored users the
        // second one's name and email drive the greeting and later requests; with no rows the
        // fields stay null.
        Cursor cursor = dbHelper.getAllUsers();
        if (cursor != null && cursor.moveToFirst()) {
            int usernameIndex = cursor.getColumnIndex("username");
            int emailIndex = cursor.getColumnIndex("email");
            int namaIndex = cursor.getColumnIndex("nama");
            int noHpIndex = cursor.getColumnIndex("no_hp");
            int tglLahirIndex = cursor.getColumnIndex("tgl_lahir");
            int jenisKelaminIndex = cursor.getColumnIndex("jenis_kelamin");
            int alamatIndex = cursor.getColumnIndex("alamat");
            int kotaIndex = cursor.getColumnIndex("kota");
            int kodePelangganIndex = cursor.getColumnIndex("kode_pelanggan");

            do {
                username = cursor.getString(usernameIndex);
                email = cursor.getString(emailIndex);
                nama = cursor.getString(namaIndex);
                noHp = cursor.getString(noHpIndex);
                tglLahir = cursor.getString(tglLahirIndex);
                jenisKelamin = cursor.getString(jenisKelaminIndex);
                alamat = cursor.getString(alamatIndex);
                kota = cursor.getString(kotaIndex);
                kodePelanggan = cursor.getString(kodePelangganIndex);

                // Ambil hanya kata pertama dari nama lengkap
                int indexSpasiPertama = nama.indexOf(' ');
                // Greets with the text before the first space: "Budi Santoso" gives "Hello,
                // Budi!", and a name with no space is used whole.
                String namaPertama;
                if (indexSpasiPertama != -1) {
                    namaPertama = nama.substring(0, indexSpasiPertama);
                } else {
                    namaPertama = nama;  // Jika tidak ada spasi, nama pertama adalah nama lengkapnya
                }

                // Menggabungkan dengan teks "Hello"
                String teksPesan = "Hello, " + namaPertama;

                // Set text ke TextView
                textViewHiUser.setText(teksPesan + "!");
                // Trimming and splitting on runs of spaces ignore extra spacing: "budi  santoso
                // wijaya" splits into three parts and gives initials "BW", while "budi" alone
                // gives "B".
                String[] nameParts = nama.trim().split(" +");
                String initials = "";

                // A blank name trims to "" and splits into one empty part, so this check leaves
                // the initials empty instead of calling substring on nothing.
                if (!nameParts[0].isEmpty()) {
                    initials += nameParts[0].substring(0, 1).toUpperCase(); // Ambil huruf pertama dari nama pertama
                }

                // Only names with two or more parts get a second initial, taken from the last
                // part, so middle names are skipped.
                if (nameParts.length > 1) {
                    initials += nameParts[nameParts.length - 1].substring(0, 1).toUpperCase(); // Ambil huruf pertama dari nama terakhir
                }

                // Looked up inside the loop, so the last row's initials are the ones that remain
                // shown.
                TextView textViewCenter = view.findViewById(R.id.textViewCenter);
                textViewCenter.setText(initials);
            } while (cursor.moveToNext());
        }
        // The profile values are already copied into fields, so the cursor and helper can be
        // closed before any request uses them.
        if (cursor != null) {
            cursor.close(); // Tutup cursor setelah selesai digunakan
        }
        dbHelper.close();
        // Asks for the member type of the stored email; an unsuccessful answer, an empty body, a
        // missing type or a failed request all show "Member: -".
        api.jenismember(email).enqueue(new Callback<Dtojenismember>() {
            @Override
            public void onResponse(Call<Dtojenismember> call, Response<Dtojenismember> response) {
                if (response.isSuccessful()) {
                    Dtojenismember data = response.body();
                    if (data != null && data.getcJenisMember() != null) {
                        textViewMember.setText("Member: " + data.getcJenisMember());
                    } else {
                        textViewMember.setText("Member: -");
                    }
                } else {
                    textViewMember.setText("Member: -");
                }
            }

            @Override
            public void onFailure(Call<Dtojenismember> call, Throwable t) {
                textViewMember.setText("Member: -");
            }
        });

        // On success the banner list is refilled and the slider timer started; on failure only a
        // log is written, the list stays empty and no slide step is scheduled.
        api.getImages("1").enqueue(new Callback<List<Dtofoto>>() {
            @Override
            public void onResponse(Call<List<Dtofoto>> call, Response<List<Dtofoto>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Clear the current list and add new images
                    dtofotoList.clear();
                    dtofotoList.addAll(response.body());
                    // Must follow the list change, because the adapter shares the list and would
                    // otherwise show stale rows.
                    sliderAdapter.notifyDataSetChanged();

                    // Start the image slider
                    startImageSlider();
                }
            }

            @Override
            public void onFailure(Call<List<Dtofoto>> call, Throwable t) {
                Log.e("Error", "Gagal mendapatkan data gambar");
            }
        });

        // Only the category row and recyclerView2ku get layout managers here; the best-seller and
        // discount lists get theirs in muatData when their data arrives.
        recyclerViewku = view.findViewById(R.id.recyclerView);
        recyclerViewku.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView2ku = view.findViewById(R.id.recyclerView2);
        recyclerView2ku.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView3ku = view.findViewById(R.id.recyclerView3);
        recyclerView5ku = view.findViewById(R.id.recyclerView5);

        textView7222 = view.findViewById(R.id.textView7222);
        textView72222 = view.findViewById(R.id.textView72222);
        imageView44 = view.findViewById(R.id.imageView44);

        // cardTimer and the views near it are shown or hidden by the promo countdown in muatData.
        cardTimer = view.findViewById(R.id.card_timer);
        recyclerView5 = view.findViewById(R.id.recyclerView5);

        textHelp = view.findViewById(R.id.text_help);
        ImageButton imageButton1 = view.findViewById(R.id.imageButton);
        ImageButton imageButton2 = view.findViewById(R.id.imageButton2);
        SearchView searchView = view.findViewById(R.id.searchView);
        cardView2 = view.findViewById(R.id.cardView2);
        // Opens the point-exchange screen with an empty argument bundle; like the other navigation
        // taps, it casts the host to MainActivity to swap the fragment.
        cardView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tukarpointkuasliFragment tukarpointkuasliFragment = new tukarpointkuasliFragment();
                Bundle bundle = new Bundle();
                tukarpointkuasliFragment.setArguments(bundle);

                ((MainActivity) getActivity()).changeFragment(tukarpointkuasliFragment);
            }
        });
        cardView22 = view.findViewById(R.id.cardView22);
        cardView22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the benefit screen as a separate activity rather than swapping fragments.
                Intent intent = new Intent(getContext(), cekbenefit.class);
                startActivity(intent);
            }
        });
        // Opens the search field without focusing it, so the user must tap before typing.
        searchView.setIconified(false); // Expand SearchView
        searchView.clearFocus(); // Remove focus from SearchView

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A non-empty query opens the item list across all categories with the query
                // attached, while an empty submit only shows a toast; returning true marks the
                // submit as handled.
                if (!query.isEmpty()) {
                    barangdtlFragment barangdtlFragment = new barangdtlFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("kategori_terpilih", "Semua Kategori");  // Kirim kategori
                    bundle.putString("query", query);  // Kirim query pencarian
                    barangdtlFragment.setArguments(bundle);
                    ((MainActivity) getActivity()).changeFragment(barangdtlFragment);
                } else {
                    Toast.makeText(getContext(), "Masukkan kata kunci pencarian terlebih dahulu", Toast.LENGTH_SHORT).show();
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to SearchView, so typing alone triggers no
                // search.
                return false;
            }
        });
        CardView cardview = view.findViewById(R.id.cardview);

        // Opens the item list with no arguments; the card and imageButton2 below do the same,
        // giving three entries to the plain list.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                barangdtlFragment barangDepartmentFragment = new barangdtlFragment();

                ((MainActivity) getActivity()).changeFragment(barangDepartmentFragment);
            }
        });

        cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                barangdtlFragment barangDepartmentFragment = new barangdtlFragment();
                ((MainActivity) getActivity()).changeFragment(barangDepartmentFragment);
            }
        });

        imageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Panggil fragment department di onClick
                barangdtlFragment barangDepartmentFragment = new barangdtlFragment();
                ((MainActivity) getActivity()).changeFragment(barangDepartmentFragment);
            }
        });

        imageButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs an email from the local profile. The liked-items screen is opened only
                // when the server returns at least one liked item; an empty list shows a toast,
                // and an error only logs.
                if (email != null && !email.isEmpty()) {
                    api.lihatlikeuser(email).enqueue(new Callback<List<Dtolikeuser>>() {
                        @Override
                        public void onResponse(Call<List<Dtolikeuser>> call, Response<List<Dtolikeuser>> response) {
                                // Logs the body before the success check, so failed responses are
                                // logged as well.
                                Log.d("API Response", "Response: " + response.body()); // Log response

                                if (response.isSuccessful() && response.body() != null) {
                                List<Dtolikeuser> likeUsers = response.body();
                                if (likeUsers != null && !likeUsers.isEmpty()) {
                                    Intent intent = new Intent(getActivity(), likeuser.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getContext(), "You haven't liked any items yet.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Log.e("API Error", "Response failed: " + response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<List<Dtolikeuser>> call, Throwable t) {
                            Log.e("API Error", "Request failed: " + t.getMessage());
                        }
                    });
                } else {
                    Toast.makeText(getContext(), "Email not found, please login first", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        // Both onStart and onResume call muatData, so a normal start sends its requests twice.
        super.onStart();
        muatData();
    }

    @Override
    public void onResume() {
        super.onResume();
        muatData();
    }
    /**
     * Sends four independent requests: the promo header, best sellers, discounted items and
     * categories. Their answers can arrive in any order and each callback updates only its own
     * views.
     */
    private void muatData() {
        api.diskonberandaheader().enqueue(new Callback<Dtodiskonberandaheader>() {
            @Override
            public void onResponse(Call<Dtodiskonberandaheader> call, Response<Dtodiskonberandaheader> response) {
                // The view may already be destroyed when the answer arrives; stop before touching
                // views that no longer exist.
                if (getView() == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    Dtodiskonberandaheader data = response.body();

                    // Ambil tanggal dari API
                    String start = data.getTanggalStart();
                    String end = data.getTanggalEnd();

                    // Both promo bounds are read as Jakarta wall-clock times in this exact
                    // pattern; text in any other shape raises ParseException below.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    sdf.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta")); // Pastikan sesuai timezone db

                    try {
                        Date tanggalStart = sdf.parse(start);
                        Date tanggalEnd = sdf.parse(end);

                        long millisStart = tanggalStart.getTime();
                        long millisEnd = tanggalEnd.getTime();

                        // Ambil waktu sekarang sesuai timezone Jakarta
                        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Jakarta"));
                        long millisNow = now.getTimeInMillis();

                        // Time left until the promo end: an end 90 seconds away gives 90,000 ms,
                        // and any end at or before now gives zero or less. durasiMenit is only
                        // logged: bounds two hours apart give 120.
                        long millisInFuture = millisEnd - millisNow;
                        long durasiMenit = (millisEnd - millisStart) / (60 * 1000);

                        Log.d("DISKON", "Durasi total diskon (menit): " + durasiMenit);

                        // A positive remainder means the promo is still running, so the header,
                        // timer card and discount list are shown and the countdown starts.
                        if (millisInFuture > 0) {
                            // Promo masih aktif → tampilkan
                            textView7222.setVisibility(View.VISIBLE);
                            textView72222.setVisibility(View.VISIBLE);
                            imageView44.setVisibility(View.VISIBLE);
                            cardTimer.setVisibility(View.VISIBLE);
                            recyclerView5.setVisibility(View.VISIBLE);

                            // The countdown runs from now until the promo end and ticks once per
                            // second. Each tick shows days : hours : minutes : seconds. For
                            // example, 90,061,000 ms left shows as "01 : 01 : 01 : 01". Days are
                            // not capped, so 100 or more days shows three digits.
                            // A countdown from an earlier start is replaced, not left running.
                            if (countDownTimer != null) countDownTimer.cancel();
                            // The interval is 1000 ms, so onTick fires about once a second until
                            // millisInFuture runs out.
                            countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String timeLeft = String.format(Locale.getDefault(),
                                            "%02d : %02d : %02d : %02d",
                                            millisUntilFinished / (1000 * 60 * 60 * 24),
                                            (millisUntilFinished / (1000 * 60 * 60)) % 24,
                                            (millisUntilFinished / (1000 * 60)) % 60,
                                            (millisUntilFinished / 1000) % 60);
                                    textHelp.setText(timeLeft);
                                }

                                @Override
                                public void onFinish() {
                                    // Countdown selesai artinya promo berakhir
                                    textHelp.setText("00 : 00 : 00 : 00");
                                    // Hides the same five views as the expired branch below, so a
                                    // promo that ends while the screen is open looks the same as
                                    // one that had already ended.
                                    textView7222.setVisibility(View.GONE);
                                    textView72222.setVisibility(View.GONE);
                                    imageView44.setVisibility(View.GONE);
                                    cardTimer.setVisibility(View.GONE);
                                    recyclerView5.setVisibility(View.GONE);
                                }
                            }.start();

                        } else {
                            // Promo sudah berakhir → hide UI
                            textView7222.setVisibility(View.GONE);
                            textView72222.setVisibility(View.GONE);
                            imageView44.setVisibility(View.GONE);
                            cardTimer.setVisibility(View.GONE);
                            recyclerView5.setVisibility(View.GONE);
                            textHelp.setText("00 : 00 : 00 : 00");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        textHelp.setText("Invalid Date");
                    }
                }
            }

            // Failures are ignored, so the promo views keep whatever state they had before.
            @Override
            public void onFailure(Call<Dtodiskonberandaheader> call, Throwable t) {
            }
        });

        api.bestseller().enqueue(new Callback<List<Dtoisibarang>>() {
            @Override
            public void onResponse(Call<List<Dtoisibarang>> call, Response<List<Dtoisibarang>> response) {
                // The user may have left home before the answer came.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    List<Dtoisibarang> bestseller = response.body();
                    if (bestseller != null && !bestseller.isEmpty()) {
                        Log.d("API_DISKON", "Data diterima: " + bestseller.size() + " item");
                        // A fresh adapter is built on each answer with an empty item-click action;
                        // the activity's fragment manager is passed to it.
                        BestsellerAdapter adapter = new BestsellerAdapter(bestseller, getContext(), position -> {
                            // aksi klik item kalau perlu
                        }, requireActivity().getSupportFragmentManager());
                        // A span count of 1 lays the best sellers out as a single column.
                        recyclerView3ku.setLayoutManager(new GridLayoutManager(getContext(), 1));
                        recyclerView3ku.setAdapter(adapter);
                    } else {
                        Log.w("API_DISKON", "Response sukses tapi data kosong");
                    }
                } else {
                    Log.e("API_DISKON", "Response gagal: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<List<Dtoisibarang>> call, Throwable t) {
                Log.e("API_DISKON", "Request failed: " + t.getMessage());
            }
        });

        api.diskonberanda().enqueue(new Callback<List<Dtodiskonberanda>>() {
            @Override
            public void onResponse(Call<List<Dtodiskonberanda>> call, Response<List<Dtodiskonberanda>> response) {
                // Stops when the fragment has no context, since the adapter and layout manager
                // below need one.
                if (getContext() == null) return;
                if (response.isSuccessful()) {
                    List<Dtodiskonberanda> diskonberanda = response.body();
                    if (diskonberanda != null && !diskonberanda.isEmpty()) {
                        Log.d("API_DISKON", "Data diterima: " + diskonberanda.size() + " item");
                        // Replaces any earlier discount adapter, so the list shows only the latest
                        // answer; an empty answer leaves the old list in place.
                        Adapterdiskon adapterdiskon = new Adapterdiskon(getContext(), diskonberanda);
                        recyclerView5ku.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        recyclerView5ku.setAdapter(adapterdiskon);
                    } else {
                        Log.w("API_DISKON", "Response sukses tapi data kosong");
                    }
                } else {
                    Log.e("API_DISKON", "Response gagal: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<List<Dtodiskonberanda>> call, Throwable t) {
            }
        });

        api.isijenis().enqueue(new Callback<List<Dtohalamanjenis>>() {
            @Override
            public void onResponse(Call<List<Dtohalamanjenis>> call, Response<List<Dtohalamanjenis>> response) {
                if (response.isSuccessful()) {
                    List<Dtohalamanjenis> dataList = response.body();
                    if (dataList != null) {
                        // Each answer builds a new adapter, and a null body leaves the current one
                        // in place.
                        adapter = new Adapterjenis(getContext(), dataList);

                        // Set event listener for item click
                        adapter.setOnItemClickListener(new Adapterjenis.OnItemClickListener() {
                            @Override
                            public void onItemClick(Dtohalamanjenis item) {
                                // Guests get a toast instead. A logged-in user opens the item list
                                // with the chosen category name sent under both "cnama" and
                                // "kategori_terpilih".
                                if (username != null && !username.isEmpty()) {  // Pastikan user sudah login
                                    barangdtlFragment barangdtlFragment = new barangdtlFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("cnama", item.getCnama()); // Kirim nama jenis ke fragment
                                    bundle.putString("kategori_terpilih", item.getCnama());

                                    barangdtlFragment.setArguments(bundle);
                                    ((MainActivity) getActivity()).changeFragment(barangdtlFragment);
                                } else {
                                    Toast.makeText(getContext(), "anda harus melakukan login terlebih dahulu", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        // The layout manager was set in onCreateView, so only the adapter changes
                        // here.
                        recyclerViewku.setAdapter(adapter); // Set adapter
                    }
                } else {
                    Log.e("API Error", "Failed to fetch data");
                }
            }

            @Override
            public void onFailure(Call<List<Dtohalamanjenis>> call, Throwable t) {
                Log.e("API Failure", "Error: " + t.getMessage());
            }
        });


    }

    /**
     * Schedules the first step 3000 ms after the banners load, and each step posts the next. With
     * 5 banners and the fifth (position 4) visible, (4 + 1) % 5 gives 0 and the slider scrolls
     * back to the first.
     */
    private void startImageSlider() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // Lewati pergeseran bila belum ada gambar
                if (!dtofotoList.isEmpty()) {
                    // The cast holds because onCreateView gave this list a LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int currentItem = layoutManager.findFirstVisibleItemPosition();
                    int nextItem = (currentItem + 1) % dtofotoList.size();
                    recyclerView.smoothScrollToPosition(nextItem);
                }
                // Delay pergantian gambar
                handler.postDelayed(runnable, 3000);
            }
        };
        // Only the newest runnable is kept in the field, and that is the one onDestroyView
        // removes.
        handler.postDelayed(runnable, 3000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The slider and the countdown belong to this view; a new view starts its own.
        handler.removeCallbacks(runnable);
        // The timer can be null when no promo was active, hence the check before cancelling.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
