/*
 * Shows a full-width dialog with a title, a message and up to four option cards, and passes card
 * taps to a host-supplied callback. The host calls setData and setCallback after creating the
 * fragment. onViewCreated then fills the views from the stored fields and attaches the click
 * listeners. The close icon only dismisses the dialog.
 */
package es.selbezo.dgc.mobile.ui.dialog.obtenerreferencia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.card.MaterialCardView
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

class ObtenerReferenciaDialogFragment() : DialogFragment() {

    /**
     * This is lateinit, so setCallback must run before any card is tapped. Otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: IObtenerReferenciaDialogCallback
    private var idioma = ""
    private var title = ""
    private var message = ""
    /**
     * These label fields start as null, not empty. Until setData runs, the check in rellenarTextos
     * treats them as present and keeps their cards visible.
     */
    private var casillaText: String? = null
    private var claveMovilText: String? = null
    private var certificadoElectronicoText: String? = null
    private var dniElectronicoText: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout =
            inflater.inflate(R.layout.obtener_referencia_dialog_options, container, false)

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadData()
        setEvents()

        // Makes the dialog window screen-wide with its height wrapped to the content. The !!
        // throws if the fragment has no dialog.
        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setCallback(callback: IObtenerReferenciaDialogCallback) {
        this.callback = callback
    }

    fun setData(data: ObtenerReferenciaDialogData) {
        this.idioma = data.idioma
        this.title = data.title
        this.message = data.message
        // Null labels become empty strings, so rellenarTextos needs only one comparison per card.
        // For example, a null casillaText hides mcvCard1.
        this.casillaText = data.casillaText ?: ""
        this.claveMovilText = data.claveMovilText ?: ""
        this.certificadoElectronicoText = data.certificadoElectronicoText ?: ""
        this.dniElectronicoText = data.dniElectronicoText ?: ""
    }

    private fun loadData() {
        rellenarTextos()
    }

    /**
     * Labels map to cards by position: casilla to card 1, clave móvil to 2, certificado to 3 and
     * DNI to 4. A non-empty label sets the card's text and shows it. An empty label sets the card
     * to GONE, so it takes no space.
     */
    private fun rellenarTextos() {
        // The close icon's accessibility label comes from IdiomaUtils for the stored language.
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription =
            IdiomaUtils().getCerrar(idioma)
        requireView().findViewById<TextView>(R.id.tvTitle).text = title
        requireView().findViewById<TextView>(R.id.tvMessage).text = message

        if (casillaText != "") {
            requireView().findViewById<TextView>(R.id.tvCard1).text = casillaText
            requireView().findViewById<MaterialCardView>(R.id.mcvCard1).visibility = View.VISIBLE
        } else {
            requireView().findViewById<MaterialCardView>(R.id.mcvCard1).visibility = View.GONE
        }

        if (claveMovilText != "") {
            requireView().findViewById<TextView>(R.id.tvCard2).text = claveMovilText
            requireView().findViewById<MaterialCardView>(R.id.mcvCard2).visibility = View.VISIBLE
        } else {
            requireView().findViewById<MaterialCardView>(R.id.mcvCard2).visibility = View.GONE
        }

        if (certificadoElectronicoText != "") {
            requireView().findViewById<TextView>(R.id.tvCard3).text = certificadoElectronicoText
            requireView().findViewById<MaterialCardView>(R.id.mcvCard3).visibility = View.VISIBLE
        } else {
            requireView().findViewById<MaterialCardView>(R.id.mcvCard3).visibility = View.GONE
        }

        if (dniElectronicoText != "") {
            requireView().findViewById<TextView>(R.id.tvCard4).text = dniElectronicoText
            requireView().findViewById<MaterialCardView>(R.id.mcvCard4).visibility = View.VISIBLE
        } else {
            requireView().findViewById<MaterialCardView>(R.id.mcvCard4).visibility = View.GONE
        }
    }

    private fun setEvents() {
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            dismiss()
        }

        // Card taps call the callback without dismissing the dialog, so closing it after a choice
        // is left to the callback.
        requireView().findViewById<MaterialCardView>(R.id.mcvCard1).onDebouncedClick {
            callback.onCasillaClicked()
        }

        requireView().findViewById<MaterialCardView>(R.id.mcvCard2).onDebouncedClick {
            callback.onClaveMovilClicked()
        }

        requireView().findViewById<MaterialCardView>(R.id.mcvCard3).onDebouncedClick {
            callback.onCertificadoElectronicoClicked()
        }

        requireView().findViewById<MaterialCardView>(R.id.mcvCard4).onDebouncedClick {
            callback.onDniElectronicoClicked()
        }
    }

}
