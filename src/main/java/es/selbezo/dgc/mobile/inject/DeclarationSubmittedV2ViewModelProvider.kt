/*
 * Builds a DeclarationSubmittedV2ViewModel by resolving each constructor argument from a Kodein
 * container and passing them all in one positional call. The provider object receives the binding
 * context and reaches its dkodein. For each argument it wraps a TypeReference subclass in TT to
 * form a type token, then asks for the untagged instance of that type. Lookups run again on every
 * invocation, in the listed order, and stop at the first one that throws, so the view model is
 * only created once all its bindings resolve. The argument list must follow the constructor's
 * parameter order.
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
import es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2.DeclarationSubmittedV2ViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Implements the function type from a no-argument binding context to the view model, so this
 * single object can be handed to a no-argument Kodein binding as its creation function in place of
 * a lambda. It is an object with no fields, so it needs no setup, and every value it uses comes
 * from the context passed to invoke.
 */
object DeclarationSubmittedV2ViewModelProvider :
    (NoArgBindingKodein<*>) -> DeclarationSubmittedV2ViewModel {
    /**
     * Each of the 56 arguments comes from dkodein.Instance with a TypeToken that TT builds from a
     * TypeReference subclass, such as the one for DeleteUsersFromDbUseCase, and a null tag, so
     * only bindings declared without a tag match. Instance returns the type carried by that token,
     * so an argument whose type does not fit its constructor slot fails to compile. A new
     * constructor parameter needs one more line here, in the matching position, and a binding for
     * its type. Without that binding the lookup fails when invoke runs.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): DeclarationSubmittedV2ViewModel =

            DeclarationSubmittedV2ViewModel(
                provider .dkodein.Instance(TT(DeleteLocalDataUseCaseTypeReference()), null),
                provider.dkodein.Instance(TT(GetPreferencesUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(GetBrowserLoggedUrlUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(DownloadPDFUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(GetUsersFromDbUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(DeleteWalletUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(BajaUsuarioUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(DeleteCookiesWww9UseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(DeleteCookiesWww6UseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(DeleteCookiesWww12UseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(DeleteCookiesSgatIdUsrSedeUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ConsultaPresentacionUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(TieneSesPrevioUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(BorradoresRentaUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ValidarPinAdicionalesUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(PresentaDeclaracionRentaUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(GetUserByNifUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(CheckRatificacionDomicilioUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(EstadoCivilUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(GetValueFromKeyChainUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ControlAccesoUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ReadCookiesWww9UseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(PreferencesManagerTypeReference()), null),
                provider .dkodein.Instance(TT(ConfigurarRedireccionExternaUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ApplicationTypeReference()), null),
                provider .dkodein.Instance(TT(SavePreferencesUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(GetTitularUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ReadCookiesWww6UseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ReadCookiesWww12UseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ApplyHashWithSHAUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(SelectorGuiadoUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ObtenerPinUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ValidarPinUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(AutenticaDniNieContrasteUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(SaveCookiesWww6UseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(SaveCookiesWww12UseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ConsultaExpedientesUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(InicioSesionReferenciaUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(InicioSesionDebilUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(DeleteUsersFromDbUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(DeleteUserFromDbUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(SaveCookiesWww9UseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ConsultaBorradorUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(DescargaSubmenuDinamicoUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(GetCertificadosUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(GetDatosCertificadoUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(SaveCertificadoUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(DeleteCertificadoUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(CheckRatificacionDomicilioCertificadoUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(DownloadPdfConCertificadoUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ValidarClaveMovilUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ObtenerClaveMovilUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ReadCookiesSgatIdUsrSedeUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ValidacionReferenciaServletUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(ReadCookiesAppMovilUseCaseTypeReference()), null),
                provider .dkodein.Instance(TT(GetJwtUseCaseTypeReference()), null)
            )

}
