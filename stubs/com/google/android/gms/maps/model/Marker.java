/*
 * Stand-in for Google Play services' Marker (play-services-maps is not served here): keeps its
 * position, title, snippet, whether it is draggable and whether its info window is shown;
 * remove() takes it off its map.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> markersOfMap;
    private LatLng position;
    private final String title;
    private final boolean draggable;
    private String snippet;
    private boolean infoWindowShown;

    public Marker(List<Marker> markersOfMap, MarkerOptions options) {
        this.markersOfMap = markersOfMap;
        this.position = options.position;
        this.title = options.title;
        this.draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public String getTitle() {
        return title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        markersOfMap.remove(this);
    }
}
