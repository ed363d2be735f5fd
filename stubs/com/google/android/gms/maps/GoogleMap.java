/*
 * Stand-in for Google Play services' GoogleMap (play-services-maps is not served here; a map
 * renderer is not rebuilt). It draws nothing and keeps what it is told: the markers, the camera
 * position, the map type and the listeners, so that what a screen did can be read back.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private CameraPosition cameraPosition;
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapClickListener mapClickListener;
    private OnMarkerDragListener markerDragListener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Padding is ignored here.
     */
    public void setPadding(int left, int top, int right, int bottom) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    /**
     * Moves at once, unlike the library, which animates.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * Null before the first camera update; the library always gives a position.
     */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map now, oldest first (the stand-in's way to read them back). */
    public List<Marker> getMarkers() {
        return new ArrayList<Marker>(markers);
    }

    public void clear() {
        markers.clear();
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    void clickAtCameraTarget() {
        if (mapClickListener != null && cameraPosition != null) {
            mapClickListener.onMapClick(cameraPosition.target);
        }
    }

    /** A drag of the newest draggable marker to the camera target, told to the OnMarkerDragListener. */
    void dragToCameraTarget() {
        for (int i = markers.size() - 1; i >= 0 && cameraPosition != null; i--) {
            Marker marker = markers.get(i);
            if (marker.isDraggable()) {
                if (markerDragListener != null) {
                    markerDragListener.onMarkerDragStart(marker);
                }
                marker.setPosition(cameraPosition.target);
                if (markerDragListener != null) {
                    markerDragListener.onMarkerDrag(marker);
                    markerDragListener.onMarkerDragEnd(marker);
                }
                return;
            }
        }
    }
}
