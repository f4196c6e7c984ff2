/*
 * Builds a WebViewModel inside a Kodein binding by resolving each of its 57 constructor
 * dependencies from the container and passing them in order. The single function object takes the
 * binding context and casts it to DKodeinAware to reach its direct DKodein. For every dependency
 * it asks Instance for the untagged binding of one exact type. Each type is captured by an
 * anonymous TypeReference subclass, whose superclass keeps the generic argument past erasure, and
 * TT wraps it into the TypeToken that Instance takes. The object holds no state, so one instance
 * serves every call, and each call constructs a fresh WebViewModel.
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
import es.selbezo.dgc.mobile.ui.web.WebViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Implements the function type (NoArgBindingKodein<*>) -> WebViewModel, so it can be handed
 * wherever a creator is expected that receives only the binding context and no extra argument.
 * Being internal, it is visible only within this module. The star projection accepts a binding
 * context of any context type, and the context value itself is never read here, only its DKodein.
 * Whether the returned WebViewModel is shared or rebuilt depends on the binding that calls this
 * function. Likewise, each dependency's lifetime comes from that dependency's own binding, not
 * from this object.
 */
internal object WebViewModelProvider : (NoArgBindingKodein<*>) -> WebViewModel {
    /**
     * Arguments are evaluated left to right, so dependencies resolve in listed order, from
     * GetPreferencesUseCase to GetJwtUseCase. The first argument casts bindingKodein to
     * DKodeinAware. If the context is not one, a ClassCastException is thrown before anything
     * resolves; once the cast succeeds, Kotlin smart-casts the parameter for every later argument.
     * The null passed to Instance selects the binding with no tag. If any type has no such
     * binding, the lookup throws and no WebViewModel is built. Values go in by position, so
     * adding, removing or reordering a WebViewModel constructor parameter needs the same change in
     * this list.
     */
    override fun invoke(bindingKodein: NoArgBindingKodein<*>): WebViewModel =
        WebViewModel(
            (bindingKodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<GetPreferencesUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<SavePreferencesUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<ApplyHashWithSHAUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<GetUserByNifUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<DeleteLocalDataUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<PreferencesManager>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<GetTitularUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<GetValueFromKeyChainUseCase>() {}), null),
            (bindingKodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<ConfigurarRedireccionExternaUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<Application>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<SelectorGuiadoUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<ObtenerPinUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<GetBrowserLoggedUrlUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<ReadCookiesWww9UseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<EstadoCivilUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<CheckRatificacionDomicilioUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<ControlAccesoUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<ReadCookiesWww6UseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<ReadCookiesWww12UseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww12UseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<GetUsersFromDbUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<ValidarPinUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<AutenticaDniNieContrasteUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<SaveCookiesWww6UseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<SaveCookiesWww12UseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<ConsultaExpedientesUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<InicioSesionReferenciaUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<InicioSesionDebilUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<DeleteUsersFromDbUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<DeleteUserFromDbUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<SaveCookiesWww9UseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<ConsultaBorradorUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<DeleteWalletUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<BajaUsuarioUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww9UseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww6UseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<ConsultaPresentacionUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<TieneSesPrevioUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<BorradoresRentaUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<ValidarPinAdicionalesUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<PresentaDeclaracionRentaUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<GetContentMenuUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<DescargaSubmenuDinamicoUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<GetCertificadosUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<GetDatosCertificadoUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<SaveCertificadoUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<DeleteCertificadoUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<CheckRatificacionDomicilioCertificadoUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<DownloadPDFUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<DownloadPdfConCertificadoUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<ValidarClaveMovilUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<ObtenerClaveMovilUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<ReadCookiesSgatIdUsrSedeUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<ValidacionReferenciaServletUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<ReadCookiesAppMovilUseCase>() {}), null),
            bindingKodein.dkodein.Instance(TT(object : TypeReference<GetJwtUseCase>() {}), null)
        )
}
