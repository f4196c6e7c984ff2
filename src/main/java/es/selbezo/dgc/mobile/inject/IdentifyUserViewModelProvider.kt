/*
 * Builds an IdentifyUserViewModel by taking every constructor argument from a Kodein container.
 * The arguments include many use cases, cookie read, save and delete handlers, preferences access
 * and the Application object, and all of them are gathered here in one place. The object is a
 * plain function from the binding context to a new view model, so it can be used anywhere a
 * function of that type is accepted. Control passes from the caller into invoke, then through one
 * container lookup per argument in source order, and finally into the constructor. No state is
 * kept between calls.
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
import es.selbezo.dgc.mobile.ui.usermanagement.identifyuser.IdentifyUserViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * As an object that implements a function type, this is a single shared instance that can be
 * passed around as a value. It has no fields, so repeated calls do not affect each other. Because
 * it is internal, only code in the same module can see it.
 */
internal object IdentifyUserViewModelProvider : (NoArgBindingKodein<Any?>) -> IdentifyUserViewModel {
    /**
     * Each call constructs a new IdentifyUserViewModel. The code here does not decide whether the
     * dependencies it receives are new or shared; that depends on how each type is bound in the
     * container. p is the binding context, and its dkodein retriever gives direct, non-lazy access
     * to instances. All lookups therefore run during this call rather than when the view model
     * first uses a dependency.
     */
    override operator fun invoke(p: NoArgBindingKodein<Any?>): IdentifyUserViewModel {
        // The arguments are positional, so their order must match the constructor's parameter
        // list. Adding, removing or reordering a constructor parameter needs the matching change
        // in this list. Each lookup passes null as the tag, so only an untagged binding for that
        // type is used. The anonymous TypeReference subclasses record the full type in their
        // generic supertype, and that information survives erasure at runtime. Kotlin evaluates
        // arguments left to right. If a type has no binding, resolution throws at that line and no
        // view model is created.
        return IdentifyUserViewModel(
                p.dkodein.Instance<ObtenerPinUseCase>(TT(object : TypeReference<ObtenerPinUseCase>() {}), null),
                p.dkodein.Instance<AutenticaDniNieContrasteUseCase>(TT(object : TypeReference<AutenticaDniNieContrasteUseCase>() {}), null),
                p.dkodein.Instance<GetUserByNifUseCase>(TT(object : TypeReference<GetUserByNifUseCase>() {}), null),
                p.dkodein.Instance<GetValueFromKeyChainUseCase>(TT(object : TypeReference<GetValueFromKeyChainUseCase>() {}), null),
                p.dkodein.Instance<GetTitularUseCase>(TT(GetTitularUseCaseTypeReference()), null),
                p.dkodein.Instance<SelectorGuiadoUseCase>(TT(object : TypeReference<SelectorGuiadoUseCase>() {}), null),
                p.dkodein.Instance<DeleteLocalDataUseCase>(TT(object : TypeReference<DeleteLocalDataUseCase>() {}), null),
                p.dkodein.Instance<GetUsersFromDbUseCase>(TT(GetUsersFromDbUseCaseTypeReference()), null),
                p.dkodein.Instance<PreferencesManager>(TT(PreferencesManagerTypeReference()), null),
                p.dkodein.Instance<GetPreferencesUseCase>(TT(object : TypeReference<GetPreferencesUseCase>() {}), null),
                p.dkodein.Instance<CheckRatificacionDomicilioUseCase>(TT(object : TypeReference<CheckRatificacionDomicilioUseCase>() {}), null),
                p.dkodein.Instance<EstadoCivilUseCase>(TT(object : TypeReference<EstadoCivilUseCase>() {}), null),
                p.dkodein.Instance<ReadCookiesWww6UseCase>(TT(ReadCookiesWww6UseCaseTypeReference()), null),
                p.dkodein.Instance<ReadCookiesWww12UseCase>(TT(ReadCookiesWww12UseCaseTypeReference()), null),
                p.dkodein.Instance<SaveCookiesWww6UseCase>(TT(object : TypeReference<SaveCookiesWww6UseCase>() {}), null),
                p.dkodein.Instance<SaveCookiesWww12UseCase>(TT(object : TypeReference<SaveCookiesWww12UseCase>() {}), null),
                p.dkodein.Instance<InicioSesionReferenciaUseCase>(TT(object : TypeReference<InicioSesionReferenciaUseCase>() {}), null),
                p.dkodein.Instance<InicioSesionDebilUseCase>(TT(object : TypeReference<InicioSesionDebilUseCase>() {}), null),
                p.dkodein.Instance<DeleteUserFromDbUseCase>(TT(object : TypeReference<DeleteUserFromDbUseCase>() {}), null),
                p.dkodein.Instance<SaveCookiesWww9UseCase>(TT(object : TypeReference<SaveCookiesWww9UseCase>() {}), null),
                p.dkodein.Instance<ConsultaBorradorUseCase>(TT(object : TypeReference<ConsultaBorradorUseCase>() {}), null),
                p.dkodein.Instance<ConsultaExpedientesUseCase>(TT(object : TypeReference<ConsultaExpedientesUseCase>() {}), null),
                p.dkodein.Instance<DeleteCookiesWww9UseCase>(TT(object : TypeReference<DeleteCookiesWww9UseCase>() {}), null),
                p.dkodein.Instance<DeleteCookiesWww6UseCase>(TT(object : TypeReference<DeleteCookiesWww6UseCase>() {}), null),
                p.dkodein.Instance<DeleteCookiesWww12UseCase>(TT(object : TypeReference<DeleteCookiesWww12UseCase>() {}), null),
                p.dkodein.Instance<DeleteCookiesSgatIdUsrSedeUseCase>(TT(object : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>() {}), null),
                p.dkodein.Instance<ConsultaPresentacionUseCase>(TT(object : TypeReference<ConsultaPresentacionUseCase>() {}), null),
                p.dkodein.Instance<TieneSesPrevioUseCase>(TT(object : TypeReference<TieneSesPrevioUseCase>() {}), null),
                p.dkodein.Instance<BorradoresRentaUseCase>(TT(object : TypeReference<BorradoresRentaUseCase>() {}), null),
                p.dkodein.Instance<ValidarPinAdicionalesUseCase>(TT(object : TypeReference<ValidarPinAdicionalesUseCase>() {}), null),
                p.dkodein.Instance<PresentaDeclaracionRentaUseCase>(TT(object : TypeReference<PresentaDeclaracionRentaUseCase>() {}), null),
                p.dkodein.Instance<DescargaSubmenuDinamicoUseCase>(TT(object : TypeReference<DescargaSubmenuDinamicoUseCase>() {}), null),
                p.dkodein.Instance<DeleteWalletUseCase>(TT(object : TypeReference<DeleteWalletUseCase>() {}), null),
                p.dkodein.Instance<BajaUsuarioUseCase>(TT(object : TypeReference<BajaUsuarioUseCase>() {}), null),
                p.dkodein.Instance<ReadCookiesWww9UseCase>(TT(object : TypeReference<ReadCookiesWww9UseCase>() {}), null),
                p.dkodein.Instance<DeleteUsersFromDbUseCase>(TT(object : TypeReference<DeleteUsersFromDbUseCase>() {}), null),
                p.dkodein.Instance<ControlAccesoUseCase>(TT(object : TypeReference<ControlAccesoUseCase>() {}), null),
                p.dkodein.Instance<ConfigurarRedireccionExternaUseCase>(TT(ConfigurarRedireccionExternaUseCaseTypeReference()), null),
                p.dkodein.Instance<SavePreferencesUseCase>(TT(SavePreferencesUseCaseTypeReference()), null),
                p.dkodein.Instance<GetBrowserLoggedUrlUseCase>(TT(object : TypeReference<GetBrowserLoggedUrlUseCase>() {}), null),
                p.dkodein.Instance<ApplyHashWithSHAUseCase>(TT(object : TypeReference<ApplyHashWithSHAUseCase>() {}), null),
                p.dkodein.Instance<Application>(TT(ApplicationTypeReference()), null),
                p.dkodein.Instance<ValidarPinUseCase>(TT(object : TypeReference<ValidarPinUseCase>() {}), null),
                p.dkodein.Instance<GetCertificadosUseCase>(TT(object : TypeReference<GetCertificadosUseCase>() {}), null),
                p.dkodein.Instance<GetDatosCertificadoUseCase>(TT(object : TypeReference<GetDatosCertificadoUseCase>() {}), null),
                p.dkodein.Instance<SaveCertificadoUseCase>(TT(object : TypeReference<SaveCertificadoUseCase>() {}), null),
                p.dkodein.Instance<DeleteCertificadoUseCase>(TT(object : TypeReference<DeleteCertificadoUseCase>() {}), null),
                p.dkodein.Instance<GetAllNoticesUseCase>(TT(object : TypeReference<GetAllNoticesUseCase>() {}), null),
                p.dkodein.Instance<AltaUsuarioConCertificadoUseCase>(TT(object : TypeReference<AltaUsuarioConCertificadoUseCase>() {}), null),
                p.dkodein.Instance<SaveTitularUseCase>(TT(object : TypeReference<SaveTitularUseCase>() {}), null),
                p.dkodein.Instance<SaveUsersUseCase>(TT(object : TypeReference<SaveUsersUseCase>() {}), null),
                p.dkodein.Instance<SyncNoticesUseCase>(TT(object : TypeReference<SyncNoticesUseCase>() {}), null),
                p.dkodein.Instance<CheckRatificacionDomicilioCertificadoUseCase>(TT(object : TypeReference<CheckRatificacionDomicilioCertificadoUseCase>() {}), null),
                p.dkodein.Instance<DownloadPDFUseCase>(TT(object : TypeReference<DownloadPDFUseCase>() {}), null),
                p.dkodein.Instance<DownloadPdfConCertificadoUseCase>(TT(object : TypeReference<DownloadPdfConCertificadoUseCase>() {}), null),
                p.dkodein.Instance<ObtenerClaveMovilUseCase>(TT(object : TypeReference<ObtenerClaveMovilUseCase>() {}), null),
                p.dkodein.Instance<ValidarClaveMovilUseCase>(TT(object : TypeReference<ValidarClaveMovilUseCase>() {}), null),
                p.dkodein.Instance<ReadCookiesSgatIdUsrSedeUseCase>(TT(object : TypeReference<ReadCookiesSgatIdUsrSedeUseCase>() {}), null),
                p.dkodein.Instance<ValidacionReferenciaServletUseCase>(TT(object : TypeReference<ValidacionReferenciaServletUseCase>() {}), null),
                p.dkodein.Instance<ReadCookiesAppMovilUseCase>(TT(object : TypeReference<ReadCookiesAppMovilUseCase>() {}), null),
                p.dkodein.Instance<GetJwtUseCase>(TT(object : TypeReference<GetJwtUseCase>() {}), null)
        )
    }
}
