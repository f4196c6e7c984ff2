/*
 * Builds a DeclaracionPresentadaViewModel from a Kodein container by looking up each of its
 * dependencies by type and passing them straight to its constructor. The provider object holds no
 * state, so one shared instance can serve every request. Work happens only when invoke is called:
 * each call resolves all dependencies at that moment and returns a newly constructed view model.
 * Whether the resolved dependencies are shared between view models depends on how each type is
 * bound in the container, not on this code.
 */
package es.selbezo.dgc.mobile.inject

import android.app.Application

import es.selbezo.dgc.domain.manager.PreferencesManager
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
import es.selbezo.dgc.mobile.ui.renta.declaracion.DeclaracionPresentadaViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Implementing Function1 with a NoArgBindingKodein argument gives this object the same shape as a
 * Kotlin function type with that receiver, so it can be passed wherever Kodein expects a creation
 * function for a no-argument binding. Being an object rather than a class means it has exactly one
 * instance and keeps no per-call data.
 */
object DeclaracionPresentadaViewModelProvider :
  Function1<NoArgBindingKodein<*>, DeclaracionPresentadaViewModel> {
  /**
   * The receiver is the binding context Kodein supplies while creating the instance, so lookups go
   * through the container that owns the binding. Any dependency that has no binding makes the
   * lookup throw during this call, and no view model is returned.
   */
  override fun invoke(provider: NoArgBindingKodein<*>): DeclaracionPresentadaViewModel {
      // The 57 lookups are positional and must stay in the same order as the constructor's
      // parameters. Each instance call names its type explicitly, and every type here is
      // different, so a call placed at the wrong position fails to compile instead of passing the
      // wrong object. When a constructor parameter is added or removed, the matching lookup has to
      // be added or removed at the same position. A new type also needs a binding in the
      // container, otherwise the lookup only fails when the view model is built. The Application
      // is resolved from the container like any other dependency rather than taken from an Android
      // context.
      return DeclaracionPresentadaViewModel(provider.instance<ConsultaBorradorUseCase>(), provider.instance<ConsultaPresentacionUseCase>(), provider.instance<GetUsersFromDbUseCase>(), provider.instance<ApplyHashWithSHAUseCase>(), provider.instance<GetBrowserLoggedUrlUseCase>(), provider.instance<ConfigurarRedireccionExternaUseCase>(), provider.instance<Application>(), provider.instance<GetValueFromKeyChainUseCase>(), provider.instance<DeleteLocalDataUseCase>(), provider.instance<PreferencesManager>(), provider.instance<GetPreferencesUseCase>(), provider.instance<SavePreferencesUseCase>(), provider.instance<GetUserByNifUseCase>(), provider.instance<ObtenerPinUseCase>(), provider.instance<ValidarPinUseCase>(), provider.instance<SaveCookiesWww6UseCase>(), provider.instance<AutenticaDniNieContrasteUseCase>(), provider.instance<GetTitularUseCase>(), provider.instance<SelectorGuiadoUseCase>(), provider.instance<EstadoCivilUseCase>(), provider.instance<ReadCookiesWww9UseCase>(), provider.instance<CheckRatificacionDomicilioUseCase>(), provider.instance<ControlAccesoUseCase>(), provider.instance<ReadCookiesWww6UseCase>(), provider.instance<ReadCookiesWww12UseCase>(), provider.instance<SaveCookiesWww12UseCase>(), provider.instance<InicioSesionReferenciaUseCase>(), provider.instance<InicioSesionDebilUseCase>(), provider.instance<DeleteUsersFromDbUseCase>(), provider.instance<DeleteUserFromDbUseCase>(), provider.instance<SaveCookiesWww9UseCase>(), provider.instance<ConsultaExpedientesUseCase>(), provider.instance<TieneSesPrevioUseCase>(), provider.instance<BorradoresRentaUseCase>(), provider.instance<ValidarPinAdicionalesUseCase>(), provider.instance<DownloadPDFUseCase>(), provider.instance<DownloadPdfConCertificadoUseCase>(), provider.instance<PresentaDeclaracionRentaUseCase>(), provider.instance<DeleteWalletUseCase>(), provider.instance<BajaUsuarioUseCase>(), provider.instance<DeleteCookiesWww9UseCase>(), provider.instance<DeleteCookiesWww6UseCase>(), provider.instance<DeleteCookiesWww12UseCase>(), provider.instance<DeleteCookiesSgatIdUsrSedeUseCase>(), provider.instance<GetContentMenuUseCase>(), provider.instance<DescargaSubmenuDinamicoUseCase>(), provider.instance<GetCertificadosUseCase>(), provider.instance<GetDatosCertificadoUseCase>(), provider.instance<SaveCertificadoUseCase>(), provider.instance<DeleteCertificadoUseCase>(), provider.instance<CheckRatificacionDomicilioCertificadoUseCase>(), provider.instance<ValidarClaveMovilUseCase>(), provider.instance<ObtenerClaveMovilUseCase>(), provider.instance<ReadCookiesSgatIdUsrSedeUseCase>(), provider.instance<ValidacionReferenciaServletUseCase>(), provider.instance<ReadCookiesAppMovilUseCase>(), provider.instance<GetJwtUseCase>())
  }
}
