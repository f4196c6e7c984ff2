// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_help_nif, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_help_nif

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import es.selbezo.dgc.mobile.R
import kotlinx.android.synthetic.main.cachedView

/**
 * Throws when the fragment has no view; the plugin's property gives null then.
 */
val Fragment.ivCertificadoCiudadano: ImageView
    get() = cachedView(R.id.ivCertificadoCiudadano)
val Fragment.ivDniAnterior: ImageView get() = cachedView(R.id.ivDniAnterior)
val Fragment.ivDniAnterior2: ImageView get() = cachedView(R.id.ivDniAnterior2)
val Fragment.ivDniPosterior: ImageView get() = cachedView(R.id.ivDniPosterior)
val Fragment.ivDniPosterior2: ImageView get() = cachedView(R.id.ivDniPosterior2)
val Fragment.ivPermisoResidencia: ImageView
    get() = cachedView(R.id.ivPermisoResidencia)
val Fragment.ivTarjetaExtranjero: ImageView
    get() = cachedView(R.id.ivTarjetaExtranjero)
val Fragment.llTengoDni: LinearLayout get() = cachedView(R.id.llTengoDni)
val Fragment.llTengoNie: LinearLayout get() = cachedView(R.id.llTengoNie)
val Fragment.svHelpNif: ScrollView get() = cachedView(R.id.svHelpNif)
val Fragment.tvCertificadoCiudadanoUnionEuropea: TextView
    get() = cachedView(R.id.tvCertificadoCiudadanoUnionEuropea)
val Fragment.tvDetalleCertificadoCiudadanoUnionEuropea: TextView
    get() = cachedView(R.id.tvDetalleCertificadoCiudadanoUnionEuropea)
val Fragment.tvDetallePermisoDeResidencia: TextView
    get() = cachedView(R.id.tvDetallePermisoDeResidencia)
val Fragment.tvDetalleTarjetaDeExtranjero: TextView
    get() = cachedView(R.id.tvDetalleTarjetaDeExtranjero)
val Fragment.tvDniAnterior20151: TextView
    get() = cachedView(R.id.tvDniAnterior20151)
val Fragment.tvDniAnterior20152: TextView
    get() = cachedView(R.id.tvDniAnterior20152)
val Fragment.tvDniPosterior20151: TextView
    get() = cachedView(R.id.tvDniPosterior20151)
val Fragment.tvDniPosterior20152: TextView
    get() = cachedView(R.id.tvDniPosterior20152)
val Fragment.tvDondeEncontrarFechaDeExpedicion: TextView
    get() = cachedView(R.id.tvDondeEncontrarFechaDeExpedicion)
val Fragment.tvDondeEncontrarFechaDeValidez: TextView
    get() = cachedView(R.id.tvDondeEncontrarFechaDeValidez)
val Fragment.tvDondeEncontrarNumeroDeSoporte: TextView
    get() = cachedView(R.id.tvDondeEncontrarNumeroDeSoporte)
val Fragment.tvPermisoDeResidencia: TextView
    get() = cachedView(R.id.tvPermisoDeResidencia)
val Fragment.tvTarjetaDeExtranjero: TextView
    get() = cachedView(R.id.tvTarjetaDeExtranjero)
val Fragment.tvTengoDni: TextView get() = cachedView(R.id.tvTengoDni)
val Fragment.tvTengoNie: TextView get() = cachedView(R.id.tvTengoNie)
