/*
 * Opens the declarations-summary page for presentation. The URL for the language from idiomaUtils
 * and a page key chosen by ejercicio go into a type "B" ElementModel, which openElementTypeB opens
 * with the session values and an empty spouse NIF. The body matches presentaElementTypeBLambda
 * argument for argument.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

/**
 * The year test is an exact string match: "2023" selects PRESENTA_V5, while "2022", "2024" or "
 * 2023" with a leading space all select PRESENTA_V4.
 */
suspend fun AppViewModel<*, *>.presentaElementTypeBAltLambda(
    ejercicio: String,
    idioma: String,
    habilitadoRef: String,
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
    // Ejercicio 2023 uses the V5 presentation page, any other one the V4 page
    val tipoPagina = if(ejercicio == "2023") "PRESENTA_V5" else "PRESENTA_V4"

    val urlRenta = idiomaUtils.getResumenDeclaraciones(idioma)

    // The page key goes in the ninth slot, where the status lambdas put ESTADO_TRAMITACION; the
    // summary URL takes the first slot.
    val elementModel = ElementModel(
        urlRenta,
        null,
        null,
        "B",
        null,
        null,
        null,
        null,
        tipoPagina,
        null,
        null,
        null,
        null,
        null,
        habilitadoRef,
        ejercicio,
        null,
        idElemento,
        null,
        habilitadoClave,
        habilitadoCertificado,
        null,
        null,
        null,
        "S",
        null
    )

    // nifConyuge is a fixed empty string here, and cookieIdsAdicionales is passed on as
    // idsAdicionales.
    openElementTypeB(
        element = elementModel,
        tipoOrigen = tipoOrigen,
        context = context,
        activeUser = activeUser,
        idioma = idioma,
        nifConyuge = "",
        cookiesWww6Conyuge = cookiesWww6Conyuge,
        iv = iv,
        passphrase = passphrase,
        salt = salt,
        sessionId = sessionId,
        idsAdicionales = cookieIdsAdicionales
    )
}
