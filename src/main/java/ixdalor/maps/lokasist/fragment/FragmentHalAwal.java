/*
 * Shows a start screen with an image carousel and two status dots, one for internet and one for
 * GPS. onCreateView inflates the layout, starts the ViewFlipper and colours the dots through
 * cekGPSInternet. onResume restarts the flipping and runs the check again, so the colours follow
 * any change made while the screen was hidden. onPause stops the flipping. The status strings are
 * static, so every instance of this class shares the latest result.
 */
package ixdalor.maps.lokasist.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import ixdalor.maps.lokasist.CekGPSNet;
import ixdalor.maps.lokasist.R;

public class FragmentHalAwal extends Fragment {

	private ViewFlipper flips;
	private CekGPSNet cekGpsNet = null;
	/**
	 * Static, so it is written by each check and shared by all instances. It stays null until
	 * cekGPSInternet first runs.
	 */
	private static String statusInternet = null;
	private static String statusGPS = null;
	private boolean isInternet = false;
	private boolean isNetworkNyala = false;
	private boolean isGPSNyala = false;
	private View viewbulatinternet;
	private View viewbulatgps;

	public FragmentHalAwal() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstance) {
		 super.onCreateView(inflater, container, savedInstance);
		 View rootView = inflater.inflate(R.layout.fragmenthalawal, container, false);	
		
		 flips = (ViewFlipper)rootView.findViewById(R.id.flippergambar);
		 flips.setInAnimation(AnimationUtils.loadAnimation(getActivity(), 
				 android.R.anim.slide_in_left));
		 flips.setOutAnimation(AnimationUtils.loadAnimation(getActivity(),
				 android.R.anim.slide_out_right));
		 // The interval is in milliseconds, so a new image slides in every 3 seconds.
		 flips.setFlipInterval(3000);
		 flips.startFlipping();

		 viewbulatgps = rootView.findViewById(R.id.viewstatusgps);
		 viewbulatinternet = rootView.findViewById(R.id.viewstatusinternet);		
		 cekGPSInternet();
								
		return rootView;
	}
	
	/**
	 * Asks CekGPSNet for the three raw flags and reduces them to two status strings. It then
	 * paints each dot green only when its string equals CekGPSNet.TAG_NYALA, and red otherwise. It
	 * needs viewbulatgps and viewbulatinternet, so it must run after onCreateView has looked them
	 * up.
	 */
	private void cekGPSInternet(){
		cekGpsNet = new CekGPSNet(getActivity());
		isInternet = cekGpsNet.cekStatsInternet();
		isNetworkNyala =  cekGpsNet.cekStatsNetwork();
		isGPSNyala = cekGpsNet.cekStatsGPS();
		
		statusInternet = cekGpsNet.getKondisiNetwork(isInternet, isNetworkNyala);		
		statusGPS = cekGpsNet.getKondisiGPS(isGPSNyala);
		
		viewbulatgps.setBackground(getResources().getDrawable(R.drawable.lingkaranmerah));
		viewbulatinternet.setBackground(getResources().getDrawable(R.drawable.lingkaranmerah));
		
		Log.w("STATUS GPS AWAL", "GPS "+statusGPS+" INTERNET "+statusInternet);
		
		if(statusInternet.contentEquals(CekGPSNet.TAG_NYALA)){			
			viewbulatinternet.setBackground(getResources().getDrawable(R.drawable.lingkaranhijau));
		} else{			
			viewbulatinternet.setBackground(getResources().getDrawable(R.drawable.lingkaranmerah));
		}
		
		if(statusGPS.contentEquals(CekGPSNet.TAG_NYALA)){			
			viewbulatgps.setBackground(getResources().getDrawable(R.drawable.lingkaranhijau));
		} else{
			viewbulatgps.setBackground(getResources().getDrawable(R.drawable.lingkaranmerah));			
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		flips.startFlipping();	
		cekGPSInternet();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		flips.stopFlipping();
		
	}

	
}
