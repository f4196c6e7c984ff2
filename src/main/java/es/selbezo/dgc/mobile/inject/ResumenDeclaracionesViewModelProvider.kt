/*
 * Builds a ResumenDeclaracionesViewModel for the Kodein container by pulling each constructor
 * dependency out of the binding context. The provider object is a plain function from
 * NoArgBindingKodein to the view model. Its invoke looks up every use case, the PreferencesManager
 * and the Application by type, and holds them in locals in constructor order. It then calls the
 * constructor once with all of them. The provider keeps no state of its own and relies only on the
 * container. Two rules must hold: the argument order must match the constructor, and every
 * looked-up type must have a binding.
 */
package es.selbezo.dgc.mobile.inject

import android.app.Application
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradorAdicionalUseCase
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
import es.selbezo.dgc.mobile.ui.renta.declaracion.ResumenDeclaracionesViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Because this object implements the function type (NoArgBindingKodein<Any>) ->
 * ResumenDeclaracionesViewModel, it can be passed straight to a Kodein binding that expects a
 * creation lambda. It has no fields, so one shared instance serves every call. Being internal, it
 * can only be referenced from within this module.
 */
@Suppress("ClassName")
internal object ResumenDeclaracionesViewModelProvider : (NoArgBindingKodein<Any>) -> ResumenDeclaracionesViewModel {
    /**
     * Runs inside the binding context, so ctx can resolve only what the container has bound. Every
     * call constructs a new view model. Whether the dependencies handed to it are shared between
     * view models depends on how each of them is bound, not on this method.
     */
    override fun invoke(ctx: NoArgBindingKodein<Any>): ResumenDeclaracionesViewModel {
        // Each local is resolved through the reified type argument of instance(), which looks up
        // the untagged binding for exactly that type. If a type has no binding, the lookup fails
        // at that point and the constructor below is never reached.
        val deleteLocalDataUseCase = ctx.instance<DeleteLocalDataUseCase>()
        val preferencesManager = ctx.instance<PreferencesManager>()
        val getPreferencesUseCase = ctx.instance<GetPreferencesUseCase>()
        val getUserByNifUseCase = ctx.instance<GetUserByNifUseCase>()
        val borradorAdicionalUseCase = ctx.instance<BorradorAdicionalUseCase>()
        val savePreferencesUseCase = ctx.instance<SavePreferencesUseCase>()
        val checkRatificacionDomicilioUseCase = ctx.instance<CheckRatificacionDomicilioUseCase>()
        val getUsersFromDbUseCase = ctx.instance<GetUsersFromDbUseCase>()
        val estadoCivilUseCase = ctx.instance<EstadoCivilUseCase>()
        val getValueFromKeyChainUseCase = ctx.instance<GetValueFromKeyChainUseCase>()
        val controlAccesoUseCase = ctx.instance<ControlAccesoUseCase>()
        // The cookie read, save and delete use cases are distinct types from the cookiesmanagement
        // package, so each variant needs its own binding to resolve.
        val readCookiesWww9UseCase = ctx.instance<ReadCookiesWww9UseCase>()
        val configurarRedireccionExternaUseCase = ctx.instance<ConfigurarRedireccionExternaUseCase>()
        // The Application is resolved from the container like the use cases rather than taken from
        // elsewhere, so an Application binding must exist for this lookup to succeed.
        val application = ctx.instance<Application>()
        val getTitularUseCase = ctx.instance<GetTitularUseCase>()
        val readCookiesWww6UseCase = ctx.instance<ReadCookiesWww6UseCase>()
        val readCookiesWww12UseCase = ctx.instance<ReadCookiesWww12UseCase>()
        val getBrowserLoggedUrlUseCase = ctx.instance<GetBrowserLoggedUrlUseCase>()
        val applyHashWithSHAUseCase = ctx.instance<ApplyHashWithSHAUseCase>()
        val selectorGuiadoUseCase = ctx.instance<SelectorGuiadoUseCase>()
        // The imported fully qualified class decides which binding is found: this
        // ObtenerPinUseCase comes from the wallet package, like DeleteLocalDataUseCase,
        // DeleteWalletUseCase and GetTitularUseCase.
        val obtenerPinUseCase = ctx.instance<ObtenerPinUseCase>()
        val validarPinUseCase = ctx.instance<ValidarPinUseCase>()
        val autenticaDniNieContrasteUseCase = ctx.instance<AutenticaDniNieContrasteUseCase>()
        val saveCookiesWww6UseCase = ctx.instance<SaveCookiesWww6UseCase>()
        val saveCookiesWww12UseCase = ctx.instance<SaveCookiesWww12UseCase>()
        val inicioSesionReferenciaUseCase = ctx.instance<InicioSesionReferenciaUseCase>()
        val inicioSesionDebilUseCase = ctx.instance<InicioSesionDebilUseCase>()
        val deleteUsersFromDbUseCase = ctx.instance<DeleteUsersFromDbUseCase>()
        val deleteUserFromDbUseCase = ctx.instance<DeleteUserFromDbUseCase>()
        val validarPinAdicionalesUseCase = ctx.instance<ValidarPinAdicionalesUseCase>()
        val presentaDeclaracionRentaUseCase = ctx.instance<PresentaDeclaracionRentaUseCase>()
        val saveCookiesWww9UseCase = ctx.instance<SaveCookiesWww9UseCase>()
        val consultaBorradorUseCase = ctx.instance<ConsultaBorradorUseCase>()
        val consultaExpedientesUseCase = ctx.instance<ConsultaExpedientesUseCase>()
        val deleteWalletUseCase = ctx.instance<DeleteWalletUseCase>()
        val bajaUsuarioUseCase = ctx.instance<BajaUsuarioUseCase>()
        val consultaPresentacionUseCase = ctx.instance<ConsultaPresentacionUseCase>()
        val tieneSesPrevioUseCase = ctx.instance<TieneSesPrevioUseCase>()
        val borradoresRentaUseCase = ctx.instance<BorradoresRentaUseCase>()
        val deleteCookiesWww9UseCase = ctx.instance<DeleteCookiesWww9UseCase>()
        val deleteCookiesWww6UseCase = ctx.instance<DeleteCookiesWww6UseCase>()
        val deleteCookiesWww12UseCase = ctx.instance<DeleteCookiesWww12UseCase>()
        val deleteCookiesSgatIdUsrSedeUseCase = ctx.instance<DeleteCookiesSgatIdUsrSedeUseCase>()
        val descargaSubmenuDinamicoUseCase = ctx.instance<DescargaSubmenuDinamicoUseCase>()
        val getCertificadosUseCase = ctx.instance<GetCertificadosUseCase>()
        val getDatosCertificadoUseCase = ctx.instance<GetDatosCertificadoUseCase>()
        val saveCertificadoUseCase = ctx.instance<SaveCertificadoUseCase>()
        val deleteCertificadoUseCase = ctx.instance<DeleteCertificadoUseCase>()
        // This certificate variant and CheckRatificacionDomicilioUseCase are separate types from
        // the ratificacionDomicilio package, and each is resolved and passed on its own.
        val checkRatificacionDomicilioCertificadoUseCase = ctx.instance<CheckRatificacionDomicilioCertificadoUseCase>()
        val downloadPDFUseCase = ctx.instance<DownloadPDFUseCase>()
        val downloadPdfConCertificadoUseCase = ctx.instance<DownloadPdfConCertificadoUseCase>()
        val validarClaveMovilUseCase = ctx.instance<ValidarClaveMovilUseCase>()
        val obtenerClaveMovilUseCase = ctx.instance<ObtenerClaveMovilUseCase>()
        val readCookiesSgatIdUsrSedeUseCase = ctx.instance<ReadCookiesSgatIdUsrSedeUseCase>()
        val validacionReferenciaServletUseCase = ctx.instance<ValidacionReferenciaServletUseCase>()
        val readCookiesAppMovilUseCase = ctx.instance<ReadCookiesAppMovilUseCase>()
        // Arguments are passed by position, so they must follow the ResumenDeclaracionesViewModel
        // constructor's parameter order exactly. The 56 locals appear in the same order they were
        // declared, and GetJwtUseCase is resolved inline as the 57th and last argument. When a
        // constructor parameter is added, removed or moved, the matching lookup here has to change
        // at the same position. Keeping the locals in argument order also makes the lookups run in
        // the order the constructor lists them, which lets the call be checked line by line
        // against the declarations above.
        return ResumenDeclaracionesViewModel(deleteLocalDataUseCase, preferencesManager, getPreferencesUseCase, getUserByNifUseCase, borradorAdicionalUseCase, savePreferencesUseCase, checkRatificacionDomicilioUseCase, getUsersFromDbUseCase, estadoCivilUseCase, getValueFromKeyChainUseCase, controlAccesoUseCase, readCookiesWww9UseCase, configurarRedireccionExternaUseCase, application, getTitularUseCase, readCookiesWww6UseCase, readCookiesWww12UseCase, getBrowserLoggedUrlUseCase, applyHashWithSHAUseCase, selectorGuiadoUseCase, obtenerPinUseCase, validarPinUseCase, autenticaDniNieContrasteUseCase, saveCookiesWww6UseCase, saveCookiesWww12UseCase, inicioSesionReferenciaUseCase, inicioSesionDebilUseCase, deleteUsersFromDbUseCase, deleteUserFromDbUseCase, validarPinAdicionalesUseCase, presentaDeclaracionRentaUseCase, saveCookiesWww9UseCase, consultaBorradorUseCase, consultaExpedientesUseCase, deleteWalletUseCase, bajaUsuarioUseCase, consultaPresentacionUseCase, tieneSesPrevioUseCase, borradoresRentaUseCase, deleteCookiesWww9UseCase, deleteCookiesWww6UseCase, deleteCookiesWww12UseCase, deleteCookiesSgatIdUsrSedeUseCase, descargaSubmenuDinamicoUseCase, getCertificadosUseCase, getDatosCertificadoUseCase, saveCertificadoUseCase, deleteCertificadoUseCase, checkRatificacionDomicilioCertificadoUseCase, downloadPDFUseCase, downloadPdfConCertificadoUseCase, validarClaveMovilUseCase, obtenerClaveMovilUseCase, readCookiesSgatIdUsrSedeUseCase, validacionReferenciaServletUseCase, readCookiesAppMovilUseCase, ctx.instance<GetJwtUseCase>())
    }
}
