/*
 * Language and cancelability the host hands to the certificate password dialog.
 */
package es.selbezo.dgc.mobile.ui.dialog.passwordcertificado

data class PasswordCertificadoDialogData(val idioma: String = "", val isCancelable: Boolean)
