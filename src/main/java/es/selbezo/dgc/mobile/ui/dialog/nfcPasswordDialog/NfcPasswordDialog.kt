/*
 * Gets the card password for the jmulticard DialogUIHandler callback, either from a cached value
 * or from a modal dialog. showPasswordDialog chooses between the password cached in
 * BaseActivity.certificadoNfc and doShowPasswordDialog. doShowPasswordDialog builds the dialog on
 * the UI thread and blocks the calling thread on this object's monitor. It wakes when accept,
 * cancel, close or a build failure calls notifyAll. An accepted password is written back to
 * certificadoNfc, while cancelling clears one of its keystores and yields an empty password.
 */
package es.selbezo.dgc.mobile.ui.dialog.nfcPasswordDialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.gob.jmulticard.ui.passwordcallback.DialogUIHandler

class NfcPasswordDialog(context: Context, private val cachePIN: Boolean, private var idioma: String, private var variante: Int) :
    DialogUIHandler {

    private var idiomaUtils: IdiomaUtils = IdiomaUtils()
    /**
     * The context must be an Activity, and cancelAndDismissDialog further casts it to
     * MainActivity.
     */
    private val activity: Activity = context as Activity

    override fun showConfirmDialog(message: String): Int {
        return doShowConfirmDialog(message)
    }

    override fun showPasswordDialog(retries: Int): CharArray {
        // The cache is used only for a negative retry count, with cachePIN set and a non-empty
        // cached value; for example, retries = 2 always shows the dialog.
        return if (retries < 0 && cachePIN && BaseActivity.certificadoNfc != null && BaseActivity.certificadoNfc?.mKeyStorePasswordNfc != null && BaseActivity.certificadoNfc!!.mKeyStorePasswordNfc.isNotEmpty()) {
            BaseActivity.certificadoNfc!!.mKeyStorePasswordNfc.toCharArray()
        } else {
            doShowPasswordDialog(retries)
        }.takeIf { it.isNotEmpty() } ?: run {
            "".toCharArray()
        }
    }

    /**
     * Returns 0 for every message without showing anything.
     */
    private fun doShowConfirmDialog(message: String): Int {
        return 0
    }

    private fun doShowPasswordDialog(nRetry: Int): CharArray {
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        // Assigned on the UI thread before show(), then read by the button handlers to dismiss it.
        var dialog: Dialog? = null
        // Shared between the UI-thread handlers and the waiting thread, always touched under this
        // object's monitor.
        val password = StringBuilder("")

        // The caller holds the monitor from here until wait() releases it, so the UI-thread
        // notifyAll calls, which need the same monitor, cannot run before the wait starts and the
        // wakeup is not lost.
        return synchronized(this) {
            activity.runOnUiThread {
                try {
                    var dialogView = inflater.inflate(R.layout.dialog_nfc_password, null)

                    dialogView.findViewById<ImageView>(R.id.ivClose).contentDescription = IdiomaUtils().getCerrar(idioma)
                    dialogView.findViewById<TextView>(R.id.tvTitle).text = idiomaUtils.getIntroducirPin(idioma)

                    // Building this text also clears the cached password whenever nRetry is zero
                    // or more.
                    dialogView.findViewById<TextView>(R.id.tvPasswordDnieContrasenia).text = getTriesMessage(
                        nRetry,
                        idioma,
                    )
                    dialogView.findViewById<TextView>(R.id.tvPasswordDnieContraseniaSubtext).text =
                        idiomaUtils.getNoRetiresElDniNiMuevas(idioma)
                    dialogView.findViewById<TextInputLayout>(R.id.tilPasswordDnieContrasenia).hint =
                        idiomaUtils.getContraseniaDnie(idioma)
                    dialogView.findViewById<MaterialButton>(R.id.mbCancelarPasswordDnieContrasenia).text =
                        idiomaUtils.getCancelar(idioma)
                    dialogView.findViewById<MaterialButton>(R.id.mbAceptarPasswordDnieContrasenia).text =
                        idiomaUtils.getAceptar(idioma)

                    dialogView.findViewById<MaterialButton>(R.id.mbAceptarPasswordDnieContrasenia).onDebouncedClick {
                        synchronized(this)
                        {
                            // The text is also stored in certificadoNfc so a later call with a
                            // negative retry count can reuse it when cachePIN is set.
                            password.delete(0, password.length)
                            password.append(dialogView.findViewById<TextInputEditText>(R.id.tietPasswordDnieContrasenia).text.toString())
                            // Guarda contraseña en variable de BaseActivity
                            BaseActivity.certificadoNfc!!.mKeyStorePasswordNfc =
                                dialogView.findViewById<TextInputEditText>(R.id.tietPasswordDnieContrasenia).text.toString()
                            dialog!!.dismiss()
                            (this as java.lang.Object).notifyAll()
                        }
                    }

                    dialogView.findViewById<MaterialButton>(R.id.mbCancelarPasswordDnieContrasenia).onDebouncedClick {
                        cancelAndDismissDialog(dialog, password)
                    }

                    dialogView.findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
                        cancelAndDismissDialog(dialog, password)
                    }

                    // Back presses and outside touches cannot close the dialog, so it closes only
                    // through handlers that call notifyAll.
                    builder.setCancelable(false)

                    builder.setView(dialogView)

                    dialog = builder.create()

                    dialog!!.show()
                } catch (ex: Exception) {
                    // Failures while building the dialog are logged, no dialog is shown and the
                    // waiting thread is released with an empty password.
                    Log.e(
                        "NfcPasswordDialog",
                        "Excepción en diálogo de contraseña" + ex.message,
                    )
                    synchronized(this) {
                        (this as java.lang.Object).notifyAll()
                    }
                } catch (err: Error) {
                    Log.e(
                        "NfcPasswordDialog",
                        "Error en diálogo de contraseña" + err.message,
                    )
                    synchronized(this) {
                        (this as java.lang.Object).notifyAll()
                    }
                }
            }

            // Espera a que el botón aceptar del diálogo notifique la contraseña
            (this as java.lang.Object).wait()
            // After the wakeup the buffer holds the typed text on accept, and is empty after
            // cancel, close or a build failure.
            val stringPass =
                password.toString()

            stringPass.toCharArray()
        }
    }

    /**
     * With nRetry = 3 the result is the prompt, getQuedan, "3", getReintentos and the exhaustion
     * warning; nRetry = 1 uses the single-retry wording; negative values give only the prompt.
     */
    private fun getTriesMessage(nRetry: Int, idioma: String): String =
        if (nRetry < 0)
            idiomaUtils.getIntroduceContraseniaDnie(idioma)
        else if (nRetry == 1)
            StringBuilder().append(idiomaUtils.getIntroduceContraseniaDnie(idioma))
                .append(idiomaUtils.getQuedaUnReintento(idioma)).append(". ")
                .append(idiomaUtils.getSiAgotaElNumeroDeIntentos(idioma)).toString().also {
                    // Any non-negative retry count discards the cached password, so a failed
                    // attempt is not reused.
                    BaseActivity.certificadoNfc!!.mKeyStorePasswordNfc = ""
                }
        else
            StringBuilder().append(idiomaUtils.getIntroduceContraseniaDnie(idioma))
                .append(idiomaUtils.getQuedan(idioma)).append(nRetry)
                .append(idiomaUtils.getReintentos(idioma)).append(idiomaUtils.getSiAgotaElNumeroDeIntentos(idioma))
                .toString().also { BaseActivity.certificadoNfc!!.mKeyStorePasswordNfc = "" }

    /**
     * Called on the UI thread from the cancel and close buttons; it empties the password buffer
     * and releases the waiting thread, which then returns an empty array.
     */
    internal fun cancelAndDismissDialog(dialog: Dialog?, password: StringBuilder) {
        (activity as MainActivity).hideSpinner()
        // Variante values 12354 and 12357 clear the web keystore, and every other value clears the
        // services keystore.
        if (variante == 12354 || variante == 12357) {
            BaseActivity.certificadoNfc!!.mKeyStoreWebNfc = null
        } else
            BaseActivity.certificadoNfc!!.mKeyStoreServiciosNfc = null
        password.delete(0, password.length)
        dialog!!.dismiss()
        synchronized(this) {
            (this as java.lang.Object).notifyAll()
        }
    }
}
