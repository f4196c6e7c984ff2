/*
 * Shows a dialog with the user's name, document number, reference and action buttons, with labels
 * taken from IdiomaUtils for the chosen language. The host calls setData and setCallback before
 * the view exists. onViewCreated then fills texts and visibilities once from the copied fields and
 * wires the clicks. sesionIniciada chooses between the signed-in buttons and the sign-in and
 * remove buttons, and together with usuarioActivo it decides whether the reference shows. Each
 * button forwards to one callback method, while the close icon only dismisses.
 */
package es.selbezo.dgc.mobile.ui.dialog.showreference

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import es.selbezo.dgc.commons.utils.NifUtils
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

class ShowReferenceDialogFragment : DialogFragment() {

    /**
     * Set through setCallback. If it is never set, the first button click throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: IShowReferenceDialogCallback
    /**
     * These fields are copied from ShowReferenceDialogData and read only once, when the view is
     * created. If setData is never called, the empty and false defaults are used.
     */
    private var esTitular: Boolean = false
    private var sesionIniciada: Boolean = false
    private var usuarioActivo: Boolean = false
    private var idiomaUtils = IdiomaUtils()
    private var idioma: String = ""
    private var name: String = ""
    private var nif: String = ""
    private var reference: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {
        // attachToRoot is false because DialogFragment adds the returned view to its dialog
        // itself.
        val view = inflater.inflate(R.layout.dialog_show_reference, container, false);
        return view;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Texts are filled before listeners are attached. setLayout runs here because the dialog
        // window exists by now; it stretches the width to the parent and wraps the height.
        super .onViewCreated(view, savedInstanceState);
        loadData()
        setEvents()
        dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    fun setCallback(callback: IShowReferenceDialogCallback) {
        this.callback = callback
    }

    /**
     * Later calls do not refresh an existing view, since rellenarTextos runs only from
     * onViewCreated.
     */
    fun setData(data: ShowReferenceDialogData) {
        this.idioma = data.idioma
        this.name = data.name
        this.nif = data.nif
        this.reference = data.reference
        this.usuarioActivo = data.usuarioActivo
        this.sesionIniciada = data.sesionIniciada
        this.esTitular = data.esTitular
    }

    private fun loadData() {
        rellenarTextos()
    }

    private fun rellenarTextos() {
        // requireView is safe here only because these methods are called from onViewCreated.
        this.requireView().findViewById<ImageView>(R.id.ivClose).contentDescription = idiomaUtils.getCerrar(idioma)
        this.requireView().findViewById<TextView>(R.id.tvTitle).text =
            idiomaUtils.getAreaPersonal(idioma)

        this.requireView().findViewById<TextView>(R.id.tvNombreApellidos).text = name

        // The DNI check runs first. If the value passes neither check, tvNif2p keeps the text from
        // the layout.
        if (NifUtils.checkCorrectDNI(this.nif)) {
            this.requireView().findViewById<TextView>(R.id.tvNif2p).text =
                String.format("%s%s", idiomaUtils.getDni(), this.nif)
        } else if (NifUtils.checkCorrectNIE(this.nif)) {
            this.requireView().findViewById<TextView>(R.id.tvNif2p).text =
                String.format("%s%s", idiomaUtils.getNie(), this.nif)
        }

        this.requireView().findViewById<MaterialButton>(R.id.mbGestionarUsuario).text =
            idiomaUtils.getGestionarMiUsuario(idioma)

        this.requireView().findViewById<MaterialButton>(R.id.mbActiveUserDatosCensales).text =
            idiomaUtils.getMisDatosCensales(idioma)

        this.requireView().findViewById<MaterialButton>(R.id.mbActiveUserNotificaciones).text =
            idiomaUtils.getMisNotificaciones(idioma)

        this.requireView().findViewById<MaterialButton>(R.id.mbMisFirmasPendientes).text =
            idiomaUtils.getMisFirmasPendientes(idioma)

        // Only the label changes. Both labels lead to onEliminarUsuarioClicked.
        if(esTitular)
            this.requireView().findViewById<MaterialButton>(R.id.mbEliminarUsuario).text =
                idiomaUtils.getDesactivarDispositivo(idioma)
        else
            this.requireView().findViewById<MaterialButton>(R.id.mbEliminarUsuario).text =
                idiomaUtils.getEliminarUsuario(idioma)

        // A started session shows the census, signatures and notifications buttons and hides the
        // sign-in and remove buttons. Without a session it is the reverse.
        if (sesionIniciada) {
            this.requireView().findViewById<MaterialButton>(R.id.mbCerrarOiniciarSesion).text =
                idiomaUtils.getCerrarSesion(idioma)
            this.requireView().findViewById<MaterialButton>(R.id.mbActiveUserDatosCensales).visibility = View.VISIBLE
            this.requireView().findViewById<MaterialButton>(R.id.mbMisFirmasPendientes).visibility = View.VISIBLE
            this.requireView().findViewById<MaterialButton>(R.id.mbActiveUserNotificaciones).visibility = View.VISIBLE
            this.requireView().findViewById<MaterialButton>(R.id.mbCerrarOiniciarSesion).visibility = View.GONE
            this.requireView().findViewById<MaterialButton>(R.id.mbEliminarUsuario).visibility = View.GONE
            // Mode 0 parses the HTML so the label shows in bold, followed by the reference in a
            // fixed colour.
            this.requireView().findViewById<TextView>(R.id.tvShowReferenceReference).text =
                Html.fromHtml(
                    "<b>" + idiomaUtils.getNumeroDeReferencia(idioma) + ": </font></b>" + "<font color='#005EB5'>" + reference + "</font>", 0
                )
            this.requireView().findViewById<TextView>(R.id.tvShowReferenceReference).visibility = View.VISIBLE
        } else {
            this.requireView().findViewById<MaterialButton>(R.id.mbCerrarOiniciarSesion).text =
                idiomaUtils.getIniciarSesion(idioma)
            this.requireView().findViewById<MaterialButton>(R.id.mbActiveUserDatosCensales).visibility = View.GONE
            this.requireView().findViewById<MaterialButton>(R.id.mbMisFirmasPendientes).visibility = View.GONE
            this.requireView().findViewById<MaterialButton>(R.id.mbActiveUserNotificaciones).visibility = View.GONE
            this.requireView().findViewById<MaterialButton>(R.id.mbCerrarOiniciarSesion).visibility = View.VISIBLE
            this.requireView().findViewById<MaterialButton>(R.id.mbEliminarUsuario).visibility = View.VISIBLE
            this.requireView().findViewById<TextView>(R.id.tvShowReferenceReference).visibility = View.GONE
        }

        // The reference is only shown to an active user with a started session
        if (usuarioActivo && sesionIniciada) {
            // This is the only place mbGestionarUsuario's visibility is set. When the condition
            // fails, it keeps whatever the layout gives it.
            this.requireView().findViewById<MaterialButton>(R.id.mbGestionarUsuario).visibility = View.VISIBLE
            this.requireView().findViewById<TextView>(R.id.tvShowReferenceReference).visibility = View.VISIBLE
        } else {
            this.requireView().findViewById<TextView>(R.id.tvShowReferenceReference).visibility = View.GONE
        }
    }

    /**
     * Each click is debounced before it reaches the callback. The close icon dismisses without
     * notifying the host.
     */
    private fun setEvents() {
        this.requireView().findViewById<MaterialButton>(R.id.mbGestionarUsuario).onDebouncedClick {
            callback.onGestionarUsuarioClicked()
        }
        this.requireView().findViewById<MaterialButton>(R.id.mbEliminarUsuario).onDebouncedClick {
            callback.onEliminarUsuarioClicked()
        }
        this.requireView().findViewById<MaterialButton>(R.id.mbCerrarOiniciarSesion).onDebouncedClick {
            callback.onCerrarOiniciarSesionClicked()
        }
        this.requireView().findViewById<MaterialButton>(R.id.mbActiveUserDatosCensales).onDebouncedClick {
            callback.onDatosCensalesClicked()
        }
        this.requireView().findViewById<MaterialButton>(R.id.mbActiveUserNotificaciones).onDebouncedClick {
            callback.onNotificacionesClicked()
        }
        this.requireView().findViewById<MaterialButton>(R.id.mbMisFirmasPendientes).onDebouncedClick {
            callback.onMisFirmasPendientesClicked()
        }
        this.requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            dismiss()
        }
    }
}
