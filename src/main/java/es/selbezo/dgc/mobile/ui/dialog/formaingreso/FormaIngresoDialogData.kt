/*
 * Carries the language and the two flags that the payment dialog's setData reads.
 */
package es.selbezo.dgc.mobile.ui.dialog.formaingreso

data class FormaIngresoDialogData(
    val idiomaApp: String,
    val modificarFraccionamiento: Boolean,
    val modificarDomiciliacion: Boolean,
)
