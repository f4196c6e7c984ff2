/*
 * Wraps imported certificate data in a CertificadoSoftwareModel, stores it in BaseActivity's
 * static certificadoSoftware, then resumes certificate access with the pending request kept in
 * AppViewModel.accederCertificadoDatosAux.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.mobile.base.BaseActivity

private suspend fun Any.continueAfterImportarCertificadoSoftware(datosCertificado: DatosCertificadoModel, viewModel: AppViewModel<*, *>, context: Context) {
    // The certificate's clave becomes idCertificado, while the certificate and its password are
    // carried over unchanged.
    val certificadoSoftwareModel = CertificadoSoftwareModel(certificado = datosCertificado.certificado, idCertificado = datosCertificado.clave, password = datosCertificado.password)
    // This is set before the access call, so the certificate is already in shared state when that
    // flow runs.
    BaseActivity.certificadoSoftware = certificadoSoftwareModel

    // Vamos a obtener el nif del usuario activo
    val preferences = viewModel.getPreferencesUseCase.execute(Unit)
    val userModelActive = viewModel.getUserByNifUseCase.execute(preferences.preferencesActiveUserModel.activeUserNif)

    // accederCertificadoDatosAux must be set before this point; if it is null, the first !! throws
    // a NullPointerException.
    viewModel.accederConCertificado(
        AppViewModel.accederCertificadoDatosAux!!.element,
        AppViewModel.accederCertificadoDatosAux!!.tipoOrigen,
        context,
        AppViewModel.accederCertificadoDatosAux!!.isProcedures
    )
}
