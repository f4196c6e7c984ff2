package es.selbezo.dgc.mobile.base

import androidx.lifecycle.MutableLiveData
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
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
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaState

/**
 * Shared base for screens with state T and navigation state NS. Only the internal use cases can be
 * reached from subclasses; the private ones are usable only by code inside this class.
 */
abstract class BaseViewModel<T, NS : EmaNavigationState>(
    internal val deleteLocalDataUseCase: DeleteLocalDataUseCase,
    internal val deleteCookiesWww9UseCase: DeleteCookiesWww9UseCase,
    internal val deleteCookiesWww6UseCase: DeleteCookiesWww6UseCase,
    internal val deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
    internal val deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    internal val getPreferencesUseCase: GetPreferencesUseCase,
    internal val savePreferencesUseCase: SavePreferencesUseCase,
    private val inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    private val applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    private val saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    internal val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    private val saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    private val readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    private val readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    private val readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    private val readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    private val selectorGuiadoUseCase: SelectorGuiadoUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    private val obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    private val validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    internal val saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    private val obtenerPinUseCase: ObtenerPinUseCase,
    private val validarPinUseCase: ValidarPinUseCase,
    private val getCertificadosUseCase: GetCertificadosUseCase,
    private val deleteCertificadoUseCase: DeleteCertificadoUseCase,
    private val autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    private val validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    private val controlAccesoUseCase: ControlAccesoUseCase,
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    private val getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    private val checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    private val consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    private val estadoCivilUseCase: EstadoCivilUseCase,
    private val consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    private val borradoresRentaUseCase: BorradoresRentaUseCase,
    private val tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    private val deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    private val presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    private val validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    private val readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    internal val getJwtUseCase: GetJwtUseCase
) : EmaViewModel<T, NS>() {

    private var idiomaUtils: IdiomaUtils = IdiomaUtils()

    // Declared var so the initialize functions can swap in a new instance; observe the field's
    // current value, not a copy taken earlier.
    var messageDesafioWww6ClaveMovil: MutableLiveData<ResponseServiceModel> = MutableLiveData()

    var messageDesafioWww6ClavePinSms: MutableLiveData<ResponseServiceModel> = MutableLiveData()

    var messageDesafioWww12ConyugeHijo: MutableLiveData<ResponseServiceModel> = MutableLiveData()

    fun initializeLiveDataDesafioWww6ClaveMovil() {
        // Replaces the instance rather than clearing its value, so observers on the old LiveData
        // stop receiving updates and must observe the new one after this call; the new instance
        // holds no value, so a previous response is not redelivered.
        messageDesafioWww6ClaveMovil = MutableLiveData()
    }

    fun initializeLiveDataDesafioWww6ClavePinSms() {
        // Swaps in a fresh LiveData; anything still observing the old one no longer receives
        // responses, so re-observe after calling.
        messageDesafioWww6ClavePinSms = MutableLiveData()
    }

    fun initializeLiveDataDesafiWww12ConyugeHijo() {
        // Swaps in a fresh LiveData; anything still observing the old one no longer receives
        // responses, so re-observe after calling.
        messageDesafioWww12ConyugeHijo = MutableLiveData()
    }

    override fun onStart(inputState: EmaState<T>): Boolean {
        // Returns the base result unchanged, so subclasses overriding this should still call super
        // to keep that behaviour.
        return super.onStart(inputState)
    }

    // className is forwarded unchanged to the action together with the response.
    fun manageStandardKoResponse(response: ResponseServiceModel, className: String) {
        // The KO handling runs as an action through executeUseCase instead of inline; passing this
        // lets the action work against this view model.
        executeUseCase(action = ManageStandardKoResponseAction(className, response, this))
    }
}
