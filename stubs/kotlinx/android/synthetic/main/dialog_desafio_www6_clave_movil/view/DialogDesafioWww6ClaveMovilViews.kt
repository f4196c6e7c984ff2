// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout dialog_desafio_www6_clave_movil, one property per view id the code uses, found in the view.
package kotlinx.android.synthetic.main.dialog_desafio_www6_clave_movil.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.selbezo.dgc.mobile.R

val View.ivClose: ImageView get() = findViewById(R.id.ivClose)
val View.mbSolicitarPinSms: MaterialButton get() = findViewById(R.id.mbSolicitarPinSms)
val View.tietNif: TextInputEditText get() = findViewById(R.id.tietNif)
val View.tilNif: TextInputLayout get() = findViewById(R.id.tilNif)
val View.tvBannerAccesoClave: TextView get() = findViewById(R.id.tvBannerAccesoClave)
val View.tvCodigoVerificacion: TextView get() = findViewById(R.id.tvCodigoVerificacion)
val View.tvCodigoVerificacionValor: TextView get() = findViewById(R.id.tvCodigoVerificacionValor)
val View.tvSubTitle: TextView get() = findViewById(R.id.tvSubTitle)
val View.tvTitle: TextView get() = findViewById(R.id.tvTitle)
