package es.selbezo.dgc.mobile.ui.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.AccederCertificadoDatosAuxModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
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
import es.selbezo.dgc.domain.usecase.GetDatosCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.mobile.EVENT_ANIADIR_USUARIO_A_PARTIR_DE_CERTIFICADO
import es.selbezo.dgc.mobile.EVENT_APP_NOT_UPDATED
import es.selbezo.dgc.mobile.EVENT_DELETE_TITULAR_GLOBAL
import es.selbezo.dgc.mobile.EVENT_DELETE_USER_GLOBAL
import es.selbezo.dgc.mobile.EVENT_EXPIRED_REFERENCE_TITULAR
import es.selbezo.dgc.mobile.EVENT_FLOW_WWW1_CERTIFICADO_SOFTWARE_SHOW_CERTIFICADO_NO_COINCIDE_DIALOG
import es.selbezo.dgc.mobile.EVENT_GENERIC_ERROR
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_OPEN_GOOGLE_PLAY_STORE
import es.selbezo.dgc.mobile.EVENT_OPEN_HUAWEI_APP_GALERY
import es.selbezo.dgc.mobile.EVENT_OPEN_TWITTER
import es.selbezo.dgc.mobile.EVENT_OPEN_URL_IN_EXTERNAL_BROWSER
import es.selbezo.dgc.mobile.EVENT_OPEN_YOUTUBE
import es.selbezo.dgc.mobile.EVENT_REFRESH_TOOLBAR
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_DIALOG_INICIAR_SESION
import es.selbezo.dgc.mobile.EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB
import es.selbezo.dgc.mobile.EVENT_SHOW_MODAL_SELECCION_CERTIFICADO
import es.selbezo.dgc.mobile.EVENT_SHOW_PDF
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.EVENT_SHOW_TITULAR_DELETED
import es.selbezo.dgc.mobile.EVENT_SHOW_USER_DELETED
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.ui.dialog.access.AccessDialogFrgament
import es.selbezo.dgc.mobile.ui.dialog.confirmarpresentacion.ConfirmarPresentacionDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.declaracionpresentadadetectada.DeclaracionPresentadaDetectadaDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.DeclaracionPteUdFamiliarDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.OptionsIdentificarConyugeDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.optionsautenticaction.OptionsAutenticactionDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.showreference.ShowReferenceDialogFragment
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.util.Log
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.babel.cdm.components.common.LoggerUtils
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.CookiesUtils
import es.selbezo.dgc.domain.entities.DatosIdentidadModel
import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.AppMovilModel
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.FiscalDataCompleteModel
import es.selbezo.dgc.domain.model.MapaCertificadosModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestBajaUsuarioModel
import es.selbezo.dgc.domain.model.RequestBorradoresRentaModel
import es.selbezo.dgc.domain.model.RequestConsultaPresentacionModel
import es.selbezo.dgc.domain.model.RequestGetPdf
import es.selbezo.dgc.domain.model.RequestGetPdfConCertificado
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.RequestPresentaDeclaracionRentaModel
import es.selbezo.dgc.domain.model.RequestSubmenuDinamicoModel
import es.selbezo.dgc.domain.model.RequestTieneSesPrevioModel
import es.selbezo.dgc.domain.model.TipoAutenticacionObtenerCookiesIdsAdicionales
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilio
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilioCertificado
import es.selbezo.dgc.domain.model.requests.RequestControlAcceso
import es.selbezo.dgc.domain.model.requests.RequestEliminarVinculacionTitularDispositivo
import es.selbezo.dgc.domain.model.requests.RequestEstadoCivil
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.state.AnadirUsuarioState
import es.selbezo.dgc.mobile.state.DatosFiscalesState
import es.selbezo.dgc.mobile.state.DeclaracionPresentadaState
import es.selbezo.dgc.mobile.state.DeclaracionesPresentadasState
import es.selbezo.dgc.mobile.state.DetalleDeclaracionPresentadaState
import es.selbezo.dgc.mobile.state.DocumentosPortafirmaState
import es.selbezo.dgc.mobile.state.EstadoTramitacionState
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.state.MenuState
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.state.ResumenDeclaracionesState
import es.selbezo.dgc.mobile.state.TramitacionBorradorState
import es.selbezo.dgc.mobile.state.TramitacionBorradorV2State
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.state.VerDeclaracionesState
import es.selbezo.dgc.mobile.state.WebState
import es.selbezo.dgc.mobile.ui.dialog.access.AccessDialogData
import es.selbezo.dgc.mobile.ui.dialog.access.IAccesDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.addusuario.AddUsuarioDialogData
import es.selbezo.dgc.mobile.ui.dialog.addusuario.AddUsuarioDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.addusuario.IAddUsuarioDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.confirmarpresentacion.ConfirmarPresentacionDialogData
import es.selbezo.dgc.mobile.ui.dialog.confirmarpresentacion.IConfirmarPresentacionDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.declaracionpresentadadetectada.DeclaracionPresentadaDetectadaDialogData
import es.selbezo.dgc.mobile.ui.dialog.declaracionpresentadadetectada.IDeclaracionPresentadaDetectadaDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.DeclaracionPteUdFamiliarDialogData
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.IDeclaracionPteUdFamiliarDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.IIdentificarConyugeDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.IOptionsIdentificarConyugeDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.IdentificarConyugeDialogData
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.IdentificarConyugeDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.OptionsIdentificarConyugeDialogData
import es.selbezo.dgc.mobile.ui.dialog.optionsautenticaction.IOptionsAutenticactionDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.optionsautenticaction.OptionsAutenticactionDialogData
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaBaseState
import es.selbezo.dgc.commons.utils.getGenerateRandomCode
import es.selbezo.dgc.domain.model.RequestAutenticaDniNieContrasteModel
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.model.RequestValidarPinModel
import es.selbezo.dgc.mobile.DESAFIO_WWW6_DIALOG_FRAGMENT
import es.selbezo.dgc.mobile.dialog.desafioWww6.DesafioWww6DialogData
import es.selbezo.dgc.mobile.ui.dialog.DesafioWww6DialogFragment
import es.selbezo.dgc.mobile.ui.dialog.IDesafioWww6DialogCallback
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.bouncycastle.tls.TlsFatalAlert

// Receives the use cases, passes the shared ones to the base view model and
// keeps the ones this view model uses itself.
/**
 * Abstract base that takes every use case its screens need through one constructor; the Suppress
 * silences the LargeClass rule for this class only.
 */
@Suppress("LargeClass")
abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    private val preferencesManager: PreferencesManager,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val validarPinUseCase: ValidarPinUseCase,
    internal val getUserByNifUseCase: GetUserByNifUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    private val consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    private val tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    private val borradoresRentaUseCase: BorradoresRentaUseCase,
    private val estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    internal val readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    internal val checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    private val checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    private val controlAccesoUseCase: ControlAccesoUseCase,
    private val configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    private val application: Application,
    savePreferencesUseCase: SavePreferencesUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    internal val readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    private val readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    private val getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    internal val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    private val obtenerPinUseCase: ObtenerPinUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    private val autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    internal val consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    private val deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    private val deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    private val consultaBorradorUseCase: ConsultaBorradorUseCase,
    private val deleteWalletUseCase: DeleteWalletUseCase,
    private val bajaUsuarioUserCase: BajaUsuarioUseCase,
    private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    private val presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    private val descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    private val getCertificadosUseCase: GetCertificadosUseCase,
    private val getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    private val saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    private val deleteCertificadoUseCase: DeleteCertificadoUseCase,
    private val downloadPDFUseCase: DownloadPDFUseCase,
    private val downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    internal val readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    internal val readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase,
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>(
    deleteLocalDataUseCase = deleteLocalDataUseCase,
    deleteCookiesWww9UseCase = deleteCookiesWww9,
    deleteCookiesWww6UseCase = deleteCookiesWww6,
    deleteCookiesWww12UseCase = deleteCookiesWww12,
    deleteCookiesSgatIdUsrSedeUseCase = deleteCookiesSgatIdUsrSedeUseCase,
    getPreferencesUseCase = getPreferencesUseCase,
    savePreferencesUseCase = savePreferencesUseCase,
    inicioSesionReferenciaUseCase = inicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase = applyHashWithSHAUseCase,
    saveCookiesWww9UseCase = saveCookiesWww9UseCase,
    getValueFromKeyChainUseCase = getValueFromKeyChainUseCase,
    inicioSesionDebilUseCase = inicioSesionDebilUseCase,
    saveCookiesWww12UseCase = saveCookiesWww12UseCase,
    readCookiesWww9UseCase = readCookiesWww9UseCase,
    readCookiesWww12UseCase = readCookiesWww12UseCase,
    selectorGuiadoUseCase = selectorGuiadoUseCase,
    getTitularUseCase = getTitularUseCase,
    obtenerClaveMovilUseCase = obtenerClaveMovilUseCase,
    validarClaveMovilUseCase = validarClaveMovilUseCase,
    saveCookiesWww6UseCase = saveCookiesWww6UseCase,
    obtenerPinUseCase = obtenerPinUseCase,
    validarPinUseCase = validarPinUseCase,
    getCertificadosUseCase = getCertificadosUseCase,
    deleteCertificadoUseCase = deleteCertificadoUseCase,
    autenticaDniNieContrasteUseCase = autenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase = validarPinAdicionalesUseCase,
    borradoresRentaUseCase = borradoresRentaUseCase,
    checkRatificacionDomicilioUseCase = checkRatificacionDomicilioUseCase,
    consultaExpedientesUseCase = consultaExpedientesUseCase,
    consultaPresentacionUseCase = consultaPresentacionUseCase,
    controlAccesoUseCase = controlAccesoUseCase,
    deleteUserFromDbUseCase = deleteUserFromDbUseCase,
    descargaSubmenuDinamicoUseCase = descargaSubmenuDinamicoUseCase,
    estadoCivilUseCase = estadoCivilUseCase,
    getBrowserLoggedUrlUseCase = getBrowserLoggedUrlUseCase,
    getUserByNifUseCase = getUserByNifUseCase,
    presentaDeclaracionRentaUseCase = presentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase = readCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase = readCookiesWww6UseCase,
    tieneSesPrevioUseCase = tieneSesPrevioUseCase,
    validacionReferenciaServletUseCase = validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase = readCookiesAppMovilUseCase,
    getJwtUseCase = getJwtUseCase,
) {
    // Session state shared by every screen built on this view model
    companion object
    {
        // Companion members are single process-wide values shared by every instance of every
        // subclass. They keep their values after a view model is cleared, so a new screen sees
        // whatever the previous one left.
        /**
         * Held in the companion, so every instance of every subclass shares it. It must be set
         * before the three certificate-access methods run, because they dereference it with !! and
         * throw if it is still null.
         */
        var accederCertificadoDatosAux: AccederCertificadoDatosAuxModel? = null
        /**
         * This lives in the companion object, so one value is shared by every instance. paso6
         * reads it when the response arrives and forwards it to paso9 unchanged, including when it
         * is null.
         */
        var accionSESglobal: String? = null
        var avisosBannerglobal: List<String?>? = null
        var urlAux: String? = null
        /**
         * This defaults to an empty string while `accionSESglobal` defaults to null, so checks on
         * the two must handle different unset values.
         */
        var timeSESglobal: String? = ""
        // Nullable but starts false; readers must handle null as well as false once something
        // assigns null.
        var haySESglobal: Boolean? = false
        // Same rule as above: null and false both have to be handled.
        var hayVariacionPDFglobal: Boolean? = false
        // Starts as an empty list; callers replace entries in place.
        var declaracionesglobal: MutableList<DeclaracionModel>? = mutableListOf()
        // Empty string until assigned, like the time field above.
        var payTypeGlobal: String = ""

        // Click handler of the "spouse or child not in app users" dialog: runs the use case and hands it the dialog.
        private fun onConyugeOHijoNoEstaEnUsuariosAppContinue(
            viewModel: AppViewModel<*, *>,
            nifConyugeOHijo: String,
            ejercicio: String,
            idioma: String,
            idElemento: String,
            cualTitular: Int,
            declaraciones: List<DeclaracionModel>,
            payType: String,
            timeSES: String,
            declaracion: DeclaracionModel,
            context: Context,
            model: UserModel?,
            idsAdicionales: String,
            habilitadoClave: String?,
            habilitadoCertificado: String?,
            habilitadoRef: String?,
            iv: String,
            passphrase: String,
            salt: String,
            sessionId: String,
            dialog: DialogInterface,
            which: Int
        ) {
            // This handler does not dismiss the dialog before starting the use case.
            viewModel.executeUseCase {
                // The user is added: identification screen or add-user dialog, which closes this one.
                viewModel.conyugeOHijoNoEstaEnUsuariosAppFlow(
                    nifConyugeOHijo, ejercicio, idioma, idElemento, cualTitular, declaraciones, payType, timeSES,
                    declaracion, context, dialog, model!!, idsAdicionales, habilitadoClave.orEmpty(),
                    habilitadoCertificado.orEmpty(), habilitadoRef.orEmpty(), iv, passphrase, salt, sessionId
                )
            }
        }

        // Click handler of the "spouse or child not in app users" dialog: closes the dialog, then runs the use case.
        private fun onConyugeOHijoNoEstaEnUsuariosAppDismissAndContinue(
            viewModel: AppViewModel<*, *>,
            idioma: String,
            model: UserModel?,
            nifConyugeOHijo: String,
            idsAdicionales: String,
            ejercicio: String,
            idElemento: String,
            cualTitular: Int,
            timeSES: String,
            declaraciones: List<DeclaracionModel>,
            context: Context,
            declaracion: DeclaracionModel,
            habilitadoClave: String?,
            habilitadoCertificado: String?,
            habilitadoRef: String?,
            payType: String,
            iv: String,
            passphrase: String,
            salt: String,
            sessionId: String,
            dialog: DialogInterface,
            which: Int
        ) {
            // The dialog is closed before the retry starts, so it is no longer on screen while the
            // use case runs.
            dialog.dismiss()
            viewModel.executeUseCase {
                // The flow goes on with the spouse or child identified through Cl@ve PIN.
                viewModel.conyugeOHijoNoEstaEnUsuariosAppContinue(
                    idioma, model!!, nifConyugeOHijo, idsAdicionales, ejercicio, idElemento, cualTitular, timeSES,
                    declaraciones, context, declaracion, habilitadoClave.orEmpty(), habilitadoCertificado.orEmpty(),
                    habilitadoRef.orEmpty(), payType, iv, passphrase, salt,
                    sessionId
                )
            }
        }
    
    }
    // These flags start false on every new instance, unlike the companion state, which carries
    // over between view models.
    private var registradoEnClave: Boolean = false
    private var ofreceCertificado : Boolean = false
    private var ofreceCertificadoNative : Boolean = false
    private var seleccionaConClaveNative : Boolean = false
    // Each lateinit dialog must be assigned before its first access, or the read throws.
    lateinit var accessDialog: AccessDialogFrgament
    lateinit var showReferenceDialog: ShowReferenceDialogFragment
    lateinit var confirmarPresentacionDialogFragment: ConfirmarPresentacionDialogFragment
    lateinit var identificarConyugeOptionsDialogFragment: OptionsIdentificarConyugeDialogFragment
    lateinit var declaracionPresentadaDetectadaFragment: DeclaracionPresentadaDetectadaDialogFragment

    lateinit var declaracionPteUdFamiliarDialogFragment: DeclaracionPteUdFamiliarDialogFragment

    // Has to be assigned before any code reads it, so the chosen user is always set first.
    lateinit var userToDelete: UserModel

    // The language code starts as "es" and stays that way until code in the same module assigns
    // another value. It is a plain var with no observer, so changing it does not by itself refresh
    // anything already shown. Anything that depends on the language has to read it again after a
    // change.
    internal var idioma = "es"
    // Each view model instance builds its own IdiomaUtils when it is constructed. It is an
    // internal var, so code in the same module can swap in another instance, and later calls
    // through this property will then use the replacement.
    internal var idiomaUtils = IdiomaUtils()

    /**
     * The preferences manager given to the constructor.
     */
    private val prefs = preferencesManager

    //TITULAR
    var titular : UserWithReferenceModel? = null

    //Can be re-created through initializeLiveDataDesafioWww12
    var messageDesafioWww12: MutableLiveData<ResponseServiceModel> = MutableLiveData<ResponseServiceModel>()

    //Can be re-created through initializeLiveDataDesafioWww6
    var messageDesafioWww6: MutableLiveData<ResponseServiceModel> = MutableLiveData<ResponseServiceModel>()

    /**
     * This swaps in a new LiveData object, so observers of the old one get nothing further and
     * must observe again.
     */
    fun initializeLiveDataDesafioWww12() {
        this.messageDesafioWww12 = MutableLiveData<ResponseServiceModel>()
    }

    fun initializeLiveDataDesafioWww6() {
        this.messageDesafioWww6 = MutableLiveData<ResponseServiceModel>()
    }

    // Users of the app offered by the "log in" list of the www12 challenge (getListaUsuarios)
    var listaUsuarios: MutableLiveData<MutableList<UserModel>> = MutableLiveData<MutableList<UserModel>>()

    fun getListaUsuarios() {
        executeUseCase {
            listaUsuarios.value = getUsersFromDbUseCase.execute(Unit).toMutableList()
        }
    }

    /**
     * Continue of the www12 challenge (DesafioWww12DialogFragment): the NIF and its date or support
     * number are checked against www12 (AutenticaDniNieContraste). With the www12 cookies the
     * Cl@ve PIN challenge follows when continueToDesafioWww6, else the element opens. A wrong DNI
     * or NIE date (-8, -10) keeps the dialog open (events 18 and 19, as in the newer challenge);
     * any other answer closes it.
     */
    fun onContinueDesafioDialogClicked(
        nif: String, nifDate: String, nifSupport: String, azul: String, verde: String, iv: String,
        salt: String, passphrase: String, sessionId: String, element: ElementModel?, tipoUsuario: String,
        userToValidate: UserWithReferenceModel?, context: Context, continueToDesafioWww6: Boolean,
        openUrlExternalBrowser: Boolean, idElemento: String, activeUser: UserModel?, isWww6Domain: Boolean,
        activity: FragmentActivity?, tipoOrigen: String
    ) {
        executeUseCase {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            // A NIF other than the holder's is validated as a third person's (spouse or child)
            val response = autenticaDniNieContrasteUseCase.execute(
                RequestAutenticaDniNieContrasteModel(
                    nif, nifDate, nifSupport, "Continuar", "S", "json", azul, verde,
                    userToValidate != null && userToValidate.nif != nif, !isWww6Domain
                )
            )
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            if (response.status == "KO" && (response.codigo_error == "-8" || response.codigo_error == "-10")) {
                sendSingleEvent(EmaExtraData(if (response.codigo_error == "-8") 18 else 19, response.mensaje))
                return@executeUseCase
            }
            messageDesafioWww12.value = response
            when (response.status) {
                "OK" -> {
                    val cookiesWww12 = response.cookies
                    // The cookies of the user served
                    savePreferencesUseCase.execute {
                        it.copy(preferencesActiveUserModel = it.preferencesActiveUserModel.copy(nifServicio = nif, cookiesServicioWww12 = cookiesWww12))
                    }
                    if (activeUser?.nif == nif) saveCookiesWww12UseCase.execute(cookiesWww12)
                    if (!continueToDesafioWww6) {
                        abrirElementoTrasDesafio(element, idElemento, activeUser, openUrlExternalBrowser, "", "", cookiesWww12)
                        return@executeUseCase
                    }
                    // The PIN goes to the Cl@ve PIN app (the dialog offers the SMS after a minute)
                    sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                    val codigo = getGenerateRandomCode()
                    val pin = obtenerPinUseCase.execute(
                        RequestObtenerPinModel("S", codigo, "json", null, null, cookiesWww12, "", "", false, false, "")
                    )
                    sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                    if (pin.status != "OK") {
                        manageKoDesafio(pin)
                        return@executeUseCase
                    }
                    val desafioWww6Dialog = DesafioWww6DialogFragment(
                        this@AppViewModel as AppViewModel<EmaBaseState, HomeNavigator.Navigation>
                    )
                    desafioWww6Dialog.setData(
                        DesafioWww6DialogData(
                            nif = nif, codigo = codigo, cookiesServicioWww12 = cookiesWww12, sessionId = sessionId,
                            passphrase = passphrase, iv = iv, salt = salt, idiomaApp = idioma, element = element,
                            activeUser = activeUser, nifServicio = nif, openUrlExternalBrowser = openUrlExternalBrowser,
                            usuarioActivo = activeUser?.nif == nif, tipoOrigen = tipoOrigen
                        )
                    )
                    desafioWww6Dialog.setCallback(object : IDesafioWww6DialogCallback {
                        override fun onContinueClicked() {
                            desafioWww6Dialog.dismiss()
                        }
                    })
                    desafioWww6Dialog.show((activity ?: context as FragmentActivity).supportFragmentManager, DESAFIO_WWW6_DIALOG_FRAGMENT)
                }
                else -> manageKoDesafio(response)
            }
        }
    }

    /**
     * "Log in" of the www12 challenge with a user of the app: the user's reference opens the www9
     * session (the centralised flow's login, which reports its own errors), the user becomes the
     * active one, the challenge closes and the element opens through the centralised flow.
     */
    fun iniciarSesion(
        user: UserModel, element: ElementModel?, iv: String, salt: String, passphrase: String, sessionId: String,
        titular: UserWithReferenceModel?, context: Context, activity: FragmentActivity?
    ) {
        executeUseCase {
            val cookiesWww9 = flujoCentralizadoObtenerCookieWww9(user)
            if (cookiesWww9.isEmpty()) return@executeUseCase
            savePreferencesUseCase.execute(RestoreActiveUserPreferencesUpdate(user.nif))
            messageDesafioWww12.value = ResponseServiceModel(status = "OK", cookies = cookiesWww9)
            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
            element?.let { flujoCentralizadoApertura(it, "dialogoDesafioWww12", activity ?: context, false, idioma) }
        }
    }

    /**
     * Asks again for the PIN of the Cl@ve PIN challenge (DesafioWww6DialogFragment), by SMS or in
     * the Cl@ve PIN app, for the user served or for the spouse. The dialog gets the new code
     * (code 27) and, for an SMS, the end of the mobile number (code 26), or the KO answer.
     */
    fun reenviarPinPorSmsOappDialog(nif: String, cookiesWww12: String, porSms: Boolean, usuarioActivo: Boolean, conyuge: Boolean) {
        executeUseCase {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            val activeUser = if (usuarioActivo)
                getUserByNifUseCase.execute(getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif)
            else null
            val codigo = getGenerateRandomCode()
            val response = obtenerPinUseCase.execute(
                RequestObtenerPinModel(
                    "S", codigo, "json", if (porSms) "SMS" else null, activeUser, cookiesWww12,
                    if (conyuge) nif else "", cookiesWww12, conyuge, false, ""
                )
            )
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            when (response.status) {
                "OK" -> {
                    if (!conyuge && response.cookies.isNotEmpty() && response.cookies != cookiesWww12)
                        saveCookiesWww12UseCase.execute(response.cookies)
                    messageDesafioWww6.value = ResponseServiceModel(status = "KO", codigo_error = "27", mensaje = codigo)
                    if (porSms) messageDesafioWww6.value =
                        ResponseServiceModel(status = "KO", codigo_error = "26", mensaje = response.respuesta?.movil ?: "")
                }
                "KO" -> messageDesafioWww6.value = response
                else -> manageUnknownResponse(response, AppViewModel::class.java.name)
            }
        }
    }

    /**
     * Continue of the Cl@ve PIN challenge (DesafioWww6DialogFragment): the code and PIN are checked
     * (ValidarPin), whose www6 cookies are kept as the user served's; then the dialog closes and the
     * element opens with them. A KO answer goes back to the dialog, which shows it.
     */
    fun continueDesafioWww6(
        codigo: String, pin: String, nif: String, cookiesWww12: String, activeUser: UserModel?,
        element: ElementModel?, iv: String, salt: String, passphrase: String, sessionId: String,
        openUrlExternalBrowser: Boolean, nifServicio: String, nombreServicio: String, apellidosServicio: String,
        tipoOrigen: String, isProcedures: Boolean, datoContrasteServicio: String, tipoAutenticacionServicio: String,
        cookiesServicioWww9: String, context: Context, activity: FragmentActivity?, pinIntroducido: String,
        mostrarSmsButton: Boolean, enviarSmsSeHaPulsado: Boolean, activadoAppClave: Boolean, nifConyuge: String,
        cookiesServicioWww6Conyuge: String, desafioWww6Dialog: DesafioWww6DialogFragment
    ) {
        executeUseCase {
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            val response = validarPinUseCase.execute(RequestValidarPinModel(codigo, pin, cookiesWww12, UserModel(), false, ""))
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            when (response.status) {
                "OK" -> {
                    val cookiesWww6 = response.cookies
                    savePreferencesUseCase.execute {
                        it.copy(preferencesActiveUserModel = it.preferencesActiveUserModel.copy(nifServicio = nifServicio.ifEmpty { nif }, cookiesServicioWww6 = cookiesWww6))
                    }
                    if (activeUser?.nif == nif) saveCookiesWww6UseCase.execute(cookiesWww6)
                    messageDesafioWww6.value = response
                    abrirElementoTrasDesafio(element, element?.titulo ?: "", activeUser, openUrlExternalBrowser, cookiesWww6, cookiesServicioWww9, cookiesWww12)
                }
                "KO" -> messageDesafioWww6.value = response
                else -> manageUnknownResponse(response, AppViewModel::class.java.name)
            }
        }
    }

    // KO answers of the older challenges: 3500 shows the server message, as the newer flows do
    private fun manageKoDesafio(response: ResponseServiceModel) {
        when {
            response.status != "KO" -> manageUnknownResponse(response, AppViewModel::class.java.name)
            response.codigo_error == "3500" -> {
                LogManager().log(AppViewModel::class.java.name, "${response.codigo_error}: ${response.mensaje}", response.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
            }
            else -> manageStandardKoResponse(response, AppViewModel::class.java.name)
        }
    }

    // Opens the element of the older challenges with the cookies they gave: its www6 link with
    // www6 cookies, else its www12 link (or its plain link), in the web view or the external browser
    private suspend fun abrirElementoTrasDesafio(
        element: ElementModel?, titulo: String, activeUser: UserModel?, openUrlExternalBrowser: Boolean,
        cookiesWww6: String, cookiesWww9: String, cookiesWww12: String
    ) {
        val url = listOf(if (cookiesWww6.isNotEmpty()) element?.accion6 else element?.accion12, element?.accion)
            .firstOrNull { !it.isNullOrEmpty() } ?: return
        if (openUrlExternalBrowser) {
            sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, url))
            return
        }
        val sistema = getPreferencesUseCase.execute(Unit).preferencesSystemModel
        goToWeb(
            "dialogoDesafioWww12",
            WebState(
                idiomaApp = idioma, toolbarTitle = titulo, url = url, activeUser = activeUser,
                cookiesWww6 = cookiesWww6, cookiesWww9 = cookiesWww9, cookiesWww12 = cookiesWww12,
                cookiesSgatIdUsrSede = readCookiesSgatIdUsrSedeUseCase.execute(Unit),
                whiteList = sistema.listaBlanca ?: "", blackList = sistema.listaNegra ?: "",
                cookiesAppMovil = readCookiesAppMovilUseCase.execute(Unit)
            )
        )
    }

    /*********************************
     **************  BASE METHODS ****
     ********************************/

    override fun onStart(inputState: EmaState<T>): Boolean {

        executeUseCase {

            // idioma keeps its "es" default until this assignment.
            idioma = prefs.getLanguageApp()

            titular = getTitularUseCase.execute(Unit)

        }
        return super.onStart(inputState)
    }

    /*********************************
     **************  HELPERS    ******
     ********************************/

    fun abrirNavegadorInterno(context: Context, url: String, isProcedures : Boolean = false,
                              tipoOrigen : String) {

        executeUseCase {

            abrirElementoDesdeNativo(url, context, "D", tipoOrigen, "", isProcedures, "")

        }

    }

    fun irACarteraUsuarios(){

        BaseActivity.clearCertificates()
        // Clears WebView's remembered client certificate choices, so the next certificate request
        // prompts again.
        WebView.clearClientCertPreferences(null)

        navigate(
            HomeNavigator.Navigation.GlobalToUserWallet(
            UserWalletState(idiomaApp = idioma)
        ))

    }

    fun showDialogHabilitarUsuario(context: Context, idioma: String){

        val dialog = DialogManager().getBasicDialog(
            idiomaUtils.getAviso(idioma),
            idiomaUtils.getMensajeHabilitarUsuario(idioma),
            idiomaUtils.getAceptar(idioma),
            { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            },
            null,
            null,
            null,
            null,
            context
        )

        dialog.show()

    }

    fun askForDeleteGlobal(userModel: UserModel){
        // Stored for later use; reading this lateinit before the first call throws
        // UninitializedPropertyAccessException.
        userToDelete = userModel
        val nombre = if(userToDelete.nombre.length >0) userToDelete.nombre else ""
        // An empty surname gives the first name alone with no trailing space; "Ana" and "Ruiz"
        // give "Ana Ruiz".
        val nombreFinal =  if(userToDelete.apellido.length > 0) "$nombre ${userToDelete.apellido}" else nombre
        sendSingleEvent(EmaExtraData(EVENT_DELETE_USER_GLOBAL, nombreFinal))
    }

    fun askForDeleteTitularGlobal(){

        sendSingleEvent(EmaExtraData(EVENT_DELETE_TITULAR_GLOBAL, titular))

    }

    /**
     * This titular parameter shadows the titular property; the message below uses the parameter.
     */
    fun deleteTitularGlobal(forzado: String?, titular: UserWithReferenceModel){

        executeUseCase {

            try{

                // Event 2 is matched by event 3 on both the normal path and the catch path; event
                // 6 is sent only when nothing throws.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                // Certificates are cleared before the request is sent, so they stay cleared even
                // if the request fails or throws.
                BaseActivity.clearCertificates()
                WebView.clearClientCertPreferences(null)

                // The !! turns a null result into a NullPointerException, which the catch below
                // handles like any other failure: event 3, then 23804 with the exception message.
                val response = deleteWalletUseCase.execute(RequestEliminarVinculacionTitularDispositivo(forzado))!!

                when(response.status){

                    "OK" -> {

                        // The server message is sent only when visible is "S"; the crashlytics
                        // flag picks event 12 over 86.
                        if(response.visible == "S") {

                            if(response.crashlytics == "S"){

                                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, response.mensaje))

                            }else{

                                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, response.mensaje))

                            }
                        }

                        // Message with the holder's name
                        val wallet = "${idiomaUtils.getMensajeWalletDispositivoDesactivado(idioma)}".replace("{0}", titular.nombrePrintable)
                        sendSingleEvent(EmaExtraData(EVENT_SHOW_TITULAR_DELETED, wallet))

                        //Return to wallets page
                        irACarteraUsuarios()

                    }

                    "KO" -> {

                        when(response.codigo_error){

                            "3500" -> {

                                LogManager().log(AppMovilModel::class.java.name, "${response.codigo_error}: ${response.mensaje}", response.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                                sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))

                            }

                            "195" -> {

                                sendSingleEvent(EmaExtraData(EVENT_EXPIRED_REFERENCE_TITULAR))

                            }

                            else -> {

                                // Standard KO responses
                                manageStandardKoResponse(response, AppMovilModel::class.java.name)

                            }

                        }

                    }

                    else -> {

                        manageUnknownResponse(response, AppMovilModel::class.java.name)

                    }

                }

                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))

        }catch(e: Exception){

            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

            //Exceptions thrown
            sendSingleEvent(EmaExtraData(23804, e.message))

        }

        }

    }

    // Unregisters the user on the server and, on success, removes it locally as well
    fun deleteUserGlobal() {
        executeUseCase {
            try {
                val requestBajaUser = RequestBajaUsuarioModel(
                    "S",
                    getValueFromKeyChainUseCase.execute("id_device_key"),
                    getValueFromKeyChainUseCase.execute("pasword_device_key"),
                    userToDelete.nif
                )
                // A null response throws NullPointerException here, which falls to the else branch
                // of the catch and emits 20804.
                val responseServiceModel =  bajaUsuarioUserCase.execute(requestBajaUser)!!
                if(responseServiceModel.status == "OK") {
                    borrarUsuarioEnLocalGlobal()
                    LogManager().log(
                        AppViewModel::class.java.name,
                        "${responseServiceModel.codigo_error}: ${responseServiceModel.mensaje}",
                        responseServiceModel.crashlytics == "S",
                        LoggerUtils.LogLevel.DEBUG
                    )
                    if(responseServiceModel.visible == "S"){
                        // The crashlytics flag picks which event carries the server message, 12
                        // when "S" and 86 otherwise.
                        if (responseServiceModel.crashlytics == "S") {
                            sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, responseServiceModel.mensaje))
                        } else{
                            sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, responseServiceModel.mensaje))
                        }
                    }
                }else if (responseServiceModel.status == "KO"){
                    // Code "3500" gets its own event 76. Every other KO code goes to the standard
                    // handling.
                    if(responseServiceModel.codigo_error == "3500") {
                        LogManager().log(
                            AppViewModel::class.java.name,
                            "${responseServiceModel.codigo_error}: ${responseServiceModel.mensaje}",
                            responseServiceModel.crashlytics == "S",
                            LoggerUtils.LogLevel.ERROR
                        )
                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, responseServiceModel.mensaje))
                    } else {
                        manageStandardKoResponse(
                            responseServiceModel,
                            AppViewModel::class.java.name
                        )
                    }
                }else{
                    manageUnknownResponse(responseServiceModel, AppViewModel::class.java.name)
                }
                // Events 6 and 40 are sent after OK, KO and unknown statuses alike, but not when
                // an exception is caught.
                sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
                sendSingleEvent(EmaExtraData(EVENT_SHOW_USER_DELETED, userToDelete))
            } catch (e: Exception) {
                // Each known network exception type maps to its own event code. Anything else
                // becomes 20804.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(20802, e.message))
                    }

                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(20801, e.message))
                    }

                    is HostException -> {
                        sendSingleEvent(EmaExtraData(20803, e.message))
                    }

                    else -> {
                        sendSingleEvent(EmaExtraData(20804, e.message))
                    }
                }
            }
        }
    }

    // Clears the cookies and preferences of the active user when it is the one being deleted,
    // then removes the user from the local database
    private fun borrarUsuarioEnLocalGlobal(){
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            // Cookies and preferences belong only to the active user, so they are touched only
            // when that user is the one being deleted.
            if (preferencesModel.preferencesActiveUserModel.activeUserNif == userToDelete.nif) {
                // The deletions are chained, so the first "KO" skips every later one. Any result
                // other than "KO" counts as success.
                var cookiesOk =
                    deleteCookiesWww9.execute(Unit) != "KO"
                if (cookiesOk) {
                    cookiesOk =
                        deleteCookiesWww6.execute(Unit) != "KO"
                }
                if (cookiesOk) {
                    cookiesOk =
                        deleteCookiesWww12.execute(Unit) != "KO"
                }
                if (cookiesOk) {
                    cookiesOk =
                        deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) != "KO"
                }
                if (!cookiesOk) {
                    LogManager().log(
                        AppViewModel::class.java.name,
                        "60307",
                        true,
                        LoggerUtils.LogLevel.ERROR
                    )
                    sendSingleEvent(EmaExtraData(60307))
                }
                // Saves the preferences without the deleted active user
                savePreferencesUseCase.execute {
                    // The active user is cleared even when a cookie deletion failed, so failure
                    // 60307 does not keep the deleted user active.
                    preferencesModel.preferencesActiveUserModel.activeUserNif = ""
                    preferencesModel
                }
            }
            // Runs for every user, whether or not it was the active one and whatever the cookie
            // outcome.
            val response = deleteUserFromDbUseCase.execute(userToDelete)
            // Only an exact "OK" navigates away. Any other result leaves the screen in place and
            // reports 30107.
            if (response == "OK") {
                irACarteraUsuarios()
            } else {
                LogManager().log(
                    AppViewModel::class.java.name,
                    "30107",
                    true,
                    LoggerUtils.LogLevel.ERROR
                )
                sendSingleEvent(EmaExtraData(30107))
            }
        }
    }

    // Cierra la sesión: borra certificados y cookies y vuelve a la cartera de usuarios
    fun logoutGlobal(userModel: UserModel) {
        executeUseCase {
            BaseActivity.clearCertificates()
            // A null callback means nothing waits for the WebView to finish clearing, so logout
            // goes on straight away.
            WebView.clearClientCertPreferences(null)
            // cada borrado solo se ejecuta si el anterior no ha devuelto "KO"
            if (deleteCookiesWww9.execute(Unit) == "KO" ||
                deleteCookiesWww6.execute(Unit) == "KO" ||
                deleteCookiesWww12.execute(Unit) == "KO" ||
                deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) == "KO"
            ) {
                // Sent once if any deletion returns "KO". Logout still goes on to save preferences
                // and open the user wallet.
                sendSingleEvent(EmaExtraData(60307))
            }
            // Writes back the preferences just read, without changing them.
            val preferences = getPreferencesUseCase.execute(Unit)
            savePreferencesUseCase.execute { preferences }
            // Sent on every logout, whatever the cookie deletions returned.
            sendSingleEvent(EmaExtraData(EVENT_REFRESH_TOOLBAR))
            var nombreTitular = ""
            if (userModel.nombre.isNotEmpty())
                nombreTitular += userModel.nombre
            if (userModel.apellido.isNotEmpty())
                nombreTitular += " " + userModel.apellido
            irACarteraUsuarios()
        }
    }

    //activar cartera con certificado digital
    fun goToActivarConCertificado(nif: String) {
        executeUseCase {
            // Event 118 when a user with this NIF is already stored, 117 when none is.
            val usuario = getUserByNifUseCase.execute(nif)
            if (usuario != null) {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_DIALOG_USER_ALREADY_IN_DB))
            } else {
                sendSingleEvent(EmaExtraData(EVENT_ANIADIR_USUARIO_A_PARTIR_DE_CERTIFICADO))
            }
        }
    }

    //accedo desde webview con certificado seleccionado de certificados sotware  de certificados para usuario varios
    fun accesoWebViewCertificadoEnSesion(
        certificado: String,
        password: String,
        clave: String,
        context: Context,
        activity: FragmentActivity,
        nifCertificado: String
    ) {
        executeUseCase {
            // buscamos el usuario activo
            val usuario = getUserByNifUseCase.execute(
                getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif
            )
            // With no user matching the active NIF, nothing is stored and no alert is shown.
            if (usuario != null) {
                // The certificate is stored only when its NIF matches the active user's. Otherwise
                // the alert is shown and the current certificate is left unchanged.
                if (nifCertificado == usuario.nif) {
                    BaseActivity.certificadoSoftware = CertificadoSoftwareModel(clave, certificado, password)
                    flujoCentralizadoApertura(
                        accederCertificadoDatosAux!!.element,
                        accederCertificadoDatosAux!!.tipoOrigen,
                        context,
                        accederCertificadoDatosAux!!.isProcedures,
                        idioma
                    )
                } else
                    showAlertCertificadoNoCoincideConUsuarioActivo()

            }
        }
    }

    //accedo con certificado seleccionado de certificados sotware de certificados para usuario varios
    fun accesoCertificadoSoftwareEnSesion(
        certificado: String,
        password: String,
        clave: String,
        context: Context,
        activity: FragmentActivity,
        nifCertificado: String
    ) {
        executeUseCase {
            // buscamos el usuario activo
            val usuario = getUserByNifUseCase.execute(
                getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif
            )
            if (usuario != null) {
                if (nifCertificado == usuario.nif) {
                    BaseActivity.certificadoSoftware = CertificadoSoftwareModel(clave, certificado, password)
                    accederConCertificado(
                        accederCertificadoDatosAux!!.element,
                        accederCertificadoDatosAux!!.tipoOrigen,
                        context,
                        accederCertificadoDatosAux!!.isProcedures
                    )
                } else
                    showAlertCertificadoNoCoincideConUsuarioActivo()
            }

        }
    }

    fun continueAfterImportarCertificadoSoftware(
        context: Context,
        activity: FragmentActivity,
        datosCertificado: DatosCertificadoModel
    ) {
        executeUseCase {
            // Unlike the in-session paths, this stores the imported certificate without checking
            // it against the active user's NIF.
            BaseActivity.certificadoSoftware = (
                CertificadoSoftwareModel(datosCertificado.clave, datosCertificado.certificado, datosCertificado.password)
            )
            accederConCertificado(
                accederCertificadoDatosAux!!.element,
                accederCertificadoDatosAux!!.tipoOrigen,
                context,
                accederCertificadoDatosAux!!.isProcedures
            )
        }
    }

    fun continueAfterImportarCertificadoWebElement(context: Context, datosCertificado: DatosCertificadoModel) {
        executeUseCase {
            // accederCertificadoDatosAux must be non-null when this runs, or !! throws inside the
            // use case.
            val datosAux = accederCertificadoDatosAux!!
            accederConCertificado(datosAux.element, datosAux.tipoOrigen, context, datosAux.isProcedures)
        }
    }

    /**
     * This path calls flujoCentralizadoApertura directly, so no address ratification check is
     * done.
     */
    fun continueAfterNfcWebElement(context: Context) {
        executeUseCase {
            flujoCentralizadoApertura(accederCertificadoDatosAux!!.element, accederCertificadoDatosAux!!.tipoOrigen, context, accederCertificadoDatosAux!!.isProcedures, idioma)
        }
    }

    suspend fun accederConCertificado(element: ElementModel, tipoOrigen: String, context: Context, isProcedures: Boolean) {
        // Only null or "N" skips the address check. Any other value, including an empty string,
        // triggers it.
        val abrirElemento =  if (element.ratificacion_domicilio == null || element.ratificacion_domicilio == "N") {
            true
        } else {
            checkDomicilioRatificadoEnNativoOwebConCertificado(element, tipoOrigen, context, isProcedures)
        }
        if(abrirElemento) {
            flujoCentralizadoApertura(element, tipoOrigen, context, isProcedures, idioma)
        }
    }

    /**
     * Comprueba con el certificado si el domicilio fiscal está ratificado. Si no lo está y el servicio
     * devuelve una URL, abre el elemento web de ratificación. Devuelve true solo si está ratificado.
     */
    private suspend fun checkDomicilioRatificadoEnNativoOwebConCertificado(element: ElementModel, tipoOrigen: String, context: Context, isProcedures: Boolean): Boolean {
        try {
            // The request needs ejercicio. Without it, the element is not opened and an error is
            // reported: event 24 with "10316" when there is also no accion, otherwise a trace for
            // that accion.
            if (element.ejercicio.isNullOrEmpty()) {
                if (element.accion.isNullOrEmpty()) {
                    sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, "10316"))
                } else {
                    trazaErrorEjercicioNoRecibido(element.accion!!)
                }
                return false
            } else {
                // Event 2 goes out before the service call. Event 3 is sent on every later exit,
                // including the catch.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // A null id_elemento throws here and ends up in the catch. The sixth argument is
                // true only when a software certificate is present.
                val responseUseCase = checkRatificacionDomicilioCertificadoUseCase.execute(
                    RequestCheckRatificacionDomicilioCertificado(
                        "S",
                        element.ejercicio!!,
                        element.id_elemento!!,
                        BaseActivity.certificadoSoftware,
                        BaseActivity.certificadoNfc,
                        ((BaseActivity.certificadoSoftware != null)),
                        "",
                        "",
                        false
                    )
                )
                // If the result is not a ResponseServiceModel, the cast throws and the catch
                // treats it as a failure.
                val responseService = responseUseCase as ResponseServiceModel
                return if (responseService.status == "OK") {
                    // The message is shown only when visible is "S". The crashlytics flag decides
                    // between event 12 and event 86.
                    if (responseService.visible == "S") {
                        val mensaje = responseService.mensaje
                        if (responseService.crashlytics == "S") {
                            sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, mensaje))
                        } else {
                            sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, mensaje))
                        }
                    }
                    // A null respuesta or domicilioRatificado throws here. The catch below handles
                    // it, sending event 26404 and returning false, so the element is not opened.
                    if (responseService.respuesta?.domicilioRatificado!!) {
                        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                        true
                    } else {
                        // If the address is not ratified and the service gives a URL, a type "C"
                        // ratification element is opened instead of the requested one. The URL
                        // takes the same constructor position that abrirElementoDesdeNativo fills
                        // with url_nfc.
                        if (BaseActivity.certificadoNfc?.mKeyStoreServiciosNfc != null && !responseService.respuesta?.url.isNullOrEmpty()) {
                            flujoCentralizadoApertura(
                                ElementModel(
                                    idiomaUtils.getRatificarDomicilioFiscal(idioma),
                                    null, null, "C", null, null, null, null, null,
                                    responseService.respuesta?.url!!,
                                    null, null, null, null, "N",
                                    element.ejercicio!!,
                                    null,
                                    element.id_elemento!!,
                                    null, null, null, null, null, null, "S", null
                                ),
                                tipoOrigen,
                                context,
                                isProcedures,
                                idioma
                            )
                        } else if (!responseService.respuesta?.url.isNullOrEmpty()) {
                            flujoCentralizadoApertura(
                                ElementModel(
                                    idiomaUtils.getRatificarDomicilioFiscal(idioma),
                                    null, null, "C", null, null, null, null, null,
                                    responseService.respuesta?.url!!,
                                    null, null, null, null, "N",
                                    element.ejercicio!!,
                                    null,
                                    element.id_elemento!!,
                                    null, null, null, null, null, null, "S", null
                                ),
                                tipoOrigen,
                                context,
                                isProcedures,
                                idioma
                            )
                        }
                        // If no URL came back, nothing is opened. The requested element always
                        // stays closed on this path.
                        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                        false
                    }
                } else if (responseService.status == "KO") {
                    sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                    // Only codes 20000, 20002 and 20003 get this non-cancelable dialog, with the
                    // code put in place of {0}. Pressing accept runs the whole check again with
                    // isProcedures forced to false. This call has already returned false by then.
                    if (responseService.codigo_error == "20000" ||
                        responseService.codigo_error == "20002" ||
                        responseService.codigo_error == "20003"
                    ) {
                        DialogManager().getBasicDialogNotCancelable(
                            idiomaUtils.getAviso(idioma),
                            idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma)
                                .replace("{0}", responseService.codigo_error.toString()),
                            idiomaUtils.getAceptar(idioma),
                            { dialog, _ ->
                                dialog.dismiss()
                                executeUseCase {
                                    accederConCertificado(
                                        element,
                                        tipoOrigen,
                                        context,
                                        false
                                    )
                                }
                            }, null, null, null, null, context
                        ).show()
                    } else {
                        // In this branch event 3 is sent twice, once above and once after the
                        // standard handling.
                        manageStandardKoResponse(responseService, AppViewModel::class.java.name)
                        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                    }
                    false
                } else {
                    // Any status other than "OK" or "KO", including null, ends here.
                    manageUnknownResponse(responseService, AppViewModel::class.java.name)
                    sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                    false
                }
            }
        } catch (exception: Exception) {
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            // TLS fatal alerts from BouncyCastle get their own event. Every other exception sends
            // its message with 26404.
            if (exception is TlsFatalAlert) {
                sendSingleEvent(EmaExtraData(26405))
            } else {
                sendSingleEvent(EmaExtraData(26404, exception.message))
            }
            return false
        }
    }

    /**
     * Abre un elemento recibido desde el código nativo
     */
    fun abrirElementoDesdeNativo(url: String, context:Context,
                                 tipoElemento:String, tipoOrigen:String,
                                 titulo:String, isProcedures:Boolean, ejercicio:String) {
        val url_software = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                url.replace("https://www9.agenciatributaria.gob.es/","https://www6.agenciatributaria.gob.es/")
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                url
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                ""
            }
            else -> {
                ""
            }
        }
        // For example, a www9 URL gets url_software on www6 and url_nfc on www1, and keeps itself
        // as url_www9. is_www9, is_software, is_nfc and is_agencia_tributaria are all "S".
        var url_nfc = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                url.replace("https://www9.agenciatributaria.gob.es/","https://www1.agenciatributaria.gob.es/")
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                url.replace("https://www6.agenciatributaria.gob.es/","https://www1.agenciatributaria.gob.es/")
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                url
            }
            else -> {
                ""
            }
        }
        val url_www9 = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                url
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                ""
            }
            else -> {
                ""
            }
        }
        val url_www12 = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                url
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                ""
            }
            else -> {
                ""
            }
        }
        // URL de un dominio distinto de los anteriores
        val url_generica = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                ""
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                ""
            }
            else -> {
                url
            }
        }
        val is_www9 = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                "N"
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                "N"
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                "N"
            }
            else -> {
                "N"
            }
        }
        // is_software is "S" exactly when url_software is non-empty, which means www9 or www6.
        val is_software = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                "N"
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                "N"
            }
            else -> {
                "N"
            }
        }
        // is_nfc is "S" exactly when url_nfc is non-empty, which means www9, www6 or www1.
        val is_nfc = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                "N"
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                "S"
            }
            else -> {
                "N"
            }
        }
        val is_www12 = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                "N"
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                "N"
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                "N"
            }
            else -> {
                "N"
            }
        }
        // This is "N" exactly when url_generica carries the URL. An empty url gives an empty
        // url_generica and still "N".
        val is_agencia_tributaria = when {
            url.startsWith("https://www9.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www6.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www12.agenciatributaria.gob.es/") -> {
                "S"
            }
            url.startsWith("https://www1.agenciatributaria.gob.es/") -> {
                "S"
            }
            else -> {
                "N"
            }
        }
        // The arguments are positional. Their order must match the ElementModel constructor, or
        // the URLs and flags go into the wrong fields.
        flujoCentralizadoApertura(ElementModel(
            titulo, null, null, tipoElemento, null, null, null, null,
            url_generica,
            url_nfc,
            url_software,
            url_www9,
            url_www12,
            null,
            is_www9,
            ejercicio,
            null, null, null,
            is_software,
            is_nfc,
            is_www12,
            null, null,
            is_agencia_tributaria,
            null
        ), tipoOrigen, context, isProcedures, idioma)
    }

    // Logs in the spouse or child again with the SHA-512 hash of their reference,
    // stores the new cookies and continues the filing flow.
    fun renovarReferenciaConyugeOhijoPresentaV3(
        cualTitular: Int,
        ejercicio: String,
        idElemento: String,
        nifConyuge: String,
        activeUser: UserModel?,
        context: Context,
        cookiesWww6Conyuge: String,
        tipoOrigen: String,
        timeSES: String,
        declaraciones: List<DeclaracionModel>,
        conyuge: UserModel,
        idsAdicionales: String,
        declaracion: DeclaracionModel,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        executeUseCase {
            // The reference is sent only as its SHA-512 hash. The !! throws if the hash use case
            // returns null, so no request is made.
            val response = inicioSesionReferenciaUseCase.execute(
                RequestInicioSesionReferenciaModel(
                    conyuge.nif,
                    applyHashWithSHAUseCase.execute(
                        ApplyHashWithSHAUseCase.Input(
                            "SHA-512",
                            conyuge.referencia
                        )
                    )!!,
                    "cookieAdicional",
                    idsAdicionales
                )
            )

            // This event is sent whatever the login result, including a null response or a non-OK
            // status, and before any cookies are stored.
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

            // Only an "OK" status continues the flow. Otherwise the stored cookies are left as
            // they were and nothing more happens.
            if (response?.status == "OK") {
                val listaCookiesWww6 = response.cookies
                // The cookie list comes as one string joined by ";;", so "a=1;;b=2" becomes
                // ["a=1", "b=2"].
                val listaCookies = listaCookiesWww6.split(";;")
                val cookie =
                    CookiesUtils.obtenerCookies(listaCookies)
                // The merged cookie overwrites the stored one before the next step, which also
                // receives it directly.
                savePreferencesUseCase.execute { it.preferencesActiveUserModel.idadicionales = cookie; it }

                paso11ContinuarTrasReferenciaCorrecta(
                    idioma,
                    cualTitular,
                    ejercicio,
                    idElemento,
                    nifConyuge,
                    cookie,
                    activeUser,
                    context,
                    cookiesWww6Conyuge,
                    tipoOrigen,
                    timeSES,
                    declaraciones,
                    declaracion,
                    habilitadoClave,
                    habilitadoCertificado,
                    habilitadoRef,
                    payType,
                    iv,
                    passphrase,
                    salt,
                    sessionId
                )

            }
        }
    }

    /**
     * Same steps as the V3 variant, except that it continues with the V4 step.
     */
    fun renovarReferenciaConyugeOHijoPresentaV4(
        cualTitular: Int,
        ejercicio: String,
        idElemento: String,
        nifConyuge: String,
        activeUser: UserModel?,
        context: Context,
        cookiesWww6Conyuge: String,
        tipoOrigen: String,
        timeSES: String,
        declaraciones: List<DeclaracionModel>,
        conyuge: UserModel,
        idsAdicionales: String,
        declaracion: DeclaracionModel,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId : String
    ) {
        executeUseCase {
            val response = inicioSesionReferenciaUseCase.execute(
                RequestInicioSesionReferenciaModel(
                    conyuge.nif,
                    applyHashWithSHAUseCase.execute(
                        ApplyHashWithSHAUseCase.Input(
                            "SHA-512",
                            conyuge.referencia
                        )
                    )!!,
                    "cookieAdicional",
                    idsAdicionales
                )
            )

            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

            if (response?.status == "OK") {
                val listaCookiesWww6 = response.cookies
                val listaCookies = listaCookiesWww6.split(";;")
                val cookie =
                    CookiesUtils.obtenerCookies(listaCookies)
                savePreferencesUseCase.execute { it.preferencesActiveUserModel.idadicionales = cookie; it }

                paso11ContinuarTrasReferenciaCorrectaV4(
                    idioma,
                    cualTitular,
                    ejercicio,
                    idElemento,
                    nifConyuge,
                    cookie,
                    activeUser,
                    context,
                    cookiesWww6Conyuge,
                    tipoOrigen,
                    timeSES,
                    declaraciones,
                    declaracion,
                    habilitadoClave,
                    habilitadoCertificado,
                    habilitadoRef,
                    payType,
                    iv,
                    passphrase,
                    salt,
                    sessionId
                )

            }
        }
    }

    fun showModalAccesoConCertificado(variante: Int, activity: FragmentActivity?, context: Context) {
        // The dialog is only created once
        if (!::accessDialog.isInitialized) {
            // Because the dialog is built only on the first call, activity must be non-null then
            // or this throws. Later calls do nothing, even if the dialog was dismissed, and they
            // may pass a null activity.
            val ft = activity!!.supportFragmentManager // Para mostrar el Fragment
            accessDialog = AccessDialogFrgament().apply {
                // The four unnamed arguments are passed as null, so only the named texts are
                // filled.
                setData(
                    AccessDialogData(
                        idioma,
                        title = idiomaUtils.getAcceder(idioma),
                        button1Text = idiomaUtils.getCertificadoSoftware(idioma),
                        button2Text = idiomaUtils.getNfcDniE(idioma),
                        null,
                        null,
                        null,
                        null,
                        textoDialogo = idiomaUtils.getPuedesAccederMedianteCertNfc(
                            idioma
                        )
                    )
                )
                // These callbacks capture the variante, activity and context of the first call, so
                // later calls with other values never reach them.
                setCallback(object : IAccesDialogCallback {
                    override fun onButton1Clicked() {
                        executeUseCase {
                            onButton1ClickedCertificado(activity, context, variante)
                        }
                    }

                    override fun onButton2Clicked() {
                        executeUseCase {
                            onButton2ClickedCertificado(variante)

                        }
                    }

                    // Buttons 3 and 4 do nothing here.
                    override fun onButton3Clicked() {
                    }

                    override fun onButton4Clicked() {
                    }
                })
            }
            // The tag "AccessDialogFragment" lets the fragment manager find this dialog later.
            accessDialog.show(ft, "AccessDialogFragment")
        }
    }

    fun eliminarCertificadoYRefrescar(clave: String, variante: Int) {
        executeUseCase {
            deleteCertificadoUseCase.execute(clave)
            // Runs only after the delete returns; if the delete throws, the refresh is skipped.
            obtenerCertificadosDelAlmacen(variante)
        }

    }

    fun getElementFromIdElement(
        elements: List<ElementModel>,
        idElemento: String,
    ): ElementModel? {
        // Searches in list order and returns the first hit, checking an element's own id before
        // its nested lookup; an empty list returns null.
        elements.forEach {
            if (it.id_elemento.equals(idElemento))
                return it
            else if (it.getElementFromId(idElemento) != null)
                // getElementFromId runs a second time here to return the match it just found.
                return it.getElementFromId(idElemento)
        }
        return null
    }

    /** ********************************* DOWNLOAD PDF ********************************* */
    fun downloadPdf(urlPdf: String, localPath: String, fileName: String) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                val result = downloadPDFUseCase.execute(
                    RequestGetPdf(
                        urlPdf,
                        localPath,
                        fileName
                    )
                )
                // A null or empty result is reported the same way as an unrecognised exception:
                // code 10410 carrying the requested URL.
                if (result != null && result != "") {
                    sendSingleEvent(EmaExtraData(EVENT_SHOW_PDF, result))
                } else {
                    sendSingleEvent(EmaExtraData(10410, urlPdf))
                }

            } catch (exception: Exception) {
                // Only these three exception types get their own codes; any other exception falls
                // back to 10410 with the URL.
                when (exception) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(10402))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(10401))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(10403))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(10410, urlPdf))
                    }
                }
            } finally {
                // Sent in finally, so 3 always follows the 2 sent at the start, whether the
                // download succeeds, returns nothing or throws.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            }
        }
    }

    /** ********************************* DESCARGAR PDF ********************************* */
    fun downloadPdfConCertificado(
        urlPdf: String,
        localPath: String,
        fileName: String
    ) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                // The last flag is true only when a software certificate is set; the NFC
                // certificate is passed either way.
                val result = downloadPdfConCertificadoUseCase.execute(
                    RequestGetPdfConCertificado(
                        urlPdf, localPath, fileName,
                        BaseActivity.certificadoSoftware, BaseActivity.certificadoNfc,
                        BaseActivity.certificadoSoftware != null
                    )
                )

                if (result != null && result != "") {
                    sendSingleEvent(EmaExtraData(EVENT_SHOW_PDF, result))
                } else {
                    sendSingleEvent(EmaExtraData(10410, urlPdf))
                }

            } catch (exception: Exception) {
                when (exception) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(10402))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(10401))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(10403))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(10410, urlPdf))
                    }
                }
            } finally {
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            }
        }
    }

    // Centralised opening flow: gathers stored preferences, user data and cookies,
    // then routes the chosen element to the matching opening path.
    fun flujoCentralizadoApertura(
        element: ElementModel,
        tipoOrigen: String,
        context: Context,
        isProcedures: Boolean
    ,
        idioma:String) {

        // Every preference, cookie and certificate flag is read once, before any branch, so all
        // the open paths below get the same snapshot of session state.
        executeUseCase {

            val getPreferencesUseCaseResult = getPreferencesUseCase.execute(Unit)
            // Looked up by the active user's NIF from preferences. A null result only blocks
            // elements with habilitadoAuth "S"; the non-authenticated path at the bottom still
            // receives it.
            val user =
                getUserByNifUseCase.execute(getPreferencesUseCaseResult.preferencesActiveUserModel.activeUserNif)

            // An empty string means the cookie is absent. The credential check below and the W12
            // fallback both test with isNotEmpty.
            val w6 = readCookiesWww6UseCase.execute(Unit)
            val w9 = readCookiesWww9UseCase.execute(Unit)
            val w12 = readCookiesWww12UseCase.execute(Unit)

            // Software certificate availability is inferred from the static reference being
            // non-null. Both NFC flags are read from BaseActivity statics as they stand at this
            // moment.
            val certificadoSw: Boolean = BaseActivity.certificadoSoftware != null
            val certificadoNfc: Boolean =
                BaseActivity.isCertificadoNfcServicios()
            val certificadoNfcWeb: Boolean =
                BaseActivity.isCertificadoNfcWeb()

            val idadicionales =
                getPreferencesUseCaseResult.preferencesActiveUserModel.idadicionales
            val jSessionId =
                getPreferencesUseCaseResult.preferencesActiveUserModel.jSessionId
            val jSessionIdSede = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
            val jsessionMovil = readCookiesAppMovilUseCase.execute(Unit)

            // Null system values become empty strings, so every open path receives non-null
            // arguments.
            val listaBlanca =
                getPreferencesUseCaseResult.preferencesSystemModel.listaBlanca ?: ""

            val listaNegra =
                getPreferencesUseCaseResult.preferencesSystemModel.listaNegra ?: ""

            val iv = getPreferencesUseCaseResult.preferencesSystemModel.iv ?: ""
            val passphrase =
                getPreferencesUseCaseResult.preferencesSystemModel.passphrase ?: ""
            val salt = getPreferencesUseCaseResult.preferencesSystemModel.salt ?: ""
            val activeSession =
                getPreferencesUseCaseResult.preferencesSystemModel.sessionId ?: ""

            val nifConyuge =
                getPreferencesUseCaseResult.preferencesActiveUserModel.nifConyuge
            val w6Conyuge =
                getPreferencesUseCaseResult.preferencesActiveUserModel.cookiesWww6Conyuge

            // When this check fails the flow ends with no event and nothing opened.
            if (checkCodigoServicio(element)) {

                // Only the exact value "S" takes the authenticated route. Any other value,
                // including null, opens the element directly.
                if (element.habilitadoAuth == "S") {
                    if (user == null) {
                        // No stored user matches the active NIF, so the code-4 event is sent and
                        // nothing is opened.
                        sendSingleEvent(EmaExtraData(EVENT_SHOW_DIALOG_INICIAR_SESION))
                    } else {

                        // Types "A", "B" and "E" fall through to the credential check below. "C"
                        // and "D" use their own paths, and any other type stops here.
                        when (element.tipo_elemento) {
                            "A" -> {
                            }
                            "B" -> {
                            }
                            "C" -> {
                                // Unlike type "D", this path is not given jSessionId.
                                openElementTypeC(
                                    element,
                                    tipoOrigen,
                                    context,
                                    isProcedures,
                                    user,
                                    idioma,
                                    iv,
                                    passphrase,
                                    salt,
                                    activeSession,
                                    listaBlanca,
                                    listaNegra,
                                    w6,
                                    w9,
                                    w12,
                                    idadicionales,
                                    jSessionIdSede,
                                    certificadoSw,
                                    certificadoNfc,
                                    certificadoNfcWeb,
                                    nifConyuge,
                                    w6Conyuge,
                                    jsessionMovil
                                )
                                // Without this return, control would reach the credential check
                                // and the element could be opened a second time.
                                return@executeUseCase
                            }
                            "D" -> {
                                openElementTypeD(
                                    element,
                                    tipoOrigen,
                                    context,
                                    isProcedures,
                                    user,
                                    idioma,
                                    iv,
                                    passphrase,
                                    salt,
                                    activeSession,
                                    listaBlanca,
                                    listaNegra,
                                    w6,
                                    w9,
                                    w12,
                                    idadicionales,
                                    jSessionId,
                                    jSessionIdSede,
                                    certificadoSw,
                                    certificadoNfc,
                                    certificadoNfcWeb,
                                    nifConyuge,
                                    w6Conyuge,
                                    jsessionMovil
                                )
                                return@executeUseCase
                            }
                            "E" -> {
                            }

                            else -> {

                                // Unrecognised element types are silently ignored.
                                return@executeUseCase
                            }
                        }

                        // Any one method the element enables that also has a credential at hand is
                        // enough. Referencia needs w9, Cl@ve needs w6, and certificate needs a
                        // software or NFC-services certificate. certificadoNfcWeb plays no part in
                        // this test.
                        if ((element.habilitadoRef == "S" && w9.isNotEmpty()) || (element.habilitadoClave == "S" && w6.isNotEmpty()) ||
                            (element.habilitadoCertificado == "S" && (certificadoSw || certificadoNfc))
                        ) {

                            checkRatificacionDomicilio(
                                element,
                                tipoOrigen,
                                context,
                                isProcedures,
                                user,
                                idioma,
                                iv,
                                passphrase,
                                salt,
                                activeSession,
                                listaBlanca,
                                listaNegra,
                                w6,
                                w9,
                                w12,
                                idadicionales,
                                jSessionId,
                                jSessionIdSede,
                                certificadoSw,
                                certificadoNfc,
                                certificadoNfcWeb,
                                nifConyuge,
                                w6Conyuge,
                                jsessionMovil
                            )

                        } else {
                            // No enabled method had a credential. With W12 enabled, the stored W12
                            // cookie is used, or one is requested when it is missing.
                            if (element.habilitadoW12 == "S") {
                                val cookieW12 = if (w12.isEmpty()) {
                                    // If this also comes back empty, the check below skips opening
                                    // and the flow ends with no event.
                                    flujoCentralizadoObtenerCookieWww12(user)
                                } else {
                                    w12
                                }
                                if (cookieW12.isNotEmpty()) {

                                    // Receives cookieW12 instead of w12, so a freshly obtained
                                    // cookie reaches the opened element.
                                    openElement(
                                        element,
                                        tipoOrigen,
                                        context,
                                        isProcedures,
                                        user,
                                        idioma,
                                        iv,
                                        passphrase,
                                        salt,
                                        activeSession,
                                        listaBlanca,
                                        listaNegra,
                                        w6,
                                        w9,
                                        cookieW12,
                                        idadicionales,
                                        jSessionId,
                                        jSessionIdSede,
                                        certificadoSw,
                                        certificadoNfc,
                                        certificadoNfcWeb,
                                        nifConyuge,
                                        w6Conyuge,
                                        jsessionMovil
                                    )
                                }
                            } else {
                                // With neither a usable credential nor W12 enabled, the choice of
                                // access method is handed to this options menu.
                                openDialogMenuOpciones(
                                    element,
                                    tipoOrigen,
                                    context,
                                    isProcedures,
                                    user,
                                    idioma,
                                    iv,
                                    passphrase,
                                    salt,
                                    activeSession,
                                    listaBlanca,
                                    listaNegra,
                                    w6,
                                    w9,
                                    w12,
                                    idadicionales,
                                    jSessionId,
                                    jSessionIdSede,
                                    certificadoSw,
                                    certificadoNfc,
                                    certificadoNfcWeb,
                                    nifConyuge,
                                    w6Conyuge,
                                    jsessionMovil
                                )
                            }
                        }
                    }
                } else {
                    // Reached for elements without authentication. user may be null here.
                    openElement(
                        element,
                        tipoOrigen,
                        context,
                        isProcedures,
                        user,
                        idioma,
                        iv,
                        passphrase,
                        salt,
                        activeSession,
                        listaBlanca,
                        listaNegra,
                        w6,
                        w9,
                        w12,
                        idadicionales,
                        jSessionId,
                        jSessionIdSede,
                        certificadoSw,
                        certificadoNfc,
                        certificadoNfcWeb,
                        nifConyuge,
                        w6Conyuge,
                        jsessionMovil
                    )
                }

            }
        }
    }

    // Checks the element's service code against the access control service.
    // Returns false when the service rejects it or the check fails.
    private suspend fun checkCodigoServicio(element: ElementModel): Boolean {
        // Stays true unless a KO status or an exception sets it false, so an empty service code,
        // OK, or an unrecognised status all pass the check.
        var salida = true
        try {
            // A null or empty service code skips the remote check and sends no events.
            if (!element.codigoServicio.isNullOrEmpty()) {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // 1. Obtengo el id y la contraseña del dispositivo para enviarlos en la petición
                val idDevice = getValueFromKeyChainUseCase.execute("id_device_key")
                val passwordDevice =
                    getValueFromKeyChainUseCase.execute("pasword_device_key")
                val ctrUserInfo = getTitularUseCase.execute(Unit)
                // Missing titular data is sent as empty strings.
                val requestControlAcceso = RequestControlAcceso(
                    idDevice,
                    passwordDevice,
                    ctrUserInfo?.nif ?: "",
                    ctrUserInfo?.hashReferencia ?: "",
                    element.codigoServicio ?: "",
                    element.ejercicio ?: ""
                )
                // 2. Step:Validar servicio
                val response = controlAccesoUseCase.execute(requestControlAcceso)
                // The catch block also sends event 3, so it follows event 2 on the failure path
                // too.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // 3. Step:Procesar respuesta
                if (response!!.status == "OK") {
                    // 4. Control de los diferentes mensajes y errores recibidos
                    if (response.visible == "S") {
                        // An OK response with a visible message still passes; the crashlytics flag
                        // only picks the event code.
                        if (response.crashlytics == "S") {
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_SERVER_MESSAGE_ERROR,
                                    response.mensaje
                                )
                            )
                        } else {
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_SERVER_MESSAGE_AVISO,
                                    response.mensaje
                                )
                            )
                        }
                    }
                } else if (response.status == "KO") {
                    // This error code gets its own event with the server message instead of the
                    // standard KO handling; both branches reject.
                    if (response.codigo_error == "500600") {
                        sendSingleEvent(
                            EmaExtraData(
                                EVENT_APP_NOT_UPDATED,
                                response.mensaje
                            )
                        )
                        salida = false
                    } else {
                        manageStandardKoResponse(
                            response = response,
                            className = AppViewModel::class.java.name
                        )
                        salida = false
                    }
                } else {
                    // Unrecognised status values are reported but do not set salida to false.
                    manageUnknownResponse(response = response, className = AppViewModel::class.java.name)

                }
            }
        } catch (ex: Exception) {
            // Error
            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            sendSingleEvent(
                EmaExtraData(
                    24404,
                    ex.message
                )
            )
            // Any exception, including a null response hitting the !! check, rejects the element.
            salida = false
        }
        return salida
    }

    /**
     * Opens the element directly unless it requires the fiscal address to be ratified first,
     * in which case the ratification is checked and, if pending, the ratification page is opened.
     */
    internal suspend fun checkRatificacionDomicilio(
        element: ElementModel, tipoOrigen: String, context: Context, isProcedures: Boolean,
        activeUser: UserModel, idioma: String, iv: String, passphrase: String, salt: String,
        sessionId: String, whiteList: String, blackList: String, cookiesWww6: String,
        cookiesWww9: String, cookiesWww12: String, idsAdicionales: String, jSessionId: String,
        cookiesSgatIdUsrSede: String, hasCertificadoSoftware: Boolean,
        hasCertificadoNfcServicios: Boolean, hasCertificadoNfcWeb: Boolean, nifConyuge: String,
        cookiesWww6Conyuge: String, cookiesAppMovil: String
    ) {
        // Any value other than "S", including null, skips the check and opens the element
        // directly.
        if (element.ratificacion_domicilio != "S") {
            openElement(
                element, tipoOrigen, context, isProcedures, activeUser, idioma, iv, passphrase,
                salt, sessionId, whiteList, blackList, cookiesWww6, cookiesWww9, cookiesWww12,
                idsAdicionales, jSessionId, cookiesSgatIdUsrSede, hasCertificadoSoftware,
                hasCertificadoNfcServicios, hasCertificadoNfcWeb, nifConyuge, cookiesWww6Conyuge,
                cookiesAppMovil
            )
        } else {
            try {
                val ejercicio = element.ejercicio
                // Without an ejercicio no request is made. The error is traced under accion when
                // one exists, and otherwise sent as a generic event.
                if (ejercicio.isNullOrEmpty()) {
                    if (!element.accion.isNullOrEmpty()) {
                        trazaErrorEjercicioNoRecibido(element.accion!!)
                    } else {
                        sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, "10316"))
                    }
                    return
                }
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                val request = RequestCheckRatificacionDomicilio(
                    "S", ejercicio, element.id_elemento!!, activeUser, "", "", "", "", "", false
                )
                val responseRatificacion = checkRatificacionDomicilioUseCase.execute(request)
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // A null response throws a NullPointerException that the catch below handles.
                if (responseRatificacion!!.status == "OK") {
                    when (responseRatificacion.visible) {
                        "S" -> {
                            // The message is shown only when visible is "S". The crashlytics flag
                            // selects which event carries it.
                            if (responseRatificacion.crashlytics == "S") {
                                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, responseRatificacion.mensaje))
                            } else {
                                sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, responseRatificacion.mensaje))
                            }
                        }
                    }
                    // Read after the check rather than using the cookiesSgatIdUsrSede argument, so
                    // the element opened below receives the value as it stands once the
                    // ratification call has run.
                    val cookiesSgatIdUsrSedeRatificacionDomicilio = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
                    // A null respuesta or domicilioRatificado throws here, and the catch below
                    // reports it. Only true opens the requested element.
                    if (responseRatificacion.respuesta!!.domicilioRatificado!!) {
                        openElement(
                            element, tipoOrigen, context, isProcedures, activeUser, idioma, iv,
                            passphrase, salt, sessionId, whiteList, blackList, cookiesWww6,
                            cookiesWww9, cookiesWww12, idsAdicionales, jSessionId,
                            cookiesSgatIdUsrSedeRatificacionDomicilio, hasCertificadoSoftware,
                            hasCertificadoNfcServicios, hasCertificadoNfcWeb, nifConyuge,
                            cookiesWww6Conyuge, cookiesAppMovil
                        )
                    } else {
                        val url = responseRatificacion.respuesta!!.url
                        // A null or empty URL opens nothing and sends no event.
                        if (!url.isNullOrEmpty()) {
                        	// Builds a type "C" element whose link is the URL from the response.
                        	// It keeps the original ejercicio and id_elemento, so the opened page
                        	// refers to the same element.
                        	val elementRatifDomicilioFiscal = ElementModel(
                                idiomaUtils.getRatificarDomicilioFiscal(idioma), null, null, "C", null,
                                null, null, null, null, null, null, url, null, null, "S", ejercicio, null,
                                element.id_elemento!!, null, null, null, null, null, null, "S", null
                            )

                            openElementTypeC(
                                elementRatifDomicilioFiscal, tipoOrigen, context, isProcedures, activeUser,
                                idioma, iv, passphrase, salt, sessionId, whiteList, blackList,
                                cookiesWww6, cookiesWww9, cookiesWww12, idsAdicionales,
                                cookiesSgatIdUsrSedeRatificacionDomicilio, hasCertificadoSoftware,
                                hasCertificadoNfcServicios, hasCertificadoNfcWeb, nifConyuge,
                                cookiesWww6Conyuge, cookiesAppMovil
                            )
                        }
                    }
                } else if (responseRatificacion.status == "KO") {
                    when (responseRatificacion.codigo_error) {
                        // Errors after which the procedure has to be restarted
                        "20000", "20002", "20003" ->  {
                            var errorMessage = idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma)
                            // Fills the "{0}" placeholder of the localized text with the error
                            // code.
                            errorMessage = errorMessage.replace(
                                oldValue = "{0}", newValue = responseRatificacion.codigo_error!!
                            )
                            DialogManager().getBasicDialogNotCancelable(
                                idiomaUtils.getAviso(idioma),
                                errorMessage,
                                idiomaUtils.getAceptar(idioma),
                                { dialog, _ ->
                                    dialog.dismiss()
                                    // The dialog callback is not a suspend context, so the retry
                                    // is launched through executeUseCase once the dialog has been
                                    // dismissed.
                                    executeUseCase {
                                        checkRatificacionDomicilio(element, tipoOrigen, context, isProcedures, activeUser, idioma, iv, passphrase, salt, sessionId, whiteList, blackList, cookiesWww6, cookiesWww9, cookiesWww12, idsAdicionales, jSessionId, cookiesSgatIdUsrSede, hasCertificadoSoftware, hasCertificadoNfcServicios, hasCertificadoNfcWeb, nifConyuge, cookiesWww6Conyuge, cookiesAppMovil)
                                    }
                                },
                                null,
                                null,
                                null,
                                null,
                                context
                            ).show()
                        }
                        else -> manageStandardKoResponse(
                            responseRatificacion, AppViewModel::class.java.name
                        )
                    }
                } else {
                    // Reached for any status other than "OK" or "KO", including null.
                    manageUnknownResponse(responseRatificacion, AppViewModel::class.java.name)
                }
            } catch (mEx: Exception) {
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                sendSingleEvent(EmaExtraData(26404, mEx.message))
            }
        }
    }

    // Opens a menu element according to its type, dispatching to the handler for each type.
    suspend fun openElement(
        element: ElementModel,
        tipoOrigen: String,
        context: Context,
        isProcedures: Boolean,
        activeUser: UserModel,
        idioma: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        whiteList: String,
        blackList: String,
        cookiesWww6: String,
        cookiesWww9: String,
        cookiesWww12: String,
        idsAdicionales: String,
        jSessionId: String,
        cookiesSgatIdUsrSede: String,
        hasCertificadoSoftware: Boolean,
        hasCertificadoNfcServicios: Boolean,
        hasCertificadoNfcWeb: Boolean,
        nifConyuge: String,
        cookiesWww6Conyuge: String,
        cookiesAppMovil: String
    ) {
        // A tipo_elemento other than "A" to "E" matches no branch, so the call returns without
        // navigating and without error. Only "D" and "E" receive jSessionId, and "A" receives none
        // of the session, cookie or key arguments.
        when (element.tipo_elemento) {
            "A" -> openElementTypeA(element, tipoOrigen, isProcedures, activeUser, idioma)
            "B" -> openElementTypeB(
                element,
                tipoOrigen,
                context,
                activeUser,
                idioma,
                nifConyuge,
                cookiesWww6Conyuge,
                iv,
                passphrase,
                salt,
                sessionId,
                idsAdicionales
            )

            "C" -> openElementTypeC(
                element,
                tipoOrigen,
                context,
                isProcedures,
                activeUser,
                idioma,
                iv,
                passphrase,
                salt,
                sessionId,
                whiteList,
                blackList,
                cookiesWww6,
                cookiesWww9,
                cookiesWww12,
                idsAdicionales,
                cookiesSgatIdUsrSede,
                hasCertificadoSoftware,
                hasCertificadoNfcServicios,
                hasCertificadoNfcWeb,
                nifConyuge,
                cookiesWww6Conyuge,
                cookiesAppMovil
            )

            "D" -> {
                // "D" gets the same arguments as "C" plus jSessionId, in the same order. Keep the
                // two lists aligned when adding parameters.
                openElementTypeD(
                    element,
                    tipoOrigen,
                    context,
                    isProcedures,
                    activeUser,
                    idioma,
                    iv,
                    passphrase,
                    salt,
                    sessionId,
                    whiteList,
                    blackList,
                    cookiesWww6,
                    cookiesWww9,
                    cookiesWww12,
                    idsAdicionales,
                    jSessionId,
                    cookiesSgatIdUsrSede,
                    hasCertificadoSoftware,
                    hasCertificadoNfcServicios,
                    hasCertificadoNfcWeb,
                    nifConyuge,
                    cookiesWww6Conyuge,
                    cookiesAppMovil
                )
            }

            "E" -> {
                // This is the same argument list as the "D" branch, so a new parameter needs
                // adding to both.
                openElementTypeE(
                    element,
                    tipoOrigen,
                    context,
                    isProcedures,
                    activeUser,
                    idioma,
                    iv,
                    passphrase,
                    salt,
                    sessionId,
                    whiteList,
                    blackList,
                    cookiesWww6,
                    cookiesWww9,
                    cookiesWww12,
                    idsAdicionales,
                    jSessionId,
                    cookiesSgatIdUsrSede,
                    hasCertificadoSoftware,
                    hasCertificadoNfcServicios,
                    hasCertificadoNfcWeb,
                    nifConyuge,
                    cookiesWww6Conyuge,
                    cookiesAppMovil
                )
            }
        }
    }

    // Type "A" elements open a submenu listing their child elements.
    private fun openElementTypeA(
        element: ElementModel,
        tipoOrigen: String,
        isProcedures: Boolean,
        activeUser: UserModel,
        idioma: String
    ) {
        val titulo = element.titulo
        // elementos can be null here. The !! below throws NullPointerException for a type "A"
        // element that has no child list, instead of opening an empty menu.
        val elementos = element.elementos
        // toMutableList builds a new list, so changes made through MenuState do not alter
        // element.elementos. The submenu is reached through getNavigationToMenu, keyed by
        // tipoOrigen, and then passed to navigate.
        navigate(
            getNavigationToMenu(
                tipoOrigen,
                MenuState(titulo, elementos!!.toMutableList(), idioma, false, "", isProcedures, activeUser)
            )
        )
    }

    /**
     * Ejecuta la acción asociada a un elemento de tipo B.
     * Las acciones desconocidas se registran y notifican con el código 10313.
     * */
    internal suspend fun openElementTypeB(
        element: ElementModel,
        tipoOrigen: String,
        context: Context?,
        activeUser: UserModel,
        idioma: String,
        nifConyuge: String,
        cookiesWww6Conyuge: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        idsAdicionales: String
    ) {
        // A null action becomes "" and falls to the else branch, which logs element.accion, so the
        // log shows "null".
        var accion = element.accion ?: ""
        var clave = ""

        // Formato "PORTAFIRMAS_APP:<clave>"
        if (accion.startsWith("PORTAFIRMAS_APP")) {
            if (accion.contains(":")) {
                // Only the segment after the first colon is kept: "PORTAFIRMAS_APP:k1:k2" gives
                // clave "k1", and "PORTAFIRMAS_APP:" gives an empty clave. Any action starting
                // with the prefix and containing a colon is turned into the plain
                // "PORTAFIRMAS_APP" so it reaches that branch.
                clave = accion.split(":")[1]
                accion = "PORTAFIRMAS_APP"
            }
        }

        when (accion) {
            "VALORAR_APP" -> {
                // Only devices reporting the HUAWEI manufacturer get a choice of market. Every
                // other device goes straight to event 102.
                if (Build.MANUFACTURER == "HUAWEI") {
                    DialogManager().getBasicDialog(
                        idiomaUtils.getValorarAplicacion(idioma),
                        idiomaUtils.getSeleccioneMarket(idioma),
                        idiomaUtils.getGooglePlayStore(),
                        { dialog, _ ->
                            dialog.dismiss()
                            // This is the same event the non-Huawei path sends, so choosing this
                            // option behaves as on other devices.
                            sendSingleEvent(EmaExtraData(EVENT_OPEN_GOOGLE_PLAY_STORE))
                        },
                        idiomaUtils.getHuaweiAppGallery(),
                        { dialog, _ ->
                            dialog.dismiss()
                            // Event 110 is sent only from this dialog option.
                            sendSingleEvent(EmaExtraData(EVENT_OPEN_HUAWEI_APP_GALERY))
                        },
                        null,
                        null,
                        context!!
                    ).show()
                } else {
                    sendSingleEvent(EmaExtraData(EVENT_OPEN_GOOGLE_PLAY_STORE))
                }
            }

            "DECLARACIONES_ANTERIORES" -> {
                // Every branch that needs ejercicio only logs through
                // trazaErrorEjercicioNoRecibido when it is null or empty, and does not navigate.
                // The check makes the later non-null assertions hold.
                if (element.ejercicio.isNullOrEmpty()) {
                    trazaErrorEjercicioNoRecibido(accion)
                } else {
                    // The habilitado flags are true only for the exact string "S". Null, "N" or
                    // any other value gives false.
                    navigate(
                        getNavigationToVerDeclaraciones(
                            tipoOrigen,
                            VerDeclaracionesState(
                                ejercicio = element.ejercicio!!,
                                ejercicioAMostrar = null,
                                idiomaApp = idioma,
                                activeUser = activeUser,
                                title = element.titulo,
                                habilitadoClave = element.habilitadoClave == "S",
                                habilitadoCertificado = element.habilitadoCertificado == "S",
                                habilitadoRef = element.habilitadoRef == "S"
                            )
                        )
                    )
                }
            }

            "DECLARACIONES_PRESENTADAS" -> {
                if (element.ejercicio.isNullOrEmpty()) {
                    trazaErrorEjercicioNoRecibido(accion)
                } else {
                    // ejercicio must be a decimal integer string. For "2023" the screen gets
                    // ejercicio "2024" and ejercicioDeclaraciones "2023".
                    val ejercicioSiguiente = (element.ejercicio!!.toInt() + 1).toString()
                    navigate(
                        getNavigationToVerDeclaraciones(
                            tipoOrigen,
                            VerDeclaracionesState(
                                ejercicio = ejercicioSiguiente,
                                ejercicioAMostrar = element.ejercicio!!,
                                idiomaApp = idioma,
                                activeUser = activeUser,
                                title = element.titulo,
                                habilitadoClave = element.habilitadoClave == "S",
                                habilitadoCertificado = element.habilitadoCertificado == "S",
                                habilitadoRef = element.habilitadoRef == "S"
                            )
                        )
                    )
                }
            }

            "YOUTUBE_AEAT" -> sendSingleEvent(EmaExtraData(EVENT_OPEN_YOUTUBE))

            "ESTADO_TRAMITACION" -> {
                if (element.ejercicio.isNullOrEmpty()) {
                    trazaErrorEjercicioNoRecibido(accion)
                } else {
                    executeUseCase {
                        // Unlike the other branches, this one passes the raw habilitado strings,
                        // with "" in place of null, instead of booleans.
                        manageActionEstadoTramitacionV2(
                            tipoOrigen,
                            element.ejercicio!!,
                            activeUser,
                            idioma,
                            element.titulo,
                            element.id_elemento ?: "",
                            false,
                            element.habilitadoClave ?: "",
                            element.habilitadoRef ?: ""
                        )
                    }
                }
            }

            "PORTAFIRMAS_APP" -> {
                // The portafirmas screen opens its element itself and starts with no documents, and the
                // clave parsed above is passed through.
                executeUseCase {
                    navigate(
                        getNavigationToDocumentosPortafirma(
                            tipoOrigen,
                            DocumentosPortafirmaState(
                                idioma,
                                activeUser,
                                autoAbrirElemento = true,
                                clave = clave,
                                listDocumentosPendientes = null,
                                selectedTab = 0
                            )
                        )
                    )
                }
            }

            "GESTIONAR_CERTIFICADOS" -> {
                (context as MainActivity).comprobarFactorAutenticacionYsolicitarDesbloqueo(context) {
                    obtenerCertificadosDelAlmacen(12350)
                }
            }

            "DATOS_FISCALES" -> {
                if (element.ejercicio.isNullOrEmpty()) {
                    trazaErrorEjercicioNoRecibido(accion)
                } else {
                    executeUseCase {
                        manageActionDatosFiscales(
                            tipoOrigen,
                            element.ejercicio!!,
                            activeUser,
                            element.titulo,
                            false,
                            element.habilitadoClave == "S",
                            element.habilitadoCertificado == "S",
                            element.habilitadoRef == "S",
                            1,
                            "",
                            "",
                            ""
                        )
                    }
                }
            }

            "TWITTER_AEAT" -> sendSingleEvent(EmaExtraData(EVENT_OPEN_TWITTER))

            "PRESENTA_V1" -> {
                if (element.ejercicio.isNullOrEmpty()) {
                    trazaErrorEjercicioNoRecibido(accion)
                } else {
                    executeUseCase {
                        manageActionPresentaV1(
                            idioma,
                            tipoOrigen,
                            element.ejercicio!!,
                            activeUser,
                            element.titulo
                        )
                    }
                }
            }

            "PRESENTA_V2" -> {
                if (element.ejercicio.isNullOrEmpty()) {
                    trazaErrorEjercicioNoRecibido(accion)
                } else {
                    executeUseCase {
                        manageActionPresentaV2(
                            idioma,
                            tipoOrigen,
                            element.ejercicio!!,
                            activeUser,
                            nifConyuge,
                            cookiesWww6Conyuge,
                            element.titulo,
                            context!!
                        )
                    }
                }
            }

            "PRESENTA_V3" -> {
                if (element.ejercicio.isNullOrEmpty()) {
                    trazaErrorEjercicioNoRecibido(accion)
                } else {
                    executeUseCase {
                        manageActionPresentaV3(
                            idioma,
                            tipoOrigen,
                            element.ejercicio!!,
                            activeUser,
                            cookiesWww6Conyuge,
                            context!!,
                            element.id_elemento ?: "",
                            element.habilitadoClave ?: "",
                            element.habilitadoCertificado ?: "",
                            element.habilitadoRef ?: "",
                            iv,
                            passphrase,
                            salt,
                            sessionId,
                            idsAdicionales
                        )
                    }
                }
            }

            "PRESENTA_V4", "PRESENTA_V5" -> {
                if (element.ejercicio.isNullOrEmpty()) {
                    trazaErrorEjercicioNoRecibido(accion)
                } else {
                    executeUseCase {
                        manageActionPresentaV4V5(
                            idioma,
                            tipoOrigen,
                            element.ejercicio!!,
                            activeUser,
                            cookiesWww6Conyuge,
                            context!!,
                            element.id_elemento ?: "",
                            element.habilitadoClave ?: "",
                            element.habilitadoCertificado ?: "",
                            element.habilitadoRef ?: "",
                            iv,
                            passphrase,
                            salt,
                            sessionId,
                            idsAdicionales
                        )
                    }
                }
            }

            else -> {
                // The code 10313 in the message matches the event sent below, so a log entry can
                // be matched to what the UI received.
                LogManager().log(
                    AppViewModel::class.java.name,
                    "10313: ${element.accion}",
                    true,
                    LoggerUtils.LogLevel.ERROR
                )
                sendSingleEvent(EmaExtraData(10313))
            }
        }
    }

    /**
     * Downloads the submenu named by pElement.accion. It lists the returned elements, or opens the
     * element directly when exactly one comes back. Exceptions are not rethrown; they become
     * single events.
     */
    private suspend fun openElementTypeE(
        pElement: ElementModel, pTipoOrigen: String, context: Context,
        procedures: Boolean, activeUser: UserModel, appLanguage: String,
        vectorInicializacionCifrado: String, claveCifrado: String, saltCifrado: String,
        sessionId: String, whiteList: String, blackList: String, cookiesWww6: String,
        cookiesWww9: String, cookiesWww12: String, cookiesSede: String, jSessionId: String,
        cookiesIdUsrSede: String, hasClientCertificate: Boolean, hasClientCertificateNfcServ: Boolean,
        hasClientCertificateNfcWebView: Boolean, nifConyuge: String,
        cookieWww6Conyuge: String, cookieAppMovil: String
    ) {
        try {

            // A null pElement.accion throws here and ends in the catch below with dataCode 26804.
            val respuestaSubmenu = descargaSubmenuDinamicoUseCase.execute(
                RequestSubmenuDinamicoModel(
                    pElement.accion!!
            ))

            // A null response, respuesta or elementos also throws and is reported as 26804.
            when (respuestaSubmenu!!.status) {
                "OK" -> {
                    // Zero elements also take this branch, so an empty list is shown. Only exactly
                    // one element skips the list.
                    if (respuestaSubmenu.respuesta!!.elementos!!.size != 1) {
                        // Navegar al listado de elementos
                        navigate(getNavigationToMenu(
                            pTipoOrigen,
                            MenuState(
                                pElement.titulo,
                                respuestaSubmenu.respuesta!!.elementos!!.filterNotNull().toMutableList(),
                                appLanguage,
                                false,
                                "",
                                procedures,
                                activeUser
                            )
                        ))
                    } else {
                        // Navegar directamente al elemento correspondiente
                        val responseElement = respuestaSubmenu.respuesta!!.elementos!![0]!!
                        // The origin passed on is "menu", not pTipoOrigen. Exceptions thrown from
                        // here are caught below, like those of the download.
                        openElement(
                            responseElement, "menu", context, procedures,
                            activeUser, appLanguage,
                            vectorInicializacionCifrado, claveCifrado, saltCifrado,
                            sessionId, whiteList, blackList, cookiesWww6, cookiesWww9, cookiesWww12,
                            cookiesSede, jSessionId, cookiesIdUsrSede,
                            hasClientCertificate, hasClientCertificateNfcServ,
                            hasClientCertificateNfcWebView, nifConyuge,
                            cookieWww6Conyuge, cookieAppMovil)
                    }
                }
                "KO" -> {
                    // This is always AppViewModel's name, whichever subclass runs.
                    manageStandardKoResponse(respuestaSubmenu, AppViewModel::class.java.name)
                }
                else -> {
                    // Resultado que no es ni OK ni KO
                    manageUnknownResponse(respuestaSubmenu, AppViewModel::class.java.name)
                }
            }

        } catch (e: Exception) {
            // Every failure first sends dataCode 3, then one more event whose code depends on the
            // exception type.
            sendSingleEvent(EmaExtraData(eventId = EVENT_HIDE_PROGRESS))
            when (e) {
                is NoInternetException ->
                    sendSingleEvent(EmaExtraData(eventId = 26802, data = e.message))
                is TimeoutException ->
                    sendSingleEvent(EmaExtraData(eventId = 26801, data = e.message))
                is HostException ->
                    sendSingleEvent(EmaExtraData(eventId = 26803, data = e.message))
                else ->
                    // Tratamiento genérico de errores
                    sendSingleEvent(EmaExtraData(eventId = 26804, data = e.message))
            }
        }
    }

    /**
     * Routes a type-C element. Checks run in a fixed order and the first match navigates and
     * returns: blocked URL event, accion6 with the WWW6 cookie, accion1 with a software or NFC web
     * certificate, accion9 with the WWW9 cookie and no representative habilitation, then accion,
     * the options menu, or accion12. iv, passphrase, salt, sessionId, isProcedures,
     * hasCertificadoNfcServicios, nifConyuge and cookiesWww6Conyuge only reach the options menu.
     */
    internal suspend fun openElementTypeC(
        element: ElementModel,
        tipoOrigen: String,
        context: Context,
        isProcedures: Boolean,
        activeUser: UserModel?,
        idioma: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        whiteList: String,
        blackList: String,
        cookiesWww6: String,
        cookiesWww9: String,
        cookiesWww12: String,
        idsAdicionales: String,
        cookiesSgatIdUsrSede: String,
        hasCertificadoSoftware: Boolean,
        hasCertificadoNfcServicios: Boolean,
        hasCertificadoNfcWeb: Boolean,
        nifConyuge: String,
        cookiesWww6Conyuge: String,
        cookiesAppMovil: String,
    ) {
        // Any exception, including the null assertion on activeUser below, is printed and
        // swallowed, so the caller sees neither navigation nor an event.
        try {
            // Limpiar cache de la WebView
            val webView = WebView(context)
            // clearCache(true) also deletes the disk cache. The WebView is only created to make
            // this call.
            webView.clearCache(true)

            // PREPARAMOS PREFERENCIAS
            val preferences = getPreferencesUseCase.execute(Unit)
            // Writes back the same preferences read on the line above.
            savePreferencesUseCase.execute { preferences }

            //WHITELIST Y BLACKLIST
            // Seguridad: si el elemento no está permitido se envía su url como evento
            if (!UrlUtils.isElementAllowed(
                    element,
                    whiteList,
                    blackList
                )
            ) {
                // This fallback order (accion, accion6, accion9, accion12, accion1) differs from
                // the navigation priority below. If all five are null or empty, the event carries
                // an empty string.
                val newUrl = if (!element.accion.isNullOrEmpty()) {
                    element.accion
                } else if (!element.accion6.isNullOrEmpty()) {
                    element.accion6
                } else if (!element.accion9.isNullOrEmpty()) {
                    element.accion9
                } else if (!element.accion12.isNullOrEmpty()) {
                    element.accion12
                } else if (!element.accion1.isNullOrEmpty()) {
                    element.accion1
                } else {
                    ""
                }
                // A blocked element never navigates. Its URL goes out as a single event instead.
                sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, newUrl))
                return
            }

            //Accion6 ES EL --> PRIORIDAD MAXIMA
            if (!element.accion6.isNullOrEmpty() && (cookiesWww6.isNotEmpty())) {
                // accion6 wins whenever the WWW6 cookie is present, whatever the other actions
                // hold. Every WebState built here carries all cookies, not just the one that
                // matched.
                val webState = WebState(
                    idiomaApp = idioma,
                    url = element.accion6!!,
                    activeUser = activeUser,
                    cookiesWww6 = cookiesWww6,
                    cookiesWww9 = cookiesWww9,
                    cookiesWww12 = cookiesWww12,
                    idsAdicionales = idsAdicionales,
                    cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                    whiteList = whiteList,
                    blackList = blackList,
                    cookiesAppMovil = cookiesAppMovil,
                )
                goToWeb(tipoOrigen, webState)
                return
            }

            //Accion1 con certificado software o NFC web
            if (!element.accion1.isNullOrEmpty() && (hasCertificadoSoftware || hasCertificadoNfcWeb)) {
                // No cookie is checked here. A non-empty accion1 plus either certificate flag is
                // enough.
                val webState = WebState(
                    idiomaApp = idioma,
                    url = element.accion1!!,
                    activeUser = activeUser,
                    cookiesWww6 = cookiesWww6,
                    cookiesWww9 = cookiesWww9,
                    cookiesWww12 = cookiesWww12,
                    idsAdicionales = idsAdicionales,
                    cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                    whiteList = whiteList,
                    blackList = blackList,
                    cookiesAppMovil = cookiesAppMovil,
                )
                goToWeb(tipoOrigen, webState)
                return
            }

            //Caso accion9 con cookie WWW9
            if (!element.accion9.isNullOrEmpty() && (cookiesWww9.isNotEmpty())) {

                //FLUJO ACCION9 (sin habilitación de representante)
                if (element.habRepre.isNullOrEmpty() || element.habRepre == "N") {

                    // Only used when habRepre is null, empty or "N". Any other value, or an empty
                    // WWW9 cookie, falls through to the accion/accion12 logic below.
                    val webState = WebState(
                        idiomaApp = idioma,
                        url = element.accion9!!,
                        activeUser = activeUser,
                        cookiesWww6 = cookiesWww6,
                        cookiesWww9 = cookiesWww9,
                        cookiesWww12 = cookiesWww12,
                        idsAdicionales = idsAdicionales,
                        cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                        whiteList = whiteList,
                        blackList = blackList,
                        cookiesAppMovil = cookiesAppMovil,
                    )
                    goToWeb(tipoOrigen, webState)
                    return
                }
            }

            //Sin accion12: se abre accion o el menú de opciones
            if (element.accion12.isNullOrEmpty()) {
                //FLUJO MENÚ opciones --> ANTERIOR FLUJO ---> ACCION
                if (!element.accion.isNullOrEmpty()) {
                    // Used only when accion12 is empty. If accion is empty too, the options menu
                    // opens instead of a web page, with jSessionId forced to empty.
                    val webState = WebState(
                        idiomaApp = idioma,
                        url = element.accion!!,
                        activeUser = activeUser,
                        cookiesWww6 = cookiesWww6,
                        cookiesWww9 = cookiesWww9,
                        cookiesWww12 = cookiesWww12,
                        idsAdicionales = idsAdicionales,
                        cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                        whiteList = whiteList,
                        blackList = blackList,
                        cookiesAppMovil = cookiesAppMovil,
                    )
                    goToWeb(tipoOrigen, webState)
                    return
                } else {
                    ///FLUJO MENÚ opciones --> NUEVO FLUJO ---> OPERACIONES
                    openDialogMenuOpciones(
                        element = element,
                        tipoOrigen = tipoOrigen,
                        context = context,
                        isProcedures = isProcedures,
                        activeUser = activeUser,
                        idioma = idioma,
                        iv = iv,
                        passphrase = passphrase,
                        salt = salt,
                        sessionId = sessionId,
                        whiteList = whiteList,
                        blackList = blackList,
                        cookiesWww6 = cookiesWww6,
                        cookiesWww9 = cookiesWww9,
                        cookiesWww12 = cookiesWww12,
                        idsAdicionales = idsAdicionales,
                        jSessionId = "",
                        cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                        hasCertificadoSoftware = hasCertificadoSoftware,
                        hasCertificadoNfcServicios = hasCertificadoNfcServicios,
                        hasCertificadoNfcWeb = hasCertificadoNfcWeb,
                        nifConyuge = nifConyuge,
                        cookiesWww6Conyuge = cookiesWww6Conyuge,
                        cookiesAppMovil = cookiesAppMovil,
                    )
                        return
                }
            } else {
                //Tenemos cookie WWW12
                if(cookiesWww12.isNotEmpty()){
                    // An existing WWW12 cookie skips the centralized flow.
                    val webState = WebState(
                        idiomaApp = idioma,
                        url = element.accion12!!,
                        activeUser = activeUser,
                        cookiesWww6 = cookiesWww6,
                        cookiesWww9 = cookiesWww9,
                        cookiesWww12 = cookiesWww12,
                        idsAdicionales = idsAdicionales,
                        cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                        whiteList = whiteList,
                        blackList = blackList,
                        cookiesAppMovil = cookiesAppMovil,
                    )
                    goToWeb(tipoOrigen, webState)
                    return
                }
                //Sin cookie WWW12 --> se obtiene mediante el flujo centralizado
                val cookieWww12 = flujoCentralizadoObtenerCookieWww12(
                    activeUser = activeUser!!,
                )

                // Reaching here with accion12 set, no WWW12 cookie and a null activeUser throws on
                // the assertion above, so nothing opens. An empty cookie from the centralized flow
                // also opens nothing.
                if (cookieWww12.isNotEmpty()) {

                    // The freshly obtained cookie goes into this WebState only. The cookiesWww12
                    // parameter stays empty.
                    val webState = WebState(
                        idiomaApp = idioma,
                        url = element.accion12!!,
                        activeUser = activeUser,
                        cookiesWww6 = cookiesWww6,
                        cookiesWww9 = cookiesWww9,
                        cookiesWww12 = cookieWww12,
                        idsAdicionales = idsAdicionales,
                        cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                        whiteList = whiteList,
                        blackList = blackList,
                        cookiesAppMovil = cookiesAppMovil,
                    )
                    goToWeb(tipoOrigen, webState)
                }
                // Returns whether or not navigation happened, so an empty cookie ends the method
                // silently.
                return

            } //  Fin accion12

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The origin type is passed to getNavigationToWeb together with the state, so the destination
     * can depend on where the element was opened from.
     */
    internal fun goToWeb(
        tipoOrigen: String,
        webState: WebState,
    ) {
        navigate(
            getNavigationToWeb(
                tipoOrigen,
                webState
            )
        )
    }

    /**
     * Assigned only in openDialogMenuAutenticacion, and read only by the callbacks that method
     * installs.
     */
    private lateinit var optionsAuthenticationDialog: OptionsAutenticactionDialogFragment

    /**
     * Decides how an element opens: directly through one of its links, through the app session
     * login URL, or through an authentication choice. Every other parameter is only passed along
     * to the flow that is finally chosen.
     */
    private suspend fun openElementTypeD(
        element: ElementModel,
        tipoOrigen: String,
        context: Context,
        isProcedures: Boolean,
        activeUser: UserModel?,
        idioma: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        whiteList: String,
        blackList: String,
        cookiesWww6: String,
        cookiesWww9: String,
        cookiesWww12: String,
        idsAdicionales: String,
        jSessionId: String,
        cookiesSgatIdUsrSede: String,
        hasCertificadoSoftware: Boolean,
        hasCertificadoNfcServicios: Boolean,
        hasCertificadoNfcWeb: Boolean,
        nifConyuge: String,
        cookiesWww6Conyuge: String,
        cookiesAppMovil: String
    ) {
        // Only the exact value "S" turns on authenticated access. Null or any other value opens
        // accion directly, and a null accion is sent as an empty string.
        if (element.habilitadoAuth != "S") {
            sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, element.accion ?: ""))
        } else {
            // Without an app session link, open the first available link or ask for an authentication method
            if (element.accion9.isNullOrEmpty() || activeUser == null) {
                // Link priority when there is no app session link: accion12 first, then accion,
                // then whichever single one of accion1 or accion6 is set.
                if (element.accion12.isNullOrEmpty()) {
                    if (element.accion.isNullOrEmpty()) {
                        // If accion1 and accion6 are both set, or both empty, there is no single
                        // link to open, so the choice goes to openDialogMenuOpciones.
                        if (element.accion6.isNullOrEmpty() && !element.accion1.isNullOrEmpty()) {
                            sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, element.accion1))
                        } else if (!element.accion6.isNullOrEmpty() && element.accion1.isNullOrEmpty()) {
                            sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, element.accion6))
                        } else {
                            openDialogMenuOpciones(element, tipoOrigen, context, isProcedures, activeUser,
                                idioma, iv, passphrase, salt, sessionId, whiteList, blackList, cookiesWww6,
                                cookiesWww9, cookiesWww12, idsAdicionales, jSessionId, cookiesSgatIdUsrSede,
                                hasCertificadoSoftware, hasCertificadoNfcServicios, hasCertificadoNfcWeb,
                                nifConyuge, cookiesWww6Conyuge, cookiesAppMovil)
                        }
                    } else {
                        sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, element.accion))
                    }
                } else {
                    sendSingleEvent(EmaExtraData(EVENT_OPEN_URL_IN_EXTERNAL_BROWSER, element.accion12))
                }
            } else {
                // accion9 and activeUser are both non-null here, because the branch above catches
                // a null or empty accion9 and a null user.
                val url = UrlUtils.getTranslatedUrl(element.accion9!!, idioma)
                var params =
                    GetBrowserLoggedUrlUseCase.Input(
                        url,
                        iv,
                        passphrase,
                        salt,
                        sessionId,
                        activeUser.nif,
                        activeUser.referencia,
                        element.ejercicio ?: "",
                    )
                val returnParams = getBrowserLoggedUrlUseCase.execute(params)
                // A null result sends no event at all, so the tap produces no navigation.
                if (returnParams != null) {
                    // The use case result is appended verbatim after the '?', so it must already
                    // be a ready-made query string.
                    this.sendSingleEvent(
                        EmaExtraData(
                            EVENT_OPEN_URL_IN_EXTERNAL_BROWSER,
                            "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?".plus(returnParams),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Chooses between showing the authentication menu and going straight to the www6 cookie flow.
     * The arguments are forwarded unchanged.
     */
    private fun openDialogMenuOpciones(
        element: ElementModel,
        tipoOrigen: String,
        context: Context,
        isProcedures: Boolean,
        activeUser: UserModel?,
        idioma: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        whiteList: String,
        blackList: String,
        cookiesWww6: String,
        cookiesWww9: String,
        cookiesWww12: String,
        idsAdicionales: String,
        jSessionId: String,
        cookiesSgatIdUsrSede: String,
        hasCertificadoSoftware: Boolean,
        hasCertificadoNfcServicios: Boolean,
        hasCertificadoNfcWeb: Boolean,
        nifConyuge: String,
        cookiesWww6Conyuge: String,
        cookiesAppMovil: String
    ) {
        // Only Cl@ve, or only a Cl@ve link, goes straight to the www6 cookie flow
        if ((element.habilitadoClave != "S" || element.habilitadoCertificado == "S") &&
            (element.accion6.isNullOrEmpty() || !element.accion1.isNullOrEmpty())) {
            // Reached unless Cl@ve is "S", the certificate is not "S", accion6 is set and accion1
            // is empty. For example, Cl@ve "S", certificate "N", accion6 set and accion1 null
            // skips the dialog and goes to the www6 flow.
            openDialogMenuAutenticacion(element, tipoOrigen, context, isProcedures, activeUser,
                idioma, iv, passphrase, salt, sessionId, whiteList, blackList, cookiesWww6,
                cookiesWww9, cookiesWww12, idsAdicionales, jSessionId, cookiesSgatIdUsrSede,
                hasCertificadoSoftware, hasCertificadoNfcServicios, hasCertificadoNfcWeb,
                nifConyuge, cookiesWww6Conyuge, cookiesAppMovil)
        } else {
            // This flow takes neither cookiesWww6 nor cookiesSgatIdUsrSede, since it is the one
            // that obtains the www6 cookie.
            flujoCentralizadoObtenerCookieWww6AndOpenElement(element, tipoOrigen, context, isProcedures, activeUser, idioma, iv, passphrase, salt, sessionId, whiteList, blackList, cookiesWww9, cookiesWww12,
                idsAdicionales, jSessionId, hasCertificadoSoftware, hasCertificadoNfcServicios, hasCertificadoNfcWeb,
                nifConyuge, cookiesWww6Conyuge, cookiesAppMovil)
        }
    }

    /**
     * Shows the authentication options for the element. Each option dismisses the dialog and then
     * starts its own access flow with the forwarded values.
     */
    private fun openDialogMenuAutenticacion(element: ElementModel,
                                            tipoOrigen: String,
                                            context: Context?,
                                            isProcedures: Boolean,
                                            activeUser: UserModel?,
                                            idioma: String,
                                            iv: String,
                                            passphrase: String,
                                            salt: String,
                                            sessionId: String,
                                            whiteList: String,
                                            blackList: String,
                                            cookiesWww6: String,
                                            cookiesWww9: String,
                                            cookiesWww12: String,
                                            idsAdicionales: String,
                                            jSessionId: String,
                                            cookiesSgatIdUsrSede: String,
                                            hasCertificadoSoftware: Boolean,
                                            hasCertificadoNfcServicios: Boolean,
                                            hasCertificadoNfcWeb: Boolean,
                                            nifConyuge: String,
                                            cookiesWww6Conyuge: String,
                                            cookiesAppMovil: String) {

        // context must be a FragmentActivity. A null or any other Context makes this cast throw
        // before the dialog is created.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        // A new dialog replaces the field on every call. The callbacks read the field when they
        // run, so they always dismiss the most recently created dialog.
        optionsAuthenticationDialog = OptionsAutenticactionDialogFragment()
        // Each menu option is derived from which links the element carries. For example, accion6
        // set, accion1 null and accion9 empty give Cl@ve year access true, certificate year access
        // false and app user access false.
        optionsAuthenticationDialog.setData(OptionsAutenticactionDialogData(
            idioma = idioma,
            habilitadoClave = element.habilitadoClave ?: "",
            existeAccionWww6 = !element.accion6.isNullOrEmpty(),
            habilitadoCertificado = element.habilitadoCertificado ?: "",
            existeAccionWww1 = !element.accion1.isNullOrEmpty(),
            existeAccionWww9 = !element.accion9.isNullOrEmpty(),
            habRepre = element.habRepre ?: ""
        ))
        optionsAuthenticationDialog.setCallback(object:
            IOptionsAutenticactionDialogCallback {
            override fun accederClaveMovil() {
                // The dialog is dismissed before each flow starts, so the flow's own screens are
                // not shown beneath it.
                optionsAuthenticationDialog.dismiss()
                flujoCentralizadoObtenerCookieWww6AndOpenElement(
                    element, tipoOrigen, context, isProcedures, activeUser,
                    idioma, iv, passphrase, salt, sessionId, whiteList, blackList, cookiesWww9,
                    cookiesWww12, idsAdicionales, jSessionId, hasCertificadoSoftware, hasCertificadoNfcServicios, hasCertificadoNfcWeb,
                    nifConyuge, cookiesWww6Conyuge, cookiesAppMovil
                )
            }

            override fun accederCertificadoElectronico() {
                optionsAuthenticationDialog.dismiss()
                // The certificate and DNIe flows take the cookie set and cookiesSgatIdUsrSede, but
                // not the hasCertificado flags that the www6 flow receives.
                flujoCentralizadoAccesoCertificadoSoftwareWww1AndOpenElement(
                    element, tipoOrigen, context,
                    isProcedures, activeUser, idioma, iv, passphrase, salt, sessionId,
                    whiteList, blackList, cookiesWww6,
                    cookiesWww9, cookiesWww12, idsAdicionales,
                    jSessionId, cookiesSgatIdUsrSede,
                    nifConyuge, cookiesWww6Conyuge, cookiesAppMovil
                )
            }

            override fun accederDniElectronico() {
                optionsAuthenticationDialog.dismiss()
                flujoCentralizadoAccesoDnieWww1AndOpenElement(
                    element, tipoOrigen, context,
                    isProcedures, activeUser, idioma, iv, passphrase, salt, sessionId,
                    whiteList, blackList, cookiesWww6,
                    cookiesWww9, cookiesWww12, idsAdicionales,
                    jSessionId, cookiesSgatIdUsrSede,
                    nifConyuge, cookiesWww6Conyuge, cookiesAppMovil
                )
            }

            override fun accederUsuarioDeLaApp() {
                optionsAuthenticationDialog.dismiss()
                // The app user flow receives neither context nor the iv, passphrase, salt and
                // sessionId values, and it does not run through executeUseCase.
                flujoCentralizadoAccesoWww9AndOpenElement(
                    element, tipoOrigen, activeUser!!, idioma,
                    whiteList, blackList, cookiesWww6, cookiesWww9, cookiesWww12, idsAdicionales,
                    jSessionId, cookiesSgatIdUsrSede, cookiesAppMovil
                )
            }

            override fun onItemInfoClicked(url: String, titulo: String) {
                optionsAuthenticationDialog.dismiss()
                // The info link is opened in place of the element, keeping the caller's tipoOrigen
                // and using the clicked item's title.
                abrirElementoDesdeNativo(url, context, "C", tipoOrigen, titulo, false, "")
            }
        })
        // The tag identifies this dialog in the activity's support FragmentManager.
        optionsAuthenticationDialog.show(fragmentManager, "OptionsAuthenticationDialogFragment")
    }

    private fun flujoCentralizadoObtenerCookieWww6AndOpenElement(element: ElementModel,
                                                               tipoOrigen: String,
                                                               context: Context,
                                                               isProcedures: Boolean,
                                                               activeUser: UserModel?,
                                                               idioma: String,
                                                               iv: String,
                                                               passphrase: String,
                                                               salt: String,
                                                               sessionId: String,
                                                               whiteList: String,
                                                               blackList: String,
                                                               cookiesWww9: String,
                                                               cookiesWww12: String,
                                                               idsAdicionales: String,
                                                               jSessionId: String,
                                                               hasCertificadoSoftware: Boolean,
                                                               hasCertificadoNfcServicios: Boolean,
                                                               hasCertificadoNfcWeb: Boolean,
                                                               nifConyuge: String,
                                                               cookiesWww6Conyuge: String,
                                                               cookiesAppMovil: String) {
        // The suspending work runs inside executeUseCase, so callers on the dialog callbacks do
        // not need a coroutine.
        executeUseCase {
            flujoCentralizadoObtenerCookieWww6AndOpenElementFunction(
                element,
                activeUser,
                tipoOrigen,
                context,
                isProcedures,
                idioma,
                iv,
                passphrase,
                salt,
                sessionId,
                whiteList,
                blackList,
                cookiesWww9,
                cookiesWww12,
                idsAdicionales,
                jSessionId,
                hasCertificadoSoftware,
                hasCertificadoNfcServicios,
                hasCertificadoNfcWeb,
                nifConyuge,
                cookiesWww6Conyuge,
                cookiesAppMovil
            )
        }
    }

    private fun flujoCentralizadoAccesoCertificadoSoftwareWww1AndOpenElement(
        element: ElementModel,
        tipoOrigen: String,
        context: Context,
        isProcedures: Boolean,
        activeUser: UserModel?,
        idioma: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        whiteList: String,
        blackList: String,
        cookiesWww6: String,
        cookiesWww9: String,
        cookiesWww12: String,
        idsAdicionales: String,
        jSessionId: String,
        cookiesSgatIdUsrSede: String,
        nifConyuge: String,
        cookiesWww6Conyuge: String,
        cookiesAppMovil: String
    ) {
        executeUseCase {
            flujoCentralizadoAccesoCertificadoSoftwareWww1AndOpenElementFunction(
                element,
                tipoOrigen,
                context,
                isProcedures,
                idioma,
                activeUser!!,
                iv,
                passphrase,
                salt,
                sessionId,
                whiteList,
                blackList,
                cookiesWww6,
                cookiesWww9,
                cookiesWww12,
                idsAdicionales,
                jSessionId,
                cookiesSgatIdUsrSede,
                nifConyuge,
                cookiesWww6Conyuge,
                cookiesAppMovil
            )
        }
    }

    private fun flujoCentralizadoAccesoDnieWww1AndOpenElement(
        element: ElementModel,
        tipoOrigen: String,
        context: Context,
        isProcedures: Boolean,
        activeUser: UserModel?,
        idioma: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        whiteList: String,
        blackList: String,
        cookiesWww6: String,
        cookiesWww9: String,
        cookiesWww12: String,
        idsAdicionales: String,
        jSessionId: String,
        cookiesSgatIdUsrSede: String,
        nifConyuge: String,
        cookiesWww6Conyuge: String,
        cookiesAppMovil: String
    ) {
        executeUseCase {
            flujoCentralizadoAccesoDnieWww1AndOpenElementFunction(
                element,
                tipoOrigen,
                context,
                isProcedures,
                idioma,
                activeUser!!,
                iv,
                passphrase,
                salt,
                sessionId,
                whiteList,
                blackList,
                cookiesWww6,
                cookiesWww9,
                cookiesWww12,
                idsAdicionales,
                jSessionId,
                cookiesSgatIdUsrSede,
                nifConyuge,
                cookiesWww6Conyuge,
                cookiesAppMovil
            )
        }
    }

    

    private fun flujoCentralizadoAccesoWww9AndOpenElement(
        element: ElementModel,
        tipoOrigen: String,
        activeUser: UserModel,
        idioma: String?,
        whiteList: String,
        blackList: String,
        cookiesWww6: String,
        cookiesWww9: String,
        cookiesWww12: String,
        idsAdicionales: String?,
        jSessionId: String?,
        cookiesSgatIdUsrSede: String?,
        cookiesAppMovil: String?
    ) {
        // The block takes these arguments in a different order than this method declares them:
        // idioma before activeUser, and whiteList/blackList after cookiesSgatIdUsrSede. Keep the
        // positions aligned with the block's signature.
        executeUseCase(
            flujoCentralizadoAccesoWww9AndOpenElementBlock(
                element,
                this,
                tipoOrigen,
                idioma,
                activeUser,
                cookiesWww6,
                cookiesWww9,
                cookiesWww12,
                idsAdicionales,
                cookiesSgatIdUsrSede,
                whiteList,
                blackList,
                jSessionId,
                cookiesAppMovil
            )
        )
    }

    /**
     * Sends event 24 with code "10316", then logs at ERROR level with the action name embedded in
     * the message.
     */
    private fun trazaErrorEjercicioNoRecibido(accion : String){
        sendSingleEvent(EmaExtraData(EVENT_GENERIC_ERROR, "10316"))
        LogManager().log(
            AppViewModel::class.java.name,
            "Acción $accion con el ejercicio vacío", true, LoggerUtils.LogLevel.ERROR
        )
    }

    suspend fun manageActionEstadoTramitacionV2(tipoOrigen: String?,
                                                        ejercicio: String?,
                                                        activeUser: UserModel?,
                                                        idioma: String?,
                                                        title: String?,
                                                        idElemento: String?,
                                                        vaciarPila: Boolean,
                                                        habilitadoClave: String?,
                                                        habilitadoRef: String?) {
       executeUseCase(manageActionEstadoTramitacionV2Block(
            activeUser,
            this,
            habilitadoClave,
            habilitadoRef,
            ejercicio,
            vaciarPila,
            idioma,
            title,
            idElemento
        ))
    }

    /**
     * Event 2 is sent before the request and event 3 after it, on both the success and the
     * exception path.
     */
    private suspend fun manageActionPresentaV1(idioma: String,
                                                       tipoOrigen: String,
                                                       ejercicio: String,
                                                       activeUser: UserModel?,
                                                       title: String) {
         executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // The keychain key strings are looked up exactly as spelled. Changing them reads a
                // different entry.
                val responseModel = estadoCivilUseCase.execute(
                    RequestEstadoCivil(
                        ejercicio,
                        getValueFromKeyChainUseCase.execute("id_device_key"),
                        getValueFromKeyChainUseCase.execute("pasword_device_key"),
                        activeUser
                    )
                )
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // The !! turns a null response into an exception caught below. An OK status with a
                // null nifConyuge or a null activeUser ends with no navigation and no event.
                if(responseModel!!.status == "OK" && responseModel.respuesta != null){
                    responseModel.respuesta?.let {
                        val nifConyuge = it.nifConyuge
                        if(activeUser != null  && nifConyuge != null){
                            navigateToTramitacionBorrador(
                                idioma,
                                nifConyuge,
                                tipoOrigen,
                                activeUser,
                                ejercicio,
                            title)
                        }
                    }
                }else if(responseModel.status == "KO"){
                    manageStandardKoResponse(responseModel, AppViewModel::class.java.name)
                }else{
                    manageUnknownResponse(responseModel, AppViewModel::class.java.name)
                }
            } catch (e: Exception) {
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // The exception message may be null. It is passed through as it is.
                sendSingleEvent(EmaExtraData(24104, e.message))
            }
        }
    }

    /**
     * Always starts from a fresh DeclarationModel and the fixed value "2".
     */
    private fun navigateToTramitacionBorrador(idioma: String, nifConyuge: String, tipoOrigen:String?, activeUser: UserModel, ejercicio: String, title: String) {
        val declarationModel = DeclarationModel()
        navigate(
            getNavigationToTramitacionBorrador(
                TramitacionBorradorState(
                    activeUser,
                    "2",
                    declarationModel,
                    nifConyuge,
                    ejercicio,
                    idioma,
                    title
                )
            )
        )
    }

    /**
     * Navigates to TramitacionBorradorV2 only when the status is OK and haPresentado is true.
     * Otherwise it offers to open the web in logged-in mode.
     */
    private suspend fun manageActionPresentaV2(idioma: String,
                                               tipoOrigen: String,
                                               ejercicio: String,
                                               activeUser: UserModel?,
                                               nifConyuge: String,
                                               cookiesWww6Conyuge: String,
                                               title: String,
                                               context: Context
    ){
        executeUseCase{
            try{
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // A null titular is sent as empty NIF and hash reference strings rather than
                // failing the request.
                val user = getTitularUseCase.execute(Unit)
                val responseModel = consultaPresentacionUseCase.execute(
                    RequestConsultaPresentacionModel(
                        ejercicio,
                        activeUser,
                        cookiesWww6Conyuge,
                        getValueFromKeyChainUseCase.execute("id_device_key"),
                        getValueFromKeyChainUseCase.execute("pasword_device_key"),
                        user?.nif.orEmpty(),
                        user?.hashReferencia.orEmpty()
                    )
                )
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // A null responseModel or respuesta throws a NullPointerException here. The catch
                // below reports it as 25604, since it is not one of the three mapped exception
                // types.
                if(responseModel!!.status == "OK"){ // Si la respuesta es OK
                    responseModel.respuesta!!.let {
                        // A null haPresentado counts as not presented and shows the web dialog
                        // instead of navigating.
                        if(it.haPresentado == true){ //Formulario presentado
                            val declarationModel = DeclarationModel()
                            // The V2 state carries the spouse's NIF and cookies, with the boolean
                            // fixed to false.
                            navigate(
                                getNavigationToTramitacionBorradorV2(
                                    TramitacionBorradorV2State(
                                        activeUser,
                                        "2",
                                        declarationModel,
                                        ejercicio,
                                        idioma,
                                        nifConyuge,
                                        cookiesWww6Conyuge,
                                        false,
                                        title
                                    )
                                )
                            )

                        }else{
                            //Mostrar el diálogo que lleva a la web
                            val builder = DialogManager().getBasicDialog(
                                idiomaUtils.getAviso(idioma),
                                idiomaUtils.getPresentarDeclaracionInfoAdicionalWeb(idioma)
                                    .replace("{0}", ejercicio),
                                idiomaUtils.getAbirRentaWeb(idioma),
                                { dialog, _ ->  abrirRentaWebLogado(idioma, ejercicio, tipoOrigen, context, true) },
                                null,
                                null,
                                idiomaUtils.getCancelar(idioma),
                                { dialog, _ -> dialog.dismiss() },
                                context
                            )
                            // The "{0}" placeholder in the info text is replaced by ejercicio
                            // before the dialog is built.
                            builder.show()
                        }
                    }

                }else if(responseModel.status == "KO"){
                    manageStandardKoResponse(responseModel, AppViewModel::class.java.name)
                }else{
                    manageUnknownResponse(responseModel, AppViewModel::class.java.name)
                }

            }catch (e:Exception){
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Only NoInternetException, TimeoutException and HostException get their own
                // codes. Every other exception, including failed !! checks, falls through to
                // 25604.
                when(e){
                    is NoInternetException ->  sendSingleEvent(EmaExtraData(25602))
                    is TimeoutException ->  sendSingleEvent(EmaExtraData(25601))
                    is HostException ->  sendSingleEvent(EmaExtraData(25603))
                    else ->  sendSingleEvent(EmaExtraData(25604))
                }
            }
        }
    }

    /**
     * Runs the consultation first and, depending on its result, the drafts request. It then
     * continues to paso2, paso3 or paso6, or shows a dialog whose callback continues later. Every
     * nullable argument is passed on unchanged so the next step or a retry gets the same values.
     */
    suspend fun manageActionPresentaV3(idioma: String, tipoOrigen: String, ejercicio: String, activeUser: UserModel, cookiesWww6Conyuge: String, context: Context, idElemento: String, habilitadoClave: String, habilitadoCertificado: String, habilitadoRef: String, iv: String, passphrase: String, salt: String, sessionId: String, cookieIdsAdicionales: String) {
        // accionSESglobal lives in the companion object, so every AppViewModel instance shares it.
        // Each new run clears it here, before any request is made.
        accionSESglobal = null
        executeUseCase {
            try {
                // Events 2 and 3 bracket each remote call: 2 is sent before the call and 3 after
                // it.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // When there is no titular, the NIF and reference hash are sent as empty strings
                // instead of null.
                val userWithReferenceModel = getTitularUseCase.execute(Unit) as UserWithReferenceModel?
                val response = (consultaPresentacionUseCase.execute(
                    RequestConsultaPresentacionModel(
                        ejercicio,
                        activeUser,
                        cookiesWww6Conyuge,
                        getValueFromKeyChainUseCase.execute("id_device_key"),
                        getValueFromKeyChainUseCase.execute("pasword_device_key"),
                        userWithReferenceModel?.nif ?: "",
                        userWithReferenceModel?.hashReferencia ?: ""
                    )
                ) as ResponseServiceModel?)
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // A null response throws here and ends in the catch below. A status other than
                // "OK" or "KO" goes to manageUnknownResponse.
                if (response!!.status == "OK") {
                    val respuesta = response.respuesta!!
                    // A null haPresentado takes the same path as false.
                    if (respuesta.haPresentado != true) {
                        paso2(idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge, "", idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                    } else {
                        sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                        // Unlike the consultation request, this request carries
                        // cookieIdsAdicionales.
                        val borrador = (borradoresRentaUseCase.execute(RequestBorradoresRentaModel(ejercicio, null, null, "", cookieIdsAdicionales, activeUser)) as ResponseServiceModel?)
                        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                        if (borrador!!.status == "OK") {
                            val respuestaBorradores = borrador.respuesta!!
                            // When yaPresentada is false or null, nothing further happens on this
                            // path.
                            if (respuestaBorradores.yaPresentada == true) {
                                // The dialog can only be shown when context is a FragmentActivity.
                                // Any other context, or null, throws and is handled by the catch
                                // below.
                                val fragmentManager = (context as FragmentActivity).supportFragmentManager
                                declaracionPteUdFamiliarDialogFragment = DeclaracionPteUdFamiliarDialogFragment()

                                declaracionPteUdFamiliarDialogFragment.setData(
                                    DeclaracionPteUdFamiliarDialogData(
                                        activeUser!!.nif, activeUser.nombre, activeUser.apellido, idioma,"", activeUser,
                                        "", ejercicio, "OK", "", true, false
                                    ))
                                declaracionPteUdFamiliarDialogFragment.setCallback(
                                    PresentaV3DialogCallback(
                                        this@AppViewModel,
                                        idioma,
                                        habilitadoRef,
                                        ejercicio,
                                        idElemento,
                                        habilitadoClave,
                                        habilitadoCertificado,
                                        tipoOrigen,
                                        context,
                                        activeUser,
                                        cookiesWww6Conyuge,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId,
                                        cookieIdsAdicionales
                                    )
                                )

                                declaracionPteUdFamiliarDialogFragment.show(
                                    fragmentManager,
                                    "DeclaracionPteUdFamiliarDialogFragment"
                                )

                            }
                        }else if(borrador.status == "KO"){
                            // Each KO code has its own handling. Any code not listed falls through
                            // to the same dialog as the yaPresentada case.
                            when (borrador.codigo_error) {
                                "-51" -> {
                                    // A non-null cast. If the use case returns anything that is
                                    // not a PreferencesModel, it throws and the error goes to the
                                    // catch.
                                    val preferencesModel = getPreferencesUseCase.execute(Unit) as PreferencesModel
                                    var idadicionalesConyuge = ""
                                    var nifConyugeGlobal = ""
                                    // When seHaIdentificadoConyuge is false, both spouse values
                                    // stay as empty strings, and the dialog and callback receive
                                    // those.
                                    if (preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                        idadicionalesConyuge = preferencesModel.preferencesActiveUserModel.idadicionales
                                        nifConyugeGlobal = preferencesModel.preferencesActiveUserModel.nifConyuge
                                    }
                                    val fragmentManager = (context as FragmentActivity).supportFragmentManager
                                    declaracionPteUdFamiliarDialogFragment = DeclaracionPteUdFamiliarDialogFragment()

                                    declaracionPteUdFamiliarDialogFragment.setData(
                                        DeclaracionPteUdFamiliarDialogData(
                                            activeUser!!.nif, activeUser.nombre, activeUser.apellido, idioma, idadicionalesConyuge, activeUser,
                                            nifConyugeGlobal, ejercicio, "KO", "-51", false, false
                                        )
                                    )

                                    declaracionPteUdFamiliarDialogFragment.setCallback(
                                        AppViewModelPaso9Sub4(
                                            this@AppViewModel,
                                            idioma,
                                            habilitadoRef,
                                            ejercicio,
                                            idElemento,
                                            habilitadoClave,
                                            habilitadoCertificado,
                                            tipoOrigen,
                                            context,
                                            activeUser,
                                            nifConyugeGlobal,
                                            cookiesWww6Conyuge,
                                            iv,
                                            passphrase,
                                            salt,
                                            sessionId,
                                            cookieIdsAdicionales,
                                            idadicionalesConyuge
                                        )
                                    )

                                    declaracionPteUdFamiliarDialogFragment.show(
                                        fragmentManager,
                                        "DeclaracionPteUdFamiliarDialogFragment"
                                    )
                                }
                                "-93" -> {
                                    paso3(idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge, "", idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                                }
                                "-102" -> {
                                    val preferencesModel = getPreferencesUseCase.execute(Unit) as PreferencesModel
                                    // With the spouse identified, this goes to paso6 using the
                                    // stored NIF and idadicionales. Otherwise it takes the same
                                    // paso3 path as "-93".
                                    if (preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                        paso6(idioma, activeUser, preferencesModel.preferencesActiveUserModel.nifConyuge, ejercicio, cookiesWww6Conyuge, "", preferencesModel.preferencesActiveUserModel.idadicionales, idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                                    } else {
                                        paso3(idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge, "", idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                                    }
                                }
                                "20000", "20002", "20003" -> {
                                    // This group uses the not-cancelable dialog, while the 25818
                                    // to 25820 group below uses the plain one.
                                    val dialogManager = DialogManager()
                                    dialogManager.getBasicDialogNotCancelable(
                                        idiomaUtils.getAviso(idioma),
                                        idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma)
                                            .replace("{0}", borrador.codigo_error),
                                        idiomaUtils.getAceptar(idioma),
                                        { dialogInterface, _ ->
                                            dialogInterface.dismiss()
                                            executeUseCase {
                                                // Accepting re-runs the whole flow from the
                                                // consultation step with the same arguments. If the
                                                // server keeps returning one of these codes, the
                                                // same dialog appears again on every attempt.
                                                manageActionPresentaV3(idioma, tipoOrigen, ejercicio, activeUser, cookiesWww6Conyuge, context, idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId, cookieIdsAdicionales)
                                            }
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        context
                                    ).show()
                                }
                                "25818", "25819", "25820" -> {
                                    var mensage = ""
                                    // All three codes currently map to the same text. The outer
                                    // branch admits only these three codes, so mensage is always
                                    // set before the dialog uses it.
                                    when (borrador.codigo_error) {
                                        "25818" -> {
                                            mensage = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                        }
                                        "25819" -> {
                                            mensage = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                        }
                                        "25820" -> {
                                            mensage = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                        }
                                    }
                                    // The spouse's session values (ids, www6 cookie, identified
                                    // flag) are cleared before the dialog is shown, so the run
                                    // that starts on accept has none of them stored.
                                    savePreferencesUseCase.execute(ManageActionPresentaV3Preferences)
                                    val dialogManager = DialogManager()
                                    dialogManager.getBasicDialog(
                                        idiomaUtils.getAviso(idioma),
                                        mensage,
                                        idiomaUtils.getAceptar(idioma),
                                        { dialogInterface, _ ->
                                            dialogInterface.dismiss()
                                            executeUseCase {
                                                // This also restarts the full flow from the top, now
                                                // without the cleared preference values.
                                                manageActionPresentaV3(idioma, tipoOrigen, ejercicio, activeUser, cookiesWww6Conyuge, context, idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId, cookieIdsAdicionales)
                                            }
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        context
                                    ).show()
                                }
                                else -> {

                                    val fragmentManager = (context as FragmentActivity).supportFragmentManager
                                    declaracionPteUdFamiliarDialogFragment = DeclaracionPteUdFamiliarDialogFragment()

                                    declaracionPteUdFamiliarDialogFragment.setData(
                                        DeclaracionPteUdFamiliarDialogData(
                                            activeUser!!.nif, activeUser.nombre, activeUser.apellido, idioma,"", activeUser,
                                            "", ejercicio, "OK", "", true, false
                                        )
                                    )

                                    declaracionPteUdFamiliarDialogFragment.setCallback(
                                        PresentaV3DialogCallback(
                                            this@AppViewModel,
                                            idioma,
                                            habilitadoRef,
                                            ejercicio,
                                            idElemento,
                                            habilitadoClave,
                                            habilitadoCertificado,
                                            tipoOrigen,
                                            context,
                                            activeUser,
                                            cookiesWww6Conyuge,
                                            iv,
                                            passphrase,
                                            salt,
                                            sessionId,
                                            cookieIdsAdicionales
                                        )
                                    )

                                    declaracionPteUdFamiliarDialogFragment.show(
                                        fragmentManager,
                                        "DeclaracionPteUdFamiliarDialogFragment"
                                    )
                                }
                            }
                        }
                    }
                } else if (response.status == "KO") {
                    // The base class handles a KO response, using this class name as the tag.
                    manageStandardKoResponse(response, AppViewModel::class.java.name)
                } else {
                    manageUnknownResponse(response, AppViewModel::class.java.name)
                }
            } catch (e: Exception) {
                // Event 2 may already have been sent without its matching 3, so 3 is sent first on
                // every failure path.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Every failure in the block arrives here, including a null response, a context
                // that is not a FragmentActivity and a failed cast. The exception type selects one
                // of four event codes, and any unlisted type gets 25604.
                if (e is NoInternetException) {
                    sendSingleEvent(EmaExtraData(25602))
                } else if (e is TimeoutException) {
                    sendSingleEvent(EmaExtraData(25601))
                } else if (e is HostException) {
                    sendSingleEvent(EmaExtraData(25603))
                } else {
                    sendSingleEvent(EmaExtraData(25604))
                }
            }
        }
    }

    // Checks whether a declaration was already submitted for the year: if not, goes on to paso3;
    // if it was forced as individual, shows the detected-declaration dialog; otherwise goes to paso9.
    internal fun paso2(
        idioma: String,
        tipoOrigen: String,
        context: Context,
        ejercicio: String,
        activeUser: UserModel,
        cookiesWww6Conyuge: String,
        cookiesWww9Conyuge: String,
        idElemento: String,
        habilitadoClave: String,
        habilitadoCertificado: String,
        habilitadoRef: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        executeUseCase {
            var idAdicionales = ""
            var nifConyuge = ""

            try {
                // Event 2 is sent before the request and event 3 after it returns. If the request
                // throws, event 3 is never sent, and one of the error events below is sent
                // instead.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                val preferences = getPreferencesUseCase.execute(Unit)

                val response = tieneSesPrevioUseCase.execute(
                    RequestTieneSesPrevioModel(
                        ejercicio,
                        activeUser
                    )
                )

                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // A null response throws here and ends up in the catch below as event 25704. A
                // status other than "OK" or "KO" sends no further event and ends the step.
                if (response!!.status == "OK") {
                    // haySES is compared with false, so a null haySES is handled like true and
                    // takes the else branch.
                    if (response.respuesta!!.haySES == false) {
                        paso3(
                            idioma,
                            tipoOrigen,
                            context,
                            ejercicio,
                            activeUser,
                            cookiesWww6Conyuge,
                            cookiesWww9Conyuge,
                            idElemento,
                            habilitadoClave,
                            habilitadoCertificado,
                            habilitadoRef,
                            iv,
                            passphrase,
                            salt,
                            sessionId
                        )
                    } else {
                        // Only an explicit true shows the dialog; null or false goes on to paso9.
                        if (response.respuesta!!.forzadaIndividual == true) {
                            if (preferences.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                // The spouse identifiers stay as empty strings when no spouse has
                                // been identified.
                                idAdicionales = preferences.preferencesActiveUserModel.idadicionales
                                nifConyuge = preferences.preferencesActiveUserModel.nifConyuge
                            }
                            // A context that is not a FragmentActivity throws ClassCastException
                            // here, which the catch below turns into event 25704.
                            val supportFragmentManager =
                                (context as FragmentActivity).supportFragmentManager
                            declaracionPresentadaDetectadaFragment =
                                DeclaracionPresentadaDetectadaDialogFragment()
                            // Missing SES time, date or hour values are passed to the dialog as
                            // empty strings.
                            declaracionPresentadaDetectadaFragment.setData(
                                DeclaracionPresentadaDetectadaDialogData(
                                    idioma,
                                    "",
                                    activeUser,
                                    response.respuesta!!.timeSES ?: "",
                                    response.respuesta!!.fechaSES ?: "",
                                    response.respuesta!!.horaSES ?: ""
                                )
                            )

                            // The callback carries every argument of this step, so the flow can
                            // continue from the dialog once this coroutine has finished.
                            declaracionPresentadaDetectadaFragment.setCallback(
                                Paso2Callback(
                                    viewModel = this@AppViewModel,
                                    idioma = idioma,
                                    tipoOrigen = tipoOrigen,
                                    context = context,
                                    ejercicio = ejercicio,
                                    activeUser = activeUser,
                                    cookiesWww6Conyuge = cookiesWww6Conyuge,
                                    cookiesWww9Conyuge = cookiesWww9Conyuge,
                                    idElemento = idElemento,
                                    habilitadoClave = habilitadoClave,
                                    habilitadoCertificado = habilitadoCertificado,
                                    habilitadoRef = habilitadoRef,
                                    iv = iv,
                                    passphrase = passphrase,
                                    salt = salt,
                                    sessionId = sessionId,
                                    nifConyuge = nifConyuge,
                                    idAdicionales = idAdicionales
                                )

                            )
                            // A new fragment replaces the field on each pass through this branch,
                            // so the field refers to the most recently shown dialog.
                            declaracionPresentadaDetectadaFragment.show(
                                supportFragmentManager,
                                "DeclaracionPresentadaDetectadaFragment"
                            )
                        } else {
                            // Preferences are read again at this point instead of reusing the
                            // value read before the request.
                            val preferencesResponse =
                                getPreferencesUseCase.execute(Unit)
                            if (preferencesResponse.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                idAdicionales = preferencesResponse.preferencesActiveUserModel.idadicionales
                                nifConyuge = preferencesResponse.preferencesActiveUserModel.nifConyuge
                            }
                            paso9(
                                idioma,
                                ejercicio,
                                null,
                                nifConyuge,
                                "2",
                                idAdicionales,
                                activeUser,
                                idElemento,
                                tipoOrigen,
                                cookiesWww6Conyuge,
                                context,
                                habilitadoClave,
                                habilitadoCertificado,
                                habilitadoRef,
                                iv,
                                passphrase,
                                salt,
                                sessionId
                            )
                        }
                    }
                } else {
                    if (response.status == "KO") {
                        // The support flag is set only when crashlytics is exactly "S".
                        LogManager().log(
                            AppViewModel::class.java.name,
                            "${response.codigo_error}: ${response.mensaje}",
                            toCrashlytics = response.crashlytics == "S",
                            logLevel = LoggerUtils.LogLevel.ERROR
                        )
                        manageStandardKoResponse(
                            response = response,
                            className = AppViewModel::class.java.name
                        )
                        return@executeUseCase
                    }
                }
            } catch (e: Exception) {
                // Every exception maps to exactly one event. Types not listed, including
                // null-assertion and cast failures in this block, fall to 25704.
                when (e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(25702))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(25701))
                    is HostException -> sendSingleEvent(EmaExtraData(25703))
                    else -> sendSingleEvent(EmaExtraData(25704))
                }
            }
        }
    }

    // Loads the civil status of the active user and continues the flow depending on the spouse data
    internal fun paso3(
        idioma: String,
        tipoOrigen: String,
        context: Context,
        ejercicio: String,
        activeUser: UserModel?,
        cookiesWww6Conyuge: String,
        cookiesWww9Conyuge: String,
        idElemento: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
    ) {

        executeUseCase {

            // Event 2 goes out before the key chain reads and the request, and event 3 only after
            // the response returns, so the two bracket the whole network call.
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            // The key strings are used exactly as written; changing either one reads a different
            // key chain entry.
            val idDevice = getValueFromKeyChainUseCase.execute("id_device_key")
            val passworDevice =
                getValueFromKeyChainUseCase.execute("pasword_device_key")
            val paramaters = RequestEstadoCivil(ejercicio, idDevice, passworDevice, activeUser)
            val response = estadoCivilUseCase.execute(paramaters)

            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

            // A null response throws here. If the status is not "OK" or respuesta is null, nothing
            // follows event 3 and the flow stops.
            if (response!!.status == "OK" && response.respuesta != null) {
                val estadoCivil = response.respuesta!!
                val nifConyuge = estadoCivil.nifConyuge
                // A null or empty spouse NIF counts as no spouse, so paso9 gets null spouse
                // objects and empty strings.
                if (nifConyuge.isNullOrEmpty()) {
                    // No spouse: continue without spouse data
                    paso9(
                        idioma,
                        ejercicio,
                        null,
                        "",
                        null,
                        "",
                        activeUser,
                        idElemento,
                        tipoOrigen,
                        cookiesWww6Conyuge,
                        context,
                        habilitadoClave,
                        habilitadoCertificado,
                        habilitadoRef,
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    )
                } else {
                    // The spouse NIF is saved on the active user's preferences before the lookup,
                    // so it is stored whether or not a matching user exists.
                    savePreferencesUseCase.execute { preferences ->
                        preferences.copy(
                            preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(
                                nifConyuge = nifConyuge
                            )
                        )
                    }
                    // A spouse already stored as a user goes through paso5. Otherwise the same
                    // choice between paso6 and paso7 is made inline below.
                    val userFromPreferences = getUserByNifUseCase.execute(nifConyuge)
                    if (userFromPreferences != null) {
                        paso5(
                            idioma,
                            activeUser,
                            nifConyuge,
                            ejercicio,
                            cookiesWww6Conyuge,
                            cookiesWww9Conyuge,
                            userFromPreferences,
                            context,
                            idElemento,
                            tipoOrigen,
                            habilitadoClave,
                            habilitadoCertificado,
                            habilitadoRef,
                            iv,
                            passphrase,
                            salt,
                            sessionId
                        )
                    } else {
                        // This repeats the check in paso5; change both together so the two paths
                        // pick the same next step.
                        val preferencesModel = getPreferencesUseCase.execute(Unit)
                        var idAdicionales = ""
                        // idadicionales is used only once the spouse has been identified.
                        // Otherwise it stays empty, which sends the flow to paso7.
                        if (preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                            idAdicionales = preferencesModel.preferencesActiveUserModel.idadicionales
                        }
                        if (idAdicionales != "") {
                            paso6(
                                idioma,
                                activeUser,
                                nifConyuge,
                                ejercicio,
                                cookiesWww6Conyuge,
                                cookiesWww9Conyuge,
                                idAdicionales,
                                idElemento,
                                tipoOrigen,
                                context,
                                habilitadoClave,
                                habilitadoCertificado,
                                habilitadoRef,
                                iv,
                                passphrase,
                                salt,
                                sessionId
                            )
                        } else {
                            // idAdicionales is always "" on this branch, and paso7 receives no
                            // spouse cookies.
                            paso7(
                                idioma,
                                context,
                                activeUser,
                                nifConyuge,
                                ejercicio,
                                idAdicionales,
                                idElemento,
                                tipoOrigen,
                                habilitadoClave,
                                habilitadoCertificado,
                                habilitadoRef,
                                iv,
                                passphrase,
                                salt,
                                sessionId
                            )
                        }
                    }
                }
            }
        }
    }

    // Continues the flow once the spouse is already stored as a user
    fun paso5(
        idioma: String,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        cookiesWww6Conyuge: String,
        cookiesWww9Conyuge: String,
        conyuge: UserModel,
        context: Context,
        idElemento: String,
        tipoOrigen: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
    ) {
        // This runs in its own executeUseCase, including when paso3 calls it from inside its
        // block.
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            var idAdicionales = ""
            // idadicionales counts only when the spouse has been identified. An empty value,
            // identified or not, leads to paso7.
            if (preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                idAdicionales = preferencesModel.preferencesActiveUserModel.idadicionales
            }
            if (idAdicionales != "") {
                paso6(
                    idioma,
                    activeUser,
                    nifConyuge,
                    ejercicio,
                    cookiesWww6Conyuge,
                    cookiesWww9Conyuge,
                    idAdicionales,
                    idElemento,
                    tipoOrigen,
                    context,
                    habilitadoClave,
                    habilitadoCertificado,
                    habilitadoRef,
                    iv,
                    passphrase,
                    salt,
                    sessionId
                )
            } else {
                paso7(
                    idioma,
                    context,
                    activeUser,
                    nifConyuge,
                    ejercicio,
                    idAdicionales,
                    idElemento,
                    tipoOrigen,
                    habilitadoClave,
                    habilitadoCertificado,
                    habilitadoRef,
                    iv,
                    passphrase,
                    salt,
                    sessionId
                )
            }
        }
    }

    /**
     * Sends the ratification check for the spouse and branches on the reply. If the address is
     * ratified, it continues with paso9. If not, and a URL is given, it opens the web screen. KO
     * codes show dialogs or send events, and exceptions become error-code events. A null reply
     * does nothing beyond events 2 and 3.
     */
    fun paso6(
        idioma: String,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        cookiesWww6Conyuge: String,
        cookiesWww9Conyuge: String,
        idAdicionales: String,
        idElemento: String,
        tipoOrigen: String,
        context: Context,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        executeUseCase {
            try {
                // Event 2 is sent before the remote call and event 3 after it. The catch also
                // sends 3, so a failing call still emits the closing event. An exception thrown
                // after this point, such as from the !! below, sends event 3 twice.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // The request is positional. The fourth field is null, and nifConyuge fills both
                // the fifth and the eighth slots.
                val addressExists: ResponseServiceModel? = checkRatificacionDomicilioUseCase.execute(
                    RequestCheckRatificacionDomicilio(
                        "S",
                        ejercicio,
                        idElemento,
                        null,
                        nifConyuge,
                        cookiesWww6Conyuge,
                        cookiesWww9Conyuge,
                        nifConyuge,
                        idAdicionales,
                        true
                    )
                )
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                addressExists?.let {
                    // Status is matched as an exact string. Any value other than "OK" or "KO",
                    // including null, goes to manageUnknownResponse.
                    when (it.status) {
                        "OK" -> {
                            // The server message is sent only when visible is "S", and before the
                            // ratification branch, so it goes out in both outcomes. crashlytics
                            // "S" picks event 12; any other value picks event 86.
                            if (it.visible == "S") {
                                if (it.crashlytics == "S") {
                                    sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, it.mensaje))
                                } else {
                                    sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, it.mensaje))
                                }
                            }

                            // If respuesta or domicilioRatificado is null, the !! throws a
                            // NullPointerException. The catch below turns it into event 26404.
                            if (it.respuesta!!.domicilioRatificado!!) {
                                paso9(
                                    idioma,
                                    ejercicio,
                                    null,
                                    nifConyuge,
                                    accionSESglobal,
                                    idAdicionales,
                                    activeUser,
                                    idElemento,
                                    tipoOrigen,
                                    cookiesWww6Conyuge,
                                    context,
                                    habilitadoClave,
                                    habilitadoCertificado,
                                    habilitadoRef,
                                    iv,
                                    passphrase,
                                    salt,
                                    sessionId
                                )
                            } else {

                                // When the address is not ratified and the URL is null or empty,
                                // the method ends with no navigation and no further event.
                                if (!it.respuesta!!.url.isNullOrEmpty()) {

                                    // Preferences are read here because the web screen needs
                                    // listaBlanca and listaNegra. Both use !!, so a null list ends
                                    // in event 26404.
                                    val recuperarPreferenciasCompleto =
                                        getPreferencesUseCase.execute(Unit)

                                    // The lambda returns its input, so the preferences are written
                                    // back unchanged.
                                    savePreferencesUseCase.execute { preferences -> preferences }

                                    val cookiesSgatIdUsrSedeConyuge =
                                        readCookiesSgatIdUsrSedeUseCase.execute(Unit)
                                    // This local shadows the cookiesWww9Conyuge parameter. The
                                    // WebState gets the value read from the store, not the one
                                    // passed in.
                                    val cookiesWww9Conyuge =
                                        readCookiesWww9UseCase.execute(Unit)
                                    val cookiesAppMovil =
                                        readCookiesAppMovilUseCase.execute(Unit)

                                    // cookiesWww6 and cookiesSesion are passed as empty strings.
                                    // The only cookies handed over are the three values just read.
                                    navigate(
                                        HomeNavigator.Navigation.GlobalToWeb(
                                            WebState(
                                                url = it.respuesta!!.url!!,
                                                activeUser = activeUser,
                                                cookiesWww6 = "",
                                                jSessionId = "",
                                                cookiesSgatIdUsrSede = cookiesSgatIdUsrSedeConyuge,
                                                whiteList = recuperarPreferenciasCompleto.preferencesSystemModel.listaBlanca!!,
                                                blackList = recuperarPreferenciasCompleto.preferencesSystemModel.listaNegra!!,
                                                cookiesWww9 = cookiesWww9Conyuge,
                                                idiomaApp = idioma,
                                                idsAdicionales = idAdicionales,
                                                cookiesAppMovil = cookiesAppMovil
                                            )
                                        )
                                    )
                                }
                            }

                        }
                        "KO" -> {
                            // codigo_error is matched as a string, so "26418" matches but a padded
                            // or numeric form does not.
                            when (it.codigo_error) {

                                // Errores de la sesión del cónyuge
                                "26418" -> {

                                    // Codes 26418, 26419 and 26420 are handled identically. Each
                                    // shows the same expired-reference message, writes the
                                    // preferences back unchanged, and offers a single Accept
                                    // button.
                                    val mensaje: String = idiomaUtils
                                        .getSesionConyugeNumeroDeReferenciaCaducado(idioma)

                                    savePreferencesUseCase.execute { preferences -> preferences }

                                    DialogManager().getBasicDialog(
                                        title = idiomaUtils.getAviso(idioma),
                                        message = mensaje,
                                        positiveButtonText = idiomaUtils.getAceptar(idioma),
                                        positiveListener = { dialogInterface: DialogInterface, id: Int ->
                                            dialogInterface.dismiss()
                                            executeUseCase {
                                                // The retry runs in a new executeUseCase after the
                                                // dialog closes, not inside the current one.
                                                // habilitadoRef is passed as accionSES and
                                                // preferences is null.
                                                reintentarPaso6(
                                                    idioma = idioma,
                                                    ejercicio = ejercicio,
                                                    accionSES = habilitadoRef,
                                                    idElemento = idElemento,
                                                    habilitadoClave = habilitadoClave,
                                                    habilitadoCertificado = habilitadoCertificado,
                                                    tipoOrigen = tipoOrigen,
                                                    context = context,
                                                    user = activeUser,
                                                    nifConyuge = nifConyuge,
                                                    cookiesSGAT6 = cookiesWww6Conyuge,
                                                    iv = iv,
                                                    passphrase = passphrase,
                                                    salt = salt,
                                                    sessionId = sessionId,
                                                    additionalInfo = idAdicionales,
                                                    preferences = null
                                                )
                                            }
                                        },
                                        negativeListener = null,
                                        negativeButtonText = null,
                                        neutralButtonText = null,
                                        neutralListener = null,
                                        context = context
                                    ).show()
                                }
                                "26419" -> {
                                    val mensaje: String = idiomaUtils
                                        .getSesionConyugeNumeroDeReferenciaCaducado(idioma)

                                    savePreferencesUseCase.execute { preferences -> preferences }

                                    DialogManager().getBasicDialog(
                                        title = idiomaUtils.getAviso(idioma),
                                        message = mensaje,
                                        positiveButtonText = idiomaUtils.getAceptar(idioma),
                                        positiveListener = { dialogInterface: DialogInterface, id: Int ->
                                            dialogInterface.dismiss()
                                            executeUseCase {
                                                reintentarPaso6(
                                                    idioma = idioma,
                                                    ejercicio = ejercicio,
                                                    accionSES = habilitadoRef,
                                                    idElemento = idElemento,
                                                    habilitadoClave = habilitadoClave,
                                                    habilitadoCertificado = habilitadoCertificado,
                                                    tipoOrigen = tipoOrigen,
                                                    context = context,
                                                    user = activeUser,
                                                    nifConyuge = nifConyuge,
                                                    cookiesSGAT6 = cookiesWww6Conyuge,
                                                    iv = iv,
                                                    passphrase = passphrase,
                                                    salt = salt,
                                                    sessionId = sessionId,
                                                    additionalInfo = idAdicionales,
                                                    preferences = null
                                                )
                                            }
                                        },
                                        negativeListener = null,
                                        negativeButtonText = null,
                                        neutralButtonText = null,
                                        neutralListener = null,
                                        context = context
                                    ).show()
                                }
                                "26420" -> {
                                    val mensaje: String = idiomaUtils
                                        .getSesionConyugeNumeroDeReferenciaCaducado(idioma)

                                    savePreferencesUseCase.execute { preferences -> preferences }

                                    DialogManager().getBasicDialog(
                                        title = idiomaUtils.getAviso(idioma),
                                        message = mensaje,
                                        positiveButtonText = idiomaUtils.getAceptar(idioma),
                                        positiveListener = { dialogInterface: DialogInterface, id: Int ->
                                            dialogInterface.dismiss()
                                            executeUseCase {
                                                reintentarPaso6(
                                                    idioma = idioma,
                                                    ejercicio = ejercicio,
                                                    accionSES = habilitadoRef,
                                                    idElemento = idElemento,
                                                    habilitadoClave = habilitadoClave,
                                                    habilitadoCertificado = habilitadoCertificado,
                                                    tipoOrigen = tipoOrigen,
                                                    context = context,
                                                    user = activeUser,
                                                    nifConyuge = nifConyuge,
                                                    cookiesSGAT6 = cookiesWww6Conyuge,
                                                    iv = iv,
                                                    passphrase = passphrase,
                                                    salt = salt,
                                                    sessionId = sessionId,
                                                    additionalInfo = idAdicionales,
                                                    preferences = null
                                                )
                                            }
                                        },
                                        negativeListener = null,
                                        negativeButtonText = null,
                                        neutralButtonText = null,
                                        neutralListener = null,
                                        context = context
                                    ).show()
                                }

                                // Errores que obligan a reiniciar la tramitación
                                "20000", "20002", "20003",
                                -> {

                                    // This dialog cannot be cancelled and has no negative button,
                                    // so Accept, which restarts the procedure, is the only way
                                    // out. String.replace swaps every "{0}" for the code; for
                                    // example, "...código {0}" becomes "...código 20002".
                                    DialogManager().getBasicDialogNotCancelable(
                                        title = idiomaUtils.getAviso(idioma),
                                        message = idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(
                                            idioma
                                        ).replace(
                                            "{0}",
                                            it.codigo_error
                                        ),
                                        positiveButtonText = idiomaUtils.getAceptar(idioma),
                                        negativeButtonText = null,
                                        positiveListener = { dialogInterface: DialogInterface, _: Int ->
                                            dialogInterface.dismiss()
                                            executeUseCase {
                                                // The restart receives the same arguments as the
                                                // retry above, with habilitadoRef again passed as
                                                // accionSES.
                                                reiniciarTramitacion(
                                                    idioma = idioma,
                                                    accionSES = habilitadoRef,
                                                    ejercicio = ejercicio,
                                                    idElemento = idElemento,
                                                    habilitadoClave = habilitadoClave,
                                                    habilitadoCertificado = habilitadoCertificado,
                                                    tipoOrigen = tipoOrigen,
                                                    context = context,
                                                    user = activeUser,
                                                    nifConyuge = nifConyuge,
                                                    cookiesSGAT6 = cookiesWww6Conyuge,
                                                    iv = iv,
                                                    passphrase = passphrase,
                                                    salt = salt,
                                                    sessionId = sessionId,
                                                    additionalInfo = idAdicionales,
                                                    preferences = null
                                                )
                                            }
                                        },
                                        negativeListener = null,
                                        neutralButtonText = null,
                                        neutralListener = null,
                                        context = context
                                    ).show()
                                }

                                "3500" -> {
                                    // The log call receives crashlytics == "S" as its flag, so
                                    // only messages the server marks "S" are flagged. The entry
                                    // reads like "3500: <mensaje>".
                                    LogManager().log(
                                        AppViewModel::class.java.name, it.codigo_error + ": " +
                                                it.mensaje, it.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                                    )
                                    // After logging, event 76 carries the server message to the
                                    // screen.
                                    sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, it.mensaje))
                                }
                                else -> {
                                    // Any KO code not listed above goes to the shared KO handling,
                                    // which receives the whole response.
                                    manageStandardKoResponse(addressExists, AppViewModel::class.java.name)
                                }
                            }
                        }
                        else -> {
                            // Reached for any status other than "OK" or "KO", including a null
                            // status.
                            manageUnknownResponse(addressExists, AppViewModel::class.java.name)
                        }
                    }
                }
            } catch (exception: Exception) {
                // Every Exception lands here, including NullPointerException from the !! checks
                // and failures in the preference and cookie reads. The three known network
                // exceptions map to 26402, 26401 and 26403; everything else maps to 26404.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // En el caso que salte algún error, se captura en las excepciones
                when (exception) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(26402))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(26401))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(26403))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(26404))
                    }
                }
            }
        }
    }

    // Retry of paso 6 once the spouse session expired: the PRESENTA_V3 element is opened again
    // with the same values (accionSES carries habilitadoRef, additionalInfo the additional ids).
    private suspend fun reintentarPaso6(
        idioma: String, ejercicio: String, accionSES: String?, idElemento: String, habilitadoClave: String?,
        habilitadoCertificado: String?, tipoOrigen: String, context: Context, user: UserModel?, nifConyuge: String,
        cookiesSGAT6: String, iv: String, passphrase: String, salt: String, sessionId: String,
        additionalInfo: String, preferences: PreferencesModel?
    ) {
        AppViewModelPaso6OpenElementCoroutine(
            this, idioma, accionSES, ejercicio, idElemento, habilitadoClave, habilitadoCertificado, tipoOrigen,
            context, user!!, nifConyuge, cookiesSGAT6, iv, passphrase, salt, sessionId, additionalInfo
        ).execute()
    }

    // Restart of the processing after the errors that require it: the same steps as the retry.
    private suspend fun reiniciarTramitacion(
        idioma: String, accionSES: String?, ejercicio: String, idElemento: String, habilitadoClave: String?,
        habilitadoCertificado: String?, tipoOrigen: String, context: Context, user: UserModel?, nifConyuge: String,
        cookiesSGAT6: String, iv: String, passphrase: String, salt: String, sessionId: String,
        additionalInfo: String, preferences: PreferencesModel?
    ) = reintentarPaso6(
        idioma, ejercicio, accionSES, idElemento, habilitadoClave, habilitadoCertificado, tipoOrigen, context, user,
        nifConyuge, cookiesSGAT6, iv, passphrase, salt, sessionId, additionalInfo, preferences
    )

    /**
     * PASO 7
     */
    fun paso7(
        idioma: String,
        context: Context?,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        idadicionales: String,
        idElemento: String,
        tipoOrigen: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // The context has to be a FragmentActivity to host the dialog fragment; a null or any
        // other Context throws here.
        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
        val dialog =
            IdentificarConyugeDialogFragment()
        dialog.setData(IdentificarConyugeDialogData(
            idiomaApp = idioma,
            ejercicio = ejercicio,
            cookiesIdAdicional = ""
        ))

        // Identifying the spouse goes on to paso8; the individual calculation goes to paso9.
        dialog.setCallback(Paso7Callback(
            dialog, this, idioma, ejercicio, activeUser, idElemento, tipoOrigen, context, habilitadoClave,
            habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId, nifConyuge, idadicionales
        ))
        dialog.show(
            supportFragmentManager,
            "DeclaracionPteUdFamiliarDialogFragment"
        )
    }

    /**
     * Paso 8
     * @param nifConyuge Nif del conyuge
     */
    fun paso8(
        idioma: String,
        context: Context,
        activeUser: UserModel?,

        nifConyuge: String,
        ejercicio: String,
        idadicionales: String,
        idElemento: String,
        tipoOrigen: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // Two ways forward. Accept identifies the spouse as a user. Cancel identifies them with
        // Cl@ve PIN.
        val dialog = DialogManager().getBasicDialog(
            title = idiomaUtils.getIdentificarAlConyuge(idioma),
            message = idiomaUtils.getPuedeIdentificarConyugeAniadiendo(idioma)
                .replace("{0}", nifConyuge),
            positiveButtonText = idiomaUtils.getAnadirUsuario(idioma),
            positiveListener = { d, _ ->
                d.dismiss()
                if (activeUser != null) {
                    // The spouse is identified as a spouse (isConyugeHijo) with the NIF already
                    // filled in (disableNif), starting from a return (continueToSubmitDeclaration),
                    // with the titular already there.
                    val state =
                        IdentifyUserState(
                            nifConyuge,
                            isConyugeHijo = true,
                            ejercicio = ejercicio,
                            idiomaApp = idioma,
                            disableNif = true,
                            accion = "PRESENTA_V3",
                            idElemento = idElemento,
                            tenemosTitular = true,
                            continueToSubmitDeclaration = true
                        )
                    navigate(HomeNavigator.Navigation.GlobalToIdentifyUser(state))
                } else {
                    // With no active user, one has to be added first. The context has to be a
                    // FragmentActivity here too.
                    val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                    val dialog =
                        AddUsuarioDialogFragment()
                    dialog.setData(AddUsuarioDialogData(
                        idiomaApp = idioma,
                        nifConyuge = nifConyuge
                    ))
                    dialog.setCallback(PasoOchoUnoCallback(
                        dialog, this, idioma, nifConyuge, activeUser, idadicionales, ejercicio, idElemento, tipoOrigen,
                        context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId
                    ))
                    dialog.show(
                        supportFragmentManager,
                        "DeclaracionPteUdFamiliarDialogFragment"
                    )
                }
            },
            neutralButtonText = idiomaUtils.getConClavePin(idioma),
            neutralListener = { d, _ ->
                d.dismiss()
                executeUseCase {
                    // Runs as a use case, and activeUser may still be null on this path.
                    pasoOchoDos(
                        this@AppViewModel, idioma,
                        activeUser,

                        nifConyuge,
                        idadicionales,
                        ejercicio,
                        idElemento,
                        tipoOrigen,
                        context,
                        habilitadoClave,
                        habilitadoCertificado,
                        habilitadoRef,
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    )
                }
            },
            null,
            null,
            context = context

        )
        // Only builds and shows the dialog. Everything after happens in the button callbacks.
        dialog.show()
    }

    /**
     * Obtains the additional cookie ids and, depending on [accion], continues with step 6 or checks
     * the address ratification before showing the step 10.4.1 dialog or opening the web view.
     */
    suspend fun paso8_2(
        idioma: String?,
        activeUser: UserModel?,
        nifConyuge: String?,
        idadicionales: String?,
        ejercicio: String?,
        idElemento: String?,
        tipoOrigen: String?,
        accion: String?,
        cualTitular: Int,
        timeSES: String?,
        declaraciones: List<DeclaracionModel>?,
        context: Context?,
        declaracion: DeclaracionModel?,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String?,
        iv: String?,
        passphrase: String?,
        salt: String?,
        sessionId: String?
    ) {
        // The values come in nullable from the dialog callbacks; from here on they are used as non-null.
        val idioma = idioma.orEmpty(); val nifConyuge = nifConyuge.orEmpty(); val ejercicio = ejercicio.orEmpty()
        val idElemento = idElemento.orEmpty(); val tipoOrigen = tipoOrigen.orEmpty(); val timeSES = timeSES.orEmpty()
        val payType = payType.orEmpty(); val iv = iv.orEmpty(); val passphrase = passphrase.orEmpty()
        val salt = salt.orEmpty(); val sessionId = sessionId.orEmpty(); val declaraciones = declaraciones.orEmpty()
        val context = context!!; val declaracion = declaracion!!
        // The !! makes a null activeUser throw here, before any cookie is read or any event is
        // sent.
        val flujoCentralizadoObtenerCookiesIdsAdicionalesModel = flujoCentralizadoObtenerCookiesIdsAdicionales(
            null,
            nifConyuge,
            activeUser!!,
            cualTitular,
            TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_CLAVE_PIN
        )
        val cookiesIdsAdicionales = flujoCentralizadoObtenerCookiesIdsAdicionalesModel.cookiesIdsAdicionales
        // An empty cookie-id string ends the flow with no event, dialog or navigation.
        if (cookiesIdsAdicionales == "") {
            return
        }
        // Step 6 gets empty strings for its fifth and sixth arguments and reuses the cookie ids
        // obtained above.
        if (accion == "SEGUIR_PASO_6") {
            paso6(
                idioma,
                activeUser,
                nifConyuge,
                ejercicio,
                "",
                "",
                cookiesIdsAdicionales,
                idElemento,
                tipoOrigen,
                context,
                habilitadoClave,
                habilitadoCertificado,
                habilitadoRef,
                iv,
                passphrase,
                salt,
                sessionId
            )
            return
        }
        // Any other value of accion, null included, ends the flow here.
        if (accion != "SEGUIR_PASO_10_4_1") {
            return
        }
        val www6Cookies = if (activeUser == null) "" else readCookiesWww6UseCase.execute(Unit)
        val www9Cookies = if (activeUser == null) "" else readCookiesWww9UseCase.execute(Unit)
        val pedidoRatificacion = true
        // Holder 0 or 2 first asks the service about the address ratification, and holders 3 to 6
        // go straight to the 10.4.1 dialog. Any other value does nothing.
        when (cualTitular) {
            0, 2 -> {
                val request = RequestCheckRatificacionDomicilio(
                    "S",
                    ejercicio,
                    idElemento,
                    null,
                    nifConyuge,
                    www6Cookies,
                    www9Cookies,
                    nifConyuge,
                    cookiesIdsAdicionales,
                        pedidoRatificacion
                )
                val responseService =
                    checkRatificacionDomicilioUseCase.execute(request)
                // This event is sent before the null check, so it fires even when the service
                // returns no response.
                sendSingleEvent(
                    EmaExtraData(EVENT_HIDE_PROGRESS)
                )
                if (responseService == null) return
                if (responseService.status == "OK") {
                    // The message is shown only when visible is "S". The crashlytics flag picks
                    // event 12 over event 86.
                    if (responseService.visible == "S") {
                        if (responseService.crashlytics == "S") sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, responseService.mensaje))
                        else sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, responseService.mensaje))
                    }
                    // Both respuesta and domicilioRatificado are asserted non-null, so an OK
                    // response missing either throws.
                    val respuesta = responseService.respuesta!!
                    if (respuesta.domicilioRatificado!!) {
                        mostrarDialogoOmodal_10_4_1(
                            idioma,
                            cualTitular,
                            nifConyuge,
                            true,
                            context,
                            cookiesIdsAdicionales,
                            ejercicio,
                            timeSES,
                            activeUser,
                            declaraciones,
                            idElemento,
                            tipoOrigen,
                            "",
                            declaracion,
                            habilitadoClave,
                            habilitadoCertificado,
                            habilitadoRef,
                            payType,
                            iv,
                            passphrase,
                            salt,
                            sessionId
                        )
                    } else {
                        val urlRedirect = respuesta.url
                        // A null or empty redirect URL ends the flow without opening the web view.
                        if (urlRedirect == null || urlRedirect.isEmpty()) return
                        val preferences = getPreferencesUseCase.execute(Unit)
                        savePreferencesUseCase.execute { it }
                        val cookiesIdUsrSede = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
                        val cookiesAppMovil = readCookiesAppMovilUseCase.execute(Unit)
                        // Both lists must be present in the stored system preferences, or the !!
                        // throws before navigation.
                        val listaBlanca = preferences.preferencesSystemModel.listaBlanca!!
                        val listaNegra = preferences.preferencesSystemModel.listaNegra!!
                        val cacheControl = ""
                        val webState = WebState(
                            null,
                            idioma,
                            "",
                            urlRedirect,
                            activeUser,
                            www6Cookies,
                            www9Cookies,
                            cacheControl,
                            cookiesIdsAdicionales,
                            cookiesIdUsrSede,
                            listaBlanca,
                            listaNegra,
                            "",
                            "",
                            null,
                            null,
                            cookiesAppMovil
                        )
                        navigate(HomeNavigator.Navigation.GlobalToWeb(webState))
                    }
                } else if (responseService.status == "KO") {
                    val codigoError = responseService.codigo_error
                    // Only "OK" and "KO" statuses are branched on. Within KO, the error code picks
                    // the handling.
                    when (codigoError) {
                        "3500" -> {
                            val manager = LogManager()
                            val name = AppViewModel::class.java.name
                            // The crashlytics flag decides whether the log entry is also reported.
                            // Event 76 then carries the service message.
                            manager.log(name, responseService.codigo_error + ": " + responseService.mensaje, responseService.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, responseService.mensaje))
                        }
                        "20000", "20002", "20003" -> {
                            // The dialog cannot be dismissed, so the user has to accept. Accepting
                            // restarts at step 6 with an empty spouse NIF, and the code replaces
                            // {0} in the message.
                            DialogManager().getBasicDialogNotCancelable(
                                idiomaUtils.getAviso(idioma),
                                idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma).replace("{0}", responseService.codigo_error),
                                idiomaUtils.getAceptar(idioma),
                                { _, _ -> paso6(idioma, activeUser, "", ejercicio, "", "", flujoCentralizadoObtenerCookiesIdsAdicionalesModel.cookiesIdsAdicionales, idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId) },
                                null,
                                null,
                                null,
                                null,
                                context
                            ).show()
                        }
                        "26418", "26419", "26420" -> {
                            var error = ""
                            when (codigoError) {
                                "26418", "26419", "26420" -> {
                                    error = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                }

                            }
                            // The spouse NIF and the session values are cleared before the dialog
                            // shows. So step 6 starts without the expired spouse session, even if
                            // the dialog is dismissed without accepting.
                            savePreferencesUseCase.execute({ preferences ->
                                preferences.copy(preferencesActiveUserModel = preferences.preferencesActiveUserModel.copy(nifConyuge = ""),
                                preferencesSystemModel = preferences.preferencesSystemModel.copy(iv = "",
                                salt = "",
                                sessionId = ""))
                            })
                            // Unlike the 20000-series dialog this one is the cancelable variant.
                            // Only accepting calls step 6.
                            DialogManager().getBasicDialog(
                                idiomaUtils.getAviso(idioma),
                                error,
                                idiomaUtils.getAceptar(idioma),
                                { _, _ -> paso6(idioma, activeUser, "", ejercicio, "", "", flujoCentralizadoObtenerCookiesIdsAdicionalesModel.cookiesIdsAdicionales,
                                    idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId) },
                                null,
                                null,
                                null,
                                null,
                                context
                            ).show()
                        }
                        else -> {
                            val name = AppViewModel::class.java.name
                            // KO codes not listed above get the shared handling.
                            manageStandardKoResponse(responseService, name)
                        }
                    }
                } else {
                    val name = AppViewModel::class.java.name
                    // Reached for any status other than "OK" or "KO".
                    manageUnknownResponse(responseService, name)
                }
            }

            3, 4, 5, 6 -> mostrarDialogoOmodal_10_4_1(
                idioma,
                cualTitular,
                nifConyuge,
                true,
                context,
                cookiesIdsAdicionales,
                ejercicio,
                timeSES,
                activeUser,
                declaraciones,
                idElemento,
                tipoOrigen,
                "",
                declaracion,
                habilitadoClave,
                habilitadoCertificado,
                habilitadoRef,
                payType,
                iv,
                passphrase,
                salt,
                sessionId
            )
        }
    }

    // Click handlers of the paso 8.2 dialogs: they dismiss the dialog and run the use case
    private fun paso82OnConfirm(
        dialog: DialogInterface, idioma: String, valorOpcional: String?,
        ejercicio: String, idElemento: String, valorOpcional1: String?,
        valorOpcional2: String?, tipoOrigen: String, context: Context,
        userModel: UserModel?, iv: String, passphrase: String, salt: String,
        sessionId: String, cookiesIdsAdicionales: ObtenerCookiesIdsAdicionalesModel
    ) {
        // Dismissed before the use case starts, so the dialog is already closed however the use
        // case ends.
        dialog.dismiss()
        executeUseCase {
            // Arguments are passed by position and many share the type String or String?, so
            // swapping two still compiles; keep them in the order of the parameter list.
            Paso8Step3(
                this@AppViewModel,
                ejercicio, idioma,
                valorOpcional,
                idElemento,
                valorOpcional1,
                valorOpcional2,
                tipoOrigen,
                context,
                userModel,
                iv,
                passphrase,
                salt,
                sessionId,
                cookiesIdsAdicionales
            ).invoke(this)
        }
    }

    /**
     * Takes the same parameters as paso82OnConfirm and forwards them in the same order; only the
     * step it runs differs, so change both together.
     */
    private fun paso82OnConfirmOther(
        dialog: DialogInterface, idioma: String, valorOpcional: String?,
        ejercicio: String, idElemento: String, valorOpcional1: String?,
        valorOpcional2: String?, tipoOrigen: String, context: Context,
        userModel: UserModel?, iv: String, passphrase: String, salt: String,
        sessionId: String, cookiesIdsAdicionales: ObtenerCookiesIdsAdicionalesModel
    ) {
        dialog.dismiss()
        executeUseCase {
            Paso8Step5(
                this@AppViewModel,
                ejercicio, idioma,
                valorOpcional,
                idElemento,
                valorOpcional1,
                valorOpcional2,
                tipoOrigen,
                context,
                userModel,
                iv,
                passphrase,
                salt,
                sessionId,
                cookiesIdsAdicionales
            ).invoke(this)
        }
    }

    // Requests the borradores de renta and routes the answer to dialogs,
    // preferences or the resumen screen.
    fun paso9(idioma:String,
               ejercicio:String,
               forzarIndividual: Boolean?,
               nifConyuge: String?,
               accionSES: String?,
               cookiesIdsAdicionales: String,
               activeUser: UserModel?,
               idElemento: String,
               tipoOrigen: String,
               cookiesWww6Conyuge: String,
               context: Context,
               habilitadoClave: String?,
               habilitadoCertificado: String?,
               habilitadoRef: String?,
               iv: String,
               passphrase: String,
               salt: String,
               sessionId: String  ) {
        // The try/catch covers only the request and the synchronous branch work; dialog callbacks
        // run later, outside it.
        executeUseCase {
            var dialogMessage = ""
            try {
                // Event 3 is sent after the request returns and again in the catch, so a failed
                // request still gets the closing event.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                val request = RequestBorradoresRentaModel(
                    ejercicio,
                    forzarIndividual,
                    accionSES,
                    nifConyuge,
                    cookiesIdsAdicionales ,
                    activeUser
                )
                // Cast to a nullable type; a null result fails at the next line's !! and ends in
                // the generic 25804 event.
                val result = borradoresRentaUseCase.execute(request) as ResponseServiceModel?
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // Branch order matters: the KO codes are checked first, then an OK already
                // presented; every other result, including KO with an unlisted code, falls through
                // to the resumen screen.
                if (result!!.status == "KO" && result.codigo_error == "-93") {
                    // ---- PASO 3 ----
                    paso3(
                        idioma,
                        tipoOrigen,
                        context,
                        ejercicio,
                        activeUser,
                        cookiesWww6Conyuge,
                        "",
                        idElemento,
                        habilitadoClave,
                        habilitadoCertificado,
                        habilitadoRef,
                        iv,
                        passphrase,
                        salt,
                        sessionId)
                } else if (result.status == "KO" && result.codigo_error == "-102") {
                    // ---- PASO 6 ----
                    val resultGetPreferences = getPreferencesUseCase.execute(Unit) as PreferencesModel
                    // These locals shadow the nifConyuge parameter, so within this branch the
                    // spouse data comes from preferences only.
                    var nifConyuge: String? = ""
                    var idadicionales: String? = ""
                    // Here the choice between paso6 and paso3 rests on the identified flag alone,
                    // unlike the -51 branch, which tests the NIF.
                    if (resultGetPreferences.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                        nifConyuge = resultGetPreferences.preferencesActiveUserModel.nifConyuge
                        idadicionales = resultGetPreferences.preferencesActiveUserModel.idadicionales
                        paso6(
                            idioma,
                            activeUser,
                            nifConyuge,
                            ejercicio,
                            cookiesWww6Conyuge,
                            "",
                            idadicionales,
                            idElemento,
                            tipoOrigen,
                            context,
                            habilitadoClave,
                            habilitadoCertificado,
                            habilitadoRef,
                            iv,
                            passphrase,
                            salt,
                            sessionId)

                    } else {
                        // ---- PASO 3 ----
                        paso3(
                            idioma,
                            tipoOrigen,
                            context,
                            ejercicio,
                            activeUser,
                            cookiesWww6Conyuge,
                            "",
                            idElemento,
                            habilitadoClave,
                            habilitadoCertificado,
                            habilitadoRef,
                            iv,
                            passphrase,
                            salt,
                            sessionId)
                    }
                } else if (result.status == "KO" && (result.codigo_error == "25818" || result.codigo_error == "25819" || result.codigo_error == "25820")) {
                    // All three codes give the same expired-reference message.
                    when (result.codigo_error) {
                        "25818" -> dialogMessage = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                        "25819" -> dialogMessage = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                        "25820" -> dialogMessage = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                    }
                    // The spouse's session has expired, so its identification is forgotten
                    savePreferencesUseCase.execute { it.preferencesActiveUserModel.seHaIdentificadoConyuge = false; it }
                    // Preferences are already cleared before the dialog shows, so dismissing it
                    // without accepting still leaves the spouse unidentified.
                    val dialog = DialogManager().getBasicDialog(
                            idiomaUtils.getAviso(idioma),
                            dialogMessage,
                            idiomaUtils.getAceptar(idioma),
                            { dialog, which ->
                                dialog.dismiss()

                                // The click arrives after the outer block has finished, so paso3
                                // needs its own executeUseCase; unlike the -93 path it receives
                                // cookiesIdsAdicionales.
                                executeUseCase {
                                    paso3(
                                        idioma,
                                        tipoOrigen,
                                        context,
                                        ejercicio,
                                        activeUser,
                                        cookiesWww6Conyuge,
                                        cookiesIdsAdicionales,
                                        idElemento,
                                        habilitadoClave,
                                        habilitadoCertificado,
                                        habilitadoRef,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId)
                                }

                            },
                            null,
                            null,
                            null,
                            null,
                            context
                        )
                    // Nothing else runs after show; paso3 starts only from the click.
                    dialog.show()
                } else if (result.status == "KO" && (result.codigo_error == "20000" || result.codigo_error == "20002" || result.codigo_error == "20003")) {
                    // The code is put into the {0} placeholder, e.g. "20002" for that result.
                    val formattedMessage = idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma)
                        .replace("{0}", result.codigo_error)
                    // This variant is built as not cancelable, so leaving it should go through
                    // Aceptar and paso3.
                    val dialog = DialogManager().getBasicDialogNotCancelable(
                            idiomaUtils.getAviso(idioma),
                            formattedMessage,
                            idiomaUtils.getAceptar(idioma),
                            { dialog, which -> dialog.dismiss()
                                executeUseCase {
                                    paso3(
                                        idioma,
                                        tipoOrigen,
                                        context,
                                        ejercicio,
                                        activeUser,
                                        cookiesWww6Conyuge,
                                        cookiesIdsAdicionales,
                                        idElemento,
                                        habilitadoClave,
                                        habilitadoCertificado,
                                        habilitadoRef,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId)
                                }
                            },
                            null,
                            null,
                            null,
                            null,
                            context
                        )
                    dialog.show()
                } else if (result.status == "KO" && result.codigo_error == "-51") {
                    // Spouse data is read for the dialog and for the step that runs after it.
                    val resultGetPreferences =
                        getPreferencesUseCase.execute(Unit) as PreferencesModel

                    // Both stay "" when the spouse is not identified.
                    var idadicionales = ""
                    var nifConyuge = ""

                    if(resultGetPreferences.preferencesActiveUserModel.seHaIdentificadoConyuge){
                        idadicionales =  resultGetPreferences.preferencesActiveUserModel.idadicionales
                        nifConyuge =  resultGetPreferences.preferencesActiveUserModel.nifConyuge
                    }
                    // The context must be a FragmentActivity; any other context throws here and is
                    // reported as the generic error event.
                    val fragmentManager = (context as FragmentActivity).supportFragmentManager

                    declaracionPteUdFamiliarDialogFragment = DeclaracionPteUdFamiliarDialogFragment()
                    // A null activeUser throws here, in the catch, before any dialog is built.
                    val declaracionPteUdFamiliarDialogData = DeclaracionPteUdFamiliarDialogData(
                        activeUser!!.nif,
                        activeUser.nombre,
                        activeUser.apellido,
                        idioma,
                        idadicionales,
                        activeUser,
                        nifConyuge,
                        ejercicio,
                        "KO",
                        "-51",
                        false,
                        true
                    )

                    // Data and callback are set before show so the dialog has them when it
                    // appears.
                    declaracionPteUdFamiliarDialogFragment.setData(declaracionPteUdFamiliarDialogData)

                    declaracionPteUdFamiliarDialogFragment.setCallback(
                        AppViewModelPaso9Sub4(
                            this@AppViewModel, idioma, habilitadoRef, ejercicio, idElemento, habilitadoClave,
                            habilitadoCertificado, tipoOrigen, context, activeUser, nifConyuge, cookiesWww6Conyuge, iv,
                            passphrase, salt, sessionId, cookiesIdsAdicionales, idadicionales
                        )
                    )
                    // The tag string is the same one used in the already-presented branch.
                    declaracionPteUdFamiliarDialogFragment.show(
                        fragmentManager,
                        "DeclaracionPteUdFamiliarDialogFragment"
                    )

                } else if (result.status == "OK" && result.respuesta!!.yaPresentada == true) {
                    // Reached only for OK with yaPresentada true; the !! before it throws when
                    // respuesta is null, so an OK without respuesta ends in the generic error
                    // instead of the resumen.
                    val fragmentManager = (context as FragmentActivity).supportFragmentManager

                    // Same dialog as the -51 branch, but built with empty spouse data and an empty
                    // error code.
                    declaracionPteUdFamiliarDialogFragment = DeclaracionPteUdFamiliarDialogFragment()
                    val declaracionPteUdFamiliarDialogData = DeclaracionPteUdFamiliarDialogData(
                        activeUser!!.nif,
                        activeUser.nombre,
                        activeUser.apellido,
                        idioma,
                        "",
                        activeUser,
                        "",
                        ejercicio,
                        "OK",
                        "",
                        true,
                        true
                    )

                    declaracionPteUdFamiliarDialogFragment.setData(declaracionPteUdFamiliarDialogData)

                    declaracionPteUdFamiliarDialogFragment.setCallback(
                        Paso9DeclaracionCallback(
                            this@AppViewModel, idioma, habilitadoRef.orEmpty(), ejercicio, idElemento, habilitadoClave.orEmpty(),
                            habilitadoCertificado.orEmpty(), tipoOrigen, context, activeUser, cookiesWww6Conyuge, iv, passphrase,
                            salt, sessionId, cookiesIdsAdicionales
                        )
                    )
                    declaracionPteUdFamiliarDialogFragment.show(
                        fragmentManager,
                        "DeclaracionPteUdFamiliarDialogFragment"
                    )
                } else {
                    //GLOBALES DE MAIN VIEWMODEL
                    val payType: String = result.respuesta?.tipoPago ?: ""
                    // The globals are set before navigating; with a null respuesta each global
                    // gets null, and the pay type gets "".
                    avisosBannerglobal = result.respuesta?.avisosBanner
                    declaracionesglobal = result.respuesta?.declaraciones?.toMutableList()
                    payTypeGlobal = payType
                    hayVariacionPDFglobal = result.respuesta?.hayVariacionPDF
                    haySESglobal = result.respuesta?.haySES
                    timeSESglobal = result.respuesta?.timeSES

                    // Null habilitado flags become "" here, while the cryptographic values and
                    // session id pass through unchanged.
                    val resumenDeclaracionesState = ResumenDeclaracionesState(
                        null,
                        idElemento,
                        tipoOrigen,
                        null,
                        null,
                        null,
                        idioma,
                        false,
                        activeUser,
                        "N",
                        "N",
                        "",
                        ejercicio,
                        result.status,
                        result.visible,
                        result.codigo_error,
                        result.mensaje,
                        null,
                        cookiesWww6Conyuge,
                        result.respuesta?.yaPresentada,
                        "",
                        "PRESENTA_V3",
                        "",
                        habilitadoClave ?: "",
                        habilitadoCertificado ?: "",
                        habilitadoRef ?: "",
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    )

                    // Status, visibility, code and message are passed as received, so the resumen
                    // also sees KO results that no branch above handled.
                    navigate(HomeNavigator.Navigation.GlobalToResumenDeclaraciones(resumenDeclaracionesState))
                }
            } catch (ex: Exception) {
                // The closing event goes out before the error event.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Only these four exception types get their own event; anything else, such as a
                // failed !! or cast, maps to 25804.
                when (ex) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(25802))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(25801))
                    is HostException -> sendSingleEvent(EmaExtraData(25803))
                    is TlsFatalAlert -> sendSingleEvent(EmaExtraData(25805))
                    else -> sendSingleEvent(EmaExtraData(25804))
                }
            }
        }
    }

    /**
     * This decides how filing continues. If filing is allowed, the user confirms and the
     * declaration is submitted. Otherwise the stored user for the other party is looked up by nif.
     * A found user with non-empty reference cookies goes straight to
     * paso11ContinuarTrasReferenciaCorrecta. Every other outcome shows a prompt whose accept
     * button leads to paso11.
     */
    fun mostrarDialogoOmodal_10_4_1(
        idioma: String,
        cualTitular: Int,
        nifConyugeOHijo: String,
        puedePresentar: Boolean,
        context: Context,
        idsAdicionales: String,
        ejercicio: String,
        timeSES: String,
        activeUser: UserModel?,
        declaraciones: List<DeclaracionModel>,
        idElemento: String,
        tipoOrigen: String,
        cookiesWww6Conyuge: String,
        declaracion: DeclaracionModel,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // When the declaration can be filed, only the confirmation dialog is shown. Otherwise the
        // other party must first be identified, and the flow depends on cualTitular.
        if (puedePresentar) {
            // The cast throws ClassCastException unless the caller passes a FragmentActivity
            // context.
            val supportFragmentManager =
                (context as FragmentActivity).supportFragmentManager

            // A new fragment replaces the stored one on every call that can file. Its data and
            // callback are bound to this call's arguments.
            confirmarPresentacionDialogFragment = ConfirmarPresentacionDialogFragment()
            // The literal "PRESENTA_V3" here must stay in step with the one passed to
            // confirmacionPresentarDeclaracion in the accept callback below.
            confirmarPresentacionDialogFragment.setData(
                ConfirmarPresentacionDialogData(
                    declaracion,
                    "",
                    activeUser,
                    ejercicio,
                    idioma,
                    cualTitular,
                    false,
                    nifConyugeOHijo,
                    "", "",
                    false,
                    "",
                    "",
                    "",
                    "PRESENTA_V3"
                ))
            confirmarPresentacionDialogFragment.setCallback(object :
                IConfirmarPresentacionDialogCallback {
                override fun onAceptarPresentacionClicked(declaracion: DeclaracionModel) {
                    // The callback's own declaracion argument is not forwarded. Everything sent
                    // here was captured when the dialog was built, including the full
                    // declaraciones list and a literal false.
                    confirmacionPresentarDeclaracion(
                        idioma,
                        declaraciones,
                        ejercicio,
                        timeSES,
                        idsAdicionales,
                        false,
                        activeUser,
                        idElemento,
                        tipoOrigen,
                        cookiesWww6Conyuge,
                        cualTitular,
                        nifConyugeOHijo,
                        context,
                        habilitadoClave, habilitadoCertificado, habilitadoRef,
                        payType, "PRESENTA_V3", iv, passphrase, salt,
                        sessionId
                    )
                }

                // Cancelling takes no further step from this view model.
                override fun onCancelarPresentacionClicked() {

                }

                // Opens the personal-data information element in the current language, passing
                // tipoOrigen and ejercicio through from this call.
                override fun onDesplegableAyudaCallback() {
                    abrirElementoDesdeNativo(
                        "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=DATOS_PERSONALES",
                        context, "C", tipoOrigen, idiomaUtils.getInformacionTtoDatosPersonales(
                            idioma
                        ),
                        true,
                        ejercicio
                    )
                }
            },
            )
            // The tag names this fragment in the fragment manager.
            confirmarPresentacionDialogFragment.show(
                supportFragmentManager,
                "ConfirmarPresentacionDialogFragment"
            )
        } else {

            // Values 0, 2 and 3 to 6 are handled. Any other value, such as 1, leaves this branch
            // with no dialog and no lookup.
            when (cualTitular) {
                // Titular
                0 -> {

                    // Starts non-null, so a missing spouse declaration does not reach the fallback
                    // dialog. The lookup then runs with this empty model's nif.
                    var datosIdentidadConyuge: DatosIdentidadModel? = DatosIdentidadModel()

                    // If several declarations have cualTitular 2, the last one wins. The !! throws
                    // if that declaration has no datosIdentidad, and get(0) throws if the list is
                    // empty.
                    declaraciones.forEach {
                        if (it.cualTitular == 2) {
                            // get(0) can return a null element, and only that null value reaches
                            // the fallback dialog.
                            datosIdentidadConyuge = it.datosIdentidad!!.get(0)
                        }
                    }

                    datosIdentidadConyuge?.let {

                        // The lookup, the events and any dialog shown from the result all run
                        // inside executeUseCase.
                        executeUseCase {

                            // Event 2 is sent before the user lookup and event 3 after it. If
                            // execute throws, event 3 is never sent.
                            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                            val userLoad =
                                getUserByNifUseCase.execute(it.nif)

                            // This is reached only after the lookup returns, whether or not a user
                            // was found.
                            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                            // Si existe -> no se pide clave
                            if (userLoad != null) {

                                // The found-user path needs activeUser and throws here if it is
                                // null. The int passed is 0 for the titular, 2 for the spouse, and
                                // 3 for every child value 3 to 6, not cualTitular itself.
                                val cookiesReferencia =
                                    flujoCentralizadoObtenerCookiesIdsAdicionales(
                                        userLoad,
                                        null,
                                        activeUser!!,
                                        0,
                                        TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
                                    )

                                // An empty cookie string is treated as a failed reference
                                // authentication. The user is then asked to identify the other
                                // party manually. A non-empty string skips that prompt and
                                // continues with the new cookies instead of idsAdicionales.
                                if (cookiesReferencia.cookiesIdsAdicionales != "") { // Sacar las cookies del metodo anterior

                                    // The reference cookies are passed in place of idsAdicionales.
                                    // The nif passed is nifConyugeOHijo, not the identity found
                                    // above.
                                    paso11ContinuarTrasReferenciaCorrecta(
                                        idioma,
                                        cualTitular,
                                        ejercicio,
                                        idElemento,
                                        nifConyugeOHijo,
                                        cookiesReferencia.cookiesIdsAdicionales,
                                        activeUser,
                                        context,
                                        cookiesWww6Conyuge,
                                        tipoOrigen,
                                        timeSES,
                                        declaraciones,
                                        declaracion,
                                        habilitadoClave, habilitadoCertificado,
                                        habilitadoRef, payType, iv, passphrase,
                                        salt, sessionId
                                    )
                                } else {
                                    // In the titular branch the prompt uses the joint-declaration
                                    // spouse text. Accept dismisses and calls paso11 with the
                                    // original idsAdicionales; cancel only dismisses.
                                    DialogManager().getBasicDialog(
                                        idiomaUtils.getAviso(idioma),
                                        idiomaUtils.getDeclaracionConjuntaIdentConyuge(
                                            idioma
                                        ),
                                        idiomaUtils.getIdentificarAlConyuge(idioma),
                                        DialogInterface.OnClickListener { dialog, which ->
                                            //Continuar a identificacion de conyuge
                                            dialog.dismiss()

                                            // Only this titular branch takes the nif from the
                                            // second identity of the declaration. The spouse and
                                            // child branches pass nifConyugeOHijo instead. Safe
                                            // calls only guard a null list or a null element; a
                                            // list shorter than two entries throws. A null list or
                                            // null element yields "".
                                            paso11(
                                                idioma,
                                                declaracion.datosIdentidad?.get(1)?.nif ?: "",
                                                cualTitular,
                                                idElemento,
                                                ejercicio,
                                                context,
                                                idsAdicionales,
                                                activeUser,
                                                cookiesWww6Conyuge,
                                                tipoOrigen,
                                                timeSES,
                                                declaraciones,
                                                declaracion,
                                                habilitadoClave, habilitadoCertificado,
                                                habilitadoRef, payType, iv,
                                                passphrase, salt, sessionId
                                            )

                                        },
                                        null, null,
                                        idiomaUtils.getCancelar(idioma),
                                        DialogInterface.OnClickListener { dialog, which ->
                                            dialog.dismiss()
                                        },
                                        context
                                    ).show()
                                }
                            } else {
                                // Dialog de Ir a identificar Conyuge donde aceptando se valida y NO aceptando cierra el dialogo.
                                DialogManager().getBasicDialog(
                                    idiomaUtils.getAviso(idioma),
                                    idiomaUtils.getDeclaracionConjuntaIdentConyuge(idioma),
                                    idiomaUtils.getIdentificarAlConyuge(idioma),
                                    DialogInterface.OnClickListener { dialog, which ->
                                        //Continuar a identificacion de conyuge
                                        dialog.dismiss()

                                        paso11(
                                            idioma,
                                            declaracion.datosIdentidad?.get(1)?.nif ?: "",
                                            cualTitular,
                                            idElemento,
                                            ejercicio,
                                            context,
                                            idsAdicionales,
                                            activeUser,
                                            cookiesWww6Conyuge,
                                            tipoOrigen,
                                            timeSES,
                                            declaraciones,
                                            declaracion,
                                            habilitadoClave, habilitadoCertificado,
                                            habilitadoRef, payType, iv, passphrase,
                                            salt, sessionId
                                        )

                                    },
                                    null, null, idiomaUtils.getCancelar(idioma),
                                    DialogInterface.OnClickListener { dialog, which ->
                                        dialog.dismiss()
                                    },
                                    context
                                ).show()
                            }

                        }
                    }?: run {
                        // The same prompt as the lookup branches, shown without any lookup.
                        DialogManager().getBasicDialog(
                            idiomaUtils.getAviso(idioma),
                            idiomaUtils.getDeclaracionConjuntaIdentConyuge(idioma),
                            idiomaUtils.getIdentificarAlConyuge(idioma),
                            DialogInterface.OnClickListener { dialog, which ->
                                //Continuar a identificacion de conyuge
                                dialog.dismiss()

                                paso11(
                                    idioma,
                                    declaracion.datosIdentidad?.get(1)?.nif ?: "",
                                    cualTitular,
                                    idElemento,
                                    ejercicio,
                                    context,
                                    idsAdicionales,
                                    activeUser,
                                    cookiesWww6Conyuge,
                                    tipoOrigen,
                                    timeSES,
                                    declaraciones,
                                    declaracion,
                                    habilitadoClave, habilitadoCertificado, habilitadoRef,
                                    payType, iv, passphrase, salt, sessionId
                                )

                            },
                            null, null,
                            idiomaUtils.getCancelar(idioma),
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()

                            },
                            context
                        )
                            .show()
                    }
                }
                // Cónyuge
                2 -> {
                    // The spouse and child branches read the first identity of this declaration.
                    // They do not search the declaraciones list as the titular branch does. The !!
                    // throws on a null list, [0] throws on an empty one, and only a null element
                    // reaches the fallback dialog.
                    declaracion.datosIdentidad!![0]?.let { datosIdentidadConyuge ->

                        executeUseCase {

                            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                            val userLoad =
                                getUserByNifUseCase.execute(datosIdentidadConyuge.nif)

                            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                            // Si existe -> no se pide clave
                            if (userLoad != null) {

                                val cookiesReferencia =
                                    flujoCentralizadoObtenerCookiesIdsAdicionales(
                                        userLoad,
                                        null,
                                        activeUser!!,
                                        2,
                                        TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
                                    )

                                if (cookiesReferencia.cookiesIdsAdicionales != "") { // Sacar las cookies del metodo anterior

                                    // The same continuation as the titular branch, using this
                                    // branch's reference cookies.
                                    paso11ContinuarTrasReferenciaCorrecta(
                                        idioma,
                                        cualTitular,
                                        ejercicio,
                                        idElemento,
                                        nifConyugeOHijo,
                                        cookiesReferencia.cookiesIdsAdicionales,
                                        activeUser,
                                        context,
                                        cookiesWww6Conyuge,
                                        tipoOrigen,
                                        timeSES,
                                        declaraciones,
                                        declaracion,
                                        habilitadoClave, habilitadoCertificado,
                                        habilitadoRef, payType, iv, passphrase,
                                        salt, sessionId
                                    )
                                } else {

                                    // The spouse branches use the individual-declaration spouse
                                    // text, unlike the joint text in the titular branch.
                                    DialogManager().getBasicDialog(
                                        idiomaUtils.getAviso(idioma),
                                        idiomaUtils.getDeclaracionIndividualIdentConyuge(
                                            idioma
                                        ),
                                        idiomaUtils.getIdentificarAlConyuge(idioma),
                                        DialogInterface.OnClickListener { dialog, which ->
                                            //Continuar a identificacion de conyuge
                                            dialog.dismiss()

                                            paso11(
                                                idioma,
                                                nifConyugeOHijo,
                                                cualTitular,
                                                idElemento,
                                                ejercicio,
                                                context,
                                                idsAdicionales,
                                                activeUser,
                                                cookiesWww6Conyuge,
                                                tipoOrigen,
                                                timeSES,
                                                declaraciones,
                                                declaracion,
                                                habilitadoClave, habilitadoCertificado,
                                                habilitadoRef, payType, iv,
                                                passphrase, salt, sessionId
                                            )

                                        },
                                        null, null,
                                        idiomaUtils.getCancelar(idioma),
                                        DialogInterface.OnClickListener { dialog, which ->
                                            dialog.dismiss()
                                        },
                                        context
                                    ).show()
                                }
                            } else {

                                // Dialog de Ir a identificar Conyuge donde aceptando se valida y NO aceptando cierra el dialogo.
                                DialogManager().getBasicDialog(
                                    idiomaUtils.getAviso(idioma),
                                    idiomaUtils.getDeclaracionIndividualIdentConyuge(idioma),
                                    idiomaUtils.getIdentificarAlConyuge(idioma),
                                    DialogInterface.OnClickListener { dialog, which ->
                                        //Continuar a identificacion de conyuge
                                        dialog.dismiss()

                                        paso11(
                                            idioma,
                                            nifConyugeOHijo,
                                            cualTitular,
                                            idElemento,
                                            ejercicio,
                                            context,
                                            idsAdicionales,
                                            activeUser,
                                            cookiesWww6Conyuge,
                                            tipoOrigen,
                                            timeSES,
                                            declaraciones,
                                            declaracion,
                                            habilitadoClave, habilitadoCertificado,
                                            habilitadoRef, payType, iv, passphrase,
                                            salt, sessionId
                                        )

                                    },
                                    null, null, idiomaUtils.getCancelar(idioma),
                                    DialogInterface.OnClickListener { dialog, which ->
                                        dialog.dismiss()
                                    },
                                    context
                                ).show()
                            }
                        }
                    } ?: run {
                        // The same spouse prompt when the first identity is null or the let yields
                        // null.
                        DialogManager().getBasicDialog(
                            idiomaUtils.getAviso(idioma),
                            idiomaUtils.getDeclaracionIndividualIdentConyuge(idioma),
                            idiomaUtils.getIdentificarAlConyuge(idioma),
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                                paso11(
                                    idioma,
                                    nifConyugeOHijo,
                                    cualTitular,
                                    idElemento,
                                    ejercicio,
                                    context,
                                    idsAdicionales,
                                    activeUser,
                                    cookiesWww6Conyuge,
                                    tipoOrigen,
                                    timeSES,
                                    declaraciones,
                                    declaracion,
                                    habilitadoClave, habilitadoCertificado, habilitadoRef,
                                    payType, iv, passphrase, salt, sessionId
                                )
                            },
                            null,
                            null,
                            idiomaUtils.getCancelar(idioma),
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            },
                            context
                        )
                            .show()
                    }
                }

                // Hijos
                3,
                4,
                5,
                6 -> {
                    // The child identity comes from this declaration's first entry, with the same
                    // null and empty rules as the spouse branch.
                    declaracion.datosIdentidad!![0]?.let { datosIdentidadHijo ->
                        executeUseCase {

                            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                            val userLoad =
                                getUserByNifUseCase.execute(datosIdentidadHijo.nif)

                            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                            // Si existe -> no se pide clave
                            if (userLoad != null) {

                                // All four child values (3, 4, 5, 6) pass 3 here, so this call
                                // cannot tell the children apart.
                                val cookiesReferencia =
                                    flujoCentralizadoObtenerCookiesIdsAdicionales(
                                        userLoad,
                                        null,
                                        activeUser!!,
                                        3,
                                        TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
                                    )

                                if (cookiesReferencia.cookiesIdsAdicionales != "") { // Sacar las cookies del metodo anterior

                                    paso11ContinuarTrasReferenciaCorrecta(
                                        idioma,
                                        cualTitular,
                                        ejercicio,
                                        idElemento,
                                        nifConyugeOHijo,
                                        cookiesReferencia.cookiesIdsAdicionales,
                                        activeUser,
                                        context,
                                        cookiesWww6Conyuge,
                                        tipoOrigen,
                                        timeSES,
                                        declaraciones,
                                        declaracion,
                                        habilitadoClave, habilitadoCertificado,
                                        habilitadoRef, payType, iv, passphrase,
                                        salt, sessionId
                                    )
                                } else {
                                    // The child branches use the child-specific text and button
                                    // label. Accept calls paso11 with nifConyugeOHijo.
                                    DialogManager().getBasicDialog(
                                        idiomaUtils.getAviso(idioma),
                                        idiomaUtils.getDeclaracionIndividualIdentHijo(idioma),
                                        idiomaUtils.getIdentificartHijo(idioma),
                                        DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                            paso11(
                                                idioma,
                                                nifConyugeOHijo,
                                                cualTitular,
                                                idElemento,
                                                ejercicio,
                                                context,
                                                idsAdicionales,
                                                activeUser,
                                                cookiesWww6Conyuge,
                                                tipoOrigen,
                                                timeSES,
                                                declaraciones,
                                                declaracion,
                                                habilitadoClave, habilitadoCertificado,
                                                habilitadoRef, payType, iv,
                                                passphrase, salt, sessionId
                                            )
                                        },
                                        null,
                                        null,
                                        idiomaUtils.getCancelar(idioma),
                                        DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                        },
                                        context
                                    ).show()
                                }
                            } else {
                                // The same child prompt, for a child nif with no stored user.
                                DialogManager().getBasicDialog(
                                    idiomaUtils.getAviso(idioma),
                                    idiomaUtils.getDeclaracionIndividualIdentHijo(idioma),
                                    idiomaUtils.getIdentificartHijo(idioma),
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                        paso11(
                                            idioma,
                                            nifConyugeOHijo,
                                            cualTitular,
                                            idElemento,
                                            ejercicio,
                                            context,
                                            idsAdicionales,
                                            activeUser,
                                            cookiesWww6Conyuge,
                                            tipoOrigen,
                                            timeSES,
                                            declaraciones,
                                            declaracion,
                                            habilitadoClave, habilitadoCertificado,
                                            habilitadoRef, payType, iv, passphrase,
                                            salt, sessionId
                                        )
                                    },
                                    null,
                                    null,
                                    idiomaUtils.getCancelar(idioma),
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                    },
                                    context
                                ).show()
                            }
                        }
                    } ?: run {
                        // The same child prompt when the first identity is null or the let yields
                        // null.
                        DialogManager().getBasicDialog(
                            idiomaUtils.getAviso(idioma),
                            idiomaUtils.getDeclaracionIndividualIdentHijo(idioma),
                            idiomaUtils.getIdentificartHijo(idioma),
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                                paso11(
                                    idioma,
                                    nifConyugeOHijo,
                                    cualTitular,
                                    idElemento,
                                    ejercicio,
                                    context,
                                    idsAdicionales,
                                    activeUser,
                                    cookiesWww6Conyuge,
                                    tipoOrigen,
                                    timeSES,
                                    declaraciones,
                                    declaracion,
                                    habilitadoClave, habilitadoCertificado, habilitadoRef,
                                    payType, iv, passphrase, salt, sessionId
                                )
                            },
                            null,
                            null,
                            idiomaUtils.getCancelar(idioma),
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            },
                            context
                        ).show()
                    }
                }

            }
        }
    }

    /**
     * Step 11 for a spouse or child. It first looks the NIF up among the app users, then gets that
     * user's cookies through the centralised flow with reference authentication. activeUser must
     * be non-null whenever the NIF matches a stored user, because it is dereferenced with !!.
     */
    fun paso11(
        idioma: String,
        nifConyugeOHijo: String,
        cualTitular: Int,
        idElemento: String,
        ejercicio: String,
        context: Context,
        idsAdicionales: String,
        activeUser: UserModel?,
        cookiesWww6Conyuge: String,
        tipoOrigen: String,
        timeSES: String,
        declaraciones: List<DeclaracionModel>,
        declaracion: DeclaracionModel,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        executeUseCase {
            // Se busca al conyuge o hijo entre los usuarios de la app y se obtienen sus cookies
            // mediante el flujo centralizado con autenticacion por referencia.
            val user = getUserByNifUseCase.execute(nifConyugeOHijo)
            val preferences = getPreferencesUseCase.execute(Unit)
            if (user == null) {
                // Si el conyuge o hijo no esta en la lista de usuarios de la app,
                // se le ofrece añadirlo como nuevo usuario.
                conyugeOHijoNoEstaEnUsuariosApp(
                    idioma,
                    nifConyugeOHijo,
                    cualTitular,
                    activeUser,
                    ejercicio,
                    idElemento,
                    context,
                    idsAdicionales,
                    timeSES,
                    declaraciones,
                    declaracion,
                    habilitadoClave,
                    habilitadoCertificado,
                    habilitadoRef,
                    payType,
                    iv,
                    passphrase,
                    salt,
                    sessionId
                )
                // This skips the cookie flow entirely, because there is no stored user to
                // authenticate with.
                return@executeUseCase
            }

            // The second argument is passed as null. The auth type is always REFERENCIA here, so
            // this path depends on the reference stored for the found user.
            val flujoCompleto = flujoCentralizadoObtenerCookiesIdsAdicionales(
                user,
                null,
                activeUser!!,
                cualTitular,
                TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
            )

            val cookiesIdsAdicionales = flujoCompleto.cookiesIdsAdicionales
            // An empty cookiesIdsAdicionales marks a failed flow, and the outcome is then chosen
            // by codigo_error alone.
            if (cookiesIdsAdicionales != "") {
                // obtenidas las cookies del conyuge o hijo, se continua el paso 11
                paso11ContinuarTrasReferenciaCorrecta(
                    idioma,
                    cualTitular,
                    ejercicio,
                    idElemento,
                    nifConyugeOHijo,
                    cookiesIdsAdicionales,
                    activeUser,
                    context,
                    cookiesWww6Conyuge,
                    tipoOrigen,
                    timeSES,
                    declaraciones,
                    declaracion,
                    habilitadoClave,
                    habilitadoCertificado,
                    habilitadoRef,
                    payType,
                    iv,
                    passphrase,
                    salt,
                    sessionId
                )
            } else {
                // Only these four codes produce a reaction; an empty cookie string with any other
                // error code ends the flow with no dialog and no navigation.
                when (flujoCompleto.codigo_error) {
                    // con estos errores se ofrece añadir al conyuge o hijo como usuario de la app
                    "77", "76", "79" -> conyugeOHijoNoEstaEnUsuariosApp(
                        idioma,
                        user.nif,
                        cualTitular,
                        activeUser,
                        ejercicio,
                        idElemento,
                        context,
                        idsAdicionales,
                        timeSES,
                        declaraciones,
                        declaracion,
                        habilitadoClave,
                        habilitadoCertificado,
                        habilitadoRef,
                        payType,
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    )
                    // Se navega a la pantalla de renovar la referencia del conyuge o hijo
                    // (RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V3), con su NIF y su referencia actual.
                    "95" -> {
                        // nifDate and nifSupport start empty. The current reference comes
                        // from the stored user, so the renew screen opens pre-filled with what the
                        // app holds.
                        val renovarState = RenovarReferenceState(
                            nif = nifConyugeOHijo,
                            nifDate = "",
                            nifSupport = "",
                            reference = user.referencia,
                            fromWelcome = false,
                            fromReferenceLogin = false,
                            continueToSubmitDeclaration = true,
                            ejercicio = ejercicio,
                            continueToActivateUser = false,
                            continueToSync = false,
                            idiomaApp = idioma,
                            accion = "RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V3",
                            idElemento = idElemento,
                            cualTitular = cualTitular,
                            declaraciones = declaraciones,
                            declaracion = declaracion,
                            payType = payType
                        )
                        navigate(HomeNavigator.Navigation.GlobalToRenovarReference(renovarState))
                    }
                }
            }
        }
    }

    /**
     * Ofrece al usuario añadir al conyuge o hijo como nuevo usuario de la app cuando todavia
     * no lo esta.
     * Si acepta (Botón Añadir usuario), se identifica o se añade al conyuge o hijo como usuario.
     * Si elige "Clave o pin", se sigue con la identificación con Cl@ve PIN.
     */
    private fun conyugeOHijoNoEstaEnUsuariosApp(
        idioma: String,
        nifConyugeOHijo: String,
        cualTitular: Int,
        activeUser: UserModel?,
        ejercicio: String,
        idElemento: String,
        context: Context,
        idsAdicionales: String,
        timeSES: String,
        declaraciones: List<DeclaracionModel>,
        declaracion: DeclaracionModel,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ){
        // Textos dependiendo de si se identifica al conyuge o a un hijo (titulares 3 a 6 son hijos)
        val tituloConyuge: String
        val mensajeConyuge: String
        // Titulares 3 to 6 get the child texts; every other value, including anything outside that
        // range, gets the spouse texts.
        if (cualTitular == 3 || cualTitular == 4
            || cualTitular == 5 || cualTitular == 6) {
            tituloConyuge = idiomaUtils.getIdentificartHijo(idioma)
            // String.replace swaps every "{0}", so a message with two placeholders shows the NIF
            // twice. For example, "{0} ..." with NIF 12345678Z becomes "12345678Z ...".
            mensajeConyuge = idiomaUtils.getPuedeIdentificarHijoAniadiendo(idioma).replace("{0}", nifConyugeOHijo) // reemplaza {0} en el mensaje por el NIF del hijo
        } else {
            tituloConyuge = idiomaUtils.getIdentificarAlConyuge(idioma)
            mensajeConyuge = idiomaUtils.getPuedeIdentificarConyugeAniadiendo(idioma).replace("{0}", nifConyugeOHijo) // reemplaza {0} en el mensaje por el NIF del conyuge
        }

        val dialogConyuge = DialogManager().getBasicDialog(
            title = tituloConyuge,
            message = mensajeConyuge,
            positiveButtonText = idiomaUtils.getAnadirUsuario(idioma),
            positiveListener = { dialog, which ->
                // Si acepta añadir al conyuge o hijo como usuario, se identifica o se añade el usuario.
                onConyugeOHijoNoEstaEnUsuariosAppContinue(
                    this, nifConyugeOHijo, ejercicio, idioma, idElemento, cualTitular, declaraciones, payType, timeSES,
                    declaracion, context, activeUser, idsAdicionales, habilitadoClave, habilitadoCertificado,
                    habilitadoRef, iv, passphrase, salt, sessionId, dialog, which
                )
            },
            negativeButtonText = idiomaUtils.getConClavePin(idioma),
            negativeListener = { dialog, which ->
                // Con Cl@ve PIN se sigue la presentación identificando al conyuge o hijo con Cl@ve PIN.
                onConyugeOHijoNoEstaEnUsuariosAppDismissAndContinue(
                    this, idioma, activeUser, nifConyugeOHijo, idsAdicionales, ejercicio, idElemento, cualTitular,
                    timeSES, declaraciones, context, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef,
                    payType, iv, passphrase, salt, sessionId, dialog, which
                )
            },
            neutralButtonText = null, neutralListener = null, context = context)

        dialogConyuge.show()
    }

    /**
     * Step 11, run once the reference is accepted: entry point that passes all arguments to the
     * step-11 use case inside executeUseCase.
     */
    fun paso11ContinuarTrasReferenciaCorrecta(
        idioma: String,
        cualTitular: Int,
        ejercicio: String,
        idElemento: String,
        nifConyugeOHijo: String,
        idsAdicionales: String,
        activeUser: UserModel?,
        context: Context,
        cookiesWww6Conyuge: String,
        tipoOrigen: String,
        timeSES: String,
        declaraciones: List<DeclaracionModel>,
        declaracion: DeclaracionModel,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        executeUseCase {
            // 11. Continuamos ejecución: the step-11 use case checks the address ratification or
            // shows the 10.4.1 dialog, depending on cualTitular.
            paso11ContinuarTrasReferenciaCorrecta(
                cualTitular, activeUser, ejercicio, idElemento, cookiesWww6Conyuge, nifConyugeOHijo, idsAdicionales,
                idioma, context, timeSES, declaraciones, tipoOrigen, declaracion, habilitadoClave.orEmpty(),
                habilitadoCertificado.orEmpty(), habilitadoRef.orEmpty(), payType, iv, passphrase, salt, sessionId
            )
        }
    }

    /*****************
     * Presentación  *
     *******************/

    /**
     * Presents the tax return and routes the service response to navigation, an error event or a dialog.
     */
    fun confirmacionPresentarDeclaracion(
        idioma: String,
        declaraciones: List<DeclaracionModel>,
        ejercicio: String,
        timeSES: String,
        idsadicionales: String,
        isWww1Domain: Boolean,
        activeUser: UserModel?,
        idElemento: String,
        tipoOrigen: String,
        cookiesWww6Conyuge: String,
        cualTitular: Int,
        nifConyugeOHijo: String,
        context: Context,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        accion: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
    ) {

        executeUseCase {
            try {

                //obtener idadicionales del usuario
                val preferences = getPreferencesUseCase.execute(Unit)

                // Keeps the caller's NIF unless case 0 finds a declaration with cualTitular 2.
                var nifConyuge = nifConyugeOHijo
                // Stays empty for cualTitular values not listed below, and for case 2 when the
                // spouse has not been identified.
                var idAdicionales = ""

                when (cualTitular) {

                    0 -> {
                        // Every declaration is checked, so the last one with cualTitular 2 decides
                        // nifConyuge. A null datosIdentidad or null nif gives an empty NIF. An
                        // empty datosIdentidad list throws at get(0).
                        declaraciones.forEach {
                            if (it.cualTitular == 2) {
                                nifConyuge = it.datosIdentidad?.get(0)?.nif ?: ""
                                idAdicionales =
                                    preferences.preferencesActiveUserModel.idadicionales
                            }
                        }
                    }
                    2 -> {
                        if (preferences.preferencesActiveUserModel.seHaIdentificadoConyuge) idAdicionales =
                            preferences.preferencesActiveUserModel.idadicionales
                    }
                    3, 4, 5, 6 -> {
                        idAdicionales = preferences.preferencesActiveUserModel.idadicionales
                    }
                }

                // Event 2 goes out before the service call and event 3 after it, so listeners can
                // bracket the request.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                val response: ResponseServiceModel? =
                    presentaDeclaracionRentaUseCase.execute(
                        RequestPresentaDeclaracionRentaModel(
                            ejercicio,
                            cualTitular.toString(),
                            timeSES,
                            nifConyuge,
                            idAdicionales,
                            activeUser
                        )
                    )
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // A null response throws here, and so does a null respuesta, csv or urlVisualiza
                // on "OK". The catch below turns all of these into event 22804. Any status other
                // than "OK" or "KO" goes to manageUnknownResponse.
                when (response!!.status) {
                    "OK" -> {
                        // This path always sets isWww6Domain to false and the title to an empty
                        // string, whatever the caller passed.
                        val declaracionPresentadaStateNavigation = DeclaracionPresentadaState(
                            activeUser = activeUser,
                            idiomaApp = idioma,
                            cookiesIdAdicional = idsadicionales,
                            isWww6Domain = false,
                            isWww1Domain = isWww1Domain,
                            title = "",
                            verificationCode = response.respuesta!!.csv!!,
                            urlVisualiza = response.respuesta!!.urlVisualiza!!,
                            idElemento = idElemento,
                            tipoOrigen = tipoOrigen,
                            ejercicio = ejercicio,
                            cookiesWww6Conyuge = cookiesWww6Conyuge,
                            declaraciones = declaraciones,
                            payType = payType,
                            accion = accion,

                            )
                        navigate(
                            HomeNavigator.Navigation.GlobalToDeclaracionPresentada(
                                declaracionPresentadaStateNavigation
                            )
                        )

                    }
                    "KO" -> {
                        when (response.codigo_error) {
                            "20000", "20002", "20003" -> {

                                // The dialog cannot be cancelled, so accepting it, which always
                                // retries, is the only way out. Any "{0}" in the message is
                                // replaced by the error code; for example, "20002" appears in the
                                // text.
                                DialogManager().getBasicDialogNotCancelable(
                                    idiomaUtils.getAviso(
                                        idioma
                                    ),
                                    idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(
                                        idioma
                                    )
                                        .replace(
                                            "{0}",
                                            response.codigo_error
                                        ),
                                    idiomaUtils.getAceptar(idioma),
                                    { dialog, _ ->
                                        dialog.dismiss()
                                        // The click runs after the outer use case has returned, so
                                        // the retry needs its own executeUseCase.
                                        executeUseCase {
                                            openConfirmacionPresentarDeclaracion(
                                                idioma = idioma,
                                                habilitadoRef = habilitadoRef.orEmpty(),
                                                ejercicio = ejercicio,
                                                idElemento = idElemento,
                                                habilitadoClave = habilitadoClave.orEmpty(),
                                                habilitadoCertificado = habilitadoCertificado.orEmpty(),
                                                tipoOrigen = tipoOrigen,
                                                context = context,
                                                activeUser = activeUser!!,
                                                nifConyuge = nifConyuge,
                                                cookiesWww6Conyuge = cookiesWww6Conyuge,
                                                iv = iv,
                                                passphrase = passphrase,
                                                salt = salt,
                                                sessionId = sessionId,
                                                idsadicionales = idsadicionales
                                            )
                                        }
                                    }
                                    ,
                                    null,
                                    null,
                                    null,
                                    null,
                                    context
                                ).show()

                            }

                            "26218", "26219", "26220" -> {
                                val mensaje = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(
                                    idioma
                                )
                                // Marks the spouse as no longer identified
                                savePreferencesUseCase.execute {
                                    // Only seHaIdentificadoConyuge changes, and every other
                                    // preference is copied over. The save runs before the dialog
                                    // is shown, so the flag is cleared however the dialog is
                                    // closed.
                                    it.copy(
                                        preferencesActiveUserModel = it.preferencesActiveUserModel.copy(
                                            seHaIdentificadoConyuge = false
                                        )
                                    )
                                }

                                DialogManager().getBasicDialog(
                                    idiomaUtils.getAviso(idioma),
                                    mensaje,
                                    idiomaUtils.getAceptar(idioma),
                                    { dialog, _ ->
                                        dialog.dismiss()
                                        executeUseCase {
                                            // Unlike the 20000 group, this retry opens the spouse
                                            // variant with the same arguments.
                                            openConfirmacionPresentarDeclaracionConyuge(
                                                idioma = idioma,
                                                habilitadoRef = habilitadoRef.orEmpty(),
                                                ejercicio = ejercicio,
                                                idElemento = idElemento,
                                                habilitadoClave = habilitadoClave.orEmpty(),
                                                habilitadoCertificado = habilitadoCertificado.orEmpty(),
                                                tipoOrigen = tipoOrigen,
                                                context = context,
                                                activeUser = activeUser!!,
                                                nifConyuge = nifConyuge,
                                                cookiesWww6Conyuge = cookiesWww6Conyuge,
                                                iv = iv,
                                                passphrase = passphrase,
                                                salt = salt,
                                                sessionId = sessionId,
                                                idsadicionales = idsadicionales
                                            )
                                        }
                                    }
                                    ,
                                    null,
                                    null,
                                    null,
                                    null,
                                    context
                                ).show()

                            }

                            "3500" -> {
                                // The third argument is true only when the service marks the error
                                // with crashlytics equal to "S".
                                LogManager().log(
                                    AppViewModel::class.java.name,
                                    response.codigo_error + ": " + response.mensaje,
                                    response.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                // Event 76 carries the service's own message text, with no
                                // localised wording.
                                sendSingleEvent(
                                    EmaExtraData(
                                        EVENT_REINICIAR_APP,
                                        response.mensaje
                                    )
                                )
                            }

                            else -> {
                                // Any other KO code goes to the shared handler, tagged with this
                                // class name.
                                manageStandardKoResponse(
                                    response,
                                    AppViewModel::class.java.name
                                )
                            }
                        }
                    }
                    else -> manageUnknownResponse(
                        response,
                        AppViewModel::class.java.name
                    )
                }

            } catch (e: Exception) {
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Only these three exception types get their own codes. Any other exception,
                // including a null assertion failure or an index error, ends as 22804.
                when (e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(22802))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(22801))
                    is HostException -> sendSingleEvent(EmaExtraData(22803))
                    else -> sendSingleEvent(EmaExtraData(22804))
                }
            }
        }
    }

    /**
     * Checks whether the declaration has already been presented and continues the V4/V5 flow
     * with the step or dialog that fits the answer.
     */
    suspend fun manageActionPresentaV4V5(
        idioma: String,
        tipoOrigen: String,
        ejercicio: String,
        activeUser: UserModel,
        cookiesWww6Conyuge: String,
        context: Context,
        idElemento: String,
        habilitadoClave: String,
        habilitadoCertificado: String,
        habilitadoRef: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        cookieIdsAdicionales: String
    ) {
        accionSESglobal = null
        // The whole flow runs inside the actionOnIO lambda, so its try/catch turns any exception
        // from either call into an error event instead of letting it escape.
        executeUseCase(actionOnIO = {
            try {
                // Event 2 is sent before each network call and event 3 after it. The pair wraps
                // consultaPresentacionUseCase here and borradoresRentaUseCase further down.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                // If no titular is returned, its nif and hashReferencia are sent as "" rather than
                // failing the request.
                val titularInfo = getTitularUseCase.execute(Unit)
                // Both device values are read from the key chain on every call, by the keys
                // "id_device_key" and "pasword_device_key", and are not cached between calls.
                val responseModel =
                    consultaPresentacionUseCase.execute(
                        RequestConsultaPresentacionModel(
                            ejercicio,
                            activeUser,
                            cookiesWww6Conyuge,
                            getValueFromKeyChainUseCase.execute("id_device_key"),
                            getValueFromKeyChainUseCase.execute("pasword_device_key"),
                            titularInfo?.nif ?: "",
                            titularInfo?.hashReferencia ?: ""
                        )
                    )
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // The status is handled as three cases: "OK", "KO", and anything else, which goes
                // to manageUnknownResponse. The !! turns a null response into an exception that
                // the catch below reports as 25604.
                when (responseModel!!.status) {
                    "OK" -> when {
                        // A haPresentado of null counts the same as false, so the flow moves on to
                        // paso2V4V5. Only an explicit true leads to the second call, to
                        // borradoresRentaUseCase.
                        responseModel.respuesta!!.haPresentado != true -> paso2V4V5(
                            idioma,
                            tipoOrigen,
                            context,
                            ejercicio,
                            activeUser,
                            cookiesWww6Conyuge,
                            "",
                            idElemento,
                            habilitadoClave,
                            habilitadoCertificado,
                            habilitadoRef,
                            iv,
                            passphrase,
                            salt,
                            sessionId
                        )
                        else -> {
                            // Second round of events 2 and 3, this time around the borradores
                            // call.
                            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                            // This request carries cookieIdsAdicionales, while the first request
                            // carries cookiesWww6Conyuge. The two cookie parameters are not
                            // interchangeable.
                            val responseBorrador = borradoresRentaUseCase.execute(
                                RequestBorradoresRentaModel(
                                    ejercicio, null, null, "", cookieIdsAdicionales, activeUser
                                )
                            )
                            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                            when (responseBorrador!!.status) {
                                "OK" -> {
                                    // The dialog is shown only when yaPresentada is exactly true.
                                    // False or null shows nothing and sends no further event, so
                                    // the flow simply stops after event 3.
                                    if (responseBorrador.respuesta!!.yaPresentada == true) {
                                        // This cast narrows context for the rest of the block. A
                                        // null context or one that is not a FragmentActivity
                                        // throws before any dialog is created.
                                        context as FragmentActivity
                                        // A new fragment replaces whatever this field held before.
                                        // The field keeps only the most recently shown dialog.
                                        declaracionPteUdFamiliarDialogFragment =
                                            DeclaracionPteUdFamiliarDialogFragment()
                                        // Dialog data for an already presented declaration: status
                                        // "OK", no error code, then true and false.
                                        declaracionPteUdFamiliarDialogFragment.setData(
                                            DeclaracionPteUdFamiliarDialogData(
                                                activeUser!!.nif,
                                                activeUser.nombre,
                                                activeUser.apellido,
                                                idioma,
                                                "",
                                                activeUser,
                                                "",
                                                ejercicio,
                                                "OK",
                                                "",
                                                true,
                                                false
                                            )
                                        )
                                        // The callback captures every flow parameter, so the
                                        // dialog's answer can carry the flow on without calling
                                        // back into this method.
                                        declaracionPteUdFamiliarDialogFragment.setCallback(
                                            ManageActionPresentaV4V5Callback(
                                                this@AppViewModel,
                                                idioma,
                                                habilitadoRef,
                                                ejercicio,
                                                idElemento,
                                                habilitadoClave,
                                                habilitadoCertificado,
                                                tipoOrigen,
                                                context,
                                                activeUser,
                                                cookiesWww6Conyuge,
                                                iv,
                                                passphrase,
                                                salt,
                                                sessionId,
                                                cookieIdsAdicionales
                                            )
                                        )
                                        // Every dialog in this flow is shown under the same
                                        // fragment tag.
                                        declaracionPteUdFamiliarDialogFragment.show(
                                            context.supportFragmentManager,
                                            "DeclaracionPteUdFamiliarDialogFragment"
                                        )
                                    }
                                }
                                "KO" -> {
                                    // Only a KO from the borradores call is broken down by
                                    // codigo_error. A KO from the first call goes straight to
                                    // manageStandardKoResponse.
                                    when (responseBorrador.codigo_error) {
                                        //Pdte unidad familiar
                                        "-51" -> {
                                            val preferencesModel =
                                                getPreferencesUseCase.execute(Unit)
                                            // These stay "" unless a spouse has been identified.
                                            // The same values go both into the dialog data and
                                            // into DeclaracionPteUdFamiliarCallback, so the dialog and its
                                            // callback see matching spouse data.
                                            var cIdAdicionales = ""
                                            var nifConyugeConfirmacion = ""

                                            // Spouse data is taken from preferences only when
                                            // seHaIdentificadoConyuge is set.
                                            if (preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                                cIdAdicionales =
                                                    preferencesModel.preferencesActiveUserModel.idadicionales
                                                nifConyugeConfirmacion =
                                                    preferencesModel.preferencesActiveUserModel.nifConyuge
                                            }

                                            context as FragmentActivity
                                            declaracionPteUdFamiliarDialogFragment =
                                                DeclaracionPteUdFamiliarDialogFragment()
                                            // Dialog data for code -51: status "KO" with the code
                                            // itself, plus any identified spouse's idadicionales
                                            // and NIF.
                                            declaracionPteUdFamiliarDialogFragment.setData(
                                                DeclaracionPteUdFamiliarDialogData(
                                                    activeUser!!.nif,
                                                    activeUser.nombre,
                                                    activeUser.apellido,
                                                    idioma,
                                                    cIdAdicionales,
                                                    activeUser,
                                                    nifConyugeConfirmacion,
                                                    ejercicio,
                                                    "KO",
                                                    "-51",
                                                    false,
                                                    false
                                                )
                                            )
                                            // DeclaracionPteUdFamiliarCallback also receives the spouse NIF
                                            // and idadicionales read above, unlike the other
                                            // dialog callbacks.
                                            declaracionPteUdFamiliarDialogFragment.setCallback(
                                                DeclaracionPteUdFamiliarCallback(
                                                    this@AppViewModel,
                                                    idioma,
                                                    habilitadoRef,
                                                    ejercicio,
                                                    idElemento,
                                                    habilitadoClave,
                                                    habilitadoCertificado,
                                                    tipoOrigen,
                                                    context,
                                                    activeUser,
                                                    nifConyugeConfirmacion,
                                                    cookiesWww6Conyuge,
                                                    iv,
                                                    passphrase,
                                                    salt,
                                                    sessionId,
                                                    cookieIdsAdicionales,
                                                    cIdAdicionales
                                                )
                                            )
                                            declaracionPteUdFamiliarDialogFragment.show(
                                                context.supportFragmentManager,
                                                "DeclaracionPteUdFamiliarDialogFragment"
                                            )
                                        }
                                        "-93" -> {
                                            // Code -93 moves on to paso3V4V5 with no spouse data,
                                            // passing "" where the spouse value would go.
                                            paso3V4V5(
                                                idioma,
                                                tipoOrigen,
                                                context,
                                                ejercicio,
                                                activeUser,
                                                cookiesWww6Conyuge,
                                                "",
                                                idElemento,
                                                habilitadoClave,
                                                habilitadoCertificado,
                                                habilitadoRef,
                                                iv,
                                                passphrase,
                                                salt,
                                                sessionId
                                            )
                                        }
                                        "-102" -> {
                                            val preferencesModel =
                                                getPreferencesUseCase.execute(Unit)
                                            // Code -102 continues with paso6V4V5 and the spouse's
                                            // NIF and idadicionales only when a spouse has already
                                            // been identified. Otherwise it takes the same
                                            // paso3V4V5 path as -93.
                                            if (preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                                paso6V4V5(
                                                    idioma,
                                                    activeUser,
                                                    preferencesModel.preferencesActiveUserModel.nifConyuge,
                                                    ejercicio,
                                                    cookiesWww6Conyuge,
                                                    "",
                                                    preferencesModel.preferencesActiveUserModel.idadicionales,
                                                    idElemento,
                                                    tipoOrigen,
                                                    context,
                                                    habilitadoClave,
                                                    habilitadoCertificado,
                                                    habilitadoRef,
                                                    iv,
                                                    passphrase,
                                                    salt,
                                                    sessionId
                                                )
                                            } else {
                                                paso3V4V5(
                                                    idioma,
                                                    tipoOrigen,
                                                    context,
                                                    ejercicio,
                                                    activeUser,
                                                    cookiesWww6Conyuge,
                                                    "",
                                                    idElemento,
                                                    habilitadoClave,
                                                    habilitadoCertificado,
                                                    habilitadoRef,
                                                    iv,
                                                    passphrase,
                                                    salt,
                                                    sessionId
                                                )
                                            }
                                        }
                                        "25818",
                                        "25819",
                                        "25820" -> {
                                            // Codes 25818, 25819 and 25820 all show the same
                                            // expired-session message.
                                            val errorMessageSesionCaducada =
                                                idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(
                                                    idioma
                                                )

                                            // The spouse's session values (ids, www6 cookie,
                                            // identified flag) are cleared only after the message
                                            // text has been read. The retry started from the OK
                                            // button then runs without them.
                                            savePreferencesUseCase.execute(
                                                ManageActionPresentaV3Preferences
                                            )
                                            DialogManager().getBasicDialog(
                                                idiomaUtils.getAviso(idioma),
                                                errorMessageSesionCaducada,
                                                idiomaUtils.getAceptar(idioma),
                                                { dialog, _ ->
                                                    //Select "OK"
                                                    dialog.dismiss()
                                                    // This retry runs later, in a new executeUseCase
                                                    // call from the dialog's OK button. It sits outside
                                                    // this try block, so its failures are not mapped by
                                                    // the catch below.
                                                    executeUseCase(
                                                        actionOnIO = manageActionPresentaV4V5Retry(
                                                            this@AppViewModel,
                                                            ejercicio,
                                                            idioma,
                                                            habilitadoRef,
                                                            idElemento,
                                                            habilitadoClave,
                                                            habilitadoCertificado,
                                                            tipoOrigen,
                                                            context,
                                                            activeUser,
                                                            cookiesWww6Conyuge,
                                                            iv,
                                                            passphrase,
                                                            salt,
                                                            sessionId,
                                                            cookieIdsAdicionales
                                                        )
                                                    )
                                                },
                                                null,
                                                null,
                                                null,
                                                null,
                                                context
                                            ).show()
                                        }
                                        "20000",
                                        "20002",
                                        "20003" -> {
                                            // The dialog cannot be cancelled, so OK is the only
                                            // way out, and OK always starts manageActionPresentaV4V5Retry.
                                            // The {0} placeholder takes the returned code, so
                                            // "20002" puts "20002" into the text.
                                            DialogManager().getBasicDialogNotCancelable(
                                                idiomaUtils.getAviso(idioma),
                                                idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(
                                                    idioma
                                                ).replace(
                                                    "{0}",
                                                    responseBorrador.codigo_error
                                                ),
                                                idiomaUtils.getAceptar(idioma),
                                                { dialog, _ ->
                                                    //Select "OK"
                                                    dialog.dismiss()
                                                    executeUseCase(
                                                        actionOnIO = manageActionPresentaV4V5Retry(
                                                            this@AppViewModel,
                                                            ejercicio,
                                                            idioma,
                                                            habilitadoRef,
                                                            idElemento,
                                                            habilitadoClave,
                                                            habilitadoCertificado,
                                                            tipoOrigen,
                                                            context,
                                                            activeUser,
                                                            cookiesWww6Conyuge,
                                                            iv,
                                                            passphrase,
                                                            salt,
                                                            sessionId,
                                                            cookieIdsAdicionales
                                                        )
                                                    )
                                                },
                                                null,
                                                null,
                                                null,
                                                null,
                                                context
                                            ).show()
                                        }
                                        else -> {
                                            // Any other KO code shows the same dialog data as a
                                            // yaPresentada answer ("OK", null code, true, false),
                                            // and the same ManageActionPresentaV4V5Callback.
                                            context as FragmentActivity
                                            declaracionPteUdFamiliarDialogFragment =
                                                DeclaracionPteUdFamiliarDialogFragment()
                                            declaracionPteUdFamiliarDialogFragment.setData(
                                                DeclaracionPteUdFamiliarDialogData(
                                                    activeUser!!.nif,
                                                    activeUser.nombre,
                                                    activeUser.apellido,
                                                    idioma,
                                                    "",
                                                    activeUser,
                                                    "",
                                                    ejercicio,
                                                    "OK",
                                                    "",
                                                    true,
                                                    false
                                                )
                                            )
                                            declaracionPteUdFamiliarDialogFragment.setCallback(
                                                ManageActionPresentaV4V5Callback(
                                                    this@AppViewModel,
                                                    idioma,
                                                    habilitadoRef,
                                                    ejercicio,
                                                    idElemento,
                                                    habilitadoClave,
                                                    habilitadoCertificado,
                                                    tipoOrigen,
                                                    context,
                                                    activeUser,
                                                    cookiesWww6Conyuge,
                                                    iv,
                                                    passphrase,
                                                    salt,
                                                    sessionId,
                                                    cookieIdsAdicionales
                                                )
                                            )
                                            declaracionPteUdFamiliarDialogFragment.show(
                                                context.supportFragmentManager,
                                                "DeclaracionPteUdFamiliarDialogFragment"
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    "KO" -> {
                        // A KO from the presentation check is reported through the shared handler,
                        // tagged with this class name.
                        manageStandardKoResponse(response = responseModel,className = AppViewModel::class.java.name)
                    }
                    else -> {
                        // Any status other than "OK" or "KO" ends here.
                        manageUnknownResponse(
                            response = responseModel,
                            className = AppViewModel::class.java.name
                        )
                    }
                }
            } catch (e: Exception) {
                // Event 3 is also sent here, so the event 2 sent before a failing call always gets
                // its matching 3, whichever step threw.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // The first matching branch wins. A null response or a missing respuesta hit by a
                // !! above, and a context that is not a FragmentActivity, all land in the else
                // branch as event 25604.
                when (e) {
                    is TlsFatalAlert ->
                        sendSingleEvent(EmaExtraData(25605))
                    is NoInternetException ->
                        sendSingleEvent(EmaExtraData(25602))
                    is TimeoutException ->
                        sendSingleEvent(EmaExtraData(25601))
                    is HostException ->
                        sendSingleEvent(EmaExtraData(25603))
                    else ->
                        sendSingleEvent(EmaExtraData(25604))
                }
            }
        })
    }

    // Runs the preliminary session check and chooses the next step of the flow.
    private fun paso2V4V5(
        idioma: String,
        tipoOrigen: String,
        context: Context,
        ejercicio: String,
        activeUser: UserModel,
        cookiesWww6Conyuge: String,
        cookiesWww9Conyuge: String,
        idElemento: String,
        habilitadoClave: String,
        habilitadoCertificado: String,
        habilitadoRef: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        executeUseCase {
            try {
                // Sent before either use case runs, so it comes before every outcome, failures
                // included.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                val pref = getPreferencesUseCase.execute(Unit)
                var nifConyuge= ""
                var idsAdicionales= ""
                // SES previo
                val responseTieneSesPrevio =
                    tieneSesPrevioUseCase.execute(
                        RequestTieneSesPrevioModel(
                            ejercicio,
                            activeUser
                        )
                    )
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // A null response makes the !! throw, which the catch below turns into
                // EmaExtraData(25704). A status other than "OK" or "KO" leads to no step at all,
                // only the finally event.
                if (responseTieneSesPrevio!!.status == "OK") {
                    // Only an explicit false goes to paso3V4V5; a null haySES takes the same
                    // branch as true.
                    if (responseTieneSesPrevio.respuesta!!.haySES != false) {
                        // Condiciones motivo apertura ventana
                        if (responseTieneSesPrevio.respuesta!!.forzadaIndividual == true) {
                            // Spouse data is copied only once the spouse is identified; otherwise
                            // the empty strings above are passed on.
                            if (pref.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                idsAdicionales = pref.preferencesActiveUserModel.idadicionales
                                nifConyuge = pref.preferencesActiveUserModel.nifConyuge
                            }
                            // A context that is null or not a FragmentActivity makes this cast
                            // throw, which ends in EmaExtraData(25704).
                            val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                            declaracionPresentadaDetectadaFragment = DeclaracionPresentadaDetectadaDialogFragment()
                            declaracionPresentadaDetectadaFragment.setData(
                                DeclaracionPresentadaDetectadaDialogData(
                                    idioma,
                                    "",
                                    activeUser,
                                    responseTieneSesPrevio.respuesta!!.timeSES
                                        ?: "",
                                    responseTieneSesPrevio.respuesta!!.fechaSES
                                        ?: "",
                                    responseTieneSesPrevio.respuesta!!.horaSES
                                        ?: ""
                                )
                            )

                            // A new declaration goes on to paso3V4V5; continuing the session goes on to paso9V4
                            // with the spouse values read above.
                            declaracionPresentadaDetectadaFragment.setCallback(Paso2V4V5DeclaracionPresentadaCallback(
                                this@AppViewModel, idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge,
                                cookiesWww9Conyuge, idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv,
                                passphrase, salt, sessionId, nifConyuge, idsAdicionales
                            ))
                            declaracionPresentadaDetectadaFragment.show(
                                supportFragmentManager,
                                "DeclaracionPresentadaDetectadaFragment"
                            )
                            // Leaves the use case block with the dialog showing. The flow
                            // continues only through the dialog's callback, and the finally block
                            // still sends its event.
                            return@executeUseCase
                        } else {
                            // The spouse fields here come from a second preferences read, not from
                            // pref.
                            val prefs9 = getPreferencesUseCase.execute(Unit)
                            if (prefs9.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                nifConyuge = prefs9.preferencesActiveUserModel.nifConyuge
                                idsAdicionales = prefs9.preferencesActiveUserModel.idadicionales
                            }
                            // Seguir paso9 con version 2
                            paso9V4(
                                idioma,
                                ejercicio,
                                null,
                                nifConyuge,
                                "2",
                                idsAdicionales,
                                activeUser,
                                idElemento,
                                tipoOrigen,
                                cookiesWww6Conyuge,
                                context,
                                habilitadoClave,
                                habilitadoCertificado,
                                habilitadoRef,
                                iv,
                                passphrase,
                                salt,
                                sessionId
                            )
                        }
                    } else {
                        // Seguir paso3
                        paso3V4V5(
                            idioma,
                            tipoOrigen,
                            context,
                            ejercicio,
                            activeUser,
                            cookiesWww6Conyuge,
                            cookiesWww9Conyuge,
                            idElemento,
                            habilitadoClave,
                            habilitadoCertificado,
                            habilitadoRef,
                            iv,
                            passphrase,
                            salt,
                            sessionId
                        )
                    }
                } else if (responseTieneSesPrevio.status == "KO") {
                    // The third argument is true only when the response's crashlytics field is
                    // "S".
                    LogManager().log(
                        AppViewModel::class.java.name,
                        "${responseTieneSesPrevio.codigo_error}: ${responseTieneSesPrevio.mensaje}",
                        responseTieneSesPrevio.crashlytics == "S",
                        LoggerUtils.LogLevel.ERROR
                    )
                    manageStandardKoResponse(responseTieneSesPrevio, AppViewModel::class.java.name)
                }

            } catch (e: Exception) {
                // TLS failures are told apart from every other exception, each sending its own
                // event code.
                if (e is TlsFatalAlert) {
                    // Error interno con el SSL
                    sendSingleEvent(EmaExtraData(25705))
                } else {
                    sendSingleEvent(EmaExtraData(25704))
                }
            } finally {

                // Runs on every exit, including the early return, a caught exception and the
                // success path. On success EmaExtraData(3) is therefore sent twice, here and after
                // the session check.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            }
        }
    }
    

    // Requests the user's civil status and continues with the spouse steps
    // depending on whether a spouse NIF is returned and already known.
    fun paso3V4V5(
        idioma: String,
        tipoOrigen: String,
        context: Context,
        ejercicio: String,
        activeUser: UserModel?,
        cookiesWww6Conyuge: String,
        cookiesWww9Conyuge: String,
        idElemento: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // Event 2 is sent first, and event 3 follows it on every path, including failures, because
        // of the finally block.
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                val id_device_key = getValueFromKeyChainUseCase.execute("id_device_key")
                val pasword_device_key = getValueFromKeyChainUseCase.execute("pasword_device_key")

                val estadoCivil =
                    estadoCivilUseCase.execute(
                        RequestEstadoCivil(
                            ejercicio,
                            id_device_key,
                            pasword_device_key,
                            activeUser
                        )
                    )
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                // A null result makes the !! throw, which the catch below reports as 24104. A
                // status other than OK or a null respuesta sends nothing beyond the final event 3.
                if (estadoCivil!!.status == "OK" && estadoCivil.respuesta != null) {
                    val respuesta = estadoCivil.respuesta!!
                    val nifConyuge = respuesta.nifConyuge
                    // A null or empty spouse NIF goes to paso9V4 with the spouse fields set to
                    // null or "".
                    if (!nifConyuge.isNullOrEmpty()) {
                        // The spouse NIF is stored before any later step runs, so it stays saved
                        // even if those steps throw.
                        savePreferencesUseCase.execute { preferences ->
                            preferences.preferencesActiveUserModel.nifConyuge = nifConyuge; preferences
                        }
                        // If a stored user matches the spouse NIF, paso5V4V5 gets that user and
                        // the spouse cookies.
                        val userByNif = getUserByNifUseCase.execute(nifConyuge)
                        if (userByNif != null) {
                            paso5V4V5(
                                idioma = idioma,
                                activeUser = activeUser,
                                nifConyuge = nifConyuge,
                                ejercicio = ejercicio,
                                cookiesWww6Conyuge = cookiesWww6Conyuge,
                                cookiesWww9Conyuge = cookiesWww9Conyuge,
                                conyuge = userByNif,
                                context = context,
                                idElemento = idElemento,
                                tipoOrigen = tipoOrigen,
                                habilitadoClave = habilitadoClave,
                                habilitadoCertificado = habilitadoCertificado,
                                habilitadoRef = habilitadoRef,
                                iv = iv,
                                passphrase = passphrase,
                                salt = salt,
                                sessionId = sessionId
                            )
                        } else {
                            val preferences = getPreferencesUseCase.execute(Unit)
                            // Stored idadicionales count only when seHaIdentificadoConyuge is
                            // true. Otherwise the value is forced to "", which sends the flow to
                            // paso7V4V5.
                            var idAdicionales = if(preferences.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                preferences.preferencesActiveUserModel.idadicionales
                            }else {""}
                            // A non-empty stored value is passed as the ticket to paso6V4V5.
                            if(idAdicionales != ""){
                                paso6V4V5(
                                    idioma = idioma,
                                    activeUser  = activeUser,
                                    nifConyuge  = nifConyuge,
                                    ejercicio  = ejercicio,
                                    cookiesWww6Conyuge  = cookiesWww6Conyuge,
                                    cookiesWww9Conyuge  = cookiesWww9Conyuge,
                                    idAdicionales = idAdicionales,
                                    idElemento  = idElemento,
                                    tipoOrigen =  tipoOrigen,
                                    context = context,
                                    habilitadoClave = habilitadoClave,
                                    habilitadoCertificado = habilitadoCertificado,
                                    habilitadoRef = habilitadoRef,
                                    iv = iv,
                                    passphrase = passphrase,
                                    salt = salt,
                                    sessionId = sessionId)

                            }else{
                                // idAdicionales is always "" in this branch.
                                paso7V4V5(
                                    idioma,
                                    context,
                                    activeUser,
                                    nifConyuge,
                                    ejercicio,
                                    idadicionales =  idAdicionales,
                                    idElemento =  idElemento,
                                    tipoOrigen =  tipoOrigen,
                                    habilitadoClave = habilitadoClave,
                                    habilitadoCertificado = habilitadoCertificado,
                                    habilitadoRef = habilitadoRef,
                                    iv = iv,
                                    passphrase = passphrase,
                                    salt = salt,
                                    sessionId = sessionId
                                )
                            }

                        }
                    } else {
                        // Only the www6 cookies are passed here. The www9 cookies are not used on
                        // this path.
                        paso9V4(
                            idioma,
                            ejercicio,
                            null,
                            "",
                            null,
                            "",
                            activeUser,
                            idElemento,
                            tipoOrigen,
                            cookiesWww6Conyuge,
                            context,
                            habilitadoClave = habilitadoClave,
                            habilitadoCertificado = habilitadoCertificado,
                            habilitadoRef = habilitadoRef,
                            iv = iv,
                            passphrase = passphrase,
                            salt = salt,
                            sessionId = sessionId
                        )
                    }
                }
            } catch (e: Exception) {
                // Each listed exception type gets its own event code. Anything else, including the
                // NullPointerException from the !! above, falls through to 24104.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(24102))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(24101))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(24103))
                    }
                    is TlsFatalAlert -> {
                            sendSingleEvent(EmaExtraData(24105))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(24104))
                    }
                }
            } finally {
                // This runs after success too, so on the success path event 3 is sent twice.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
            }
        }
    }

    /**
     * Picks the next step for the spouse: step 5 if a user with nifConyuge is stored, otherwise
     * step 6 or 7, depending on idadicionales from preferences.
     */
    fun paso4V4V5(
        idioma: String,
        tipoOrigen: String,
        context: Context,
        ejercicio: String,
        activeUser: UserModel?,
        cookiesWww6Conyuge: String,
        cookiesWww9Conyuge: String,
        idElemento: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        nifConyuge: String
    ) {
        executeUseCase(action = {
            val conyuge: UserModel? = getUserByNifUseCase.execute(nifConyuge)
            if (conyuge != null) {
                // Step 5 starts its own executeUseCase, so it runs nested inside this action
                // rather than inline.
                paso5V4V5(
                    idioma,
                    activeUser,
                    nifConyuge,
                    ejercicio,
                    cookiesWww6Conyuge,
                    cookiesWww9Conyuge,
                    conyuge,
                    context,
                    idElemento,
                    tipoOrigen,
                    habilitadoClave,
                    habilitadoCertificado,
                    habilitadoRef,
                    iv,
                    passphrase,
                    salt,
                    sessionId
                )

            } else {
                // Preferences are read only when no stored user matches nifConyuge.
                val preferences: PreferencesModel = getPreferencesUseCase.execute(Unit)
                // Only known once the spouse has identified
                val idadicionales = if (preferences.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                    preferences.preferencesActiveUserModel.idadicionales
                } else {
                    ""
                }
                // An empty value sends both cases to step 7: spouse not identified, and spouse
                // identified but with no stored idadicionales.
                if(idadicionales != ""){
                    paso6V4V5(
                        idioma,
                        activeUser,
                        nifConyuge,
                        ejercicio,
                        cookiesWww6Conyuge,
                        cookiesWww9Conyuge,
                        idadicionales,
                        idElemento,
                        tipoOrigen,
                        context,
                        habilitadoClave,
                        habilitadoCertificado,
                        habilitadoRef,
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    )
                }else{
                    // Here idadicionales is always "", and the spouse cookies are not passed on,
                    // so step 7 runs without them.
                    paso7V4V5(
                        idioma,
                        context,
                        activeUser,
                        nifConyuge,
                        ejercicio,
                        idadicionales,
                        idElemento,
                        tipoOrigen,
                        habilitadoClave,
                        habilitadoCertificado,
                        habilitadoRef,
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    )
                }
            }
        })
    }

    fun paso5V4V5(
        idioma: String,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        cookiesWww6Conyuge: String,
        cookiesWww9Conyuge: String,
        conyuge: UserModel,
        context : Context,
        idElemento: String,
        tipoOrigen: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // The view model itself goes into the action along with every value it needs. Any new step
        // parameter must be added both here and to paso5V4V5Action.
        executeUseCase(action = paso5V4V5Action(activeUser, this@AppViewModel,conyuge, idioma, nifConyuge, ejercicio,cookiesWww6Conyuge,cookiesWww9Conyuge,idElemento,tipoOrigen,context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId))
    }

    // Checks the spouse's domicile confirmation and routes the outcome
    // to the right dialog or screen.
    fun paso6V4V5(
        idioma: String,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        cookiesWww6Conyuge: String,
        cookiesWww9Conyuge: String,
        idAdicionales: String,
        idElemento: String,
        tipoOrigen: String,
        context: Context,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // Every step, including the nested dialog actions, runs inside executeUseCase, so
        // exceptions from the use cases reach the catch below.
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(eventId = EVENT_SHOW_PROGRESS))
                // The spouse's NIF fills both nifConyuge and expediente. isConyuge marks this as
                // the spouse request.
                val requestCheckRatificacionDomicilio = RequestCheckRatificacionDomicilio(
                    APP = "S",
                    ejercicio = ejercicio,
                    id_elemento = idElemento,
                    activeUser = activeUser,
                    nifConyuge = nifConyuge,
                    cookiesWww6Conyuge = cookiesWww6Conyuge,
                    cookiesWww9Conyuge = cookiesWww9Conyuge,
                    expediente = nifConyuge,
                    idsAdicionales = idAdicionales,
                    isConyuge = true
                )
                val response = checkRatificacionDomicilioUseCase.execute(
                    requestCheckRatificacionDomicilio
                )
                // Id 3 pairs with the id 2 sent before the request. On a returned response it is
                // sent here, and a throw from the request sends it in the catch instead.
                sendSingleEvent(EmaExtraData(eventId = EVENT_HIDE_PROGRESS))
                // A null response ends the flow silently after id 3: no dialog, no navigation.
                if (response != null) {
                    when (response.status) {
                        "OK" -> {
                            // The server message is shown before respuesta is checked, so it still
                            // appears when the flow later stops or navigates. The crashlytics flag
                            // only selects event id 12 over 86.
                            if (response.visible == "S") {
                                if (response.crashlytics == "S") {
                                    sendSingleEvent(
                                        EmaExtraData(
                                            eventId = EVENT_SERVER_MESSAGE_ERROR,
                                            data = response.mensaje
                                        )
                                    )
                                } else {
                                    sendSingleEvent(
                                        EmaExtraData(
                                            eventId = EVENT_SERVER_MESSAGE_AVISO,
                                            data = response.mensaje
                                        )
                                    )
                                }
                            }
                            // The !! calls throw if respuesta or domicilioRatificado is null. The
                            // catch below then reports it as id 26404 and sends id 3 a second
                            // time.
                            if (response.respuesta!!.domicilioRatificado!!) {
                                // Domicile confirmed: continue with paso9V4
                                val correspondenciaConyugeACasa = accionSESglobal
                                // The third argument is always null on this path.
                                // correspondenciaConyugeACasa carries whatever accionSESglobal
                                // held when the response arrived.
                                paso9V4(
                                    idioma,
                                    ejercicio,
                                    null,
                                    nifConyuge,
                                    correspondenciaConyugeACasa,
                                    idAdicionales,
                                    activeUser,
                                    idElemento,
                                    tipoOrigen,
                                    cookiesWww6Conyuge,
                                    context,
                                    habilitadoClave,
                                    habilitadoCertificado,
                                    habilitadoRef,
                                    iv,
                                    passphrase,
                                    salt,
                                    sessionId
                                )
                            } else if (!response.respuesta!!.url.isNullOrEmpty()) {
                                // Url is not empty (redirect to web screen)
                                val preferencesModel = getPreferencesUseCase.execute(Unit)
                                // preferencesModel was read before this save, so the lists passed
                                // to WebState come from the earlier stored preferences.
                                savePreferencesUseCase.execute(unchangedPreferences())
                                val cookiesSgatIdUsrSede = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
                                // This shadows the cookiesWww9Conyuge parameter. The web screen
                                // gets the cookies stored after the save, not the ones passed in.
                                val cookiesWww9Conyuge = readCookiesWww9UseCase.execute(Unit)
                                val cookiesAppMovil = readCookiesAppMovilUseCase.execute(Unit)
                                val webState = WebState(
                                    idiomaApp = idioma,
                                    url = response.respuesta!!.url!!,
                                    activeUser = activeUser,
                                    cookiesWww9 = cookiesWww9Conyuge,
                                    cookiesWww6 = "",
                                    idsAdicionales = idAdicionales,
                                    cookiesSgatIdUsrSede = cookiesSgatIdUsrSede,
                                    whiteList = preferencesModel.preferencesSystemModel.listaBlanca!!,
                                    blackList = preferencesModel.preferencesSystemModel.listaNegra!!,
                                    cookiesAppMovil = cookiesAppMovil
                                )
                                // Navigation happens only when url is non-empty. listaBlanca and
                                // listaNegra must be non-null in the stored preferences, or the !!
                                // throws into the catch.
                                navigate(HomeNavigator.Navigation.GlobalToWeb(webState))
                            }
                        }
                        "KO" -> {
                            // Error codes are matched as strings, so "3500" and "03500" are
                            // different codes.
                            when (response.codigo_error) {
                                "3500" -> {
                                    // The third argument is true only when the server set
                                    // crashlytics to "S".
                                    LogManager().log(
                                        AppViewModel::class.java.name, "${response.codigo_error}: ${response.mensaje}",
                                        response.crashlytics == "S", LoggerUtils.LogLevel.ERROR
                                    )
                                    sendSingleEvent(
                                        EmaExtraData(
                                            eventId = EVENT_REINICIAR_APP,
                                            data = response.mensaje
                                        )
                                    )
                                }
                                "20000",
                                "20002",
                                "20003" -> {
                                    // The procedure has to be restarted
                                    DialogManager().getBasicDialogNotCancelable(
                                        idiomaUtils.getAviso(idioma),
                                        idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma)
                                            .replace("{0}", response.codigo_error),
                                        idiomaUtils.getAceptar(idioma),
                                        { dialogInterface: DialogInterface, _: Int ->
                                            dialogInterface.dismiss()
                                            // This runs only after the user accepts, as a separate
                                            // use case started from the dialog callback.
                                            executeUseCase {
                                                Paso6V4V5OpenElementTypeB(
                                                    this@AppViewModel, ejercicio,
                                                    idioma,
                                                    habilitadoRef,
                                                    idElemento,
                                                    habilitadoClave,
                                                    habilitadoCertificado,
                                                    tipoOrigen,
                                                    context, activeUser!!, nifConyuge, cookiesWww6Conyuge, iv, passphrase, salt, sessionId, idAdicionales
                                                ).execute()
                                            }
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        context
                                    ).show()
                                }
                                "26418",
                                "26419",
                                "26420" -> {
                                    val message = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                    // The preferences update is written before the dialog is
                                    // shown. It applies whether or not the user presses accept.
                                    savePreferencesUseCase.execute(Paso6V4V5ResetActiveUser)
                                    DialogManager().getBasicDialog(
                                        idiomaUtils.getAviso(idioma),
                                        message,
                                        idiomaUtils.getAceptar(idioma),
                                        { dialogInterface: DialogInterface, _: Int ->
                                            dialogInterface.dismiss()
                                            executeUseCase {
                                                Paso6V4V5OpenElementTypeBAlt(
                                                    this@AppViewModel, ejercicio,
                                                    idioma,
                                                    habilitadoRef,
                                                    idElemento,
                                                    habilitadoClave,
                                                    habilitadoCertificado,
                                                    tipoOrigen,
                                                    context, activeUser!!, nifConyuge, cookiesWww6Conyuge, iv, passphrase, salt, sessionId, idAdicionales
                                                ).execute()
                                            }
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        context
                                    ).show()
                                }
                                else -> {
                                    // Every other KO code is handled by the shared handler, tagged
                                    // with this class name.
                                    manageStandardKoResponse(
                                        response,
                                        AppViewModel::class.java.name
                                    )
                                }
                            }
                        }
                        else -> manageUnknownResponse(response, className = AppViewModel::class.java.name)
                    }
                }
            } catch (ex: Exception) {
                sendSingleEvent(EmaExtraData(eventId = EVENT_HIDE_PROGRESS))
                // Branches are tried in order and the first matching type wins. Any exception not
                // listed, including a NullPointerException from the !! checks, maps to 26404.
                when (ex) {
                    is NoInternetException -> sendSingleEvent(
                        EmaExtraData(
                            eventId = 26402
                        )
                    )
                    is TimeoutException -> {
                        sendSingleEvent(
                            EmaExtraData(
                                eventId = 26401
                            )
                        )
                    }
                    is HostException -> {
                        sendSingleEvent(
                            EmaExtraData(
                                eventId = 26403
                            )
                        )
                    }
                    is TlsFatalAlert -> {
                        // TlsFatalAlert is the Bouncy Castle TLS failure, kept apart from host and
                        // timeout errors.
                        sendSingleEvent(
                            EmaExtraData(
                                eventId = 26405
                            )
                        )
                    }
                    else -> sendSingleEvent(EmaExtraData(eventId = 26404))
                }
            }
        }
    }

    // Spouse-identification flows of the view model: the dialogs shown for
    // steps 7 and 8 and the actions they trigger.

    // region paso 7 y 8
    internal fun paso7V4V5(
        idioma: String,
        context: Context,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        idadicionales: String?,
        idElemento: String,
        tipoOrigen: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // The context must be a FragmentActivity. Any other Context, such as the application
        // context, makes this cast throw ClassCastException before any dialog is shown.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager

        val modalIdentificarConyuge = IdentificarConyugeDialogFragment()

        modalIdentificarConyuge.setData(IdentificarConyugeDialogData(idioma, ejercicio, ""))

        // The callback gets the dialog itself and every step value, so it can carry the flow on
        // without reading state back from the view model.
        modalIdentificarConyuge.setCallback(paso7V4V5Callback(
            modalIdentificarConyuge, this, idioma, ejercicio, activeUser,
            idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado,
            habilitadoRef, iv, passphrase, salt, sessionId, nifConyuge, idadicionales
        ))

        // Any fragment-manager lookup of this dialog must use this exact tag string.
        modalIdentificarConyuge.show(fragmentManager, "DeclaracionPteUdFamiliarDialogFragment")
    }

    // The 2023 exercise uses the options dialog; earlier ones use the basic dialog
    internal fun paso8V4V5(
        idioma: String,
        context: Context,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        idadicionales: String?,
        idElemento: String,
        tipoOrigen: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // This is an exact string match, so only "2023" gets the options dialog. Every other
        // value, later exercises included, falls through to the basic dialog of paso8V4.
        if (ejercicio == "2023")
            paso8V5(
                idioma,
                context,
                activeUser,
                nifConyuge,
                ejercicio,
                idadicionales,
                idElemento,
                tipoOrigen,
                habilitadoClave,
                habilitadoCertificado,
                habilitadoRef,
                iv,
                passphrase,
                salt,
                sessionId
            )
        else
            paso8V4(
                idioma,
                context,
                activeUser,
                nifConyuge,
                ejercicio,
                idadicionales,
                idElemento,
                tipoOrigen,
                habilitadoClave,
                habilitadoCertificado,
                habilitadoRef,
                iv,
                passphrase,
                salt,
                sessionId
            )
    }

    private fun paso8V4(
        idioma: String,
        context: Context,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        idadicionales: String?,
        idElemento: String,
        tipoOrigen: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        DialogManager().getBasicDialog(
            idiomaUtils.getIdentificarAlConyuge(idioma),
            idiomaUtils.getPuedeIdentificarConyugeAniadiendo(idioma)
                .replace("{0}", nifConyuge),
            idiomaUtils.getAnadirUsuario(idioma),
            { di, dId ->
                executeUseCase {
                    // This passes the full set of step values, the same as the PIN path.
                    paso8V4Conyuge(
                        nifConyuge, ejercicio, idioma, idElemento,
                        context, activeUser, idadicionales, tipoOrigen, habilitadoClave,
                        habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId
                    )
                }
                di.dismiss()
            },
            idiomaUtils.getConClavePin(idioma),
            { di, dId ->
                di.dismiss()
                // Unlike the add-user button, this one dismisses the dialog before starting the
                // use case.
                executeUseCase {
                    paso8V4Seguir(
                        idioma, activeUser, nifConyuge, idadicionales,
                        ejercicio, idElemento, tipoOrigen, context,
                        habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId
                    )
                }
            }, null,
            null,
            context
        ).show()
    }

    private fun paso8V5(
        idioma: String,
        context: Context,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        idadicionales: String?,
        idElemento: String,
        tipoOrigen: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        val fragmentManager = (context as FragmentActivity).supportFragmentManager

        // Each call builds a fresh fragment and overwrites the stored one, so the property always
        // refers to the most recently shown options dialog.
        this.identificarConyugeOptionsDialogFragment = OptionsIdentificarConyugeDialogFragment()

        this.identificarConyugeOptionsDialogFragment.setData(
            OptionsIdentificarConyugeDialogData(idioma, nifConyuge, true, ejercicio))

        this.identificarConyugeOptionsDialogFragment.setCallback(
            object : IOptionsIdentificarConyugeDialogCallback {
                override fun onUsuarioAppClicked() {
                    executeUseCase {
                        // The app-user path needs only these four values. The mobile-key path
                        // below needs the full session and encryption set.
                        paso8V5UsuarioApp(idioma, ejercicio, idElemento, nifConyuge)
                    }
                }

                override fun onClaveMovilClicked() {
                    executeUseCase {
                        paso8V5ClaveMovil(
                            idioma, activeUser, nifConyuge, idadicionales, ejercicio,
                            idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado,
                            habilitadoRef, iv, passphrase, salt, sessionId
                        )
                    }
                }
            })

        identificarConyugeOptionsDialogFragment.show(
            fragmentManager,
            "OptionsIdentificarConyugeDialogFragment"
        )
    }
    // endregion

    // Step 8.2 (V4): obtains the additional-id cookies, checks the domicile ratification
    // and routes the user to the next step, screen or dialog.
    suspend fun paso8_2V4(idioma : String?,
                          activeUser: UserModel?,
                          nifConyugeOHijo: String?,
                          idadicionales : String?,
                          ejercicio : String?,
                          idElemento: String?,
                          tipoOrigen: String?,
                          accion: String,
                          cualTitular : Int,
                          timeSES : String?,
                          declaraciones: List<DeclaracionModel>?,
                          context : Context?,
                          declaracion : DeclaracionModel,
                          habilitadoClave: String?,
                          habilitadoCertificado: String?,
                          habilitadoRef: String?,
                          payType : String?,
                          iv: String?,
                          passphrase: String?,
                          salt: String?,
                          sessionId: String?
    ) {
        // The values come in nullable from the dialog callbacks; from here on they are used as non-null.
        val idioma = idioma.orEmpty(); val nifConyugeOHijo = nifConyugeOHijo.orEmpty(); val idadicionales = idadicionales.orEmpty()
        val ejercicio = ejercicio.orEmpty(); val idElemento = idElemento.orEmpty(); val tipoOrigen = tipoOrigen.orEmpty()
        val timeSES = timeSES.orEmpty(); val payType = payType.orEmpty(); val iv = iv.orEmpty(); val passphrase = passphrase.orEmpty()
        val salt = salt.orEmpty(); val sessionId = sessionId.orEmpty(); val declaraciones = declaraciones.orEmpty()
        val context = context!!

        // Only exercise "2023" uses the mobile-key authentication type. Every other
        // value, including null, uses the PIN type.
        val modelTipoAutenticacion: TipoAutenticacionObtenerCookiesIdsAdicionales = if (ejercicio == "2023") {
            TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_CLAVE_MOVIL
        } else {
            TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_CLAVE_PIN
        }

        // The double-bang throws if no active user is set, before any cookie or
        // service call is made. From here on activeUser is treated as non-null.
        val model2 : ObtenerCookiesIdsAdicionalesModel = flujoCentralizadoObtenerCookiesIdsAdicionales(null, nifConyugeOHijo, activeUser!!, cualTitular, modelTipoAutenticacion)

        // An empty cookie string ends the method with no event, navigation or dialog.
        if (model2.cookiesIdsAdicionales != "") {

            // Only "SEGUIR_PASO_10_4_1" continues to the ratification logic below. The
            // two other known actions hand off and return, and any other value returns
            // with nothing done.
            when (accion) {
                "SEGUIR_PASO_6" -> {
                    // The two empty strings are passed in the same positions on both
                    // hand-offs, so both routes get the same argument shape.
                    paso6V4V5(idioma, activeUser, nifConyugeOHijo, ejercicio, "", "", model2.cookiesIdsAdicionales, idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                    return
                }
                "SEGUIR_PASO_9_4_V5_RAT_HIJO" -> {
                    paso9V5RatHijo(idioma, activeUser, nifConyugeOHijo, ejercicio, "", "", model2.cookiesIdsAdicionales, idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                    return
                }
                "SEGUIR_PASO_10_4_1" -> {}
                else -> return
            }

            val cookies : String
            val cookiesWww9 : String
            if (activeUser == null) {
                cookies = ""
                cookiesWww9 = ""
            } else {
                // The www6 and www9 cookies are read once here and reused only in the
                // WebState built for the web redirect.
                cookies = readCookiesWww6UseCase.execute(Unit)
                cookiesWww9 = readCookiesWww9UseCase.execute(Unit)
            }

            // Titulars 0 and 2 ask the service whether the domicile is ratified.
            // Titulars 3 to 6 go straight to the 10.4.1 dialog. Any other value, such
            // as 1, does nothing.
            when (cualTitular) {

                0,2 -> {
                    val model4 : ResponseServiceModel?

                    val model : RequestCheckRatificacionDomicilio = RequestCheckRatificacionDomicilio("S", ejercicio , idElemento, null, nifConyugeOHijo, "", "", nifConyugeOHijo, model2.cookiesIdsAdicionales, true);
                    // The request sends the spouse or child NIF in two slots and
                    // carries the additional-id cookies from the step above.
                    model4 = this.checkRatificacionDomicilioUseCase.execute(model)
                    // Event 3 is sent as soon as the call returns, before the response
                    // is checked, so it also fires when the response is null.
                    sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                    // A null response sends only event 3, and no dialog or navigation
                    // follows.
                    if (model4 != null) {
                        var crashlytics: Boolean
                        if (model4.status == "OK") {
                            // A message from the service is shown only when visible is
                            // "S". The crashlytics flag then picks event 12 over event
                            // 86.
                            if (model4.visible == "S") {
                                crashlytics = model4.crashlytics == "S"
                                if (crashlytics) {
                                    sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, model4.mensaje))
                                } else {
                                    sendSingleEvent(EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, model4.mensaje))
                                }
                            }
                            // Under an OK status, respuesta and domicilioRatificado
                            // must be non-null, or this line throws. The URL branch
                            // below is taken only when the domicile is not ratified.
                            if (model4.respuesta!!.domicilioRatificado!!) {
                                // This changes the caller's DeclaracionModel in place,
                                // so the caller sees puedePresentar as true after this
                                // call.
                                declaracion.puedePresentar=true

                                mostrarDialogoOmodal_10_4_1V4(
                                    idioma,
                                    cualTitular,
                                    nifConyugeOHijo,
                                    true,
                                    context,
                                    model2.cookiesIdsAdicionales,
                                    ejercicio,
                                    timeSES,
                                    activeUser,
                                    declaraciones,
                                    idElemento,
                                    tipoOrigen,
                                    "",
                                    declaracion,
                                    habilitadoClave,
                                    habilitadoCertificado,
                                    habilitadoRef,
                                    payType,iv,passphrase,salt,sessionId
                                )

                            } else if (!model4.respuesta!!.url.isNullOrEmpty()) {
                                val model3 =
                                    getPreferencesUseCase.execute(
                                        Unit
                                    )
                                // The lambda returns the preferences unchanged, so
                                // they are saved with the same values that were read.
                                savePreferencesUseCase.execute { it }
                                val cookiesPass = readCookiesSgatIdUsrSedeUseCase.execute(Unit)

                                val cookiesAppMovil =
                                    readCookiesAppMovilUseCase.execute(
                                        Unit
                                    )

                                // The cookiesWww6 slot takes the www6 cookies read
                                // earlier and the idsAdicionales slot the additional-id
                                // cookies; cookiesWww12 is left empty.
                                val autenticarModel = WebState(
                                    url = model4.respuesta!!.url!!,
                                    idiomaApp = idioma,
                                    cookiesWww9 = cookiesWww9,
                                    activeUser = activeUser,
                                    idsAdicionales = model2.cookiesIdsAdicionales,
                                    cookiesWww12 = "",
                                    cookiesWww6 = cookies,
                                    cookiesSgatIdUsrSede = cookiesPass,
                                    whiteList = model3.preferencesSystemModel.listaBlanca!!,
                                    blackList = model3.preferencesSystemModel.listaNegra!!,
                                    cookiesAppMovil = cookiesAppMovil
                                )
                                navigate(
                                    HomeNavigator.Navigation.GlobalToWeb(
                                        autenticarModel
                                    )
                                )
                            }
                        } else {

                            // A status that is neither "OK" nor "KO" goes to
                            // manageUnknownResponse.
                            if (model4.status == "KO") {
                                when (model4.codigo_error) {
                                    "3500" -> {
                                        // The error is logged under this class name, and it
                                        // is flagged for remote reporting only when the
                                        // response says crashlytics is "S".
                                        LogManager().log(
                                            AppViewModel::class.java.name,
                                            model4.codigo_error.plus(": ").plus(model4.mensaje),
                                            model4.crashlytics == "S",
                                            LoggerUtils.LogLevel.ERROR
                                        )
                                        sendSingleEvent(
                                            EmaExtraData(
                                                EVENT_REINICIAR_APP,
                                                model4.mensaje
                                            )
                                        )
                                    }
                                    // Non-cancelable notice that includes the error code
                                    "20000","20002","20003"-> {
                                        // The user cannot dismiss this dialog without
                                        // accepting. The {0} placeholder in the text is
                                        // replaced with the error code, for example "20002".
                                        DialogManager().getBasicDialogNotCancelable(
                                            idiomaUtils.getAviso(idioma),
                                            idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma).replace("{0}", model4.codigo_error),
                                            idiomaUtils.getAceptar(idioma),
                                            onPaso8ConfirmSecond(this, ejercicio, idioma, habilitadoRef, idElemento, habilitadoClave, habilitadoCertificado, tipoOrigen, context, activeUser, iv, passphrase, salt, sessionId, model2),
                                            null,
                                            null,
                                            null,
                                            null,
                                            context
                                        ).show()
                                    }
                                    // Expired or invalid session reference
                                    "26418","26419","26420"-> {
                                        // Every code that reaches this branch maps to the
                                        // expired-reference message, so the text is never
                                        // empty here.
                                        var mensEspecifico =
                                            when (model4.codigo_error) {
                                                "26418","26419","26420"-> idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                                else -> ""}

                                        // Preferences are saved unchanged before the notice
                                        // is shown. Unlike the dialog above, this one can be
                                        // cancelled.
                                        savePreferencesUseCase.execute { it }
                                        DialogManager().getBasicDialog(
                                            idiomaUtils.getAviso(idioma),
                                            mensEspecifico,
                                            idiomaUtils.getAceptar(idioma),
                                            onPaso8ConfirmSecond(this, ejercicio, idioma, habilitadoRef, idElemento, habilitadoClave, habilitadoCertificado, tipoOrigen, context, activeUser, iv, passphrase, salt, sessionId, model2),
                                            null,
                                            null,
                                            null,
                                            null,
                                            context
                                        ).show()

                                    }
                                    else -> manageStandardKoResponse(model4, AppViewModel::class.java.name)
                                }

                            } else
                                manageUnknownResponse(model4, AppViewModel::class.java.name)
                        }
                    }}
                3, 4, 5, 6 -> {
                    // Titulars 3 to 6 skip the service call and are passed true, the
                    // same value the ratified path passes.
                    mostrarDialogoOmodal_10_4_1V4(
                        idioma,
                        cualTitular,
                        nifConyugeOHijo,
                        true,
                        context,
                        model2.cookiesIdsAdicionales,
                        ejercicio,
                        timeSES,
                        activeUser,
                        declaraciones,
                        idElemento,
                        tipoOrigen,
                        "",
                        declaracion,
                        habilitadoClave,
                        habilitadoCertificado,
                        habilitadoRef,
                        payType,iv,passphrase,salt,sessionId
                    )
                    return
                }
            }
        }
    }

    // The paso9V4 flow asks the service for the borradores de renta and then shows the matching
    // dialog or screen.
    // Members used here but declared in other parts of this class: navigate, paso3V4V5, paso6V4V5
    // and the companion object with its setters.

    /**
     * Each branch ends in another step, a dialog whose answer re-enters paso9V4 with a new
     * accionSES, or navigation to the summary screen.
     */
    fun paso9V4(
        idioma: String,
        ejercicio: String,
        forzarIndividual: Boolean?,
        nifConyuge: String?,
        accionSES: String?,
        cookiesIdsAdicionales: String,
        activeUser: UserModel?,
        idElemento: String,
        tipoOrigen: String,
        cookiesWww6Conyuge: String,
        context: Context,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        executeUseCase {
                try {
                    // Event 2 is sent before the request and event 3 after it, on every path
                    // including the catch.
                    sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                    val requestModel = RequestBorradoresRentaModel(ejercicio, forzarIndividual, accionSES, nifConyuge, cookiesIdsAdicionales, activeUser)
                    val borradoresRentaResponse = borradoresRentaUseCase.execute(requestModel) as ResponseServiceModel?
                    sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                    // If the use case returns null, this !! throws a NullPointerException, which
                    // the catch reports as 25804. The KO branches are checked before the OK one.
                    // Any status and code pair not matched here falls through to the final else
                    // branch.
                    if (borradoresRentaResponse!!.status == "KO" && borradoresRentaResponse.codigo_error == "-93") {
                        paso3V4V5(idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge, "", idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                    } else if (borradoresRentaResponse.status == "KO" && borradoresRentaResponse.codigo_error == "-102") {
                        // For -102, the stored spouse flag chooses between paso6V4V5, which takes
                        // the stored spouse NIF and idadicionales, and paso3V4V5.
                        val preferencesModel =
                            getPreferencesUseCase.execute(Unit) as PreferencesModel
                        if (preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                            val nifConyugeaux = preferencesModel.preferencesActiveUserModel.nifConyuge
                            val idadicionales = preferencesModel.preferencesActiveUserModel.idadicionales

                            paso6V4V5(idioma, activeUser, nifConyugeaux, ejercicio, cookiesWww6Conyuge, "", idadicionales, idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                        } else {
                            paso3V4V5(idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge, "", idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                        }
                    } else if (borradoresRentaResponse.status == "KO" && (borradoresRentaResponse.codigo_error == "25818" || borradoresRentaResponse.codigo_error == "25819" || borradoresRentaResponse.codigo_error == "25820")) {
                        // All three codes give the same text, so textoaux is never left as ""
                        // inside this branch.
                        var textoaux: String = ""
                        when (borradoresRentaResponse.codigo_error) {
                            "25818" -> textoaux = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                            "25819" -> textoaux = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                            "25820" -> textoaux = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                        }
                        //SHOW AVISO
                        savePreferencesUseCase.execute {
                            // The spouse flag is cleared before the dialog opens. Until it is set
                            // again, a -102 response goes to paso3V4V5 and a -51 response sends
                            // empty spouse values.
                            it.copy(preferencesActiveUserModel = it.preferencesActiveUserModel.copy(seHaIdentificadoConyuge = false))
                        }

                        DialogManager().getBasicDialog(idiomaUtils.getAviso(idioma), textoaux, idiomaUtils.getAceptar(idioma),
                            { dialog, _ ->
                                dialog.dismiss()
                                executeUseCase {
                                        // The retry passes forzarIndividual and nifConyuge as
                                        // null, with accionSES "REFRESH". If the service answers
                                        // with the same code again, the dialog and retry repeat.
                                        paso9V4(idioma, ejercicio, null, null, "REFRESH", cookiesIdsAdicionales, activeUser, idElemento, tipoOrigen, cookiesWww6Conyuge, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                                    }
                            },
                            null, null, null, null, context
                        ).show()
                    } else if (borradoresRentaResponse.status == "KO" && (borradoresRentaResponse.codigo_error == "20000" || borradoresRentaResponse.codigo_error == "20002" || borradoresRentaResponse.codigo_error == "20003")) {
                        //SHOW AVISO
                        DialogManager().getBasicDialogNotCancelable(idiomaUtils.getAviso(idioma), idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma).replace("{0}", borradoresRentaResponse.codigo_error), idiomaUtils.getAceptar(idioma),
                            { dialog, _ ->
                                dialog.dismiss()
                                executeUseCase {
                                        // The dialog cannot be cancelled, so the only way out is
                                        // this retry with accionSES "DISMISS". The text gets the
                                        // error code in place of "{0}", for example "20002".
                                        paso9V4(idioma, ejercicio, null, null, "DISMISS", cookiesIdsAdicionales, activeUser, idElemento, tipoOrigen, cookiesWww6Conyuge, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                                    }
                            },
                            null, null, null, null, context
                        ).show()
                    }
                    else if (borradoresRentaResponse.status == "KO" && borradoresRentaResponse.codigo_error == "-51") {

                        val preferencesModel =
                            getPreferencesUseCase.execute(Unit) as PreferencesModel
                        // When no spouse has been identified, the dialog receives "" for both
                        // values rather than null.
                        var idadicionales = ""
                        var nifConyugeaux = ""
                        if (preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                            idadicionales = preferencesModel.preferencesActiveUserModel.idadicionales
                            nifConyugeaux = preferencesModel.preferencesActiveUserModel.nifConyuge
                        }

                        //SHOW DIALOG
                        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                        // A new fragment is created on each visit, and the field holds only the
                        // most recent one.
                        declaracionPteUdFamiliarDialogFragment = DeclaracionPteUdFamiliarDialogFragment()

                        declaracionPteUdFamiliarDialogFragment.setData(
                            DeclaracionPteUdFamiliarDialogData(
                                activeUser!!.nif,
                                activeUser.nombre,
                                activeUser.apellido,
                                idioma,
                                idadicionales,
                                activeUser,
                                nifConyugeaux,
                                ejercicio,
                                "KO",
                                "-51",
                                false,
                                true
                            )
                        )
                        declaracionPteUdFamiliarDialogFragment.setCallback(DeclaracionPteUdFamiliarCallback(
                            this@AppViewModel, idioma, habilitadoRef.orEmpty(), ejercicio, idElemento, habilitadoClave.orEmpty(),
                            habilitadoCertificado.orEmpty(), tipoOrigen, context, activeUser, nifConyugeaux, cookiesWww6Conyuge,
                            iv, passphrase, salt, sessionId, cookiesIdsAdicionales, idadicionales
                        ))
                        // The cast requires the context to be a FragmentActivity. If it is not,
                        // the ClassCastException is reported as 25804.
                        declaracionPteUdFamiliarDialogFragment.show(supportFragmentManager, "DeclaracionPteUdFamiliarDialogFragment")
                    } else if (borradoresRentaResponse.status == "OK" && borradoresRentaResponse.respuesta!!.yaPresentada == true){
                        //SHOW DIALOG
                        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                        // The !! on respuesta applies only to OK responses, since the KO checks
                        // above come first.
                        declaracionPteUdFamiliarDialogFragment = DeclaracionPteUdFamiliarDialogFragment()

                        declaracionPteUdFamiliarDialogFragment.setData(
                            DeclaracionPteUdFamiliarDialogData(
                                activeUser!!.nif,
                                activeUser.nombre,
                                activeUser.apellido,
                                idioma,
                                "",
                                activeUser,
                                "",
                                ejercicio,
                                "OK",
                                "",
                                true,
                                true
                            )
                        )
                        declaracionPteUdFamiliarDialogFragment.setCallback(Paso9V4DialogCallback(
                            this@AppViewModel, idioma, habilitadoRef.orEmpty(), ejercicio, idElemento, habilitadoClave.orEmpty(),
                            habilitadoCertificado.orEmpty(), tipoOrigen, context, activeUser, cookiesWww6Conyuge, iv, passphrase,
                            salt, sessionId, cookiesIdsAdicionales
                        ))
                        declaracionPteUdFamiliarDialogFragment.show(supportFragmentManager, "DeclaracionPteUdFamiliarDialogFragment")

                    } else {
                        // This branch is reached for OK responses whose yaPresentada is null or
                        // false, and for any status or KO code not handled above. A null respuesta
                        // leaves every global as null, except the pay type, which becomes "".
                        avisosBannerglobal = borradoresRentaResponse.respuesta?.avisosBanner
                        declaracionesglobal = borradoresRentaResponse.respuesta?.declaraciones as MutableList?
                        // A null tipoPago is stored as "".
                        payTypeGlobal = borradoresRentaResponse.respuesta?.tipoPago ?: ""
                        hayVariacionPDFglobal = borradoresRentaResponse.respuesta?.hayVariacionPDF
                        haySESglobal = borradoresRentaResponse.respuesta?.haySES
                        timeSESglobal = borradoresRentaResponse.respuesta?.timeSES
                        navigate(
                            HomeNavigator.Navigation.GlobalToResumenDeclaraciones(
                                ResumenDeclaracionesState(
                                    idElemento = idElemento,
                                    tipoOrigen = tipoOrigen,
                                    idiomaApp = idioma,
                                    isWww6Domain = false,
                                    activeUser = activeUser,
                                    ejercicio = ejercicio,
                                    borradoresRentaStatus = borradoresRentaResponse.status,
                                    borradoresRentaVisible = borradoresRentaResponse.visible,
                                    borradoresRentaCodigoError = borradoresRentaResponse.codigo_error,
                                    borradoresRentaError = borradoresRentaResponse.mensaje,
                                    cookiesWww6Conyuge = cookiesWww6Conyuge,
                                    yaPresentada = borradoresRentaResponse.respuesta?.yaPresentada,
                                    payType = "",
                                    cookiesWww9Conyuge = "",
                                    iv = iv,
                                    passphrase = passphrase,
                                    salt = salt,
                                    sessionId = sessionId,
                                    accion = if (ejercicio =="2023") "PRESENTA_V5" else "PRESENTA_V4",
                                    habilitadoClave = habilitadoClave ?: "",
                                    habilitadoCertificado = habilitadoCertificado ?: "",
                                    habilitadoRef = habilitadoRef ?: ""
                                )
                            )
                        )
                    }

                }catch (ex: Exception) {
                    sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                    when(ex) {
                        is NoInternetException -> sendSingleEvent(EmaExtraData(25802))
                        is TimeoutException -> sendSingleEvent(EmaExtraData(25801))
                        is HostException -> sendSingleEvent(EmaExtraData(25803))
                        is TlsFatalAlert -> sendSingleEvent(EmaExtraData(25805))
                        else -> sendSingleEvent(EmaExtraData(25804))
                    }
                }
            }
    }

    /**
     * PASO 9.4 V5 (IDEN HIJO): busca al hijo por NIF y obtiene sus cookies de ids adicionales
     * por referencia; según el código de error renueva la referencia o trata al hijo como no
     * registrado en la app.
     */
    fun paso9_4V5IdenHijo(
        nifHijo: String,
        activeUser: UserModel?,
        cualTitular: Int,
        idioma: String,
        ejercicio: String,
        idElemento: String,
        context: Context,
        idsAdicionales: String,
        timeSES: String,
        declaraciones: MutableList<DeclaracionModel>,
        declaracion: DeclaracionModel,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        tipoOrigen: String
    ) {
        // Everything runs inside executeUseCase, so the lookup and the follow-up steps happen in
        // one block of work.
        executeUseCase {
            val user = getUserByNifUseCase.execute(nifHijo)

            // A child with no stored user in the app takes the same path as error codes 76, 77 and
            // 79, with the same fixed origin tag.
            if (user == null) {
                conyugeOhijoNoEstaEnUsuariosAppV5(
                    idioma,
                    nifHijo,
                    cualTitular,
                    activeUser,
                    ejercicio,
                    idElemento,
                    context,
                    idsAdicionales,
                    timeSES,
                    declaraciones,
                    declaracion,
                    habilitadoClave,
                    habilitadoCertificado,
                    habilitadoRef,
                    payType,
                    iv,
                    passphrase,
                    salt,
                    sessionId,
                    "PASO_ORIGEN_PASO_9_4_V5_IDEN_HIJO"
                )
            } else {
                // activeUser must be non-null once the child is found; the !! throws otherwise.
                // The null is passed in the second argument and reference authentication is used.
                val cookiesIdsAdicionalesResult =
                    flujoCentralizadoObtenerCookiesIdsAdicionales(
                        user,
                        null,
                        activeUser!!,
                        cualTitular,
                        TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
                    )

                // An empty cookie string means the request failed, and codigo_error decides what
                // happens next. Only this path forwards the caller's tipoOrigen; the others use
                // fixed origin tags.
                if (cookiesIdsAdicionalesResult.cookiesIdsAdicionales != "") {
                    paso9V5RatHijo(
                        idioma,
                        activeUser,
                        nifHijo,
                        ejercicio,
                        "",
                        "",
                        cookiesIdsAdicionalesResult.cookiesIdsAdicionales,
                        idElemento,
                        tipoOrigen,
                        context,
                        habilitadoClave,
                        habilitadoCertificado,
                        habilitadoRef,
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    )
                } else {
                    // Any code other than 95, 76, 77 or 79 does nothing, so the flow ends here
                    // with no navigation.
                    when (cookiesIdsAdicionalesResult.codigo_error) {
                        "95" -> {
                            // Code 95 opens reference renewal with the child's stored reference.
                            // The state also carries the declarations, the selected declaration
                            // and payType under this step's origin tag.
                            navigate(
                                HomeNavigator.Navigation.GlobalToRenovarReference(
                                    RenovarReferenceState(
                                        nifHijo,
                                        "",
                                        "",
                                        user.referencia,
                                        false,
                                        false,
                                        true,
                                        ejercicio,
                                        false,
                                        false,
                                        idioma,
                                        accion = "RENOVAR_REFERENCIA_HIJO_PASO_9_4_V5",
                                        idElemento = idElemento,
                                        cualTitular = cualTitular,
                                        declaraciones = declaraciones,
                                        declaracion = declaracion,
                                        payType = payType
                                    )
                                )
                            )
                        }

                        "76", "77", "79" -> {
                            conyugeOhijoNoEstaEnUsuariosAppV5(
                                idioma,
                                nifHijo,
                                cualTitular,
                                activeUser,
                                ejercicio,
                                idElemento,
                                context,
                                idsAdicionales,
                                timeSES,
                                declaraciones,
                                declaracion,
                                habilitadoClave,
                                habilitadoCertificado,
                                habilitadoRef,
                                payType,
                                iv,
                                passphrase,
                                salt,
                                sessionId,
                                "PASO_ORIGEN_PASO_9_4_V5_IDEN_HIJO"
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /** Comprueba la ratificación del domicilio del hijo y abre la web o muestra el aviso que corresponda. */
    /* [iv]: El vector de inicializacion
        [sessionId]: Identificador de la sesion */
    fun paso9V5RatHijo(idioma: String,
                       activeUser: UserModel,
                       nifHijo: String,
                       ejercicio: String,
                       cookiesWww6Conyuge: String,
                       cookiesWww9Conyuge: String,
                       idAdicionales: String,
                       idElemento: String,
                       tipoOrigen: String,
                       context: Context,
                       habilitadoClave: String?,
                       habilitadoCertificado: String?,
                       habilitadoRef: String?,
                       iv: String,
                       passphrase: String,
                       salt: String,
                       sessionId: String) {
        executeUseCase {
            // Any exception, including a failed !! below, lands in the catch block, which hides
            // the spinner again because the failure may come before it was hidden.
            try {
                // Muestra el spinner
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                val domicilio = RequestCheckRatificacionDomicilio(
                    "S",
                    ejercicio,
                    idElemento,
                    activeUser,
                    nifHijo,
                    cookiesWww6Conyuge,
                    cookiesWww9Conyuge,
                    nifHijo,
                    idAdicionales,
                    true)
                val respuesta = checkRatificacionDomicilioUseCase.execute(domicilio)
                // Oculta el spinner
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // A null response only hides the spinner; no message or navigation follows.
                if (respuesta!=null) {
                    // Status matching is exact and case-sensitive: only "OK" and "KO" have
                    // branches, and any other value goes to manageUnknownResponse.
                    if (respuesta.status=="OK") {
                        // The message event is sent before the ratification check, so a visible
                        // message and a navigation to the web can both happen for one response.
                        if (respuesta.visible=="S") {
                            // crashlytics "S" picks event 12 over event 86 for the same message.
                            if (respuesta.crashlytics=="S") {
                                sendSingleEvent(
                                    EmaExtraData(EVENT_SERVER_MESSAGE_ERROR, respuesta.mensaje)
                                )
                            } else {
                                sendSingleEvent(
                                    EmaExtraData(EVENT_SERVER_MESSAGE_AVISO, respuesta.mensaje)
                                )
                            }
                        }
                        // A null respuesta.respuesta or domicilioRatificado throws here, so the
                        // catch block sends the generic event 26404 instead of leaving the flow
                        // silent.
                        if (respuesta.respuesta!!.domicilioRatificado!!) {
                            paso9V4(idioma, ejercicio, null, nifHijo, accionSESglobal, idAdicionales, activeUser, idElemento, tipoOrigen, cookiesWww6Conyuge, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                        } else {
                            // When the address is not ratified and there is no URL, nothing
                            // further happens after the optional message.
                            if (!respuesta.respuesta!!.url.isNullOrEmpty()) {
                                // Preferences are read before they are saved back, and their
                                // lists feed the web state below.
                                val preferencias = getPreferencesUseCase.execute(Unit)
                                savePreferencesUseCase.execute { it }
                                val sgatIdUsrSede = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
                                val appMovil = readCookiesAppMovilUseCase.execute(Unit)
                                // A null listaBlanca or listaNegra makes the !! when building the
                                // state throw, which ends in the generic error event rather than
                                // navigating.
                                val cookiesWww9 = readCookiesWww9UseCase.execute(Unit)

                                //NAVIGATE
                                val state = WebState(
                                    idiomaApp = idioma,
                                    url = respuesta.respuesta!!.url as String,
                                    activeUser = activeUser,
                                    cookiesWww6 = "",
                                    cookiesWww9 = cookiesWww9,
                                    cookiesWww12 = "",
                                    idsAdicionales = idAdicionales,
                                    cookiesSgatIdUsrSede = sgatIdUsrSede,
                                    whiteList = preferencias.preferencesSystemModel.listaBlanca!!,
                                    blackList = preferencias.preferencesSystemModel.listaNegra!!,
                                    cookiesAppMovil = appMovil
                                )
                                navigate(HomeNavigator.Navigation.GlobalToWeb(state))
                            }
                        }
                    } else if (respuesta.status=="KO") {
                        // A null codigo_error matches no listed code and falls to
                        // manageStandardKoResponse.
                        when (respuesta.codigo_error) {
                            "20000", "20002", "20003" -> {
                                // The code matched a literal here, so the !! on codigo_error
                                // holds, and it fills the "{0}" placeholder, e.g. "20002".
                                DialogManager().getBasicDialogNotCancelable(
                                    title = idiomaUtils.getAviso(idioma),
                                    message =
                                        idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(
                                            idioma)
                                            .replace("{0}", respuesta.codigo_error!!),
                                    positiveButtonText = idiomaUtils.getAceptar(idioma),
                                    positiveListener = {
                                            dialog, _ ->
                                        dialog.dismiss()
                                        executeUseCase {
                                            // iv, passphrase, salt and sessionId are not used in
                                            // this method except to be forwarded to the retries.
                                            Paso9V5RatHijo12Action(
                                                ejercicio,
                                                this@AppViewModel,
                                                idioma,
                                                habilitadoRef.orEmpty(),
                                                idElemento,
                                                habilitadoClave.orEmpty(),
                                                habilitadoCertificado.orEmpty(),
                                                tipoOrigen,
                                                context,
                                                activeUser,
                                                nifHijo,
                                                cookiesWww6Conyuge,
                                                iv,
                                                passphrase,
                                                salt,
                                                sessionId,
                                                idAdicionales
                                            ).run()
                                        }
                                    }, null, null, null, null, context = context).show()
                            }
                            "3500" -> {
                                // The flag passed is true only when crashlytics is exactly "S";
                                // the logged text is "code: message", e.g. "3500: ...".
                                LogManager().log(AppViewModel::class.java.name, respuesta.codigo_error + ": " + respuesta.mensaje,
                                    respuesta.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR)
                                sendSingleEvent(
                                    EmaExtraData(EVENT_REINICIAR_APP, respuesta.mensaje)
                                )
                            }
                            "26418", "26419", "26420" -> {
                                //AVISO: Se ha caducado el número de referencia
                                val mensajeError = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                //TIP Reiniciar las preferencias del usuario
                                savePreferencesUseCase.execute(Paso9V5RatHijoAdicionalesUpdater)
                                // The stored additional-id cookies are cleared before the dialog is
                                // shown, so the reset applies even if the retry is never accepted.
                                DialogManager().getBasicDialog(
                                    title = idiomaUtils.getAviso(idioma),
                                    message = mensajeError,
                                    positiveButtonText = idiomaUtils.getAceptar(idioma),
                                    positiveListener = {
                                            dialog, _ ->
                                        dialog.dismiss()
                                        executeUseCase {
                                            // The retry runs in a new executeUseCase after the
                                            // dialog is dismissed, not in the current one.
                                            Paso9V5RatHijo14Action(
                                                this@AppViewModel,
                                                ejercicio,
                                                idioma,
                                                habilitadoRef.orEmpty(),
                                                idElemento,
                                                habilitadoClave.orEmpty(),
                                                habilitadoCertificado.orEmpty(),
                                                tipoOrigen,
                                                context,
                                                activeUser,
                                                nifHijo,
                                                cookiesWww6Conyuge,
                                                iv,
                                                passphrase,
                                                salt,
                                                sessionId,
                                                idAdicionales
                                            ).run()
                                        }
                                    }, null, null, null, null, context = context).show()
                            }
                            else -> {
                                manageStandardKoResponse(respuesta,
                                    AppViewModel::class.java.name)
                            }
                        }
                    } else {
                        manageUnknownResponse(respuesta,
                            AppViewModel::class.java.name)
                    }
                }
            } catch (e: Exception) {
                // Oculta el spinner
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Mensaje de error según el tipo de fallo
                if (e is NoInternetException) {
                    sendSingleEvent(
                        EmaExtraData(26402)
                    )
                } else if (e is TimeoutException) {
                    sendSingleEvent(
                        EmaExtraData(26401)
                    )
                } else if (e is HostException) {
                    sendSingleEvent(
                        EmaExtraData(26403)
                    )
                } else if (e is TlsFatalAlert) {
                    sendSingleEvent(
                        EmaExtraData(26405)
                    )
                } else {
                    // Any exception type not matched above, including NullPointerException from
                    // !!, gets event 26404.
                    sendSingleEvent(EmaExtraData(26404))
                }
            }
        }
    }

    // Opens the identity dialogs for the spouse or the child and then continues the V4 submission.
    fun mostrarDialogoOmodal_10_4_1V4(
        idioma: String,
        cualTitular: Int,
        nifConyugeOHijo: String,
        puedePresentar: Boolean,
        context: Context,
        idsAdicionales: String,
        ejercicio: String,
        timeSES: String,
        activeUser: UserModel?,
        declaraciones: List<DeclaracionModel>,
        idElemento: String,
        tipoOrigen: String,
        cookiesWww6Conyuge: String,
        declaracion: DeclaracionModel,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // When puedePresentar is true, none of the identity lookups or dialogs below run. The
        // whole flow is handed to the action built by mostrarDialogoOmodal_10_4_1V4_5, which gets
        // this view model and every submission value.
        if (puedePresentar) {
            // The action is built now with the current argument values. It runs through
            // executeUseCase, like the lookups in the branches below.
            executeUseCase(
                action = mostrarDialogoOmodal_10_4_1V4_5(
                    activeUser,
                    this,
                    ejercicio,
                    idElemento,
                    nifConyugeOHijo,
                    cookiesWww6Conyuge,
                    idsAdicionales,
                    context,
                    declaracion,
                    idioma,
                    cualTitular,
                    declaraciones,
                    timeSES,
                    tipoOrigen,
                    habilitadoClave,
                    habilitadoCertificado,
                    habilitadoRef,
                    payType,
                    iv,
                    passphrase,
                    salt,
                    sessionId
                )
            )
            // Without this return the when block would also run and start a second lookup or
            // dialog for the same submission.
            return
        }
        // Only cualTitular 0, 2 and 3 to 6 are handled. Any other value, such as 1, returns
        // without sending an event, starting a use case or showing a dialog.
        when (cualTitular) {
            0 -> {
                // This starts as a non-null empty model, not null. If no declaration has
                // cualTitular 2, the lookup below uses the nif of this freshly built model. The
                // null check then fails only when a matching declaration's first identity entry is
                // itself null.
                var datosConyuge: DatosIdentidadModel? = DatosIdentidadModel()
                // Every declaration is scanned and the last one with cualTitular 2 wins. A
                // matching declaration with a null datosIdentidad throws at the !!, and one with
                // an empty list throws at get(0).
                for (declaracionTitular in declaraciones) {
                    if (declaracionTitular.cualTitular == 2) {
                        datosConyuge =
                            declaracionTitular.datosIdentidad!!.get(0)
                    }
                }
                if (datosConyuge != null) {
                    // Event 2 is sent before the user lookup and event 3 right after it, whether
                    // or not a user was found. Both are sent before any continuation or dialog. If
                    // the lookup throws, event 3 is not sent.
                    executeUseCase(
                        action = {
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_SHOW_PROGRESS
                                )
                            )
                            val usuarioConyuge =
                                getUserByNifUseCase.execute(datosConyuge.nif)
                            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                            if (usuarioConyuge != null) {
                                // The fourth argument follows the branch: 0 here, 2 in the
                                // cualTitular 2 branch, and 3 for every child value from 3 to 6.
                                // activeUser is forced non-null at this point, so a null
                                // activeUser throws inside the use case action.
                                val cookiesIdsAdicionales =
                                    flujoCentralizadoObtenerCookiesIdsAdicionales(
                                        usuarioConyuge,
                                        null,
                                        activeUser!!,
                                        0,
                                        TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
                                    )
                                // Only an exactly empty result is treated as a failure and leads
                                // to the identification dialog. Any other string, even whitespace,
                                // continues as a success.
                                if (cookiesIdsAdicionales.cookiesIdsAdicionales != "") {
                                    val cookies = cookiesIdsAdicionales.cookiesIdsAdicionales
                                    // On success, the cookies obtained for the looked-up user are
                                    // passed on. In the dialog path, paso11V4 receives
                                    // idsAdicionales and a nif instead.
                                    paso11ContinuarTrasReferenciaCorrectaV4(
                                        idioma,
                                        cualTitular,
                                        ejercicio,
                                        idElemento,
                                        nifConyugeOHijo,
                                        cookies,
                                        activeUser,
                                        context,
                                        cookiesWww6Conyuge,
                                        tipoOrigen,
                                        timeSES,
                                        declaraciones,
                                        declaracion,
                                        habilitadoClave,
                                        habilitadoCertificado,
                                        habilitadoRef,
                                        payType,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId
                                    )
                                } else {
                                    // Each branch builds this dialog in three places with the same
                                    // texts and the same continuation. A change to one of them has
                                    // to be repeated in the others, or the paths will behave
                                    // differently.
                                    val manager = DialogManager()
                                    val dialogo = manager.getBasicDialog(
                                        idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionConjuntaIdentConyuge(
                                            idioma
                                        ), idiomaUtils.getIdentificarAlConyuge(
                                            idioma
                                        ),
                                        { dialog, _ ->
                                            dialog.dismiss()
                                            val nif: String
                                            // The nif comes from the second identity entry of the
                                            // current declaration, not from nifConyugeOHijo. A
                                            // null list or a null nif gives an empty string. A
                                            // list with fewer than two entries throws at get(1).
                                            // Comparing with !== against null behaves the same as
                                            // !=, so the whole expression reduces to the nif or
                                            // "".
                                            nif = if (declaracion.datosIdentidad?.get(1)?.nif !==
                                                null
                                            ) declaracion.datosIdentidad?.get(1)?.nif ?: "" else ""
                                            paso11V4(
                                                idioma,
                                                nif,
                                                cualTitular,
                                                idElemento,
                                                ejercicio,
                                                context,
                                                idsAdicionales,
                                                activeUser,
                                                cookiesWww6Conyuge,
                                                tipoOrigen,
                                                timeSES,
                                                declaraciones,
                                                declaracion,
                                                habilitadoClave,
                                                habilitadoCertificado,
                                                habilitadoRef,
                                                payType,
                                                iv,
                                                passphrase,
                                                salt,
                                                sessionId
                                            )
                                        }, null,
                                        null,
                                        idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                                    )
                                    // The dialog is shown from within the use case action after a
                                    // lookup that returned no cookies.
                                    dialogo.show()
                                }
                            } else {
                                val manager = DialogManager()
                                val dialogo = manager.getBasicDialog(
                                    idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionConjuntaIdentConyuge(
                                        idioma
                                    ), idiomaUtils.getIdentificarAlConyuge(
                                        idioma
                                    ),
                                    { dialog, _ ->
                                        dialog.dismiss()
                                        val nif: String
                                        nif = if (declaracion.datosIdentidad?.get(1)?.nif !==
                                            null
                                        ) declaracion.datosIdentidad?.get(1)?.nif ?: "" else ""
                                        paso11V4(
                                            idioma,
                                            nif,
                                            cualTitular,
                                            idElemento,
                                            ejercicio,
                                            context,
                                            idsAdicionales,
                                            activeUser,
                                            cookiesWww6Conyuge,
                                            tipoOrigen,
                                            timeSES,
                                            declaraciones,
                                            declaracion,
                                            habilitadoClave,
                                            habilitadoCertificado,
                                            habilitadoRef,
                                            payType,
                                            iv,
                                            passphrase,
                                            salt,
                                            sessionId
                                        )
                                    }, null,
                                    null, idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                                )
                                // Reached when no user was found for the spouse's nif. The dialog
                                // and continuation are the same as when cookies could not be
                                // obtained.
                                dialogo.show()
                            }
                        }
                    )
                } else {
                    val manager = DialogManager()
                    val dialogo = manager.getBasicDialog(
                        idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionConjuntaIdentConyuge(
                            idioma
                        ), idiomaUtils.getIdentificarAlConyuge(
                            idioma
                        ),
                        { dialog, _ ->
                            dialog.dismiss()
                            val nif: String
                            nif = if (declaracion.datosIdentidad?.get(1)?.nif !== null) 
                                declaracion.datosIdentidad?.get(1)?.nif ?: "" else ""
                            paso11V4(
                                idioma,
                                nif,
                                cualTitular,
                                idElemento,
                                ejercicio,
                                context,
                                idsAdicionales,
                                activeUser,
                                cookiesWww6Conyuge,
                                tipoOrigen,
                                timeSES,
                                declaraciones,
                                declaracion,
                                habilitadoClave,
                                habilitadoCertificado,
                                habilitadoRef,
                                payType,
                                iv,
                                passphrase,
                                salt,
                                sessionId
                            )
                        }, null,
                        null, idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                    )
                    // Reached without any lookup and without events 2 and 3, because no use case
                    // is started in this path.
                    dialogo.show()
                }
            }
            2 -> {
                // Unlike branch 0, the spouse data comes from the first identity entry of the
                // current declaration, not from a search of declaraciones. A null list throws at
                // the !!, and an empty list throws at get(0). The else branch below is reached
                // only when that first entry is null.
                val datosConyuge = declaracion.datosIdentidad!!.get(0)
                if (datosConyuge != null) {
                    executeUseCase(
                        action = {
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_SHOW_PROGRESS
                                )
                            )
                            val usuarioConyuge =
                                getUserByNifUseCase.execute(datosConyuge.nif)
                            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                            if (usuarioConyuge != null) {
                                val cookiesIdsAdicionales =
                                    flujoCentralizadoObtenerCookiesIdsAdicionales(
                                        usuarioConyuge,
                                        null,
                                        activeUser!!,
                                        2,
                                        TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
                                    )
                                // Same empty-string rule as branch 0: only "" leads to the
                                // identification dialog.
                                if (cookiesIdsAdicionales.cookiesIdsAdicionales != "") {
                                    val cookies = cookiesIdsAdicionales.cookiesIdsAdicionales
                                    paso11ContinuarTrasReferenciaCorrectaV4(
                                        idioma,
                                        cualTitular,
                                        ejercicio,
                                        idElemento,
                                        nifConyugeOHijo,
                                        cookies,
                                        activeUser,
                                        context,
                                        cookiesWww6Conyuge,
                                        tipoOrigen,
                                        timeSES,
                                        declaraciones,
                                        declaracion,
                                        habilitadoClave,
                                        habilitadoCertificado,
                                        habilitadoRef,
                                        payType,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId
                                    )
                                } else {
                                    val manager = DialogManager()
                                    val dialogo = manager.getBasicDialog(
                                        idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionIndividualIdentConyuge(
                                            idioma
                                        ), idiomaUtils.getIdentificarAlConyuge(
                                            idioma
                                        ),
                                        { dialog, _ ->
                                            dialog.dismiss()
                                            // In this branch the dialog continues with the
                                            // caller's nifConyugeOHijo, not a nif read from the
                                            // declaration.
                                            paso11V4(
                                                idioma,
                                                nifConyugeOHijo,
                                                cualTitular,
                                                idElemento,
                                                ejercicio,
                                                context,
                                                idsAdicionales,
                                                activeUser,
                                                cookiesWww6Conyuge,
                                                tipoOrigen,
                                                timeSES,
                                                declaraciones,
                                                declaracion,
                                                habilitadoClave,
                                                habilitadoCertificado,
                                                habilitadoRef,
                                                payType,
                                                iv,
                                                passphrase,
                                                salt,
                                                sessionId
                                            )
                                        }, null,
                                        null,
                                        idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                                    )
                                    dialogo.show()
                                }
                            } else {
                                // No user was found for the first identity entry's nif. The
                                // continuation still uses nifConyugeOHijo.
                                val manager = DialogManager()
                                val dialogo = manager.getBasicDialog(
                                    idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionIndividualIdentConyuge(
                                        idioma
                                    ), idiomaUtils.getIdentificarAlConyuge(
                                        idioma
                                    ),
                                    { dialog, _ ->
                                        dialog.dismiss()
                                        paso11V4(
                                            idioma,
                                            nifConyugeOHijo,
                                            cualTitular,
                                            idElemento,
                                            ejercicio,
                                            context,
                                            idsAdicionales,
                                            activeUser,
                                            cookiesWww6Conyuge,
                                            tipoOrigen,
                                            timeSES,
                                            declaraciones,
                                            declaracion,
                                            habilitadoClave,
                                            habilitadoCertificado,
                                            habilitadoRef,
                                            payType,
                                            iv,
                                            passphrase,
                                            salt,
                                            sessionId
                                        )
                                    }, null,
                                    null, idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                                )
                                dialogo.show()
                            }
                        }
                    )
                } else {
                    // Reached only when the first identity entry is null. No lookup runs, so
                    // events 2 and 3 are not sent.
                    val manager = DialogManager()
                    val dialogo = manager.getBasicDialog(
                        idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionIndividualIdentConyuge(
                            idioma
                        ), idiomaUtils.getIdentificarAlConyuge(
                            idioma
                        ),
                        { dialog, _ ->
                            dialog.dismiss()
                            paso11V4(
                                idioma,
                                nifConyugeOHijo,
                                cualTitular,
                                idElemento,
                                ejercicio,
                                context,
                                idsAdicionales,
                                activeUser,
                                cookiesWww6Conyuge,
                                tipoOrigen,
                                timeSES,
                                declaraciones,
                                declaracion,
                                habilitadoClave,
                                habilitadoCertificado,
                                habilitadoRef,
                                payType,
                                iv,
                                passphrase,
                                salt,
                                sessionId
                            )
                        }, null,
                        null, idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                    )
                    dialogo.show()
                }
            }
            3, 4, 5, 6 -> {
                // Same rules as branch 2: a null list or an empty list throws. A null first entry
                // leads to the dialog without any lookup.
                val datosHijo: DatosIdentidadModel? = declaracion.datosIdentidad!!.get(0)
                if (datosHijo != null) {
                    executeUseCase(
                        action = {
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_SHOW_PROGRESS
                                )
                            )
                            val usuarioHijo = getUserByNifUseCase.execute(datosHijo.nif)
                            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                            if (usuarioHijo != null) {
                                // The lookup uses the first identity entry's nif, while the
                                // success path passes nifConyugeOHijo to
                                // paso11ContinuarTrasReferenciaCorrectaV4.
                                val cookiesIdsAdicionales =
                                    flujoCentralizadoObtenerCookiesIdsAdicionales(
                                        usuarioHijo,
                                        null,
                                        activeUser!!,
                                        3,
                                        TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
                                    )
                                // Same empty-string rule as the other branches: only "" leads to
                                // the identification dialog.
                                if (cookiesIdsAdicionales.cookiesIdsAdicionales != "") {
                                    val cookies = cookiesIdsAdicionales.cookiesIdsAdicionales
                                    paso11ContinuarTrasReferenciaCorrectaV4(
                                        idioma,
                                        cualTitular,
                                        ejercicio,
                                        idElemento,
                                        nifConyugeOHijo,
                                        cookies,
                                        activeUser,
                                        context,
                                        cookiesWww6Conyuge,
                                        tipoOrigen,
                                        timeSES,
                                        declaraciones,
                                        declaracion,
                                        habilitadoClave,
                                        habilitadoCertificado,
                                        habilitadoRef,
                                        payType,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId
                                    )
                                } else {
                                    val manager = DialogManager()
                                    val dialogo = manager.getBasicDialog(
                                        idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionIndividualIdentHijo(
                                            idioma
                                        ), idiomaUtils.getIdentificartHijo(
                                            idioma
                                        ),
                                        { dialog, _ ->
                                            dialog.dismiss()
                                            // Here the nif passed on is the one of the user
                                            // returned by the lookup. The branch at 509 uses
                                            // datosHijo.nif, and the one at 549 uses an empty
                                            // string because datosHijo is null there.
                                            paso11V4(
                                                idioma,
                                                usuarioHijo.nif,
                                                cualTitular,
                                                idElemento,
                                                ejercicio,
                                                context,
                                                idsAdicionales,
                                                activeUser,
                                                cookiesWww6Conyuge,
                                                tipoOrigen,
                                                timeSES,
                                                declaraciones,
                                                declaracion,
                                                habilitadoClave,
                                                habilitadoCertificado,
                                                habilitadoRef,
                                                payType,
                                                iv,
                                                passphrase,
                                                salt,
                                                sessionId
                                            )
                                        }, null,
                                        null,
                                        idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                                    )
                                    dialogo.show()
                                }
                            } else {
                                // No user was found, so the nif comes from the identity entry that
                                // was used for the lookup.
                                val manager = DialogManager()
                                val dialogo = manager.getBasicDialog(
                                    idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionIndividualIdentHijo(
                                        idioma
                                    ), idiomaUtils.getIdentificartHijo(
                                        idioma
                                    ),
                                    { dialog, _ ->
                                        dialog.dismiss()
                                        paso11V4(
                                            idioma,
                                            datosHijo.nif,
                                            cualTitular,
                                            idElemento,
                                            ejercicio,
                                            context,
                                            idsAdicionales,
                                            activeUser,
                                            cookiesWww6Conyuge,
                                            tipoOrigen,
                                            timeSES,
                                            declaraciones,
                                            declaracion,
                                            habilitadoClave,
                                            habilitadoCertificado,
                                            habilitadoRef,
                                            payType,
                                            iv,
                                            passphrase,
                                            salt,
                                            sessionId
                                        )
                                    }, null,
                                    null, idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                                )
                                dialogo.show()
                            }
                        }
                    )
                } else {
                    // Reached only when the first identity entry is null, with no lookup and no
                    // events sent.
                    val manager = DialogManager()
                    val dialogo = manager.getBasicDialog(
                        idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionIndividualIdentHijo(
                            idioma
                        ), idiomaUtils.getIdentificartHijo(
                            idioma
                        ),
                        { dialog, _ ->
                            dialog.dismiss()
                            // datosHijo is always null in this branch, so the elvis always yields
                            // "".
                            paso11V4(
                                idioma,
                                datosHijo?.nif ?: "",
                                cualTitular,
                                idElemento,
                                ejercicio,
                                context,
                                idsAdicionales,
                                activeUser,
                                cookiesWww6Conyuge,
                                tipoOrigen,
                                timeSES,
                                declaraciones,
                                declaracion,
                                habilitadoClave,
                                habilitadoCertificado,
                                habilitadoRef,
                                payType,
                                iv,
                                passphrase,
                                salt,
                                sessionId
                            )
                        }, null,
                        null, idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                    )
                    dialogo.show()
                }
            }
        }
    }

    /** Dialog 10.4.1 (V4) confirm: continues step 11 with the NIF of the second holder of the declaration. */
    private fun mostrarDialogoOmodal_10_4_1V4_nifSegundo(declaracion: DeclaracionModel, viewModel: AppViewModel<*, *>, idioma: String, cualTitular: Int, idElemento: String, ejercicio: String, context: Context, idsAdicionales: String, model: UserModel?, cookiesWww6Conyuge: String, tipoOrigen: String, timeSES: String, declaraciones: List<DeclaracionModel>, habilitadoClave: String?, habilitadoCertificado: String?, habilitadoRef: String?, payType: String, iv: String, passphrase: String, salt: String, sessionId: String, di: DialogInterface, which: Int) {
        // The dialog is dismissed before step 11 starts, so it is not left open under any screen
        // step 11 navigates to.
        di.dismiss()
        // Index 1 of datosIdentidad is the second holder. If datosIdentidad is null, an empty NIF
        // is passed on.
        viewModel.paso11V4(idioma, declaracion.datosIdentidad?.get(1)?.nif ?: "", cualTitular, idElemento, ejercicio, context, idsAdicionales, model, cookiesWww6Conyuge, tipoOrigen, timeSES, declaraciones, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId)
    }

    /** Dialog 10.4.1 (V4) confirm: continues step 11 with the given spouse or child NIF. */
    private fun mostrarDialogoOmodal_10_4_1V4_nifConyuge(viewModel: AppViewModel<*, *>, idioma: String, nifConyugeOHijo: String, cualTitular: Int, idElemento: String, ejercicio: String, context: Context, idsAdicionales: String, model: UserModel?, cookiesWww6Conyuge: String, tipoOrigen: String, timeSES: String, declaraciones: List<DeclaracionModel>, declaracion: DeclaracionModel, habilitadoClave: String?, habilitadoCertificado: String?, habilitadoRef: String?, payType: String, iv: String, passphrase: String, salt: String, sessionId: String, di: DialogInterface, which: Int) {
        di.dismiss()
        viewModel.paso11V4(idioma, nifConyugeOHijo, cualTitular, idElemento, ejercicio, context, idsAdicionales, model, cookiesWww6Conyuge, tipoOrigen, timeSES, declaraciones, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId)
    }

    /** Dialog 10.4.1 (V4) confirm: continues step 11 with the child's NIF. */
    private fun mostrarDialogoOmodal_10_4_1V4_datosHijo(viewModel: AppViewModel<*, *>, idioma: String, datosIdentidadHijo: DatosIdentidadModel, cualTitular: Int, idElemento: String, ejercicio: String, context: Context, idsAdicionales: String, model: UserModel?, cookiesWww6Conyuge: String, tipoOrigen: String, timeSES: String, declaraciones: List<DeclaracionModel>, declaracion: DeclaracionModel, habilitadoClave: String?, habilitadoCertificado: String?, habilitadoRef: String?, payType: String, iv: String, passphrase: String, salt: String, sessionId: String, di: DialogInterface, which: Int) {
        di.dismiss()
        viewModel.paso11V4(idioma, datosIdentidadHijo.nif, cualTitular, idElemento, ejercicio, context, idsAdicionales, model, cookiesWww6Conyuge, tipoOrigen, timeSES, declaraciones, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId)
    }

    /** V4- PASO 11 */
    fun paso11V4(idioma: String, nifConyugeOHijo: String, cualTitular: Int,  idElemento: String, ejercicio: String, context: Context, idsAdicionales: String, activeUser: UserModel?,cookiesWww6Conyuge: String, tipoOrigen: String, timeSES: String, declaraciones: List<DeclaracionModel>, declaracion: DeclaracionModel, habilitadoClave: String?, habilitadoCertificado: String?, habilitadoRef: String?, payType: String, iv: String, passphrase: String, salt: String, sessionId: String) {
        // Stored-user lookup, cookie retrieval and navigation all run inside one executeUseCase
        // block.
        executeUseCase {
            val userAuxConyugeOHijo = getUserByNifUseCase.execute(nifConyugeOHijo)

            // No user stored in the app for this NIF, so the flow continues with the NIF exactly
            // as given.
            if (userAuxConyugeOHijo == null) {
                conyugeOhijoNoEstaEnUsuariosAppV4OrV5(idioma, nifConyugeOHijo, cualTitular, activeUser, ejercicio, idElemento, context, idsAdicionales, timeSES, declaraciones, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId, "PASO_ORIGEN_PASO_11_V4")
            } else {
                val cookiesIdsAdicionalesAux = flujoCentralizadoObtenerCookiesIdsAdicionales(userAuxConyugeOHijo, null, activeUser!!, cualTitular, TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA)

                // An empty cookie string means authentication by reference failed, and
                // codigo_error then chooses the recovery.
                if(cookiesIdsAdicionalesAux.cookiesIdsAdicionales != "") {
                    val cookiesIdsAdicionales = cookiesIdsAdicionalesAux.cookiesIdsAdicionales
                    paso11ContinuarTrasReferenciaCorrectaV4(idioma, cualTitular, ejercicio, idElemento, nifConyugeOHijo, cookiesIdsAdicionales, activeUser, context, cookiesWww6Conyuge, tipoOrigen, timeSES, declaraciones, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId)
                } else {
                    // Codes other than 76, 77, 79 and 95 end the step here, with no navigation and
                    // no fallback.
                    when(cookiesIdsAdicionalesAux.codigo_error){
                        "76",
                        "77", "79" -> {
                            // Uses the stored user's NIF rather than the one passed in, and falls
                            // back to the same flow as when the relative is not stored.
                            conyugeOhijoNoEstaEnUsuariosAppV4OrV5(idioma, userAuxConyugeOHijo.nif, cualTitular, activeUser, ejercicio, idElemento, context, idsAdicionales, timeSES, declaraciones, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId, "PASO_ORIGEN_PASO_11_V4")
                        }
                        "95" -> {

                            val tempState = RenovarReferenceState(
                                nifConyugeOHijo,
                                "",
                                "",
                                userAuxConyugeOHijo.referencia,
                                false,
                                false,
                                true,
                                ejercicio,
                                false,
                                false,
                                idioma,
                                accion = if(ejercicio == "2023") "RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V5" else "RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V4",
                                idElemento = idElemento,
                                cualTitular = cualTitular,
                                declaraciones = declaraciones,
                                declaracion = declaracion,
                                payType = payType
                            )
                            navigate(
                                HomeNavigator.Navigation.GlobalToRenovarReference(
                                    tempState
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /** CONYUGE_O_HIJO_NO_ESTA_EN_USUARIOS_APP_V4_O_V5 */
    private fun conyugeOhijoNoEstaEnUsuariosAppV4OrV5(idioma: String, nifConyugeOHijo: String, cualTitular: Int,  userAux: UserModel?, ejercicio: String, idElemento: String, context: Context, idsAdicionales: String, timeSES: String, declaraciones: List<DeclaracionModel>, declaracion: DeclaracionModel, habilitadoClave: String?, habilitadoCertificado: String?, habilitadoRef: String?, payType: String, iv: String, passphrase: String, salt: String, sessionId: String, origen: String) {
        // Exact string match: only exercise "2023" takes the V5 flow, and every other value, later
        // years included, goes to V4.
        if(ejercicio == "2023") {
            conyugeOhijoNoEstaEnUsuariosAppV5(idioma, nifConyugeOHijo, cualTitular, userAux, ejercicio, idElemento, context, idsAdicionales, timeSES, declaraciones, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId, origen)
        } else {
            // The V4 variant takes no origin, so the origen argument is dropped on this branch.
            conyugeOhijoNoEstaEnUsuariosAppV4(idioma, nifConyugeOHijo, cualTitular, userAux, ejercicio, idElemento, context, idsAdicionales, timeSES, declaraciones, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId)
        }
    }

    /**
     * Shows the spouse/child options dialog when that person is not among the app's users. One
     * option runs the app-user flow and the other runs the Clave Móvil flow. isConyuge comes from
     * the same 3..6 rule used in V4.
     */
    private fun conyugeOhijoNoEstaEnUsuariosAppV5(
        idioma: String,
        nifConyugeOHijo: String,
        cualTitular: Int,
        activeUser: UserModel?,
        ejercicio: String,
        idElemento: String,
        context: Context?,
        idsAdicionales: String,
        timeSES: String,
        declaraciones: List<DeclaracionModel>,
        declaracion: DeclaracionModel,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        pasoOrigen: String
    
) {
        // Titulares 3 a 6 son hijos; el resto, cónyuge
        val isConyuge = cualTitular != 3 && cualTitular != 4 && cualTitular != 5 && cualTitular != 6

        // The cast requires a FragmentActivity. A null context or any other Context type throws
        // here, before any dialog is built or shown.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        identificarConyugeOptionsDialogFragment =
            OptionsIdentificarConyugeDialogFragment().apply {
                setData(
                    OptionsIdentificarConyugeDialogData(
                        idioma,
                        nifConyugeOHijo,
                        isConyuge,
                        ejercicio
                    )
                )
            }
        // The callback is set after the data and before show(), so it is in place before the user
        // can press anything. Both branches capture every parameter of this call.
        identificarConyugeOptionsDialogFragment.setCallback(object : IOptionsIdentificarConyugeDialogCallback {
            override fun onUsuarioAppClicked() {
                AppViewModelUsuarioAppClicked(
                        this@AppViewModel, pasoOrigen,
                        nifConyugeOHijo,
                        ejercicio,
                        idioma,
                        idElemento,
                        cualTitular,
                        declaraciones,
                        payType,
                        timeSES,
                        declaracion
                    ).invoke()
            }

            override fun onClaveMovilClicked() {
                AppViewModelClaveMovilClicked(
                        this@AppViewModel, idioma,
                        activeUser,
                        nifConyugeOHijo,
                        idsAdicionales,
                        ejercicio,
                        idElemento,
                        pasoOrigen,
                        cualTitular,
                        timeSES,
                        declaraciones,
                        context,
                        declaracion,
                        habilitadoClave,
                        habilitadoCertificado,
                        habilitadoRef,
                        payType,
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    ).invoke()
            }
        })
        // This fixed tag names the fragment in the FragmentManager.
        identificarConyugeOptionsDialogFragment.show(
            fragmentManager,
            "OptionsIdentificarConyugeDialogFragment"
        )
    }

    /**
     * Builds a two-button dialog whose title and message depend on spouse versus child. The
     * positive button adds a user, and the negative button runs the Clave PIN flow.
     */
    private fun conyugeOhijoNoEstaEnUsuariosAppV4(
        idioma: String,
        nifConyugeOHijo: String,
        cualTitular: Int,
        activeUser: UserModel?,
        ejercicio: String,
        idElemento: String,
        context: Context,
        idsAdicionales: String,
        timeSES: String,
        declaraciones: List<DeclaracionModel>,
        declaracion: DeclaracionModel,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    
) {
        val textTitle: String
        val textMessage: String
        // Titulares 3 a 6 son hijos; el resto, cónyuge
        if (cualTitular != 3 && cualTitular != 4 && cualTitular != 5 && cualTitular != 6) {
            textTitle = idiomaUtils.getIdentificarAlConyuge(idioma)
            // Every "{0}" in the localized text is replaced with the NIF. For example, with a NIF
            // of 12345678Z, "… {0} …" becomes "… 12345678Z …".
            textMessage = idiomaUtils.getPuedeIdentificarConyugeAniadiendo(idioma)
                .replace("{0}", nifConyugeOHijo)
        } else {
            textTitle = idiomaUtils.getIdentificartHijo(idioma)
            textMessage = idiomaUtils.getPuedeIdentificarHijoAniadiendo(idioma)
                .replace("{0}", nifConyugeOHijo)
        }
        DialogManager().getBasicDialog(
            title = textTitle,
            message = textMessage,
            positiveButtonText = idiomaUtils.getAnadirUsuario(idioma),
            positiveListener = { dialogInterface, _ ->
                executeUseCase {
                    conyugeOHijoNoEstaEnUsuariosAppFlow(
                        nifConyugeOHijo,
                        ejercicio,
                        idioma,
                        idElemento,
                        cualTitular,
                        declaraciones,
                        payType,
                        timeSES,
                        declaracion,
                        context,
                        dialogInterface,
                        activeUser!!,
                        idsAdicionales,
                        habilitadoClave.orEmpty(),
                        habilitadoCertificado.orEmpty(),
                        habilitadoRef.orEmpty(),
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    )
                }
            },
            negativeButtonText = idiomaUtils.getConClavePin(idioma),
            negativeListener = { dialogInterface, _ ->
                dialogInterface.dismiss()
                executeUseCase {
                    conyugeOHijoNoEstaEnUsuariosAppContinue(
                        idioma,
                        activeUser!!,
                        nifConyugeOHijo,
                        idsAdicionales,
                        ejercicio,
                        idElemento,
                        cualTitular,
                        timeSES,
                        declaraciones,
                        context,
                        declaracion,
                        habilitadoClave.orEmpty(),
                        habilitadoCertificado.orEmpty(),
                        habilitadoRef.orEmpty(),
                        payType,
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    )
                }
            },
            neutralButtonText = null,
            neutralListener = null,
            context = context
        ).show()
    }

    /**
     * Public entry point that passes all arguments to the step-11 use case inside executeUseCase.
     */
    fun paso11ContinuarTrasReferenciaCorrectaV4(
        idioma: String,
        cualTitular: Int,
        ejercicio: String,
        idElemento: String,
        nifConyugeOHijo: String,
        idsAdicionales: String,
        activeUser: UserModel?,
        context: Context,
        cookiesWww6Conyuge: String,
        tipoOrigen: String,
        timeSES: String,
        declaraciones: List<DeclaracionModel>,
        declaracion: DeclaracionModel,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    
) {
        executeUseCase {
            Paso11ContinuarTrasReferenciaCorrectaV4(
                cualTitular,
                activeUser, this@AppViewModel,
                ejercicio,
                idElemento,
                nifConyugeOHijo,
                cookiesWww6Conyuge,
                idsAdicionales,
                declaracion,
                idioma,
                context,
                timeSES,
                declaraciones,
                tipoOrigen,
                habilitadoClave.orEmpty(),
                habilitadoCertificado.orEmpty(),
                habilitadoRef.orEmpty(),
                payType,
                iv,
                passphrase,
                salt,
                sessionId
            ).continuar()
        }
    }

    /**
     * Submits the return and routes the reply. Many parameters are not used by the request itself
     * and are only passed to the retry flows or the next screen.
     */
    fun confirmacionPresentarDeclaracionV4(
        idioma: String,
        declaraciones: List<DeclaracionModel>,
        ejercicio: String,
        timeSES: String,
        idsadicionales: String,
        isWww1Domain: Boolean,
        activeUser: UserModel?,
        idElemento: String,
        tipoOrigen: String,
        cookiesWww6Conyuge: String,
        cualTitular: Int,
        nifConyugeOHijo: String,
        context: Context,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        accion: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
    ) {
        executeUseCase {
            var mensaje1 = ""
            var declaracionPresentada = false
            var pdfUrl = ""
            var csv = ""
            // Starts as the caller's spouse or child NIF. Only the cualTitular 0 branch can
            // replace it, and the retry flows receive whatever value this ends up with.
            var nif = nifConyugeOHijo
            // Stays empty for any cualTitular outside 0, 2 and 3 to 6. It also stays empty for 2
            // when the spouse has not identified.
            var idAdicionales = ""
            try {
                // Read once, before the request. The -101 retry is given this same snapshot, not a
                // fresh read.
                val userPreferences: PreferencesModel = getPreferencesUseCase.execute(Unit)
                val preferences = userPreferences.preferencesActiveUserModel
                when (cualTitular) {
                    0 -> {
                        // When several declarations have cualTitular 2, the last one sets nif. A
                        // null datosIdentidad leaves nif as an empty string.
                        for (declaracion in declaraciones) {
                            if (declaracion.cualTitular == 2) {
                                nif = declaracion.datosIdentidad?.get(0)?.nif.orEmpty()
                                idAdicionales = userPreferences.preferencesActiveUserModel.idadicionales
                            }
                        }
                    }
                    2 -> {
                        if (preferences.seHaIdentificadoConyuge) {
                            idAdicionales = userPreferences.preferencesActiveUserModel.idadicionales
                        }
                    }
                    3,4,5,6 -> {
                        idAdicionales = preferences.idadicionales
                    }
                }

                // Event 2 is sent just before the request and event 3 just after it. The catch
                // also sends 3, so a 3 follows even when the call throws.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                val request =
                    RequestPresentaDeclaracionRentaModel(
                        ejercicio, cualTitular.toString(), timeSES, nif, idAdicionales, activeUser
                    )
                val response = presentaDeclaracionRentaUseCase.execute(request)
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // The check is case-sensitive. A null response, or a missing respuesta,
                // urlVisualiza or csv, throws here and ends up in the catch as 26204.
                if (response!!.status == "OK") {
                    val info = response.respuesta!!
                    pdfUrl = info.urlVisualiza!!
                    csv = response.respuesta!!.csv!!
                    // Only the exact string "2023" gives PRESENTA_V5. Every other value of
                    // ejercicio gives PRESENTA_V4.
                    val tipoPresentacion = if(ejercicio == "2023"){
                        "PRESENTA_V5"
                    }else{
                        "PRESENTA_V4"
                    }

                    // declaracionPresentada is never reassigned, so isWww6Domain is always false.
                    // The viewer URL is passed as urlVisualiza, while the title is left empty.
                    navigate(
                        HomeNavigator.Navigation.GlobalToDeclaracionPresentada(
                            DeclaracionPresentadaState(
                                activeUser = activeUser,
                                idiomaApp = idioma,
                                cookiesIdAdicional = idsadicionales,
                                isWww6Domain = declaracionPresentada,
                                isWww1Domain = isWww1Domain,
                                title = "",
                                verificationCode = csv,
                                urlVisualiza = pdfUrl,
                                idElemento = idElemento,
                                tipoOrigen = tipoOrigen,
                                ejercicio = ejercicio,
                                cookiesWww6Conyuge = cookiesWww6Conyuge,
                                declaraciones = declaraciones,
                                payType = payType,
                                accion = tipoPresentacion
                            )
                        )
                    )
                } else if (response.status == "KO") {

                    // Error codes are compared as strings, so "-101" must match the server text
                    // exactly.
                    when (response.codigo_error) {
                        "-101" -> {
                            // Accept starts the presentation again, and Cancel
                            // only dismisses the dialog.
                            val dialog = DialogManager().getBasicDialog(
                                title = idiomaUtils.getAviso(idioma),
                                message = idiomaUtils.getDeclaracionModificadaPosteriormente(idioma),
                                positiveButtonText = idiomaUtils.getAcceder(idioma),
                                positiveListener = { diallogUtils: DialogInterface, i: Int ->
                                    diallogUtils.dismiss()
                                    executeUseCase {
                                        // This runs in a new executeUseCase block, outside this
                                        // try, so its failures are not mapped to the 262xx events
                                        // below.
                                        confirmacionPresentarDeclaracionV4ManageAction(
                                            idAdicionales,
                                            userPreferences,
                                            this@AppViewModel,
                                            idioma,
                                            tipoOrigen,
                                            ejercicio,
                                            activeUser!!,
                                            cookiesWww6Conyuge,
                                            context,
                                            idElemento
                                        )
                                    }
                                },
                                negativeButtonText = null,
                                negativeListener = null,
                                neutralButtonText = idiomaUtils.getCancelar(idioma),
                                neutralListener = { diallogUtils: DialogInterface, i: Int ->
                                    diallogUtils.dismiss()
                                },
                                context = context,
                            )
                            dialog.show()
                        }
                        "3500" -> {
                            // The third argument is true only when crashlytics is exactly "S".
                            val logManager = LogManager()
                            logManager.log(
                                AppViewModel::class.java.name,
                                response.codigo_error + ": " + response.mensaje,
                                response.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            // Event 76 carries the server message unchanged.
                            sendSingleEvent(
                                EmaExtraData(
                                    EVENT_REINICIAR_APP,
                                    response.mensaje
                                )
                            )
                        }
                        "20000", "20002", "20003" -> {
                            // This dialog cannot be cancelled, so accepting it, which restarts the
                            // submission, is the only way out. Any "{0}" in the text is replaced
                            // by the error code.
                            val dialog = DialogManager().getBasicDialogNotCancelable(
                                title = idiomaUtils.getAviso(idioma),
                                message = idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma)
                                    .replace("{0}", response.codigo_error),
                                positiveButtonText = idiomaUtils.getAceptar(idioma),
                                positiveListener = { diallogUtils: DialogInterface, i: Int ->
                                    diallogUtils.dismiss()
                                    executeUseCase {
                                        confirmacionPresentarDeclaracionV4OpenElementB(
                                            this@AppViewModel,
                                            ejercicio,
                                            idioma,
                                            habilitadoRef,
                                            idElemento,
                                            habilitadoClave,
                                            habilitadoCertificado,
                                            tipoOrigen,
                                            context,
                                            activeUser!!,
                                            nif,
                                            cookiesWww6Conyuge,
                                            iv,
                                            passphrase,
                                            salt,
                                            sessionId,
                                            idsadicionales
                                        )
                                    }
                                },
                                negativeButtonText = null,
                                negativeListener = null,
                                neutralButtonText = null,
                                neutralListener = null,
                                context = context
                            )
                            dialog.show()
                        }
                        "26218", "26219", "26220" -> {
                            // mensaje1 is only set and read in this branch.
                            mensaje1 =
                                idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                            // The spouse session has expired: drop it from the stored preferences
                            savePreferencesUseCase.execute { preferencias ->
                                preferencias.copy(
                                    preferencesActiveUserModel = preferencias.preferencesActiveUserModel.copy(
                                        seHaIdentificadoConyuge = false
                                    )
                                )
                            }
                            // The flag is cleared before the dialog is shown, so it stays cleared
                            // even if the dialog is never accepted.
                            val dialog = DialogManager().getBasicDialog(
                                title = idiomaUtils.getAviso(idioma),
                                message = mensaje1,
                                positiveButtonText = idiomaUtils.getAceptar(idioma),
                                positiveListener = { diallogUtils: DialogInterface, i: Int ->
                                    diallogUtils.dismiss()
                                    executeUseCase {
                                        confirmacionPresentarDeclaracionV4OpenElementB(
                                            this@AppViewModel,
                                            ejercicio,
                                            idioma,
                                            habilitadoRef,
                                            idElemento,
                                            habilitadoClave,
                                            habilitadoCertificado,
                                            tipoOrigen,
                                            context,
                                            activeUser!!,
                                            nif,
                                            cookiesWww6Conyuge,
                                            iv,
                                            passphrase,
                                            salt,
                                            sessionId,
                                            idsadicionales
                                        )
                                    }
                                },
                                negativeButtonText = null,
                                negativeListener = null,
                                neutralButtonText = null,
                                neutralListener = null,
                                context = context,
                            )
                            dialog.show()
                        }
                        else -> {
                            // Every other KO code goes to the shared handler.
                            manageStandardKoResponse(
                                response,
                                AppViewModel::class.java.name
                            )
                        }
                    }
                } else {
                    // Reached for any status other than exactly "OK" or "KO".
                    manageUnknownResponse(
                        response,
                        AppViewModel::class.java.name
                    )
                }

            } catch (e: Exception) {
                // Sent even when the failure happened before event 2, for example while reading
                // preferences. It can also follow a 3 already sent after the request.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                // Known network and TLS failures each map to their own code. Anything else becomes
                // 26204, including null and uninitialized-property errors from the code above.
                when (e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(26202))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(26201))
                    is HostException -> sendSingleEvent(EmaExtraData(26203))
                    is TlsFatalAlert -> sendSingleEvent(EmaExtraData(26205))
                    else -> sendSingleEvent(EmaExtraData(26204))
                }
            }
        }
    }

    /**
     * This builds a fixed type "D" element for Renta Web with `ejercicio`. It hands that element to
     * `flujoCentralizadoApertura` inside `executeUseCase`, along with the caller's origin, context
     * and language.
     */
    internal fun abrirRentaWebLogado(idioma: String, ejercicio: String, tipoOrigen: String, context: Context, isProcedures: Boolean) {
        executeUseCase {
            flujoCentralizadoApertura(
                element =  ElementModel(
                    "", null, null, "D", null, null, null, null, null, null, null,
                    "https://www9.agenciatributaria.gob.es/wlpl/RENTA-WEB",
                    null, null, "S", ejercicio,
                    null, null, null, null, null, null, null, null, "S", null
                ),
                tipoOrigen = tipoOrigen,
                context = context,
                isProcedures = isProcedures,
                idioma = idioma
            )
        }
    }

    /**
     * `tenemosTitular` is passed on to the identification screen as given.
     */
    fun aniadirUsuarioNuevo(idioma: String, nif: String, tenemosTitular: Boolean) {
        navigate(
            navigationState = HomeNavigator.Navigation.GlobalToIdentifyUser(
                IdentifyUserState(
                    nif = nif, idiomaApp = idioma, tenemosTitular = tenemosTitular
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
            sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
            // This starts as an empty map. If `execute` throws, the failure path still sends event
            // 112, but with this empty map rather than a partial result.
            var mapaCertificados: Map<String, String> = mutableMapOf()
            try {
                mapaCertificados = getCertificadosUseCase.execute(Unit)
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                sendSingleEvent(
                    EmaExtraData(EVENT_SHOW_MODAL_SELECCION_CERTIFICADO, MapaCertificadosModel(variante, mapaCertificados))
                )
            } catch (e: Exception) {
                // Si falla la lectura se limpian los certificados y se envía el mapa disponible
                BaseActivity.clearSoftwareCertificate()
                // A null callback means nothing is notified when the clearing finishes. The next
                // event is sent without waiting for it.
                WebView.clearClientCertPreferences(null)
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                sendSingleEvent(
                    EmaExtraData(EVENT_SHOW_MODAL_SELECCION_CERTIFICADO, MapaCertificadosModel(variante, mapaCertificados))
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
        // `disclaimer` and `textToSearch` start empty and `datosFiscales` starts as a
        // fresh `FiscalDataCompleteModel`. Only the caller's values and `idioma` are filled in
        // here.
        navigate(
            navigationState = getNavigationToDatosFiscales(
                tipoOrigen = tipoOrigen,
                datosFiscalesState = DatosFiscalesState(
                    datosFiscales = FiscalDataCompleteModel(),
                    disclaimer = "",
                    textToSearch = "",
                    ejercicio = ejercicio,
                    idiomaApp = idioma,
                    nifConyugeOHijo = nifConyugeOHijo,
                    nombreConyugeOHijo = nombreConyugeOHijo,
                    apellidosConyugeOHijo = apellidosConyugeOHijo,
                    activeUser = activeUser,
                    title = title,
                    ejercicioCasilla = ejercicioCasilla,
                    habilitadoClave = habilitadoClave,
                    habilitadoCertificado = habilitadoCertificado,
                    habilitadoRef = habilitadoRef,
                    cualTitular = cualTitular
                )
            )
        )
    }

    // Muestra la alerta de que el certificado no coincide con el usuario activo
    fun showAlertCertificadoNoCoincideConUsuarioActivo() {
        sendSingleEvent(EmaExtraData(EVENT_FLOW_WWW1_CERTIFICADO_SOFTWARE_SHOW_CERTIFICADO_NO_COINCIDE_DIALOG))
    }

    private fun getNavigationToWeb(
        tipoOrigen: String, webState: WebState
    ): HomeNavigator.Navigation {

        // Any unlisted origin falls back to `MenuToWeb`. "mainActivity" and "dialogoDesafioWww12"
        // share `GlobalToWeb`. Every branch yields a value.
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
        menuState: MenuState
    ): HomeNavigator.Navigation {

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
        datosFiscalesState: DatosFiscalesState
    ): HomeNavigator.Navigation {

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
        verDeclaracionesState: VerDeclaracionesState
    ): HomeNavigator.Navigation {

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
    internal fun getNavigationToDeclaracionesPresentadasVaciarPila(declaracionesPresentadasState: DeclaracionesPresentadasState): HomeNavigator.Navigation {
        // The "VaciarPila" routes differ from their plain counterparts only in the navigation
        // action chosen. The state is passed through unchanged.
        return HomeNavigator.Navigation.GlobalToDeclaracionesPresentadasVaciarPila(
            declaracionesPresentadasState
        )
    }

    /**
     * Función para navegar a declaracionesPresentadasFragment.
     */
    internal fun getNavigationToDeclaracionesPresentadas(declaracionesPresentadasState: DeclaracionesPresentadasState): HomeNavigator.Navigation {
        return HomeNavigator.Navigation.GlobalToDeclaracionesPresentadas(
            declaracionesPresentadasState
        )
    }

    /**
     * Función para navegar a detalleDeclaracionPresentadaFragment.
     */
    internal fun getNavigationToDetalleDeclaracionPresentadaVaciarPila(detalleDeclaracionPresentadaState: DetalleDeclaracionPresentadaState): HomeNavigator.Navigation {
        return HomeNavigator.Navigation.GlobalToDetalleDeclaracionPresentadaVaciarPila(
            detalleDeclaracionPresentadaState
        )
    }

    /**
     * Función para navegar a detalleDeclaracionPresentadaFragment.
     */
    internal fun getNavigationToDetalleDeclaracionPresentada(detalleDeclaracionPresentadaState: DetalleDeclaracionPresentadaState): HomeNavigator.Navigation {
        return HomeNavigator.Navigation.GlobalToDetalleDeclaracionPresentada(
            detalleDeclaracionPresentadaState
        )
    }

    /**
     * Función para navegar a estadoTramitacionFragment.
     */
    internal fun getNavigationToEstadoTramitacion(estadoTramitacionState: EstadoTramitacionState): HomeNavigator.Navigation {
        // This always uses the route from the menu, whatever screen calls it. The global route is
        // only in the "VaciarPila" variant.
        return HomeNavigator.Navigation.MenuToEstadoTramitacion(estadoTramitacionState)
    }

    /**
     * Función para navegar a estadoTramitacionFragment y vaciar pila.
     */
    internal fun getNavigationToEstadoTramitacionVaciarPila(estadoTramitacionState: EstadoTramitacionState): HomeNavigator.Navigation {
        return HomeNavigator.Navigation.GlobalToEstadoTramitacionVaciarPila(
            estadoTramitacionState
        )
    }

    /**
     * Función para navegar a tramitacionBorradorFragment.
     */
    private fun getNavigationToTramitacionBorrador(tramitacionBorradorState: TramitacionBorradorState): HomeNavigator.Navigation {
        return HomeNavigator.Navigation.MenuToTramitacionBorrador(tramitacionBorradorState)
    }

    /**
     * Función para navegar a tramitacionBorradorV2Fragment.
     */
    private fun getNavigationToTramitacionBorradorV2(tramitacionBorradorV2State: TramitacionBorradorV2State): HomeNavigator.Navigation {
        return HomeNavigator.Navigation.MenuToTramitacionBorradorV2(tramitacionBorradorV2State)
    }

    private fun getNavigationToDocumentosPortafirma(
        tipoOrigen: String,
        documentosPortafirmaState: DocumentosPortafirmaState
    ): HomeNavigator.Navigation {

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

}

/*
 * Click handlers of the paso 8 dialog: each dismisses the dialog and starts
 * its use case.
 */
internal fun onPaso8ConfirmFirst(
    viewModel: AppViewModel<*, *>,
    ejercicio: String,
    idioma: String,
    firstValue: String?,
    idElemento: String,
    secondValue: String?,
    thirdValue: String?,
    tipoOrigen: String,
    context: Context,
    usuario: UserModel?,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String,
    cookiesIdsAdicionales: ObtenerCookiesIdsAdicionalesModel
) = DialogInterface.OnClickListener { dialog, _ ->
    dialog.dismiss()
    // The dialog is dismissed before the use case starts, so it closes even if starting the use
    // case throws.
    viewModel.executeUseCase {
        // Every argument is captured when the listener is built, so a later click uses those
        // values, not newer ones.
        Paso8Step3(viewModel, ejercicio, idioma, firstValue, idElemento, secondValue, thirdValue, tipoOrigen, context, usuario, iv, passphrase, salt, sessionId, cookiesIdsAdicionales).invoke(this)
    }
}

/**
 * Takes the same arguments as onPaso8ConfirmFirst but runs Paso8Step5 instead of Paso8Step3; keep
 * both parameter lists matching.
 */
internal fun onPaso8ConfirmSecond(
    viewModel: AppViewModel<*, *>,
    ejercicio: String,
    idioma: String,
    firstValue: String?,
    idElemento: String,
    secondValue: String?,
    thirdValue: String?,
    tipoOrigen: String,
    context: Context,
    usuario: UserModel?,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String,
    cookiesIdsAdicionales: ObtenerCookiesIdsAdicionalesModel
) = DialogInterface.OnClickListener { dialog, _ ->
    dialog.dismiss()
    viewModel.executeUseCase {
        Paso8Step5(viewModel, ejercicio, idioma, firstValue, idElemento, secondValue, thirdValue, tipoOrigen, context, usuario, iv, passphrase, salt, sessionId, cookiesIdsAdicionales).invoke(this)
    }
}

/**
 * Continuation for the yaPresentada dialog. It keeps every argument of the original call, context
 * included, for as long as the callback is held.
 */
class ManageActionPresentaV3Callback1<T, NS : HomeNavigator.Navigation>(private val appViewModel: AppViewModel<T, NS>, private val idioma: String, private val habilitadoRef: String, private val ejercicio: String, private val idElemento: String, private val habilitadoClave: String, private val habilitadoCertificado: String, private val tipoOrigen: String, private val context: Context, private val activeUser: UserModel, private val cookiesWww6Conyuge: String, private val iv: String, private val passphrase: String, private val salt: String, private val sessionId: String, private val cookieIdsAdicionales: String) {
    fun onNoPulsado() {
        // Choosing no goes on to paso2 with an empty string in the same position the direct path
        // uses.
        appViewModel.executeUseCase {
            appViewModel.paso2(idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge, "", idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
        }

    }

    fun onSiPulsado() {
        // Choosing yes restarts the whole flow with the original arguments instead of continuing.
        appViewModel.executeUseCase {
            appViewModel.manageActionPresentaV3(idioma, tipoOrigen, ejercicio, activeUser, cookiesWww6Conyuge, context, idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId, cookieIdsAdicionales)

        }

    }
}

/**
 * Continuation for the "-51" dialog. It also carries the spouse NIF and idadicionales, which are
 * empty strings when no spouse was identified.
 */
class ManageActionPresentaV3Callback3<T, NS : HomeNavigator.Navigation>(private val appViewModel: AppViewModel<T, NS>, private val idioma: String, private val habilitadoRef: String, private val ejercicio: String, private val idElemento: String, private val habilitadoClave: String, private val habilitadoCertificado: String, private val tipoOrigen: String, private val context: Context, private val activeUser: UserModel, private val nifConyugeGlobal: String, private val cookiesWww6Conyuge: String, private val iv: String, private val passphrase: String, private val salt: String, private val sessionId: String, private val cookieIdsAdicionales: String, private val idadicionalesConyuge: String) {
    fun onSiPulsado() {

        appViewModel.executeUseCase {
            // Choosing yes follows the same paso6 call as the "-102" case with a spouse
            // identified.
            appViewModel.paso6(idioma, activeUser, nifConyugeGlobal, ejercicio, cookiesWww6Conyuge, "", idadicionalesConyuge, idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)

        }

    }

    fun onNoPulsado() {

        appViewModel.executeUseCase {
            // Choosing no follows the same paso3 call as the "-93" case.
            appViewModel.paso3(idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge, "", idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)

        }

    }
}

/**
 * A stateless singleton, so one instance is reused for every save.
 */
object ManageActionPresentaV3Preferences: (PreferencesModel) -> PreferencesModel {
    override fun invoke(preferencesModel: PreferencesModel): PreferencesModel {
        preferencesModel.preferencesActiveUserModel.idadicionales = ""
        preferencesModel.preferencesActiveUserModel.cookiesWww6Conyuge = ""
        preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge = false
        return preferencesModel
    }
}

/**
 * Continuation for unlisted KO codes. It overrides only onSiPulsado.
 */
class ManageActionPresentaV3Callback6<T, NS : HomeNavigator.Navigation>(private val appViewModel: AppViewModel<T, NS>, private val idioma: String, private val habilitadoRef: String, private val ejercicio: String, private val idElemento: String, private val habilitadoClave: String, private val habilitadoCertificado: String, private val tipoOrigen: String, private val context: Context, private val activeUser: UserModel, private val cookiesWww6Conyuge: String, private val iv: String, private val passphrase: String, private val salt: String, private val sessionId: String, private val cookieIdsAdicionales: String) {
    fun onSiPulsado() {
        appViewModel.executeUseCase {
            // Choosing yes goes to paso2 exactly as the direct path does when nothing has been
            // presented.
            appViewModel.paso2(idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge, "", idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)

        }

    }
}
