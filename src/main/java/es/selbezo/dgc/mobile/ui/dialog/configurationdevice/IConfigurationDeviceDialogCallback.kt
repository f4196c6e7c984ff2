package es.selbezo.dgc.mobile.ui.dialog.configurationdevice

/**
 * Callback para comunicar al fragmento padre los eventos lanzados por el dialog.
 */
interface IConfigurationDeviceDialogCallback {
    /**
     * pIsChecked is the switch state read when the click was handled.
     */
    fun onHelpNotShowClicked(pIsChecked: Boolean)
    fun onOpenSettingsClicked()
    fun onAcceptClicked()
}
