/*
 * Stand-in for the Android Support Library's ActionBar (appcompat-v7, not served here):
 * the members Lokasi St KA calls, passed on to the platform action bar.
 */
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void setTitle(int resId) {
        actionBar.setTitle(resId);
    }

    public void setSubtitle(CharSequence subtitle) {
        actionBar.setSubtitle(subtitle);
    }

    public void setSubtitle(int resId) {
        actionBar.setSubtitle(resId);
    }
}
