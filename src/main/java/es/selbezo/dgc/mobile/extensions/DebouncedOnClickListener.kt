/*
 * Runs the click action only when at least 300 ms have passed since the last accepted click.
 */
package es.selbezo.dgc.mobile.extensions

import android.os.SystemClock
import android.view.View

internal class DebouncedOnClickListener(private val clickAction: ((View) -> Unit)) :
        View.OnClickListener {
    private var lastClickTime = 0L
    override fun onClick(v: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        // With a click accepted at 1000 ms, a click at 1250 is dropped and one at 1300 passes.
        if (currentClickTime - lastClickTime >= 300) {
            lastClickTime = currentClickTime
            clickAction(v)
        }
    }
}
