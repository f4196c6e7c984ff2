package es.selbezo.dgc.mobile.ui.dialog.configurationdevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.utils.IdiomaUtils

/**
 * Dialog con la información de ayuda para poder configurar el dispositivo de forma que pueda utilizarse la aplicación
 * DGC en el mismo.
 */
class ConfigurationDeviceDialogFragment: DialogFragment() {

    /**
     * Must be set through setCallback before the switch or a button is clicked, or the lateinit
     * access throws.
     */
    private lateinit var callback: IConfigurationDeviceDialogCallback
    private var idiomaUtils = IdiomaUtils()
    private var title = ""
    private var message = ""
    private var idioma = ""


    /**
     * Asigna el layout al dialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_configuration_device, container, false)

        return root
    }

    /**
     * Inicialización del dialog con los eventos y los datos.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setData must run before the view is created, or title, message and idioma keep their
        // empty defaults.
        loadData()
        setEvents()

        // Throws if the fragment has no dialog window.
        dialog?.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Asigna el callback para comunicar con el fragmento padre
     *
     * @param callback Callback para pasar los eventos del dialog al padre.
     */
    fun setCallback(callback: IConfigurationDeviceDialogCallback) {
        this.callback = callback
    }

    /**
     * Asignación de los datos necesarios para el dialog
     *
     * @param data Contiene los datos necesarios para inicializar el dialog
     */
    fun setData(data: ConfigurationDeviceDialogData) {
        this.title = data.title
        this.message = data.message
        this.idioma = data.idioma
    }

    /**
     * Carga de los datos para inicializar el dialog, rellenando los textos.
     */
    private fun loadData() {
        rellenarTextos()
    }

    /**
     * Asigna los textos.
     */
    private fun rellenarTextos() {
        requireView().findViewById<ImageView>(R.id.ivClose).contentDescription = idiomaUtils.getCerrar(idioma)
        // Title and message are shown as given, and only the fixed labels are translated by
        // idioma.
        requireView().findViewById<TextView>(R.id.tvTitle).text = title
        // The switch reuses its label text as its accessibility description.
        requireView().findViewById<SwitchMaterial>(R.id.smHelpNotShow).contentDescription = idiomaUtils.getNoVolverAMostrar(idioma)
        requireView().findViewById<TextView>(R.id.tvNoVolverAMostrar).text = idiomaUtils.getNoVolverAMostrar(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbOpenSettings).text = idiomaUtils.getIrAAjustes(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbAccept).text = idiomaUtils.getAceptar(idioma)
        requireView().findViewById<TextView>(R.id.tvMessage).text = message
    }

    /**
     * Asignación de los eventos.
     */
    private fun setEvents() {
        requireView().findViewById<SwitchMaterial>(R.id.smHelpNotShow).onDebouncedClick {
              // The switch state is read when the click is handled and passed on, and nothing is
              // stored here.
              callback.onHelpNotShowClicked(requireView().findViewById<SwitchMaterial>(R.id.smHelpNotShow).isChecked)
        }

        requireView().findViewById<MaterialButton>(R.id.mbOpenSettings).onDebouncedClick {
            callback.onOpenSettingsClicked()
        }

        // Accept and settings only notify the callback, and only the close icon dismisses the
        // dialog.
        requireView().findViewById<MaterialButton>(R.id.mbAccept).onDebouncedClick {
            callback.onAcceptClicked()
        }

        requireView().findViewById<ImageView>(R.id.ivClose).onDebouncedClick {
            dismiss()
        }
    }
}
