/*
 * Draws page dots for a ViewPager. setViewPager registers this view as a page listener and takes
 * the current page, onPageSelected stores each new page and redraws, and onDraw reads the page
 * count from the adapter on every draw. Setters that change the size request a new layout, while
 * colour setters only redraw. The height comes from the radius and stroke width, and the width
 * from the parent's measure spec.
 */
package com.dalvino.parkguide.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of circles under a ViewPager, one per page. Every circle is stroked, and the circle of the
 * current page is also filled.
 */
public class MyCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float radius;
    public ViewPager viewPager;
    public int currentPage;

    public MyCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        // The default radius is 3 dp, which is 6 px at density 2.
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Taken now because onPageSelected only reports later changes.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        requestLayout();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A stroke is centred on the circle's edge, so half of it lies on each side. Example:
        // radius 6 px, stroke 2 px and no padding give ceil(14) = 14 px.
        int height = (int) Math.ceil(2 * radius + strokePaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        // getDefaultSize gives the full available width for both exact and wrap_content specs, and
        // resolveSize keeps the height within any at-most limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // Circles are one diameter apart and centred as a group.
        float spacing = 4 * radius;
        // Example: 3 pages, radius 6 and width 300 give spacing 24 and startX 126, so the centres
        // fall at 126, 150 and 174. With no pages the loop does not run.
        float startX = getWidth() / 2f - spacing * (count - 1) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float centerX = startX + i * spacing;
            // The fill goes first so the stroke stays visible on top of it.
            if (i == currentPage) {
                canvas.drawCircle(centerX, centerY, radius, fillPaint);
            }
            canvas.drawCircle(centerX, centerY, radius, strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // A position past the adapter's count fills no circle.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
