/*
 * Stores the imported certificate in BaseActivity's static certificadoSoftware, then reopens the
 * pending element through flujoCentralizadoApertura using the view model's current language.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.mobile.base.BaseActivity

private fun Any.continueAfterImportarCertificadoWebElement(
    datosCertificado: DatosCertificadoModel,
    viewModel: AppViewModel<*, *>,
    context: Context
) {
    val certificadoSoftwareModel = CertificadoSoftwareModel(certificado = datosCertificado.certificado, idCertificado = datosCertificado.clave, password = datosCertificado.password)
    BaseActivity.certificadoSoftware =  certificadoSoftwareModel

    // This needs AppViewModel.accederCertificadoDatosAux to be non-null; otherwise the first !!
    // throws before the flow starts.
    viewModel.flujoCentralizadoApertura(AppViewModel.accederCertificadoDatosAux!!.element, AppViewModel.accederCertificadoDatosAux!!.tipoOrigen, context, AppViewModel.accederCertificadoDatosAux!!.isProcedures, viewModel.idioma)
}
