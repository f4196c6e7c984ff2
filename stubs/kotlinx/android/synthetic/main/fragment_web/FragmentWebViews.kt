// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_web, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_web

import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import es.selbezo.dgc.mobile.R
import kotlinx.android.synthetic.main.cachedView

val Fragment.rlWebView: RelativeLayout get() = cachedView(R.id.rlWebView)
val Fragment.wvWebview: WebView get() = cachedView(R.id.wvWebview)
