/*
 * Shows the about page by inflating R.layout.tentang for the container without attaching it, so
 * the fragment manager can add the returned view itself.
 */
package ixdalor.maps.lokasist;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**Fragment halaman tentang aplikasi*/
public class Tentang extends Fragment {

	public Tentang() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstance) {
		super.onCreateView(inflater, container, savedInstance);
		return inflater.inflate(R.layout.tentang, container, false);
	}

}
