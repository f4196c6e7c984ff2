/*
 * Builds the activate-device view model for the Kodein container by fetching each of its fifty
 * dependencies from the bindings and passing them to the constructor. The lambda runs with a
 * NoArgBindingKodein receiver, so each instance<T>() call inside it looks up a binding by the
 * reified type T at the moment the lambda runs. Nothing is resolved when the object is first
 * loaded; all fifty lookups happen each time the container runs the generator. A type with no
 * binding therefore fails only when the view model is requested, not when the container is set up.
 * The binding that runs this lambda decides whether a new view model is built on every request or
 * whether one is kept.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.AltaUsuarioConClaveUseCase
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
import es.selbezo.dgc.domain.usecase.GetAllNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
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
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.domain.usecase.wallet.SaveTitularUseCase
import es.selbezo.dgc.mobile.ui.usermanagement.activatedeviceclavemovil.ActivateDeviceClaveMovilViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * The argument list maps one to one onto the view model's constructor parameters, in order,
 * because Kotlin passes them by position. Adding, removing or moving a dependency means editing
 * this list in the same place as the constructor. A binding for the new type must also exist in
 * the container, or the lookup fails at runtime. All fifty requested types are distinct, so a list
 * in the wrong order fails to compile instead of silently swapping two values. That protection
 * would be lost if two parameters ever shared the same type.
 */
object ActivateDeviceClaveMovilViewModelProvider {
    // Builds the view model resolving every dependency from the untagged bindings
    val generator: NoArgBindingKodein<Any>.() -> ActivateDeviceClaveMovilViewModel = { ActivateDeviceClaveMovilViewModel(
        instance<ObtenerClaveMovilUseCase>(),
        instance<ValidarClaveMovilUseCase>(),
        instance<GetValueFromKeyChainUseCase>(),
        instance<GetPreferencesUseCase>(),
        instance<SavePreferencesUseCase>(),
        instance<ApplyHashWithSHAUseCase>(),
        instance<InicioSesionReferenciaUseCase>(),
        instance<SaveCookiesWww6UseCase>(),
        instance<SaveCookiesWww9UseCase>(),
        instance<SaveCookiesWww12UseCase>(),
        instance<AltaUsuarioConClaveUseCase>(),
        instance<SaveUsersUseCase>(),
        instance<SyncNoticesUseCase>(),
        instance<GetUserByNifUseCase>(),
        instance<SaveTitularUseCase>(),
        instance<GetAllNoticesUseCase>(),
        instance<PreferencesManager>(),
        instance<GetUsersFromDbUseCase>(),
        instance<ObtenerPinUseCase>(),
        instance<DeleteLocalDataUseCase>(),
        instance<DeleteCookiesWww9UseCase>(),
        instance<DeleteCookiesWww6UseCase>(),
        instance<DeleteCookiesWww12UseCase>(),
        instance<DeleteCookiesSgatIdUsrSedeUseCase>(),
        instance<InicioSesionDebilUseCase>(),
        instance<ReadCookiesWww9UseCase>(),
        instance<ReadCookiesWww12UseCase>(),
        instance<SelectorGuiadoUseCase>(),
        instance<GetTitularUseCase>(),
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
        instance<PresentaDeclaracionRentaUseCase>(),
        instance<ReadCookiesSgatIdUsrSedeUseCase>(),
        instance<ReadCookiesWww6UseCase>(),
        instance<TieneSesPrevioUseCase>(),
        instance<ValidacionReferenciaServletUseCase>(),
        instance<ReadCookiesAppMovilUseCase>(),
        instance<GetJwtUseCase>())
    }
}
