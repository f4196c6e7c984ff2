/*
 * Supplies the factory function that builds DatosFiscalesViewModel from the dependency container.
 * The object implements a function type over NoArgBindingKodein, so it can be handed to a binding
 * as its creator. Its invoke method reaches the direct container through DKodeinAware and resolves
 * one instance for each constructor parameter. Most tokens come from generic(), which takes the
 * type that the parameter expects. One token comes from a TypeReference subclass wrapped by TT,
 * which is how the single-type Ref classes in this package are meant to be used.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.renta.datosfiscales.DatosFiscalesViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic

/**
 * Builds a new DatosFiscalesViewModel each time it is invoked. Each dependency is looked up by the
 * type token of its parameter's type (generic(), or the type inside a Ref44 class). The parameter
 * name is not used for the lookup. For example,
 * configurarRedireccionExternaUseCase is filled from the ConfigurarRedireccionExternaUseCase binding. Every
 * dependency needs a binding in the container, or resolution fails when this provider runs rather
 * than at startup.
 */
object DatosFiscalesViewModelProvider :
    (NoArgBindingKodein<out Any>) -> DatosFiscalesViewModel {
    /**
     * Only the first argument casts to DKodeinAware. After that cast Kotlin treats the parameter
     * as DKodeinAware for the rest of the expression, so the other arguments call dkodein on it
     * directly. Named arguments are evaluated in the order written here, not in constructor order,
     * so dependencies resolve from top to bottom. If one type has no binding, construction stops
     * at that argument. For example, a missing binding for getJwtUseCase's type fails only after
     * every earlier dependency has been resolved.
     */
    override fun invoke(bindingKodein: NoArgBindingKodein<out Any>): DatosFiscalesViewModel =
        DatosFiscalesViewModel(
            consultaBorradorUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(
                generic()
            ), getUserByNifUseCase = bindingKodein.dkodein.Instance(generic()),
            getPreferencesUseCase = bindingKodein.dkodein.Instance(generic()),
            inicioSesionReferenciaUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            inicioSesionDebilUseCase = bindingKodein.dkodein.Instance(generic()),
            checkRatificacionDomicilioUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            estadoCivilUseCase = bindingKodein.dkodein.Instance(generic()),
            getValueFromKeyChainUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            deleteUserFromDbUseCase = bindingKodein.dkodein.Instance(TT(DeleteUserFromDbUseCaseRef44())),
            deleteUsersFromDbUseCase = bindingKodein.dkodein.Instance(generic()),
            controlAccesoUseCase = bindingKodein.dkodein.Instance(generic()),
            readCookiesWww9UseCase = bindingKodein.dkodein.Instance(generic()),
            deleteLocalDataUseCase = bindingKodein.dkodein.Instance(generic()),
            preferencesManager = bindingKodein.dkodein.Instance(generic()),
            configurarRedireccionExternaUseCase = bindingKodein.dkodein.Instance(generic()),
            application = bindingKodein.dkodein.Instance(generic()),
            savePreferencesUseCase = bindingKodein.dkodein.Instance(generic()),
            getTitularUseCase = bindingKodein.dkodein.Instance(generic()),
            readCookiesWww6UseCase = bindingKodein.dkodein.Instance(generic()),
            readCookiesWww12UseCase = bindingKodein.dkodein.Instance(generic()),
            getBrowserLoggedUrlUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            applyHashWithSHAUseCase = bindingKodein.dkodein.Instance(generic()),
            selectorGuiadoUseCase = bindingKodein.dkodein.Instance(generic()),
            obtenerPinUseCase = bindingKodein.dkodein.Instance(generic()),
            getUsersFromDbUseCase = bindingKodein.dkodein.Instance(generic()),
            validarPinUseCase = bindingKodein.dkodein.Instance(generic()),
            autenticaDniNieContrasteUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            saveCookiesWww6UseCase = bindingKodein.dkodein.Instance(generic()),
            saveCookiesWww9UseCase = bindingKodein.dkodein.Instance(generic()),
            saveCookiesWww12UseCase = bindingKodein.dkodein.Instance(generic()),
            consultaExpedientesUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            datosFiscalesUseCase = bindingKodein.dkodein.Instance(generic()),
            datosFiscalesConyugeOhijoUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            deleteWalletUseCase = bindingKodein.dkodein.Instance(generic()),
            bajaUsuarioUserCase = bindingKodein.dkodein.Instance(generic()),
            consultaPresentacionUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            tieneSesPrevioUseCase = bindingKodein.dkodein.Instance(generic()),
            borradoresRentaUseCase = bindingKodein.dkodein.Instance(generic()),
            validarPinAdicionalesUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            presentaDeclaracionRentaUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            deleteCookiesWww9 = bindingKodein.dkodein.Instance(generic()),
            deleteCookiesWww6 = bindingKodein.dkodein.Instance(generic()),
            deleteCookiesWww12 = bindingKodein.dkodein.Instance(
                generic()
            ),
            deleteCookiesSgatIdUsrSedeUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            descargaSubmenuDinamicoUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            getCertificadosUseCase = bindingKodein.dkodein.Instance(generic()),
            getDatosCertificadoUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            saveDatosCertificadoUseCase = bindingKodein.dkodein.Instance(generic()),
            deleteCertificadoUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            checkRatificacionDomicilioCertificadoUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            downloadPDFUseCase = bindingKodein.dkodein.Instance(generic()),
            downloadPdfConCertificadoUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            validarClaveMovilUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            obtenerClaveMovilUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            readCookiesSgatIdUsrSedeUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            validacionReferenciaServletUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            readCookiesAppMovilUseCase = bindingKodein.dkodein.Instance(
                generic()
            ),
            getJwtUseCase = bindingKodein.dkodein.Instance(generic()),
        )
}
