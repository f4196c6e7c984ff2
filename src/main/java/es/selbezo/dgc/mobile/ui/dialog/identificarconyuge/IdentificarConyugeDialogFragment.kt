/*
 * Shows a full-width dialog that offers to identify the spouse or to go on with an individual
 * calculation, with every text localised through IdiomaUtils. The host must call setData and
 * setCallback before the view is created. onViewCreated then fills the texts from the stored
 * fields once and wires the click listeners. Those listeners send the two button taps to the
 * callback, and the close icon dismisses the dialog. Nothing is read from arguments or saved
 * state, so the values exist only in this instance.
 */
package es.selbezo.dgc.mobile.ui.dialog.identificarconyuge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

class IdentificarConyugeDialogFragment : DialogFragment() {

    /**
     * Must be set through setCallback before either button is tapped, or the lateinit access
     * throws.
     */
    private lateinit var callback: IIdentificarConyugeDialogCallback

    /**
     * Stays "es" only while setData is never called; setData overwrites it, even with the data
     * class's empty default.
     */
    private var idioma: String = "es"
    private var ejercicio: String = ""
    private var cookiesIdAdicional: String = ""

    private var idiomaUtils = IdiomaUtils()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_identificar_conyuge, container, false)
    }

    fun setCallback(callback: IIdentificarConyugeDialogCallback) {
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        setEvents()
        // Sizing the window after the texts are set makes the dialog span the screen width and
        // wrap its content height.
        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setData(data: IdentificarConyugeDialogData) {
        idioma = data.idiomaApp
        ejercicio = data.ejercicio
        cookiesIdAdicional = data.cookiesIdAdicional
    }

    private fun loadData() {
        rellenarTextos(idioma, ejercicio)
    }

    private fun rellenarTextos(idioma: String, ejercicio: String) {
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription = IdiomaUtils().getCerrar(idioma)
        requireView().findViewById<TextView>(R.id.tvTitle).text = idiomaUtils.getConyugeIdentificar(idioma)
        // Reuses the title's localised text, upper-cased for the button.
        requireView().findViewById<MaterialButton>(R.id.mbIdentificarConyuge).text = idiomaUtils.getConyugeIdentificar(idioma).uppercase()

        requireView().findViewById<TextView>(R.id.tvCalculoIndividualDeclarante).text = idiomaUtils.getConyugeCalculoIndividualDeclarante(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbCalculoIndividual).text = idiomaUtils.getCalculoIndividual(idioma)

        // Every {0} in the localised template is replaced by ejercicio, so an empty ejercicio
        // simply removes the placeholder.
        requireView().findViewById<TextView>(R.id.tvCalculoFavorable).text = idiomaUtils.getConyugeCalculoFavorable(idioma).replace("{0}", ejercicio)
    }

    private fun setEvents() {
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            dismiss()
        }

        // The dialog stays open after this tap; dismissing it is left to the callback's owner.
        requireView().findViewById<MaterialButton>(R.id.mbIdentificarConyuge).onDebouncedClick {
            callback.onIdentificarConyugeClicked()
        }

        requireView().findViewById<MaterialButton>(R.id.mbCalculoIndividual).onDebouncedClick {
            callback.onCalculoIndividualClicked()
        }
    }
}
