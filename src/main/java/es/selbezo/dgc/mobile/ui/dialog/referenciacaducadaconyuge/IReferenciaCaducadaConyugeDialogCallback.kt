/*
 * Host hooks for renewing the spouse's reference or calculating individually.
 */
package es.selbezo.dgc.mobile.ui.dialog.referenciacaducadaconyuge

interface IReferenciaCaducadaConyugeDialogCallback {
    fun onRenovarReferenciaConyugeClicked()
    fun onCalculoIndividualClicked()
}
