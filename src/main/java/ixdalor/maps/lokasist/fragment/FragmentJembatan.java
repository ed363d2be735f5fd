/*
 * Lists bridge names passed in through the fragment arguments and, when one is tapped, opens
 * HalPetaJelajahStasiun for it. onCreate reads the JSON text and the name list from the arguments.
 * onCreateView binds the list to DaftarStAdapter and loads a header image. The click listener
 * checks internet and GPS again through cekStatusGps before launching. The adapter and the click
 * handler read the same name list, so a row position maps straight to a name.
 */
package ixdalor.maps.lokasist.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import ixdalor.maps.lokasist.CekGPSNet;
import ixdalor.maps.lokasist.R;
import ixdalor.maps.lokasist.ViewHolder;
import ixdalor.maps.lokasist.aktivitaspeta.HalPetaJelajahStasiun;

import java.util.ArrayList;

public class FragmentJembatan extends Fragment {
	

	private ListView liststasiun = null;
	private ImageView gambarjembatanka;
	private ArrayList<String> strarraylistjembatan;
	private LayoutInflater inflater = null;
	private Intent intent;	
	
	private boolean isInternet = false;
	private boolean isNetworkNyala = false;
	private boolean isGPSNyala = false;
	
	private CekGPSNet cekGpsNet = null;
	/**
	 * Static and shared across instances. It holds CekGPSNet.TAG_MATI until cekStatusGps
	 * overwrites it on the first tap.
	 */
	private static String statusInternet = CekGPSNet.TAG_MATI;
	private static String statusGPS = CekGPSNet.TAG_MATI;
	private Bundle bundel;
	private String jsonjembatan = "";
	
	private static int pilihanstasiun = 0;
	private String namalokasi = "";
	private Bundle bundelpilihan;
	private int kodejuduljelajahpeta = 0;
	
	public FragmentJembatan() {
		// Required empty public constructor
	}

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        
        // The fragment must be created with an arguments Bundle holding "jsonjembatan" and
        // "jembatan". Without one, getArguments() returns null and the next line fails.
        bundel = this.getArguments();
        jsonjembatan = bundel.getString("jsonjembatan");
        strarraylistjembatan = bundel.getStringArrayList("jembatan");        
        // This is a string resource id, not text. It is passed on under "juduljelajahstasiun".
        kodejuduljelajahpeta = R.string.judulpetajelajahjembatan;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstance) {
		super.onCreateView(inflater, container, savedInstance);
		View rootView = inflater.inflate(R.layout.fragmentjembatan, container, false);
		
        liststasiun = (ListView)rootView.findViewById(R.id.listdaftarstasiun);
        liststasiun.setOnItemClickListener(listener);        
       
		gambarjembatanka = (ImageView)rootView.findViewById(R.id.gambarjembatanka);
		Picasso.with(getActivity()).load(R.drawable.headerjembatanc).into(gambarjembatanka);
		
		 DaftarStAdapter listadapter = new DaftarStAdapter();			
		 liststasiun.setAdapter(listadapter);
	 
		 // Created once per view and reused by every tap. Each launch overwrites the same five
		 // keys before the bundle is attached to the intent.
		 bundelpilihan = new Bundle();
		 
		return rootView;
	}
	
    public class DaftarStAdapter extends ArrayAdapter<String> {

        public DaftarStAdapter() {
            super(getActivity(), R.layout.desainrowjem, strarraylistjembatan);
        }

        @Override
        public View getView(int posisi, View konvert, ViewGroup parent) {
            View itemView = konvert;
            ViewHolder holder;
            // Recycled rows arrive with a ViewHolder in their tag, so only new rows are inflated
            // and wrapped. Either way, the holder's station text is set to the name at this
            // position.
            if (itemView == null) {
                inflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                itemView = inflater.inflate(R.layout.desainrowjem, parent, false);
                holder = new ViewHolder(itemView);
                itemView.setTag(holder);
            } else {
                holder = (ViewHolder) itemView.getTag();
            }		       

            holder.getTextStasiun().setText(strarraylistjembatan.get(posisi));
            return itemView;
        }
    }

	/**
	 * A field initializer, so the listener exists as soon as the fragment is constructed, before
	 * onCreateView attaches it to the list.
	 */
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int posisi,
				long id) {
			
			namalokasi = strarraylistjembatan.get(posisi);
			
			cekStatusGps();
			 
			// Both statuses must equal CekGPSNet.TAG_NYALA. If either does not, only a toast is
			// shown and no activity starts.
			if(statusInternet.contentEquals(CekGPSNet.TAG_NYALA) && statusGPS.contentEquals(CekGPSNet.TAG_NYALA)){
			    intent = new Intent(getActivity(), HalPetaJelajahStasiun.class);
			    bundelpilihan.putString("jsonpilih", jsonjembatan);
			    bundelpilihan.putString("namapilihantempat", namalokasi);
			    bundelpilihan.putInt("juduljelajahstasiun", kodejuduljelajahpeta);
			    bundelpilihan.putString("judulmarker", "Jembatan");
			    bundelpilihan.putString("juduldialogjela", "Pilih Jembatan");
			    intent.putExtras(bundelpilihan);
			    startActivity(intent);	
			} else{
				 Toast.makeText(getActivity(), R.string.tekstoastgagalgps , Toast.LENGTH_SHORT).show();
			} 
						
		}
		
	};
	

	
	private void cekStatusGps(){
		cekGpsNet = new CekGPSNet(getActivity());
		isInternet = cekGpsNet.cekStatsInternet();
		isNetworkNyala =  cekGpsNet.cekStatsNetwork();
		isGPSNyala = cekGpsNet.cekStatsGPS();
		
		statusInternet = cekGpsNet.getKondisiNetwork(isInternet, isNetworkNyala);		
		statusGPS = cekGpsNet.getKondisiGPS(isGPSNyala);	
	}

}
