/*
 * Builds a CheckStateWalletViewModel by pulling each of its constructor dependencies out of a
 * Kodein container. The provider object is a plain function from a no-argument binding context to
 * the view model, so it can be handed to Kodein wherever such a factory is expected. When it is
 * invoked, it resolves sixty-three dependencies one after another, each through a TypeReference
 * subclass from this package, and passes them straight into the constructor. Those dependencies
 * are cookie, session, wallet, certificate, preference and user-database use cases, plus the
 * Application and a PreferencesManager.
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
import es.selbezo.dgc.domain.usecase.MigrarCertificadosUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
import es.selbezo.dgc.domain.usecase.SyncUsersUseCase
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
import es.selbezo.dgc.domain.usecase.wallet.SincronizaCarteraUsuariosUseCase
import es.selbezo.dgc.domain.usecase.wallet.VerificaEstadoWalletUseCase
import es.selbezo.dgc.mobile.ui.wallet.CheckStateWalletViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic

/**
 * Implementing the function type directly, rather than writing a lambda, gives the factory a
 * single named object with no captured state. Kodein can then call it every time the binding is
 * resolved. Because it holds no fields, repeated calls share nothing except whatever the container
 * itself hands back.
 */
internal object CheckStateWalletViewModelProvider :
    (NoArgBindingKodein<out Any>) -> CheckStateWalletViewModel {
    /**
     * Each argument calls p.dkodein.Instance with a TT token and a null tag. TT turns the
     * TypeReference subclass into a TypeToken whose generic argument survives erasure, and the
     * null tag selects the untagged binding for that type. The arguments are positional, so their
     * order must match the CheckStateWalletViewModel constructor parameter for parameter. The one
     * generic() entry takes its type from the constructor parameter it fills instead of from a
     * named reference. Resolution happens eagerly on every invoke, and Kodein throws if any of the
     * types has no binding. Whether the use cases come back shared or new depends on how each one
     * is bound.
     */
    override fun invoke(p: NoArgBindingKodein<out Any>): CheckStateWalletViewModel =
        CheckStateWalletViewModel(
            p.dkodein.Instance(TT(VerificaEstadoWalletUseCaseTypeRef()), null),
            p.dkodein.Instance(TT(SyncUsersUseCaseTypeRef()), null),
            p.dkodein.Instance(TT(SyncNoticesUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(SincronizaCarteraUsuariosUseCaseTypeRef()), null),
            p.dkodein.Instance(TT(DeleteCookiesWww9UseCaseTypeReference()), null),
            p.dkodein.Instance(TT(DeleteCookiesWww6UseCaseTypeReference()), null),
            p.dkodein.Instance(TT(DeleteCookiesWww12UseCaseTypeReference()), null),
            p.dkodein.Instance(TT(DeleteCookiesSgatIdUsrSedeUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(SavePreferencesUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(GetUsersFromDbUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(GetContentMenuTypeReference()), null),
            p.dkodein.Instance(TT(ConsultaPresentacionUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(TieneSesPrevioUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(BorradoresRentaUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(ValidarPinAdicionalesUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(PresentaDeclaracionRentaUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(GetUserByNifUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(GetPreferencesUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(CheckRatificacionDomicilioUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(EstadoCivilUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(GetValueFromKeyChainUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(ControlAccesoUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(ReadCookiesWww9UseCaseTypeReference()), null),
            p.dkodein.Instance(TT(DeleteLocalDataUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(PreferencesManagerTypeReference()), null),
            p.dkodein.Instance(TT(ConfigurarRedireccionExternaUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(ApplicationTypeReference()), null),
            p.dkodein.Instance(TT(GetTitularUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(ReadCookiesWww6UseCaseTypeReference()), null),
            p.dkodein.Instance(TT(ReadCookiesWww12UseCaseTypeReference()), null),
            p.dkodein.Instance(TT(GetBrowserLoggedUrlUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(ApplyHashWithSHAUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(SelectorGuiadoUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(ObtenerPinUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(ValidarPinUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(AutenticaDniNieContrasteUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(SaveCookiesWww6UseCaseTypeReference()), null),
            p.dkodein.Instance(TT(SaveCookiesWww12UseCaseTypeReference()), null),
            p.dkodein.Instance(TT(ConsultaExpedientesUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(InicioSesionReferenciaUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(InicioSesionDebilUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(DeleteUsersFromDbUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(DeleteUserFromDbUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(SaveCookiesWww9UseCaseTypeReference()), null),
            p.dkodein.Instance(TT(ConsultaBorradorUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(DescargaSubmenuDinamicoUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(GetCertificadosUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(GetDatosCertificadoUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(SaveCertificadoUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(DeleteCertificadoUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(CheckRatificacionDomicilioCertificadoUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(DownloadPDFUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(DownloadPdfConCertificadoUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(ValidarClaveMovilUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(ObtenerClaveMovilUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(DeleteWalletUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(BajaUsuarioUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(ReadCookiesSgatIdUsrSedeUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(ValidacionReferenciaServletUseCaseTypeReference()), null),
            p.dkodein.Instance(generic(), null),
            p.dkodein.Instance(TT(ReadCookiesAppMovilUseCaseTypeReference()), null),
            p.dkodein.Instance(TT(GetJwtUseCaseTypeReference()), null)
        )
}
