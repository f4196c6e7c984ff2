/*
 * Lets the host react to the dialog's present, cancel and help buttons, each followed by
 * dismissal.
 */
package es.selbezo.dgc.mobile.ui.dialog.confirmarpresentacion

import es.selbezo.dgc.domain.entities.DeclaracionModel

interface IConfirmarPresentacionDialogCallback {
    fun onAceptarPresentacionClicked(declaracion: DeclaracionModel)
    fun onCancelarPresentacionClicked()
    fun onDesplegableAyudaCallback()
}
