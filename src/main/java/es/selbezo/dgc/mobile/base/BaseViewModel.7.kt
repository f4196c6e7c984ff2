package es.selbezo.dgc.mobile.base

import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesClavePinOrClaveMovilModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel
import es.selbezo.dgc.domain.model.RequestSelectorGuiadoModel
import es.selbezo.dgc.domain.model.TipoAutenticacionObtenerCookiesIdsAdicionales
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.coroutines.CompletableDeferred

abstract class BaseViewModel<T, NS : EmaNavigationState>(
    internal val getPreferencesUseCase: GetPreferencesUseCase,
    internal val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val selectorGuiadoUseCase: SelectorGuiadoUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    private val deleteCertificadoUseCase: DeleteCertificadoUseCase
) : EmaViewModel<T, NS>() {

    /**
     * Compara el NIF del usuario activo con el NIF del certificado y finaliza el flujo.
     */
    fun compararNifUsuarioActivoConNifCertificado(nifCertificado: String, certificadoSoftware: CertificadoSoftwareModel) {
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)

            // A mismatch still ends the flow, with null instead of the certificate, before event
            // 188 is raised.
            if (preferencesModel.preferencesActiveUserModel.activeUserNif != nifCertificado) {
                finalizarFlujoCentralizadoObtenerCertificadoSoftwareWww1(null)
                sendSingleEvent(EmaExtraData(188))
            } else {
                finalizarFlujoCentralizadoObtenerCertificadoSoftwareWww1(certificadoSoftware)
            }
        }
    }

    fun flujoObtenerCertificadoSoftwareEliminarRefrescar(clave: String) {
        executeUseCase {
            // The certificate for this key is deleted before the flow resumes, so the continuation
            // works without it.
            deleteCertificadoUseCase.execute(clave)
            flujoObtenerCertificadoSoftwareContinueAfterDesbloqueo()
        }
    }

    /**
     * Se inicia el flujo del backend de obtener cookies Ids.
     */
    suspend fun flujoCentralizadoObtenerCookiesIdsAdicionales(conyugeHijoAutenticacionReferencia: UserModel?, conyugeHijoAutenticacionClavePinOrClaveMovil: String?, activeUser: UserModel, cualTitular: Int, tipoAutenticacion: TipoAutenticacionObtenerCookiesIdsAdicionales): ObtenerCookiesIdsAdicionalesModel {
        // Each call replaces the shared deferred.
        // finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales completes whichever deferred is
        // current at that moment, so a caller still waiting on an earlier one is not resumed by
        // it.
        BaseActivity.idsAdicionalesFlujoCentralizado = CompletableDeferred()

        when (tipoAutenticacion) {
            // The argument for the chosen authentication type must be non-null. Otherwise !!
            // throws before any event is sent and the new deferred is left pending.
            TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA -> flujoObtenerCookiesIdsAdicionalesTipoReferencia(conyugeHijoAutenticacionReferencia!!, cualTitular)
            TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_CLAVE_PIN,
            TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_CLAVE_MOVIL -> flujoObtenerCookiesIdsAdicionalesTipoClavePinOrClaveMovil(conyugeHijoAutenticacionClavePinOrClaveMovil!!, activeUser, cualTitular, tipoAutenticacion)
        }
        // retornamos el valor del deferred esperando a que se finalice el flujo
        return BaseActivity.idsAdicionalesFlujoCentralizado.await()
    }

    /**
     * Se termina el flujo del backend de obtener cookies Ids.
     * @param cookiesIdsAdicionales Las  cookies ids adicionales
     */
    fun finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(cookiesIdsAdicionales: ObtenerCookiesIdsAdicionalesModel) {
        // CompletableDeferred accepts only the first value. A second call before the next flow
        // starts is ignored.
        BaseActivity.idsAdicionalesFlujoCentralizado.complete(cookiesIdsAdicionales)
    }

    private fun flujoObtenerCookiesIdsAdicionalesTipoClavePinOrClaveMovil(conyugeHijoAutenticacionClavePinOrClaveMovil: String, activeUser: UserModel, cualTitular: Int, tipoAutenticacion: TipoAutenticacionObtenerCookiesIdsAdicionales) {
        sendSingleEvent(
            EmaExtraData(
                167,
                ObtenerCookiesIdsAdicionalesClavePinOrClaveMovilModel(
                    conyugeHijoAutenticacionClavePinOrClaveMovil,
                    activeUser,
                    cualTitular,
                    tipoAutenticacion
                )
            )
        )
    }

    /**
     * Flujo de clave movil tendra un segundo paso.
     *
     */
    private fun flujoObtenerCookiesIdsAdicionalesTipoClaveMovilPaso2(conyugeHijo: String, activeUser: UserModel, cualTitular: Int, cookiesIdsAdicionalesDesafio: String) {
        // cargamos bloqueo
        executeUseCase {
            // Event 2 opens the lock and event 3 at the end closes it. Because exceptions are
            // caught inside, event 3 is also sent after a failure.
            sendSingleEvent(EmaExtraData(2))
            try {
                val titular = getTitularUseCase.execute(Unit)

                // obtenerIds de dispositivo
                val deviceId = getValueFromKeyChainUseCase.execute("id_device_key")
                val devicePassword = getValueFromKeyChainUseCase.execute("pasword_device_key")

                // peticion al selector guiado con el desafio de cookies ids adicionales
                val dataRequestSelector = RequestSelectorGuiadoModel(deviceId, devicePassword, titular?.nif ?: "", titular?.hashReferencia ?: "", "", "", true, true, cookiesIdsAdicionalesDesafio)

                // depende del resultado continuamos con un paso u otro
                val resultadoSelectorGuiadoRegistrado = selectorGuiadoUseCase.execute(dataRequestSelector)!!
                when (resultadoSelectorGuiadoRegistrado.status) {
                    "OK" -> {
                        // Missing flags count as false, so a null registradoEnClave takes the
                        // not-registered branch.
                        val registradoEnClave = resultadoSelectorGuiadoRegistrado.respuesta!!.registradoEnClave ?: false
                        val activadoAppClave = resultadoSelectorGuiadoRegistrado.respuesta!!.activadoAppClave ?: false
                        val activadoPIN = resultadoSelectorGuiadoRegistrado.respuesta!!.activadoPIN ?: false
                        // en caso de estar registrado clave
                        if (registradoEnClave) {
                            // caso de estar registrado clave y app clave no activada
                            if (!activadoAppClave) {
                                // The app-activation check comes first, so activadoPIN has no
                                // effect while activadoAppClave is false.
                                flujoCentralizadoRegistradoNoActivadoEnClaveIdsAdicionales(titular, conyugeHijo, cookiesIdsAdicionalesDesafio, activeUser, cualTitular)
                            } else if (activadoPIN) {
                                // caso de estar registrado en clave y activo clave pin
                                flujoCentralizadoRegistradoActivadoPinIdsAdicionales(titular, conyugeHijo, cookiesIdsAdicionalesDesafio, activeUser, cualTitular)
                            } else {
                                // caso en el que esta activado clave pero no tiene clave pin
                                flujoCentralizadoAccesoServicioConIdsAdicionales(titular, conyugeHijo, cookiesIdsAdicionalesDesafio, activeUser, cualTitular)
                            }
                        } else { // no esta registrado en clave
                            flujoCentralizadoNoRegistradoEnClaveIdsAdicionales(titular, conyugeHijo)
                        }
                    }
                    "KO" -> {
                        // On a KO status the waiting caller is released with empty values before
                        // the error is logged and reported.
                        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))

                        // The log is flagged for crash reporting only when crashlytics is exactly
                        // "S".
                        LogManager().log(BaseViewModel::class.java.name, "${resultadoSelectorGuiadoRegistrado.codigo_error}: ${resultadoSelectorGuiadoRegistrado.mensaje}", resultadoSelectorGuiadoRegistrado.crashlytics == "S", LoggerUtils.LogLevel.ERROR)

                        // Only code "3500" shows the backend message through event 76. All other
                        // codes go through the standard KO handling.
                        when (resultadoSelectorGuiadoRegistrado.codigo_error) {
                            "3500" -> {
                                sendSingleEvent(EmaExtraData(76, resultadoSelectorGuiadoRegistrado.mensaje))
                            }
                            else -> {
                                manageStandardKoResponse(resultadoSelectorGuiadoRegistrado, BaseViewModel::class.java.name)
                            }
                        }
                    }
                    else -> {
                        // Any status other than exactly "OK" or "KO", including null, is treated
                        // as an unknown response, and the waiting caller is released with empty
                        // values.
                        finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))
                        manageUnknownResponse(resultadoSelectorGuiadoRegistrado, BaseViewModel::class.java.name)
                    }
                }
            } catch (exception: Exception) {
                // This completes the deferred with empty values so the suspended caller resumes. A
                // null selector result or a null respuesta also ends up here, as
                // NullPointerException, and is reported as 25104.
                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(ObtenerCookiesIdsAdicionalesModel("", ""))

                when (exception) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(25102, exception.message))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(25101, exception.message))
                    is HostException -> sendSingleEvent(EmaExtraData(25103, exception.message))
                    else -> sendSingleEvent(EmaExtraData(25104, exception.message))
                }
            }
            // quitamos bloqueo
            sendSingleEvent(EmaExtraData(3))
        }
    }
}
