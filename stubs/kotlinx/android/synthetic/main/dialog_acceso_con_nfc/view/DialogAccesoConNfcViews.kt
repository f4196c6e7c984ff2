// Stand-in for the view accessors of the Kotlin Android Extensions plugin (none for Kotlin 2):
// layout dialog_acceso_con_nfc, one property per view id the code uses, found in the view.
package kotlinx.android.synthetic.main.dialog_acceso_con_nfc.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.selbezo.dgc.mobile.R

/**
 * Each accessor calls findViewById again on every read, as the plugin does for View receivers. Its
 * type is declared non-null, though, so an id missing from the inflated view throws a
 * NullPointerException here, whereas the plugin's platform-typed property hands back null.
 */
val View.ivClose: ImageView get() = findViewById(R.id.ivClose)
val View.llAccesoConNfc: LinearLayout get() = findViewById(R.id.llAccesoConNfc)
val View.llAccesoConNfcCan: LinearLayout get() = findViewById(R.id.llAccesoConNfcCan)
val View.llAccesoConNfcConCertificado: LinearLayout
    get() = findViewById(R.id.llAccesoConNfcConCertificado)
val View.llAccesoConNfcPasoCuatro: LinearLayout get() = findViewById(R.id.llAccesoConNfcPasoCuatro)
val View.llAccesoConNfcPasoDos: LinearLayout get() = findViewById(R.id.llAccesoConNfcPasoDos)
val View.llAccesoConNfcPasoTres: LinearLayout get() = findViewById(R.id.llAccesoConNfcPasoTres)
val View.llAccesoConNfcPasoUno: LinearLayout get() = findViewById(R.id.llAccesoConNfcPasoUno)
val View.llTengoUnDnie: LinearLayout get() = findViewById(R.id.llTengoUnDnie)
val View.mbAccesoConNfcCan: MaterialButton get() = findViewById(R.id.mbAccesoConNfcCan)
val View.mbAccesoConNfcConCertificado: MaterialButton
    get() = findViewById(R.id.mbAccesoConNfcConCertificado)
val View.mbContinuar: MaterialButton get() = findViewById(R.id.mbContinuar)
val View.mbDni3: MaterialButton get() = findViewById(R.id.mbDni3)
val View.mbDni4: MaterialButton get() = findViewById(R.id.mbDni4)
val View.svAccesoConNfc: ScrollView get() = findViewById(R.id.svAccesoConNfc)
val View.tietAccesoConNfcCan: TextInputEditText get() = findViewById(R.id.tietAccesoConNfcCan)
val View.tilAccesoConNfcCan: TextInputLayout get() = findViewById(R.id.tilAccesoConNfcCan)
val View.tvAccesoConNfcCanContent: TextView get() = findViewById(R.id.tvAccesoConNfcCanContent)
val View.tvAccesoConNfcConCertificado: TextView
    get() = findViewById(R.id.tvAccesoConNfcConCertificado)
val View.tvAccesoConNfcPasoCuatro: TextView get() = findViewById(R.id.tvAccesoConNfcPasoCuatro)
val View.tvAccesoConNfcPasoCuatroContenido: TextView
    get() = findViewById(R.id.tvAccesoConNfcPasoCuatroContenido)
val View.tvAccesoConNfcPasoDos: TextView get() = findViewById(R.id.tvAccesoConNfcPasoDos)
val View.tvAccesoConNfcPasoTres: TextView get() = findViewById(R.id.tvAccesoConNfcPasoTres)
val View.tvAccesoConNfcPasoTresContenido: TextView
    get() = findViewById(R.id.tvAccesoConNfcPasoTresContenido)
val View.tvAccesoConNfcPasoUno: TextView get() = findViewById(R.id.tvAccesoConNfcPasoUno)
val View.tvContenidoAccesoConNfcPasoDos: TextView
    get() = findViewById(R.id.tvContenidoAccesoConNfcPasoDos)
val View.tvContenidoAccesoConNfcPasoUno: TextView
    get() = findViewById(R.id.tvContenidoAccesoConNfcPasoUno)
val View.tvContentDialogoAccesoConNfc: TextView
    get() = findViewById(R.id.tvContentDialogoAccesoConNfc)
val View.tvSolicitarExpedicion: TextView get() = findViewById(R.id.tvSolicitarExpedicion)
val View.tvTengoUnDnie: TextView get() = findViewById(R.id.tvTengoUnDnie)
val View.tvTengoUnDnieContenido: TextView get() = findViewById(R.id.tvTengoUnDnieContenido)
val View.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val View.tvTituloDialogoAccesoConNfc: TextView
    get() = findViewById(R.id.tvTituloDialogoAccesoConNfc)
