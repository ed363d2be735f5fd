/*
 * Stand-in for Google Play services' UiSettings (play-services-maps is not served here):
 * the stand-in map shows no controls, so the setting is taken and not drawn.
 */
package com.google.android.gms.maps;

public class UiSettings {

    public void setCompassEnabled(boolean enabled) {
    }
}
