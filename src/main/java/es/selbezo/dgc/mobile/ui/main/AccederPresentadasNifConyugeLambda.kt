package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import kotlin.jvm.internal.Ref

/**
 * Opens the processing status page as a type "B" element. The page type is always
 * ESTADO_TRAMITACION, whatever ejercicio holds; ejercicio only fills its own field.
 */
suspend fun AppViewModel.accederPresentadasNifConyugeLambda(
    idioma: String,
    habilitadoRef: String,
    ejercicio: String,
    idElemento: String,
    habilitadoClave: String,
    habilitadoCertificado: String,
    tipoOrigen: String,
    context: Context,
    activeUser: UserModel,
    nifConyuge: Ref.ObjectRef<String>,
    cookiesWww6Conyuge: String,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String,
    cookieIdsAdicionales: String
) {
    val urlConsultaPresentadas = idiomaUtils.getEstadoTramitacion(idioma)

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

    // The Ref is read only when this call runs. The spouse NIF sent is whatever the shared Ref
    // holds at that moment, not what it held when the caller captured it.
    openElementTypeB(
        element = elementModel,
        appName = tipoOrigen,
        context = context,
        activeUser = activeUser,
        idioma = idioma,
        nifConyuge = nifConyuge.element,
        cookiesWww6Conyuge = cookiesWww6Conyuge,
        iv = iv,
        passphrase = passphrase,
        salt = salt,
        sessionId = sessionId,
        cookieIdsAdicionales = cookieIdsAdicionales
    )
}
