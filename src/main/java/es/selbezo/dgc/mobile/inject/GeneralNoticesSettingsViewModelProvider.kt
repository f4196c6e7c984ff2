/*
 * Builds the notices settings view model by pulling every use case it needs out of a Kodein
 * container. The stateless singleton object has the shape of a function from a no-argument binding
 * context to the view model, the form Kodein expects for a binding's creator. Each call to invoke
 * resolves all dependencies again, because this object caches nothing. Resolution goes through the
 * context's direct Kodein, with each type given as a type token. Keeping the resolution in one
 * place lets the constructor's long parameter list be filled without repeating the lookups at each
 * binding site.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AltaNovedadesUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaNovedadesUseCase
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
import es.selbezo.dgc.mobile.ui.notices.GeneralNoticesSettingsViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Builds a [GeneralNoticesSettingsViewModel], resolving each of its use cases from Kodein.
 */
internal object GeneralNoticesSettingsViewModelProvider : (NoArgBindingKodein<out Any>) -> GeneralNoticesSettingsViewModel {
    /**
     * Arguments are evaluated left to right, so all the use cases are resolved one after another
     * before the constructor runs. If any type has no binding, Kodein throws during that lookup
     * and no view model is created. Each argument is matched to a constructor parameter by
     * position, not by type, so this list must follow the constructor's parameter order. When a
     * parameter is added, removed or reordered there, the matching line here has to move with it.
     * Each anonymous TypeReference subclass keeps its full generic type at runtime, and TT turns
     * it into the token that Instance looks up.
     */
    override fun invoke(ctx: NoArgBindingKodein<out Any>): GeneralNoticesSettingsViewModel = GeneralNoticesSettingsViewModel(
        ctx.dkodein.Instance(TT(object : TypeReference<AltaNovedadesUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<BajaNovedadesUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<GetValueFromKeyChainUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<DeleteLocalDataUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww9UseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww6UseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww12UseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<GetPreferencesUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<SavePreferencesUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<InicioSesionReferenciaUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<ApplyHashWithSHAUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<SaveCookiesWww9UseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<InicioSesionDebilUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<SaveCookiesWww12UseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<ReadCookiesWww9UseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<ReadCookiesWww12UseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<SelectorGuiadoUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<GetTitularUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<ObtenerClaveMovilUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<ValidarClaveMovilUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<SaveCookiesWww6UseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<ObtenerPinUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<ValidarPinUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<GetCertificadosUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<DeleteCertificadoUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<AutenticaDniNieContrasteUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<ValidarPinAdicionalesUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<BorradoresRentaUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<CheckRatificacionDomicilioUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<ConsultaExpedientesUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<ConsultaPresentacionUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<ControlAccesoUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<DeleteUserFromDbUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<DescargaSubmenuDinamicoUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<EstadoCivilUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<GetBrowserLoggedUrlUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<GetUserByNifUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<PresentaDeclaracionRentaUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<ReadCookiesSgatIdUsrSedeUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<ReadCookiesWww6UseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<TieneSesPrevioUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<ValidacionReferenciaServletUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<ReadCookiesAppMovilUseCase>() {})),
        ctx.dkodein.Instance(TT(object : TypeReference<GetJwtUseCase>() {})),
    )
}
