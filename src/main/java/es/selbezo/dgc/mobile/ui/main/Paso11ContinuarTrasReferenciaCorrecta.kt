/*
 * Handles the step after a correct reference number, as a suspend extension on AppViewModel that
 * branches on which holder is active. For holders 0 and 2 it reads the titular cookies, asks
 * checkRatificacionDomicilioUseCase whether the address is ratified and hides the progress
 * indicator. It then opens the 10_4_1 dialog, opens a web view on the returned URL, or turns the
 * server's KO codes into a restart, a dialog that reruns Paso11OpenB or Paso11OpenBAgain, or
 * standard error handling. Holders 3 to 6 skip the check and open the 10_4_1 dialog directly.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilio
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.WebState
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Most parameters only pass through to mostrarDialogoOmodal_10_4_1, Paso11OpenB or
 * Paso11OpenBAgain. cookiesWww6Conyuge and nifConyugeOHijo also go into the ratification request,
 * and idioma picks the dialog texts.
 */
suspend fun AppViewModel<*, *>.paso11ContinuarTrasReferenciaCorrecta(cualTitular: Int, activeUser: UserModel?, ejercicio: String, idElemento: String, cookiesWww6Conyuge: String, nifConyugeOHijo: String, idsAdicionales: String, idioma: String, context: Context, timeSES: String, declaraciones: List<DeclaracionModel>, tipoOrigen: String, declaracion: DeclaracionModel, habilitadoClave: String, habilitadoCertificado: String, habilitadoRef: String, payType: String, iv: String, passphrase: String, salt: String, sessionId: String) {
  // The when has no else branch, so a cualTitular of 1 or above 6 returns with no call, event or
  // navigation.
  when (cualTitular) {
    0 -> {
      // Both start empty and stay empty when there is no active user, so the web view then gets
      // empty www6 and www9 cookies.
      var cookiesWww6Titular = ""
      var cookiesWww9Titular = ""
      if (activeUser != null) {
        cookiesWww6Titular = readCookiesWww6UseCase.execute(Unit)
        cookiesWww9Titular = readCookiesWww9UseCase.execute(Unit)
      }
      // The request has isConyuge = true, an empty nifConyuge and an empty www9 spouse cookie, and
      // sends nifConyugeOHijo as the expediente.
      val params = RequestCheckRatificacionDomicilio(APP = "S", ejercicio = ejercicio, id_elemento = idElemento, activeUser = activeUser, nifConyuge = "", cookiesWww6Conyuge = cookiesWww6Conyuge, cookiesWww9Conyuge = "", expediente = nifConyugeOHijo, idsAdicionales = idsAdicionales, isConyuge = true)
      val ratificacionResponse = checkRatificacionDomicilioUseCase.execute(params)
      // Progress is hidden as soon as the call returns and before any branch, so it is hidden even
      // when the response is null.
      sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

      // A null response ends the step with no message, dialog or navigation.
      if (ratificacionResponse != null) {
        when (ratificacionResponse.status) {

          "OK" -> {

            // The server message is shown only when visible is "S". crashlytics "S" picks the
            // error event and any other value picks the warning event. It is sent before the
            // ratification branch, so it can appear together with the dialog or the web
            // navigation.
            if (ratificacionResponse.visible == "S") {
              if (ratificacionResponse.crashlytics == "S") {
                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, ratificacionResponse.mensaje))
              } else {
                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, ratificacionResponse.mensaje))
              }
            }

            // On an OK status both respuesta and domicilioRatificado must be non-null, because the
            // !! operators throw a NullPointerException if either is null.
            if (ratificacionResponse.respuesta!!.domicilioRatificado!!) {
              // A ratified address moves on to the 10_4_1 dialog, passing true as the fourth
              // argument and the unchanged holder index.
              mostrarDialogoOmodal_10_4_1(idioma, cualTitular, nifConyugeOHijo, true, context, idsAdicionales, ejercicio, timeSES, activeUser, declaraciones, idElemento, tipoOrigen, cookiesWww6Conyuge, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId)

            } else if (!ratificacionResponse.respuesta?.url.isNullOrEmpty()) {

              // The preferences are read before nifConyuge is cleared. Only the system white and
              // black lists are taken from this snapshot.
              val pref = getPreferencesUseCase.execute(Unit)

              // Stores the preferences again with the active user's nifConyuge set to an empty
              // string, and every other field copied unchanged.
              savePreferencesUseCase.execute { preferencesModel ->
                preferencesModel.copy(preferencesActiveUserModel = preferencesModel.preferencesActiveUserModel.copy(nifConyuge = ""))
              }

              // This session cookie and the app cookie go to the web view alongside the titular
              // cookies read at the start.
              val sgatIdUsrSede: String = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
              val appMovilCookie = readCookiesAppMovilUseCase.execute(Unit)

              // cookiesWww6 and cookiesWww9 take the titular www6 and www9 cookies.
              val webState = WebState(
                  url = ratificacionResponse.respuesta!!.url as String,
                  idiomaApp = idioma,
                  activeUser = activeUser,
                  cookiesWww6 = cookiesWww6Titular,
                  cookiesWww9 = cookiesWww9Titular,
                  idsAdicionales = idsAdicionales,
                  cookiesSgatIdUsrSede = sgatIdUsrSede,
                  whiteList = pref.preferencesSystemModel.listaBlanca!!,
                  blackList = pref.preferencesSystemModel.listaNegra!!,
                  cookiesAppMovil = appMovilCookie
              )
              // Reached only when the address is not ratified and the URL is non-empty. If the URL
              // is also null or empty, the OK branch ends without any action.
              navigate(HomeNavigator.Navigation.GlobalToWeb(webState))

            }
          }

          "KO" -> {
            // Codes are compared as strings, so any code not listed here falls through to the
            // standard KO handling.
            when (ratificacionResponse.codigo_error) {
              "3500" -> {
                // The log uses the AppViewModel class name as its tag and text such as "3500: "
                // followed by the message. The crashlytics field is passed as a boolean that is
                // true only for "S".
                LogManager().log(AppViewModel::class.java.name, "${ratificacionResponse.codigo_error}: ${ratificacionResponse.mensaje}", ratificacionResponse.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                // The server message is carried with the restart event.
                sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, ratificacionResponse.mensaje))
              }
              "20000", "20002", "20003" -> {
                // The {0} placeholder takes the error code. The dialog cannot be cancelled, so the
                // flow goes on only through Aceptar, which restarts the process via
                // Paso11OpenB.
                DialogManager().getBasicDialogNotCancelable(idiomaUtils.getAviso(idioma), (idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma).replace("{0}", ratificacionResponse.codigo_error)), idiomaUtils.getAceptar(idioma), { dialog, i ->
                  dialog.dismiss()
                  // Paso11OpenB is built and invoked inside executeUseCase after the dialog is
                  // dismissed, and a null active user is replaced by a new UserModel(). For
                  // example, code "20002" turns "{0}" in the restart text into "20002".
                  executeUseCase { Paso11OpenB(this@paso11ContinuarTrasReferenciaCorrecta, idioma, habilitadoRef, ejercicio, idElemento, habilitadoClave, habilitadoCertificado, tipoOrigen, context, activeUser ?: UserModel(), cookiesWww6Conyuge, iv, passphrase, salt, sessionId, idsAdicionales)() }
                }, null, null, null, null, context).show()
              }
              "26418", "26419", "26420" -> {

                // The stored nifConyuge is cleared before the dialog is shown, so it is already
                // empty however the dialog closes.
                savePreferencesUseCase.execute { preferencesModel ->
                  preferencesModel.copy(preferencesActiveUserModel = preferencesModel.preferencesActiveUserModel.copy(nifConyuge = ""))
                }

                // This dialog uses getBasicDialog rather than the not-cancelable variant. Aceptar
                // dismisses it and starts Paso11OpenBAgain with the same arguments Paso11OpenB
                // receives above.
                DialogManager().getBasicDialog(idiomaUtils.getAviso(idioma), idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma), idiomaUtils.getAceptar(idioma), { dialog, i ->
                  dialog.dismiss()
                  executeUseCase { Paso11OpenBAgain(this@paso11ContinuarTrasReferenciaCorrecta, idioma, habilitadoRef, ejercicio, idElemento, habilitadoClave, habilitadoCertificado, tipoOrigen, context, activeUser ?: UserModel(), cookiesWww6Conyuge, iv, passphrase, salt, sessionId, idsAdicionales)() }
                }, null, null, null, null, context).show()
              }
              else -> {
                // Every other KO code goes to the shared handler, with the AppViewModel class name
                // as the tag.
                manageStandardKoResponse(ratificacionResponse, AppViewModel::class.java.name)
              }
            }
          }


          else -> {
            // Any status other than "OK" or "KO" goes to manageUnknownResponse.
            manageUnknownResponse(ratificacionResponse, AppViewModel::class.java.name)
          }
        }
      }
    }
    // Holder 2 repeats the holder 0 flow step for step, with the same request and the same
    // handling of OK, of each KO code and of unknown statuses.
    2 -> {
      var cookiesWww6Titular = ""
      var cookiesWww9Titular = ""

      if (activeUser != null) {
        cookiesWww6Titular = readCookiesWww6UseCase.execute(Unit)
        cookiesWww9Titular = readCookiesWww9UseCase.execute(Unit)
      }

      // Identical to the holder 0 request, since nothing in it depends on cualTitular.
      val params = RequestCheckRatificacionDomicilio(APP = "S", ejercicio = ejercicio, id_elemento = idElemento, activeUser = activeUser, nifConyuge = "", cookiesWww6Conyuge = cookiesWww6Conyuge, cookiesWww9Conyuge = "", expediente = nifConyugeOHijo, idsAdicionales = idsAdicionales, isConyuge = true)

      val ratificacionResponse = checkRatificacionDomicilioUseCase.execute(params)

      sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

      if (ratificacionResponse != null) {
        when (ratificacionResponse.status) {
          "OK" -> {

            if (ratificacionResponse.visible == "S") {
              if (ratificacionResponse.crashlytics == "S") {
                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, ratificacionResponse.mensaje))
              } else {
                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, ratificacionResponse.mensaje))
              }
            }

            // Same precondition as for holder 0: on OK, respuesta and domicilioRatificado must be
            // non-null.
            if (ratificacionResponse.respuesta!!.domicilioRatificado!!) {
              mostrarDialogoOmodal_10_4_1(idioma, cualTitular, nifConyugeOHijo, true, context, idsAdicionales, ejercicio, timeSES, activeUser, declaraciones, idElemento, tipoOrigen, cookiesWww6Conyuge, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId)

            } else if (!ratificacionResponse.respuesta?.url.isNullOrEmpty()){

              val pref = getPreferencesUseCase.execute(Unit)

              // Clears the stored nifConyuge before the web state is built, as for holder 0.
              savePreferencesUseCase.execute { preferencesModel ->
                preferencesModel.copy(preferencesActiveUserModel = preferencesModel.preferencesActiveUserModel.copy(nifConyuge = ""))
              }

              val sgatIdUsrSede: String = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
              val appMovilCookie = readCookiesAppMovilUseCase.execute(Unit)

              // The URL is non-null here because of the isNullOrEmpty check above. The titular
              // cookies read at the start fill cookiesWww6 and cookiesWww9.
              val webState = WebState(
                  url = ratificacionResponse.respuesta!!.url!!,
                  idiomaApp = idioma,
                  activeUser = activeUser,
                  cookiesWww6 = cookiesWww6Titular,
                  cookiesWww9 = cookiesWww9Titular,
                  idsAdicionales = idsAdicionales,
                  cookiesSgatIdUsrSede = sgatIdUsrSede,
                  whiteList = pref.preferencesSystemModel.listaBlanca!!,
                  blackList = pref.preferencesSystemModel.listaNegra!!,
                  cookiesAppMovil = appMovilCookie
              )
              navigate(HomeNavigator.Navigation.GlobalToWeb(webState))
            }
          }

          "KO" -> {
            when (ratificacionResponse.codigo_error) {
              "3500" -> {
                LogManager().log(AppViewModel::class.java.name, "${ratificacionResponse.codigo_error}: ${ratificacionResponse.mensaje}", ratificacionResponse.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, ratificacionResponse.mensaje))
              }

              "20000", "20002", "20003" -> {
                // Same non-cancelable restart dialog as for holder 0, with the error code put in
                // place of {0}.
                DialogManager().getBasicDialogNotCancelable(idiomaUtils.getAviso(idioma), (idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma).replace("{0}", ratificacionResponse.codigo_error)), idiomaUtils.getAceptar(idioma), { dialog, i ->
                  dialog.dismiss()
                  executeUseCase { Paso11OpenB(this@paso11ContinuarTrasReferenciaCorrecta, idioma, habilitadoRef, ejercicio, idElemento, habilitadoClave, habilitadoCertificado, tipoOrigen, context, activeUser ?: UserModel(), cookiesWww6Conyuge, iv, passphrase, salt, sessionId, idsAdicionales)() }
                }, null, null, null, null, context).show()
              }

              "26418", "26419", "26420" -> {

                savePreferencesUseCase.execute { preferencesModel ->
                  preferencesModel.copy(preferencesActiveUserModel = preferencesModel.preferencesActiveUserModel.copy(nifConyuge = ""))
                }
                DialogManager().getBasicDialog(idiomaUtils.getAviso(idioma), idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma), idiomaUtils.getAceptar(idioma), { dialog, i ->
                  dialog.dismiss()
                  // Aceptar reruns Paso11OpenBAgain, with an empty UserModel() used when
                  // activeUser is null.
                  executeUseCase { Paso11OpenBAgain(this@paso11ContinuarTrasReferenciaCorrecta, idioma, habilitadoRef, ejercicio, idElemento, habilitadoClave, habilitadoCertificado, tipoOrigen, context, activeUser ?: UserModel(), cookiesWww6Conyuge, iv, passphrase, salt, sessionId, idsAdicionales)() }
                }, null, null, null, null, context).show()
              }

              else -> {
                manageStandardKoResponse(ratificacionResponse, AppViewModel::class.java.name)
              }
            }
          }

          else -> {
            // Unknown statuses for holder 2 go to manageUnknownResponse.
            manageUnknownResponse(ratificacionResponse, AppViewModel::class.java.name)
          }
        }
      }
    }
    // Holders 3 to 6 call the 10_4_1 dialog with identical arguments and send no ratification
    // request. They read no cookies and do not hide the progress indicator here.
    3 -> {
      mostrarDialogoOmodal_10_4_1(idioma, cualTitular, nifConyugeOHijo, true, context, idsAdicionales, ejercicio, timeSES, activeUser, declaraciones, idElemento, tipoOrigen, cookiesWww6Conyuge, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId)
    }
    4 -> {
      mostrarDialogoOmodal_10_4_1(idioma, cualTitular, nifConyugeOHijo, true, context, idsAdicionales, ejercicio, timeSES, activeUser, declaraciones, idElemento, tipoOrigen, cookiesWww6Conyuge, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId)
    }
    5 -> {
      mostrarDialogoOmodal_10_4_1(idioma, cualTitular, nifConyugeOHijo, true, context, idsAdicionales, ejercicio, timeSES, activeUser, declaraciones, idElemento, tipoOrigen, cookiesWww6Conyuge, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId)
    }
    6 -> {
      mostrarDialogoOmodal_10_4_1(idioma, cualTitular, nifConyugeOHijo, true, context, idsAdicionales, ejercicio, timeSES, activeUser, declaraciones, idElemento, tipoOrigen, cookiesWww6Conyuge, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId)
    }
  }
}
