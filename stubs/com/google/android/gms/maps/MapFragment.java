/*
 * Stand-in for Google Play services' MapFragment (play-services-maps is not served here; a map
 * renderer is not rebuilt). Its view is blank; a click on it reaches the map's OnMapClickListener
 * with the LatLng at the camera target, and a long click drags the newest draggable marker there.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    /**
     * Never null here; the library gives null before its view exists.
     */
    public GoogleMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(getActivity());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.clickAtCameraTarget();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                map.dragToCameraTarget();
                return true;
            }
        });
        return view;
    }
}
