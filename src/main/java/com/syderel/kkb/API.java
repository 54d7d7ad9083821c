/*
 * Declares the Retrofit endpoints the app calls, each as a method that returns a Call for the
 * caller to run with enqueue or execute, with paths resolved against the base URL of whichever
 * Retrofit instance creates the interface. Values travel three ways: @Query values are appended to
 * the URL, @Field values go into a form-encoded body, and @Body objects are serialized by the
 * configured converter. Several PHP paths are bound to more than one method, so the server can
 * tell those calls apart only by HTTP verb and body encoding.
 */
package com.syderel.kkb;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface API {
    @FormUrlEncoded
    @POST("login.php")
    Call<DtoAkun> login(@Field("cemail") String email, @Field("cpassword") String cpassword);
    /**
     * Uses the same cemail and cpassword field names as login, so whatever identifier the caller
     * passes still goes under cemail.
     */
    @FormUrlEncoded
    @POST("loginhp.php")
    Call<DtoAkun> loginhp(@Field("cemail") String email, @Field("cpassword") String cpassword);


    /**
     * Returns one object, whose cJenisMember value Account2Fragment uses to choose the member card
     * style.
     */
    @GET("jenismember.php")
    Call<Dtojenismember> jenismember(@Query("cemail") String email);

    /**
     * A JSON array of any length maps to the list, so an empty array gives an empty list, not
     * null.
     */
    @GET("halamanutama.php")
    Call<List<Dtofoto>> getImages(@Query("cgroup") String cgroup);


    @GET("cekemail.php")
    Call<Dtocekemail> checkEmail(@Query("cemail") String email);

    @GET("ceknohp.php")
    Call<Dtoceknohp> checknohp(@Query("cnohp") String nohp);




    /**
     * newmember.php is bound three times: this POST with a DtoRegister1 body, the PUT below with a
     * DtoRegister body, and ubahPass as a form POST. A ResponseBody result is raw, so the caller
     * must read and close it.
     */
    @POST("newmember.php")
    Call<ResponseBody> sendOTP(@Body DtoRegister1 request);

    @PUT("newmember.php")
    Call<ResponseBody> verifyOTP(@Body DtoRegister request);


    @POST("newmemberhp.php")
    Call<ResponseBody> sendOTPhp(@Body DtoRegister1 request);

    @PUT("newmemberhp.php")
    Call<ResponseBody> verifyOTPhp(@Body DtoRegister request);


    /**
     * POST and PUT on lupapassword.php both carry a Dtolupapass, so the verb alone separates the
     * two requests.
     */
    @POST("lupapassword.php")
    Call<ResponseBody> kirimotp(@Body Dtolupapass request);

    @PUT("lupapassword.php")
    Call<ResponseBody> verifyOTPlupa(@Body Dtolupapass request);


    /**
     * lupapasswordhp.php is bound only here and in ubahPasslupahp below.
     */
    @PUT("lupapasswordhp.php")
    Call<ResponseBody> verifyOTPlupahp(@Body Dtolupapass request);






    /**
     * Same path and verb as sendOTP, but the data is sent as form fields instead of a serialized
     * object.
     */
    @FormUrlEncoded
    @POST("newmember.php")
    Call<ResponseBody> ubahPass(@Field("cemail") String email, @Field("cpassword") String cpassword);

    @FormUrlEncoded
    @POST("lupapassword.php")
    Call<ResponseBody> ubahPasslupa(@Field("cemail") String email, @Field("cpassword") String cpassword);

    @FormUrlEncoded
    @POST("lupapasswordhp.php")
    Call<ResponseBody> ubahPasslupahp(@Field("cemail") String email, @Field("cpassword") String cpassword);




    @GET("otherinfo.php")
    Call<Dtootherinfo> getmember(@Query("cemail") String email);


    /**
     * ckodecust goes in the URL while the object goes in the body. Call<Void> discards any
     * response body, so success can only be read from the status code.
     */
    @PUT("otherinfo.php")
    Call<Void> updateMember(@Query("ckodecust") String ckodecust, @Body Dtootherinfo updatedMember);

    @GET("ambildatamemberjeniscust.php")
    Call<DtoAkunorang> ambildatamemberjeniscust(@Query("ckodecust") String ckodecust);


    /**
     * The three tbbaranglihatqtyharga variants differ in result shape: this one maps to a single
     * object, the next adds cKodeMember and nQty, and the plain one returns a list.
     */
    @GET("tbbaranglihatqtyharga2.php")
    Call<Dtolihatharga> tbbaranglihatqtyharga2(@Query("ckode") String ckode, @Query("qty") String qty);

    /**
     * Quantities are typed as String, so the caller formats the number before the call.
     */
    @GET("tbbaranglihatqtyharga3.php")
    Call<Dtolihathasilorder> tbbaranglihatqtyharga3(@Query("cKodeMember") String cKodeMember,@Query("ckode") String ckode, @Query("nQty") String nQty);

    @GET("tbbaranglihatqtyharga.php")
    Call<List<Dtolihatharga>> tbbaranglihatqtyharga(@Query("ckode") String ckode, @Query("qty") String qty);

    @GET("tbbaranglihatqtyhargapcs.php")
    Call<List<Dtolihatharga>> tbbaranglihatqtyhargapcs(@Query("ckode") String ckode);



    /**
     * The argument is sent under the query name cemail whatever the caller passes in.
     */
    @GET("halamanpoin.php")
    Call<Dtopoin> getPoint(@Query("cemail") String email);

    @GET("halamanreedem.php")
    Call<Dtoreedem> reedem(@Query("cemail") String email);

    @GET("halamanpromo.php")
    Call<List<Dtoreward>> halamanpromo(@Query("ckodecust") String ckodecust);


    @GET("historytransaksipoin.php")
    Call<List<Dtohistorytransaksi>> historypoin(@Query("cemail") String email);






    @GET("halamannotifikasi.php")
    Call<List<Dtohalamanjenis>> isijenis();


    @GET("halmankategori.php")
    Call<List<Dtohalamanjenis>> isikategori(@Query("cjenis") String cjenis);


    /**
     * Only the annotation names reach the server, so the Java parameter cari is sent as search.
     */
    @GET("halamanisibarang.php")
    Call<List<Dtoisibarang>> isibarang(@Query("cjenis") String cjenis,@Query("search") String cari);

    @GET("halamannotifikasibarang.php")
    Call<List<Dtoisibarang>> barngpencariain(@Query("cNama") String cNama);


    /**
     * The Java parameter rekomendasi is sent under the query name query.
     */
    @GET("rekomendasibarang.php")
    Call<List<Dtoisibarang>> rekomendasibarang(@Query("query") String rekomendasi,@Query("cDepartment") String cDepartment);


    @GET("link2.php")
    Call<List<Dtourllink>> barngpencariainterbaru(@Query("kategori") String kategori);

    @GET("berandadiskon.php")
    Call<List<Dtodiskonberanda>> diskonberanda();


    @GET("berandadiskonberanda.php")
    Call<Dtodiskonberandaheader> diskonberandaheader();


    @GET("bestseller.php")
    Call<List<Dtoisibarang>> bestseller();






    @GET("likeuser.php")
    Call<List<Dtolikeuser>> lihatlikeuser(@Query("cusername") String cusername);


    @GET("lihatlike.php")
    Call<List<Dtolihatlike>> lihatlike(@Query("cusername") String cusername);


    @POST("lihatlike.php")
    Call<ResponseBody> insertLike(@Body Dtolihatlike request);



    /**
     * deleteLike is a GET with both keys in the query string, and its result maps to
     * Dtodeletelike.
     */
    @GET("deletelike.php")
    Call<Dtodeletelike> deleteLike(@Query("ckode") String ckode, @Query("cusername") String cusername);


    @GET("keranjang.php")
    Call<List<DtoKeranjang>> keranjang(@Query("cKodeMember") String cKodeMember);


    @GET("keranjangdiskon.php")
    Call<DtoKeranjangdiskon> keranjangdiskon(@Query("cKodeMember") String cKodeMember);


    /**
     * keranjangtambah and keranjangminus take the same two keys and map to the same DtoKeranjang
     * type.
     */
    @GET("keranjangtambah.php")
    Call<DtoKeranjang> keranjangtambah(@Query("cKodeMember") String cKodeMember,@Query("cNoID") String cNoID);


    @GET("keranjangminus.php")
    Call<DtoKeranjang> keranjangminus(@Query("cKodeMember") String cKodeMember,@Query("cNoID") String cNoID);


    @GET("keranjangtotal.php")
    Call<DtoKeranjang> keranjangtotal(@Query("cKodeMember") String cKodeMember);

    @GET("orderlihat.php")
    Call<List<Dtoorder>> orderlihat(@Query("cKode") String cKode);

    @GET("orderdtl.php")
    Call<List<Dtoorderdtl>> orderdtl(@Query("cNoSO") String cNoSO);








    @GET("keranjangmasukan.php")
    Call<Dtorespon> tambahkekeranjang(@Query("cKode") String cKode,@Query("cKodeMember") String cKodeMember,@Query("cNamaMember") String cNamaMember);

    /**
     * Extends tambahkekeranjang with nQty and cKet. Any null argument is left out of the URL.
     */
    @GET("keranjangmasukan2.php")
    Call<Dtorespon> tambahkekeranjang2(@Query("cKode") String cKode,@Query("cKodeMember") String cKodeMember,@Query("cNamaMember") String cNamaMember,@Query("nQty") String nQty,@Query("cKet") String cKet);






    @GET("hapuskeranjangsemua.php")
    Call<Dtorespon> hapuskeranjangsemua(@Query("ID") String ID,@Query("cNoID") String cNoID,@Query("cKodeMember") String cKodeMember);

    /**
     * All six values are Strings in the query string. A null diskon4 or cKet drops that parameter
     * instead of sending it empty.
     */
    @GET("order.php")
    Call<Dtorespon> order(@Query("cKodeMember") String cKodeMember,@Query("cKet") String cKet,@Query("nTerm") String nTerm,@Query("cKota") String cKota,@Query("cjenisbayar") String cjenisbayar,@Query("diskon4") String diskon4);

}
