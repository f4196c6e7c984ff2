package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel

/**
 * Continues the flow without the add-user dialog, making the same paso8_2 call as that dialog's
 * Clave PIN option. A change to one call should be mirrored in the other.
 */
internal suspend fun AppViewModel<*, *>.conyugeOHijoNoEstaEnUsuariosAppContinue(
    idioma: String,
    activeUser: UserModel,
    nifConyugeOHijo: String,
    idsAdicionales: String,
    ejercicio: String,
    idElemento: String,
    cualTitular: Int,
    timeSES: String,
    declaraciones: List<*>,
    context: Context,
    declaracion: DeclaracionModel,
    habilitadoClave: String,
    habilitadoCertificado: String,
    habilitadoRef: String,
    payType: String,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String
) {
    // The iv parameter is forwarded only as ivInsertarDeclaracion; the paso8_2 iv argument is
    // always empty here.
    paso8_2(
        idioma = idioma,
        declaracionUserSelected = activeUser,
        nifUserSelected = nifConyugeOHijo,
        idsAdicionales = idsAdicionales,
        ejercicio = ejercicio,
        idElemento = idElemento,
        iv = "",
        tipoFlujo = "SEGUIR_PASO_10_4_1",
        cualTitular = cualTitular,
        timeSES = timeSES,
        declaraciones = declaraciones,
        context = context,
        declaracion = declaracion,
        habilitadoClave = habilitadoClave,
        habilitadoCertificado = habilitadoCertificado,
        habilitadoRef = habilitadoRef,
        payType = payType,
        ivInsertarDeclaracion = iv,
        passphraseInsertarDeclaracion = passphrase,
        saltInsertarDeclaracion = salt,
        sessionIdInsertarDeclaracion = sessionId
    )
}
