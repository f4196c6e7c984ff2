// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout fragment_help_nif, one property per view id the code uses, found in the fragment.
package kotlinx.android.synthetic.main.fragment_help_nif

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import es.selbezo.dgc.mobile.R

val Fragment.ivCertificadoCiudadano: ImageView
    get() = requireView().findViewById(R.id.ivCertificadoCiudadano)
val Fragment.ivDniAnterior: ImageView get() = requireView().findViewById(R.id.ivDniAnterior)
val Fragment.ivDniAnterior2: ImageView get() = requireView().findViewById(R.id.ivDniAnterior2)
val Fragment.ivDniPosterior: ImageView get() = requireView().findViewById(R.id.ivDniPosterior)
val Fragment.ivDniPosterior2: ImageView get() = requireView().findViewById(R.id.ivDniPosterior2)
val Fragment.ivPermisoResidencia: ImageView
    get() = requireView().findViewById(R.id.ivPermisoResidencia)
val Fragment.ivTarjetaExtranjero: ImageView
    get() = requireView().findViewById(R.id.ivTarjetaExtranjero)
val Fragment.llTengoDni: LinearLayout get() = requireView().findViewById(R.id.llTengoDni)
val Fragment.llTengoNie: LinearLayout get() = requireView().findViewById(R.id.llTengoNie)
val Fragment.svHelpNif: ScrollView get() = requireView().findViewById(R.id.svHelpNif)
val Fragment.tvCertificadoCiudadanoUnionEuropea: TextView
    get() = requireView().findViewById(R.id.tvCertificadoCiudadanoUnionEuropea)
val Fragment.tvDetalleCertificadoCiudadanoUnionEuropea: TextView
    get() = requireView().findViewById(R.id.tvDetalleCertificadoCiudadanoUnionEuropea)
val Fragment.tvDetallePermisoDeResidencia: TextView
    get() = requireView().findViewById(R.id.tvDetallePermisoDeResidencia)
val Fragment.tvDetalleTarjetaDeExtranjero: TextView
    get() = requireView().findViewById(R.id.tvDetalleTarjetaDeExtranjero)
val Fragment.tvDniAnterior20151: TextView
    get() = requireView().findViewById(R.id.tvDniAnterior20151)
val Fragment.tvDniAnterior20152: TextView
    get() = requireView().findViewById(R.id.tvDniAnterior20152)
val Fragment.tvDniPosterior20151: TextView
    get() = requireView().findViewById(R.id.tvDniPosterior20151)
val Fragment.tvDniPosterior20152: TextView
    get() = requireView().findViewById(R.id.tvDniPosterior20152)
val Fragment.tvDondeEncontrarFechaDeExpedicion: TextView
    get() = requireView().findViewById(R.id.tvDondeEncontrarFechaDeExpedicion)
val Fragment.tvDondeEncontrarFechaDeValidez: TextView
    get() = requireView().findViewById(R.id.tvDondeEncontrarFechaDeValidez)
val Fragment.tvDondeEncontrarNumeroDeSoporte: TextView
    get() = requireView().findViewById(R.id.tvDondeEncontrarNumeroDeSoporte)
val Fragment.tvPermisoDeResidencia: TextView
    get() = requireView().findViewById(R.id.tvPermisoDeResidencia)
val Fragment.tvTarjetaDeExtranjero: TextView
    get() = requireView().findViewById(R.id.tvTarjetaDeExtranjero)
val Fragment.tvTengoDni: TextView get() = requireView().findViewById(R.id.tvTengoDni)
val Fragment.tvTengoNie: TextView get() = requireView().findViewById(R.id.tvTengoNie)
