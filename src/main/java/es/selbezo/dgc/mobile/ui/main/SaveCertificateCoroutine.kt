/*
 * Stamps the certificate data with a key from DateUtils.getTodayWithSeconds, saves it under that
 * key and reports the outcome as a single event.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.commons.utils.DateUtils
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.selbezo.dgc.mobile.SHOW_CERTIFICADO_INSTALADO_CORRECTAMENTE
import es.selbezo.dgc.mobile.SHOW_ERROR_INSTALAR_CERTIFICADO

suspend fun MainActivityViewModel.saveCertificateCoroutine(datosCertificado: DatosCertificadoModel) {
    // The same key is stored on the model and passed as the first element of the pair, so both
    // refer to one save.
    val clave = DateUtils.getTodayWithSeconds()
    datosCertificado.clave = clave
    val resultado = saveDatosCertificadoUseCase.execute(Pair(clave, datosCertificado))
    // On success only variant 12349 is notified; any other result sends event 137
    if(resultado == "OK") {
        if(datosCertificado.variante == 12349) {
            sendSingleEvent(EmaExtraData(SHOW_CERTIFICADO_INSTALADO_CORRECTAMENTE))
        }
    } else {
        sendSingleEvent(EmaExtraData(SHOW_ERROR_INSTALAR_CERTIFICADO))
    }
}
