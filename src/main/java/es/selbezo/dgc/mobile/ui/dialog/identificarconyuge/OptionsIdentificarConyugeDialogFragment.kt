/*
 * Shows a full-width dialog that asks how a spouse or child is to be identified, offering two
 * tappable cards. setData must run before the view is created, because onViewCreated reads the
 * stored fields once. It uses them to pick the title from isConyuge, put nifConyugeOHijo into the
 * message and label both cards. setCallback must run before a card is tapped. Card taps go to the
 * callback, while the close icon dismisses the dialog.
 */
package es.selbezo.dgc.mobile.ui.dialog.identificarconyuge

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

class OptionsIdentificarConyugeDialogFragment : DialogFragment() {

    /**
     * Must be set through setCallback before a card is tapped, or the lateinit access throws.
     */
    private lateinit var callback: IOptionsIdentificarConyugeDialogCallback

    /**
     * Chooses the title: true gives the spouse text, false gives the child text.
     */
    private var isConyuge: Boolean = false
    private var idioma: String = "es"
    private var ejercicio: String = ""
    /**
     * Substituted into the message's {0}; an empty value leaves the sentence without an
     * identifier.
     */
    private var nifConyugeOHijo: String = ""

    private var idiomaUtils = IdiomaUtils()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_options_identificar_conyuge, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        setEvents()
        // Runs after the texts and listeners are in place, stretching the dialog to full width
        // with content-wrapped height.
        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setCallback(callback: IOptionsIdentificarConyugeDialogCallback) {
        this.callback = callback
    }

    fun setData(data: OptionsIdentificarConyugeDialogData) {
        idioma = data.idiomaApp
        ejercicio = data.ejercicio
        nifConyugeOHijo = data.nifConyugeOHijo
        isConyuge = data.isConyuge
    }

    private fun loadData() {
        rellenarTextos()
    }


    private fun rellenarTextos() {
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription = IdiomaUtils().getCerrar(idioma)
        requireView().findViewById<TextView>(R.id.tvTitle).text = if (isConyuge) {
            idiomaUtils.getConyugeIdentificar(idioma)
        } else {
            idiomaUtils.getIdentificartHijo(idioma)
        }

        // Every {0} occurrence in the localised message is replaced by nifConyugeOHijo.
        requireView().findViewById<TextView>(R.id.tvMessage).text = idiomaUtils.getIdentificaAlDni(idioma)
            .replace("{0}", nifConyugeOHijo)

        requireView().findViewById<TextView>(R.id.tvUsuarioApp).text = idiomaUtils.getUsuarioDeLaApp(idioma)

        requireView().findViewById<TextView>(R.id.tvClaveMovilConyuge).text = idiomaUtils.getClaveMovilIncluyeClavePin(idioma)
    }

    private fun setEvents() {
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            dismiss()
        }

        // The dialog stays open after a card tap; the callback's owner decides whether to dismiss
        // it.
        requireView().findViewById<MaterialCardView>(R.id.mcvUsuarioApp).onDebouncedClick {
            callback.onUsuarioAppClicked()
        }

        requireView().findViewById<MaterialCardView>(R.id.mcvClaveMovilConyuge).onDebouncedClick {
            callback.onClaveMovilClicked()
        }

    }
}
