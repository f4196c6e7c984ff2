/*
 * Input for AccessDialogFrgament.setData, where each nullable text becomes an empty string and its
 * element is then left hidden or not shown.
 */
package es.selbezo.dgc.mobile.ui.dialog.access

data class AccessDialogData(
    val idioma: String,
    val title: String,
    val button1Text: String?,
    val button2Text: String?,
    val button3Text: String?,
    val button4Text: String?,
    val buttonRegisterClaveText: String?,
    val tvRegisterClaveText: String?,
    val textoDialogo: String?
)
