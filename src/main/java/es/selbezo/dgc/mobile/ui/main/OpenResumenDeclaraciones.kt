package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

/**
 * Abre el elemento PRESENTA_V3 (resumen de declaraciones) con acceso de tipo B.
 */
internal suspend fun AppViewModel.openResumenDeclaraciones(
    idioma: String,
    habilitadoRef: String,
    ejercicio: String,
    idElemento: String,
    habilitadoClave: String,
    habilitadoCertificado: String,
    tipoOrigen: String,
    context: Context,
    activeUser: UserModel,
    cookiesWww6Conyuge: String,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String,
    cookieIdsAdicionales: String
) {
    // getResumenDeclaraciones maps the session language to the one this element uses. The unmapped
    // idioma is still passed as idiomaOrigen.
    val idiomaElemento = idiomaUtils.getResumenDeclaraciones(idioma)
    // This is a suspend extension, so it must run from a coroutine. It builds the same request as
    // ESTADO_TRAMITACION except for the consent name PRESENTA_V3, and leaves nif empty.
    openElementTypeB(
        elementModel = ElementModel(
            idioma = idiomaElemento,
            tipoAcceso = "B",
            nombreConsentimiento = "PRESENTA_V3",
            geoalocalizar = "S",
            ident9029 = habilitadoRef,
            ejercicio = ejercicio,
            identificadorElemento = idElemento,
            habilitadoClave = habilitadoClave,
            habilitadoCertificado = habilitadoCertificado
        ),
        usuario = tipoOrigen,
        context = context,
        activeUser = activeUser,
        idiomaOrigen = idioma,
        nif = "",
        cookies = cookiesWww6Conyuge,
        iv = iv, passphrase = passphrase, salt = salt, sessionId = sessionId,
        cookieTargetIds = cookieIdsAdicionales
    )
}
