/*
 * Sits in the injection package and holds no state, so the factory below can be referenced from
 * any container configuration in the module without setup or teardown.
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
import es.selbezo.dgc.mobile.ui.information.InformationViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Implements the plain Kotlin function type from a no-argument Kodein binding context to
 * InformationViewModel, so it can be passed wherever a binding expects such a factory lambda.
 * Because it is an object, there is one shared instance with no fields; every call builds its
 * result only from what the container resolves at that moment. The internal modifier keeps it
 * visible only inside this module. Whether the view model is created once or on every request
 * depends on how the binding that uses this factory is declared, not on this code.
 */
internal object InformationViewModelProvider : (NoArgBindingKodein<*>) -> InformationViewModel {
    /**
     * Invoked by the container each time its binding needs a view model. Each argument is looked
     * up through the generic instance<T>() call, which resolves by the full type token of T. If
     * any type has no binding, Kodein throws when that lookup runs, so the error appears at the
     * moment the view model is requested rather than when the container is built. Whether a given
     * dependency is shared or new on each call is decided by that type's own binding, so the view
     * model may receive singletons and fresh objects together.
     */
    override fun invoke(noArgBindingKodein: NoArgBindingKodein<*>): InformationViewModel {
        // The arguments are positional, so their order must match the InformationViewModel
        // constructor's parameter order exactly. Every requested type here is different, so in
        // most cases a misplaced argument fails to compile rather than passing the wrong object
        // silently. Kotlin evaluates the arguments left to right, so the lookups happen in the
        // order listed, and a failed lookup stops the call before the constructor runs; no partly
        // built view model is returned. Application is resolved like any use case, so it too must
        // be bound in the container. To add a dependency, add a constructor parameter, a matching
        // instance call at the same position, and a binding for its type.
        return InformationViewModel(
            noArgBindingKodein.instance<GetPreferencesUseCase>(),
            noArgBindingKodein.instance<GetUserByNifUseCase>(),
            noArgBindingKodein.instance<CheckRatificacionDomicilioUseCase>(),
            noArgBindingKodein.instance<GetUsersFromDbUseCase>(),
            noArgBindingKodein.instance<EstadoCivilUseCase>(),
            noArgBindingKodein.instance<GetValueFromKeyChainUseCase>(),
            noArgBindingKodein.instance<ControlAccesoUseCase>(),
            noArgBindingKodein.instance<ReadCookiesWww9UseCase>(),
            noArgBindingKodein.instance<DeleteLocalDataUseCase>(),
            noArgBindingKodein.instance<PreferencesManager>(),
            noArgBindingKodein.instance<ConfigurarRedireccionExternaUseCase>(),
            noArgBindingKodein.instance<Application>(),
            noArgBindingKodein.instance<SavePreferencesUseCase>(),
            noArgBindingKodein.instance<GetTitularUseCase>(),
            noArgBindingKodein.instance<ReadCookiesWww6UseCase>(),
            noArgBindingKodein.instance<ReadCookiesWww12UseCase>(),
            noArgBindingKodein.instance<GetBrowserLoggedUrlUseCase>(),
            noArgBindingKodein.instance<ApplyHashWithSHAUseCase>(),
            noArgBindingKodein.instance<SelectorGuiadoUseCase>(),
            noArgBindingKodein.instance<ObtenerPinUseCase>(),
            noArgBindingKodein.instance<ValidarPinUseCase>(),
            noArgBindingKodein.instance<AutenticaDniNieContrasteUseCase>(),
            noArgBindingKodein.instance<SaveCookiesWww6UseCase>(),
            noArgBindingKodein.instance<SaveCookiesWww12UseCase>(),
            noArgBindingKodein.instance<InicioSesionReferenciaUseCase>(),
            noArgBindingKodein.instance<InicioSesionDebilUseCase>(),
            noArgBindingKodein.instance<DeleteUserFromDbUseCase>(),
            noArgBindingKodein.instance<DeleteUsersFromDbUseCase>(),
            noArgBindingKodein.instance<SaveCookiesWww9UseCase>(),
            noArgBindingKodein.instance<ConsultaBorradorUseCase>(),
            noArgBindingKodein.instance<ConsultaExpedientesUseCase>(),
            noArgBindingKodein.instance<DeleteWalletUseCase>(),
            noArgBindingKodein.instance<BajaUsuarioUseCase>(),
            noArgBindingKodein.instance<ConsultaPresentacionUseCase>(),
            noArgBindingKodein.instance<TieneSesPrevioUseCase>(),
            noArgBindingKodein.instance<BorradoresRentaUseCase>(),
            noArgBindingKodein.instance<ValidarPinAdicionalesUseCase>(),
            noArgBindingKodein.instance<PresentaDeclaracionRentaUseCase>(),
            noArgBindingKodein.instance<DeleteCookiesWww9UseCase>(),
            noArgBindingKodein.instance<DeleteCookiesWww6UseCase>(),
            noArgBindingKodein.instance<DeleteCookiesWww12UseCase>(),
            noArgBindingKodein.instance<DeleteCookiesSgatIdUsrSedeUseCase>(),
            noArgBindingKodein.instance<DescargaSubmenuDinamicoUseCase>(),
            noArgBindingKodein.instance<GetCertificadosUseCase>(),
            noArgBindingKodein.instance<GetDatosCertificadoUseCase>(),
            noArgBindingKodein.instance<SaveCertificadoUseCase>(),
            noArgBindingKodein.instance<DeleteCertificadoUseCase>(),
            noArgBindingKodein.instance<CheckRatificacionDomicilioCertificadoUseCase>(),
            noArgBindingKodein.instance<DownloadPDFUseCase>(),
            noArgBindingKodein.instance<DownloadPdfConCertificadoUseCase>(),
            noArgBindingKodein.instance<ValidarClaveMovilUseCase>(),
            noArgBindingKodein.instance<ObtenerClaveMovilUseCase>(),
            noArgBindingKodein.instance<ReadCookiesSgatIdUsrSedeUseCase>(),
            noArgBindingKodein.instance<ValidacionReferenciaServletUseCase>(),
            noArgBindingKodein.instance<ReadCookiesAppMovilUseCase>(),
            noArgBindingKodein.instance<GetJwtUseCase>()
        )
    }
}
