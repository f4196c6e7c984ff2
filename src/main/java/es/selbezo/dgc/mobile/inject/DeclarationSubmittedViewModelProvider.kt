/*
 * Turns a Kodein binding context into a fully wired DeclarationSubmittedViewModel. The object
 * keeps no state of its own, and the only work happens in invoke. invoke takes the direct
 * container from the binding context, resolves 56 dependencies one after another by type token,
 * and passes them to the constructor. Each call does fresh lookups, so whether two ViewModels
 * share a use case depends only on how that type is bound in the container. The dependencies cover
 * cookie reading, saving and deleting, sessions, PINs, certificates, wallet and user data, and
 * preferences, plus PreferencesManager and the Application itself.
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
import es.selbezo.dgc.mobile.ui.renta.tramitacionborrador.DeclarationSubmittedViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

// Builds a DeclarationSubmittedViewModel, resolving each dependency from the binding's DKodein.
internal object DeclarationSubmittedViewModelProvider :
    (NoArgBindingKodein<*>) -> DeclarationSubmittedViewModel {
    /**
     * Precondition: each of the 56 types, including Application and PreferencesManager, must have
     * an untagged binding reachable from provider. If one does not, Kodein's direct Instance call
     * throws NotFoundException and no ViewModel is returned. Kotlin evaluates constructor
     * arguments left to right, so the lookups run in the listed order. The first missing binding
     * stops the call, and lookups after it are never attempted. An exception thrown while the
     * container builds any single dependency also propagates out of invoke unchanged, so callers
     * get either a complete ViewModel or an exception. Because the binding takes no argument,
     * nothing from the call site reaches these lookups; every value comes from the container.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): DeclarationSubmittedViewModel {
        // dkodein is Kodein's direct, non-lazy API. Each Instance call on it resolves and returns
        // the object immediately, rather than producing a delegate to be read later. As a result,
        // every dependency is created or fetched at the moment invoke runs, before the constructor
        // is entered. A failing binding therefore shows up here, at ViewModel creation, and not at
        // some later first use inside the ViewModel. Keeping one local reference avoids reading
        // provider.dkodein again for each of the 56 lookups that follow. All of those lookups go
        // through the same container.
        val instance = provider.dkodein
        // The arguments are positional, so their order must match the constructor's parameter
        // order exactly. For example, DeleteLocalDataUseCase is looked up first and becomes the
        // first constructor argument, while GetJwtUseCase, looked up 56th, becomes the last. On
        // each line, a TypeReference subclass is wrapped by TT into a TypeToken that carries the
        // full type. The null second argument asks for the binding with no tag. Adding a
        // constructor parameter means adding a lookup at the same position in this list, with a
        // TypeReference for its type and a binding for that type in the container.
        return DeclarationSubmittedViewModel(
            instance.Instance(TT(DeleteLocalDataUseCaseTypeReference()), null),
            instance.Instance(TT(GetPreferencesUseCaseTypeReference()), null),
            instance.Instance(TT(GetBrowserLoggedUrlUseCaseTypeReference()), null),
            instance.Instance(TT(DownloadPDFUseCaseTypeReference()), null),
            instance.Instance(TT(GetUsersFromDbUseCaseTypeReference()), null),
            instance.Instance(TT(DeleteWalletUseCaseTypeRef()), null),
            instance.Instance(TT(BajaUsuarioUseCaseTypeRef()), null),
            instance.Instance(TT(DeleteCookiesWww9UseCaseTypeReference()), null),
            instance.Instance(TT(DeleteCookiesWww6UseCaseTypeReference()), null),
            instance.Instance(TT(DeleteCookiesWww12UseCaseTypeReference()), null),
            instance.Instance(TT(DeleteCookiesSgatIdUsrSedeUseCaseTypeReference()), null),
            instance.Instance(TT(ConsultaPresentacionUseCaseTypeReference()), null),
            instance.Instance(TT(TieneSesPrevioUseCaseTypeReference()), null),
            instance.Instance(TT(BorradoresRentaUseCaseTypeReference()), null),
            instance.Instance(TT(ValidarPinAdicionalesUseCaseTypeReference()), null),
            instance.Instance(TT(PresentaDeclaracionRentaUseCaseTypeReference()), null),
            instance.Instance(TT(GetUserByNifUseCaseTypeReference()), null),
            instance.Instance(TT(CheckRatificacionDomicilioUseCaseTypeReference()), null),
            instance.Instance(TT(EstadoCivilUseCaseTypeReference()), null),
            instance.Instance(TT(GetValueFromKeyChainUseCaseTypeReference()), null),
            instance.Instance(TT(ControlAccesoUseCaseTypeReference()), null),
            instance.Instance(TT(ReadCookiesWww9UseCaseTypeReference()), null),
            instance.Instance(TT(PreferencesManagerTypeReference()), null),
            instance.Instance(TT(ConfigurarRedireccionExternaUseCaseTypeReference()), null),
            instance.Instance(TT(ApplicationTypeReference()), null),
            instance.Instance(TT(SavePreferencesUseCaseTypeReference()), null),
            instance.Instance(TT(GetTitularUseCaseTypeReference()), null),
            instance.Instance(TT(ReadCookiesWww6UseCaseTypeReference()), null),
            instance.Instance(TT(ReadCookiesWww12UseCaseTypeReference()), null),
            instance.Instance(TT(ApplyHashWithSHAUseCaseTypeReference()), null),
            instance.Instance(TT(SelectorGuiadoUseCaseTypeReference()), null),
            instance.Instance(TT(ObtenerPinUseCaseTypeReference()), null),
            instance.Instance(TT(ValidarPinUseCaseTypeReference()), null),
            instance.Instance(TT(AutenticaDniNieContrasteUseCaseTypeReference()), null),
            instance.Instance(TT(SaveCookiesWww6UseCaseTypeReference()), null),
            instance.Instance(TT(SaveCookiesWww12UseCaseTypeReference()), null),
            instance.Instance(TT(ConsultaExpedientesUseCaseTypeReference()), null),
            instance.Instance(TT(InicioSesionReferenciaUseCaseTypeReference()), null),
            instance.Instance(TT(InicioSesionDebilUseCaseTypeReference()), null),
            instance.Instance(TT(DeleteUsersFromDbUseCaseTypeReference()), null),
            instance.Instance(TT(DeleteUserFromDbUseCaseTypeReference()), null),
            instance.Instance(TT(SaveCookiesWww9UseCaseTypeReference()), null),
            instance.Instance(TT(ConsultaBorradorUseCaseTypeReference()), null),
            instance.Instance(TT(DescargaSubmenuDinamicoUseCaseTypeReference()), null),
            instance.Instance(TT(GetCertificadosUseCaseTypeReference()), null),
            instance.Instance(TT(GetDatosCertificadoUseCaseTypeRef()), null),
            instance.Instance(TT(SaveCertificadoUseCaseTypeReference()), null),
            instance.Instance(TT(DeleteCertificadoUseCaseTypeReference()), null),
            instance.Instance(TT(CheckRatificacionDomicilioCertificadoUseCaseTypeReference()), null),
            instance.Instance(TT(DownloadPdfConCertificadoUseCaseTypeRef()), null),
            instance.Instance(TT(ValidarClaveMovilUseCaseTypeReference()), null),
            instance.Instance(TT(ObtenerClaveMovilUseCaseTypeReference()), null),
            instance.Instance(TT(ReadCookiesSgatIdUsrSedeUseCaseTypeReference()), null),
            instance.Instance(TT(ValidacionReferenciaServletUseCaseTypeReference()), null),
            instance.Instance(TT(ReadCookiesAppMovilUseCaseTypeReference()), null),
            instance.Instance(TT(GetJwtUseCaseTypeReference()), null)
        )
    }
}
