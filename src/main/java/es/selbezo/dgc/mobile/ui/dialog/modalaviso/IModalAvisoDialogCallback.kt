/*
 * Callback the notice dialog calls after its more-information button opens the URL.
 */
package es.selbezo.dgc.mobile.ui.dialog.modalaviso

interface IModalAvisoDialogCallback {
    fun onMasInformacionClicked()
}
