package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PreferencesModel
import kotlinx.coroutines.CoroutineScope

/*
 * The dialog callbacks and use-case actions of the tax-return steps, under the names AppViewModel
 * builds them with.
 */

/** Callback of the V4/V5 spouse identification dialog (paso 7). */
internal typealias paso7V4V5Callback = Paso7V4V5Callback

/**
 * Restart of the V4/V5 presentation after an error that asks to start the processing again, or
 * after an expired spouse session once the preferences were reset.
 */
internal fun manageActionPresentaV4V5Retry(
    viewModel: AppViewModel<*, *>,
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
): suspend CoroutineScope.() -> Unit = {
    viewModel.manageActionPresentaV4V5(
        idioma, tipoOrigen, ejercicio, activeUser, cookiesWww6Conyuge, context, idElemento, habilitadoClave,
        habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId, cookieIdsAdicionales
    )
}

/** Paso 5 V4/V5: the spouse's additional ids, then paso 6 or the expired-reference dialog. */
internal fun paso5V4V5Action(
    activeUser: UserModel?,
    viewModel: AppViewModel<*, *>,
    conyuge: UserModel,
    idioma: String,
    nifConyuge: String,
    ejercicio: String,
    cookiesWww6Conyuge: String,
    cookiesWww9Conyuge: String,
    idElemento: String,
    tipoOrigen: String,
    context: Context,
    habilitadoClave: String?,
    habilitadoCertificado: String?,
    habilitadoRef: String?,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String
): suspend CoroutineScope.() -> Unit = {
    AppViewModelPaso5V4V5Coroutine(
        activeUser, viewModel, conyuge, idioma, nifConyuge, ejercicio, cookiesWww6Conyuge, cookiesWww9Conyuge,
        idElemento, tipoOrigen, context, habilitadoClave.orEmpty(), habilitadoCertificado.orEmpty(),
        habilitadoRef.orEmpty(), iv, passphrase, salt, sessionId
    ).execute()
}

/** Paso 6 V4/V5, address not ratified: the preferences are written back as they are, as in paso 6. */
internal fun unchangedPreferences(): (PreferencesModel) -> PreferencesModel = { it }

/** Presentation that may go ahead (10.4.1 V4/V5): address ratification, then confirm or web. */
internal fun mostrarDialogoOmodal_10_4_1V4_5(
    activeUser: UserModel?,
    viewModel: AppViewModel<*, *>,
    ejercicio: String,
    idElemento: String,
    nifConyugeOHijo: String,
    cookiesWww6Conyuge: String,
    idsAdicionales: String,
    context: Context,
    declaracion: DeclaracionModel,
    idioma: String,
    cualTitular: Int,
    declaraciones: List<DeclaracionModel>,
    timeSES: String,
    tipoOrigen: String,
    habilitadoClave: String?,
    habilitadoCertificado: String?,
    habilitadoRef: String?,
    payType: String,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String
): suspend CoroutineScope.() -> Unit = {
    MostrarDialogoOmodalV4V5Coroutine(
        activeUser, viewModel, ejercicio, idElemento, nifConyugeOHijo, cookiesWww6Conyuge, idsAdicionales, context,
        declaracion, idioma, cualTitular, declaraciones, timeSES, tipoOrigen, habilitadoClave, habilitadoCertificado,
        habilitadoRef, payType, iv, passphrase, salt, sessionId
    ).run()
}

/** Processing status V2 as a use-case action. */
internal fun manageActionEstadoTramitacionV2Block(
    activeUser: UserModel?,
    viewModel: AppViewModel<*, *>,
    habilitadoClave: String?,
    habilitadoRef: String?,
    ejercicio: String?,
    vaciarPila: Boolean,
    idioma: String?,
    title: String?,
    idElemento: String?
): suspend CoroutineScope.() -> Unit = {
    viewModel.manageActionEstadoTramitacionV2(
        activeUser, habilitadoClave.orEmpty(), habilitadoRef.orEmpty(), ejercicio.orEmpty(), vaciarPila,
        idioma.orEmpty(), title.orEmpty(), idElemento.orEmpty()
    )
}
