/*
 * Lets the user pick a named place from a spinner and opens its address with ACTION_VIEW. Names
 * come from the string array arrpotosper and addresses from Konstanta.alamatphotospere. Selecting
 * an item builds the intent, and the image button only starts whichever intent was built last.
 */
package ixdalor.maps.lokasist.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import com.squareup.picasso.Picasso;

import ixdalor.maps.lokasist.R;
import ixdalor.maps.lokasist.parse.Konstanta;

public class FragmentPotospere extends Fragment {
	
	/**
	 * Static, so the labels loaded in onCreate are shared by every instance.
	 */
	private static String[] arraynamast = null;	
	private ImageView gambarfotosper;	
	private Spinner spinstasiun = null;
	private ArrayAdapter<String> adapterstasiun = null;
	/**
	 * Read by spinner position, so it must list addresses in the same order as arraynamast and be
	 * at least as long.
	 */
	private static String[] arrayalamat = null;
	private Intent intent = null;
	private ImageButton tombolbuka = null;
	private static String alamatpotos = null;
	
	public FragmentPotospere() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		
		arraynamast = getResources().getStringArray(R.array.arrpotosper);
		arrayalamat = Konstanta.alamatphotospere;
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstance) {
		super.onCreateView(inflater, container, savedInstance);
		View rootView = inflater.inflate(R.layout.halpotospere, container, false);
	   
		spinstasiun = (Spinner)rootView.findViewById(R.id.spinstasiun);
		adapterstasiun = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_spinner_item,arraynamast);
		adapterstasiun.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinstasiun.setAdapter(adapterstasiun);	
		spinstasiun.setOnItemSelectedListener(listenerspin);
	    
		gambarfotosper = (ImageView)rootView.findViewById(R.id.gambarfotospere);
		Picasso.with(getActivity()).load(R.drawable.headerpsere).into(gambarfotosper);
		
		tombolbuka = (ImageButton)rootView.findViewById(R.id.tombolbukafoto);
		tombolbuka.setOnClickListener(listenertombol);
		
		return rootView;
	}
	
	AdapterView.OnItemSelectedListener listenerspin = new AdapterView.OnItemSelectedListener() {
		
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int posisi, long id) {
			// Spinner position 2 reads arrayalamat[2]. The address is parsed into a URI so the
			// system can pick an app that handles it.
			alamatpotos = arrayalamat[posisi];	
			intent =  new Intent(Intent.ACTION_VIEW,Uri.parse(alamatpotos));
			
		}
	};
	
	View.OnClickListener listenertombol = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Uses the intent built by the latest spinner selection, so repeated taps open the
			// same address until the selection changes.
			startActivity(intent);
			
		}
	};

}
