/*
 * Builds a DeviceActivatedViewModel by pulling each of its constructor dependencies out of a
 * Kodein container. The provider object is itself a function from a NoArgBindingKodein to the view
 * model, so it can be passed wherever Kodein accepts such a function as a binding. Control runs
 * one way: Kodein calls invoke with a binding context, invoke asks that context for every use
 * case, the PreferencesManager and the Application by type, then hands them to the constructor.
 * This object keeps no state and caches nothing, so each call produces a new view model.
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
import es.selbezo.dgc.mobile.ui.wallet.DeviceActivatedViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Declared as an object that implements the function type, not as a lambda, so it can be passed by
 * name as a reusable Kodein binding function. Because it has no fields, one shared instance serves
 * every call. Whether the dependencies it resolves are shared or fresh depends only on how each
 * type is bound in the container.
 */
internal object DeviceActivatedViewModelProvider : (NoArgBindingKodein<*>) -> DeviceActivatedViewModel {
    /**
     * with(kodein) makes the binding context the receiver, so each instance<T>() call resolves T
     * from the container that is running this binding. Every dependency is fetched eagerly while
     * invoke runs, before the constructor is entered. If any requested type has no binding, Kodein
     * throws at this point and no view model is created. The arguments are named, so their order
     * does not have to match the constructor, but each name must match a constructor parameter. A
     * few names differ from their types: saveDatosCertificadoUseCase receives
     * SaveCertificadoUseCase, bajaUsuarioUserCase receives BajaUsuarioUseCase, and the
     * deleteCookiesWww parameters receive the DeleteCookiesWww use cases. To add a dependency, add
     * it to the constructor and bind its type in the container, then request it here.
     */
    override fun invoke(
            kodein: NoArgBindingKodein<*>
    ): DeviceActivatedViewModel = with(kodein) { DeviceActivatedViewModel(
            deleteLocalDataUseCase = instance<DeleteLocalDataUseCase>(),
            preferencesManager = instance<PreferencesManager>(),
            consultaPresentacionUseCase = instance<ConsultaPresentacionUseCase>(),
            tieneSesPrevioUseCase = instance<TieneSesPrevioUseCase>(),
            borradoresRentaUseCase = instance<BorradoresRentaUseCase>(),
            validarPinAdicionalesUseCase = instance<ValidarPinAdicionalesUseCase>(),
            presentaDeclaracionRentaUseCase = instance<PresentaDeclaracionRentaUseCase>(),
            getUserByNifUseCase = instance<GetUserByNifUseCase>(),
            getPreferencesUseCase = instance<GetPreferencesUseCase>(),
            checkRatificacionDomicilioUseCase = instance<CheckRatificacionDomicilioUseCase>(),
            estadoCivilUseCase = instance<EstadoCivilUseCase>(),
            getValueFromKeyChainUseCase = instance<GetValueFromKeyChainUseCase>(),
            controlAccesoUseCase = instance<ControlAccesoUseCase>(),
            readCookiesWww9UseCase = instance<ReadCookiesWww9UseCase>(),
            configurarRedireccionExternaUseCase = instance<ConfigurarRedireccionExternaUseCase>(),
            application = instance<Application>(),
            savePreferencesUseCase = instance<SavePreferencesUseCase>(),
            getTitularUseCase = instance<GetTitularUseCase>(),
            readCookiesWww6UseCase = instance<ReadCookiesWww6UseCase>(),
            readCookiesWww12UseCase = instance<ReadCookiesWww12UseCase>(),
            deleteCookiesWww9 = instance<DeleteCookiesWww9UseCase>(),
            deleteCookiesWww6 = instance<DeleteCookiesWww6UseCase>(),
            deleteCookiesWww12 = instance<DeleteCookiesWww12UseCase>(),
            deleteCookiesSgatIdUsrSedeUseCase = instance<DeleteCookiesSgatIdUsrSedeUseCase>(),
            getBrowserLoggedUrlUseCase = instance<GetBrowserLoggedUrlUseCase>(),
            deleteWalletUseCase = instance<DeleteWalletUseCase>(),
            bajaUsuarioUserCase = instance<BajaUsuarioUseCase>(),
            applyHashWithSHAUseCase = instance<ApplyHashWithSHAUseCase>(),
            selectorGuiadoUseCase = instance<SelectorGuiadoUseCase>(),
            obtenerPinUseCase = instance<ObtenerPinUseCase>(),
            getUsersFromDbUseCase = instance<GetUsersFromDbUseCase>(),
            validarPinUseCase = instance<ValidarPinUseCase>(),
            autenticaDniNieContrasteUseCase = instance<AutenticaDniNieContrasteUseCase>(),
            saveCookiesWww6UseCase = instance<SaveCookiesWww6UseCase>(),
            saveCookiesWww12UseCase = instance<SaveCookiesWww12UseCase>(),
            consultaExpedientesUseCase = instance<ConsultaExpedientesUseCase>(),
            inicioSesionReferenciaUseCase = instance<InicioSesionReferenciaUseCase>(),
            inicioSesionDebilUseCase = instance<InicioSesionDebilUseCase>(),
            deleteUsersFromDbUseCase = instance<DeleteUsersFromDbUseCase>(),
            deleteUserFromDbUseCase = instance<DeleteUserFromDbUseCase>(),
            saveCookiesWww9UseCase = instance<SaveCookiesWww9UseCase>(),
            consultaBorradorUseCase = instance<ConsultaBorradorUseCase>(),
            descargaSubmenuDinamicoUseCase = instance<DescargaSubmenuDinamicoUseCase>(),
            getCertificadosUseCase = instance<GetCertificadosUseCase>(),
            getDatosCertificadoUseCase = instance<GetDatosCertificadoUseCase>(),
            saveDatosCertificadoUseCase = instance<SaveCertificadoUseCase>(),
            deleteCertificadoUseCase = instance<DeleteCertificadoUseCase>(),
            checkRatificacionDomicilioCertificadoUseCase =
            instance<CheckRatificacionDomicilioCertificadoUseCase>(),
            downloadPDFUseCase = instance<DownloadPDFUseCase>(),
            downloadPdfConCertificadoUseCase = instance<DownloadPdfConCertificadoUseCase>(),
            validarClaveMovilUseCase = instance<ValidarClaveMovilUseCase>(),
            obtenerClaveMovilUseCase = instance<ObtenerClaveMovilUseCase>(),
            readCookiesSgatIdUsrSedeUseCase = instance<ReadCookiesSgatIdUsrSedeUseCase>(),
            validacionReferenciaServletUseCase = instance<ValidacionReferenciaServletUseCase>(),
            readCookiesAppMovilUseCase = instance<ReadCookiesAppMovilUseCase>(),
            getJwtUseCase = instance<GetJwtUseCase>()

    ) }
}
