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
import es.selbezo.dgc.mobile.ui.modal.ModalActivityViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provides a ModalActivityViewModel with all of its dependencies resolved from the injection context.
 */
internal object InjectionProvider5 : (NoArgBindingKodein<*>) -> ModalActivityViewModel {
    override fun invoke(binding: NoArgBindingKodein<*>) = ModalActivityViewModel(
        binding.dkodein.Instance(type = TT(InjectionProvider5Type1)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type2)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type3)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type4)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type5)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type6)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type7)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type8)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type9)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type10)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type11)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type12)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type13)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type14)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type15)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type16)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type17)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type18)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type19)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type20)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type21)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type22)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type23)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type24)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type25)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type26)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type27)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type28)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type29)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type30)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type31)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type32)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type33)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type34)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type35)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type36)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type37)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type38)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type39)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type40)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type41)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type42)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type43)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type44)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type45)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type46)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type47)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type48)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type49)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type50)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type51)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type52)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type53)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type54)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type55)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type56)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type57)),
        binding.dkodein.Instance(type = TT(InjectionProvider5Type58))
    )
}
