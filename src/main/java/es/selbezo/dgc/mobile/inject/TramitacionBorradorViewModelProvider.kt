/*
 * Builds a TramitacionBorradorViewModel by pulling every constructor dependency out of a Kodein
 * container. The object is itself a function from NoArgBindingKodein<Any> to the view model, so it
 * can be handed to a Kodein binding that takes no argument. Each invoke casts the binding context
 * to DKodeinAware, resolves 59 dependencies one by one with instance<T>() in the order they are
 * written, and passes them by name to the constructor. Nothing is stored between calls, and every
 * invoke runs the constructor again and returns a new view model.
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
import es.selbezo.dgc.domain.usecase.ModificaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionUseCase
import es.selbezo.dgc.domain.usecase.PrevisualizaDeclaracionUseCase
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
import es.selbezo.dgc.mobile.ui.renta.tramitacionborrador.TramitacionBorradorViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Declared as an object, so one stateless instance serves every binding that uses it, and
 * implementing the function type directly lets it stand wherever a lambda of the same shape is
 * expected. Being internal keeps it inside this module. A new constructor parameter on
 * TramitacionBorradorViewModel needs a matching lookup below, and the container must then hold a
 * binding for that type, or construction fails at run time rather than at compile time.
 */
internal object TramitacionBorradorViewModelProvider : (NoArgBindingKodein<Any>) -> TramitacionBorradorViewModel {
    /**
     * Called by Kodein whenever the binding that holds this provider is resolved. How often that
     * happens, and whether the result is reused, depends on that binding, not on this code.
     * NoArgBindingKodein<Any> is the context Kodein passes to bindings that take no argument, so
     * no extra value reaches the view model through this call.
     */
    override fun invoke(provider: NoArgBindingKodein<Any>): TramitacionBorradorViewModel =
        with(provider as DKodeinAware) {
            // Arguments are named, so their order here need not match the constructor's, but it
            // does fix the order of the lookups, which all run top to bottom before the
            // constructor is entered. A lookup for a type with no binding makes Kodein throw. For
            // example, if the 40th lookup (GetUserByNifUseCase) fails, the first 39 have already
            // been resolved, and any of them bound as singletons may already exist, yet no view
            // model is returned. Application is also taken from the container, so the Android
            // Application must be bound there for this provider to succeed.
            TramitacionBorradorViewModel(
                consultaBorradorUseCase = instance<ConsultaBorradorUseCase>(),
                previsualizaDeclaracionUseCase = instance<PrevisualizaDeclaracionUseCase>(),
                applyHashWithSHAUseCase = instance<ApplyHashWithSHAUseCase>(),
                modificaBorradorUseCase = instance<ModificaBorradorUseCase>(),
                presentaDeclaracionUseCase = instance<PresentaDeclaracionUseCase>(),
                deleteWalletUseCase = instance<DeleteWalletUseCase>(),
                bajaUsuarioUserCase = instance<BajaUsuarioUseCase>(),
                deleteCookiesWww9 = instance<DeleteCookiesWww9UseCase>(),
                deleteCookiesWww6 = instance<DeleteCookiesWww6UseCase>(),
                deleteCookiesWww12 = instance<DeleteCookiesWww12UseCase>(),
                deleteCookiesSgatIdUsrSedeUseCase = instance<DeleteCookiesSgatIdUsrSedeUseCase>(),
                consultaPresentacionUseCase = instance<ConsultaPresentacionUseCase>(),
                tieneSesPrevioUseCase = instance<TieneSesPrevioUseCase>(),
                borradoresRentaUseCase = instance<BorradoresRentaUseCase>(),
                validarPinAdicionalesUseCase = instance<ValidarPinAdicionalesUseCase>(),
                presentaDeclaracionRentaUseCase = instance<PresentaDeclaracionRentaUseCase>(),
                checkRatificacionDomicilioUseCase = instance<CheckRatificacionDomicilioUseCase>(),
                estadoCivilUseCase = instance<EstadoCivilUseCase>(),
                controlAccesoUseCase = instance<ControlAccesoUseCase>(),
                readCookiesWww9UseCase = instance<ReadCookiesWww9UseCase>(),
                preferencesManager = instance<PreferencesManager>(),
                getTitularUseCase = instance<GetTitularUseCase>(),
                readCookiesWww6UseCase = instance<ReadCookiesWww6UseCase>(),
                readCookiesWww12UseCase = instance<ReadCookiesWww12UseCase>(),
                selectorGuiadoUseCase = instance<SelectorGuiadoUseCase>(),
                autenticaDniNieContrasteUseCase = instance<AutenticaDniNieContrasteUseCase>(),
                consultaExpedientesUseCase = instance<ConsultaExpedientesUseCase>(),
                inicioSesionReferenciaUseCase = instance<InicioSesionReferenciaUseCase>(),
                inicioSesionDebilUseCase = instance<InicioSesionDebilUseCase>(),
                deleteUsersFromDbUseCase = instance<DeleteUsersFromDbUseCase>(),
                deleteUserFromDbUseCase = instance<DeleteUserFromDbUseCase>(),
                descargaSubmenuDinamicoUseCase = instance<DescargaSubmenuDinamicoUseCase>(),
                getCertificadosUseCase = instance<GetCertificadosUseCase>(),
                getDatosCertificadoUseCase = instance<GetDatosCertificadoUseCase>(),
                saveDatosCertificadoUseCase = instance<SaveCertificadoUseCase>(),
                deleteCertificadoUseCase = instance<DeleteCertificadoUseCase>(),
                checkRatificacionDomicilioCertificadoUseCase = instance<CheckRatificacionDomicilioCertificadoUseCase>(),
                downloadPdfConCertificadoUseCase = instance<DownloadPdfConCertificadoUseCase>(),
                downloadPDFUseCase = instance<DownloadPDFUseCase>(),
                getUserByNifUseCase = instance<GetUserByNifUseCase>(),
                deleteLocalDataUseCase = instance<DeleteLocalDataUseCase>(),
                getUsersFromDbUseCase = instance<GetUsersFromDbUseCase>(),
                getPreferencesUseCase = instance<GetPreferencesUseCase>(),
                getValueFromKeyChainUseCase = instance<GetValueFromKeyChainUseCase>(),
                configurarRedireccionExternaUseCase = instance<ConfigurarRedireccionExternaUseCase>(),
                application = instance<Application>(),
                savePreferencesUseCase = instance<SavePreferencesUseCase>(),
                obtenerPinUseCase = instance<ObtenerPinUseCase>(),
                validarPinUseCase = instance<ValidarPinUseCase>(),
                saveCookiesWww6UseCase = instance<SaveCookiesWww6UseCase>(),
                saveCookiesWww12UseCase = instance<SaveCookiesWww12UseCase>(),
                saveCookiesWww9UseCase = instance<SaveCookiesWww9UseCase>(),
                getBrowserLoggedUrlUseCase = instance<GetBrowserLoggedUrlUseCase>(),
                validarClaveMovilUseCase = instance<ValidarClaveMovilUseCase>(),
                obtenerClaveMovilUseCase = instance<ObtenerClaveMovilUseCase>(),
                readCookiesSgatIdUsrSedeUseCase = instance<ReadCookiesSgatIdUsrSedeUseCase>(),
                validacionReferenciaServletUseCase = instance<ValidacionReferenciaServletUseCase>(),
                readCookiesAppMovilUseCase = instance<ReadCookiesAppMovilUseCase>(),
                getJwtUseCase = instance<GetJwtUseCase>()
            )
        }
}
