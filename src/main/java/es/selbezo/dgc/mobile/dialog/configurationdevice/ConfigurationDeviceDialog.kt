/*
 * Builds a dialog from a fixed layout, fills its switch and button labels with text chosen by the
 * idioma string through IdiomaUtils, and shows the title and message from the data object. Each
 * click on the switch or either button is passed straight to the supplied interface. The dialog
 * itself neither dismisses nor acts on clicks, so the implementer decides what happens next.
 */
package es.selbezo.dgc.mobile.dialog.configurationdevice

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.utils.IdiomaUtils

/**
 * idioma is a var but is read only in onCreate, so changing it after creation does not relabel the
 * views.
 */
class ConfigurationDeviceDialog(private val data: ConfigurationDeviceDialogData,
                                private val dialogInterface: ConfigurationDeviceDialogInterface,
                                context: Context,
                                var idioma: String): Dialog(context) {

    interface ConfigurationDeviceDialogInterface {
        fun onAcceptClicked()
        fun onOpenSettingsClicked()
        fun onHelpNotShowClicked(pIsChecked: Boolean)
    }

    private var idiomaUtils = IdiomaUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_configuration_device)

        // The switch gets the same localized text as its visible label, for accessibility readers.
        findViewById<SwitchMaterial>(R.id.smHelpNotShow).contentDescription = idiomaUtils.getNoVolverAMostrar(idioma)
        findViewById<TextView>(R.id.tvNoVolverAMostrar).text = idiomaUtils.getNoVolverAMostrar(idioma)
        findViewById<MaterialButton>(R.id.mbOpenSettings).text = idiomaUtils.getIrAAjustes(idioma)
        findViewById<MaterialButton>(R.id.mbAccept).text = idiomaUtils.getAceptar(idioma)




        findViewById<TextView>(R.id.tvTitle).text = data.title
        findViewById<TextView>(R.id.tvMessage).text = data.message
        // The switch is read at click time, after its toggle has been applied, so the callback
        // receives the new checked state.
        findViewById<SwitchMaterial>(R.id.smHelpNotShow).setOnClickListener {
            dialogInterface.onHelpNotShowClicked(findViewById<SwitchMaterial>(R.id.smHelpNotShow).isChecked)
        }
        findViewById<MaterialButton>(R.id.mbOpenSettings).setOnClickListener {
            dialogInterface.onOpenSettingsClicked()
        }
        findViewById<MaterialButton>(R.id.mbAccept).setOnClickListener {
            dialogInterface.onAcceptClicked()
        }
    }
}
