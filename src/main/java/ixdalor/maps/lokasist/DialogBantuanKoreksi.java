/*
 * Shows a help dialog whose body is the bantuankoreksimap layout, titled with the
 * bantuanpenggunaan string and closed by its single positive button. onCreateDialog builds a fresh
 * AlertDialog each time the fragment creates its dialog, and the button listener dismisses that
 * same dialog.
 */
package ixdalor.maps.lokasist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class DialogBantuanKoreksi extends DialogFragment {
	private LayoutInflater inflater = null;
	private View view = null;
	
	@Override
	public void onCreate(Bundle savedInstance){
		super.onCreate(savedInstance);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstance){
		super.onCreateDialog(savedInstance);
		final AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(getActivity());
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the AlertDialog supplies the container, so layout
        // params on the XML root are not applied.
        view = inflater.inflate(R.layout.bantuankoreksimap, null);
        
        dialogbuilder.setView(view)
        .setPositiveButton(R.string.tekstombolok, listenerbatal)
        .setTitle(R.string.bantuanpenggunaan);
		
		return dialogbuilder.create();
	}
	
	/**
	 * Field initialisers run in the constructor, before onCreateDialog, so this listener is
	 * already non-null when it is handed to the builder.
	 */
	DialogInterface.OnClickListener listenerbatal=new DialogInterface.OnClickListener(){
		@Override
		public void onClick(DialogInterface dialog, int id){
			DialogBantuanKoreksi.this.getDialog().dismiss();
		}
	};

	
}
