/*
 * Stand-in for the MultiViewPager library, which no registry here serves: a plain ViewPager with
 * the two view constructors, the only members the app uses.
 */
package com.pixplicity.multiviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MultiViewPager extends ViewPager {

    public MultiViewPager(Context context) {
        super(context);
    }

    /**
     * Unlike the library, maxWidth-style attributes go unread.
     */
    public MultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
