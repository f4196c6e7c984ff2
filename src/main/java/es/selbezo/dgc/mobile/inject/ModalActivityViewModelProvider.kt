/*
 * Creates ModalActivityViewModel by reading 58 dependencies through the binding's direct container
 * and passing them to the constructor in order. Most positions get their type token from
 * generic(), which takes the type from the expected parameter. Positions 6 to 9, 57 and 58 instead
 * wrap the ModalActivityDependency objects with TT; their captured supertypes name
 * ControlAccesoUseCase, ReadCookiesWww9UseCase, TieneSesPrevioUseCase, BorradoresRentaUseCase,
 * ReadCookiesAppMovilUseCase and GetJwtUseCase. Both forms end in the same untagged lookup by
 * type, and nothing is kept between calls.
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
import es.selbezo.dgc.mobile.ui.modal.ModalActivityViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic

/**
 * Provides a ModalActivityViewModel with all of its dependencies resolved from the injection context.
 */
internal object ModalActivityViewModelProvider : (NoArgBindingKodein<*>) -> ModalActivityViewModel {
    /**
     * Each Instance call resolves at once, not lazily, in argument order, so the first type with
     * no binding throws before the constructor runs. As a trace, the sixth argument passes
     * TT(ModalActivityDependency6), a TypeToken for ControlAccesoUseCase, so the sixth constructor
     * parameter must accept that type or compilation fails. Changing what ModalActivityDependency6
     * captures changes what is looked up there. A new required constructor parameter needs a
     * matching Instance call at the same position, and moving a parameter ahead of position 6
     * shifts which parameter each TT token feeds.
     */
    override fun invoke(binding: NoArgBindingKodein<*>) = ModalActivityViewModel(
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = TT(ModalActivityDependency6)),
        binding.dkodein.Instance(type = TT(ModalActivityDependency7)),
        binding.dkodein.Instance(type = TT(ModalActivityDependency8)),
        binding.dkodein.Instance(type = TT(ModalActivityDependency9)),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = generic()),
        binding.dkodein.Instance(type = TT(ModalActivityDependency57)),
        binding.dkodein.Instance(type = TT(ModalActivityDependency58))
    )
}
