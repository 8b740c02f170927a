// Stand-in for the sliding menu layout: first child the menu, second the content, slid aside to show the menu.
package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingRootNavLayout extends FrameLayout {
    boolean locked, opened;

    public SlidingRootNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (indexOfChild(child) == 0) child.setVisibility(opened ? VISIBLE : INVISIBLE);
    }

    public void setMenuLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isMenuLocked() {
        return locked;
    }

    /**
     * Opens at once with no animation, and no drag opens the menu, unlike the library, which also
     * slides it open by drag.
     */
    public void openMenu() {
        if (locked || getChildCount() < 2) return;
        opened = true;
        getChildAt(0).setVisibility(VISIBLE);
        getChildAt(1).setTranslationX(Math.min(getChildAt(0).getWidth(), getWidth() * 0.75f));
    }

    public void closeMenu() {
        if (getChildCount() < 2) return;
        opened = false;
        getChildAt(1).setTranslationX(0);
        getChildAt(0).setVisibility(INVISIBLE);
    }

    public boolean isMenuOpened() {
        return opened;
    }

    /** A touch on the slid-aside content closes the menu. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (opened && e.getActionMasked() == MotionEvent.ACTION_DOWN && e.getX() >= getChildAt(1).getTranslationX()) {
            closeMenu();
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }
}
