/*
 * Holds one record of 131 text values that Gson can read from or write to JSON, with one String
 * field per JSON key. Gson matches each key to a field through its @SerializedName annotation. The
 * class has no no-argument constructor, so Gson creates the object without running the constructor
 * and then fills in fields by reflection; keys absent from the JSON leave their fields null. Java
 * code can instead build a record through the 131-argument constructor, and read or change any
 * single field through its getter and setter pair. No method reads or changes more than one field,
 * so nothing keeps related values consistent with each other.
 */
package com.syderel.kkb;

import com.google.gson.annotations.SerializedName;

/**
 * Instances are mutable and override neither equals, hashCode nor toString, so two records holding
 * identical text compare unequal and print as the default class name and hash. A setter call on a
 * shared instance is seen by every holder of that reference.
 */
public class Dtolikeuser{


	/**
	 * Each annotation string here is spelled exactly like its field, so a Java rename alone does
	 * not change the JSON key, while editing the string does. Gson matches keys case-sensitively,
	 * so this key and "cUserName" further down are two separate values.
	 */
	@SerializedName("cusername")
	private String cusername;

	/**
	 * Every field is a String, including the ones whose names begin with n, l or d. If the JSON
	 * carries a number or a boolean, Gson's String handling stores its text, for example 3 becomes
	 * "3" and true becomes "true". A JSON object or array under a key makes parsing fail.
	 */
	@SerializedName("nlike")
	private String nlike;

	/**
	 * Nothing in the class checks this value for format, uniqueness or emptiness; an empty string
	 * and null are both stored as given.
	 */
	@SerializedName("cKode")
	private String cKode;

	@SerializedName("cNama")
	private String cNama;

	/**
	 * From here down to cJnsObat, the fields come in pairs, each cKd name followed by a second
	 * field: cKdDep with cDepartment, cKdDiv with cDivisi, and so on. The two members of a pair
	 * are independent strings, so setting one leaves its partner unchanged.
	 */
	@SerializedName("cKdDep")
	private String cKdDep;

	@SerializedName("cDepartment")
	private String cDepartment;

	@SerializedName("cKdDiv")
	private String cKdDiv;

	@SerializedName("cDivisi")
	private String cDivisi;

	@SerializedName("cKdSup")
	private String cKdSup;

	@SerializedName("cSupplier")
	private String cSupplier;

	@SerializedName("cKdDivSup")
	private String cKdDivSup;

	@SerializedName("cDivSup")
	private String cDivSup;

	@SerializedName("cKdBentuk")
	private String cKdBentuk;

	@SerializedName("cBentuk")
	private String cBentuk;

	@SerializedName("cKdPabrik")
	private String cKdPabrik;

	@SerializedName("cPabrik")
	private String cPabrik;

	@SerializedName("cKdJnsObat")
	private String cKdJnsObat;

	@SerializedName("cJnsObat")
	private String cJnsObat;

	/**
	 * nDosis and cSatDosis are stored side by side but are never combined here; a caller that
	 * needs both reads each getter.
	 */
	@SerializedName("nDosis")
	private String nDosis;

	@SerializedName("cSatDosis")
	private String cSatDosis;

	@SerializedName("cKetObat")
	private String cKetObat;

	/**
	 * cSat1, nIsi, cSat2, nIsi2 and cSat3 alternate in declaration order. No method relates them
	 * to each other, so any arithmetic between these values happens outside this class after
	 * parsing the text.
	 */
	@SerializedName("cSat1")
	private String cSat1;

	@SerializedName("nIsi")
	private String nIsi;

	@SerializedName("cSat2")
	private String cSat2;

	@SerializedName("nIsi2")
	private String nIsi2;

	@SerializedName("cSat3")
	private String cSat3;

	/**
	 * From nHrgBeli through nHrgBeliPerPcs, the fields each have a counterpart with Lama in its
	 * name declared right after them, and nDisc3Lama to nDisc5Lama appear later. Updating one
	 * member of such a pair does not touch the other.
	 */
	@SerializedName("nHrgBeli")
	private String nHrgBeli;

	@SerializedName("cSatBeli")
	private String cSatBeli;

	@SerializedName("nTotQtyBeli")
	private String nTotQtyBeli;

	@SerializedName("nDisc1")
	private String nDisc1;

	@SerializedName("nDisc2")
	private String nDisc2;

	@SerializedName("nDiscRp")
	private String nDiscRp;

	@SerializedName("nPPN")
	private String nPPN;

	@SerializedName("nBiaya")
	private String nBiaya;

	@SerializedName("nHrgBeliNet")
	private String nHrgBeliNet;

	@SerializedName("nHrgBeliPerPcs")
	private String nHrgBeliPerPcs;

	/**
	 * The Lama block mirrors the names of the block above it one for one, from nHrgBeli to
	 * nHrgBeliPerPcs. The mirrored names differ only in where Lama sits: nHrgBeliLamaNet rather
	 * than nHrgBeliNetLama.
	 */
	@SerializedName("nHrgBeliLama")
	private String nHrgBeliLama;

	@SerializedName("cSatBeliLama")
	private String cSatBeliLama;

	@SerializedName("nTotQtyBeliLama")
	private String nTotQtyBeliLama;

	@SerializedName("nDisc1Lama")
	private String nDisc1Lama;

	@SerializedName("nDisc2Lama")
	private String nDisc2Lama;

	@SerializedName("nDiscRpLama")
	private String nDiscRpLama;

	@SerializedName("nPPNLama")
	private String nPPNLama;

	@SerializedName("nBiayaLama")
	private String nBiayaLama;

	@SerializedName("nHrgBeliLamaNet")
	private String nHrgBeliLamaNet;

	@SerializedName("nHrgBeliLamaPerPcs")
	private String nHrgBeliLamaPerPcs;

	/**
	 * nMinStock, nReOrder and nMSDsp each come with a cSat field and an nTotQty field in the same
	 * three-field layout. They are still stored as unparsed text.
	 */
	@SerializedName("nMinStock")
	private String nMinStock;

	@SerializedName("cSatMinStock")
	private String cSatMinStock;

	@SerializedName("nTotQtyMinStock")
	private String nTotQtyMinStock;

	@SerializedName("nReOrder")
	private String nReOrder;

	@SerializedName("cSatReOrder")
	private String cSatReOrder;

	@SerializedName("nTotQtyReOrder")
	private String nTotQtyReOrder;

	@SerializedName("nHrgPokok")
	private String nHrgPokok;

	/**
	 * For a field like this, a check written as "true".equals(getlNStock()) yields false for null,
	 * "false" or any other text, and never throws. Calling equals on the returned value directly
	 * throws NullPointerException when the key was missing.
	 */
	@SerializedName("lNStock")
	private String lNStock;

	@SerializedName("lDiscontinue")
	private String lDiscontinue;

	@SerializedName("cUserName")
	private String cUserName;

	/**
	 * Date-like fields keep whatever text the JSON held, with no parsing or time-zone handling.
	 * Two values can be ordered only after the caller parses them in a known format.
	 */
	@SerializedName("dUserDate")
	private String dUserDate;

	@SerializedName("cUserSave")
	private String cUserSave;

	@SerializedName("nMSDsp")
	private String nMSDsp;

	@SerializedName("cSatMSDsp")
	private String cSatMSDsp;

	@SerializedName("nTotQtyMSDsp")
	private String nTotQtyMSDsp;

	@SerializedName("nVolume")
	private String nVolume;

	@SerializedName("lBeda")
	private String lBeda;

	@SerializedName("cExpired")
	private String cExpired;

	/**
	 * The bonus fields from cKodeBonus to nIsiBonus form a self-contained group, but the class
	 * applies no rule linking a quantity to its cSat or nIsi companion.
	 */
	@SerializedName("cKodeBonus")
	private String cKodeBonus;

	@SerializedName("cNamaBonus")
	private String cNamaBonus;

	@SerializedName("nQtyJual")
	private String nQtyJual;

	@SerializedName("cSatBonusJl")
	private String cSatBonusJl;

	@SerializedName("nIsiBonusJl")
	private String nIsiBonusJl;

	@SerializedName("nQtyBonus")
	private String nQtyBonus;

	@SerializedName("cSatBonus")
	private String cSatBonus;

	@SerializedName("nIsiBonus")
	private String nIsiBonus;

	@SerializedName("cKdRak")
	private String cKdRak;

	@SerializedName("cRak")
	private String cRak;

	@SerializedName("lRubah")
	private String lRubah;

	/**
	 * nDisc3 to nDisc5 extend nDisc1 and nDisc2 declared earlier. Each index from 1 to 5 also has
	 * an nDiscNRp and an lDiscNRp field below, making five parallel triples held as fifteen
	 * independent strings.
	 */
	@SerializedName("nDisc3")
	private String nDisc3;

	@SerializedName("nDisc4")
	private String nDisc4;

	@SerializedName("nDisc5")
	private String nDisc5;

	@SerializedName("nDisc1Rp")
	private String nDisc1Rp;

	@SerializedName("nDisc2Rp")
	private String nDisc2Rp;

	@SerializedName("nDisc3Rp")
	private String nDisc3Rp;

	@SerializedName("nDisc4Rp")
	private String nDisc4Rp;

	@SerializedName("nDisc5Rp")
	private String nDisc5Rp;

	/**
	 * Each lDiscNRp field sits next to an nDiscNRp field with the same index, yet neither setter
	 * looks at the other. A caller that treats them as a pair has to set both.
	 */
	@SerializedName("lDisc1Rp")
	private String lDisc1Rp;

	@SerializedName("lDisc2Rp")
	private String lDisc2Rp;

	@SerializedName("lDisc3Rp")
	private String lDisc3Rp;

	@SerializedName("lDisc4Rp")
	private String lDisc4Rp;

	@SerializedName("lDisc5Rp")
	private String lDisc5Rp;

	@SerializedName("cKetDisc")
	private String cKetDisc;

	@SerializedName("lOpenDisc")
	private String lOpenDisc;

	@SerializedName("nHrgBeliExPPN")
	private String nHrgBeliExPPN;

	/**
	 * These three complete the Lama mirror for indices 3 to 5 that began with nDisc1Lama and
	 * nDisc2Lama above. nHrgBeliLamaExPPN likewise mirrors nHrgBeliExPPN.
	 */
	@SerializedName("nDisc3Lama")
	private String nDisc3Lama;

	@SerializedName("nDisc4Lama")
	private String nDisc4Lama;

	@SerializedName("nDisc5Lama")
	private String nDisc5Lama;

	@SerializedName("nHrgBeliLamaExPPN")
	private String nHrgBeliLamaExPPN;

	@SerializedName("lOpen")
	private String lOpen;

	@SerializedName("cNoArticle")
	private String cNoArticle;

	@SerializedName("lKons")
	private String lKons;

	@SerializedName("dTglBeliLast")
	private String dTglBeliLast;

	@SerializedName("nQtyBeliLast")
	private String nQtyBeliLast;

	@SerializedName("nStkBeliLast")
	private String nStkBeliLast;

	@SerializedName("nIsiReorder")
	private String nIsiReorder;

	@SerializedName("cStsBeli")
	private String cStsBeli;

	@SerializedName("nRepeatBeli")
	private String nRepeatBeli;

	/**
	 * The cKd fields for Kelas, Jenis, Merk and Brand are declared first as a block of four,
	 * followed by the four companion fields in the same order. This differs from the interleaved
	 * pairs near the top of the class.
	 */
	@SerializedName("cKdKelas")
	private String cKdKelas;

	@SerializedName("cKdJenis")
	private String cKdJenis;

	@SerializedName("cKdMerk")
	private String cKdMerk;

	@SerializedName("cKdBrand")
	private String cKdBrand;

	@SerializedName("cKelas")
	private String cKelas;

	@SerializedName("cJenis")
	private String cJenis;

	@SerializedName("cMerk")
	private String cMerk;

	@SerializedName("cBrand")
	private String cBrand;

	@SerializedName("lPPN")
	private String lPPN;

	@SerializedName("lNonAktiv")
	private String lNonAktiv;

	@SerializedName("cKdArea")
	private String cKdArea;

	@SerializedName("cArea")
	private String cArea;

	@SerializedName("nPoin")
	private String nPoin;

	@SerializedName("cSatPoin")
	private String cSatPoin;

	@SerializedName("cSandi")
	private String cSandi;

	@SerializedName("lUpdate")
	private String lUpdate;

	@SerializedName("lNoDisc")
	private String lNoDisc;

	/**
	 * nDiscMember and nDiscMember2 are two distinct keys; Gson fills each only from its own exact
	 * spelling.
	 */
	@SerializedName("nDiscMember")
	private String nDiscMember;

	@SerializedName("lBaru")
	private String lBaru;

	@SerializedName("dTglUpdate")
	private String dTglUpdate;

	@SerializedName("cUserUpdate")
	private String cUserUpdate;

	/**
	 * Only the text is held here; the class does not open, load or check any file this value may
	 * refer to.
	 */
	@SerializedName("cFileImage")
	private String cFileImage;

	@SerializedName("cKdPromo")
	private String cKdPromo;

	@SerializedName("nDiscMember2")
	private String nDiscMember2;

	@SerializedName("lDP")
	private String lDP;

	@SerializedName("lBuy1get1")
	private String lBuy1get1;

	/**
	 * When Gson writes this object out with its default settings, null fields are left out of the
	 * JSON, so a record built with nulls produces fewer keys than it has fields.
	 */
	@SerializedName("nHrgJualPerPcs")
	private String nHrgJualPerPcs;

	/**
	 * The 131 parameters are all String and positional, in the same order as the field
	 * declarations. Swapping two arguments still compiles and quietly stores each value in the
	 * wrong field, so the order must be checked by hand. Gson does not call this constructor when
	 * reading JSON.
	 */
	public Dtolikeuser(String cusername, String nlike, String cKode, String cNama, String cKdDep, String cDepartment, String cKdDiv, String cDivisi, String cKdSup, String cSupplier, String cKdDivSup, String cDivSup, String cKdBentuk, String cBentuk, String cKdPabrik, String cPabrik, String cKdJnsObat, String cJnsObat, String nDosis, String cSatDosis, String cKetObat, String cSat1, String nIsi, String cSat2, String nIsi2, String cSat3, String nHrgBeli, String cSatBeli, String nTotQtyBeli, String nDisc1, String nDisc2, String nDiscRp, String nPPN, String nBiaya, String nHrgBeliNet, String nHrgBeliPerPcs, String nHrgBeliLama, String cSatBeliLama, String nTotQtyBeliLama, String nDisc1Lama, String nDisc2Lama, String nDiscRpLama, String nPPNLama, String nBiayaLama, String nHrgBeliLamaNet, String nHrgBeliLamaPerPcs, String nMinStock, String cSatMinStock, String nTotQtyMinStock, String nReOrder, String cSatReOrder, String nTotQtyReOrder, String nHrgPokok, String lNStock, String lDiscontinue, String cUserName, String dUserDate, String cUserSave, String nMSDsp, String cSatMSDsp, String nTotQtyMSDsp, String nVolume, String lBeda, String cExpired, String cKodeBonus, String cNamaBonus, String nQtyJual, String cSatBonusJl, String nIsiBonusJl, String nQtyBonus, String cSatBonus, String nIsiBonus, String cKdRak, String cRak, String lRubah, String nDisc3, String nDisc4, String nDisc5, String nDisc1Rp, String nDisc2Rp, String nDisc3Rp, String nDisc4Rp, String nDisc5Rp, String lDisc1Rp, String lDisc2Rp, String lDisc3Rp, String lDisc4Rp, String lDisc5Rp, String cKetDisc, String lOpenDisc, String nHrgBeliExPPN, String nDisc3Lama, String nDisc4Lama, String nDisc5Lama, String nHrgBeliLamaExPPN, String lOpen, String cNoArticle, String lKons, String dTglBeliLast, String nQtyBeliLast, String nStkBeliLast, String nIsiReorder, String cStsBeli, String nRepeatBeli, String cKdKelas, String cKdJenis, String cKdMerk, String cKdBrand, String cKelas, String cJenis, String cMerk, String cBrand, String lPPN, String lNonAktiv, String cKdArea, String cArea, String nPoin, String cSatPoin, String cSandi, String lUpdate, String lNoDisc, String nDiscMember, String lBaru, String dTglUpdate, String cUserUpdate, String cFileImage, String cKdPromo, String nDiscMember2, String lDP, String lBuy1get1, String nHrgJualPerPcs) {
		// Each assignment stores the reference passed in without trimming, validation or a null
		// check. Since String is immutable, the caller cannot later change the stored text.
		this.cusername = cusername;
		this.nlike = nlike;
		this.cKode = cKode;
		this.cNama = cNama;
		this.cKdDep = cKdDep;
		this.cDepartment = cDepartment;
		this.cKdDiv = cKdDiv;
		this.cDivisi = cDivisi;
		this.cKdSup = cKdSup;
		this.cSupplier = cSupplier;
		this.cKdDivSup = cKdDivSup;
		this.cDivSup = cDivSup;
		this.cKdBentuk = cKdBentuk;
		this.cBentuk = cBentuk;
		this.cKdPabrik = cKdPabrik;
		this.cPabrik = cPabrik;
		this.cKdJnsObat = cKdJnsObat;
		this.cJnsObat = cJnsObat;
		this.nDosis = nDosis;
		this.cSatDosis = cSatDosis;
		this.cKetObat = cKetObat;
		this.cSat1 = cSat1;
		this.nIsi = nIsi;
		this.cSat2 = cSat2;
		this.nIsi2 = nIsi2;
		this.cSat3 = cSat3;
		this.nHrgBeli = nHrgBeli;
		this.cSatBeli = cSatBeli;
		this.nTotQtyBeli = nTotQtyBeli;
		this.nDisc1 = nDisc1;
		this.nDisc2 = nDisc2;
		this.nDiscRp = nDiscRp;
		this.nPPN = nPPN;
		this.nBiaya = nBiaya;
		this.nHrgBeliNet = nHrgBeliNet;
		this.nHrgBeliPerPcs = nHrgBeliPerPcs;
		this.nHrgBeliLama = nHrgBeliLama;
		this.cSatBeliLama = cSatBeliLama;
		this.nTotQtyBeliLama = nTotQtyBeliLama;
		this.nDisc1Lama = nDisc1Lama;
		this.nDisc2Lama = nDisc2Lama;
		this.nDiscRpLama = nDiscRpLama;
		this.nPPNLama = nPPNLama;
		this.nBiayaLama = nBiayaLama;
		this.nHrgBeliLamaNet = nHrgBeliLamaNet;
		this.nHrgBeliLamaPerPcs = nHrgBeliLamaPerPcs;
		this.nMinStock = nMinStock;
		this.cSatMinStock = cSatMinStock;
		this.nTotQtyMinStock = nTotQtyMinStock;
		this.nReOrder = nReOrder;
		this.cSatReOrder = cSatReOrder;
		this.nTotQtyReOrder = nTotQtyReOrder;
		this.nHrgPokok = nHrgPokok;
		this.lNStock = lNStock;
		this.lDiscontinue = lDiscontinue;
		this.cUserName = cUserName;
		this.dUserDate = dUserDate;
		this.cUserSave = cUserSave;
		this.nMSDsp = nMSDsp;
		this.cSatMSDsp = cSatMSDsp;
		this.nTotQtyMSDsp = nTotQtyMSDsp;
		this.nVolume = nVolume;
		this.lBeda = lBeda;
		this.cExpired = cExpired;
		this.cKodeBonus = cKodeBonus;
		this.cNamaBonus = cNamaBonus;
		this.nQtyJual = nQtyJual;
		this.cSatBonusJl = cSatBonusJl;
		this.nIsiBonusJl = nIsiBonusJl;
		this.nQtyBonus = nQtyBonus;
		this.cSatBonus = cSatBonus;
		this.nIsiBonus = nIsiBonus;
		this.cKdRak = cKdRak;
		this.cRak = cRak;
		this.lRubah = lRubah;
		this.nDisc3 = nDisc3;
		this.nDisc4 = nDisc4;
		this.nDisc5 = nDisc5;
		this.nDisc1Rp = nDisc1Rp;
		this.nDisc2Rp = nDisc2Rp;
		this.nDisc3Rp = nDisc3Rp;
		this.nDisc4Rp = nDisc4Rp;
		this.nDisc5Rp = nDisc5Rp;
		this.lDisc1Rp = lDisc1Rp;
		this.lDisc2Rp = lDisc2Rp;
		this.lDisc3Rp = lDisc3Rp;
		this.lDisc4Rp = lDisc4Rp;
		this.lDisc5Rp = lDisc5Rp;
		this.cKetDisc = cKetDisc;
		this.lOpenDisc = lOpenDisc;
		this.nHrgBeliExPPN = nHrgBeliExPPN;
		this.nDisc3Lama = nDisc3Lama;
		this.nDisc4Lama = nDisc4Lama;
		this.nDisc5Lama = nDisc5Lama;
		this.nHrgBeliLamaExPPN = nHrgBeliLamaExPPN;
		this.lOpen = lOpen;
		this.cNoArticle = cNoArticle;
		this.lKons = lKons;
		this.dTglBeliLast = dTglBeliLast;
		this.nQtyBeliLast = nQtyBeliLast;
		this.nStkBeliLast = nStkBeliLast;
		this.nIsiReorder = nIsiReorder;
		this.cStsBeli = cStsBeli;
		this.nRepeatBeli = nRepeatBeli;
		this.cKdKelas = cKdKelas;
		this.cKdJenis = cKdJenis;
		this.cKdMerk = cKdMerk;
		this.cKdBrand = cKdBrand;
		this.cKelas = cKelas;
		this.cJenis = cJenis;
		this.cMerk = cMerk;
		this.cBrand = cBrand;
		this.lPPN = lPPN;
		this.lNonAktiv = lNonAktiv;
		this.cKdArea = cKdArea;
		this.cArea = cArea;
		this.nPoin = nPoin;
		this.cSatPoin = cSatPoin;
		this.cSandi = cSandi;
		this.lUpdate = lUpdate;
		this.lNoDisc = lNoDisc;
		this.nDiscMember = nDiscMember;
		this.lBaru = lBaru;
		this.dTglUpdate = dTglUpdate;
		this.cUserUpdate = cUserUpdate;
		this.cFileImage = cFileImage;
		this.cKdPromo = cKdPromo;
		this.nDiscMember2 = nDiscMember2;
		this.lDP = lDP;
		this.lBuy1get1 = lBuy1get1;
		// Adding a field means adding an annotated declaration, a constructor parameter in the
		// matching position, an assignment here, and a getter and setter; leaving out the
		// annotation makes Gson use the Java field name as the key.
		this.nHrgJualPerPcs = nHrgJualPerPcs;
	}

	/**
	 * Only this pair and the nlike pair capitalise the letter after get and set. Every other
	 * accessor keeps the field's lowercase first letter, as in setcKode, so the method name cannot
	 * be derived from the field name by one uniform rule.
	 */
	public void setCusername(String cusername){
		this.cusername = cusername;
	}

	/**
	 * Returns null when the record came from JSON without this key, or when null was passed in.
	 */
	public String getCusername(){
		return cusername;
	}

	public void setNlike(String nlike){
		this.nlike = nlike;
	}

	/**
	 * Worked example: reading {"nlike": 12} gives "12" here, so the caller must use
	 * Integer.parseInt before counting. A missing key gives null, which parseInt rejects by
	 * throwing NumberFormatException.
	 */
	public String getNlike(){
		return nlike;
	}

	/**
	 * Like every setter in the class, this replaces the stored value outright and accepts null and
	 * empty text.
	 */
	public void setcKode(String cKode){
		this.cKode = cKode;
	}

	public String getcKode(){
		return cKode;
	}

	public void setcNama(String cNama){
		this.cNama = cNama;
	}

	public String getcNama(){
		return cNama;
	}

	public void setcKdDep(String cKdDep){
		this.cKdDep = cKdDep;
	}

	public String getcKdDep(){
		return cKdDep;
	}

	public void setcDepartment(String cDepartment){
		this.cDepartment = cDepartment;
	}

	public String getcDepartment(){
		return cDepartment;
	}

	public void setcKdDiv(String cKdDiv){
		this.cKdDiv = cKdDiv;
	}

	public String getcKdDiv(){
		return cKdDiv;
	}

	public void setcDivisi(String cDivisi){
		this.cDivisi = cDivisi;
	}

	public String getcDivisi(){
		return cDivisi;
	}

	public void setcKdSup(String cKdSup){
		this.cKdSup = cKdSup;
	}

	public String getcKdSup(){
		return cKdSup;
	}

	public void setcSupplier(String cSupplier){
		this.cSupplier = cSupplier;
	}

	public String getcSupplier(){
		return cSupplier;
	}

	public void setcKdDivSup(String cKdDivSup){
		this.cKdDivSup = cKdDivSup;
	}

	public String getcKdDivSup(){
		return cKdDivSup;
	}

	public void setcDivSup(String cDivSup){
		this.cDivSup = cDivSup;
	}

	public String getcDivSup(){
		return cDivSup;
	}

	public void setcKdBentuk(String cKdBentuk){
		this.cKdBentuk = cKdBentuk;
	}

	public String getcKdBentuk(){
		return cKdBentuk;
	}

	public void setcBentuk(String cBentuk){
		this.cBentuk = cBentuk;
	}

	public String getcBentuk(){
		return cBentuk;
	}

	public void setcKdPabrik(String cKdPabrik){
		this.cKdPabrik = cKdPabrik;
	}

	public String getcKdPabrik(){
		return cKdPabrik;
	}

	public void setcPabrik(String cPabrik){
		this.cPabrik = cPabrik;
	}

	public String getcPabrik(){
		return cPabrik;
	}

	public void setcKdJnsObat(String cKdJnsObat){
		this.cKdJnsObat = cKdJnsObat;
	}

	public String getcKdJnsObat(){
		return cKdJnsObat;
	}

	public void setcJnsObat(String cJnsObat){
		this.cJnsObat = cJnsObat;
	}

	public String getcJnsObat(){
		return cJnsObat;
	}

	/**
	 * Returns the raw text as received; for example a JSON value of 500 comes back as "500", with
	 * no unit attached, because cSatDosis is held separately.
	 */
	public void setnDosis(String nDosis){
		this.nDosis = nDosis;
	}

	public String getnDosis(){
		return nDosis;
	}

	public void setcSatDosis(String cSatDosis){
		this.cSatDosis = cSatDosis;
	}

	public String getcSatDosis(){
		return cSatDosis;
	}

	public void setcKetObat(String cKetObat){
		this.cKetObat = cKetObat;
	}

	public String getcKetObat(){
		return cKetObat;
	}

	public void setcSat1(String cSat1){
		this.cSat1 = cSat1;
	}

	public String getcSat1(){
		return cSat1;
	}

	public void setnIsi(String nIsi){
		this.nIsi = nIsi;
	}

	public String getnIsi(){
		return nIsi;
	}

	public void setcSat2(String cSat2){
		this.cSat2 = cSat2;
	}

	public String getcSat2(){
		return cSat2;
	}

	public void setnIsi2(String nIsi2){
		this.nIsi2 = nIsi2;
	}

	public String getnIsi2(){
		return nIsi2;
	}

	public void setcSat3(String cSat3){
		this.cSat3 = cSat3;
	}

	public String getcSat3(){
		return cSat3;
	}

	/**
	 * The value is text, so comparing two results with compareTo sorts them character by
	 * character: "90" sorts after "100". Numeric ordering needs parsing first.
	 */
	public void setnHrgBeli(String nHrgBeli){
		this.nHrgBeli = nHrgBeli;
	}

	public String getnHrgBeli(){
		return nHrgBeli;
	}

	public void setcSatBeli(String cSatBeli){
		this.cSatBeli = cSatBeli;
	}

	public String getcSatBeli(){
		return cSatBeli;
	}

	public void setnTotQtyBeli(String nTotQtyBeli){
		this.nTotQtyBeli = nTotQtyBeli;
	}

	public String getnTotQtyBeli(){
		return nTotQtyBeli;
	}

	public void setnDisc1(String nDisc1){
		this.nDisc1 = nDisc1;
	}

	public String getnDisc1(){
		return nDisc1;
	}

	public void setnDisc2(String nDisc2){
		this.nDisc2 = nDisc2;
	}

	public String getnDisc2(){
		return nDisc2;
	}

	public void setnDiscRp(String nDiscRp){
		this.nDiscRp = nDiscRp;
	}

	public String getnDiscRp(){
		return nDiscRp;
	}

	public void setnPPN(String nPPN){
		this.nPPN = nPPN;
	}

	public String getnPPN(){
		return nPPN;
	}

	public void setnBiaya(String nBiaya){
		this.nBiaya = nBiaya;
	}

	public String getnBiaya(){
		return nBiaya;
	}

	public void setnHrgBeliNet(String nHrgBeliNet){
		this.nHrgBeliNet = nHrgBeliNet;
	}

	public String getnHrgBeliNet(){
		return nHrgBeliNet;
	}

	public void setnHrgBeliPerPcs(String nHrgBeliPerPcs){
		this.nHrgBeliPerPcs = nHrgBeliPerPcs;
	}

	public String getnHrgBeliPerPcs(){
		return nHrgBeliPerPcs;
	}

	/**
	 * Reads only the Lama field; it does not fall back to nHrgBeli when this value is null.
	 */
	public void setnHrgBeliLama(String nHrgBeliLama){
		this.nHrgBeliLama = nHrgBeliLama;
	}

	public String getnHrgBeliLama(){
		return nHrgBeliLama;
	}

	public void setcSatBeliLama(String cSatBeliLama){
		this.cSatBeliLama = cSatBeliLama;
	}

	public String getcSatBeliLama(){
		return cSatBeliLama;
	}

	public void setnTotQtyBeliLama(String nTotQtyBeliLama){
		this.nTotQtyBeliLama = nTotQtyBeliLama;
	}

	public String getnTotQtyBeliLama(){
		return nTotQtyBeliLama;
	}

	public void setnDisc1Lama(String nDisc1Lama){
		this.nDisc1Lama = nDisc1Lama;
	}

	public String getnDisc1Lama(){
		return nDisc1Lama;
	}

	public void setnDisc2Lama(String nDisc2Lama){
		this.nDisc2Lama = nDisc2Lama;
	}

	public String getnDisc2Lama(){
		return nDisc2Lama;
	}

	public void setnDiscRpLama(String nDiscRpLama){
		this.nDiscRpLama = nDiscRpLama;
	}

	public String getnDiscRpLama(){
		return nDiscRpLama;
	}

	public void setnPPNLama(String nPPNLama){
		this.nPPNLama = nPPNLama;
	}

	public String getnPPNLama(){
		return nPPNLama;
	}

	public void setnBiayaLama(String nBiayaLama){
		this.nBiayaLama = nBiayaLama;
	}

	public String getnBiayaLama(){
		return nBiayaLama;
	}

	public void setnHrgBeliLamaNet(String nHrgBeliLamaNet){
		this.nHrgBeliLamaNet = nHrgBeliLamaNet;
	}

	public String getnHrgBeliLamaNet(){
		return nHrgBeliLamaNet;
	}

	public void setnHrgBeliLamaPerPcs(String nHrgBeliLamaPerPcs){
		this.nHrgBeliLamaPerPcs = nHrgBeliLamaPerPcs;
	}

	public String getnHrgBeliLamaPerPcs(){
		return nHrgBeliLamaPerPcs;
	}

	public void setnMinStock(String nMinStock){
		this.nMinStock = nMinStock;
	}

	public String getnMinStock(){
		return nMinStock;
	}

	public void setcSatMinStock(String cSatMinStock){
		this.cSatMinStock = cSatMinStock;
	}

	public String getcSatMinStock(){
		return cSatMinStock;
	}

	public void setnTotQtyMinStock(String nTotQtyMinStock){
		this.nTotQtyMinStock = nTotQtyMinStock;
	}

	public String getnTotQtyMinStock(){
		return nTotQtyMinStock;
	}

	public void setnReOrder(String nReOrder){
		this.nReOrder = nReOrder;
	}

	public String getnReOrder(){
		return nReOrder;
	}

	public void setcSatReOrder(String cSatReOrder){
		this.cSatReOrder = cSatReOrder;
	}

	public String getcSatReOrder(){
		return cSatReOrder;
	}

	public void setnTotQtyReOrder(String nTotQtyReOrder){
		this.nTotQtyReOrder = nTotQtyReOrder;
	}

	public String getnTotQtyReOrder(){
		return nTotQtyReOrder;
	}

	public void setnHrgPokok(String nHrgPokok){
		this.nHrgPokok = nHrgPokok;
	}

	public String getnHrgPokok(){
		return nHrgPokok;
	}

	/**
	 * The raw text of lNStock is returned unchanged; turning it into a boolean is up to the
	 * caller, as described at its field.
	 */
	public void setlNStock(String lNStock){
		this.lNStock = lNStock;
	}

	public String getlNStock(){
		return lNStock;
	}

	public void setlDiscontinue(String lDiscontinue){
		this.lDiscontinue = lDiscontinue;
	}

	public String getlDiscontinue(){
		return lDiscontinue;
	}

	public void setcUserName(String cUserName){
		this.cUserName = cUserName;
	}

	public String getcUserName(){
		return cUserName;
	}

	/**
	 * Returns the stored date text as received, so its format depends entirely on the JSON source.
	 */
	public void setdUserDate(String dUserDate){
		this.dUserDate = dUserDate;
	}

	public String getdUserDate(){
		return dUserDate;
	}

	public void setcUserSave(String cUserSave){
		this.cUserSave = cUserSave;
	}

	public String getcUserSave(){
		return cUserSave;
	}

	public void setnMSDsp(String nMSDsp){
		this.nMSDsp = nMSDsp;
	}

	public String getnMSDsp(){
		return nMSDsp;
	}

	public void setcSatMSDsp(String cSatMSDsp){
		this.cSatMSDsp = cSatMSDsp;
	}

	public String getcSatMSDsp(){
		return cSatMSDsp;
	}

	public void setnTotQtyMSDsp(String nTotQtyMSDsp){
		this.nTotQtyMSDsp = nTotQtyMSDsp;
	}

	public String getnTotQtyMSDsp(){
		return nTotQtyMSDsp;
	}

	public void setnVolume(String nVolume){
		this.nVolume = nVolume;
	}

	public String getnVolume(){
		return nVolume;
	}

	public void setlBeda(String lBeda){
		this.lBeda = lBeda;
	}

	public String getlBeda(){
		return lBeda;
	}

	public void setcExpired(String cExpired){
		this.cExpired = cExpired;
	}

	public String getcExpired(){
		return cExpired;
	}

	public void setcKodeBonus(String cKodeBonus){
		this.cKodeBonus = cKodeBonus;
	}

	public String getcKodeBonus(){
		return cKodeBonus;
	}

	public void setcNamaBonus(String cNamaBonus){
		this.cNamaBonus = cNamaBonus;
	}

	public String getcNamaBonus(){
		return cNamaBonus;
	}

	public void setnQtyJual(String nQtyJual){
		this.nQtyJual = nQtyJual;
	}

	public String getnQtyJual(){
		return nQtyJual;
	}

	public void setcSatBonusJl(String cSatBonusJl){
		this.cSatBonusJl = cSatBonusJl;
	}

	public String getcSatBonusJl(){
		return cSatBonusJl;
	}

	public void setnIsiBonusJl(String nIsiBonusJl){
		this.nIsiBonusJl = nIsiBonusJl;
	}

	public String getnIsiBonusJl(){
		return nIsiBonusJl;
	}

	public void setnQtyBonus(String nQtyBonus){
		this.nQtyBonus = nQtyBonus;
	}

	public String getnQtyBonus(){
		return nQtyBonus;
	}

	public void setcSatBonus(String cSatBonus){
		this.cSatBonus = cSatBonus;
	}

	public String getcSatBonus(){
		return cSatBonus;
	}

	public void setnIsiBonus(String nIsiBonus){
		this.nIsiBonus = nIsiBonus;
	}

	public String getnIsiBonus(){
		return nIsiBonus;
	}

	public void setcKdRak(String cKdRak){
		this.cKdRak = cKdRak;
	}

	public String getcKdRak(){
		return cKdRak;
	}

	public void setcRak(String cRak){
		this.cRak = cRak;
	}

	public String getcRak(){
		return cRak;
	}

	public void setlRubah(String lRubah){
		this.lRubah = lRubah;
	}

	public String getlRubah(){
		return lRubah;
	}

	public void setnDisc3(String nDisc3){
		this.nDisc3 = nDisc3;
	}

	public String getnDisc3(){
		return nDisc3;
	}

	public void setnDisc4(String nDisc4){
		this.nDisc4 = nDisc4;
	}

	public String getnDisc4(){
		return nDisc4;
	}

	public void setnDisc5(String nDisc5){
		this.nDisc5 = nDisc5;
	}

	public String getnDisc5(){
		return nDisc5;
	}

	/**
	 * Returns only the index-1 value; the class keeps no array or list of the five discount slots,
	 * so code that loops over them must call the five getters one by one.
	 */
	public void setnDisc1Rp(String nDisc1Rp){
		this.nDisc1Rp = nDisc1Rp;
	}

	public String getnDisc1Rp(){
		return nDisc1Rp;
	}

	public void setnDisc2Rp(String nDisc2Rp){
		this.nDisc2Rp = nDisc2Rp;
	}

	public String getnDisc2Rp(){
		return nDisc2Rp;
	}

	public void setnDisc3Rp(String nDisc3Rp){
		this.nDisc3Rp = nDisc3Rp;
	}

	public String getnDisc3Rp(){
		return nDisc3Rp;
	}

	public void setnDisc4Rp(String nDisc4Rp){
		this.nDisc4Rp = nDisc4Rp;
	}

	public String getnDisc4Rp(){
		return nDisc4Rp;
	}

	public void setnDisc5Rp(String nDisc5Rp){
		this.nDisc5Rp = nDisc5Rp;
	}

	public String getnDisc5Rp(){
		return nDisc5Rp;
	}

	/**
	 * Independent of getnDisc1Rp: setting one of these through its setter leaves the other exactly
	 * as it was.
	 */
	public void setlDisc1Rp(String lDisc1Rp){
		this.lDisc1Rp = lDisc1Rp;
	}

	public String getlDisc1Rp(){
		return lDisc1Rp;
	}

	public void setlDisc2Rp(String lDisc2Rp){
		this.lDisc2Rp = lDisc2Rp;
	}

	public String getlDisc2Rp(){
		return lDisc2Rp;
	}

	public void setlDisc3Rp(String lDisc3Rp){
		this.lDisc3Rp = lDisc3Rp;
	}

	public String getlDisc3Rp(){
		return lDisc3Rp;
	}

	public void setlDisc4Rp(String lDisc4Rp){
		this.lDisc4Rp = lDisc4Rp;
	}

	public String getlDisc4Rp(){
		return lDisc4Rp;
	}

	public void setlDisc5Rp(String lDisc5Rp){
		this.lDisc5Rp = lDisc5Rp;
	}

	public String getlDisc5Rp(){
		return lDisc5Rp;
	}

	public void setcKetDisc(String cKetDisc){
		this.cKetDisc = cKetDisc;
	}

	public String getcKetDisc(){
		return cKetDisc;
	}

	public void setlOpenDisc(String lOpenDisc){
		this.lOpenDisc = lOpenDisc;
	}

	public String getlOpenDisc(){
		return lOpenDisc;
	}

	public void setnHrgBeliExPPN(String nHrgBeliExPPN){
		this.nHrgBeliExPPN = nHrgBeliExPPN;
	}

	public String getnHrgBeliExPPN(){
		return nHrgBeliExPPN;
	}

	public void setnDisc3Lama(String nDisc3Lama){
		this.nDisc3Lama = nDisc3Lama;
	}

	public String getnDisc3Lama(){
		return nDisc3Lama;
	}

	public void setnDisc4Lama(String nDisc4Lama){
		this.nDisc4Lama = nDisc4Lama;
	}

	public String getnDisc4Lama(){
		return nDisc4Lama;
	}

	public void setnDisc5Lama(String nDisc5Lama){
		this.nDisc5Lama = nDisc5Lama;
	}

	public String getnDisc5Lama(){
		return nDisc5Lama;
	}

	public void setnHrgBeliLamaExPPN(String nHrgBeliLamaExPPN){
		this.nHrgBeliLamaExPPN = nHrgBeliLamaExPPN;
	}

	public String getnHrgBeliLamaExPPN(){
		return nHrgBeliLamaExPPN;
	}

	/**
	 * setlOpen and setlOpenDisc write two separate fields, despite the similar names.
	 */
	public void setlOpen(String lOpen){
		this.lOpen = lOpen;
	}

	public String getlOpen(){
		return lOpen;
	}

	public void setcNoArticle(String cNoArticle){
		this.cNoArticle = cNoArticle;
	}

	public String getcNoArticle(){
		return cNoArticle;
	}

	public void setlKons(String lKons){
		this.lKons = lKons;
	}

	public String getlKons(){
		return lKons;
	}

	public void setdTglBeliLast(String dTglBeliLast){
		this.dTglBeliLast = dTglBeliLast;
	}

	public String getdTglBeliLast(){
		return dTglBeliLast;
	}

	public void setnQtyBeliLast(String nQtyBeliLast){
		this.nQtyBeliLast = nQtyBeliLast;
	}

	public String getnQtyBeliLast(){
		return nQtyBeliLast;
	}

	public void setnStkBeliLast(String nStkBeliLast){
		this.nStkBeliLast = nStkBeliLast;
	}

	public String getnStkBeliLast(){
		return nStkBeliLast;
	}

	public void setnIsiReorder(String nIsiReorder){
		this.nIsiReorder = nIsiReorder;
	}

	public String getnIsiReorder(){
		return nIsiReorder;
	}

	/**
	 * Stores whatever text is given; no set of allowed values is enforced.
	 */
	public void setcStsBeli(String cStsBeli){
		this.cStsBeli = cStsBeli;
	}

	public String getcStsBeli(){
		return cStsBeli;
	}

	public void setnRepeatBeli(String nRepeatBeli){
		this.nRepeatBeli = nRepeatBeli;
	}

	public String getnRepeatBeli(){
		return nRepeatBeli;
	}

	public void setcKdKelas(String cKdKelas){
		this.cKdKelas = cKdKelas;
	}

	public String getcKdKelas(){
		return cKdKelas;
	}

	public void setcKdJenis(String cKdJenis){
		this.cKdJenis = cKdJenis;
	}

	public String getcKdJenis(){
		return cKdJenis;
	}

	public void setcKdMerk(String cKdMerk){
		this.cKdMerk = cKdMerk;
	}

	public String getcKdMerk(){
		return cKdMerk;
	}

	public void setcKdBrand(String cKdBrand){
		this.cKdBrand = cKdBrand;
	}

	public String getcKdBrand(){
		return cKdBrand;
	}

	public void setcKelas(String cKelas){
		this.cKelas = cKelas;
	}

	public String getcKelas(){
		return cKelas;
	}

	public void setcJenis(String cJenis){
		this.cJenis = cJenis;
	}

	public String getcJenis(){
		return cJenis;
	}

	public void setcMerk(String cMerk){
		this.cMerk = cMerk;
	}

	public String getcMerk(){
		return cMerk;
	}

	public void setcBrand(String cBrand){
		this.cBrand = cBrand;
	}

	public String getcBrand(){
		return cBrand;
	}

	public void setlPPN(String lPPN){
		this.lPPN = lPPN;
	}

	public String getlPPN(){
		return lPPN;
	}

	public void setlNonAktiv(String lNonAktiv){
		this.lNonAktiv = lNonAktiv;
	}

	public String getlNonAktiv(){
		return lNonAktiv;
	}

	public void setcKdArea(String cKdArea){
		this.cKdArea = cKdArea;
	}

	public String getcKdArea(){
		return cKdArea;
	}

	public void setcArea(String cArea){
		this.cArea = cArea;
	}

	public String getcArea(){
		return cArea;
	}

	public void setnPoin(String nPoin){
		this.nPoin = nPoin;
	}

	public String getnPoin(){
		return nPoin;
	}

	public void setcSatPoin(String cSatPoin){
		this.cSatPoin = cSatPoin;
	}

	public String getcSatPoin(){
		return cSatPoin;
	}

	/**
	 * Plain text storage; the class applies no encoding, hashing or masking to this value.
	 */
	public void setcSandi(String cSandi){
		this.cSandi = cSandi;
	}

	public String getcSandi(){
		return cSandi;
	}

	public void setlUpdate(String lUpdate){
		this.lUpdate = lUpdate;
	}

	public String getlUpdate(){
		return lUpdate;
	}

	public void setlNoDisc(String lNoDisc){
		this.lNoDisc = lNoDisc;
	}

	public String getlNoDisc(){
		return lNoDisc;
	}

	public void setnDiscMember(String nDiscMember){
		this.nDiscMember = nDiscMember;
	}

	public String getnDiscMember(){
		return nDiscMember;
	}

	public void setlBaru(String lBaru){
		this.lBaru = lBaru;
	}

	public String getlBaru(){
		return lBaru;
	}

	/**
	 * The date text goes in unchanged; the setter does not stamp the current time or touch
	 * cUserUpdate.
	 */
	public void setdTglUpdate(String dTglUpdate){
		this.dTglUpdate = dTglUpdate;
	}

	public String getdTglUpdate(){
		return dTglUpdate;
	}

	public void setcUserUpdate(String cUserUpdate){
		this.cUserUpdate = cUserUpdate;
	}

	public String getcUserUpdate(){
		return cUserUpdate;
	}

	/**
	 * Only the text is replaced; no file is read, written or checked.
	 */
	public void setcFileImage(String cFileImage){
		this.cFileImage = cFileImage;
	}

	public String getcFileImage(){
		return cFileImage;
	}

	public void setcKdPromo(String cKdPromo){
		this.cKdPromo = cKdPromo;
	}

	public String getcKdPromo(){
		return cKdPromo;
	}

	public void setnDiscMember2(String nDiscMember2){
		this.nDiscMember2 = nDiscMember2;
	}

	public String getnDiscMember2(){
		return nDiscMember2;
	}

	public void setlDP(String lDP){
		this.lDP = lDP;
	}

	public String getlDP(){
		return lDP;
	}

	/**
	 * The digit 1 belongs to the field name, so the accessors are setlBuy1get1 and getlBuy1get1,
	 * with lowercase g in get1.
	 */
	public void setlBuy1get1(String lBuy1get1){
		this.lBuy1get1 = lBuy1get1;
	}

	public String getlBuy1get1(){
		return lBuy1get1;
	}

	/**
	 * The last field in declaration order, matching the last constructor parameter.
	 */
	public void setnHrgJualPerPcs(String nHrgJualPerPcs){
		this.nHrgJualPerPcs = nHrgJualPerPcs;
	}

	/**
	 * Returns null if the JSON had no nHrgJualPerPcs key; a JSON value of 2500 comes back as
	 * "2500".
	 */
	public String getnHrgJualPerPcs(){
		return nHrgJualPerPcs;
	}

}
