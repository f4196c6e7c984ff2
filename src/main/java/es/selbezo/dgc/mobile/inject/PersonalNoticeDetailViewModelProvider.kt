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
import es.selbezo.dgc.mobile.ui.notices.PersonalNoticeDetailViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

// Provider for PersonalNoticeDetailViewModel; every dependency is resolved from the Kodein container
internal val personalNoticeDetailViewModelProvider: NoArgBindingKodein<Any>.() -> PersonalNoticeDetailViewModel = {
    PersonalNoticeDetailViewModel(
            dkodein.Instance(TT(object : TypeReference<GetUserByNifUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetPreferencesUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<CheckRatificacionDomicilioUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<EstadoCivilUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetValueFromKeyChainUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ControlAccesoUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ReadCookiesWww9UseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<DeleteLocalDataUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<PreferencesManager>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ConfigurarRedireccionExternaUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<Application>() {}), null),
            dkodein.Instance(TT(object : TypeReference<SavePreferencesUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetTitularUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ReadCookiesWww6UseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ReadCookiesWww12UseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetBrowserLoggedUrlUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ApplyHashWithSHAUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<SelectorGuiadoUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ObtenerPinUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<AcuseReciboUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<UpdateNoticeUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetUsersFromDbUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ValidarPinUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<AutenticaDniNieContrasteUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<SaveCookiesWww6UseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<SaveCookiesWww12UseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ConsultaExpedientesUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<InicioSesionReferenciaUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<InicioSesionDebilUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<DeleteUsersFromDbUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<DeleteUserFromDbUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<SaveCookiesWww9UseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ConsultaBorradorUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<DeleteWalletUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<BajaUsuarioUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ConsultaPresentacionUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<TieneSesPrevioUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<BorradoresRentaUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ValidarPinAdicionalesUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<PresentaDeclaracionRentaUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww9UseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww6UseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww12UseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<DescargaSubmenuDinamicoUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetCertificadosUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetDatosCertificadoUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<SaveCertificadoUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<DeleteCertificadoUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<CheckRatificacionDomicilioCertificadoUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<DownloadPDFUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<DownloadPdfConCertificadoUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ValidarClaveMovilUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ObtenerClaveMovilUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ReadCookiesSgatIdUsrSedeUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ValidacionReferenciaServletUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<ReadCookiesAppMovilUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetJwtUseCase>() {}), null)
    )
}
