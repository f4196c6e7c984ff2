// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout activity_main, one property per view id the code uses, found in the activity.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.selbezo.dgc.mobile.R
import kotlinx.android.synthetic.main.cachedView

val Activity.bnvNavigation: BottomNavigationView get() = cachedView(R.id.bnvNavigation)
val Activity.ivActiveUser: ImageView get() = cachedView(R.id.ivActiveUser)
val Activity.ivAddUser: ImageView get() = cachedView(R.id.ivAddUser)
val Activity.ivAeat: ImageView get() = cachedView(R.id.ivAeat)
val Activity.ivAjustesCartera: ImageView get() = cachedView(R.id.ivAjustesCartera)
val Activity.ivBack: ImageView get() = cachedView(R.id.ivBack)
val Activity.ivClose: ImageView get() = cachedView(R.id.ivClose)
val Activity.ivDelete: ImageView get() = cachedView(R.id.ivDelete)
val Activity.ivFechaHora: ImageView get() = cachedView(R.id.ivFechaHora)
val Activity.ivHelp: ImageView get() = cachedView(R.id.ivHelp)
val Activity.ivMore: ImageView get() = cachedView(R.id.ivMore)
val Activity.pbMainActivity: ContentLoadingProgressBar get() = cachedView(R.id.pbMainActivity)
val Activity.tvTitle: TextView get() = cachedView(R.id.tvTitle)
