package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestVerificaEstadoWalletModel
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.VerificaEstadoWalletUseCase
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.wallet.CheckStateWalletViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Checks the wallet state for the current titular and turns each server answer into a view state
 * or single events.
 */
class UserWalletViewModel(
	private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
	private val getPreferencesUseCase: GetPreferencesUseCase,
	private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
	private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
	private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
	private val deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
	private val savePreferencesUseCase: SavePreferencesUseCase,
	private val getTitularUseCase: GetTitularUseCase,
	private val verificaEstadoWalletUseCase: VerificaEstadoWalletUseCase
) : AppViewModel<UserWalletState, HomeNavigator.Navigation>() {

	/**
	 * Obtencion estado de la Wallet
	 */
	fun getWalletState() {
		executeUseCase {
			try {
				val idDeviceKey = getValueFromKeyChainUseCase.execute("id_device_key")
				val passwordDeviceKey = getValueFromKeyChainUseCase.execute("pasword_device_key")

				val user = getTitularUseCase.execute(Unit)
				// When there is no titular, no state change and no event is sent at all.
				user?.let {

					val response = verificaEstadoWalletUseCase.execute(
						RequestVerificaEstadoWalletModel(
							idDeviceKey,
							passwordDeviceKey,
							user.nif,
							user.hashReferencia
						)
					)!!

					// status "OK" is tested first, so any codigo_error on a successful response is
					// ignored.
					when {
						response.status == "OK" -> {
							updateViewState(changeStateFunction = WalletStateOkUpdate)
						}
						response.codigo_error == "1025" || response.codigo_error == "1026" || response.codigo_error == "1027" -> {
							sendSingleEvent(EmaExtraData(57, user))
						}
						response.codigo_error == "195" -> {
							updateViewState(changeStateFunction = WalletStateCleanUpdate)
							// Preferences are read before the cookie clean-up and saved after it,
							// even when the clean-up failed.
							val preferencesModel = getPreferencesUseCase.execute(Unit)
							// Each cookie clean-up only runs if the previous one did not fail
							val cleanOk = deleteCookiesWww9.execute(Unit) != "KO"
									&& deleteCookiesWww6.execute(Unit) != "KO"
									&& deleteCookiesWww12.execute(Unit) != "KO"
									&& deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) != "KO"
							if (!cleanOk) {
								// Sent before events 6 and 5, so the failure is reported ahead of
								// the follow-up events.
								sendSingleEvent(EmaExtraData(60307))
							}
							savePreferencesUseCase.execute(WalletPreferencesUpdate(preferencesModel))
							sendSingleEvent(EmaExtraData(6))
							sendSingleEvent(EmaExtraData(5, user))
						}
						response.codigo_error == "196" -> {
							manageStandardKoResponse(response, UserWalletViewModel::class.java.name)
						}
						response.codigo_error == "3500" -> {
							LogManager().log(CheckStateWalletViewModel::class.java.name, "${response.codigo_error}: ${response.mensaje}", response.crashlytics == "S", LoggerUtils.LogLevel.ERROR )
							sendSingleEvent(EmaExtraData(76, response.mensaje))
						}
						else -> {
							LogManager().log(CheckStateWalletViewModel::class.java.name, "${response.codigo_error}: ${response.mensaje}", response.crashlytics == "S", LoggerUtils.LogLevel.ERROR )
							// Only messages flagged visible "S" carry mensaje to the user;
							// crashlytics "S" picks event 12 over 86.
							if (response.visible == "S") {
								if (response.crashlytics == "S") {
									sendSingleEvent(EmaExtraData(12, response.mensaje))
								} else {
									sendSingleEvent(EmaExtraData(86, response.mensaje))
								}
							} else {
								// A codigo_error that is not numeric makes parseInt throw, which
								// the catch below turns into event 3 followed by 23304.
								sendSingleEvent(EmaExtraData(Integer.parseInt(response.codigo_error), response.codigo_error))
							}
						}
					}
				}
			} catch (e: Exception) {
				// Event 3 always comes first, then exactly one event for the exception type.
				sendSingleEvent(EmaExtraData(3))
				when (e) {
					is NoInternetException -> {
						sendSingleEvent(EmaExtraData(23302, e.message))
					}
					is TimeoutException -> {
						sendSingleEvent(EmaExtraData(23301, e.message))
					}
					is HostException -> {
						sendSingleEvent(EmaExtraData(23303, e.message))
					}
					else -> {
						sendSingleEvent(EmaExtraData(23304, e.message))
					}
				}
			}
		}

	}

}
