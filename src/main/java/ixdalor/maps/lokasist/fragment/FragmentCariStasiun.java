package ixdalor.maps.lokasist.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import ixdalor.maps.lokasist.CekGPSNet;
import ixdalor.maps.lokasist.R;
import ixdalor.maps.lokasist.aktivitaspeta.HalDaftarStasiun;
import ixdalor.maps.lokasist.aktivitaspeta.HalPetaJelajahStasiun;

import java.util.ArrayList;

/**
 * Station search screen. The spinner picks the region, which decides the name list, the JSON
 * passed on and the map title id. A search opens the map only for an exact name match with
 * internet and GPS both on.
 */
public class FragmentCariStasiun extends Fragment 
{

	// variable lokal
	private static final int KODE_RESULT = 411;
	/**
	 * These statics are shared by every instance of this class and outlive the fragment itself.
	 * onPause clears the typed and matched names so they do not carry over.
	 */
	private static String[] arregion = null; // array nama region pilihan
	private static ArrayList<String> arraystasiun = null; // array yang berisi semua nama2 stasiun
	private static String hurufstasiunisian = null; // variable yang berisi huruf yang diketikkan
	private static String namastasiun = null; // variable yang berisi nama stasiun
	private static String namastasiundaftar = null; // variable yang berisi nama stasiun dari daftar
	/**
	 * Both are overwritten by cekStatusGps before every comparison, so these start values are
	 * never tested.
	 */
	private static String statusGPS = CekGPSNet.TAG_MATI;
	private static String statusInternet = CekGPSNet.TAG_MATI;
	private ArrayAdapter<String> adaptersuma,adapterjawa,adapteregion,adapterjawakrl;
	private Bundle bundel, bundelpilihan;
    private String jsonjawahidup,jsonjawahidupkrl; 
    private ArrayList<String> strarraylistjawa,strarraylistjawakrl,strarraylistsuma;
	private Button tombolcarist = null;	
	private ImageButton tomboldaftarst = null;	
	private AutoCompleteTextView autotekstasiun = null;
    private Spinner spinregion = null;	
    private Intent intentdaftar = null,intenthasil = null;
    private boolean isInternet = false,isNetworkNyala = false,isGPSNyala = false;
    private CekGPSNet cekGpsNet = null;
    private String jsonsumatrahidup = "",jsonregionalpilih = "";
    private int kodejuduljelajahpeta = 0;    

		
	/**
	 * The arguments must contain the three JSON strings and the three name lists. The entry order
	 * of R.array.regionstkrl must match the cases in spinlistener: 0 Sumatra, 1 Java, 2 Java KRL.
	 */
	@Override
	public void onCreate(Bundle savedInstance) 
	{
		super.onCreate(savedInstance);

		// mendapatkan bundle argumen
		arregion =getResources().getStringArray(R.array.regionstkrl);
		bundel = getArguments();
		jsonjawahidup = bundel.getString("jsonjawahidup");//data json 
		jsonjawahidupkrl = bundel.getString("jsonjawahidupkrl");
		jsonsumatrahidup = bundel.getString("jsonsumatrahidup");        	
		// ambil data array
		strarraylistjawa = bundel.getStringArrayList("jawahidup");//ambil juga data nama2 stasiun jawa di dlm arraylist
		strarraylistjawakrl = bundel.getStringArrayList("jawahidupkrl");
		strarraylistsuma = bundel.getStringArrayList("sumatrahidup");        	
	} // end onCreate	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstance) 
	{
		super.onCreateView(inflater, container, savedInstance);
		View view = inflater.inflate(R.layout.fragmentcarist, container,false);
		// instance
		tomboldaftarst = (ImageButton)view.findViewById(R.id.tomboldaftarst);			
		tombolcarist = (Button)view.findViewById(R.id.tombolcaristasiun);		
		autotekstasiun = (AutoCompleteTextView)view.findViewById(R.id.autoteksnamast);
		spinregion = (Spinner)view.findViewById(R.id.spinregioncarist);
		// inisialisasi
		adapteregion = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, arregion);
		adapteregion.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adaptersuma = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, strarraylistsuma);
		adaptersuma.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		adapterjawa = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, strarraylistjawa);
		adapterjawa.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		adapterjawakrl = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, strarraylistjawakrl);
		adapterjawakrl.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		// Once laid out, the spinner reports its initial selection (position 0). That callback
		// first sets arraystasiun, jsonregionalpilih and the title id, and both buttons depend on
		// those values.
		spinregion.setAdapter(adapteregion);//set adapter pd spinner
		spinregion.setOnItemSelectedListener(spinlistener);//set listener pd spinner regional	
		tomboldaftarst.setOnClickListener(listenertombol); // set listener pd tombol tampilkan daftar stasiun
		tombolcarist.setOnClickListener(listenertombol);//set listener pd tombol utk cari stasiun			
		// This bundle is made once per view. Every successful search overwrites the same keys in
		// it.
		bundelpilihan = new Bundle();

		return view;
	} // end onCreateView	
		
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		hurufstasiunisian = null; // kosongkan
		namastasiun = null; // kosongkan
		namastasiundaftar = null; // kosongkan
	}
	
	// mengetahui regional mana yang dipilih user
	AdapterView.OnItemSelectedListener spinlistener = new AdapterView.OnItemSelectedListener() 
	{
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View itemView,int posisi, long id) 
		{
			// mendapatkan regional pilihan
			switch (posisi) 
			{
				case 0:
					// regional sumatra
					autotekstasiun.setAdapter(adaptersuma);
					arraystasiun = strarraylistsuma;//pilih arraylist mana yang mau diisikan
					jsonregionalpilih = jsonsumatrahidup; // ambil json sumatra dalam variable global

					kodejuduljelajahpeta = R.string.judulpetajelajahsumatra;					
					break;
				case 1:
					// regional jawa
					autotekstasiun.setAdapter(adapterjawa);
					arraystasiun = strarraylistjawa;//pilih arraylist mana yang mau diisikan
					jsonregionalpilih = jsonjawahidup; // ambil json jawa dalam variable global
					kodejuduljelajahpeta = R.string.judulpetajelajahjawa;
					break;
				case 2:
					// regional jawa krl
					autotekstasiun.setAdapter(adapterjawakrl);
					arraystasiun = strarraylistjawakrl;//pilih arraylist mana yang mau diisikan
					jsonregionalpilih = jsonjawahidupkrl; // ambil json jawa krl dalam variable global
					kodejuduljelajahpeta = R.string.judulpetajelajahjawakrl;
					break;
				// Any other position keeps the previous region's list, JSON and title.
				default:
					break;
			} // end switch	
		} // end onItemSelected
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {}
		
	}; // end spinlistener
	
	// kode yang menangani klik tombol
	View.OnClickListener listenertombol = new View.OnClickListener() 
	{
		
		@Override
		public void onClick(View v) 
		{
			// The keyboard is hidden before either action so it does not cover the list screen or
			// the toast.
			sembunyikeyboard(getActivity(), v); // dilakukan supaya ketika kepencet tombol, keyboard di android lgsg ilang
			switch (v.getId()) 
			{
				case R.id.tomboldaftarst:
					// tampilkan daftar nama stasiun				
					intentdaftar = new Intent(getActivity(), HalDaftarStasiun.class);
					intentdaftar.putStringArrayListExtra("daftarstasiun", arraystasiun);//kirimkan data nama2 stasiun regional tertentu ke halaman selanjutnya					
					// The list screen returns the chosen name as "stasiundipilih" under this
					// request code.
					startActivityForResult(intentdaftar,KODE_RESULT);
					break;
				case R.id.tombolcaristasiun:
					// cek yang dimasukan user, jika isi maka mencari
					cekIsian();
					break;
				default:
					break;
			} // end switch	
		} // end onClick
		
	}; // end listenertombol

	
	private void cekIsian() 
	{
		// The text is taken untrimmed, so a trailing space makes the exact match below fail.
		hurufstasiunisian = autotekstasiun.getText().toString();
		// harus diisi dulu
		if (hurufstasiunisian.length() > 0) 
		{
    		cocokStasiun(hurufstasiunisian); // lakukan cocokan nama stasiun
			
		} // tampilkan toast
		else 
		{
			Toast.makeText(getActivity(), R.string.tekstoastnamast, Toast.LENGTH_SHORT).show();			
		}
	} // end cekIsian

	
	private void cocokStasiun(String hurufisian) 
	{
		String namastasiunarray;		
		// The comparison is exact and case-sensitive, and stops at the first hit; each miss resets
		// namastasiun. Example: with "Bogor" listed, input "bogor" fails. An empty list skips the
		// loop and leaves namastasiun as it was, which is why the check after the loop compares it
		// with the input again.
		for (int i=0; i<arraystasiun.size(); i++) 
		{
			namastasiunarray = arraystasiun.get(i);
			if (namastasiunarray.contentEquals(hurufisian)) 
			{
				namastasiun = arraystasiun.get(i);
				break;
			} 
			else 
			{
				namastasiun = null;
			} // end if
		
		} // end for
		
		// cocokan dilakukan
		if (namastasiun != null && namastasiun.contentEquals(hurufisian)) 
		{
			// cek status internet dan GPS
			cekStatusGps();
			// jika nyala semua
			if (statusInternet.contentEquals(CekGPSNet.TAG_NYALA) && statusGPS.contentEquals(CekGPSNet.TAG_NYALA)) 
			{
    			// The map screen reads these keys by name. The title is a string resource id and
    			// stays 0 if no region was ever selected.
    			bundelpilihan.putString("jsonpilih", jsonregionalpilih); // ambil json regional
	    		bundelpilihan.putString("namapilihantempat", namastasiun);
	    		bundelpilihan.putInt("juduljelajahstasiun", kodejuduljelajahpeta);
	    		bundelpilihan.putString("judulmarker", "Stasiun");
	    		bundelpilihan.putString("juduldialogjela", "Pilih Stasiun");
	    		intenthasil = new Intent(getActivity(), HalPetaJelajahStasiun.class);
	    		intenthasil.putExtras(bundelpilihan);
	    		startActivity(intenthasil);
			} 
			else 
			{
				Toast.makeText(getActivity(), R.string.tekstoastgagalgps, Toast.LENGTH_SHORT).show();				
				namastasiun = null; // kosongkan
			} // end if	
		} 
		else 
		{
			Toast.makeText(getActivity(), R.string.tekstoastgagalnamast, Toast.LENGTH_SHORT).show();			
			namastasiun = null; // kosongkan
		} // end if	

	} // end cocokStasiun

	
	private void cekStatusGps() 
	{
		// A new checker on each search makes the status reflect the moment of the click.
		cekGpsNet = new CekGPSNet(getActivity()); // cek koneksi GPS
		// status koneksi data
		isInternet = cekGpsNet.cekStatsInternet();
		isNetworkNyala = cekGpsNet.cekStatsNetwork();
		isGPSNyala = cekGpsNet.cekStatsGPS();
		statusInternet = cekGpsNet.getKondisiNetwork(isInternet, isNetworkNyala);
		statusGPS = cekGpsNet.getKondisiGPS(isGPSNyala);		
	} // end cekStatusGps

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes and cancelled results leave the typed text untouched. On RESULT_OK
		// the returned intent is expected to carry data.
		if (requestCode == KODE_RESULT) 
		{
			if (resultCode == Activity.RESULT_OK) 
			{
				namastasiundaftar = data.getStringExtra("stasiundipilih");
				autotekstasiun.setText(namastasiundaftar); // set teks nama stasiun dari hasil daftar
			} // end if
		} // end if
	} // end onActivityResult

	
	private static void sembunyikeyboard(Context context,View view) 
	{
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 hides the keyboard however it was shown.
		inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
	} // end sembunyikeyboard
   
} // end FragmentCariStasiun
