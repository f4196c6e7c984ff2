package es.selbezo.dgc.mobile.ui.dialog.addusuario

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

import java.util.Locale

/**
 * Dialog para añadir al usuario dando a elegir entre activar su dispositivo o identificarse con su clave PIN.
 */
class AddUsuarioDialogFragment: DialogFragment() {

    /**
     * Must be set through setCallback before either action button is clicked, or the lateinit
     * access throws.
     */
    private lateinit var callback: IAddUsuarioDialogCallback
    private var idioma = "es"
    private var nifConyuge = ""
    private var cualTitular = 2
    private var idiomaUtils = IdiomaUtils()


    /**
     * Asigna el layout al dialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_add_usuario, container, false)

        return root
    }

    /**
     * Asigna el callback para comunicar con el fragmento padre
     *
     * @param callback Callback para pasar los eventos del dialog al padre.
     */
    fun setCallback(callback: IAddUsuarioDialogCallback) {
        this.callback = callback
    }

    /**
     * Inicialización del dialog con los eventos y los datos.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setData must run before the view is created, because the texts are read from the fields
        // here. Without it, the defaults (es, spouse wording) are shown.
        loadData()
        setEvents()

        // Throws if the fragment has no dialog window, as happens when it is added as a plain
        // fragment.
        dialog?.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Asignación de los datos necesarios para el dialog
     *
     * @param data Contiene los datos necesarios para inicializar el dialog
     */
    fun setData(data: AddUsuarioDialogData) {
        this.idioma = data.idiomaApp
        this.nifConyuge = data.nifConyuge
        this.cualTitular = data.cualTitular
    }

    /**
     * Carga de los datos para inicializar el dialog, rellenando los textos.
     */
    private fun loadData() {
        rellenarTextos(idioma, cualTitular)
    }

    /**
     * Asigna los textos.
     */
    private fun rellenarTextos(idioma: String, cualTitular: Int) {
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription = idiomaUtils.getCerrar(idioma)
        requireView().findViewById<TextView>(R.id.tvTitle).text = idiomaUtils.getAnadirUsuario(idioma)
        // Values 3 to 6 select the child wording. Any other value, including the default 2, fills
        // the {0} placeholder with the spouse wording.
        if (cualTitular == 3 || cualTitular == 4 || cualTitular == 5 || cualTitular == 6) {
            requireView().findViewById<TextView>(R.id.tvActivarDispositivo).text = idiomaUtils.getActivarDispositivoMensaje(idioma)
                .replace("{0}", idiomaUtils.getHijo(idioma))
        } else {
            requireView().findViewById<TextView>(R.id.tvActivarDispositivo).text = idiomaUtils.getActivarDispositivoMensaje(idioma)
                .replace("{0}", idiomaUtils.getConyuge(idioma))
        }
        // Locale.ROOT keeps the upper-casing independent of the device locale.
        requireView().findViewById<MaterialButton>(R.id.mbActivarDispositivo).text = idiomaUtils.getActivarDispositivo(idioma).uppercase(Locale.ROOT)
        requireView().findViewById<TextView>(R.id.tvIdentificarClavePin).text = idiomaUtils.getAddUsuarioClavePinMensaje(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbIdentificarClavePin).text = idiomaUtils.getIdentificarUsuariooClavePin(idioma)
    }

    /**
     * Asignación de los eventos.
     */
    private fun setEvents() {
        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            dismiss()
        }
        // The action buttons only notify the callback, so the dialog stays open unless the parent
        // dismisses it.
        requireView().findViewById<MaterialButton>(R.id.mbActivarDispositivo).onDebouncedClick {
            callback.onActivarDispositivoClicked()
        }
        requireView().findViewById<MaterialButton>(R.id.mbIdentificarClavePin).onDebouncedClick {
            callback.onIdentificarConClavePinClicked()
        }
    }
}
