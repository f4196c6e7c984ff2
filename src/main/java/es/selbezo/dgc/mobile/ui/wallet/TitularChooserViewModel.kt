/*
 * Runs the screen where the user picks a titular from the users stored on the device.
 * getInitialData reads those users, checks each one with the server in turn and puts the accepted
 * titulables into the view state. onUserEnClaveConfirma chains two auto-login calls and sends
 * their cookies, with the user, to the view in an EVENT_ON_PIN_OBTENIDO map;
 * goToActivateUserFragment reads that same map. The two browser methods make a sole titular the
 * active user before opening a URL. deleteLocalData clears cookies and active-user preferences,
 * then asks the server to deactivate the wallet before wiping local data. Each method reports to
 * the view through single events, usually between an EVENT_SHOW_PROGRESS and EVENT_HIDE_PROGRESS
 * pair.
 */
package es.selbezo.dgc.mobile.ui.wallet

import android.app.Application
import android.content.Context
import android.os.Build

import androidx.fragment.app.FragmentActivity

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.ServerUserModel
import es.selbezo.dgc.domain.entities.ServerUserTitulableModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.RequestAutoLoginWww12
import es.selbezo.dgc.domain.model.RequestAutoLoginWww9
import es.selbezo.dgc.domain.model.RequestDesactivaCarteraLocal
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaDatosIdentidadUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DesactivaCarteraLocalUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetDynamicFormUseCase
import es.selbezo.dgc.domain.usecase.GetPlainDataUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.AutoLoginWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.AutoLoginWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.ConsultaUrlRatificacionUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.domain.usecase.wallet.VerificaTitulablesUseCase
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_ON_PIN_OBTENIDO
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_AVISO_SELECCIONAR_TITULAR
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ActivateDeviceState
import es.selbezo.dgc.mobile.state.HelpWalletState
import es.selbezo.dgc.mobile.state.MenuState
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.state.TitularChooserState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetDatosCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase

/**
 * Every constructor argument is passed to AppViewModel; only the private val ones are also kept
 * here. The methods below still call getUserByNifUseCase, getPreferencesUseCase,
 * savePreferencesUseCase, applyHashWithSHAUseCase, getValueFromKeyChainUseCase and
 * deleteLocalDataUseCase. A plain constructor parameter is not visible inside member functions, so
 * those names resolve to members inherited from AppViewModel, and they must stay reachable there.
 */
class TitularChooserViewModel(
  private val preferencesManager: PreferencesManager,
  deleteLocalDataUseCase: DeleteLocalDataUseCase,
  validarPinUseCase : ValidarPinUseCase,
  getUserByNifUseCase: GetUserByNifUseCase,
  getPreferencesUseCase: GetPreferencesUseCase,
  consultaPresentacionUseCase: ConsultaPresentacionUseCase,
  tieneSesPrevioUseCase: TieneSesPrevioUseCase,
  borradoresRentaUseCase: BorradoresRentaUseCase,
  estadoCivilUseCase : EstadoCivilUseCase,
  getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
  readCookiesWww9UseCase : ReadCookiesWww9UseCase,
  checkRatificacionDomicilioUseCase : CheckRatificacionDomicilioUseCase,
  checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
  controlAccesoUseCase : ControlAccesoUseCase,
  configurarRedireccionExternaUseCase : ConfigurarRedireccionExternaUseCase,
  application: Application,
  savePreferencesUseCase: SavePreferencesUseCase,
  getTitularUseCase : GetTitularUseCase,
  readCookiesWww6UseCase : ReadCookiesWww6UseCase,
  readCookiesWww12UseCase : ReadCookiesWww12UseCase,
  getBrowserLoggedUrlUseCase : GetBrowserLoggedUrlUseCase,
  applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
  selectorGuiadoUseCase : SelectorGuiadoUseCase,
  obtenerPinUseCase : ObtenerPinUseCase,
  validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
  private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
  autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
  consultaExpedientesUseCase: ConsultaExpedientesUseCase,
  saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
  inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
  inicioSesionDebilUseCase: InicioSesionDebilUseCase,
  deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
  deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
  saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
  consultaBorradorUseCase: ConsultaBorradorUseCase,
  deleteWalletUseCase: DeleteWalletUseCase,
  bajaUsuarioUserCase: BajaUsuarioUseCase,
  private val deleteCookiesWww9 : DeleteCookiesWww9UseCase,
  private val deleteCookiesWww6 : DeleteCookiesWww6UseCase,
  private val deleteCookiesWww12 : DeleteCookiesWww12UseCase,
  deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
  presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
  descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
  getCertificadosUseCase: GetCertificadosUseCase,
  getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
  saveDatosCertificadoUseCase: SaveCertificadoUseCase,
  deleteCertificadoUseCase: DeleteCertificadoUseCase,
  downloadPDFUseCase: DownloadPDFUseCase,
  downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
  obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
  readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
  validarClaveMovilUseCase: ValidarClaveMovilUseCase,
  saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
  validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
  readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
  getJwtUseCase: GetJwtUseCase,
  private val autoLoginWww12UseCase : AutoLoginWww12UseCase,
  private val autoLoginWww9UseCase: AutoLoginWww9UseCase,
  private val verificaTitulablesUseCase : VerificaTitulablesUseCase,
  private val desactivaCarteraLocalUseCase: DesactivaCarteraLocalUseCase
) :
  AppViewModel<TitularChooserState, HomeNavigator.Navigation>(
    preferencesManager,
    deleteLocalDataUseCase,
    validarPinUseCase,
    getUserByNifUseCase,
    getPreferencesUseCase,
    consultaPresentacionUseCase,
    tieneSesPrevioUseCase,
    borradoresRentaUseCase,
    estadoCivilUseCase,
    getValueFromKeyChainUseCase,
    readCookiesWww9UseCase,
    checkRatificacionDomicilioUseCase,
    checkRatificacionDomicilioCertificadoUseCase,
    controlAccesoUseCase,
    configurarRedireccionExternaUseCase,
    application,
    savePreferencesUseCase,
    getTitularUseCase,
    readCookiesWww6UseCase,
    readCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase,
    selectorGuiadoUseCase,
    obtenerPinUseCase,
    validarPinAdicionalesUseCase,
    getUsersFromDbUseCase,
    autenticaDniNieContrasteUseCase,
    consultaExpedientesUseCase,
    saveCookiesWww12UseCase,
    inicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase,
    deleteUserFromDbUseCase,
    deleteUsersFromDbUseCase,
    saveCookiesWww9UseCase,
    consultaBorradorUseCase,
    deleteWalletUseCase,
    bajaUsuarioUserCase,
    deleteCookiesWww9,
    deleteCookiesWww6,
    deleteCookiesWww12,
    deleteCookiesSgatIdUsrSedeUseCase,
    presentaDeclaracionRentaUseCase,
    descargaSubmenuDinamicoUseCase,
    getCertificadosUseCase,
    getDatosCertificadoUseCase,
    saveDatosCertificadoUseCase,
    deleteCertificadoUseCase,
    downloadPDFUseCase,
    downloadPdfConCertificadoUseCase,
    obtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase,
    validarClaveMovilUseCase,
    saveCookiesWww6UseCase,
    validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase,
    getJwtUseCase
)
{
  // Set to true in getInitialData when the database holds exactly one user and that user's check
  // returns OK. Nothing in this class sets it back to false.
  private var soloUnUsuario = false

  // Starts from the default TitularChooserState; lists and language are filled in later by onStart
  // and getInitialData.
  override fun createInitialViewState(): TitularChooserState = TitularChooserState()

  // Stores the app language in idioma, then rebuilds the state with a positional copy of the
  // current lists plus that language. The copy depends on the first three constructor parameters
  // of TitularChooserState being in that order. The result of super.onStart is returned unchanged.
  override fun onStart(inputState: EmaState<TitularChooserState>): Boolean {
    executeUseCase {
      idioma = preferencesManager.getLanguageApp()
      updateViewState(){ copy(usersList, usuariosTitulables, idioma) }
    }
    return super.onStart(inputState)
  }
  // Changes no state; it only passes the chosen user to the view in an event so the view can show
  // its warning and decide what comes next.
  fun onUserSelected(usuario: UserModel) {
    sendSingleEvent(EmaExtraData(EVENT_SHOW_AVISO_SELECCIONAR_TITULAR, usuario))
  }

  // Checks the users one at a time, in database order. Each user goes to the server as a
  // one-element list, and the first titulable of each OK reply is kept. The first non-OK reply
  // stops all later checks, but the users already accepted are still published. Example: three
  // users, where the second gets KO, leave usersList with all three users and usuariosTitulables
  // with just the first. With an empty database no request is made, so the progress shown here is
  // never hidden and the state is not updated.
  fun getInitialData() {
    try {
      executeUseCase {
        sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
        var userModelsList = getUsersFromDbUseCase.execute(Unit)
        var serverUserTitularModelList: ResponseServiceModel? = null
        val finalUserModelList = ArrayList<ServerUserTitulableModel>()
        var exit = false
        for(user in userModelsList){
          if(!exit){
            // Sending one user per call is what lets index 0 of the reply stand for that user.
            serverUserTitularModelList = verificaTitulablesUseCase.execute(listOf(ServerUserModel(user)))
            // The !! throws a NullPointerException if the use case returns null.
            if (serverUserTitularModelList!!.status == "OK") {
              if(userModelsList.size == 1){
                soloUnUsuario = true
              }
              // A reply with visible "S" forwards its mensaje to the view. It goes out as an error
              // event when crashlytics is "S" and as a notice event otherwise.
              if (serverUserTitularModelList.visible == "S") {
                if(serverUserTitularModelList.crashlytics == "S") {
                  sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, serverUserTitularModelList.mensaje))
                } else {
                  sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, serverUserTitularModelList.mensaje))
                }
              }
              // Throws if respuesta or titulables is null, if the list is empty, or if its first
              // element is null. Any titulables after the first are dropped.
              finalUserModelList.add(serverUserTitularModelList.respuesta?.titulables!![0]!!)
            } else {
              // Setting exit makes the rest of the loop skip the server, so only one error path
              // runs per load.
              exit = true
              val className = TitularChooserViewModel::class.java.name
              if (serverUserTitularModelList.status == "KO") {
                // Error code "3500" is logged, and EVENT_REINICIAR_APP is sent with the server
                // message. Other KO codes go to manageStandardKoResponse, and a status that is
                // neither OK nor KO goes to manageUnknownResponse.
                if(serverUserTitularModelList.codigo_error == "3500") {
                  LogManager().log(className,
                    serverUserTitularModelList.codigo_error + ": " + serverUserTitularModelList.mensaje,
                    serverUserTitularModelList.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                  )
                  sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, serverUserTitularModelList.mensaje))
                }else{
                  manageStandardKoResponse(serverUserTitularModelList,className)
                }
              } else manageUnknownResponse(serverUserTitularModelList, className)
            }
          }
        }
        // Only when at least one user was checked
        if (serverUserTitularModelList != null) {
          // This point is also reached after a KO, because the last reply is non-null. In that
          // case the state gets the partial list built before the failure.
          sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
          updateViewState(){ copy(usersList = userModelsList, usuariosTitulables = finalUserModelList) }
        }
      }
    } catch (e: Exception) {
      // Always logs with the flag set to true, hides the progress and sends event 23604 with the
      // exception message.
      val className = TitularChooserViewModel::class.java.name
      LogManager().log(className, e.message.toString(), true, LoggerUtils.LogLevel.ERROR)
      sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
      sendSingleEvent(EmaExtraData(23604, e.message))
    }
  }

  // Hashes the user's referencia with SHA-512 and uses the same hash in both logins. The www9
  // login must run first, because its cookies go into the www12 request. A KO at either step goes
  // to manageStandardKoResponse and skips the PIN event.
  fun onUserEnClaveConfirma(userModel: UserModel) {
    try {
      executeUseCase {
        sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
        val className = TitularChooserViewModel::class.java.name
        // Throws a NullPointerException if the hash use case returns null, so no login is tried.
        val passwordSHA512 = applyHashWithSHAUseCase.execute(ApplyHashWithSHAUseCase.Input("SHA-512",userModel.referencia))!!


        val serverUserTitularModelWWW9 = RequestAutoLoginWww9(userModel.nif,passwordSHA512,false)

        val resultWwww9 = autoLoginWww9UseCase.execute(serverUserTitularModelWWW9)

        if (resultWwww9.status == "OK") {

          // The www12 request carries resultWwww9.cookies, so this call only happens after a www9
          // OK.
          val serverUserTitularModelWWW12 = RequestAutoLoginWww12(userModel.nif,passwordSHA512,resultWwww9.cookies,false)
          val result = autoLoginWww12UseCase.execute(serverUserTitularModelWWW12)
          if (result.status == "OK") {
            // These three keys must match those read in goToActivateUserFragment, or its casts
            // will fail.
            val responseObtenerPin = mutableMapOf(
              "RESPONSE_OBTENER_PIN_COOKIES" to result.cookies,
              "RESPONSE_OBTENER_PIN_COOKIES_WWW9" to resultWwww9.cookies,
              "RESPONSE_OBTENER_PIN_USUARIO" to userModel
            )
            sendSingleEvent(EmaExtraData(EVENT_ON_PIN_OBTENIDO, responseObtenerPin))
          }
          else {
            manageStandardKoResponse(result, className)
          }
        }
        else {
          manageStandardKoResponse(resultWwww9, className)
        }
        // Reached after success and after both KO branches, so the progress is hidden whenever no
        // exception is thrown.
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
      }
    } catch (e: Exception) {
      val className = TitularChooserViewModel::class.java.name
      LogManager().log(className, e.message.toString(), true, LoggerUtils.LogLevel.ERROR)
      sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
      sendSingleEvent(EmaExtraData(23604, e.message))
    }
  }

  // Wraps the nif in a HelpWalletState and navigates to the help screen.
  fun goToHelpWallet(nifUser: String) {
    navigate(
      HomeNavigator.Navigation.TitularChooserToHelpWallet(
        HelpWalletState(
          nifUser
        )
      )
    )
  }

  // The caller's noEstamosDentroDeLaApp flag is passed on unchanged.
  fun goToActivateUserFragment(respuesta : Map<*, *>, noEstamosDentroDeLaApp: Boolean) {
    // The map comes from the EVENT_ON_PIN_OBTENIDO payload. A missing key, or a value of another
    // type, makes these unchecked casts throw before navigation.
    val state = ActivateDeviceState(
      user = respuesta["RESPONSE_OBTENER_PIN_USUARIO"] as UserModel,
      cookiesW12 = respuesta["RESPONSE_OBTENER_PIN_COOKIES"] as String,
      cookiesW9 = respuesta["RESPONSE_OBTENER_PIN_COOKIES_WWW9"] as String,
      noEstamosDentroDeLaApp = noEstamosDentroDeLaApp
    )
    navigate(HomeNavigator.Navigation.TitularChooserToActivateDevice(state))
  }


  // Left empty, so this screen changes nothing in the main activity's toolbars.
  override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {}

  // This flow always opens reference renewal with habilitadoClave and habilitadoCertificado set to
  // true.
  fun navigateToRenovarReference(nif: String, reference: String) {
    navigate(HomeNavigator.Navigation.TitularChooserToRenovarReference(
      RenovarReferenceState(
        nif = nif,
        habilitadoClave = true,
        reference = reference,
        habilitadoCertificado = true
      )
    )
    )
  }

  // Does nothing when users is null. With exactly one titular, that titular's nif becomes the
  // active user before the page opens. Both branches open the URL the same way, with type "C",
  // origin "titularChooser" and the given title, so more than one titular leaves the active user
  // unchanged.
  fun openInternalBrowser(
    users: List<ServerUserTitulableModel>?,
    context: Context,
    url: String,
    titulo: String,
    activity: FragmentActivity?
  ) {
    executeUseCase {
      if(users == null){
        return@executeUseCase
      }
      // This snapshot is taken before the save, and the new active-user model is copied from it
      // rather than from the stored value passed to the lambda.
      val prefs = preferencesManager.getPreferences()
      //aquí tengo que preguntar si tengo al usuario autenticado en navegador
      if(users.size == 1) {
        //el único titular pasa a ser el usuario activo
        val gubnuc = getUserByNifUseCase
        val gpuc = getPreferencesUseCase
        // Looks up the user behind the currently active nif, before that nif is replaced below.
        val preferences = gpuc.execute(Unit)
        val preferencesActive =
          preferences.preferencesActiveUserModel.activeUserNif
        val userFromActiveNif = gubnuc.execute(preferencesActive)

        val hasNavigator: Boolean = userFromActiveNif != null

        // Only activeUserNif changes; every other active-user field keeps its value from the prefs
        // snapshot.
        savePreferencesUseCase.execute {
          it.copy(
            preferencesActiveUserModel = prefs.preferencesActiveUserModel.copy(
              activeUserNif = (users as MutableList<ServerUserTitulableModel>)[0].nif
            )
          )
        }

        abrirElementoDesdeNativo(
          url, context, "C",
          "titularChooser", titulo, false, ""
        )
      }else{
        abrirElementoDesdeNativo(
          url, context, "C",
          "titularChooser", titulo, false, ""
        )
      }
    }
  }

  // Works like openInternalBrowser, with type "D" and an empty title. Here a null list is not an
  // early return: it falls through to the else branch, so the URL still opens.
  fun abrirNavegador(
    context: Context,
    url: String,
    usuariosTitulables: List<ServerUserTitulableModel>?,
    activity: FragmentActivity?
  ) {
    executeUseCase {

      val prefs = preferencesManager.getPreferences()

      // A null list, an empty list and a list of two or more all take the else branch and leave
      // the active user as it is.
      if (usuariosTitulables != null && usuariosTitulables.size == 1) {
        //el único titular pasa a ser el usuario activo
        val gubnuc = getUserByNifUseCase
        val gpuc = getPreferencesUseCase
        val preferences = gpuc.execute(Unit)
        val preferencesActive =
          preferences.preferencesActiveUserModel.activeUserNif
        val userFromActiveNif = gubnuc.execute(preferencesActive)

        val hasNavigator: Boolean = userFromActiveNif != null

        // Saves the only titular's nif as the active user, built from the prefs snapshot read
        // above.
        savePreferencesUseCase.execute {
          it.copy(
            preferencesActiveUserModel = prefs.preferencesActiveUserModel.copy(
              activeUserNif = (usuariosTitulables as MutableList<ServerUserTitulableModel>)[0].nif
            )
          )
        }

        abrirElementoDesdeNativo(
          url, context, "D",
          "titularChooser", "", false, ""
        )
      }else{
        // Opens the URL without changing the active user.
        abrirElementoDesdeNativo(
          url, context, "D",
          "titularChooser", "", false, ""
        )
      }
    }
  }

  // Deletes cookies in the order Www9, Www6, Www12, and the first "KO" skips the remaining
  // deletions. Example: Www9 returns OK and Www6 returns KO, so Www12 is never called and event
  // 60307 is sent. Even after a cookie failure the method goes on to clear preferences and
  // deactivate the wallet.
  fun deleteLocalData(){
    executeUseCase{
      val responseDeleteCookieWww9 = deleteCookiesWww9.execute(Unit)
      var responseDeleteCookie = responseDeleteCookieWww9 == "KO"
      if (!responseDeleteCookie){
        val responseDeleteCookieWww6 = deleteCookiesWww6.execute(Unit)
        responseDeleteCookie = responseDeleteCookieWww6 == "KO"
        if (!responseDeleteCookie) {
          val responseDeleteCookieWww12 = deleteCookiesWww12.execute(Unit)
          responseDeleteCookie = responseDeleteCookieWww12 == "KO"
        }
      }
      if(responseDeleteCookie)
      {
        sendSingleEvent(EmaExtraData(60307))
      }

      // Clears the first eleven fields of the active user preferences
      savePreferencesUseCase.execute {
        // Built from it, the value stored at save time. The two false values sit at the seventh
        // and eighth positions, so reordering that model's constructor would change which fields
        // they reset.
        it.copy(
          preferencesActiveUserModel = it.preferencesActiveUserModel.copy("", "", "", "", "", "", false, false, "", "", "")
        )
      }

      //Leer la cache de usuario y proceder a borrar todo
      try {
        sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
        // The device id and password stored in the keychain under these keys identify the device
        // in the deactivation request.
        val idDevice = getValueFromKeyChainUseCase.execute("id_device_key")
        val passwordDevice = getValueFromKeyChainUseCase.execute("pasword_device_key")
        // The request carries the OS release from Build.VERSION.RELEASE together with fixed values
        // for the system, the app and its version.
        val desactivaCarteraLocalResponse = desactivaCarteraLocalUseCase.execute(
          RequestDesactivaCarteraLocal(
            sistema_operativo = "A",
            version_os = Build.VERSION.RELEASE,
            version_app = "5.4.0",
            app = "S",
            id_dispositivo = idDevice,
            password_dispositivo = passwordDevice
          )
        )
        val className = TitularChooserViewModel::class.java.name

        // Local data is deleted only after the server deactivation returns OK. A successful delete
        // logs and goes to the menu with a new MenuState; any other result sends
        // EVENT_GENERIC_ERROR with 30307 and stays on this screen.
        if (desactivaCarteraLocalResponse.status == "OK") {
          val response = deleteLocalDataUseCase.execute(Unit)
          if(response == "OK"){
            LogManager().log(
              className,
              "Usuarios y avisos eliminados corractamente", true, LoggerUtils.LogLevel.INFO
            )
            navigate(HomeNavigator.Navigation.TitularChooserToMenu(
              MenuState()
            )
            )
          }else{
            sendSingleEvent(EmaExtraData (EVENT_GENERIC_ERROR, 30307))
          }
        } else { //KO O ERROR TECNICO
          // Handles KO the same way as getInitialData: code "3500" logs and asks for a restart,
          // and other codes go to manageStandardKoResponse.
          if(desactivaCarteraLocalResponse.status == "KO") {
            if (desactivaCarteraLocalResponse.codigo_error == "3500") {
              LogManager().log(className,
                desactivaCarteraLocalResponse.codigo_error + ": " + desactivaCarteraLocalResponse.mensaje,
                desactivaCarteraLocalResponse.crashlytics == "S", LoggerUtils.LogLevel.ERROR
              )
              sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, desactivaCarteraLocalResponse.mensaje))
            } else {
              manageStandardKoResponse(desactivaCarteraLocalResponse, className)
            }
          }
          else manageUnknownResponse(desactivaCarteraLocalResponse, className)

        }
        // Sent after navigation or after any error event, so every path that does not throw hides
        // the progress.
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
      } catch (e: Exception) {
        // Unlike the other catch blocks, this one does not log. It hides the progress and sends
        // event 25404 with the exception message.
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        sendSingleEvent(EmaExtraData(25404, e.message))
      }
    }
  }
}
