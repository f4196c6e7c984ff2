/*
 * Connects the certificate-selection dialog to the screen that opened it. Choosing to add a
 * certificate dismisses the dialog and hands the certificate variant and map to MainActivity's
 * file picker. Closing the dialog ends the fragment view model's certificate flow with a null
 * result.
 */
package es.selbezo.dgc.mobile.base

import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.MapaCertificadosModel
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.ISeleccionCertificadoDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogFragment
import es.selbezo.dgc.mobile.ui.main.MainActivity

class BaseToolbarsCertificateCallback (
    private val seleccionCertificadoDialog: SeleccionCertificadoDialogFragment,
    private val baseToolbarsFragment: BaseToolbarsFragment<*, *, *>,
    private val mapaCertificadosModel: MapaCertificadosModel,
    private val mapaConCertificados: Map<String, DatosCertificadoModel>
) : ISeleccionCertificadoDialogCallback{
    /**
     * The dialog is dismissed first. The activity cast then requires the fragment to be attached
     * to a MainActivity, or it throws.
     */
    override fun onAnadirCertificadoClicked() {
        seleccionCertificadoDialog.dismiss()
        (baseToolbarsFragment.activity as MainActivity).selectCertificateFile(mapaCertificadosModel.variante, mapaConCertificados)
    }
    /**
     * The view model must be a BaseToolbarsViewModel, or the cast throws.
     */
    override fun onCloseDialgo() {
        (baseToolbarsFragment.viewModelSeed as BaseToolbarsViewModel<*, *>).finalizarFlujoCentralizadoObtenerCertificadoSoftwareWww1(null)
    }
}
