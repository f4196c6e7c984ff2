package es.selbezo.dgc.mobile.ui.usermanagement.identifyuser

import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestAutenticaDniNieContrasteModel
import es.selbezo.dgc.domain.model.RequestSelectorGuiadoModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ActivateDeviceClaveMovilState
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.state.ReferenceLoginState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Runs the identification flow and reports each outcome as a single event or a navigation. The
 * number codes carried by the events are handled by the screen.
 */
class IdentifyUserViewModel(
    private val autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    private val selectorGuiadoUseCase: SelectorGuiadoUseCase,
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase
) : AppViewModel<IdentifyUserState, HomeNavigator.Navigation>() {

    // Para pasar las cookies a la siguiente peticion
    private lateinit var cookiesWww12: String

    /**
     * Every path ends in exactly one outcome event or navigation. The only extra events are the
     * 2/3 pairs around the remote calls.
     */
    fun onContinueClicked(
        nif: String,
        date: String,
        support: String,
        azul: String,
        fechaNie: String,
        continueToSubmitDeclaration: Boolean,
        ejercicio: String,
        accion: String,
        idioma: String,
        idElemento: String,
        timeSES: String,
        declaraciones: List<DeclaracionModel>,
        cualTitular: Int,
        declaracion: DeclaracionModel,
        payType: String,
        habilitadoCertificado: Boolean,
        isConyugeHijo: Boolean
    ) {
        // Any exception thrown inside, including a null response hitting `!!`, lands in the catch
        // below.
        executeUseCase {

            try {

                // Primero se comprueba is el usuario existe en BBDD
                val userIsInDb: UserModel? = getUserByNifUseCase.execute(nif)
                // A user already stored for this nif stops the flow before any remote call is
                // made.
                if (userIsInDb != null) {
                    // En caso de que exista, no se sigue el proceso
                    sendSingleEvent(EmaExtraData(55))
                    return@executeUseCase
                }

                // The parameters are passed under different field names: date goes as nie, support
                // as equipoFecha, azul as instalacion and fechaNie as fechaNac.
                val requestAutenticaDniNieContraste = RequestAutenticaDniNieContrasteModel(
                    nif = nif, nie = date, equipoFecha = support,
                    operacion = "Continuar", asm = "S", format = "json",
                    instalacion = azul, fechaNac = fechaNie, comprobarHabilitadoCertificado = isConyugeHijo, enmascararCodigoError = false
                )

                // Events 2 and 3 bracket each remote call. If the call throws, the catch block
                // sends the closing 3.
                sendSingleEvent(EmaExtraData(2))
                val autenticacionResponse: ResponseServiceModel? =
                    autenticaDniNieContrasteUseCase.execute(params = requestAutenticaDniNieContraste)
                sendSingleEvent(EmaExtraData(3))

                // Only "OK" and "KO" are handled explicitly; any other status goes to
                // manageUnknownResponse. A null response throws here and reaches the generic 20904
                // branch.
                when (autenticacionResponse!!.status) {
                    "OK" -> {
                        // Must be assigned before any read of the lateinit field. Only this "OK"
                        // branch reads it, so it is never read uninitialised. The value stays on
                        // the instance for later calls.
                        cookiesWww12 = autenticacionResponse.cookies
                        val idDeviceKey: String = getValueFromKeyChainUseCase.execute(params = "id_device_key")
                        val passwordDeviceKey: String =getValueFromKeyChainUseCase.execute(params = "pasword_device_key")

                        // A null titular, or null fields on it, fall back to empty strings in the
                        // request below.
                        val titular = getTitularUseCase.execute(params = Unit)
                        sendSingleEvent(EmaExtraData(2))
                        val selectorGuiadoModel: ResponseServiceModel? =
                            selectorGuiadoUseCase.execute(
                                RequestSelectorGuiadoModel(
                                    id_device = idDeviceKey,
                                    password = passwordDeviceKey,
                                    nif = titular?.nif ?: "",
                                    referencia = titular?.hashReferencia?: "",
                                    cookies = cookiesWww12,
                                    ejercicio = "",
                                    consultaEjercicioAnterior = false,
                                    infoReferencia = false,
                                    idDeviceType = ""
                                )
                            )
                        sendSingleEvent(EmaExtraData(3))

                        // Same status split as the authentication response: "OK", "KO", or
                        // anything else treated as unknown.
                        when (selectorGuiadoModel!!.status) {
                            "OK" -> {
                                // The navigation and events below run only when respuesta is
                                // present.
                                selectorGuiadoModel.respuesta?.let {

                                    // A null flag counts as false. For example, registradoEnClave
                                    // = null gives 0.
                                    val isRegistradoEnClave = if (it.registradoEnClave == true) 1 else 0
                                    val inhabilitadoReno = if (it.inhabilitadoReno == true) 1 else 0
                                    val activadoAppClave = if (it.activadoAppClave == true) 1 else 0
                                    val activadoPin = if (it.activadoPIN == true) 1 else 0

                                    val listUserFromDb = getUsersFromDbUseCase.execute(Unit)
                                    // An empty local user list runs the decision tree on the Clave
                                    // flags. A non-empty list always goes to reference login.
                                    if (listUserFromDb.isEmpty()) {

                                        // Not registered sends 146. Registered without
                                        // activadoAppClave sends 147 with the cookies. With
                                        // activadoAppClave, the flow sends 148 when activadoPIN is
                                        // set and navigates otherwise.
                                        if (isRegistradoEnClave == 1) {

                                            //Nos hemos registrado en Clave por lo que deberемoS pedir una contraseña de Clave
                                            if (activadoAppClave == 1) {
                                                //Solicitamos el PIN o Patron de App Clave
                                                if (activadoPin == 1) {
                                                    // The cookies travel with the event so the next
                                                    // request can reuse the same session.
                                                    sendSingleEvent(
                                                        EmaExtraData(
                                                            148,
                                                            cookiesWww12
                                                        )
                                                    )
                                                    return@executeUseCase
                                                } else {
                                                    // Vamos a navegar a la pantalla de contraseña / pin

                                                    navigate(
                                                        HomeNavigator.Navigation.IdentifyUserToActivateDeviceClaveMovil(
                                                            state = ActivateDeviceClaveMovilState(
                                                                idioma = idioma,
                                                                isFromSettings = false,
                                                                userNif = nif,
                                                                cookies = cookiesWww12,
                                                                azul = azul,
                                                                userNie = date,
                                                                userSupportNumber = support,
                                                                daysToExpire = fechaNie,
                                                                manageMultiAuth = continueToSubmitDeclaration,
                                                                ejercicio = ejercicio,
                                                                AppClaveActive = activadoAppClave == 1,
                                                                accion = accion,
                                                                idElemento = idElemento,
                                                                listaDeclaraciones = declaraciones,
                                                                payType = payType,
                                                                declaration = declaracion
                                                            )
                                                        )
                                                    )
                                                    return@executeUseCase
                                                }
                                            } else {
                                                sendSingleEvent(
                                                    EmaExtraData(
                                                        147,
                                                        cookiesWww12
                                                    )
                                                )
                                                return@executeUseCase
                                            }
                                        } else {
                                            // Vuelve de preguntar la clave si te quieres registrar o no?
                                            sendSingleEvent(EmaExtraData(146))
                                            return@executeUseCase
                                        }
                                    } else {

                                        // "10" only when both azul and fechaNie are empty. If
                                        // either one has a value, the result is "0".
                                        val hasExpiredNie = if(azul.isEmpty() && fechaNie.isEmpty()){
                                            "10"
                                        }else{
                                            "0"
                                        }

                                        // isListUserFromDbEmpty is always false here, because this
                                        // branch runs only for a non-empty list. dateOrSupport
                                        // takes date unless it is empty, and then falls back to
                                        // support.
                                        val passFromAuth =
                                            ReferenceLoginState(
                                                nif = nif,
                                                nie = date,
                                                support = support,
                                                registradoEnClave = isRegistradoEnClave == 1,
                                                reno = inhabilitadoReno == 1,
                                                continueToSubmitDeclaration = continueToSubmitDeclaration,
                                                ejercicio = ejercicio,
                                                idioma = idioma,
                                                cookiesWww12 = cookiesWww12,
                                                isListUserFromDbEmpty = listUserFromDb.isEmpty(),
                                                activadoAppClave = activadoAppClave == 1,
                                                accion = accion,
                                                idElemento = idElemento,
                                                listaDeclaraciones = declaraciones,
                                                cualTitular = cualTitular,
                                                declaration = declaracion,
                                                payType = payType,
                                                habilitadoCertificado = habilitadoCertificado,
                                                isConyugeHijo = isConyugeHijo,
                                                activadoPinClave = activadoPin == 1,
                                                dateOrSupport = if (date != "") date else support,
                                                hasExpiredNie = hasExpiredNie
                                            )
                                        navigate(
                                            HomeNavigator.Navigation.IdentifyUserToReferenceLogin(
                                                state = passFromAuth
                                            )
                                        )
                                        return@executeUseCase
                                    }
                                }
                            }

                            // Manejamos las posibles respuestas de error
                            "KO" -> {
                                // Logs the error code and message. The report flag is true only
                                // when crashlytics is "S".
                                LogManager().log(
                                    IdentifyUserViewModel::class.java.name,
                                    selectorGuiadoModel.codigo_error + ": " + selectorGuiadoModel.mensaje,
                                    selectorGuiadoModel.crashlytics =="S",
                                    LoggerUtils.LogLevel.ERROR
                                )

                                // Code "3500" is handled exactly like the same code from
                                // authentication: event 76 with the server message. Every other
                                // code goes to the shared KO handling.
                                when (selectorGuiadoModel.codigo_error) {
                                    "3500" -> {
                                        sendSingleEvent(
                                            EmaExtraData(
                                                76,
                                                selectorGuiadoModel.mensaje
                                            )
                                        )
                                        return@executeUseCase
                                    }

                                    else -> {
                                        manageStandardKoResponse(
                                            selectorGuiadoModel,
                                            IdentifyUserViewModel::class.java.name
                                        )
                                        return@executeUseCase
                                    }
                                }
                            }

                            else -> {
                                manageUnknownResponse(
                                    selectorGuiadoModel,
                                    IdentifyUserViewModel::class.java.name
                                )
                                return@executeUseCase
                            }
                        }
                    }
                    "KO" -> {
                        // Logged before the code is examined, so every KO is recorded whatever
                        // branch follows.
                        LogManager().log(
                            IdentifyUserViewModel::class.java.name,
                            autenticacionResponse.codigo_error + ": " + autenticacionResponse.mensaje,
                            autenticacionResponse.crashlytics == "S",
                            LoggerUtils.LogLevel.ERROR
                        )

                        // Each listed code maps to its own event carrying the server message.
                        // Unlisted codes use the shared KO handling.
                        when (autenticacionResponse.codigo_error) {
                            "-8" ->{
                                sendSingleEvent(
                                    EmaExtraData(
                                        18,
                                        autenticacionResponse.mensaje
                                    )
                                )
                                return@executeUseCase
                            }
                            "451" ->{
                                // For "451", the crashlytics flag picks the event. "S" sends 12,
                                // and any other value sends 86.
                                if(autenticacionResponse.crashlytics == "S") {
                                    sendSingleEvent(
                                        EmaExtraData(
                                            12,
                                            autenticacionResponse.mensaje
                                        )
                                    )
                                    return@executeUseCase
                                }else{
                                    sendSingleEvent(
                                        emaExtraState =  EmaExtraData(
                                            86,
                                            autenticacionResponse.mensaje
                                        )
                                    )
                                    return@executeUseCase
                                }
                            }
                            "-10" ->{
                                sendSingleEvent(
                                    EmaExtraData(
                                        19,
                                        autenticacionResponse.mensaje
                                    )
                                )
                                return@executeUseCase
                            }
                            "3500" -> {
                                sendSingleEvent(
                                    EmaExtraData(
                                        76,
                                        autenticacionResponse.mensaje
                                    )
                                )
                                return@executeUseCase
                            }
                            else -> {
                                manageStandardKoResponse(
                                    autenticacionResponse,
                                    IdentifyUserViewModel::class.java.name
                                )
                                return@executeUseCase
                            }
                        }
                    }
                    else ->{
                        manageUnknownResponse(
                            autenticacionResponse,
                            IdentifyUserViewModel::class.java.name
                        )
                        return@executeUseCase
                    }
                }
            } catch (e: Exception) {
                // Closes the 2/3 pair before the error event, whether the failure came from the
                // first or the second call.
                sendSingleEvent(EmaExtraData(3))
                // Order matters only if these exception types share a hierarchy. Anything not
                // matched falls to 20904 with the exception message.
                when (e) {
                    is NoInternetException -> sendSingleEvent(
                        EmaExtraData(
                            20902,
                            e.message
                        )
                    )
                    is TimeoutException ->
                        sendSingleEvent(
                            EmaExtraData(
                                20901,
                                e.message
                            )
                        )
                    is HostException ->
                        sendSingleEvent(
                            EmaExtraData(
                                20903,
                                e.message
                            )
                        )
                    else -> sendSingleEvent(EmaExtraData(20904, e.message))
                }
            }
        }
    }
}
