/*
 * Lets the user pick a region from a spinner and then opens DaftarLokasiDekat with that region's
 * JSON. onCreate loads the region labels, plus three JSON strings from the arguments. The spinner
 * listener copies the chosen JSON and a title resource id into fields. The button listener reads
 * those fields after confirming internet and GPS through cekStatusGps. The selection and the
 * launch are linked only through jsonregionalpilih and kodejuduljelajahpeta.
 */
package ixdalor.maps.lokasist.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import ixdalor.maps.lokasist.CekGPSNet;
import ixdalor.maps.lokasist.R;
import ixdalor.maps.lokasist.aktivitaspeta.DaftarLokasiDekat;

public class FragmentLokasiTerdekat extends Fragment {

	public FragmentLokasiTerdekat() {
		// Required empty public constructor
	}

	private Button tombolcarist = null;
	private Spinner spinregion = null;
	private ArrayAdapter<String> adapteregion;
	/**
	 * Static array of spinner labels. Its order must match the position cases in listenerspin.
	 */
	private static String[] arregion = null;
	private Intent intenthasil = null;

	private String jsonjawahidup;
    private String jsonjawahidupkrl;
	private String jsonsumatrahidup = "";
	private String jsonregionalpilih = "";
	
    private boolean isInternet = false;
    private boolean isNetworkNyala = false;
    private boolean isGPSNyala = false;
	
    private CekGPSNet cekGpsNet = null;
    private static String statusGPS = CekGPSNet.TAG_MATI;
    private static String statusInternet = CekGPSNet.TAG_MATI;
    private Bundle bundel;
    private Bundle bundelpilihan;
    private int kodejuduljelajahpeta = 0;
    
	@Override
	public void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);

	    arregion = getResources().getStringArray(R.array.regionstkrl);
	    
        // Requires an arguments Bundle; without one, bundel is null and the reads below fail. A
        // missing key sets its field to null, which replaces even the empty-string default of
        // jsonsumatrahidup.
        bundel = getArguments();
        jsonjawahidup = bundel.getString("jsonjawahidup");
        jsonjawahidupkrl = bundel.getString("jsonjawahidupkrl");
        jsonsumatrahidup = bundel.getString("jsonsumatrahidup");
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragmentcarilokasidekat, container, false);
		
	    spinregion = (Spinner)rootView.findViewById(R.id.spinregioncarist);
		adapteregion = new ArrayAdapter<>(getActivity()
				,android.R.layout.simple_spinner_item, arregion);
		adapteregion.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinregion.setAdapter(adapteregion);
		spinregion.setOnItemSelectedListener(listenerspin);
	   
		tombolcarist = (Button)rootView.findViewById(R.id.tombolcarilokasidekat);
		tombolcarist.setOnClickListener(listener);
		
		return rootView;
	}
	
	AdapterView.OnItemSelectedListener listenerspin = new AdapterView.OnItemSelectedListener() {
		
		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
			
		}
		
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int posisi, long id) {
			
		   // The position picks the region. 0 selects jsonsumatrahidup with R.string.areasumatera,
		   // 1 selects jsonjawahidup with R.string.areajawa, and 2 selects jsonjawahidupkrl with
		   // R.string.areajawakrl. Any other position changes nothing, so the previous choice
		   // stays.
		   switch(posisi){
		   case 0 :
               jsonregionalpilih = jsonsumatrahidup;
               kodejuduljelajahpeta = R.string.areasumatera;
       		break;
		   case 1 :
			   jsonregionalpilih = jsonjawahidup;
		       kodejuduljelajahpeta = R.string.areajawa;                   
			break;
		   case 2 :
               jsonregionalpilih = jsonjawahidupkrl;
               kodejuduljelajahpeta = R.string.areajawakrl;
			break;          
		   }	
		}
	};
	
	
	View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
		    cekStatusGps();
					 
			// Both statuses must equal CekGPSNet.TAG_NYALA. Until the spinner reports a selection,
			// the extras carry an empty JSON string and a title id of 0.
			if(statusInternet.contentEquals(CekGPSNet.TAG_NYALA) && statusGPS.contentEquals(CekGPSNet.TAG_NYALA)){
	            // A new Bundle for each launch, so no keys from an earlier tap carry over.
	            bundelpilihan = new Bundle();
	            bundelpilihan.putString("jsonpilih", jsonregionalpilih);
	            bundelpilihan.putInt("juduljelajahstasiun", kodejuduljelajahpeta);
	            intenthasil = new Intent(getActivity(), DaftarLokasiDekat.class);
	            intenthasil.putExtras(bundelpilihan);
	            startActivity(intenthasil);		    
			} else{
				 Toast.makeText(getActivity(), R.string.tekstoastgagalgps ,Toast.LENGTH_SHORT).show();
			}
		
			
		}
	};
	
	/**
	 * Replaces the static status strings with fresh values from a new CekGPSNet each time. It is
	 * called on every tap, so the decision reflects the current device state.
	 */
	private void cekStatusGps(){
		cekGpsNet = new CekGPSNet(getActivity());
		isInternet = cekGpsNet.cekStatsInternet();
		isNetworkNyala =  cekGpsNet.cekStatsNetwork();
		isGPSNyala = cekGpsNet.cekStatsGPS();
		
		statusInternet = cekGpsNet.getKondisiNetwork(isInternet, isNetworkNyala);		
		statusGPS = cekGpsNet.getKondisiGPS(isGPSNyala);
	}

}
