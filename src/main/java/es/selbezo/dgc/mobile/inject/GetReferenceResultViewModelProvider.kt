/*
 * Builds a GetReferenceResultViewModel from the Kodein container by resolving each of its
 * constructor dependencies by type and passing them in positionally. The view model receives the
 * Android Application, a PreferencesManager and a long set of use cases. These cover reading,
 * saving and deleting cookies; stored users and wallet data; certificates and PDF downloads; PIN
 * and mobile-key checks; and tax return queries and filing. The provider holds no state of its
 * own, so every run of the lambda looks up its dependencies afresh from whatever bindings the
 * container currently has.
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
import es.selbezo.dgc.mobile.ui.usermanagement.getreferenceresult.GetReferenceResultViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * This lambda has a NoArgBindingKodein receiver, which is the shape Kodein's no-argument bindings
 * take, so it can be passed straight to a binding for GetReferenceResultViewModel. Each
 * instance<T>() call looks up the binding for T only when the lambda runs, in argument order from
 * left to right. The arguments are positional, so their order here must follow the constructor's
 * parameter order. Every requested type must be bound, because Kodein throws when it finds no
 * binding, and that stops the view model from being built. Internal visibility keeps the provider
 * inside this module.
 */
internal val GetReferenceResultViewModelProvider: NoArgBindingKodein<Any?>.() -> GetReferenceResultViewModel =
        { GetReferenceResultViewModel(instance
<GetPreferencesUseCase>(), instance<ApplyHashWithSHAUseCase>(),
instance<GetUserByNifUseCase>(), instance<ObtenerPinUseCase>(),
            instance<GetTitularUseCase>(), instance<PreferencesManager>(),
            instance<ReadCookiesWww9UseCase>(), instance<DeleteLocalDataUseCase>(),
            instance<GetUsersFromDbUseCase>(), instance<DeleteUsersFromDbUseCase>(),
            instance<DeleteUserFromDbUseCase>(), instance<CheckRatificacionDomicilioUseCase>(),
            instance<EstadoCivilUseCase>(),
            instance<GetValueFromKeyChainUseCase>(), instance<ControlAccesoUseCase>(),
            instance<ConfigurarRedireccionExternaUseCase>(), instance<Application>(),
            instance<SavePreferencesUseCase>(), instance<ReadCookiesWww6UseCase>(),
            instance<ReadCookiesWww12UseCase>(), instance<GetBrowserLoggedUrlUseCase>(),
            instance<SelectorGuiadoUseCase>(), instance<DeleteCookiesWww9UseCase>(),
            instance<DeleteCookiesWww6UseCase>(), instance<DeleteCookiesWww12UseCase>(),
            instance<DeleteCookiesSgatIdUsrSedeUseCase>(), instance<ConsultaPresentacionUseCase>(),
            instance<TieneSesPrevioUseCase>(), instance<BorradoresRentaUseCase>(),
            instance<ValidarPinAdicionalesUseCase>(), instance<PresentaDeclaracionRentaUseCase>(),
            instance<BajaUsuarioUseCase>(), instance<ValidarPinUseCase>(),
            instance<AutenticaDniNieContrasteUseCase>(), instance<SaveCookiesWww6UseCase>(),
            instance<SaveCookiesWww12UseCase>(), instance<InicioSesionReferenciaUseCase>(),
            instance<InicioSesionDebilUseCase>(), instance<SaveCookiesWww9UseCase>(),
            instance<ConsultaBorradorUseCase>(), instance<ConsultaExpedientesUseCase>(),
            instance<DeleteWalletUseCase>(), instance<DescargaSubmenuDinamicoUseCase>(),
            instance<GetCertificadosUseCase>(), instance<GetDatosCertificadoUseCase>(),
            instance<SaveCertificadoUseCase>(), instance<DeleteCertificadoUseCase>(),
            instance<CheckRatificacionDomicilioCertificadoUseCase>(), instance<DownloadPDFUseCase>(),
            instance<DownloadPdfConCertificadoUseCase>(), instance<ValidarClaveMovilUseCase>(),
            instance<ObtenerClaveMovilUseCase>(), instance<ReadCookiesSgatIdUsrSedeUseCase>(),
            instance<ValidacionReferenciaServletUseCase>(), instance<ReadCookiesAppMovilUseCase>(),
            instance<GetJwtUseCase>()) }
