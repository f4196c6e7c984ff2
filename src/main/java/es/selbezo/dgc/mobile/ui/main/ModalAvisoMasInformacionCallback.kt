package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.mobile.ui.dialog.modalaviso.IModalAvisoDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.modalaviso.ModalAvisoDialogFragment

/*
 * Callback del modal de aviso: cierra el diálogo al pulsar "Más información"
 */
class ModalAvisoMasInformacionCallback (
    private val modalAvisoDialogFragment: ModalAvisoDialogFragment
): IModalAvisoDialogCallback {

    /**
     * Only closes the dialog; this tap triggers no navigation or other action here.
     */
    override fun onMasInformacionClicked() {
        modalAvisoDialogFragment.dismiss()
    }
}
