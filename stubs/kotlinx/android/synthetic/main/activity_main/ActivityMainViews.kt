// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout activity_main, one property per view id the code uses, found in the activity.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.selbezo.dgc.mobile.R

val Activity.bnvNavigation: BottomNavigationView get() = findViewById(R.id.bnvNavigation)
val Activity.ivActiveUser: ImageView get() = findViewById(R.id.ivActiveUser)
val Activity.ivAddUser: ImageView get() = findViewById(R.id.ivAddUser)
val Activity.ivAeat: ImageView get() = findViewById(R.id.ivAeat)
val Activity.ivAjustesCartera: ImageView get() = findViewById(R.id.ivAjustesCartera)
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.ivClose: ImageView get() = findViewById(R.id.ivClose)
val Activity.ivDelete: ImageView get() = findViewById(R.id.ivDelete)
val Activity.ivFechaHora: ImageView get() = findViewById(R.id.ivFechaHora)
val Activity.ivHelp: ImageView get() = findViewById(R.id.ivHelp)
val Activity.ivMore: ImageView get() = findViewById(R.id.ivMore)
val Activity.pbMainActivity: ContentLoadingProgressBar get() = findViewById(R.id.pbMainActivity)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
