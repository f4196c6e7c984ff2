/*
 * Builds a ClavePinSmsLoginViewModel from a Kodein container by looking up each collaborator it
 * needs and passing them all to its constructor in a single call. The provider object is itself a
 * function from a no-argument Kodein binding context to the view model, so it can be used wherever
 * that function type is expected instead of an inline lambda. Control runs one way: a binding
 * invokes it, it queries the container type by type, and it returns the finished view model. It
 * holds no state of its own. Whether the view model or any use case is new or shared on each call
 * depends on how each type is bound in the container.
 */
package es.selbezo.dgc.mobile.inject

import android.app.Application

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.AltaUsuarioConClaveUseCase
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
import es.selbezo.dgc.domain.usecase.SaveUsersUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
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
import es.selbezo.dgc.mobile.ui.usermanagement.clavepinsmslogin.ClavePinSmsLoginViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Declared as an object that implements a Kotlin function type, so there is exactly one instance,
 * and calling it is the same as calling invoke. The parameter type NoArgBindingKodein<*> is the
 * context Kodein gives to bindings that take no argument. The star projection lets this object
 * serve a binding for any context type. Keeping the wiring here rather than in a module lambda
 * keeps the long argument list in one place. When the view model constructor gains, loses or
 * reorders a parameter, this list must change to match.
 */
internal object ClavePinSmsLoginViewModelProvider : (NoArgBindingKodein<*>) -> ClavePinSmsLoginViewModel {
    /**
     * Resolves each dependency with the reified instance<T>() lookup, whose type argument selects
     * the binding, and passes the results by position. tag = null asks for the untagged binding,
     * so a type bound only under a tag is not found here. Kotlin evaluates arguments left to
     * right, so lookups run in the order listed. If a type has no binding, Kodein throws at that
     * lookup, later lookups are skipped and no view model is built. All 59 argument types are
     * distinct, so swapping two entries of different types fails to compile. The list order must
     * still follow the constructor's parameter order.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): ClavePinSmsLoginViewModel = ClavePinSmsLoginViewModel(
        provider.instance<GetUsersFromDbUseCase>(tag = null),
        provider.instance<GetUserByNifUseCase>(tag = null),
        provider.instance<GetPreferencesUseCase>(tag = null),
        provider.instance<CheckRatificacionDomicilioUseCase>(tag = null),
        provider.instance<EstadoCivilUseCase>(tag = null),
        provider.instance<GetValueFromKeyChainUseCase>(tag = null),
        provider.instance<ControlAccesoUseCase>(tag = null),
        provider.instance<ReadCookiesWww9UseCase>(tag = null),
        provider.instance<DeleteLocalDataUseCase>(tag = null),
        provider.instance<PreferencesManager>(tag = null),
        provider.instance<ConfigurarRedireccionExternaUseCase>(tag = null),
        provider.instance<Application>(tag = null),
        provider.instance<SavePreferencesUseCase>(tag = null),
        provider.instance<GetTitularUseCase>(tag = null),
        provider.instance<ReadCookiesWww6UseCase>(tag = null),
        provider.instance<ReadCookiesWww12UseCase>(tag = null),
        provider.instance<GetBrowserLoggedUrlUseCase>(tag = null),
        provider.instance<ApplyHashWithSHAUseCase>(tag = null),
        provider.instance<SaveCookiesWww6UseCase>(tag = null),
        provider.instance<SaveCookiesWww9UseCase>(tag = null),
        provider.instance<SaveCookiesWww12UseCase>(tag = null),
        provider.instance<SelectorGuiadoUseCase>(tag = null),
        provider.instance<ObtenerPinUseCase>(tag = null),
        provider.instance<SaveUsersUseCase>(tag = null),
        provider.instance<SyncNoticesUseCase>(tag = null),
        provider.instance<InicioSesionReferenciaUseCase>(tag = null),
        provider.instance<InicioSesionDebilUseCase>(tag = null),
        provider.instance<ValidarPinUseCase>(tag = null),
        provider.instance<AltaUsuarioConClaveUseCase>(tag = null),
        provider.instance<AutenticaDniNieContrasteUseCase>(tag = null),
        provider.instance<DeleteUsersFromDbUseCase>(tag = null),
        provider.instance<DeleteUserFromDbUseCase>(tag = null),
        provider.instance<ConsultaBorradorUseCase>(tag = null),
        provider.instance<ConsultaExpedientesUseCase>(tag = null),
        provider.instance<DeleteWalletUseCase>(tag = null),
        provider.instance<BajaUsuarioUseCase>(tag = null),
        provider.instance<ConsultaPresentacionUseCase>(tag = null),
        provider.instance<TieneSesPrevioUseCase>(tag = null),
        provider.instance<BorradoresRentaUseCase>(tag = null),
        provider.instance<ValidarPinAdicionalesUseCase>(tag = null),
        provider.instance<PresentaDeclaracionRentaUseCase>(tag = null),
        provider.instance<DeleteCookiesWww9UseCase>(tag = null),
        provider.instance<DeleteCookiesWww6UseCase>(tag = null),
        provider.instance<DeleteCookiesWww12UseCase>(tag = null),
        provider.instance<DeleteCookiesSgatIdUsrSedeUseCase>(tag = null),
        provider.instance<DescargaSubmenuDinamicoUseCase>(tag = null),
        provider.instance<GetCertificadosUseCase>(tag = null),
        provider.instance<GetDatosCertificadoUseCase>(tag = null),
        provider.instance<SaveCertificadoUseCase>(tag = null),
        provider.instance<DeleteCertificadoUseCase>(tag = null),
        provider.instance<CheckRatificacionDomicilioCertificadoUseCase>(tag = null),
        provider.instance<DownloadPDFUseCase>(tag = null),
        provider.instance<DownloadPdfConCertificadoUseCase>(tag = null),
        provider.instance<ValidarClaveMovilUseCase>(tag = null),
        provider.instance<ObtenerClaveMovilUseCase>(tag = null),
        provider.instance<ReadCookiesSgatIdUsrSedeUseCase>(tag = null),
        provider.instance<ValidacionReferenciaServletUseCase>(tag = null),
        provider.instance<ReadCookiesAppMovilUseCase>(tag = null),
        provider.instance<GetJwtUseCase>(tag = null)
    )
}
