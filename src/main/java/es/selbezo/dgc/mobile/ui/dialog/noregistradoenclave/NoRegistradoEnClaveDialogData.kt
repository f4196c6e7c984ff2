/*
 * Groups values passed together; every field has a default except flowObtenerCookieWww6, which
 * callers must supply.
 */
package es.selbezo.dgc.mobile.ui.dialog.noregistradoenclave

data class NoRegistradoEnClaveDialogData(
    val idioma: String = "",
    val nif: String = "",
    val tenemosTitular: Boolean = false,
    val flowObtenerCookieWww6: Boolean,
    val isUserActiveAndTitular: Boolean = false
)
