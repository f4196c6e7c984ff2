/*
 * Acts as the function invoked with the certificate picked in the selection dialog. It dismisses
 * the dialog, then passes the certificate's clave to the fragment's view model, cast to
 * BaseToolbarsViewModel.
 */
package es.selbezo.dgc.mobile.base

import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogFragment

internal class SeleccionCertificadoCallback(private val dialogFragment: SeleccionCertificadoDialogFragment, private val fragment: BaseToolbarsFragment<*, *, *>) : (DatosCertificadoModel) -> Unit {
    override fun invoke(it: DatosCertificadoModel) {
        dialogFragment.dismiss()
        (fragment.viewModelSeed as BaseToolbarsViewModel<*, *>).flujoObtenerCertificadoSoftwareEliminarRefrescar(it.clave)
    }

}
