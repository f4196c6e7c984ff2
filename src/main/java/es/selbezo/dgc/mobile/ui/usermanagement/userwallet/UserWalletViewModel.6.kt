package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import android.webkit.WebView
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.AppMovilModel
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetContentMenuUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ProceduresState
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

class UserWalletViewModel(
    private val deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val savePreferencesUseCase: SavePreferencesUseCase,
    private val preferencesManager: PreferencesManager,
    private val getContentMenuUseCase: GetContentMenuUseCase,
) : AppViewModel<UserWalletState, HomeNavigator.Navigation>() {

    /**
     * Must be assigned before iniciarSesionConUsuario runs; every branch reads it.
     */
    lateinit var userToChange: UserModel
    var preferences: PreferencesModel? = null
    lateinit var idiomaUtils: IdiomaUtils
    /**
     * Read when building the procedures state after a successful login, so it must be set by then.
     */
    private lateinit var idioma: String

    /******************** Lógica ********************/

    private fun iniciarSesionConUsuario() {
        executeUseCase {
            // se borran los certificados del cliente para inicio de sesion con referencia
            BaseActivity.clearCertificates()
            // Clears the WebView's remembered client-certificate choices too, so a certificate
            // picked earlier is not offered again during this reference-based login.
            WebView.clearClientCertPreferences(null)
            val nif: String = userToChange.nif
            // If hashing returns null, an empty string is sent as the hashed reference rather than
            // aborting the login.
            val hashedReference = applyHashWithSHAUseCase.execute (
                ApplyHashWithSHAUseCase.Input(
                    "SHA-512",
                    userToChange.referencia
                )
            ) ?: ""
            // Throws if preferences has not been assigned before this call.
            val requestInicioSesionReferenciaModel =
                RequestInicioSesionReferenciaModel(
                    nif,
                    hashedReference,
                    idAuth = "",
                    preferences!!.preferencesActiveUserModel.idadicionales
                )
            val responseInicioSesionReferenciaModel =
                inicioSesionReferenciaUseCase.execute(requestInicioSesionReferenciaModel)
            when (responseInicioSesionReferenciaModel.status) {
                "OK" -> {
                    // The service packs several cookies into one string separated by ";;", e.g.
                    // "a=1;;b=2" gives ["a=1", "b=2"].
                    val cookiesList: List<String> =
                        responseInicioSesionReferenciaModel.cookies.split(";;")
                    val cookies = CookiesUtils.obtenerCookies(cookiesList)
                    // Only the www9 store gets the session cookies; the www6 and www12 stores are
                    // reset to empty, so cookies from an earlier session there are not reused.
                    saveCookiesWww9UseCase.execute(cookies)
                    saveCookiesWww6UseCase.execute("")
                    saveCookiesWww12UseCase.execute("")

                    //Toca persistir en las preferencias el modo de acceso y el ID para cuando se active el autologin
                    savePreferencesUseCase.execute { preferencesModel ->
                        preferencesModel.copy(
                            preferencesActiveUserModel = preferencesModel.preferencesActiveUserModel.copy(
                                nif = userToChange.nif
                            )
                        )
                    }
                    // The state holds the logged-in user before event 6 is sent and before
                    // navigation.
                    updateViewState { copy(userToChange = this@UserWalletViewModel.userToChange) }
                    sendSingleEvent(EmaExtraData(6))
                    val menuData: AppMovilModel = getContentMenuUseCase.execute(Unit)
                    // Navigation happens only when the menu has more than one element; otherwise
                    // the screen stays put after event 6. The first element's children must be
                    // non-null or this throws.
                    if (menuData.elementos.size>1){
                        val listaExp = idiomaUtils.getGestiones(idioma)
                        val listaContenidos = menuData.elementos[0].elementos!!.toMutableList()
                        val state = ProceduresState(listaExp, listaContenidos, idioma, false, "", true, userToChange)
                        navigate(HomeNavigator.Navigation.UserWalletToProcedures(state))
                    }

                }
                "KO" -> {
                    // In this branch only codigo_error selects the handling; mensaje is shown only
                    // for 4000 and 3500.
                    val codigoError = responseInicioSesionReferenciaModel.codigo_error
                    val mensajeError = responseInicioSesionReferenciaModel.mensaje
                    val crash = responseInicioSesionReferenciaModel.crashlytics

                    when (codigoError) {
                        "95" -> {
                            val newUser = UserWithReferenceModel(
                                apellido = userToChange.apellido,
                                nombre = userToChange.nombre,
                                nif = userToChange.nif,
                                referencia = userToChange.referencia
                            )
                            // Code 95 hands the stored name, NIF and reference to the view as
                            // event 5.
                            sendSingleEvent(
                                EmaExtraData(
                                    5,
                                    newUser
                                )
                            )
                        }
                        "77", "76", "79", "4000" -> { //Borrar el usuario con referencia incorrecta y volver a la pantalla de NIFs
                            // Only the exact result "OK" counts as deleted; any other value falls
                            // to the 30107 branch.
                            val resultDeleteUser = deleteUserFromDbUseCase.execute(userToChange)
                            if (resultDeleteUser == "OK") {
                                getUserListAndUpdateView() //Actualizamos la VM con la lista de usuarios
                                // "{0}" becomes "nombre apellido", e.g. "{0}" with nombre "Juan"
                                // and apellido "Ruiz" gives "Juan Ruiz".
                                val referenciaIncorrecta = idiomaUtils.getNumeroDeReferenciaUsuarioIncorrecto(
                                    preferencesManager.languageApp
                                ).replace("{0}", "${userToChange.nombre} ${userToChange.apellido}")
                                // For 4000 the server's own message is shown; for 77, 76 and 79
                                // the localized text is used.
                                val mensajeDialogo = if (codigoError.equals("4000")){
                                    mensajeError
                                }else{
                                    referenciaIncorrecta
                                }

                                sendSingleEvent(
                                    EmaExtraData(
                                        15,
                                        mensajeDialogo
                                    )
                                )
                            } else { //30107 No se ha borrado de BD el usuario
                                LogManager().log(
                                    UserWalletViewModel::class.java.name,
                                    "30107",
                                    true,
                                    LoggerUtils.LogLevel.ERROR
                                )
                                sendSingleEvent(
                                    EmaExtraData(
                                        30107,
                                        null
                                    )
                                )
                            }
                        }
                        "3500" -> { //Mensaje del servicio
                            // The crash flag passed on is true only when the crashlytics field is
                            // exactly "S".
                            LogManager().log(
                                UserWalletViewModel::class.java.name,
                                "$codigoError: $mensajeError",
                                crash == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    76,
                                    mensajeError
                                )
                            )
                        }
                        else -> { manageStandardKoResponse(
                            responseInicioSesionReferenciaModel,
                            UserWalletViewModel::class.java.name
                        )
                        }
                    }
                }
                else -> { manageUnknownResponse(
                    responseInicioSesionReferenciaModel,
                    UserWalletViewModel::class.java.name
                )
                }
            }
        }
    }

}
