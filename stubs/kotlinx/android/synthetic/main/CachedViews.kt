// Stand-in for the view cache of the Kotlin Android Extensions plugin's accessors: the first view
// found by an id under an activity's or fragment's view is kept on that view (its tag for the id),
// so later uses get the same view, and the cache goes with the view when the view is made anew.
package kotlinx.android.synthetic.main

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

fun <T : View> Activity.cachedView(id: Int): T = window.decorView.cachedView(id)

/**
 * Throws without a fragment view; the plugin's fragment accessors return null then.
 */
fun <T : View> Fragment.cachedView(id: Int): T = requireView().cachedView(id)

@Suppress("UNCHECKED_CAST")
fun <T : View> View.cachedView(id: Int): T =
    getTag(id) as T? ?: findViewById<T>(id).also { setTag(id, it) }
