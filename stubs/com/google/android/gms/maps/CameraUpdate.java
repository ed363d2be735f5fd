/*
 * Stand-in for Google Play services' CameraUpdate (play-services-maps is not served here):
 * the camera position that the map is to take.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
