package es.selbezo.dgc.mobile.base

import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestInicioSesionDebilModel
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.coroutines.CompletableDeferred

abstract class BaseViewModel<T, NS: EmaNavigationState>(
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    internal val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val readCookiesWww9UseCase: ReadCookiesWww9UseCase
): EmaViewModel<T, NS>() {

    /**
     * Flujo centralizado obteniendo cookies WWW12.
     * Inicia sesión débil con los datos del dispositivo y del usuario y guarda las cookies WWW12 obtenidas.
     * El resultado de este flujo serán las cookies, o una cadena vacía si no se han podido obtener.
     */
    suspend fun flujoCentralizadoObtenerCookieWww12(activeUser: UserModel?): String {
        // Stays empty unless the response status is "OK", so callers get an empty string on KO,
        // error or a null user.
        var cookieWww12Raw = ""
        sendSingleEvent(EmaExtraData(2))
        activeUser?.let {
            try {
                val idDeviceKey = getValueFromKeyChainUseCase.execute("id_device_key")
                val password = getValueFromKeyChainUseCase.execute("pasword_device_key")
                val nif = it.nif
                val hashedUserRef = applyHashWithSHAUseCase.execute(
                    ApplyHashWithSHAUseCase.Input(
                        "SHA-512",
                        it.referencia
                    )
                ) ?: ""
                val cookieWww9 = readCookiesWww9UseCase.execute(Unit)
                val requestModel = RequestInicioSesionDebilModel(
                    idDeviceKey = idDeviceKey,
                    password = password,
                    nif = nif,
                    hashedUserRef = hashedUserRef,
                    cookieWww9 = cookieWww9,
                )
                val inicioSesionDebilResponse = inicioSesionDebilUseCase.execute(requestModel)
                when(inicioSesionDebilResponse.status) {
                    "OK" -> {
                        cookieWww12Raw = CookiesUtils.extraerCookiesCompletasWww12(inicioSesionDebilResponse.cookies)
                        // Cookies are saved only on an OK response, so a failed attempt leaves the
                        // stored WWW12 cookies untouched.
                        saveCookiesWww12UseCase.execute(cookieWww12Raw)
                    }

                    else -> {
                        manageStandardKoResponse(
                            response = inicioSesionDebilResponse,
                            className = BaseViewModel::class.java.name
                        )
                    }
                }
            } catch (ex: Exception) {
                // Each of the three known network exceptions sends its own event, and any other
                // exception falls through to the last branch.
                when {
                    ex is NoInternetException -> sendSingleEvent(EmaExtraData(24202))
                    ex is TimeoutException -> sendSingleEvent(EmaExtraData(24201))
                    ex is HostException -> sendSingleEvent(EmaExtraData(24203))
                    else -> sendSingleEvent(EmaExtraData(24204))
                }
            }
        } ?: run {
            // With no active user no request is made, and this event replaces the error events.
            sendSingleEvent(EmaExtraData(153))
        }
        // Every exception is caught above, so this closing event follows the opening one on the
        // OK, KO, error and null-user paths alike.
        sendSingleEvent(EmaExtraData(3))
        return cookieWww12Raw
    }

    /**
     * Flujo centralizado obteniendo cookies WWW6.
     * Lanza el flujo de obtención de la cookie WWW6 y espera a que se complete
     * mediante finalizarFlujoCentralizadoObtenerCookieWww6.
     */
    suspend fun flujoCentralizadoObtenerCookieWww6(activeUser: UserModel?): String {
        // The shared deferred is replaced before the flow starts, so a
        // finalizarFlujoCentralizadoObtenerCookieWww6 call made during or after
        // flujoObtenerCookieWww6 completes this one. The await suspends until that call arrives.
        BaseActivity.cookiesWww6FlujoCentralizado = CompletableDeferred()
        flujoObtenerCookieWww6(activeUser)
        return BaseActivity.cookiesWww6FlujoCentralizado.await()
    }

    fun finalizarFlujoCentralizadoObtenerCookieWww6(cookiesWww6Obtenidas: String) {
        // Only the first completion of the current deferred sets the result. Later calls leave the
        // awaited value unchanged.
        BaseActivity.cookiesWww6FlujoCentralizado.complete(cookiesWww6Obtenidas)
    }

}
