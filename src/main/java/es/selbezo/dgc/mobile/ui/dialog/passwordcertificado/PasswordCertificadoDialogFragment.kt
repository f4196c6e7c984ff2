/*
 * Shows a full-width dialog that asks for a certificate password and passes it to the host. The
 * host must call setCallback and setData before the view is created, because onViewCreated reads
 * idioma and isCancelable and the click handlers use callback. onViewCreated fills every label
 * from IdiomaUtils in the chosen language, wires the debounced buttons, then sizes the window.
 * Cancel and the close icon both notify the host and dismiss, while install hands over the typed
 * text and leaves dismissing to the host.
 */
package es.selbezo.dgc.mobile.ui.dialog.passwordcertificado

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

class PasswordCertificadoDialogFragment : DialogFragment() {
    /**
     * Must be set through setCallback before any button is tapped, since reading an unset lateinit
     * throws.
     */
    private lateinit var callback: IPasswordCertificadoDialogCallback
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()
    private var idioma: String = ""
    /**
     * The default of true keeps the dialog's normal back-press and outside-touch dismissal unless
     * setData supplies false.
     */
    private var isCancelable: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.dialog_contrasenia_certificado, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        setEvents()
        // Runs after inflation so the window spans the screen width and wraps its height. dialog
        // is non-null only when the fragment is shown as a dialog; otherwise the !! throws.
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // This only ever turns cancelability off and never turns it back on.
        if (!isCancelable) setCancelable(false)
    }

    fun setCallback(callback: IPasswordCertificadoDialogCallback) {
        this.callback = callback
    }

    /**
     * Only stores the values. They reach the screen when onViewCreated runs, so a call after the
     * view exists changes nothing shown.
     */
    fun setData(data: PasswordCertificadoDialogData) {
        this.idioma = data.idioma
        this.isCancelable = data.isCancelable
    }

    private fun loadData() {
        rellenarTextos()
    }

    private fun rellenarTextos() {
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription =
            idiomaUtils.getCerrar(idioma)
        requireView().findViewById<TextView>(R.id.tvTitle).text =
            idiomaUtils.getContraseniaCertificado(idioma)
        requireView().findViewById<TextView>(R.id.tvContraseniaCertificado).text =
            idiomaUtils.getContraseniaClaveCertificado(idioma)
        requireView().findViewById<TextInputLayout>(R.id.tilPassword).hint =
            idiomaUtils.getContrasenia(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbCancelar).text =
            idiomaUtils.getCancelar(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbInstalarCertificado).text =
            idiomaUtils.getInstalarCertificado(idioma)
    }

    private fun setEvents() {
        requireView().findViewById<MaterialButton>(R.id.mbCancelar).onDebouncedClick {
            callback.onCloseDialog()
            dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.mbInstalarCertificado).onDebouncedClick {
            // Passes the raw field text, which may be empty, without checking it; the dialog stays
            // open.
            callback.onInstalarCertificadoClicked(
                requireView().findViewById<TextInputEditText>(R.id.tietPassword).text.toString()
            )
        }
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            callback.onCloseDialog()
            dismiss()
        }
    }
}
