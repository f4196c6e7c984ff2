/*
 * Builds an AjustesCarteraViewModel by looking up each of its constructor dependencies in the
 * Kodein container. Kodein calls the object as a plain function, passing the binding context, and
 * the object keeps no state, so each call yields a new view model. Each dependency is resolved
 * through the context's direct container using a type token built from an anonymous TypeReference
 * subclass, so the full generic type survives erasure at runtime. Most arguments are domain use
 * cases; the PreferencesManager and the Application are resolved the same way, so all of them must
 * be bound before the first call.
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
import es.selbezo.dgc.mobile.ui.wallet.AjustesCarteraViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Kodein provider that builds an [AjustesCarteraViewModel] from the bound dependencies.
 */
internal object AjustesCarteraViewModelProvider : (NoArgBindingKodein<Any>) -> AjustesCarteraViewModel {
	/**
	 * Resolves every dependency from provider.dkodein at the moment of the call and passes the
	 * results straight to the constructor, so the container must already hold an untagged binding
	 * for each listed type. Whether two view models end up sharing a dependency depends on how
	 * that type is bound, not on this method. If any single lookup fails, the exception
	 * propagates, the constructor is never reached and no partial view model exists.
	 */
	override fun invoke(provider: NoArgBindingKodein<Any>): AjustesCarteraViewModel {
		// Arguments are positional and must follow the constructor's parameter order exactly. For
		// example, GetUsersFromDbUseCase comes first and GetJwtUseCase comes last. The null passed
		// beside each token means "no tag", so only the default binding of that type is used.
		// Because each lookup's result type comes from its TypeReference, putting a token in the
		// wrong position usually fails to compile. If two parameters ever share one type, though,
		// swapping them would compile without error.
		return AjustesCarteraViewModel(provider.dkodein.Instance(TT(object : TypeReference<GetUsersFromDbUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<DeleteWalletUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<BajaUsuarioUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww9UseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww6UseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww12UseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ConsultaPresentacionUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<TieneSesPrevioUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<BorradoresRentaUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ValidarPinAdicionalesUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<PresentaDeclaracionRentaUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<GetUserByNifUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<GetPreferencesUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<CheckRatificacionDomicilioUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<EstadoCivilUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<GetValueFromKeyChainUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ControlAccesoUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ReadCookiesWww9UseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<DeleteLocalDataUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<PreferencesManager>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ConfigurarRedireccionExternaUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<Application>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<SavePreferencesUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<GetTitularUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ReadCookiesWww6UseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ReadCookiesWww12UseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<GetBrowserLoggedUrlUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ApplyHashWithSHAUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<SelectorGuiadoUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ObtenerPinUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ValidarPinUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<AutenticaDniNieContrasteUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<SaveCookiesWww6UseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<SaveCookiesWww12UseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ConsultaExpedientesUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<InicioSesionReferenciaUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<InicioSesionDebilUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<DeleteUsersFromDbUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<DeleteUserFromDbUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<SaveCookiesWww9UseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ConsultaBorradorUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<DescargaSubmenuDinamicoUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<GetCertificadosUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<GetDatosCertificadoUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<SaveCertificadoUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<DeleteCertificadoUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<CheckRatificacionDomicilioCertificadoUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<DownloadPDFUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<DownloadPdfConCertificadoUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ValidarClaveMovilUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ObtenerClaveMovilUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ReadCookiesSgatIdUsrSedeUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ValidacionReferenciaServletUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<ReadCookiesAppMovilUseCase>() {}), null), provider.dkodein.Instance(TT(object : TypeReference<GetJwtUseCase>() {}), null))
	}

}
