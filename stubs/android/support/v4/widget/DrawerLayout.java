/*
 * Stand-in for the Android Support Library's DrawerLayout (support-v4, not served here).
 * A FrameLayout whose child with layout_gravity "start" is the drawer: hidden while closed,
 * shown while open, with no sliding and with the shadow drawn beside it. Opening and closing
 * tell the DrawerListener.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;
    private Drawable shadow;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View drawer = findDrawer();
        if (drawer != null) {
            drawer.setVisibility(GONE);
        }
    }

    /**
     * The gravity is ignored and the shadow always sits right of the drawer, unlike the support
     * class, which uses that edge.
     */
    public void setDrawerShadow(int shadowResId, int gravity) {
        shadow = getContext().getDrawable(shadowResId);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View drawer = findDrawer();
        if (shadow != null && drawer != null && isDrawerOpen(drawer)) {
            shadow.setBounds(drawer.getRight(), drawer.getTop(), drawer.getRight() + shadow.getIntrinsicWidth(), drawer.getBottom());
            shadow.draw(canvas);
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** The child laid out at the start edge, or null. */
    public View findDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (gravity != LayoutParams.UNSPECIFIED_GRAVITY
                    && (gravity & Gravity.START) == Gravity.START) {
                return child;
            }
        }
        return null;
    }

    public boolean isDrawerOpen(View drawerView) {
        return drawerView.getVisibility() == VISIBLE;
    }

    public void openDrawer(View drawerView) {
        if (!isDrawerOpen(drawerView)) {
            drawerView.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onDrawerOpened(drawerView);
            }
        }
    }

    public void closeDrawer(View drawerView) {
        if (isDrawerOpen(drawerView)) {
            drawerView.setVisibility(GONE);
            if (listener != null) {
                listener.onDrawerClosed(drawerView);
            }
        }
    }
}
