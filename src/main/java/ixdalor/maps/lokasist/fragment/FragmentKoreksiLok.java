/*
 * Offers two ways to report a location correction: a map screen, HalPetaKoreksiMaps, and a web
 * form opened in HalBrowser. Both buttons share one click listener that switches on the view id.
 * Each click first refreshes the internet and GPS status through cekGPSInternet, which also runs
 * when the view is created and on every resume. The form address is read from a string resource in
 * onCreate and kept in a static field.
 */
package ixdalor.maps.lokasist.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import ixdalor.maps.lokasist.CekGPSNet;
import ixdalor.maps.lokasist.HalBrowser;
import ixdalor.maps.lokasist.HalPetaKoreksiMaps;
import ixdalor.maps.lokasist.R;

public class FragmentKoreksiLok extends Fragment {

	private Button tombolkoreksimap;
	private ImageView gambarkoreksi;
	private Intent intentmaps;
	
	private boolean isInternet = false;
	private boolean isNetworkNyala = false;
	private boolean isGPSNyala = false;
	
	private CekGPSNet cekGpsNet = null;
	/**
	 * Static and shared by all instances. Each status stays null until cekGPSInternet first runs.
	 */
	private static String statusGPS = null;
	private static String statusInternet = null;
	private Button tombolkoreksiform = null;
	private Intent intentbrowse = null;
	private static String alamatformulir = null;

	public FragmentKoreksiLok() {
		// Required empty public constructor
	}
	
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		// onCreate runs before the view and its listeners exist, so the address is set before the
		// form button can be clicked.
		alamatformulir = getResources().getString(R.string.alamat);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstance) {
		super.onCreateView(inflater, container, savedInstance);
		View rootView = inflater.inflate(R.layout.fragmentkoreksi, container, false);
		tombolkoreksimap = (Button)rootView.findViewById(R.id.tombolkoreksiviamaps);
		tombolkoreksimap.setOnClickListener(listener);
		
		tombolkoreksiform = (Button)rootView.findViewById(R.id.tombolkoreksiformulir);
		tombolkoreksiform.setOnClickListener(listener);
		
		gambarkoreksi = (ImageView)rootView.findViewById(R.id.gambarkoreksi);
		Picasso.with(getActivity()).load(R.drawable.penpaperkoreksic).into(gambarkoreksi);
		
		cekGPSInternet();
		
		return rootView;
	}
	
	/**
	 * Builds a fresh CekGPSNet from the current activity and rewrites both static status strings
	 * from its three flags. The log line only reports the result.
	 */
	private void cekGPSInternet(){
		cekGpsNet = new CekGPSNet(getActivity());
		isInternet = cekGpsNet.cekStatsInternet();
		isNetworkNyala =  cekGpsNet.cekStatsNetwork();
		isGPSNyala = cekGpsNet.cekStatsGPS();
		
		statusInternet = cekGpsNet.getKondisiNetwork(isInternet, isNetworkNyala);		
		statusGPS = cekGpsNet.getKondisiGPS(isGPSNyala);	
		
		Log.w("STATUS GPS FRAGMENT","GPS "+statusGPS+" INTERNET "+statusInternet);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		cekGPSInternet();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		
	}
	
	
	View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch(v.getId()){
			
			// The map route needs both internet and GPS to equal CekGPSNet.TAG_NYALA.
			case R.id.tombolkoreksiviamaps :
				cekGPSInternet();				
				if(statusInternet.contentEquals(CekGPSNet.TAG_NYALA) && statusGPS.contentEquals(CekGPSNet.TAG_NYALA)){
					intentmaps = new Intent(getActivity(), HalPetaKoreksiMaps.class);
					startActivity(intentmaps);
				} else{
					Toast.makeText(getActivity(), "Koneksi internet dan GPS tidak aktif", Toast.LENGTH_SHORT).show();
				}
			    break;
			    
			// The form route only needs internet and ignores GPS. The address travels to
			// HalBrowser as the "link" extra.
			case R.id.tombolkoreksiformulir :
				cekGPSInternet();
				if(statusInternet.contentEquals(CekGPSNet.TAG_NYALA)){
					
					intentbrowse = new Intent(getActivity(), HalBrowser.class);
					intentbrowse.putExtra("link", alamatformulir);
					startActivity(intentbrowse);
				}else{
					Toast.makeText(getActivity(), "Koneksi internet tidak aktif", Toast.LENGTH_SHORT).show();
				}
				break;

			}
			
		}
	};

}
