package es.selbezo.dgc.mobile.base

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel
import es.selbezo.dgc.domain.model.RequestSelectorGuiadoModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaExtraData

abstract class BaseViewModel<T : Any, NS : EmaNavigationState>(
  internal val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
  private val readCookiesWww12UseCase: ReadCookiesWww12UseCase,
  private val selectorGuiadoUseCase: SelectorGuiadoUseCase,
  private val getTitularUseCase: GetTitularUseCase
) : EmaViewModel<T, NS>()
{
  //region Functions
  private fun flujoObtenerCookieWww6(activeUser: UserModel)
  {
    executeUseCase {
      // Event 2 opens the flow and event 3 at the end closes it. Any failure inside the try is
      // caught first, so event 3 is still sent.
      sendSingleEvent(EmaExtraData(2))
      // Leemos la cookie WWW12
      var cookiesWww12 = readCookiesWww12UseCase.execute(Unit)
      // An empty string means no stored WWW12 cookie. It is fetched before the Selector Guiado
      // call so the request always carries one.
      if(cookiesWww12 == "")
      {
        // En caso de que no haya cookie la obtenemos
        cookiesWww12 = flujoCentralizadoObtenerCookieWww12(activeUser)
      }
      try
      {
        // Obtenemos el titular y las claves del dispositivo y llamamos a la api de SelectorGuiado
        val userFromWallet = getTitularUseCase.execute(Unit)
        val idDeviceKey = getValueFromKeyChainUseCase.execute("id_device_key")
        val passwordDeviceKey = getValueFromKeyChainUseCase.execute("pasword_device_key")
        // Without a wallet titular, both NIF and reference hash are sent as empty strings rather
        // than failing here.
        val nif = userFromWallet?.nif ?: ""
        val hashReferencia = userFromWallet?.hashReferencia ?: ""
        val selectorGuiadoRequest = RequestSelectorGuiadoModel(
          deviceID = idDeviceKey,
          devicePassword = passwordDeviceKey,
          nif = nif,
          hashReferencia = hashReferencia,
          cookieWWW12 = cookiesWww12,
          cookieWWW6 = "",
          acompaniadoSinAcreditacionFehaciente = false,
          hasINSS = false,
          pnacFechaDesactivacion = ""
        )

        // Llamada al Selector Guiado
        val result = selectorGuiadoUseCase.execute(selectorGuiadoRequest)!!
        // A null result throws at the !! above and ends in the generic catch branch with event
        // 25104.
        if(result.status == "OK")
        {
          //Si la respuesta es nula se lanza una exception
          val respuesta = result.respuesta!!
          // Missing flags count as false, so an incomplete response routes to the not-registered
          // branch.
          val isRegistradoClave = respuesta.registradoEnClave ?: false
          val isActivadoApp = respuesta.activadoAppClave ?: false
          val isActivadoPIN = respuesta.activadoPIN ?: false

          // Registration is checked first. App activation and PIN only matter once the user is
          // registered, and the PIN only once the app is activated.
          if(isRegistradoClave)
          {
            if(isActivadoApp)
            {
              if(isActivadoPIN)
              {
                //Está registrado en clave, está activado y tiene activado el PIN
                flujoCentralizadoRegistradoActivadoPinWww6(userFromWallet, activeUser, cookiesWww12)
              }else
              {
                //Está registrado en clave, está activado y no tiene activado el PIN
                flujoCentralizadoAccesoServicioConWww6(activeUser, cookiesWww12)
              }
            }else
            {
              //Registrado en clave y no está activado
              flujoCentralizadoRegistradoNoActivadoEnClaveWww6(userFromWallet, activeUser, cookiesWww12)
            }
          }else
          {
            //No registrado en clave
            flujoCentralizadoNoRegistradoEnClaveWww6(userFromWallet, activeUser)
          }
        }else if(result.status == "KO")
        {
          // In the KO, unknown-status and exception paths the flow is finished with an empty
          // cookie. In the OK path that is left to the called flows.
          finalizarFlujoCentralizadoObtenerCookieWww6("")
          val className = BaseViewModel::class.java.name
          // Sent to Crashlytics only when the response marks it with "S".
          LogManager().log(className = className, msg = result.codigo_error + ": " + result.mensaje, logLevel = LoggerUtils.LogLevel.ERROR, showOnCrashlytics = result.crashlytics == "S")

          // Code 3500 gets its own event carrying the server message instead of the standard KO
          // handling.
          if(result.codigo_error == "3500")
          {
            sendSingleEvent(EmaExtraData(76, result.mensaje))
          }else
          {
            manageStandardKoResponse(response = result, className = className)
          }
        }else
        {
          finalizarFlujoCentralizadoObtenerCookieWww6("")
          manageUnknownResponse(response = result, className = BaseViewModel::class.java.name)
        }

      }catch(e: Exception)
      {
        finalizarFlujoCentralizadoObtenerCookieWww6("")
        // Any other exception, including a null response or null respuesta, ends in event 25104.
        if(e is NoInternetException)
        {
          sendSingleEvent(EmaExtraData(25102, e.message))
        }else if(e is TimeoutException)
        {
          sendSingleEvent(EmaExtraData(25101, e.message))
        }else if(e is HostException)
        {
          sendSingleEvent(EmaExtraData(25103, e.message))
        }else
        {
          sendSingleEvent(EmaExtraData(25104, e.message))
        }
      }
      sendSingleEvent(EmaExtraData(3))
    }
  }

  /**
   * Compares the wallet titular's NIF with the active user's. A missing titular compares as an
   * empty NIF.
   */
  private fun flujoCentralizadoNoRegistradoEnClaveWww6(userFromWallet: UserWithReferenceModel?, activeUser: UserModel)
  {
    val nifCertificado = userFromWallet?.nif ?: ""
    val nifCertificadoDigital = activeUser.nif
    if(nifCertificado == nifCertificadoDigital)
    {
      sendSingleEvent(EmaExtraData(154))
    } else {
      // The mismatch event carries the active user's NIF, not the wallet one.
      sendSingleEvent(EmaExtraData(155, nifCertificadoDigital))
    }
    finalizarFlujoCentralizadoObtenerCookieWww6("")
  }

  /**
   * Both events carry the active user's NIF and the WWW12 cookie, with idServicioCita fixed at 0.
   * Unlike the not-registered flow, this one does not finish the flow itself.
   */
  private fun flujoCentralizadoRegistradoNoActivadoEnClaveWww6(userFromWallet: UserWithReferenceModel?, activeUser: UserModel, cookiesWww12: String)
  {
    val nifCertificado = userFromWallet?.nif ?: ""
    val nifCertificadoDigital = activeUser.nif
    if(nifCertificado == nifCertificadoDigital) {
      sendSingleEvent(
        EmaExtraData(
          156,
          ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
            nifCertificado = nifCertificadoDigital,
            cookieWww12 = cookiesWww12,
            activeUser = activeUser,
            idServicioCita = 0
          )
        )
      )
    }else
    {
      sendSingleEvent(
        EmaExtraData(
          157,
          ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
            nifCertificado = nifCertificadoDigital,
            cookieWww12 = cookiesWww12,
            activeUser = activeUser,
            idServicioCita = 0
          )
        )
      )
    }
  }

  private fun flujoCentralizadoRegistradoActivadoPinWww6(userFromWallet: UserWithReferenceModel?, activeUser: UserModel, cookiesWww12: String)
  {
    val nifCertificado = userFromWallet?.nif ?: ""
    val nifCertificadoDigital = activeUser.nif
    if(nifCertificado == nifCertificadoDigital)
    {
      sendSingleEvent(
        EmaExtraData(
          158,
          ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
            nifCertificado = nifCertificadoDigital,
            cookieWww12 = cookiesWww12,
            activeUser = activeUser,
            idServicioCita = 0
          )
        )
      )
    } else
    {
      sendSingleEvent(
        EmaExtraData(
          159,
          ObtenerCookiesWww6OrIdsAdicionalesAccesoSmsModel(
            nifCertificado = nifCertificadoDigital,
            cookieWww12 = cookiesWww12,
            activeUser = activeUser,
            idServicioCita = 0
          )
        )
      )
    }
  }

  //endregion
}
