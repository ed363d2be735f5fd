/*
 * Stand-in for the Android Support Library's Toolbar (appcompat-v7, not served here):
 * the platform Toolbar under the support name, so that the layouts can hold it.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
