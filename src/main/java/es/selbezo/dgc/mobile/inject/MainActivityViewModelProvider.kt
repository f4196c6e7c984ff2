/*
 * Supplies a factory that a Kodein binding can call to create MainActivityViewModel, resolving
 * every constructor dependency from the container. The object is itself a function value from a
 * no-argument binding context to the view model. That lets it be passed directly where Kodein
 * expects a provider or singleton lambda. Control runs one way: Kodein calls invoke, invoke asks
 * the context for each dependency by type, and the assembled view model is returned. The object
 * has no fields, so nothing is kept between calls.
 */
package es.selbezo.dgc.mobile.inject

import android.app.Application

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.AltaUsuarioConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ConsultaTareasPendientesUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.CopyFilePdfUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteNoticesFromDBUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.EliminarAvisosUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetAllPersonalNoticesNotReadUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetContentMenuUseCase
import es.selbezo.dgc.domain.usecase.GetCountGeneralNoticesNotReadUseCase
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
import es.selbezo.dgc.domain.usecase.wallet.SaveTitularUseCase
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Builds the MainActivityViewModel from the Kodein bindings.
internal object MainActivityViewModelProvider : (NoArgBindingKodein<out Any?>) -> MainActivityViewModel {
    /**
     * Each argument is fetched with instance<T>(), which looks up the dependency by its generic
     * type. Every type listed here therefore needs a matching binding in the container, or Kodein
     * throws when invoke runs. Arguments are positional, so their order must follow the
     * MainActivityViewModel constructor's parameter list. The explicit type argument makes the
     * compiler reject a type that does not fit the parameter in that position. Adding or removing
     * a constructor parameter means editing this list to match. Whether a dependency is shared or
     * created fresh on each call is decided by its own binding, not here.
     */
    override fun invoke(provider: NoArgBindingKodein<out Any?>): MainActivityViewModel = MainActivityViewModel(
        provider.instance<GetUserByNifUseCase>(),
        provider.instance<GetPreferencesUseCase>(),
        provider.instance<CheckRatificacionDomicilioUseCase>(),
        provider.instance<EstadoCivilUseCase>(),
        provider.instance<GetValueFromKeyChainUseCase>(),
        provider.instance<ControlAccesoUseCase>(),
        provider.instance<ReadCookiesWww9UseCase>(),
        provider.instance<TieneSesPrevioUseCase>(),
        provider.instance<BorradoresRentaUseCase>(),
        provider.instance<ValidarPinAdicionalesUseCase>(),
        provider.instance<PresentaDeclaracionRentaUseCase>(),
        provider.instance<DeleteLocalDataUseCase>(),
        provider.instance<PreferencesManager>(),
        provider.instance<ConfigurarRedireccionExternaUseCase>(),
        provider.instance<Application>(),
        provider.instance<SavePreferencesUseCase>(),
        provider.instance<GetTitularUseCase>(),
        provider.instance<ReadCookiesWww6UseCase>(),
        provider.instance<ReadCookiesWww12UseCase>(),
        provider.instance<GetBrowserLoggedUrlUseCase>(),
        provider.instance<ApplyHashWithSHAUseCase>(),
        provider.instance<SelectorGuiadoUseCase>(),
        provider.instance<ObtenerPinUseCase>(),
        provider.instance<DeleteCookiesWww9UseCase>(),
        provider.instance<DeleteCookiesWww6UseCase>(),
        provider.instance<DeleteCookiesWww12UseCase>(),
        provider.instance<DeleteCookiesSgatIdUsrSedeUseCase>(),
        provider.instance<ConsultaPresentacionUseCase>(),
        provider.instance<BajaUsuarioUseCase>(),
        provider.instance<EliminarAvisosUseCase>(),
        provider.instance<DeleteNoticesFromDBUseCase>(),
        provider.instance<GetCountGeneralNoticesNotReadUseCase>(),
        provider.instance<GetAllPersonalNoticesNotReadUseCase>(),
        provider.instance<CopyFilePdfUseCase>(),
        provider.instance<SaveCookiesWww6UseCase>(),
        provider.instance<SaveCookiesWww9UseCase>(),
        provider.instance<SaveCookiesWww12UseCase>(),
        provider.instance<GetUsersFromDbUseCase>(),
        provider.instance<AutenticaDniNieContrasteUseCase>(),
        provider.instance<ValidarPinUseCase>(),
        provider.instance<InicioSesionReferenciaUseCase>(),
        provider.instance<InicioSesionDebilUseCase>(),
        provider.instance<DeleteUserFromDbUseCase>(),
        provider.instance<DeleteUsersFromDbUseCase>(),
        provider.instance<ConsultaBorradorUseCase>(),
        provider.instance<ConsultaExpedientesUseCase>(),
        provider.instance<GetContentMenuUseCase>(),
        provider.instance<DeleteWalletUseCase>(),
        provider.instance<DescargaSubmenuDinamicoUseCase>(),
        provider.instance<GetCertificadosUseCase>(),
        provider.instance<GetDatosCertificadoUseCase>(),
        provider.instance<SaveCertificadoUseCase>(),
        provider.instance<DeleteCertificadoUseCase>(),
        provider.instance<GetAllNoticesUseCase>(),
        provider.instance<AltaUsuarioConCertificadoUseCase>(),
        provider.instance<SaveTitularUseCase>(),
        provider.instance<SaveUsersUseCase>(),
        provider.instance<SyncNoticesUseCase>(),
        provider.instance<CheckRatificacionDomicilioCertificadoUseCase>(),
        provider.instance<ConsultaTareasPendientesUseCase>(),
        provider.instance<DownloadPDFUseCase>(),
        provider.instance<DownloadPdfConCertificadoUseCase>(),
        provider.instance<ValidarClaveMovilUseCase>(),
        provider.instance<ObtenerClaveMovilUseCase>(),
        provider.instance<ReadCookiesSgatIdUsrSedeUseCase>(),
        provider.instance<ValidacionReferenciaServletUseCase>(),
        provider.instance<ReadCookiesAppMovilUseCase>(),
        provider.instance<GetJwtUseCase>())
}
