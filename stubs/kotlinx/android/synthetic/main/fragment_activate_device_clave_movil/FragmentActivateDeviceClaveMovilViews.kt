// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_activate_device_clave_movil, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_activate_device_clave_movil

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.selbezo.dgc.mobile.R
import kotlinx.android.synthetic.main.cachedView

/**
 * Throws when the fragment has no view; the plugin's property gives null then.
 */
val Fragment.ivClaveMovil: ImageView get() = cachedView(R.id.ivClaveMovil)
val Fragment.mbActivarClaveBanner: MaterialButton
    get() = cachedView(R.id.mbActivarClaveBanner)
val Fragment.tietNif: TextInputEditText get() = cachedView(R.id.tietNif)
val Fragment.tilNif: TextInputLayout get() = cachedView(R.id.tilNif)
val Fragment.tvActivarClaveBanner: TextView
    get() = cachedView(R.id.tvActivarClaveBanner)
val Fragment.tvCodigoVerificacion: TextView
    get() = cachedView(R.id.tvCodigoVerificacion)
val Fragment.tvCodigoVerificacionValor: TextView
    get() = cachedView(R.id.tvCodigoVerificacionValor)
val Fragment.tvStepperActivacion: TextView
    get() = cachedView(R.id.tvStepperActivacion)
val Fragment.tvStepperIdentificacion: TextView
    get() = cachedView(R.id.tvStepperIdentificacion)
val Fragment.tvStepsActivacion: TextView get() = cachedView(R.id.tvStepsActivacion)
