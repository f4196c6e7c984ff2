/*
 * Shows a full-width dialog saying that the spouse's reference number has expired, and offers
 * renewal or an individual calculation. The host calls setData and setCallback before the view is
 * created. onViewCreated then fills the texts from IdiomaUtils in the stored language, puts the
 * spouse's printable name and NIF into the message, and wires the debounced buttons. The renew and
 * individual-calculation taps only notify the host and leave the dialog open, while the close icon
 * dismisses without notifying.
 */
package es.selbezo.dgc.mobile.ui.dialog.referenciacaducadaconyuge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

class ReferenciaCaducadaConyugeDialogFragment : DialogFragment() {
    /**
     * Set through setCallback before either action button is tapped, since reading an unset
     * lateinit throws.
     */
    private lateinit var callback: IReferenciaCaducadaConyugeDialogCallback
    private var activeUser: UserModel? = null
    private var conyuge: UserModel? = null
    /**
     * setData replaces this value, with an empty string when idiomaApp keeps its default.
     */
    private var idioma: String = "es"
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.dialog_referencia_caducada_conyuge, container, false)

    fun setCallback(callback: IReferenciaCaducadaConyugeDialogCallback) {
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        setEvents()
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setData(data: ReferenciaCaducadaConyugeDialogData) {
        this.idioma = data.idiomaApp
        this.activeUser = data.activeUser
        this.conyuge = data.conyuge
    }

    private fun loadData() {
        rellenarTextos(idioma)
    }

    private fun rellenarTextos(idioma: String) {
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription =
            IdiomaUtils().getCerrar(idioma)
        requireView().findViewById<TextView>(R.id.tvTitle).text =
            idiomaUtils.getTituloNumeroDeReferenciaCaducado(idioma)

        requireView().findViewById<MaterialButton>(R.id.mbRenovarReferencia).text =
            idiomaUtils.getRenovarNumeroDeReferenciaConyuge(idioma)
        requireView().findViewById<TextView>(R.id.tvCalculoIndividual).text =
            idiomaUtils.getConyugeSolicitarCalculoIndividual(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbCalculoIndividual).text =
            idiomaUtils.getCalculoIndividual(idioma)

        // {0} becomes nombrePrintable and {1} the NIF. For example, a template of "{0} / {1}" with
        // name "A B" and NIF "123" gives "A B / 123". With a null conyuge, both placeholders
        // become the text "null", because toString is called on the null result.
        requireView().findViewById<TextView>(R.id.tvNombreApellidos).text =
            idiomaUtils.getConyugeNumeroDeReferenciaCaducadoMensaje(idioma)
                .replace("{0}", conyuge?.nombrePrintable.toString())
                .replace("{1}", conyuge?.nif.toString())
        requireView().findViewById<TextView>(R.id.tvNombreApellidosSubTitle).text =
            idiomaUtils.getConyugeNumeroDeReferenciaCaducadoMensaje02(idioma)
    }

    private fun setEvents() {
        // Closes without telling the host, unlike the two action buttons.
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick { dismiss() }
        requireView().findViewById<MaterialButton>(R.id.mbRenovarReferencia).onDebouncedClick {
            callback.onRenovarReferenciaConyugeClicked()
        }
        requireView().findViewById<MaterialButton>(R.id.mbCalculoIndividual).onDebouncedClick {
            callback.onCalculoIndividualClicked()
        }
    }
}
