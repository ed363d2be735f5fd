package ixdalor.maps.lokasist.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ixdalor.maps.lokasist.R;
import ixdalor.maps.lokasist.ViewHolder;
import ixdalor.maps.lokasist.aktivitaspeta.HalPetaJelajahStasiun;

import java.util.ArrayList;
import java.util.Locale;

/* Kelas DialogListStJelajahStasiun
 * dialog untuk menampilkan daftar nama stasiun
 * memakai custom row array daftar stasiun (ViewHolder)
*/ 
public class DialogListStJelajahStasiun extends DialogFragment 
{
	// variable yang global
	private static int pilihanstasiun = 0; // nilai untuk pilihan
    private Bundle bundels;
    private LayoutInflater inflater;
	private TextView teksjudul;
	private LayoutInflater inflaterlist = null;
	private View view = null;	
	/**
	 * Static, so every instance shares one list. Each onCreate replaces it, and the adapter reads
	 * it through this field.
	 */
	private static ArrayList<String> arraynamastasiun = null; //variable array
	private HalPetaJelajahStasiun jelajahStAct = null; // instance HalPetaJelajahStasiun
    private ListView liststasiun = null;
    private String juduldialog = "";

	/**
	 * The host activity must be HalPetaJelajahStasiun or the cast fails. The arguments must hold
	 * both the station list and the title, because onCreateDialog upper-cases the title without a
	 * null check.
	 */
	@Override 
	public void onCreate(Bundle savedInstance) 
	{ 
		super.onCreate(savedInstance);
		// instance
		jelajahStAct = (HalPetaJelajahStasiun)getActivity();
		bundels=getArguments(); // mengambil extras
		arraynamastasiun=bundels.getStringArrayList("dialogjelajahstasiun"); // mendapatkan array nama stasiun
		juduldialog=bundels.getString("juduldialogjela"); // mendapatkan judul dialog
		// There is no system title bar; the heading is the TextView in the inflated layout.
		setStyle (DialogFragment.STYLE_NO_TITLE, 0);
	} // end onCreate
		
	@Override
	public Dialog onCreateDialog(Bundle savedInstance) 
	{ 
		super.onCreateDialog(savedInstance); 
		// instance
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is null because the AlertDialog supplies the container for this view.
        view = inflater.inflate(R.layout.fragmentliststasiun,null);
		liststasiun = (ListView)view.findViewById(R.id.listdaftarstasiun);	      // listview daftar stasiun
		liststasiun.setAdapter(new StasiunJawaHidupAdapter());
		liststasiun.setOnItemClickListener(listenerlist);                          // listview daftar stasiun, tambahkan listener
		teksjudul = (TextView)view.findViewById(R.id.juduldialog);                // judul textview dialog daftar stasiun
		// Upper-casing uses the device locale, so the shown title can differ between locales.
		teksjudul.setText(juduldialog.toUpperCase(Locale.getDefault()));         // teks judul textview dialog daftar stasiun
		builder.setView(view).setPositiveButton("Batal",listenerbatal);			 // tombol batal
	    return builder.create();
	} // end onCreateDialog
  
	/* Kelas StasiunJawaHidupAdapter
	 * untuk custom row daftar stasiun yang di dialog
	*/ 
	public class StasiunJawaHidupAdapter extends ArrayAdapter<String> 
	{
		public StasiunJawaHidupAdapter() 
		{
			// The adapter wraps the shared list itself, so each row position equals an index in
			// arraynamastasiun.
			super(getActivity(), R.layout.desainrowdaftarst, arraynamastasiun);
		}

		@Override
		public View getView(int posisi, View konvert, ViewGroup parent) 
		{
			View row = konvert; // array row adapter nama stasiun
			ViewHolder holder = null;

			// Recycled rows already carry the ViewHolder set here as their tag. Only fresh rows
			// are inflated and tagged, so the cast below only meets holders created by this
			// adapter.
			if (row == null) 
			{
				inflaterlist = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflaterlist.inflate(R.layout.desainrowdaftarst, parent, false);			
				holder = new ViewHolder(row);
				row.setTag(holder);
			} 
			else 
			{
				holder = (ViewHolder) row.getTag();
			} // end if

			holder.getTextStasiun().setText(arraynamastasiun.get(posisi));
			return row;		
		} // end getView
		
	} // end StasiunJawaHidupAdapter

	// baris yang menangani tombol batal
	DialogInterface.OnClickListener listenerbatal = new DialogInterface.OnClickListener() 
	{
		@Override
		public void onClick(DialogInterface dialog, int which) 
		{
			getDialog().dismiss();
		} // end onClick		
		
	}; // end listenerbatal
	
	// baris kode yang menangani event klik pada row daftar stasiun
	AdapterView.OnItemClickListener listenerlist = new AdapterView.OnItemClickListener() 
	{
		
		@Override
		public void onItemClick(AdapterView<?> parent, View itemView, int posisi, long id) 
		{
			// The clicked position is an index into arraynamastasiun. The activity receives it
			// before the dialog closes.
			pilihanstasiun = posisi; // nilai index
			jelajahStAct.setelPosisiTandaArrayListDialog(pilihanstasiun);
			getDialog().dismiss(); // tutup dialog daftar stasiun
		} // end onItemClick
		
	}; // end listenerlist

}
