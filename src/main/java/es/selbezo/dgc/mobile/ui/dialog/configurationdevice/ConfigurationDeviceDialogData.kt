package es.selbezo.dgc.mobile.ui.dialog.configurationdevice

/**
 * Data class para pasar los datos necesarios al dialog de ayuda de configuración del dispositivo.
 *
 * @property idioma Idioma de la aplicación
 * @property title Titulo
 * @property message Mensaje informativo
 */
data class ConfigurationDeviceDialogData(val idioma: String = "",
                                         val title: String = "",
                                         val message: String = "")
