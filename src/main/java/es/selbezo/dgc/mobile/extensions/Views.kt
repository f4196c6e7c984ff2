/*
 * Sets a click listener that drops repeat clicks within 300 ms.
 */
package es.selbezo.dgc.mobile.extensions

import android.view.View

fun View.onDebouncedClick(action: ((View) -> Unit)) =
        setOnClickListener(DebouncedOnClickListener {
            action(it)
        })
