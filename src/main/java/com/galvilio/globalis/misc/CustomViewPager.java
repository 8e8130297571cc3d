/*
 * A ViewPager with only the layout-inflation constructor, so it can be declared in XML but not
 * built in code from a context alone.
 */
package com.galvilio.globalis.misc;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home screen's pager; the bottom navigation switches its pages.
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
