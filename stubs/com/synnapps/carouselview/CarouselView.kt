// Stand-in for the CarouselView widget library (not served by any registry): a pager that shows one
// page at a time, each page made by the listener for its position.
package com.synnapps.carouselview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

fun interface ViewListener {
    fun setViewForPosition(position: Int): View
}

class CarouselView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var viewListener: ViewListener? = null

    var pageCount = 0
        set(value) {
            field = value
            currentItem = currentItem
        }

    /** The page shown, kept within 0 until [pageCount]. */
    var currentItem = 0
        set(value) {
            field = value.coerceIn(0, maxOf(pageCount - 1, 0))
            showPage()
        }

    fun setViewListener(listener: ViewListener) {
        viewListener = listener
        showPage()
    }

    private fun showPage() {
        removeAllViews()
        // Only the current page's view exists and nothing changes pages but currentItem, unlike
        // the library's pager, which the user can swipe.
        if (currentItem < pageCount) viewListener?.let { addView(it.setViewForPosition(currentItem)) }
    }
}
