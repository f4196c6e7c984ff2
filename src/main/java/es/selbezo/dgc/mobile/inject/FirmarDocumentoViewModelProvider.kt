/*
 * Builds a FirmarDocumentoViewModel by pulling every one of its constructor dependencies out of a
 * Kodein container. The single object is itself a function from a binding context to the view
 * model, so it can be passed wherever that function type is expected, such as a Kodein provider or
 * singleton binding. When invoked, it treats the context as DKodeinAware and asks its direct
 * container for each dependency by a captured type token with no tag. It then passes the results,
 * in order, straight to the view model's constructor. No state is kept between calls, so each
 * invocation runs the whole set of lookups again.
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
import es.selbezo.dgc.domain.usecase.FirmaBasicaAppAppUseCase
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
import es.selbezo.dgc.mobile.ui.signdocuments.FirmarDocumentoViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * A stateless singleton that implements the function type directly, so the same instance can be
 * reused for every resolution. Being internal, it can only be referenced from code in the same
 * module. The Any type argument on NoArgBindingKodein means any binding context is accepted
 * whatever its context type. The declared return type is what a binding built from this function
 * hands back to whoever asks the container for the view model.
 */
internal object FirmarDocumentoViewModelProvider : (NoArgBindingKodein<Any>) -> FirmarDocumentoViewModel {
    /**
     * Each argument casts the context to DKodeinAware, which throws ClassCastException if it is
     * not one. Each anonymous TypeReference subclass records its type argument in its supertype,
     * so TT can build a type token that survives erasure, and Instance then returns that exact
     * type. The null tag selects the untagged binding. If that binding is missing, the lookup
     * fails and the view model is never built. The 57 arguments are evaluated left to right and
     * matched by position, so their order has to follow the constructor's parameter order, from
     * GetPreferencesUseCase first to GetJwtUseCase last.
     */
    override fun invoke(provider: NoArgBindingKodein<Any>) : FirmarDocumentoViewModel = FirmarDocumentoViewModel(
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<GetPreferencesUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<GetUserByNifUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<CheckRatificacionDomicilioUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<GetUsersFromDbUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<EstadoCivilUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<GetValueFromKeyChainUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ControlAccesoUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ReadCookiesWww9UseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<DeleteLocalDataUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<PreferencesManager>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ConfigurarRedireccionExternaUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<Application>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<SavePreferencesUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<GetTitularUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ReadCookiesWww6UseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ReadCookiesWww12UseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<GetBrowserLoggedUrlUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ApplyHashWithSHAUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<SelectorGuiadoUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ObtenerPinUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ValidarPinUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<AutenticaDniNieContrasteUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<SaveCookiesWww6UseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<SaveCookiesWww12UseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<InicioSesionReferenciaUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<InicioSesionDebilUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<DeleteUsersFromDbUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<DeleteUserFromDbUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ValidarPinAdicionalesUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<PresentaDeclaracionRentaUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<SaveCookiesWww9UseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ConsultaBorradorUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ConsultaExpedientesUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<DeleteWalletUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<BajaUsuarioUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ConsultaPresentacionUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<TieneSesPrevioUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<BorradoresRentaUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww9UseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww6UseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww12UseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<DescargaSubmenuDinamicoUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<GetCertificadosUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<GetDatosCertificadoUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<SaveCertificadoUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<DeleteCertificadoUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<CheckRatificacionDomicilioCertificadoUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<DownloadPDFUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<DownloadPdfConCertificadoUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<FirmaBasicaAppAppUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ValidarClaveMovilUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ObtenerClaveMovilUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ReadCookiesSgatIdUsrSedeUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ValidacionReferenciaServletUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<ReadCookiesAppMovilUseCase>() {}), null),
        ( provider as DKodeinAware ).dkodein.Instance(TT(object : TypeReference<GetJwtUseCase>() {}), null)
    )


}
