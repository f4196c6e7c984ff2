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
import es.selbezo.dgc.mobile.ui.renta.tramitacionborrador.DeclarationSubmittedViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

// Builds a DeclarationSubmittedViewModel, resolving each dependency from the binding's DKodein.
internal object DeclarationSubmittedViewModelProvider :
    (NoArgBindingKodein<*>) -> DeclarationSubmittedViewModel {
    /**
     * Every call constructs a new view model and its argument list; nothing is cached in this
     * object, so any reuse of one instance depends on how the binding that calls it is declared.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): DeclarationSubmittedViewModel {
        // The direct DKodein resolves each dependency at once, inside this call, rather than
        // lazily. A type with no matching binding therefore fails while the view model is being
        // built, not later when the view model first uses it.
        val instance = provider.dkodein
        // Arguments are matched to the constructor by position, so this list must follow its
        // parameter order exactly; adding, removing or moving a constructor parameter means
        // editing this list the same way. Each entry names its type through a TypeReference
        // subclass, so the generic type survives erasure and Kodein looks up the binding for that
        // exact type, for example the Www9, Www6 and Www12 cookie use cases each resolve
        // separately. The null second argument asks for the untagged binding, so a binding
        // registered only under a tag is not found here. All dependencies are resolved before the
        // constructor runs; if one lookup throws, no view model is created.
        return DeclarationSubmittedViewModel(
            instance.Instance(TT(DeleteLocalDataUseCaseTypeRef()), null),
            instance.Instance(TT(GetPreferencesUseCaseTypeRef()), null),
            instance.Instance(TT(GetBrowserLoggedUrlUseCaseTypeRef()), null),
            instance.Instance(TT(DownloadPDFUseCaseTypeReference()), null),
            instance.Instance(TT(GetUsersFromDbUseCaseTypeRef()), null),
            instance.Instance(TT(DeleteWalletUseCaseTypeRef()), null),
            instance.Instance(TT(BajaUsuarioUseCaseTypeRef()), null),
            instance.Instance(TT(DeleteCookiesWww9UseCaseTypeRef()), null),
            instance.Instance(TT(DeleteCookiesWww6UseCaseTypeRef()), null),
            instance.Instance(TT(DeleteCookiesWww12UseCaseTypeRef()), null),
            instance.Instance(TT(DeleteCookiesSgatIdUsrSedeUseCaseTypeRef()), null),
            instance.Instance(TT(ConsultaPresentacionUseCaseTypeRef()), null),
            instance.Instance(TT(TieneSesPrevioUseCaseTypeRef()), null),
            instance.Instance(TT(BorradoresRentaUseCaseTypeRef()), null),
            instance.Instance(TT(ValidarPinAdicionalesUseCaseTypeRef()), null),
            instance.Instance(TT(PresentaDeclaracionRentaUseCaseTypeRef()), null),
            instance.Instance(TT(GetUserByNifUseCaseTypeRef()), null),
            instance.Instance(TT(CheckRatificacionDomicilioUseCaseTypeRef()), null),
            instance.Instance(TT(EstadoCivilUseCaseTypeRef()), null),
            instance.Instance(TT(GetValueFromKeyChainUseCaseTypeRef()), null),
            instance.Instance(TT(ControlAccesoUseCaseTypeRef()), null),
            instance.Instance(TT(ReadCookiesWww9UseCaseTypeRef()), null),
            instance.Instance(TT(PreferencesManagerTypeRef()), null),
            instance.Instance(TT(ConfigurarRedireccionExternaUseCaseTypeRef()), null),
            instance.Instance(TT(ApplicationTypeRef()), null),
            instance.Instance(TT(SavePreferencesUseCaseTypeRef()), null),
            instance.Instance(TT(GetTitularUseCaseTypeRef()), null),
            instance.Instance(TT(ReadCookiesWww6UseCaseTypeRef()), null),
            instance.Instance(TT(ReadCookiesWww12UseCaseTypeRef()), null),
            instance.Instance(TT(ApplyHashWithSHAUseCaseTypeRef()), null),
            instance.Instance(TT(SelectorGuiadoUseCaseTypeRef()), null),
            instance.Instance(TT(ObtenerPinUseCaseTypeRef()), null),
            instance.Instance(TT(ValidarPinUseCaseTypeRef()), null),
            instance.Instance(TT(AutenticaDniNieContrasteUseCaseTypeReference()), null),
            instance.Instance(TT(SaveCookiesWww6UseCaseTypeRef()), null),
            instance.Instance(TT(SaveCookiesWww12UseCaseTypeRef()), null),
            instance.Instance(TT(ConsultaExpedientesUseCaseTypeReference()), null),
            instance.Instance(TT(InicioSesionReferenciaUseCaseTypeRef()), null),
            instance.Instance(TT(InicioSesionDebilUseCaseTypeRef()), null),
            instance.Instance(TT(DeleteUsersFromDbUseCaseTypeReference()), null),
            instance.Instance(TT(DeleteUserFromDbUseCaseTypeRef()), null),
            instance.Instance(TT(SaveCookiesWww9UseCaseTypeRef()), null),
            instance.Instance(TT(ConsultaBorradorUseCaseTypeRef()), null),
            instance.Instance(TT(DescargaSubmenuDinamicoUseCaseTypeReference()), null),
            instance.Instance(TT(GetCertificadosUseCaseTypeRef()), null),
            instance.Instance(TT(GetDatosCertificadoUseCaseTypeRef()), null),
            instance.Instance(TT(SaveCertificadoUseCaseTypeReference()), null),
            instance.Instance(TT(DeleteCertificadoUseCaseTypeRef()), null),
            instance.Instance(TT(CheckRatificacionDomicilioCertificadoUseCaseTypeReference()), null),
            instance.Instance(TT(DownloadPdfConCertificadoUseCaseTypeRef()), null),
            instance.Instance(TT(ValidarClaveMovilUseCaseTypeRef()), null),
            instance.Instance(TT(ObtenerClaveMovilUseCaseTypeRef()), null),
            instance.Instance(TT(ReadCookiesSgatIdUsrSedeUseCaseTypeReference()), null),
            instance.Instance(TT(ValidacionReferenciaServletUseCaseTypeReference()), null),
            instance.Instance(TT(ReadCookiesAppMovilUseCaseTypeReference()), null),
            instance.Instance(TT(GetJwtUseCaseTypeReference()), null)
        )
    }
}
