package com.ralsavia.goldbus.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page indicator view under the banner pager. It keeps the page change listener it is given.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private ViewPager.OnPageChangeListener mListener;

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

}
