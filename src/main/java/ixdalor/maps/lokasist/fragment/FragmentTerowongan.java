/*
 * Shows the tunnel names passed in the fragment's arguments as a list under a header image.
 * Tapping a name first refreshes the internet and GPS status. If both are on, it opens
 * HalPetaJelajahStasiun with the tunnel JSON, the chosen name and the title, marker and dialog
 * labels. Otherwise it shows a short toast. onCreate must read the arguments before onCreateView
 * builds the adapter, because the adapter and the click handler both index the same name list.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import ixdalor.maps.lokasist.CekGPSNet;
import ixdalor.maps.lokasist.R;
import ixdalor.maps.lokasist.ViewHolder;
import ixdalor.maps.lokasist.aktivitaspeta.HalPetaJelajahStasiun;
import ixdalor.maps.lokasist.parse.Konstanta;

import java.util.ArrayList;

public class FragmentTerowongan extends Fragment {

	/**
	 * bundel holds the fragment arguments. bundelpilihan is created once per view and refilled on
	 * every tap, and each put overwrites the previous value under the same key.
	 */
	private Bundle bundel, bundelpilihan;
	private Intent intent;
	private ListView liststasiun = null;
	private LayoutInflater inflater = null;
	private ImageView gambarterowonganka;
	private static int pilihanstasiun = 0;
	private boolean isInternet = false, isNetworkNyala = false,
			isGPSNyala = false;
	private CekGPSNet cekGpsNet = null;

	/**
	 * These are static, so they are shared by every instance and start as TAG_MATI. cekStatusGps
	 * overwrites both before the click handler reads them.
	 */
	private static String statusGPS = CekGPSNet.TAG_MATI, statusInternet = CekGPSNet.TAG_MATI;
	private ArrayList<String> strarraylistterowongan;
	private String jsonterowongan = "";
	private int kodejuduljelajahpeta = 0;
	private String namalokasi = "";

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		// Arguments must be set before the fragment is created. Without them bundel is null and
		// the next line throws a NullPointerException.
		bundel = getArguments();
		jsonterowongan = bundel.getString(Konstanta.TAG_INTENT_JSONTEROWONGAN);
		strarraylistterowongan = bundel
				.getStringArrayList(Konstanta.TAG_INTENT_TEROWONGAN);
		// The resource id of the map title is stored, not its text, and it is sent to the map
		// activity as an int.
		kodejuduljelajahpeta = R.string.judulpetajelajahterowongan;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstance) {
		super.onCreateView(inflater, container, savedInstance);
		View view = inflater
				.inflate(R.layout.fragmenterowongan, container, false);

		liststasiun = (ListView) view.findViewById(R.id.listdaftarstasiun);
		// Clicks go to the listener field below, which resolves the tapped position against
		// strarraylistterowongan.
		liststasiun.setOnItemClickListener(listener);

		gambarterowonganka = (ImageView) view
				.findViewById(R.id.gambarterowonganka);
		// Picasso loads the drawable into the header view asynchronously, so the image may appear
		// after the view is returned.
		Picasso.with(getActivity()).load(R.drawable.headerterowonganc)
				.into(gambarterowonganka);
		// The adapter is backed by strarraylistterowongan, so list positions match indexes in that
		// list.
		DaftarStAdapter listadapter = new DaftarStAdapter();
		liststasiun.setAdapter(listadapter);
		bundelpilihan = new Bundle();

		return view;
	}

	// ///////////////////PILIH LIST ITEM STASIUN///////////////////
	OnItemClickListener listener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int posisi,
				long id) {
			// posisi indexes the adapter's backing list directly, so the name always matches the
			// tapped row.
			namalokasi = strarraylistterowongan.get(posisi);
			// The statuses are refreshed on every tap, so a change in GPS or network settings
			// since the last tap is taken into account.
			cekStatusGps();
			// Both statuses must equal TAG_NYALA. Any other value, including the initial TAG_MATI,
			// leads to the toast instead.
			if (statusInternet.contentEquals(CekGPSNet.TAG_NYALA)
					&& statusGPS.contentEquals(CekGPSNet.TAG_NYALA)) {
				intent = new Intent(getActivity(), HalPetaJelajahStasiun.class);
				bundelpilihan.putString(Konstanta.TAG_INTENT_JSON,
						jsonterowongan);
				bundelpilihan.putString(Konstanta.TAG_INTENT_NAMAST, namalokasi);
				bundelpilihan.putInt(Konstanta.TAG_INTENT_JUDULJELAJAH,
						kodejuduljelajahpeta);
				bundelpilihan.putString(
						Konstanta.TAG_INTENT_KETERANGANMARKERJUDUL,
						Konstanta.TAG_TEROWONGCARI);
				bundelpilihan.putString(
						Konstanta.TAG_INTENT_JUDULDIALOGJELAJAH,
						Konstanta.TAG_DIALOG_TEROWONGAN);
				intent.putExtras(bundelpilihan);
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), R.string.tekstoastgagalgps,
						Toast.LENGTH_SHORT).show();
			}

		}

	};

	/**
	 * A new CekGPSNet is built on each call. The internet status combines two checks, while the
	 * GPS status comes from one.
	 */
	private void cekStatusGps() {
		cekGpsNet = new CekGPSNet(getActivity());
		isInternet = cekGpsNet.cekStatsInternet();
		isNetworkNyala = cekGpsNet.cekStatsNetwork();
		isGPSNyala = cekGpsNet.cekStatsGPS();
		statusInternet = cekGpsNet.getKondisiNetwork(isInternet,
				isNetworkNyala);
		statusGPS = cekGpsNet.getKondisiGPS(isGPSNyala);

	}

	/**
	 * This adapter inflates rows from desainrowjem and fills their text from
	 * strarraylistterowongan.
	 */
	public class DaftarStAdapter extends ArrayAdapter<String> {

		public DaftarStAdapter() {
			super(getActivity(), R.layout.desainrowjem,
					strarraylistterowongan);
		}

		@Override
		public View getView(int posisi, View konvert, ViewGroup parent) {

			ViewHolder holder;
			// A row is inflated only when no recycled view is offered. Its holder is kept in the
			// view's tag, so a recycled row reuses the same holder.
			if (konvert == null) {
				inflater = (LayoutInflater) getActivity().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				konvert = inflater.inflate(R.layout.desainrowjem, parent, false);
				holder = new ViewHolder(konvert);

				konvert.setTag(holder);
			} else {
				holder = (ViewHolder) konvert.getTag();
			}
			// The text is read from the list itself rather than through getItem, which returns the
			// same backing list's element.
			holder.getTextStasiun().setText(
					strarraylistterowongan.get(posisi));
			return konvert;
		}

	}

}
