/*
 * Values that decide the dialog's language and which sign-in rows it shows, copied field by field
 * into the fragment by setData.
 */
package es.selbezo.dgc.mobile.ui.dialog.optionsautenticaction

data class OptionsAutenticactionDialogData(
    val idioma: String = "",
    val habilitadoClave: String = "",
    val existeAccionWww6: Boolean = false,
    val habilitadoCertificado: String = "",
    val existeAccionWww1: Boolean = false,
    val existeAccionWww9: Boolean = false,
    val habRepre:String = ""
)
