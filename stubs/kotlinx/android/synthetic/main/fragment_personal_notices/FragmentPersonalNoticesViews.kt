// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_personal_notices, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_personal_notices

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.selbezo.dgc.mobile.R
import kotlinx.android.synthetic.main.cachedView

val Fragment.llAvisos: LinearLayout get() = cachedView(R.id.llAvisos)
val Fragment.rvPersonalNotices: RecyclerView
    get() = cachedView(R.id.rvPersonalNotices)
val Fragment.tietSearch: TextInputEditText get() = cachedView(R.id.tietSearch)
val Fragment.tilSearch: TextInputLayout get() = cachedView(R.id.tilSearch)
val Fragment.tvMensajeSinAvisos: TextView
    get() = cachedView(R.id.tvMensajeSinAvisos)
