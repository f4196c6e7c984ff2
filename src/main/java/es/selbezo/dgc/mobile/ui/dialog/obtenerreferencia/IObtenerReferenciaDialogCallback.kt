/*
 * Callbacks the options dialog fires, one for each card the user taps.
 */
package es.selbezo.dgc.mobile.ui.dialog.obtenerreferencia

interface IObtenerReferenciaDialogCallback {
    fun onCasillaClicked()
    fun onClaveMovilClicked()
    fun onCertificadoElectronicoClicked()
    fun onDniElectronicoClicked()
}
