/*
 * Holds the title and message the dialog shows; both default to empty.
 */
package es.selbezo.dgc.mobile.dialog.configurationdevice

data class ConfigurationDeviceDialogData (
    val title: String = "",
    val message: String = ""
)
