/*
 * Supplies a Kodein provider binding that builds a CrashViewModel from the container's use cases.
 * The object is a stateless singleton that implements the binding's function type, so the object
 * itself can be registered as the creation lambda. Each call resolves all forty-three dependencies
 * from the passed context. It then constructs a fresh view model, so no view model state is kept
 * between calls. Whether the resolved use cases are shared between view models depends on how each
 * use case is bound.
 */
package es.selbezo.dgc.mobile.inject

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
import es.selbezo.dgc.mobile.ui.crash.CrashViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Builds a CrashViewModel, resolving each use case from the container in constructor order.
internal object CrashViewModelProvider : (NoArgBindingKodein<*>) -> CrashViewModel {
    /**
     * The with(it) scope makes every instance<T>() below resolve against this binding's context,
     * which is what lets the dependencies be resolved from the container. Resolution runs on every
     * invocation, not once, so a missing binding surfaces as a Kodein lookup exception when the
     * view model is first built. It does not surface when the container is set up. An exception
     * thrown by any dependency's own construction propagates out of this call in the same way.
     */
    override fun invoke(it: NoArgBindingKodein<*>): CrashViewModel = with(it) {
        // Arguments are positional and are matched to the CrashViewModel constructor in this exact
        // order. Adding, removing or reordering a constructor parameter therefore requires the
        // same change here. The types are all distinct, so a mismatch usually fails to compile. It
        // would still compile if two parameters accepted a common supertype. Each type argument
        // picks the binding, for example instance<GetJwtUseCase>() fetches whatever is bound for
        // GetJwtUseCase, in the last position.
        CrashViewModel(
            instance<GetPreferencesUseCase>(),
            instance<DeleteLocalDataUseCase>(),
            instance<DeleteCookiesWww9UseCase>(),
            instance<DeleteCookiesWww6UseCase>(),
            instance<DeleteCookiesWww12UseCase>(),
            instance<DeleteCookiesSgatIdUsrSedeUseCase>(),
            instance<SavePreferencesUseCase>(),
            instance<InicioSesionReferenciaUseCase>(),
            instance<ApplyHashWithSHAUseCase>(),
            instance<SaveCookiesWww9UseCase>(),
            instance<GetValueFromKeyChainUseCase>(),
            instance<InicioSesionDebilUseCase>(),
            instance<SaveCookiesWww12UseCase>(),
            instance<ReadCookiesWww9UseCase>(),
            instance<ReadCookiesWww12UseCase>(),
            instance<SelectorGuiadoUseCase>(),
            instance<GetTitularUseCase>(),
            instance<ObtenerClaveMovilUseCase>(),
            instance<ValidarClaveMovilUseCase>(),
            instance<SaveCookiesWww6UseCase>(),
            instance<ObtenerPinUseCase>(),
            instance<ValidarPinUseCase>(),
            instance<GetCertificadosUseCase>(),
            instance<DeleteCertificadoUseCase>(),
            instance<AutenticaDniNieContrasteUseCase>(),
            instance<ValidarPinAdicionalesUseCase>(),
            instance<BorradoresRentaUseCase>(),
            instance<CheckRatificacionDomicilioUseCase>(),
            instance<ConsultaExpedientesUseCase>(),
            instance<ConsultaPresentacionUseCase>(),
            instance<ControlAccesoUseCase>(),
            instance<DeleteUserFromDbUseCase>(),
            instance<DescargaSubmenuDinamicoUseCase>(),
            instance<EstadoCivilUseCase>(),
            instance<GetBrowserLoggedUrlUseCase>(),
            instance<GetUserByNifUseCase>(),
            instance<PresentaDeclaracionRentaUseCase>(),
            instance<ReadCookiesSgatIdUsrSedeUseCase>(),
            instance<ReadCookiesWww6UseCase>(),
            instance<TieneSesPrevioUseCase>(),
            instance<ValidacionReferenciaServletUseCase>(),
            instance<ReadCookiesAppMovilUseCase>(),
            instance<GetJwtUseCase>()
        )
    }
}
