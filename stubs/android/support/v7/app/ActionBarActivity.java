/*
 * Stand-in for the Android Support Library's ActionBarActivity (appcompat-v7, not served here).
 * Only what Lokasi St KA calls: the Toolbar becomes the platform action bar, and the support
 * ActionBar passes each call on to it.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class ActionBarActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }
}
