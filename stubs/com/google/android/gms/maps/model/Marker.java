/*
 * Stand-in for Google Play services' Marker (play-services-maps is not served here): keeps its
 * position, title, snippet and whether its info window is shown; remove() takes it off its map.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> markersOfMap;
    private final LatLng position;
    private final String title;
    private String snippet;
    private boolean infoWindowShown;

    public Marker(List<Marker> markersOfMap, MarkerOptions options) {
        this.markersOfMap = markersOfMap;
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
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
