package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.util.Log
import android.webkit.WebView
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.AccederCertificadoDatosAuxModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.FiscalDataCompleteModel
import es.selbezo.dgc.domain.model.MapaCertificadosModel
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DatosFiscalesState
import es.selbezo.dgc.mobile.state.DeclaracionesPresentadasState
import es.selbezo.dgc.mobile.state.DetalleDeclaracionPresentadaState
import es.selbezo.dgc.mobile.state.DocumentosPortafirmaState
import es.selbezo.dgc.mobile.state.EstadoTramitacionState
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.state.MenuState
import es.selbezo.dgc.mobile.state.TramitacionBorradorState
import es.selbezo.dgc.mobile.state.TramitacionBorradorV2State
import es.selbezo.dgc.mobile.state.VerDeclaracionesState
import es.selbezo.dgc.mobile.state.WebState
import es.babel.easymvvm.core.state.EmaExtraData
import java.time.LocalDateTime

abstract class AppViewModel<out T, NS : HomeNavigator.Navigation>(
    private val getCertificadosUseCase: GetCertificadosUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * This builds a fixed element with `ejercicio` as `tipoQuery`. It hands that element to
     * `flujoCentralizadoApertura` inside `executeUseCase`, along with the caller's origin, context
     * and language.
     */
    internal fun abrirRentaWebLogado(idioma: String, ejercicio: String, tipoOrigen: String, context: Context, isProcedures: Boolean) {
        executeUseCase {
            flujoCentralizadoApertura(
                element =  ElementModel(
                    tipo = "D",
                    campo2 = "https://www9.agenciatributaria.gob.es/wlpl/RENTA-WEB",
                    esTesseract = "S",
                    tipoQuery = ejercicio,
                    dir3 = "S"
                ),
                tipoOrigen = tipoOrigen,
                context = context,
                isProcedures = isProcedures,
                idioma = idioma
            )
        }
    }

    /**
     * `allowNavigationPop` is true only when `tenemosTitular` is true.
     */
    fun aniadirUsuarioNuevo(idioma: String, nif: String, tenemosTitular: Boolean) {
        navigate(
            navigation = HomeNavigator.Navigation.GlobalToIdentifyUser(
                IdentifyUserState(
                    nif = nif, idioma = idioma, allowNavigationPop = tenemosTitular
                )
            )
        )
    }


    /**
     * The ordering is deliberate. Event 2 goes out before the store is read. Event 3 goes out on
     * both the success and the failure path, before event 112. Event 112 carries `variante` back,
     * so the receiver can tell which request the map answers.
     */
    fun obtenerCertificadosDelAlmacen(variante: Int) {
        executeUseCase {
            sendSingleEvent(EmaExtraData(2))
            // This starts as an empty map. If `execute` throws, the failure path still sends event
            // 112, but with this empty map rather than a partial result.
            var mapaCertificados: MutableMap<String, Pair<String, LocalDateTime?>> = mutableMapOf()
            try {
                mapaCertificados = getCertificadosUseCase.execute(Unit)
                sendSingleEvent(EmaExtraData(3))
                sendSingleEvent(
                    EmaExtraData(112, MapaCertificadosModel(variante, mapaCertificados))
                )
            } catch (e: Exception) {
                // Si falla la lectura se limpian los certificados y se envía el mapa disponible
                BaseActivity.clearSoftwareCertificate()
                // A null callback means nothing is notified when the clearing finishes. The next
                // event is sent without waiting for it.
                WebView.clearClientCertPreferences(null)
                sendSingleEvent(EmaExtraData(3))

                sendSingleEvent(
                    EmaExtraData(112, MapaCertificadosModel(variante, mapaCertificados))
                )
                // The error is only logged. It is not rethrown, so `executeUseCase` never sees
                // this failure.
                Log.e("error", e.toString())
            }
        }
    }


    fun manageActionDatosFiscales(
        tipoOrigen: String,
        ejercicio: String,
        activeUser: UserModel?,
        title: String,
        ejercicioCasilla: Boolean,
        habilitadoClave: Boolean,
        habilitadoCertificado: Boolean,
        habilitadoRef: Boolean,
        cualTitular: Int,
        nifConyugeOHijo: String,
        nombreConyugeOHijo: String,
        apellidosConyugeOHijo: String
    ) {
        // `ejercicioValido` and `fraccionMinima` start empty and `supportedActions` starts as a
        // fresh `FiscalDataCompleteModel`. Only the caller's values and `idioma` are filled in
        // here.
        navigate(
            navigation = getNavigationToDatosFiscales(
                tipoOrigen = tipoOrigen,
                datosFiscalesState = DatosFiscalesState(
                    supportedActions = FiscalDataCompleteModel(),
                    ejercicioValido = "",
                    fraccionMinima = "",
                    ejercicio = ejercicio,
                    idioma = idioma,
                    nifConyugeOHijo = nifConyugeOHijo,
                    nombreConyugeOHijo = nombreConyugeOHijo,
                    apellidoConyugeOHijo = apellidosConyugeOHijo,
                    activeUser = activeUser,
                    title = title,
                    botonEjercicioCasilla = ejercicioCasilla,
                    botonClaveHabilitado = habilitadoClave,
                    botonCertificadoHabilitado = habilitadoCertificado,
                    botonRefHabilitado = habilitadoRef,
                    tipoCualTitular = cualTitular
                )
            )
        )
    }

    // Muestra la alerta de que el certificado no coincide con el usuario activo
    fun showAlertCertificadoNoCoincideConUsuarioActivo() {
        sendSingleEvent(EmaExtraData(188))
    }

    private fun getNavigationToWeb(
        tipoOrigen: String, webState: WebState?
    ): HomeNavigator.Navigation? {

        // Any unlisted origin falls back to `MenuToWeb`. "mainActivity" and "dialogoDesafioWww12"
        // share `GlobalToWeb`. The return type is nullable, but every branch yields a value.
        return when (tipoOrigen) {
            "personalNoticeDetail" -> {
                HomeNavigator.Navigation.PersonalNoticesDetailToWeb(webState)
            }
            "mainActivity" -> {
                HomeNavigator.Navigation.GlobalToWeb(webState)
            }
            "menu" -> {
                HomeNavigator.Navigation.MenuToWeb(webState)
            }

            "userWalletFragment" -> {
                HomeNavigator.Navigation.UserWalletToWeb(webState)
            }
            "information" -> {
                HomeNavigator.Navigation.InformationToWeb(webState)
            }
            "procedures" -> {
                HomeNavigator.Navigation.ProceduresToWeb(webState)
            }
            "datosFiscalesAnteriores" -> {
                HomeNavigator.Navigation.DatosFiscalesAnterioresToWeb(webState)
            }
            "tramitacionBorradorV2" -> {
                HomeNavigator.Navigation.TramitacionBorradorV2ToWeb(webState)
            }

            "referenceLogin" -> {
                HomeNavigator.Navigation.ReferenceLoginToWeb(webState)
            }
            "documentoFirmadoFragment" -> {
                HomeNavigator.Navigation.DocumentoFirmadoToWeb(webState)
            }
            "firmarDocumentoFragment" -> {
                HomeNavigator.Navigation.FirmarDocumentoToWeb(webState)
            }
            "dialogoDesafioWww12" -> {
                HomeNavigator.Navigation.GlobalToWeb(webState)
            }
            else -> {
                HomeNavigator.Navigation.MenuToWeb(webState)
            }
        }

    }

    private fun getNavigationToMenu(
        tipoOrigen: String,
        menuState: MenuState?
    ): HomeNavigator.Navigation? {

        // "menu" and any unlisted origin both map to `MenuToMenu`.
        return when (tipoOrigen) {
            "menu" -> {
                HomeNavigator.Navigation.MenuToMenu(menuState)
            }

            "procedures" -> {
                HomeNavigator.Navigation.ProceduresToMenu(menuState)
            }

            "information" -> {
                HomeNavigator.Navigation.InformationToMenu(menuState)
            }
            else -> {
                HomeNavigator.Navigation.MenuToMenu(menuState)
            }
        }
    }
    private fun getNavigationToDatosFiscales(
        tipoOrigen: String?,
        datosFiscalesState: DatosFiscalesState?
    ): HomeNavigator.Navigation? {

        // `tipoOrigen` may be null, and null takes the fallback `MenuToDatosFiscales`, the same as
        // "menu".
        return when (tipoOrigen) {
            "declaracionPendingSubmitted" -> {
                HomeNavigator.Navigation.DeclarationPendingToDatosFiscales(datosFiscalesState)
            }

            "menu" -> {
                HomeNavigator.Navigation.MenuToDatosFiscales(datosFiscalesState)
            }

            else -> {
                HomeNavigator.Navigation.MenuToDatosFiscales(datosFiscalesState)
            }
        }
    }

    private fun getNavigationToVerDeclaraciones(
        tipoOrigen: String?,
        verDeclaracionesState: VerDeclaracionesState?
    ): HomeNavigator.Navigation? {

        // A null or unlisted origin navigates as if it came from the menu. Only "web" picks a
        // different route.
        return when (tipoOrigen) {
            "menu" -> {
                HomeNavigator.Navigation.MenuToVerDeclaraciones(verDeclaracionesState)
            }

            "web" -> {
                HomeNavigator.Navigation.WebToVerDeclaraciones(verDeclaracionesState)
            }


            else -> {
                HomeNavigator.Navigation.MenuToVerDeclaraciones(verDeclaracionesState)
            }
        }
    }

    /**
     * Función para navegar a declaracionesPresentadasFragment.
     */
    internal fun getNavigationToDeclaracionesPresentadasVaciarPila(declaracionesPresentadasState: DeclaracionesPresentadasState?): HomeNavigator.Navigation {
        // The "VaciarPila" routes differ from their plain counterparts only in the navigation
        // action chosen. The state is passed through unchanged.
        return HomeNavigator.Navigation.GlobalToDeclaracionesPresentadasVaciarPila(
            declaracionesPresentadasState
        )
    }

    /**
     * Función para navegar a declaracionesPresentadasFragment.
     */
    internal fun getNavigationToDeclaracionesPresentadas(declaracionesPresentadasState: DeclaracionesPresentadasState?): HomeNavigator.Navigation {
        return HomeNavigator.Navigation.GlobalToDeclaracionesPresentadas(
            declaracionesPresentadasState
        )
    }

    /**
     * Función para navegar a detalleDeclaracionPresentadaFragment.
     */
    internal fun getNavigationToDetalleDeclaracionPresentadaVaciarPila(detalleDeclaracionPresentadaState: DetalleDeclaracionPresentadaState?): HomeNavigator.Navigation {
        return HomeNavigator.Navigation.GlobalToDetalleDeclaracionPresentadaVaciarPila(
            detalleDeclaracionPresentadaState
        )
    }

    /**
     * Función para navegar a detalleDeclaracionPresentadaFragment.
     */
    internal fun getNavigationToDetalleDeclaracionPresentada(detalleDeclaracionPresentadaState: DetalleDeclaracionPresentadaState?): HomeNavigator.Navigation {
        return HomeNavigator.Navigation.GlobalToDetalleDeclaracionPresentada(
            detalleDeclaracionPresentadaState
        )
    }

    /**
     * Función para navegar a estadoTramitacionFragment.
     */
    internal fun getNavigationToEstadoTramitacion(estadoTramitacionState: EstadoTramitacionState?): HomeNavigator.Navigation {
        // This always uses the route from the menu, whatever screen calls it. The global route is
        // only in the "VaciarPila" variant.
        return HomeNavigator.Navigation.MenuToEstadoTramitacion(estadoTramitacionState)
    }

    /**
     * Función para navegar a estadoTramitacionFragment y vaciar pila.
     */
    internal fun getNavigationToEstadoTramitacionVaciarPila(estadoTramitacionState: EstadoTramitacionState?): HomeNavigator.Navigation {
        return HomeNavigator.Navigation.GlobalToEstadoTramitacionVaciarPila(
            estadoTramitacionState
        )
    }

    /**
     * Función para navegar a tramitacionBorradorFragment.
     */
    private fun getNavigationToTramitacionBorrador(tramitacionBorradorState: TramitacionBorradorState?): HomeNavigator.Navigation {
        return HomeNavigator.Navigation.MenuToTramitacionBorrador(tramitacionBorradorState)
    }

    /**
     * Función para navegar a tramitacionBorradorV2Fragment.
     */
    private fun getNavigationToTramitacionBorradorV2(tramitacionBorradorV2State: TramitacionBorradorV2State?): HomeNavigator.Navigation {
        return HomeNavigator.Navigation.MenuToTramitacionBorradorV2(tramitacionBorradorV2State)
    }

    private fun getNavigationToDocumentosPortafirma(
        tipoOrigen: String,
        documentosPortafirmaState: DocumentosPortafirmaState?
    ): HomeNavigator.Navigation? {

        // An unlisted origin falls back to `MenuToDocumentosPortafirma`, the same as "menu". Any
        // new origin needs its own branch to get a different route.
        return when (tipoOrigen) {
            "personalNoticeDetail" -> {
                HomeNavigator.Navigation.PersonalNoticeDetailToDocumentosPortafirma(
                    documentosPortafirmaState
                )
            }

            "menu" -> {
                HomeNavigator.Navigation.MenuToDocumentosPortafirma(documentosPortafirmaState)
            }

            "mainActivity" -> {
                HomeNavigator.Navigation.GlobalToDocumentosPortafirma(documentosPortafirmaState)
            }

            "userWalletFragment" -> {
                HomeNavigator.Navigation.UserWalletToDocumentosPortafirma(
                    documentosPortafirmaState
                )
            }

            "noticesMenuFragment" -> {
                HomeNavigator.Navigation.NoticesMenuToDocumentosPortafirma(
                    documentosPortafirmaState
                )
            }

            "procedures" -> {
                HomeNavigator.Navigation.ProceduresToDocumentosPortafirma(documentosPortafirmaState)
            }

            else -> {
                HomeNavigator.Navigation.MenuToDocumentosPortafirma(documentosPortafirmaState)
            }
        }
    }


    /**
     * These are process-wide values shared by every subclass and instance. They outlive any single
     * ViewModel and are plain vars with no synchronization.
     */
    companion object {
        var accederCertificadoDatosAux: AccederCertificadoDatosAuxModel? = null
        var accionSESglobal: String? = null
        var avisosBannerglobal: MutableList<String?>? = null
        var urlAux: String? = null
        /**
         * This defaults to an empty string while `accionSESglobal` defaults to null, so checks on
         * the two must handle different unset values.
         */
        var timeSESglobal: String? = ""
        var haySESglobal: Boolean? = false
        var hayVariacionPDFglobal: Boolean? = false
        var declaracionesglobal: MutableList<DeclaracionModel>? = mutableListOf()
        var payTypeGlobal = ""
    }

    /**
     * `manageActionDatosFiscales` reads this property instead of taking a language parameter. It
     * must be set before that call, or the state gets the empty default.
     */
    var idioma: String = ""

}
