/*
 * Builds a ReferenceLoginViewModel by pulling each of its constructor arguments out of a Kodein
 * container, so the view model itself never touches the container. The provider is a function
 * object, so it can be passed wherever Kodein wants a factory or provider lambda that takes a
 * NoArgBindingKodein. Each call resolves every dependency at that moment and constructs a fresh
 * view model. The resolved objects are whatever the container's own bindings return, so whether
 * they are shared singletons or new instances is decided by those bindings, not here.
 */
package es.selbezo.dgc.mobile.inject

import android.app.Application

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.AltaUsuarioConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.AltaUsuarioConReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaCasillaUseCase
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
import es.selbezo.dgc.mobile.ui.usermanagement.referencelogin.ReferenceLoginViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Extending the function type (NoArgBindingKodein<Any>) -> ReferenceLoginViewModel lets this
 * singleton object stand in directly for a binding lambda. Being an object, it holds no state of
 * its own between calls; everything it produces comes from the binding passed to invoke.
 */
object ReferenceLoginViewModelProvider : (NoArgBindingKodein<Any>) -> ReferenceLoginViewModel {

    /**
     * Resolves 63 dependencies in exactly the order the ReferenceLoginViewModel constructor
     * declares them, because the arguments are positional. Each TT(object : TypeReference<X>() {})
     * uses an anonymous subclass so the full generic type X survives erasure and Kodein can look
     * up the matching binding. The type of each Instance call is inferred from its TypeReference,
     * and every argument here is a different type. Moving a line therefore shows up as a compile
     * error at the constructor call rather than as a wrong object passed silently. Adding or
     * removing a constructor parameter means adding or removing the matching line at the same
     * position. Every listed type, including the Android Application and PreferencesManager, must
     * be bound in the container. If one is not, resolution fails at the moment invoke runs rather
     * than when the container is built. The arguments are evaluated left to right, so any earlier
     * lookups have already run when a later one fails.
     */
    override fun invoke(binding: NoArgBindingKodein<Any>) = ReferenceLoginViewModel(
        binding.dkodein.Instance(TT(object : TypeReference<GetUsersFromDbUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<GetUserByNifUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<GetPreferencesUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<CheckRatificacionDomicilioUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<EstadoCivilUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<GetValueFromKeyChainUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ControlAccesoUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ReadCookiesWww9UseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<DeleteLocalDataUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<PreferencesManager>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ConfigurarRedireccionExternaUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<Application>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<SavePreferencesUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<GetTitularUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ReadCookiesWww6UseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ReadCookiesWww12UseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<GetBrowserLoggedUrlUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ApplyHashWithSHAUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<SelectorGuiadoUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ObtenerPinUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<AltaUsuarioConReferenciaUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<SaveUsersUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<SyncNoticesUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<InicioSesionReferenciaUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<InicioSesionDebilUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<SaveCookiesWww6UseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<SaveCookiesWww9UseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<SaveCookiesWww12UseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ConsultaCasillaUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww9UseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww6UseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww12UseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ConsultaPresentacionUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<TieneSesPrevioUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<BorradoresRentaUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ValidarPinAdicionalesUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<PresentaDeclaracionRentaUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<BajaUsuarioUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ValidarPinUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<AutenticaDniNieContrasteUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<DeleteUsersFromDbUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<DeleteUserFromDbUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ConsultaBorradorUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ConsultaExpedientesUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<DeleteWalletUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<DescargaSubmenuDinamicoUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<GetCertificadosUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<GetDatosCertificadoUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<SaveCertificadoUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<DeleteCertificadoUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<AltaUsuarioConCertificadoUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<CheckRatificacionDomicilioCertificadoUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<DownloadPDFUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<DownloadPdfConCertificadoUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ObtenerClaveMovilUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ValidarClaveMovilUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ReadCookiesSgatIdUsrSedeUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<SaveTitularUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<GetAllNoticesUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ValidacionReferenciaServletUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<ReadCookiesAppMovilUseCase>() {})),
        binding.dkodein.Instance(TT(object : TypeReference<GetJwtUseCase>() {}))
    )
}
