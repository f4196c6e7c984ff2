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

/**
 * Abstract base that takes every use case its screens need through one constructor; the Suppress
 * silences the LargeClass rule for this class only.
 */
@Suppress("LargeClass")
abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    private val preferencesManager: PreferencesManager,
    val getUserByNifUseCase: GetUserByNifUseCase,
    val getPreferencesUseCase: GetPreferencesUseCase,
    private val consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    private val tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    private val borradoresRentaUseCase: BorradoresRentaUseCase,
    private val estadoCivilUseCase: EstadoCivilUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    val readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    val checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    private val checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    private val controlAccesoUseCase: ControlAccesoUseCase,
    private val configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    private val application: Application,
    val savePreferencesUseCase: SavePreferencesUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    val readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    private val readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    private val getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    val consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    private val deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    private val deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    private val consultaBorradorUseCase: ConsultaBorradorUseCase,
    private val deleteWalletUseCase: DeleteWalletUseCase,
    private val bajaUsuarioUserCase: BajaUsuarioUseCase,
    private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
    private val deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    private val presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    private val descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    private val getCertificadosUseCase: GetCertificadosUseCase,
    private val getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    private val saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    private val deleteCertificadoUseCase: DeleteCertificadoUseCase,
    private val downloadPDFUseCase: DownloadPDFUseCase,
    private val downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    val readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    val readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    // Session state shared by every screen built on this view model
    companion object
    {
        // Companion members are single process-wide values shared by every instance of every
        // subclass. They keep their values after a view model is cleared, so a new screen sees
        // whatever the previous one left.
        var accederCertificadoDatosAux: AccederCertificadoDatosAuxModel? = null
        var accionSESglobal: String? = null
        var avisosBannerglobal: List<String>? = null
        var urlAux: String? = null
        // Starts as an empty string, not null, so readers must treat "" as not set.
        var timeSESglobal: String = ""
        // Nullable but starts false; readers must handle null as well as false once something
        // assigns null.
        var haySESglobal: Boolean? = false
        // Same rule as above: null and false both have to be handled.
        var hayVariacionPDFglobal: Boolean? = false
        // Starts as an empty list and is never null. Typed as List, so this reference exposes no
        // mutating methods.
        var declaracionesglobal: List<DeclaracionModel> = arrayListOf()
        // Empty string until assigned, like the time field above.
        var payTypeGlobal: String = ""
    }
    // Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
    // be set before any method that uses it runs.
    lateinit var idioma: String
    lateinit var idiomaUtils: IdiomaUtils
    // Nullable, unlike the lateinit dialogs below, so it can be checked for null or cleared
    // without risking the uninitialized-access exception.
    private var optionsAuthenticationDialog: OptionsAutenticactionDialogFragment? = null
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

    // Private and lateinit: only this class can set it, and it must do so before reading it.
    private lateinit var titular: UserWithReferenceModel
    // Also lateinit; each LiveData must be created before observers attach or values are posted.
    private lateinit var messageDesafioWww12: MutableLiveData<ResponseServiceModel>
    private lateinit var messageDesafioWww6: MutableLiveData<ResponseServiceModel>

}
