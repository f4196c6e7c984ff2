package es.selbezo.dgc.mobile.ui.main

import androidx.fragment.app.FragmentActivity

import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Callback para continuar con la importación, guardado del certificado y continuar con el flujo de importación.
 */
class SaveAndContinueCertificateCallback(
    private val data: EmaExtraData,
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        this.saveAndContinue(this.data, this.activity)
    }

    /**
     * Guarda el certificado y continua con el flujo
     */
    fun saveAndContinue(
        data: EmaExtraData,
        owner: FragmentActivity
    ) {
        // extraData must hold a DatosCertificadoModel: another type throws ClassCastException, and
        // null throws at the !! below.
        val safeCertificado = data.extraData as DatosCertificadoModel?

        val certificado = safeCertificado!!
        // The certificate is saved before continuing, so the import flow goes on with it already
        // stored.
        activity.viewModelSeed.saveCertificate(certificado)

        activity.viewModelSeed.continueAfterImportarCertificadoSoftware(
            activity,
            owner,
            certificado
        )
    }
}
