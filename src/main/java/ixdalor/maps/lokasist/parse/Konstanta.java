/*
 * Holds the constants shared across the app: bundle keys for passing data between screens, asset
 * file names of the location JSON, marker and dialog labels, a default map position, the
 * nearby-search radius, the altitude unit and the stream charset. Every member is a static final
 * field.
 */
package ixdalor.maps.lokasist.parse;

import com.google.android.gms.maps.model.LatLng;

public final class Konstanta {
	public static final int TAG_GACOCOK = 9999;

	// //////TAG INTENT KEY/////////
	public static final String TAG_INTENT_JSON = "jsonpilih";
	public static final String TAG_INTENT_JAWA = "jawahidup";
	public static final String TAG_INTENT_JAWAKRL = "jawahidupkrl";
	public static final String TAG_INTENT_DIALOG_JELAJAH = "dialogjelajahstasiun";
	public static final String TAG_INTENT_JSONJAWA = "jsonjawahidup";
	public static final String TAG_INTENT_JSONJAWAKRL = "jsonjawahidupkrl";
	public static final String TAG_INTENT_SUMATRA = "sumatrahidup";
	public static final String TAG_INTENT_JSONSUMATRA = "jsonsumatrahidup";
	public static final String TAG_INTENT_NAMAST = "namapilihantempat";
	public static final String TAG_INTENT_JSONJAWAMATI = "jsonjawamati";
	public static final String TAG_INTENT_STASIUNMATIJAWA = "stasiunmatijawa";
	public static final String TAG_INTENT_JSONSUMATRAMATI = "jsonsumatramati";
	public static final String TAG_INTENT_STASIUNMATISUMATERA = "stasiunmatisumatera";
	public static final String TAG_INTENT_TEROWONGAN = "terowongan";
	public static final String TAG_INTENT_JSONTEROWONGAN = "jsonterowongan";
	public static final String TAG_INTENT_JEMBATAN = "jembatan";
	public static final String TAG_INTENT_JSONJEMBATAN = "jsonjembatan";
	public static final String TAG_INTENT_DAFTARST = "daftarstasiun";
	public static final String TAG_INTENT_JUDULJELAJAH = "juduljelajahstasiun";
	public static final String TAG_INTENT_JUDULDIALOGJELAJAH = "juduldialogjela";
	public static final String TAG_INTENT_KETERANGANMARKERJUDUL = "judulmarker";

	// TAG DAFTAR JSON//
	//TAG STASIUN//
	public static final String[] NAMAJSONSTASIUN = {
			"jawahidup.json", "jawahidupkrl.json",
			"sumaterahidup.json", "stasiunmatijawa.json",
			"stasiunmatisumatra.json", "jembatan.json", "terowongan.json" };

	public static final String TAG_STPILIH = "stasiundipilih";
	/**
	 * These texts are sent as marker and dialog labels, for example FragmentTerowongan sends
	 * TAG_TEROWONGCARI and TAG_DIALOG_TEROWONGAN.
	 */
	public static final String TAG_STASIUNCARI = "Stasiun";
	public static final String TAG_JEMBATANCARI = "Jembatan";
	public static final String TAG_TEROWONGCARI = "Terowongan";
	public static final String TAG_DIALOG_STASIUN = "Pilih Stasiun";
	public static final String TAG_DIALOG_JEMBATAN = "Pilih Jembatan";
	public static final String TAG_DIALOG_TEROWONGAN = "Pilih Terowongan";

	// ///////////////////DEFAULT POSISI BANDUNG KOTA//////////////////////////
	public static final LatLng BANDUNGKOTA = new LatLng(-6.914503,
			107.602302);

	// //////////RADIUS STASIUN DEKAT/////////////
	public static final int RADIUS_DEKAT = 20000;

	// SATUAN KETINGGIAN //
	public static final String SATUAN_TINGGI = "meter";

	// ALAMAT PHOTOSPHERE///
	public static final String alamatphotospere[] = {
			"https://www.google.com/maps/views/view/100000000000000000001/gphoto/1000000000000000001",
			"https://www.google.com/maps/views/view/100000000000000000001/gphoto/1000000000000000002" };

	// /DECODER UNTUK STREAM READER///
	public static final String DECODER_STREAM = "utf-8";

}
