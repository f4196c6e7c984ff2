package es.selbezo.dgc.mobile.ui.dialog.activadoenclavepin

/**
 * Same fields as NoActivadoEnClaveDialogData. Callers pass three to five of them by position.
 */
data class ActivadoEnClavePinDialogData(
    val idioma: String = "",
    val nif: String = "",
    val tenemosTitular: Boolean = false,
    val flowObtenerCookieWww6: Boolean = false,
    val isUserActiveAndTitular: Boolean = false
)
