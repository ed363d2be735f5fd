/*
 * Reads a location JSON asset into one string, maps it with Jackson into DaftarLokasis records,
 * and derives two results from them: a sorted list of names, and the records within RADIUS_DEKAT
 * of a given position sorted by distance. Every public method catches its own exceptions and
 * reports failure by returning null. Working values live in instance fields that each call
 * overwrites, so calls on one instance share them.
 */
package ixdalor.maps.lokasist.parse;

import android.content.Context;
import android.content.res.AssetManager;
import android.location.Location;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ParseJSON {

	private Context konteks;
	private AssetManager asetmanager;
	private String responjsonaset = null;
	private InputStream inputstreamjson = null;
	private InputStreamReader isreader;
	private StringBuilder strbuilder;
	private BufferedReader buffereader = null;
	private String strnamastasiun = "";
	private ArrayList<DaftarLokasiKomp> arraylistlokasidekaturut = null;
	private Location lokasicek;
	private double dolatcek = 0.0, dolongcek = 0.0;
	private float jaraklokasi = 0.0f;

	public ParseJSON(Context ctx) {
		konteks = ctx;
	}

	// AMBIL JSON LOKAL
	public String ambilJSONAset(String namajson) {
		// ////////AMBIL FILE JSON DENGAN INPUTSTREAM////
		try {
			asetmanager = konteks.getAssets();
			inputstreamjson = asetmanager.open(namajson);
			isreader = new InputStreamReader(inputstreamjson,
					Konstanta.DECODER_STREAM);
			buffereader = new BufferedReader(isreader, 8);
			strbuilder = new StringBuilder();
			String linebaru;
			while ((linebaru = buffereader.readLine()) != null) {
				strbuilder.append(linebaru);
			}
			inputstreamjson.close();
			isreader.close();
			// The whole file content is logged on every successful read.
			Log.w("HASIL RESPON JSON", "" + strbuilder.toString());
			responjsonaset = strbuilder.toString();

		} catch (Exception ex) {
			ex.printStackTrace();
			Log.w("GAGAL PARSE JSON", "gagal parse " + ex.toString());
			responjsonaset = null;
		}

		return responjsonaset;

	}

	/**
	 * A new ObjectMapper is built on every call, and unknown properties are not treated as errors.
	 * Malformed JSON returns null, and JSON without "lokasika" returns an empty list.
	 */
	public ArrayList<DaftarLokasis> parseJSONArrayJackson(String responjson) {
		ArrayList<DaftarLokasis> arrdaftarlokasi = null;
		try {

			ObjectMapper objekmapper = new ObjectMapper();
			objekmapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
			// /JADIKAN JSON MAPPING KE JAVA OBJECT///
			objekmapper
					.configure(
							DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
							false);
			objekmapper.configure(
					DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES, false);
			ArrLokasiKA arrlokasika = objekmapper.readValue(responjson,
					ArrLokasiKA.class);

			arrdaftarlokasi = arrlokasika.getArraylistlokasist();

			Log.w("HASIL PARSE", "parse telah selesai");

		} catch (Exception ex) {
			ex.printStackTrace();
			arrdaftarlokasi = null;

		}
		return arrdaftarlokasi;

	}

	// ///////////PENGURUTAN SPINNER CEK JSONARRAY/////////////
	public ArrayList<String> parseJSONkeArrayListStrJackson(String responjson) {
		ArrayList<String> arrayliststrnama = new ArrayList<String>();

		try {
			ArrayList<DaftarLokasis> arrdaftarlokasi = parseJSONArrayJackson(responjson);

			// UNTUK PENGECEKAN JUMLAH ARRAY
			// AMBIL INFORMASI DARI DATA JAVA OBJECT KE ARRAYLIST//
			int panjangjsonarraylokasi = arrdaftarlokasi.size();

			// //////////PENAMBAHAN ARRAY KE SPINNER//////////////
			for (int i = 0; i < panjangjsonarraylokasi; i++) {

				DaftarLokasis dftlokasis = arrdaftarlokasi.get(i);
				strnamastasiun = dftlokasis.getNamastasiun();
				arrayliststrnama.add(strnamastasiun);

			}

			Collections.sort(arrayliststrnama);

		} catch (Exception ex) {
			ex.printStackTrace();
			arrayliststrnama = null;

		}

		return arrayliststrnama;

	}

	///////////////////FUNGSI STASIUN DEKAT///////////////////

	
	public ArrayList<DaftarLokasiKomp> parseJSONkeArrayTerdekatJackson(
			String responjson, Location lokasisaya) {
		// One Location object is reused for every entry, and its coordinates are overwritten on
		// each pass.
		lokasicek = new Location("");

		try {
			ArrayList<DaftarLokasis> arrdaftarlokasi = parseJSONArrayJackson(responjson);
			arraylistlokasidekaturut = new ArrayList<DaftarLokasiKomp>();
			int panjangarraylokasi = arrdaftarlokasi.size();

			for (int i = 0; i < panjangarraylokasi; i++) {

				DaftarLokasis daftarlokasis = arrdaftarlokasi.get(i);
				dolatcek = Double.valueOf(daftarlokasis.getStrlatitude());
				dolongcek = Double.valueOf(daftarlokasis.getStrlongitude());

				lokasicek.setLatitude(dolatcek);
				lokasicek.setLongitude(dolongcek);

				jaraklokasi = lokasisaya.distanceTo(lokasicek);

				// The comparison is strict: 19999.5 m is kept and exactly 20000 m is left out.
				if (jaraklokasi < Konstanta.RADIUS_DEKAT) {
					DaftarLokasiKomp daftarlokasicomparator = new DaftarLokasiKomp(
							daftarlokasis.getNamastasiun(),
							daftarlokasis.getAlamat(),
							daftarlokasis.getKetinggian(),
							daftarlokasis.getStrlatitude(),
							daftarlokasis.getStrlongitude(), "" + jaraklokasi);
					arraylistlokasidekaturut.add(daftarlokasicomparator);
				}

			}

		} catch (Exception ex) {
			ex.printStackTrace();
			arraylistlokasidekaturut = null;
		}

		// Sorting runs only when the list was built. A failure while sorting also turns the result
		// into null.
		if (arraylistlokasidekaturut != null) {
			try {
				Collections.sort(arraylistlokasidekaturut,
						DaftarLokasiKomp.JarakDekatKomparator);
			} catch (Exception ex) {
				ex.printStackTrace();
				arraylistlokasidekaturut = null;
			}
		}
		return arraylistlokasidekaturut;
	}

	// /////////KELAS UNTUK PENGURUTAN DEKAT//////////////////
	public static class DaftarLokasiKomp {
		public String namastasiun, alamat, ketinggian, strlatitude,
				strlongitude;
		public String jaraklokasist;

		public DaftarLokasiKomp(String namastasiuns, String alamats,
				String ketinggians, String strlatitudes, String strlongitudes,
				String jaraklokasidekats) {
			namastasiun = namastasiuns;
			alamat = alamats;
			ketinggian = ketinggians;
			strlatitude = strlatitudes;
			strlongitude = strlongitudes;
			jaraklokasist = jaraklokasidekats;
		}

		/**
		 * The comparison is case-insensitive through toUpperCase, so "abc" and "ABC" compare
		 * equal.
		 */
		public static Comparator<DaftarLokasiKomp> NamaLokKomparator = new Comparator<DaftarLokasiKomp>() {
			@Override
			public int compare(DaftarLokasiKomp daftarLokasiKomp1,
					DaftarLokasiKomp daftarLokasiKomp2) {

				String namalokasi1 = daftarLokasiKomp1.namastasiun
						.toUpperCase();
				String namalokasi2 = daftarLokasiKomp2.namastasiun
						.toUpperCase();

				// ascending order
				return namalokasi1.compareTo(namalokasi2);
			}
		};

		/**
		 * Distances are truncated to whole meters, so 150.9 and 150.2 compare equal and keep their
		 * relative order, since Collections.sort is stable. Values below 20000 keep the
		 * subtraction far from int overflow.
		 */
		public static Comparator<DaftarLokasiKomp> JarakDekatKomparator = new Comparator<DaftarLokasiKomp>() {
			@Override
			public int compare(DaftarLokasiKomp daftarLokasiKomp,
					DaftarLokasiKomp daftarLokasiKomp2) {

				double dojarak1 = Double.valueOf(daftarLokasiKomp.jaraklokasist);
				double dojarak2 = Double
						.valueOf(daftarLokasiKomp2.jaraklokasist);

				int intjarak1 = (int) dojarak1;
				int intjarak2 = (int) dojarak2;
				// ascending order
				return intjarak1 - intjarak2;
			}
		};

	}

}
