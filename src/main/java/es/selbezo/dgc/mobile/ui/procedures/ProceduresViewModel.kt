/*
 * Drives the procedures screen. It builds an empty ProceduresState, shows the toolbar, and turns
 * menu clicks, help clicks, deep links and stored pending element ids into either openings through
 * the base class's flujoCentralizadoApertura or navigation through HomeNavigator. Almost every use
 * case is handed straight to AppViewModel. The user list, civil status and menu content use cases
 * are also kept here. Menu lookups read the content menu, search its first two top-level parts
 * recursively by element id, and open a match with isProcedures true for the first part and false
 * for the second. Work runs inside executeUseCase, and progress and errors reach the view as
 * single events.
 */
package es.selbezo.dgc.mobile.ui.procedures

import android.app.Application
import android.content.Context

import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.AppMovilModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestEstadoCivil
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetContentMenuUseCase
import es.selbezo.dgc.domain.usecase.GetDatosCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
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
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.state.ProceduresState
import es.selbezo.dgc.mobile.state.TramitacionBorradorState
import es.selbezo.dgc.mobile.state.TramitacionBorradorV2State
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Receives every dependency through the constructor and forwards all but getContentMenuUseCase to
 * AppViewModel. The super call passes them positionally, so any change to AppViewModel's parameter
 * order must be mirrored here.
 */
class ProceduresViewModel(
	getPreferencesUseCase: GetPreferencesUseCase,
	getUserByNifUseCase: GetUserByNifUseCase,
	checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
	getUsersFromDbUseCase: GetUsersFromDbUseCase,
	estadoCivilUseCase: EstadoCivilUseCase,
	getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
	controlAccesoUseCase: ControlAccesoUseCase,
	readCookiesWww9UseCase: ReadCookiesWww9UseCase,
	deleteLocalDataUseCase: DeleteLocalDataUseCase,
	preferencesManager: PreferencesManager,
	configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
	application: Application,
	savePreferencesUseCase: SavePreferencesUseCase,
	getTitularUseCase: GetTitularUseCase,
	readCookiesWww6UseCase: ReadCookiesWww6UseCase,
	readCookiesWww12UseCase: ReadCookiesWww12UseCase,
	getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
	applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
	selectorGuiadoUseCase: SelectorGuiadoUseCase,
	obtenerPinUseCase: ObtenerPinUseCase,
	validarPinUseCase: ValidarPinUseCase,
	autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
	saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
	saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
	inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
	inicioSesionDebilUseCase: InicioSesionDebilUseCase,
	deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
	deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
	validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
	presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
	saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
	consultaBorradorUseCase: ConsultaBorradorUseCase,
	consultaExpedientesUseCase: ConsultaExpedientesUseCase,
	deleteWalletUseCase: DeleteWalletUseCase,
	bajaUsuarioUserCase: BajaUsuarioUseCase,
	consultaPresentacionUseCase: ConsultaPresentacionUseCase,
	tieneSesPrevioUseCase: TieneSesPrevioUseCase,
	borradoresRentaUseCase: BorradoresRentaUseCase,
	deleteCookiesWww9: DeleteCookiesWww9UseCase,
	deleteCookiesWww6: DeleteCookiesWww6UseCase,
	deleteCookiesWww12: DeleteCookiesWww12UseCase,
	deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
	getContentMenuUseCase: GetContentMenuUseCase,
	descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
	getCertificadosUseCase: GetCertificadosUseCase,
	getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
	saveDatosCertificadoUseCase: SaveCertificadoUseCase,
	deleteCertificadoUseCase: DeleteCertificadoUseCase,
	checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
	downloadPDFUseCase: DownloadPDFUseCase,
	downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
	validarClaveMovilUseCase: ValidarClaveMovilUseCase,
	obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
	readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
	validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
	readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
	getJwtUseCase: GetJwtUseCase
) : AppViewModel<ProceduresState, HomeNavigator.Navigation>(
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
	getJwtUseCase,
) {


	// Constructor parameters are not visible inside member functions, so these three are copied
	// into fields. fromWelcome, simulateClickOnMenuItem and goToCotejoDeDocumentosFromDeepLink
	// read them here.
	private val getUsersFromDbUseCase: GetUsersFromDbUseCase
	private val estadoCivilUseCase: EstadoCivilUseCase
	// The only dependency kept solely by this class, since it is not passed to the base class.
	private val getContentMenuUseCase: GetContentMenuUseCase

	/**
	 * Bloque de código que se ejecutará cada vez que se cree una instancia de esta clase.
	 */
	init {
		// Each field has no initializer, so Kotlin requires it to be assigned exactly once here;
		// dropping an assignment is a compile error.
		this.getUsersFromDbUseCase = getUsersFromDbUseCase
		this.estadoCivilUseCase = estadoCivilUseCase
		this.getContentMenuUseCase = getContentMenuUseCase
	}


	/**
	 * Crea el estado inicial de Procedimientos.
	 *
	 * @return [ProceduresState]
	 */
	override fun createInitialViewState(): ProceduresState {
		// Starts from ProceduresState's defaults; fromWelcome and simulateClickOnMenuItem later
		// replace fields through updateViewState copies.
		return ProceduresState()
	}

	/**
	 * Establece la barra superior de la interfaz de la pantalla
	 * @param mainActivityVm [MainActivityViewModel] Con acceso al viewModel de la actividad principal.
	 */
	override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
		// Passes true so the activity toolbar is shown whenever this screen configures its
		// toolbars.
		mainActivityVm.onActionShowToolbar(true)
	}

	/**
	 * Procesa un clic en un elemento.
	 *
	 * @param element  [ElementModel] El elemento seleccionado.
	 * @param context [Context] contexto para llamar a los usecases que lo necesiten
	 * @param idioma [String] idioma seleccionado en el menú
	 */
	fun onItemClicked(
		element: ElementModel,
		context: Context,
		idioma: String,
		isProcedures: Boolean
	) {
		// Delegates entirely to the base class with the origin tag "procedures". The lookups below
		// pass isProcedures as true for elements from the first menu part and false for the
		// second.
		super.flujoCentralizadoApertura(element, "procedures", context, isProcedures, idioma)
	}

	/**
	 * Procesa un clic en el botón de ayuda.
	 *
	 * @param context [Context] contexto para llamar a los usecases que lo necesiten
	 * @param url [String] url de ayuda
	 */
	fun onHelpClicked(
		context: Context,
		url: String,
		titulo: String,
		isProcedures: Boolean
	) {
		// Opens the help url inside executeUseCase through the base class's
		// abrirElementoDesdeNativo, with the same "procedures" origin as item clicks, the given
		// title and an empty last argument.
		executeUseCase {
			abrirElementoDesdeNativo(
				url,
				context,
				"C",
				"procedures",
				titulo,
				isProcedures,
				""
			)
		}
	}

	/**
	 * Gestiona si la tramitación será inicial o va con datos de usuario ya cargados
	 * */
	fun fromWelcome(idioma: String) {
		// The fromWelcome flag is cleared before the database query starts, so this runs once.
		updateViewState(false) { copy(fromWelcome = false) }
		// Only the number of stored users matters here, not their contents.
		executeUseCase {
			when (getUsersFromDbUseCase.execute(Unit).size) {
				// With no stored users, the flow goes to user identification and tells it there is
				// no holder yet. Any count of one or more goes to the wallet instead, with only
				// the language set.
				0 -> {
					val identifyUserState = IdentifyUserState(idiomaApp = idioma, tenemosTitular = false)
					navigate(HomeNavigator.Navigation.GlobalToIdentifyUser(identifyUserState))
				}
				else -> {
					val userWalletState = UserWalletState(idioma = idioma)
					navigate(HomeNavigator.Navigation.GlobalToUserWallet(userWalletState))
				}
			}
		}
	}

	/**
	 * Simula el clic en un elemento del menú a partir de su id.
	 * Si se trata de una tramitación se efectua la operación para ir a la tramitación.
	 *
	 * @param idElement [String] id Identificador que va a buscar dentro del menú
	 * @param context [Context] contexto para llamar a los usecases que lo necesiten
	 * @param activity [MainActivity] activity a la que se aplicará set fragment
	 * @param idioma [String] idioma seleccionado en el menú
	 */
	fun simulateClickOnMenuItem(
		idElement: String,
		context: Context,
		activity: MainActivity,
		idioma: String
	) {
		// Handles ids that the app stored for later opening. One prefix starts a tax filing flow;
		// anything else is looked up in the menu and opened as if clicked.
		executeUseCase {
			// The stored pending element id is cleared before any branch runs, so it is reset even
			// when the id is malformed or matches no menu element.
			updateViewState(false) { copy(pendingToExecuteIrPaginaNativa = "") }
			// Ids of the form GO_TO_TRAMITACION:descriptor:nifConyuge:tipo start a filing flow;
			// every other id is treated as a menu element id.
			if (idElement.startsWith("GO_TO_TRAMITACION")) {
				val splitList = idElement.split(":")
				// Exactly four colon-separated parts are required. For example,
				// "GO_TO_TRAMITACION:d:n:PRESENTA_V2" gives descriptor d, spouse NIF n and type
				// PRESENTA_V2. Three or five parts fall through and nothing happens.
				if (splitList.size == 4) {
					val descriptor = splitList[1]
					val nifConyuge = splitList[2]
					val tipoTramitacion = splitList[3]

					val preferencesModel = getPreferencesUseCase.execute(Unit)

					// The active user is looked up by the NIF stored in preferences. The result
					// may be null: the V2 branch passes it on as is, while the other branch then
					// does nothing.
					val userModel = getUserByNifUseCase.execute(
						preferencesModel.preferencesActiveUserModel.activeUserNif
					)
					// PRESENTA_V2 skips the civil status check and navigates at once, with a fresh
					// DeclarationModel, the spouse's stored www6 cookies, the descriptor and a
					// true last flag. Any other type goes through the civil status request below.
					if (tipoTramitacion.equals("PRESENTA_V2")) {
						val declarationModel = DeclarationModel()
						val idiomaApp : String = preferencesModel.preferencesSystemModel.idiomaApp
						val cookiesWww6 : String = preferencesModel.preferencesActiveUserModel.cookiesWww6Conyuge
						val tramitacionBorradorV2State = TramitacionBorradorV2State(
							userModel,
							"1",
							declarationModel,
							nifConyuge,
							idiomaApp,
							descriptor,
							cookiesWww6,
							true
						)
						navigate(HomeNavigator.Navigation.ProceduresToTramitacionBorradorV2(
							tramitacionBorradorV2State))
					} else {
						// Any exception thrown in this branch, such as a failed cast of a keychain
						// value or a null response, hides the progress and sends event 24104
						// carrying the exception message.
						try {
							// When no user is found, the whole block is skipped, so neither
							// progress nor error events are sent.
							userModel?.let { user ->
								sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

								// Requests the civil status for the spouse NIF taken from the id,
								// using the two device values read from the keychain and the
								// active user.
								val respuestaEstadoCivil: ResponseServiceModel = estadoCivilUseCase.execute(
									RequestEstadoCivil(
										nifConyuge,
										getValueFromKeyChainUseCase.execute("id_device_key") as String,
										getValueFromKeyChainUseCase.execute("pasword_device_key") as String,
										user
									)
								)!!
								// Success needs both status "OK" and a non-null body. The NIF to
								// show comes from the response, while the NIF from the id is also
								// passed into the state.
								if (respuestaEstadoCivil.status == "OK" && respuestaEstadoCivil.respuesta != null) {
									val nifConyugeMostrar: String =
										respuestaEstadoCivil.respuesta!!.nifConyuge.orEmpty()
									// An OK response whose spouse NIF is null or empty is reported
									// as a generic error instead of navigating.
									if (nifConyugeMostrar.isNotEmpty()) {
										val declarationModel = DeclarationModel()
										val idiomaApp : String = preferencesModel.preferencesSystemModel.idiomaApp
										val tramitacionBorradorState =
											TramitacionBorradorState(
												user,
												"1",
												declarationModel,
												nifConyugeMostrar,
												nifConyuge,
												idiomaApp
											)
										navigate(HomeNavigator.Navigation.ProceduresToTramitacionBorrador(tramitacionBorradorState))
									} else {
										sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR))
									}
								} else when {
									respuestaEstadoCivil.status == "KO" -> {
										manageStandardKoResponse(
											respuestaEstadoCivil,
											ProceduresViewModel::class.java.name
										)
									}
									else -> manageStandardKoResponse(
										respuestaEstadoCivil,
										ProceduresViewModel::class.java.name
									)
								}
								// Reached after navigation, the generic error or the KO handling,
								// so the progress shown above is hidden on every path that does
								// not throw.
								sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
							}
						} catch (e: Exception) {
							sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
							sendSingleEvent(EmaExtraData(24104, e.message))
						}
					}
				}
			} else {
				// For plain ids the menu content is fetched, and only its first two top-level
				// parts are searched. With fewer than two parts nothing happens.
				val appMovilModel: AppMovilModel =
					getContentMenuUseCase.execute(Unit) as AppMovilModel
				if (appMovilModel.elementos.size > 1) {
					val successfulElementFromFirstMenuPart: ElementModel? =
						getElementFromId(
							appMovilModel.elementos[0].elementos!!,
							idElement
						)
					// Both parts are searched even when the first one already matched.
					val successfulElementFromSecondMenuPart: ElementModel? =
						getElementFromId(
							appMovilModel.elementos[1].elementos!!,
							idElement
						)
					// The first part wins when the id appears in both. An id found in neither is
					// ignored, though the pending id was already cleared above.
					when {
						successfulElementFromFirstMenuPart != null -> {
							// The procedures section is made current in the activity before the
							// element opens, matching isProcedures true.
							activity.setFragmentActual(R.id.iProcedures)
							onItemClicked(
								successfulElementFromFirstMenuPart,
								context, idioma, true
							)
						}
						successfulElementFromSecondMenuPart != null -> {
							// Second-part matches open under the information section with
							// isProcedures false.
							activity.setFragmentActual(R.id.iInformation)
							onItemClicked(
								successfulElementFromSecondMenuPart,
								context, idioma, false
							)
						}
					}
				}
			}
		}
	}

	/**
	 * get elementModel from id in mainMenu
	 * @param elements [List] element list of component
	 * @param idElemento [String] id searched in the component
	 * @return elementModel [ElementModel] result element or null
	 **/
	private fun getElementFromId(
		elements: List<ElementModel>,
		idElemento: String
	): ElementModel? {
		// Searches depth-first in list order. An element whose id_elemento equals the id is
		// returned. Otherwise the element's own getElementFromId is asked, and a non-null result
		// is returned. The first match stops the scan.
		for (e in elements.listIterator()) {
			if (e.id_elemento.equals(idElemento)) {
				return e
			} else {
				e.getElementFromId(idElemento)?.let {
					return e.getElementFromId(idElemento)
				}
			}
		}
		// Reached for an empty list, or when neither an element nor any nested lookup matches.
		return null
	}

	/**
	 * lanza el cotejo de documentos desde deepLink
	 * @param context [Context] contexto necesario para lanzar elementos desde fuera de una vista
	 * @param idioma [String] idioma seleccionado en el menú
	 * @param accion [String] accion adicional a llevar por el elemento
	 **/
	fun goToCotejoDeDocumentosFromDeepLink(context: Context, idioma: String, accion: String) {
		// Fixed menu element id that this deep link always opens; it is searched exactly like any
		// other id.
		val id: String = "20190709135700000000"
		executeUseCase {
			val appMovilModel: AppMovilModel = getContentMenuUseCase.execute(Unit) as AppMovilModel
			// As in simulateClickOnMenuItem, fewer than two top-level parts or no match means
			// nothing opens. Unlike there, no fragment is made current before opening.
			if (appMovilModel.elementos.size > 1) {
				val successfulElementFromFirstMenuPart: ElementModel? =
					getElementFromId(appMovilModel.elementos[0].elementos!!, id)
				val successfulElementFromSecondMenuPart: ElementModel? =
					getElementFromId(appMovilModel.elementos[1].elementos!!, id)

				when {
					successfulElementFromFirstMenuPart != null -> {
						// An empty accion opens the found element unchanged.
						if (accion.isEmpty()) {
							onItemClicked(successfulElementFromFirstMenuPart, context, idioma, true)
						} else {
							// Otherwise a copy is built that takes every field from the found
							// element except accion, which gets the extra text appended. For
							// example, accion "x" with extra "?y" becomes "x?y". The constructor
							// arguments are positional, so their order must follow ElementModel's
							// parameters.
							val elemento = ElementModel(
								successfulElementFromFirstMenuPart.titulo,
								successfulElementFromFirstMenuPart.subtitulo,
								successfulElementFromFirstMenuPart.id_imagen,
								successfulElementFromFirstMenuPart.tipo_elemento,
								successfulElementFromFirstMenuPart.android,
								successfulElementFromFirstMenuPart.ios,
								successfulElementFromFirstMenuPart.version_min_android,
								successfulElementFromFirstMenuPart.version_max_android,
								successfulElementFromFirstMenuPart.accion + accion,
								successfulElementFromFirstMenuPart.accion1,
								successfulElementFromFirstMenuPart.accion6,
								successfulElementFromFirstMenuPart.accion9,
								successfulElementFromFirstMenuPart.accion12,
								successfulElementFromFirstMenuPart.elementos,
								successfulElementFromFirstMenuPart.habilitadoRef,
								successfulElementFromFirstMenuPart.ejercicio,
								successfulElementFromFirstMenuPart.ratificacion_domicilio,
								successfulElementFromFirstMenuPart.id_elemento,
								successfulElementFromFirstMenuPart.codigoServicio,
								successfulElementFromFirstMenuPart.habilitadoClave,
								successfulElementFromFirstMenuPart.habilitadoCertificado,
								successfulElementFromFirstMenuPart.habilitadoW12,
								successfulElementFromFirstMenuPart.urlAyuda,
								successfulElementFromFirstMenuPart.destacar,
								successfulElementFromFirstMenuPart.habilitadoAuth,
								successfulElementFromFirstMenuPart.habRepre
							)
							// Opened as a procedure, since the element came from the first menu
							// part.
							onItemClicked(elemento, context, idioma, true)
						}
					}
					// Only checked when the first part had no match; the same empty-or-append
					// handling applies.
					successfulElementFromSecondMenuPart != null -> {
						if (accion.isEmpty()) {
							onItemClicked(successfulElementFromSecondMenuPart, context, idioma, false)
						} else {
							// Same field-by-field copy as above with the extra accion appended;
							// both copies must be kept in step if ElementModel gains or reorders
							// fields.
							val elemento = ElementModel(
								successfulElementFromSecondMenuPart.titulo,
								successfulElementFromSecondMenuPart.subtitulo,
								successfulElementFromSecondMenuPart.id_imagen,
								successfulElementFromSecondMenuPart.tipo_elemento,
								successfulElementFromSecondMenuPart.android,
								successfulElementFromSecondMenuPart.ios,
								successfulElementFromSecondMenuPart.version_min_android,
								successfulElementFromSecondMenuPart.version_max_android,
								successfulElementFromSecondMenuPart.accion + accion,
								successfulElementFromSecondMenuPart.accion1,
								successfulElementFromSecondMenuPart.accion6,
								successfulElementFromSecondMenuPart.accion9,
								successfulElementFromSecondMenuPart.accion12,
								successfulElementFromSecondMenuPart.elementos,
								successfulElementFromSecondMenuPart.habilitadoRef,
								successfulElementFromSecondMenuPart.ejercicio,
								successfulElementFromSecondMenuPart.ratificacion_domicilio,
								successfulElementFromSecondMenuPart.id_elemento,
								successfulElementFromSecondMenuPart.codigoServicio,
								successfulElementFromSecondMenuPart.habilitadoClave,
								successfulElementFromSecondMenuPart.habilitadoCertificado,
								successfulElementFromSecondMenuPart.habilitadoW12,
								successfulElementFromSecondMenuPart.urlAyuda,
								successfulElementFromSecondMenuPart.destacar,
								successfulElementFromSecondMenuPart.habilitadoAuth,
								successfulElementFromSecondMenuPart.habRepre
							)
							// Opened with isProcedures false, since the element came from the
							// second menu part.
							onItemClicked(elemento, context, idioma, false)
						}
					}
				}
			}
		}
	}


}
