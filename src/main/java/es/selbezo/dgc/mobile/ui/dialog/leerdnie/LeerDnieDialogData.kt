/*
 * Carries the language code and retry-button flag that the reading dialog's setData copies in.
 */
package es.selbezo.dgc.mobile.ui.dialog.leerdnie

data class LeerDnieDialogData(
    val idioma :String,
    val showReintentarButton: Boolean
)
