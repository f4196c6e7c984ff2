/*
 * Builds a GeneralNoticeDetailViewModel entirely from the Kodein container, so none of its
 * collaborators are created here; each one is only looked up by type. The single top-level value
 * is a lambda whose receiver is NoArgBindingKodein. It can therefore be handed to a Kodein binding
 * and run inside the container's scope, where instance<T>() returns whatever the container has
 * bound for T. Control flows one way. The container invokes the lambda, the lambda asks the
 * container for each dependency in turn, and the constructor receives them. The lambda keeps no
 * state of its own and constructs a new view model every time it runs.
 */
package es.selbezo.dgc.mobile.inject

import android.app.Application

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.AcuseReciboUseCase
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
import es.selbezo.dgc.domain.usecase.UpdateNoticeUseCase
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
import es.selbezo.dgc.mobile.ui.notices.GeneralNoticeDetailViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Arguments are passed by position, so their order must match the view model constructor's
 * parameter order exactly. Adding, removing or reordering a constructor parameter needs the same
 * change in this list. Each instance<T>() is resolved when the lambda runs, not when this value is
 * defined. Kodein throws if no binding for T exists at that moment, so every listed type,
 * including Application and PreferencesManager, must already be bound in the container. Because
 * the receiver is NoArgBindingKodein, this provider cannot pass any caller-supplied argument into
 * the constructor.
 */
val GeneralNoticeDetailViewModelProvider: NoArgBindingKodein<*>.() -> GeneralNoticeDetailViewModel = {
    GeneralNoticeDetailViewModel(
        instance<GetUserByNifUseCase>(),
        instance<GetPreferencesUseCase>(),
        instance<CheckRatificacionDomicilioUseCase>(),
        instance<EstadoCivilUseCase>(),
        instance<GetValueFromKeyChainUseCase>(),
        instance<ControlAccesoUseCase>(),
        instance<ReadCookiesWww9UseCase>(),
        instance<DeleteLocalDataUseCase>(),
        instance<PreferencesManager>(),
        instance<ConfigurarRedireccionExternaUseCase>(),
        instance<Application>(),
        instance<SavePreferencesUseCase>(),
        instance<GetTitularUseCase>(),
        instance<ReadCookiesWww6UseCase>(),
        instance<ReadCookiesWww12UseCase>(),
        instance<GetBrowserLoggedUrlUseCase>(),
        instance<ApplyHashWithSHAUseCase>(),
        instance<SelectorGuiadoUseCase>(),
        instance<ObtenerPinUseCase>(),
        instance<AcuseReciboUseCase>(),
        instance<UpdateNoticeUseCase>(),
        instance<GetUsersFromDbUseCase>(),
        instance<ValidarPinUseCase>(),
        instance<AutenticaDniNieContrasteUseCase>(),
        instance<SaveCookiesWww6UseCase>(),
        instance<SaveCookiesWww12UseCase>(),
        instance<InicioSesionReferenciaUseCase>(),
        instance<InicioSesionDebilUseCase>(),
        instance<DeleteUsersFromDbUseCase>(),
        instance<DeleteUserFromDbUseCase>(),
        instance<SaveCookiesWww9UseCase>(),
        instance<ConsultaBorradorUseCase>(),
        instance<ConsultaExpedientesUseCase>(),
        instance<DeleteWalletUseCase>(),
        instance<BajaUsuarioUseCase>(),
        instance<ConsultaPresentacionUseCase>(),
        instance<TieneSesPrevioUseCase>(),
        instance<BorradoresRentaUseCase>(),
        instance<ValidarPinAdicionalesUseCase>(),
        instance<PresentaDeclaracionRentaUseCase>(),
        instance<DeleteCookiesWww9UseCase>(),
        instance<DeleteCookiesWww6UseCase>(),
        instance<DeleteCookiesWww12UseCase>(),
        instance<DeleteCookiesSgatIdUsrSedeUseCase>(),
        instance<DescargaSubmenuDinamicoUseCase>(),
        instance<GetCertificadosUseCase>(),
        instance<GetDatosCertificadoUseCase>(),
        instance<SaveCertificadoUseCase>(),
        instance<DeleteCertificadoUseCase>(),
        instance<CheckRatificacionDomicilioCertificadoUseCase>(),
        instance<DownloadPDFUseCase>(),
        instance<DownloadPdfConCertificadoUseCase>(),
        instance<ValidarClaveMovilUseCase>(),
        instance<ObtenerClaveMovilUseCase>(),
        instance<ReadCookiesSgatIdUsrSedeUseCase>(),
        instance<ValidacionReferenciaServletUseCase>(),
        instance<ReadCookiesAppMovilUseCase>(),
        instance<GetJwtUseCase>()
    )
}
