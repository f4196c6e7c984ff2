/*
 * Drives the personal notices screen: it loads the active user's notices from local storage into
 * PersonalNoticesState, fetches new ones from the server and syncs them, marks notices as read,
 * and deletes them both remotely and locally. Every remote action reads a device id and password
 * from the keychain, calls one use case and branches on the response status. "OK" updates local
 * data and usually reloads the list through loadData. "KO" with error code "3500" logs and asks
 * the view to restart the app, and other KO or unknown statuses go to the base class handlers.
 * Exceptions become numeric single events chosen by exception type and by operation, and
 * personalNoticesList in state changes only in onStartFirstTime and loadData.
 */
package es.selbezo.dgc.mobile.ui.notices

import android.content.Context
import android.content.Intent

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestAcuseReciboModel
import es.selbezo.dgc.domain.model.RequestEliminarAvisosModel
import es.selbezo.dgc.domain.model.RequestRecuperaAvisosModel
import es.selbezo.dgc.domain.usecase.AcuseReciboUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteNoticesFromDBUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.EliminarAvisosUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPersonalNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.RecuperaAvisosPersonalesUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.UpdateNoticesUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_CONFIGURATION_DEVICE_DIALOG
import es.selbezo.dgc.mobile.EVENT_SHOW_NOTICE_DELETED
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.EVENT_UPDATE_NUMBER_UNREAD_NOTICES
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.PersonalNoticeDetailState
import es.selbezo.dgc.mobile.state.PersonalNoticesSettingsState
import es.selbezo.dgc.mobile.state.PersonalNoticesState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * Only the use cases kept as private val are owned here; the rest go straight to
 * BaseToolbarsViewModel. getValueFromKeyChainUseCase, getPreferencesUseCase and
 * savePreferencesUseCase are plain parameters, so their uses inside methods below resolve to
 * members inherited from the base class.
 */
class PersonalNoticesViewModel(
	private val getPersonalNoticesUseCase: GetPersonalNoticesUseCase,
	private val eliminarAvisosUseCase: EliminarAvisosUseCase,
	getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
	private val deleteNoticesFromDBUseCase: DeleteNoticesFromDBUseCase,
	getPreferencesUseCase: GetPreferencesUseCase,
	private val recuperaAvisosPersonalesUseCase: RecuperaAvisosPersonalesUseCase,
	private val syncNoticesUseCase: SyncNoticesUseCase,
	deleteLocalDataUseCase: DeleteLocalDataUseCase,
	savePreferencesUseCase: SavePreferencesUseCase,
	private val acuseReciboUseCase: AcuseReciboUseCase,
	private val updateNoticesUseCase: UpdateNoticesUseCase,
	private val getTitularUseCase: GetTitularUseCase,
	deleteCookiesWww9UseCase: DeleteCookiesWww9UseCase,
	deleteCookiesWww6UseCase: DeleteCookiesWww6UseCase,
	deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
	deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
	inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
	applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
	saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
	inicioSesionDebilUseCase: InicioSesionDebilUseCase,
	saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
	readCookiesWww9UseCase: ReadCookiesWww9UseCase,
	readCookiesWww12UseCase: ReadCookiesWww12UseCase,
	selectorGuiadoUseCase: SelectorGuiadoUseCase,
	obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
	validarClaveMovilUseCase: ValidarClaveMovilUseCase,
	saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
	obtenerPinUseCase: ObtenerPinUseCase,
	validarPinUseCase: ValidarPinUseCase,
	getCertificadosUseCase: GetCertificadosUseCase,
	deleteCertificadoUseCase: DeleteCertificadoUseCase,
	autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
	validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
	borradoresRentaUseCase: BorradoresRentaUseCase,
	checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
	consultaExpedientesUseCase: ConsultaExpedientesUseCase,
	consultaPresentacionUseCase: ConsultaPresentacionUseCase,
	controlAccesoUseCase: ControlAccesoUseCase,
	deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
	descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
	estadoCivilUseCase: EstadoCivilUseCase,
	getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
	getUserByNifUseCase: GetUserByNifUseCase,
	presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
	readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
	readCookiesWww6UseCase: ReadCookiesWww6UseCase,
	tieneSesPrevioUseCase: TieneSesPrevioUseCase,
	validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
	readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
	getJwtUseCase: GetJwtUseCase
) : BaseToolbarsViewModel<PersonalNoticesState, HomeNavigator.Navigation>(
	deleteLocalDataUseCase, deleteCookiesWww9UseCase, deleteCookiesWww6UseCase, deleteCookiesWww12UseCase,
	deleteCookiesSgatIdUsrSedeUseCase, getPreferencesUseCase, savePreferencesUseCase, inicioSesionReferenciaUseCase,
	applyHashWithSHAUseCase, saveCookiesWww9UseCase, getValueFromKeyChainUseCase, inicioSesionDebilUseCase,
	saveCookiesWww12UseCase, readCookiesWww9UseCase, readCookiesWww12UseCase, selectorGuiadoUseCase, getTitularUseCase,
	obtenerClaveMovilUseCase, validarClaveMovilUseCase, saveCookiesWww6UseCase, obtenerPinUseCase, validarPinUseCase,
	getCertificadosUseCase, deleteCertificadoUseCase, autenticaDniNieContrasteUseCase, validarPinAdicionalesUseCase,
	borradoresRentaUseCase, checkRatificacionDomicilioUseCase, consultaExpedientesUseCase, consultaPresentacionUseCase,
	controlAccesoUseCase, deleteUserFromDbUseCase, descargaSubmenuDinamicoUseCase, estadoCivilUseCase,
	getBrowserLoggedUrlUseCase, getUserByNifUseCase, presentaDeclaracionRentaUseCase, readCookiesSgatIdUsrSedeUseCase,
	readCookiesWww6UseCase, tieneSesPrevioUseCase, validacionReferenciaServletUseCase, readCookiesAppMovilUseCase,
	getJwtUseCase) {

	override fun createInitialViewState() =
		PersonalNoticesState()

	// On first start, the stored notices are shown at once, and then a server fetch is started
	// without the progress indicator.
	override fun onStartFirstTime(statePreloaded: Boolean) {
		super.onStartFirstTime(statePreloaded)
		executeUseCase {
			// The active user's NIF from preferences selects whose stored notices are read.
			val preferences = getPreferencesUseCase.execute(Unit)
			val nifUsuario = preferences.preferencesActiveUserModel.activeUserNif
			val getPersonalNotices = getPersonalNoticesUseCase.execute(nifUsuario)
			// Unlike loadData, this leaves avisosConsultados unchanged.
			updateViewState {
				copy(personalNoticesList = getPersonalNotices)
			}
			// Sent after every load so the view can recount unread notices from the new list.
			sendSingleEvent(EmaExtraData(EVENT_UPDATE_NUMBER_UNREAD_NOTICES))
		}
		// Passing false means neither the success path nor the catch sends EVENT_HIDE_PROGRESS for
		// this fetch.
		onRefreshClicked(false)
	}

	// This screen configures nothing on the shared toolbars.
	override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {}

	// The list is re-read from local storage on every start, not only the first, before the base
	// class decides the return value.
	override fun onStart(inputState: EmaState<PersonalNoticesState>): Boolean {
		loadData()
		return super.onStart(inputState)
	}

	// The detail screen receives the notice together with the language it should be shown in.
	fun navigateToPersonalNoticeDetail(notice: NoticeModel, idioma: String) {
		navigate(HomeNavigator.Navigation.PersonalNoticesToPersonalNoticeDetail(
			PersonalNoticeDetailState(
				notice,
				idioma)))
	}

	// Reads only local storage. The server fetch and the deletions call it after they change the
	// stored notices, so the list in state follows the database.
	fun loadData() {
		executeUseCase {
			val preferences = getPreferencesUseCase.execute(Unit)
			val nifUsuario = preferences.preferencesActiveUserModel.activeUserNif
			val getPersonalNotices = getPersonalNoticesUseCase.execute(nifUsuario)
			updateViewState {
				// avisosConsultados is set true on every completed load.
				copy(personalNoticesList = getPersonalNotices, avisosConsultados = true)
			}
			sendSingleEvent(EmaExtraData(EVENT_UPDATE_NUMBER_UNREAD_NOTICES))
		}
	}

	// avisosSinLeer are the notices to update locally, and idAvisosSinLeer is the id string sent
	// to the server. The caller keeps the two consistent, since nothing here checks that they
	// match.
	fun markAllAsRead(avisosSinLeer: List<NoticeModel>,
	                  idAvisosSinLeer: String) {
		executeUseCase {
			try {
				// MARCAMOS COMO LEIDOS LOS AVISOS ANTERIORES, AHORA LEÍDOS
				val pIdDevice = getValueFromKeyChainUseCase.execute("id_device_key")
				val pPassDevice = getValueFromKeyChainUseCase.execute("pasword_device_key")
				val requestAcuseReciboModel =
					RequestAcuseReciboModel(idAvisosSinLeer,
					                        "P", "L",
					                        pIdDevice, pPassDevice)
				val response = acuseReciboUseCase.execute(requestAcuseReciboModel)
				when (response.status) {
					"OK" -> {
						// The read flag is set on the passed objects themselves before they are
						// persisted, so the caller's list shows them as read even if the local
						// update then returns "KO".
						avisosSinLeer.forEach { notice -> notice.read = 1 }
						// Local storage is updated only after the server has acknowledged the read
						// receipt.
						val resultUpdate = updateNoticesUseCase.execute(avisosSinLeer)
						// A result other than "KO" or "OK" is ignored without logging or event.
						when (resultUpdate) {
							"KO" ->
								LogManager()
									.log(PersonalNoticesViewModel::class.java.name,
									     "30214",
									     true,
									     LoggerUtils.LogLevel.ERROR)
							"OK" -> sendSingleEvent(EmaExtraData(EVENT_UPDATE_NUMBER_UNREAD_NOTICES))
						}
					}
					"KO" ->
						if (response.codigo_error == "3500") {
							LogManager()
								.log(PersonalNoticesViewModel::class.java.name,
								     "${response.codigo_error}: ${response.mensaje}",
								     response.crashlytics == "S",
								     LoggerUtils.LogLevel.ERROR)
							// The server message travels with the restart event so the view can
							// show it.
							sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP,
							                             response.mensaje))
						} else {
							// Any other KO code is left to the base class handler.
							manageStandardKoResponse(response,
							                         PersonalNoticesViewModel::class.java.name)
						}
					else ->
						manageUnknownResponse(response,
						                      PersonalNoticesViewModel::class.java.name)
				}
			} catch (e: Exception) {
				// Codes in the 222xx range belong to marking as read. For example, a
				// TimeoutException sends 22201, and any exception not listed sends 22204.
				when {
					(e is NoInternetException) ->
						sendSingleEvent(EmaExtraData(22202))
					(e is TimeoutException) ->
						sendSingleEvent(EmaExtraData(22201))
					(e is HostException) ->
						sendSingleEvent(EmaExtraData(22203))
					else ->
						sendSingleEvent(EmaExtraData(22204))
				}
			}
		}
	}

	// Deletes a batch. idsAvisos is sent to the server while generalNoticesList is removed
	// locally, so both should describe the same notices.
	fun eliminarAvisos(
		generalNoticesList: List<NoticeModel>,
		idsAvisos: String) {
		executeUseCase {
			try {
				// Progress is shown before the keychain reads and the request, so it also covers
				// them.
				sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
				val requestEliminarAvisosModel = RequestEliminarAvisosModel("S",
				                                                            getValueFromKeyChainUseCase.execute(
					                                                            "id_device_key"),
				                                                            getValueFromKeyChainUseCase.execute(
					                                                            "pasword_device_key"),
				                                                            "P",
				                                                            idsAvisos)
				val response = eliminarAvisosUseCase.execute(requestEliminarAvisosModel)
				// Progress is hidden as soon as the server answers, before the status is checked
				// or local data is touched.
				sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
				when {
					// A null response throws here, lands in the catch and ends as code 22304.
					response!!.status == "OK" -> {
						// The local delete runs only after the server accepted the deletion. A
						// local "KO" is logged as 30207 and does not stop the confirmation event.
						val resultDelete = deleteNoticesFromDBUseCase.execute(generalNoticesList)
						when (resultDelete) {
							"KO" ->
								LogManager()
									.log(PersonalNoticesViewModel::class.java.name,
									     "30207",
									     true,
									     LoggerUtils.LogLevel.ERROR)
						}
						// The boolean tells the view whether more than one notice went. With one
						// notice it sends false, with three it sends true, and an empty list also
						// sends true.
						if (generalNoticesList.size == 1) {
							sendSingleEvent(EmaExtraData(EVENT_SHOW_NOTICE_DELETED,
							                             false))
						} else {
							sendSingleEvent(EmaExtraData(EVENT_SHOW_NOTICE_DELETED,
							                             true))
						}
						// Reloading from local storage removes the deleted notices from the state
						// list.
						loadData()
					}
					// KO handling is the same as in markAllAsRead.
					response.status == "KO" -> {
						if (response.codigo_error == "3500") {
							LogManager()
								.log(PersonalNoticesViewModel::class.java.name,
								     "${response.codigo_error}: ${response.mensaje}",
								     response.crashlytics == "S",
								     LoggerUtils.LogLevel.ERROR)
							sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP,
							                             response.mensaje))
						} else {
							manageStandardKoResponse(response,
							                         PersonalNoticesViewModel::class.java.name)
						}
					}
					else ->
						manageUnknownResponse(response,
						                      PersonalNoticesViewModel::class.java.name)
				}
			} catch (e: Exception) {

				// Progress is hidden here as well, because the exception may come before the hide
				// that follows the server call.
				sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
				when (e) {
					is NoInternetException -> {
						sendSingleEvent(EmaExtraData(22302))
					}

					is TimeoutException -> {
						sendSingleEvent(EmaExtraData(22301))
					}

					is HostException -> {
						sendSingleEvent(EmaExtraData(22303))
					}

					else -> {
						sendSingleEvent(EmaExtraData(22304))

					}
				}
			}
		}
	}

	// When `mostrarProgreso` is true, event 3 is sent after a completed response, and also by the
	// catch.
	fun onRefreshClicked(mostrarProgreso: Boolean) {
		executeUseCase {
			try {
				// With no titular, the NIF and reference hash fall back to empty strings instead
				// of failing.
				val titular = getTitularUseCase.execute(Unit)
				val requestRecuperaAvisosModel = RequestRecuperaAvisosModel(
					getValueFromKeyChainUseCase.execute("id_device_key"),
					getValueFromKeyChainUseCase.execute("pasword_device_key"),
					titular?.nif ?: "",
					titular?.hashReferencia ?: ""
				)
				val response = recuperaAvisosPersonalesUseCase.execute(requestRecuperaAvisosModel)
				// A null response throws here and is reported as code 25004 by the catch.
				when (response!!.status) {
					"OK" -> {
						// An OK response is assumed to carry a body. A missing one throws and ends
						// as 25004.
						val respuesta = response.respuesta!!
						// When the server returns no notices, nothing is synced and loadData is
						// not called, so the list in state stays as it was.
						if (!respuesta.avisos.isNullOrEmpty()) {
							// The fetched notices are synced into local storage, and loadData then
							// reads them back. A sync result other than "OK" sends
							// EVENT_GENERIC_ERROR with 30215 and skips the reload.
							val syncResponse = syncNoticesUseCase.execute(respuesta.avisos)
							when (syncResponse) {
								"OK" -> loadData()
								else -> sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR,
								                                     30215))
							}
						}
					}
					"KO" ->
						if (response.codigo_error == "3500") {
							LogManager()
								.log(PersonalNoticesViewModel::class.java.name,
								     "${response.codigo_error}: ${response.mensaje}",
								     response.crashlytics == "S",
								     LoggerUtils.LogLevel.ERROR)
							sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP,
							                             response.mensaje))
						} else {
							manageStandardKoResponse(response,
							                         PersonalNoticesViewModel::class.java.name)
						}
					else ->
						manageUnknownResponse(response,
						                      PersonalNoticesViewModel::class.java.name)
				}
				if (mostrarProgreso) {
					sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
				}
			} catch (e: Exception) {
				// Codes in the 250xx range belong to the server fetch and follow the same order as
				// the other catches: 25002 no internet, 25001 timeout, 25003 host, and 25004 for
				// any other exception.
				if (mostrarProgreso) {
					sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
				}
				when {
					(e is NoInternetException) ->
						sendSingleEvent(EmaExtraData(25002))
					(e is TimeoutException) ->
						sendSingleEvent(EmaExtraData(25001))
					(e is HostException) ->
						sendSingleEvent(EmaExtraData(25003))
					else ->
						sendSingleEvent(EmaExtraData(25004))
				}
			}
		}
	}

	// Single-notice version of eliminarAvisos: the notice's own id is sent, and the same notice is
	// removed locally.
	fun onSwipeToDelete(notice: NoticeModel) {
		executeUseCase {
			try {
				sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
				val requestEliminarAvisosModelDelete = RequestEliminarAvisosModel("S",
				                                                                  getValueFromKeyChainUseCase.execute(
					                                                                  "id_device_key"),
				                                                                  getValueFromKeyChainUseCase.execute(
					                                                                  "pasword_device_key"),
				                                                                  "P",
				                                                                  notice.id_notice)

				val responseDelete = eliminarAvisosUseCase.execute(requestEliminarAvisosModelDelete)
				when {
					responseDelete!!.status == "OK" -> {
						// The local delete gets a one-element list, so it shares the same use case
						// as the batch path.
						val resultDelete = deleteNoticesFromDBUseCase.execute(listOf(notice))
						when (resultDelete) {
							"KO" ->
								LogManager()
									.log(PersonalNoticesViewModel::class.java.name,
									     "30207",
									     true,
									     LoggerUtils.LogLevel.ERROR)
						}
						// Unlike eliminarAvisos, the event carries no boolean here.
						sendSingleEvent(EmaExtraData(EVENT_SHOW_NOTICE_DELETED))
						loadData()
					}
					responseDelete.status == "KO" -> {
						if (responseDelete.codigo_error == "3500") {
							LogManager()
								.log(PersonalNoticesViewModel::class.java.name,
								     "${responseDelete.codigo_error}: ${responseDelete.mensaje}",
								     responseDelete.crashlytics == "S",
								     LoggerUtils.LogLevel.ERROR)
							sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP,
							                             responseDelete.mensaje))
						} else {
							manageStandardKoResponse(responseDelete,
							                         PersonalNoticesViewModel::class.java.name)
						}
					}
					else ->
						manageUnknownResponse(responseDelete,
						                      PersonalNoticesViewModel::class.java.name)
				}
				// Progress is hidden only after every branch has run, including the local delete
				// and the reload request.
				sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
			} catch (e: Exception) {
				// The exception codes are shared with eliminarAvisos, so the view cannot tell
				// which delete path failed.
				sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
				when (e) {
					is NoInternetException -> {
						sendSingleEvent(EmaExtraData(22302))
					}

					is TimeoutException -> {
						sendSingleEvent(EmaExtraData(22301))
					}

					is HostException -> {
						sendSingleEvent(EmaExtraData(22303))
					}

					else -> {
						sendSingleEvent(EmaExtraData(22304))

					}
				}
			}
		}
	}

	// Only textToSearch changes; the notice list itself is not filtered here.
	fun updateStateData(textToSearch: String) {
		updateViewState(false) {
			copy(textToSearch = textToSearch)
		}
	}

	fun goToPersonalNoticesSettings() {

		executeUseCase {
			// Recupero el estado de configuracion del usuario
			val preferences = getPreferencesUseCase.execute(Unit)
			// The language is read here so the settings screen opens with it.
			val idiomaApp = preferences.preferencesSystemModel.idiomaApp
			val helpPersonalNoticesDeviceConfigurationDontShow =
				preferences.preferencesSystemModel.helpDeviceConfigurationDontShow
			// Comprobamos si el usuario quiere no verlo mas
			if (helpPersonalNoticesDeviceConfigurationDontShow) {
				// If the user has chosen not to see the device-configuration help, the help dialog
				// is skipped.
				navigate(HomeNavigator.Navigation.PersonalNoticesToPersonalNoticesSettings(
					PersonalNoticesSettingsState(
						idiomaApp = idiomaApp)))
			} else {
				// Otherwise the dialog is shown. Its accept action reaches onAcceptClicked, and
				// its switch reaches onSwitchHelpNotShowClicked.
				sendSingleEvent(EmaExtraData(EVENT_SHOW_CONFIGURATION_DEVICE_DIALOG))
			}
		}
	}

	fun onSwitchHelpNotShowClicked(isChecked: Boolean) {
		executeUseCase {
			// The update is passed as a function of the current preferences, so only this one flag
			// inside preferencesSystemModel changes and every other stored preference is kept.
			savePreferencesUseCase
				.execute {
					it.copy(preferencesSystemModel = it.preferencesSystemModel.copy(
						helpDeviceConfigurationDontShow = isChecked))
				}
		}
	}

	// Runs at once on the caller's thread, not inside executeUseCase, because it only builds and
	// starts an Intent.
	fun onOpenSettingsClicked(pContext: Context) {
		val intent = Intent()
		// This action opens the system notification settings for one app, and the extras below say
		// which one.
		intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
		// The package is put under both this key and Settings.EXTRA_APP_PACKAGE, whose value is
		// the string set two lines below.
		intent.putExtra("app_package", pContext.packageName)
		intent.putExtra("app_uid", pContext.applicationInfo.uid)
		intent.putExtra("android.provider.extra.APP_PACKAGE", pContext.packageName)
		// Starting an activity from a Context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK.
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
		pContext.startActivity(intent)
	}

	fun onAcceptClicked() {
		// The state carries the app language, as goToPersonalNoticesSettings passes it.
		executeUseCase {
		// Preferences are read again at click time, so a change made while the dialog was open is
		// picked up.
		navigate(HomeNavigator.Navigation.PersonalNoticesToPersonalNoticesSettings(
			PersonalNoticesSettingsState(idiomaApp = getPreferencesUseCase.execute(Unit).preferencesSystemModel.idiomaApp)))
		}
	}
}
