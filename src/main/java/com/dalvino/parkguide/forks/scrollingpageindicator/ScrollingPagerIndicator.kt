/*
 * Draws a centred row of dots from the state of a RecyclerView. Neither the count nor the position
 * is stored. The scroll listener and adapter observer only invalidate, and onDraw reads the
 * adapter and layout manager again each time. Until attachToRecyclerView is called with a list, or
 * after it is called with null, no dots are drawn.
 */
package com.dalvino.parkguide.forks.scrollingpageindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * One dot per item of the attached list, the dot of the first fully shown item drawn solid. It
 * follows the list's scrolling and its adapter's changes.
 */
class ScrollingPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var recyclerView: RecyclerView? = null
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = invalidate()
    }
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = invalidate()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = invalidate()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = invalidate()
    }

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        // Unregistering an observer that is not registered throws, hence runCatching. The observer
        // stays tied to the adapter present at attach time.
        this.recyclerView?.adapter?.let { runCatching { it.unregisterAdapterDataObserver(dataObserver) } }
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(scrollListener)
        recyclerView?.adapter?.registerAdapterDataObserver(dataObserver)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val count = recyclerView?.adapter?.itemCount ?: 0
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        // When no item is completely visible, the call returns -1, so the first partly visible
        // item is used. A layout manager that is not linear gives 0.
        val current = layoutManager?.findFirstCompletelyVisibleItemPosition()?.takeIf { it >= 0 }
            ?: layoutManager?.findFirstVisibleItemPosition() ?: 0
        val radius = 3 * density
        val spacing = 10 * density
        // This centres the row on the view. Width 200 px, density 2 and 5 dots give a spacing of
        // 20, a start of 60 and dots from 60 to 140. A count of 0 draws nothing.
        val start = width / 2f - (count - 1) * spacing / 2
        for (i in 0 until count) {
            paint.color = if (i == current) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(start + i * spacing, height / 2f, radius, paint)
        }
    }
}
