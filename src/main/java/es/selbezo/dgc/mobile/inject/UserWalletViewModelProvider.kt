/*
 * Builds a UserWalletViewModel for Kodein by resolving each of its constructor dependencies from
 * the container and passing them in. The object implements the one-argument function type, so a
 * binding can hand it the NoArgBindingKodein context of a provider call and get a fully wired view
 * model back. Inside, the context is switched to direct retrieval and 63 lookups run: 59 through
 * generic<T>() and 4 through TT over the UserWalletDependency7, 8, 9 and 63 type references
 * declared alongside. The object holds no state, so one shared instance can serve every call.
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
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase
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
import es.selbezo.dgc.domain.usecase.wallet.VerificaEstadoWalletUseCase
import es.selbezo.dgc.mobile.ui.usermanagement.userwallet.UserWalletViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic

/**
 * Kodein provider that builds a [UserWalletViewModel] from its injected dependencies.
 */
internal object UserWalletViewModelProvider :
    (NoArgBindingKodein<Any>) -> UserWalletViewModel {
  /**
   * Each call runs the UserWalletViewModel constructor once, so every invocation returns a new
   * view model. Whether the injected use cases are shared between those view models depends only
   * on how their own types are bound, not on anything in this method. The call is synchronous: all
   * 63 lookups and the construction finish on the calling thread before the result is returned.
   * The cost of resolving every dependency, including any the container must create on that
   * request, is therefore paid at the moment the view model is asked for.
   */
  override operator fun invoke(provider: NoArgBindingKodein<Any>): UserWalletViewModel {
    // The provider context is cast to DKodeinAware to reach dkodein, the direct retriever. Its
    // Instance returns the resolved value itself rather than a lazy delegate, which is why each
    // result can be passed straight into the constructor. If the object handed in does not
    // implement DKodeinAware, the cast fails with ClassCastException here, before any dependency
    // is looked up, so the caller sees that failure instead of a missing-binding error. The same
    // aware value is reused for all 63 lookups, so every argument is resolved through one
    // retriever.
    val aware = (provider as DKodeinAware).dkodein
    // Arguments are positional and must follow the UserWalletViewModel constructor's parameter
    // order exactly. Every parameter type here is distinct, so a reordered constructor shows up as
    // a compile error rather than a silent swap. The exception would be two parameters of the same
    // type, which would then be swapped without any error. Each lookup names its type, through
    // generic<T>() or a TT over a TypeReference subclass whose numeric suffix matches its argument
    // position (63 for GetJwtUseCase). Both keep the generic argument available at runtime despite
    // erasure, and Kodein uses that type as the lookup key. The
    // lookups run left to right, as Kotlin evaluates arguments. If a type has no binding, Kodein
    // throws at that argument, the later lookups never run and no view model is returned. Adding a
    // constructor parameter therefore needs two things: a matching
    // binding in the container, and an argument inserted at the same position.
    return UserWalletViewModel(aware.Instance(generic<GetUsersFromDbUseCase>()),
     aware.Instance(generic<DeleteUserFromDbUseCase>()),
     aware.Instance(generic<DeleteUsersFromDbUseCase>()),
     aware.Instance(generic<BajaUsuarioUseCase>()),
     aware.Instance(generic<GetValueFromKeyChainUseCase>()),
     aware.Instance(generic<GetPreferencesUseCase>()),
     aware.Instance(TT<DeleteCookiesWww9UseCase>(UserWalletDependency7())),
     aware.Instance(TT<DeleteCookiesWww6UseCase>(UserWalletDependency8())),
     aware.Instance(TT<DeleteCookiesWww12UseCase>(UserWalletDependency9())),
     aware.Instance(generic<DeleteCookiesSgatIdUsrSedeUseCase>()),
     aware.Instance(generic<ConsultaPresentacionUseCase>()),
     aware.Instance(generic<TieneSesPrevioUseCase>()),
     aware.Instance(generic<BorradoresRentaUseCase>()),
     aware.Instance(generic<ValidarPinAdicionalesUseCase>()),
     aware.Instance(generic<PresentaDeclaracionRentaUseCase>()),
     aware.Instance(generic<InicioSesionReferenciaUseCase>()),
     aware.Instance(generic<InicioSesionDebilUseCase>()),
     aware.Instance(generic<ApplyHashWithSHAUseCase>()),
     aware.Instance(generic<SaveCookiesWww6UseCase>()),
     aware.Instance(generic<SaveCookiesWww9UseCase>()),
     aware.Instance(generic<SaveCookiesWww12UseCase>()),
     aware.Instance(generic<SavePreferencesUseCase>()),
     aware.Instance(generic<GetUserByNifUseCase>()),
     aware.Instance(generic<DeleteWalletUseCase>()),
     aware.Instance(generic<GetTitularUseCase>()),
     aware.Instance(generic<SaveTitularUseCase>()),
     aware.Instance(generic<SaveUsersUseCase>()),
     aware.Instance(generic<SyncNoticesUseCase>()),
     aware.Instance(generic<DeleteLocalDataUseCase>()),
     aware.Instance(generic<PreferencesManager>()),
     aware.Instance(generic<AltaUsuarioConCertificadoUseCase>()),
     aware.Instance(generic<CheckRatificacionDomicilioUseCase>()),
     aware.Instance(generic<EstadoCivilUseCase>()),
     aware.Instance(generic<ControlAccesoUseCase>()),
     aware.Instance(generic<ReadCookiesWww9UseCase>()),
     aware.Instance(generic<ConfigurarRedireccionExternaUseCase>()),
     aware.Instance(generic<Application>()),
     aware.Instance(generic<ReadCookiesWww6UseCase>()),
     aware.Instance(generic<ReadCookiesWww12UseCase>()),
     aware.Instance(generic<GetBrowserLoggedUrlUseCase>()),
     aware.Instance(generic<SelectorGuiadoUseCase>()),
     aware.Instance(generic<ObtenerPinUseCase>()),
     aware.Instance(generic<AutenticaDniNieContrasteUseCase>()),
     aware.Instance(generic<ValidarPinUseCase>()),
     aware.Instance(generic<ConsultaBorradorUseCase>()),
     aware.Instance(generic<ConsultaExpedientesUseCase>()),
     aware.Instance(generic<GetContentMenuUseCase>()),
     aware.Instance(generic<VerificaEstadoWalletUseCase>()),
     aware.Instance(generic<GetAllNoticesUseCase>()),
     aware.Instance(generic<DescargaSubmenuDinamicoUseCase>()),
     aware.Instance(generic<GetCertificadosUseCase>()),
     aware.Instance(generic<GetDatosCertificadoUseCase>()),
     aware.Instance(generic<SaveCertificadoUseCase>()),
     aware.Instance(generic<DeleteCertificadoUseCase>()),
     aware.Instance(generic<CheckRatificacionDomicilioCertificadoUseCase>()),
     aware.Instance(generic<DownloadPDFUseCase>()),
     aware.Instance(generic<DownloadPdfConCertificadoUseCase>()),
     aware.Instance(generic<ValidarClaveMovilUseCase>()),
     aware.Instance(generic<ObtenerClaveMovilUseCase>()),
     aware.Instance(generic<ReadCookiesSgatIdUsrSedeUseCase>()),
     aware.Instance(generic<ValidacionReferenciaServletUseCase>()),
     aware.Instance(generic<ReadCookiesAppMovilUseCase>()),
     aware.Instance(TT<GetJwtUseCase>(UserWalletDependency63())))
  }
}
