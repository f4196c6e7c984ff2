// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_carousel_news, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_carousel_news

import androidx.fragment.app.Fragment
import com.synnapps.carouselview.CarouselView
import es.selbezo.dgc.mobile.R
import kotlinx.android.synthetic.main.cachedView

/**
 * Throws when the fragment has no view; the plugin's property gives null then.
 */
val Fragment.cvCarouselNews: CarouselView get() = cachedView(R.id.cvCarouselNews)
