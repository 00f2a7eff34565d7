/*
 * Draws a horizontally centred row of dots, one for each page in the bound pager's adapter, with
 * the dot at mCurrentPage drawn darker. Its height is the vertical padding plus one dot diameter,
 * and its width comes from the parent's measure spec.
 */
package com.ralsavia.goldbus.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page indicator view under the banner pager: a dot for each page, the current page's dark.
 * setViewPager binds it to its pager, whose page it then follows. It keeps the page change
 * listener it is given.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private ViewPager.OnPageChangeListener mListener;
    private ViewPager mViewPager;
    private int mCurrentPage;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The radius is 4 dp in pixels; for example, density 2.0 gives 8 px. It is computed while the
     * object is constructed, because field initializers run before the constructor body.
     */
    private final float mRadius = 4 * getResources().getDisplayMetrics().density;

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mCurrentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected position replaces mCurrentPage, and invalidate schedules onDraw to
                // repaint the dots.
                mCurrentPage = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an 8 px radius and no padding, the height is ceil(16) = 16 px. resolveSize then
        // respects an exact or at-most spec from the parent.
        int height = getPaddingTop() + (int) Math.ceil(2 * mRadius) + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pager or no adapter, nothing is drawn. The count is read again on every draw, so
        // adapter changes appear at the next redraw.
        int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        float gap = 4 * mRadius;
        // Dot centres are 4 radii apart, and x is the first centre, so the row is centred. For
        // example, 3 dots, radius 8 and width 200 give gap 32 and x = 100 - 32 = 68, so the
        // centres fall at 68, 100 and 132.
        float x = getWidth() / 2f - (count - 1) * gap / 2;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mCurrentPage ? Color.DKGRAY : Color.LTGRAY);
            // The vertical centre sits one radius below the top padding, so each dot just touches
            // the padding edge.
            canvas.drawCircle(x + i * gap, getPaddingTop() + mRadius, mRadius, mPaint);
        }
    }

}
