/*
 * Holds the dialog's settings as a data class. Only flowObtenerCookieWww6 has no default, so every
 * caller must pass it.
 */
package es.selbezo.dgc.mobile.ui.dialog.noactivadoenclave

data class NoActivadoEnClaveDialogData(
    val idioma: String = "",
    val nif: String = "",
    val tenemosTitular: Boolean = false,
    val flowObtenerCookieWww6: Boolean,
    val isUserActiveAndTitular: Boolean = false
)
