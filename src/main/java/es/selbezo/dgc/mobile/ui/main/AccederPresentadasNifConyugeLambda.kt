/*
 * Opens the tramitación-status page the same way as accederPresentadasEstadoLambda, except that
 * the caller's spouse NIF goes to openElementTypeB instead of a fixed empty string. The URL for
 * the language comes from idiomaUtils and goes into a type "B" ElementModel; the other arguments
 * come straight from the parameters.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

/**
 * This is a suspend function; DeclaracionPteUdFamiliarCallback calls it from inside
 * viewModel.executeUseCase. nifConyuge is the only nullable input, and every other String must be
 * non-null.
 */
suspend fun AppViewModel<*, *>.accederPresentadasNifConyugeLambda(
    idioma: String,
    habilitadoRef: String,
    ejercicio: String,
    idElemento: String,
    habilitadoClave: String,
    habilitadoCertificado: String,
    tipoOrigen: String,
    context: Context,
    activeUser: UserModel,
    nifConyuge: String?,
    cookiesWww6Conyuge: String,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String,
    cookieIdsAdicionales: String
) {
    val urlConsultaPresentadas = idiomaUtils.getEstadoTramitacion(idioma)

    // Keep these positional arguments in step with accederPresentadasEstadoLambda, which builds
    // its element from the same values in the same slots.
    val elementModel = ElementModel(
        urlConsultaPresentadas,
        null,
        null,
        "B",
        null,
        null,
        null,
        null,
        "ESTADO_TRAMITACION",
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

    // The spouse NIF sent is the one the dialog was built with; none gives "".
    openElementTypeB(
        element = elementModel,
        tipoOrigen = tipoOrigen,
        context = context,
        activeUser = activeUser,
        idioma = idioma,
        nifConyuge = nifConyuge.orEmpty(),
        cookiesWww6Conyuge = cookiesWww6Conyuge,
        iv = iv,
        passphrase = passphrase,
        salt = salt,
        sessionId = sessionId,
        idsAdicionales = cookieIdsAdicionales
    )
}
