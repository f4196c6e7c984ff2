/*
 * Builds a DeclaracionesPresentadasViewModel by pulling every constructor dependency out of a
 * Kodein container, with one instance() lookup per named argument. The object is itself a function
 * from NoArgBindingKodein<*> to the view model, so it can be handed to Kodein wherever a
 * no-argument binding body is expected, in place of an inline lambda. It keeps no state. Each call
 * resolves the use cases again from the container it receives, and what comes back depends on how
 * those types are bound elsewhere.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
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
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.ui.renta.estadotramitacion.DeclaracionesPresentadasViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Because this is an internal object, one stateless instance serves the whole module, and callers
 * refer to it by name rather than constructing it.
 */
internal object DeclaracionesPresentadasViewModelProvider : (NoArgBindingKodein<*>) -> DeclaracionesPresentadasViewModel {
    /**
     * Kotlin evaluates the arguments in the order written, so the lookups run top to bottom before
     * the constructor is called. If any lookup finds no matching binding, Kodein throws
     * NotFoundException and the view model is never built, though earlier lookups may already have
     * created their instances.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): DeclaracionesPresentadasViewModel = DeclaracionesPresentadasViewModel(
            deleteLocalDataUseCase = provider.instance(),
            deleteCookiesWww9UseCase = provider.instance(),
        deleteCookiesWww6UseCase = provider.instance(),
        deleteCookiesWww12UseCase = provider.instance(),
        deleteCookiesSgatIdUsrSedeUseCase = provider.instance(),
        getPreferencesUseCase = provider.instance(),
        savePreferencesUseCase = provider.instance(),
        inicioSesionReferenciaUseCase = provider.instance(),
        applyHashWithSHAUseCase = provider.instance(),
        saveCookiesWww9UseCase = provider.instance(),
        getValueFromKeyChainUseCase = provider.instance(),
        inicioSesionDebilUseCase = provider.instance(),
        saveCookiesWww12UseCase = provider.instance(),
        readCookiesWww9UseCase = provider.instance(),
        readCookiesWww12UseCase = provider.instance(),
        selectorGuiadoUseCase = provider.instance(),
        getTitularUseCase = provider.instance(),
        obtenerClaveMovilUseCase = provider.instance(),
        validarClaveMovilUseCase = provider.instance(),
        saveCookiesWww6UseCase = provider.instance(),
        obtenerPinUseCase = provider.instance(),
        validarPinUseCase = provider.instance(),
        getCertificadosUseCase = provider.instance(),
        deleteCertificadoUseCase = provider.instance(),
        autenticaDniNieContrasteUseCase = provider.instance(),
        validarPinAdicionalesUseCase = provider.instance(),
        borradoresRentaUseCase = provider.instance(),
        checkRatificacionDomicilioUseCase = provider.instance(),
        consultaExpedientesUseCase = provider.instance(),
        consultaPresentacionUseCase = provider.instance(),
        controlAccesoUseCase = provider.instance(),
        deleteUserFromDbUseCase = provider.instance(),
        descargaSubmenuDinamicoUseCase = provider.instance(),
        estadoCivilUseCase = provider.instance(),
        getBrowserLoggedUrlUseCase = provider.instance(),
        getUserByNifUseCase = provider.instance(),
        presentaDeclaracionRentaUseCase = provider.instance(),
        readCookiesSgatIdUsrSedeUseCase = provider.instance(),
        readCookiesWww6UseCase = provider.instance(),
        tieneSesPrevioUseCase = provider.instance(),
        validacionReferenciaServletUseCase = provider.instance(),
        readCookiesAppMovilUseCase = provider.instance(),
        getJwtUseCase = provider.instance()
    )

}
