package es.selbezo.dgc.mobile.base

import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel
import es.selbezo.dgc.domain.model.requests.RequestValidacionReferenciaServletModel
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Clase base para todos los ViewModel de la aplicación.
 * Dispone de métodos útiles para poder recoger los errores estándar del framework.
 */
abstract class BaseViewModel<T, NS : EmaNavigationState>(
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val savePreferencesUseCase: SavePreferencesUseCase,
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    private val validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase
) : EmaViewModel<T, NS>() {


    //region CLAVE_REFERENCIA
    private fun flujoObtenerCookiesIdsAdicionalesTipoReferencia(
        conyugeHijo: UserModel,
        cualTitular : Int
    ){
        // Every path inside the try ends with event 3 after event 2, because any exception is
        // caught below and the flow carries on to the end event.
        executeUseCase {
            // 2: inicio del progreso
            sendSingleEvent(EmaExtraData(2))
            try {
                // Only the SHA-512 hash of referencia and the nif are sent to the servlet.
                val resultAppHash = applyHashWithSHAUseCase.execute(
                    ApplyHashWithSHAUseCase.Input(
                        "SHA-512",
                        conyugeHijo.referencia
                    )
                )
                // A null hash makes the !! throw, which the catch turns into event 28504.
                val resultValidacionReferencia =
                    validacionReferenciaServletUseCase.execute(
                        RequestValidacionReferenciaServletModel(
                            resultAppHash!!,
                            conyugeHijo.nif
                        )
                    )

                // Status matching is exact and case-sensitive. Anything other than "OK" or "KO"
                // goes to the last branch.
                if (resultValidacionReferencia.status == "OK") {
                    // Cookies are separated by ";;". An empty string still yields a one-element
                    // list holding "".
                    val listCookiesAdicionales =
                        resultValidacionReferencia.cookies.split(";;")
                    val idsAdicionalesCompletos =
                        CookiesUtils.extraerCookiesCompletasAdicionales(
                            listCookiesAdicionales
                        )
                    // Values 0 and 2 also store nifConyuge, while 3 to 6 store only the ids. Any
                    // other value saves nothing, but the flow still finishes with the extracted
                    // ids.
                    when(cualTitular){
                        0, 2 -> {
                            savePreferencesUseCase.execute {
                                it.preferencesActiveUserModel.nifConyuge = conyugeHijo.nif
                                it.preferencesActiveUserModel.idadicionales = idsAdicionalesCompletos
                            }
                        }
                        3,4,5,6 -> {
                            savePreferencesUseCase.execute {
                                it.preferencesActiveUserModel.idadicionales = idsAdicionalesCompletos
                            }
                        }
                    }

                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                        ObtenerCookiesIdsAdicionalesModel(idsAdicionalesCompletos,"")
                    )

                } else if (resultValidacionReferencia.status == "KO") {
                    // Codes "76", "77" and "79" pass the error code on only after the user is
                    // deleted from the database; if deletion does not return "OK", the flow
                    // finishes empty and then sends event 30107.
                    when (resultValidacionReferencia.codigo_error) {
                        "76", "77", "79" -> {
                            //Borramos el usuario de la BBDD
                            val resultDelete = deleteUserFromDbUseCase.execute(conyugeHijo)
                            if (resultDelete == "OK") {
                                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                    ObtenerCookiesIdsAdicionalesModel("", resultValidacionReferencia.codigo_error)
                                )
                            } else {
                                //Enviamos error al crashlytics
                                LogManager().log(
                                    BaseViewModel::class.java.name,
                                    "30107",
                                    true,
                                    LoggerUtils.LogLevel.ERROR
                                )
                                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                    ObtenerCookiesIdsAdicionalesModel("", "")
                                )
                                sendSingleEvent(EmaExtraData(30107))
                            }
                        }
                        "95" -> {
                            finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                ObtenerCookiesIdsAdicionalesModel("", resultValidacionReferencia.codigo_error)
                            )
                        }
                        "111" -> {
                            // Code "111" finishes with the ids already stored in preferences and
                            // no error code.
                            val resultPrefs = getPreferencesUseCase.execute(Unit)
                            finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                ObtenerCookiesIdsAdicionalesModel(resultPrefs.preferencesActiveUserModel.idadicionales, "")
                            )
                        }
                        "3500" -> {
                            // Code "3500" never calls
                            // finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales; it only logs
                            // and sends event 76 with the server message. The log's third argument
                            // is true only when the crashlytics field is exactly "S".
                            LogManager().log(BaseViewModel::class.java.name, resultValidacionReferencia.codigo_error+": "+resultValidacionReferencia.mensaje, (resultValidacionReferencia.crashlytics=="S"), LoggerUtils.LogLevel.ERROR)
                            sendSingleEvent(EmaExtraData(76,resultValidacionReferencia.mensaje))
                        }
                        else -> {
                            // Other KO codes finish empty, then get the standard KO handling.
                            finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                                ObtenerCookiesIdsAdicionalesModel("", "")
                            )
                            manageStandardKoResponse(resultValidacionReferencia,
                                BaseViewModel::class.java.name
                            )
                        }
                    }
                } else {
                    finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                        ObtenerCookiesIdsAdicionalesModel("", "")
                    )
                    manageUnknownResponse(resultValidacionReferencia,
                        BaseViewModel::class.java.name
                    )
                }
            } catch (e: Exception) {
                // The flow is finished with an empty model before the exception type is mapped to
                // an event code. Unmatched types become 28504.
                finalizarFlujoCentralizadoObtenerCookiesIdsAdicionales(
                    ObtenerCookiesIdsAdicionalesModel("", "")
                )
                if(e is NoInternetException){
                    sendSingleEvent(EmaExtraData(28502))
                } else if (e is TimeoutException){
                    sendSingleEvent(EmaExtraData(28501))
                } else if (e is HostException){
                    sendSingleEvent(EmaExtraData(28503))
                } else {
                    sendSingleEvent(EmaExtraData(28504))
                }
            }

            // 3: fin del progreso
            sendSingleEvent(EmaExtraData(3))
        }
    }
}
