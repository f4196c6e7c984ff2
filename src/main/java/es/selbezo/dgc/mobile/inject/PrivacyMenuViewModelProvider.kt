/*
 * Builds a PrivacyMenuViewModel by pulling each of its constructor dependencies out of the Kodein
 * container available while a binding is being resolved. The object is itself a function from a
 * NoArgBindingKodein to the view model, so it can be passed wherever Kodein expects such a
 * creator. Every argument takes the same path: a TypeReference subclass names the wanted type, TT
 * turns it into a type token, and dkodein.Instance returns the instance bound to that token. No
 * state is kept between calls, so the only order that matters is the order of lookups within one
 * call.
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
import es.selbezo.dgc.mobile.ui.privacy.PrivacyMenuViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Kotlin creates exactly one instance of this object, and it has no fields. Holding nothing means
 * it does not cache the view model or any dependency. Whether the app ends up with one
 * PrivacyMenuViewModel or many depends only on how the binding that calls this function is
 * declared. Making the object implement the function type lets it replace an inline creation
 * lambda. The lookups then stay in one named place instead of inside the module that declares the
 * binding.
 */
internal object PrivacyMenuViewModelProvider : (NoArgBindingKodein<*>) -> PrivacyMenuViewModel {
    /**
     * The factory argument is the context Kodein passes in while it resolves a binding. Its
     * dkodein property is the direct (non-lazy) form of the container, so each Instance call
     * resolves the dependency at once and returns the object itself rather than a delegate. If no
     * binding matches one of the requested tokens, that lookup throws. The exception then leaves
     * invoke and no view model is built.
     */
    override fun invoke(factory: NoArgBindingKodein<*>): PrivacyMenuViewModel {
        // Kotlin evaluates named arguments in the order they are written, so the lookups run from
        // top to bottom before the constructor body starts. Any dependency earlier in the list may
        // already have been created when a later lookup fails. The type reference decides what is
        // fetched, not the parameter name: saveDatosCertificadoUseCase receives the
        // SaveCertificadoUseCase binding and deleteCookiesWww9 the DeleteCookiesWww9UseCase
        // binding. Following this file's pattern, a new constructor parameter gets its own
        // TypeReference subclass and an Instance lookup here. Its type must also be bound in the
        // container, or creation fails at runtime rather than at compile time.
        val instance: PrivacyMenuViewModel = PrivacyMenuViewModel(

            deleteLocalDataUseCase = factory.dkodein.Instance(
                type = TT(
                    DeleteLocalDataUseCaseTypeReference()
                )
            ),
            getPreferencesUseCase = factory.dkodein.Instance(
                type = TT(
                    GetPreferencesUseCaseTypeReference()
                )
            ),
            getUserByNifUseCase = factory.dkodein.Instance(
                type = TT(
                    GetUserByNifUseCaseTypeReference()
                )
            ),
            checkRatificacionDomicilioUseCase = factory.dkodein.Instance(
                type = TT(
                    CheckRatificacionDomicilioUseCaseTypeReference()
                )
            ),
            getUsersFromDbUseCase = factory.dkodein.Instance(
                type = TT(
                    GetUsersFromDbUseCaseTypeReference()
                )
            ),
            estadoCivilUseCase = factory.dkodein.Instance(
                type = TT(
                    EstadoCivilUseCaseTypeReference()
                )
            ),

         getValueFromKeyChainUseCase = factory.dkodein.Instance(
                type = TT(
                        GetValueFromKeyChainUseCaseTypeReference()
                )
        ),
            controlAccesoUseCase = factory.dkodein.Instance(
                type = TT(
                    ControlAccesoUseCaseTypeReference()
                )
            ),
            readCookiesWww9UseCase = factory.dkodein.Instance(
                type = TT(
                    ReadCookiesWww9UseCaseTypeReference()
                )
            ),
            preferencesManager = factory.dkodein.Instance(
                type = TT(
                    PreferencesManagerTypeReference()
                )
            ),
            configurarRedireccionExternaUseCase = factory.dkodein.Instance(
                type = TT(
                    ConfigurarRedireccionExternaUseCaseTypeReference()
                )
            ),
            application = factory.dkodein.Instance(
                type = TT(
                    ApplicationTypeReference()
                )
            ),
            savePreferencesUseCase = factory.dkodein.Instance(
                type = TT(
                    SavePreferencesUseCaseTypeReference()
                )
            ),
            getTitularUseCase = factory.dkodein.Instance(
                type = TT(
                    GetTitularUseCaseTypeReference()
                )
            ),
            readCookiesWww6UseCase = factory.dkodein.Instance(
                type = TT(
                    ReadCookiesWww6UseCaseTypeReference()
                )
            ),
            readCookiesWww12UseCase = factory.dkodein.Instance(
                type = TT(
                    ReadCookiesWww12UseCaseTypeReference()
                )
            ),
            getBrowserLoggedUrlUseCase = factory.dkodein.Instance(
                type = TT(
                    GetBrowserLoggedUrlUseCaseTypeReference()
                )
            ),
            applyHashWithSHAUseCase = factory.dkodein.Instance(
                type = TT(
                    ApplyHashWithSHAUseCaseTypeReference()
                )
            ),
            selectorGuiadoUseCase = factory.dkodein.Instance(
                type = TT(
                    SelectorGuiadoUseCaseTypeReference()
                )
            ),
            obtenerPinUseCase = factory.dkodein.Instance(
                type = TT(
                    ObtenerPinUseCaseTypeReference()
                )
            ),
            validarPinUseCase = factory.dkodein.Instance(
                type = TT(
                    ValidarPinUseCaseTypeReference()
                )
            ),
            autenticaDniNieContrasteUseCase = factory.dkodein.Instance(
                type = TT(
                    AutenticaDniNieContrasteUseCaseTypeReference()
                )
            ),
            saveCookiesWww6UseCase = factory.dkodein.Instance(
                type = TT(
                    SaveCookiesWww6UseCaseTypeReference()
                )
            ),
            saveCookiesWww12UseCase = factory.dkodein.Instance(
                type = TT(
                    SaveCookiesWww12UseCaseTypeReference()
                )
            ),
            inicioSesionReferenciaUseCase = factory.dkodein.Instance(
                type = TT(
                    InicioSesionReferenciaUseCaseTypeReference()
                )
            ),
            inicioSesionDebilUseCase = factory.dkodein.Instance(
                type = TT(
                    InicioSesionDebilUseCaseTypeReference()
                )
            ),
            deleteUsersFromDbUseCase = factory.dkodein.Instance(
                type = TT(
                    DeleteUsersFromDbUseCaseTypeReference()
                )
            ),
            deleteUserFromDbUseCase = factory.dkodein.Instance(
                type = TT(
                    DeleteUserFromDbUseCaseTypeReference()
                )
            ),
            validarPinAdicionalesUseCase = factory.dkodein.Instance(
                type = TT(
                    ValidarPinAdicionalesUseCaseTypeReference()
                )
            ),
            presentaDeclaracionRentaUseCase = factory.dkodein.Instance(
                type = TT(
                    PresentaDeclaracionRentaUseCaseTypeReference()
                )
            ),
            saveCookiesWww9UseCase = factory.dkodein.Instance(
                type = TT(
                    SaveCookiesWww9UseCaseTypeReference()
                )
            ),
            consultaBorradorUseCase = factory.dkodein.Instance(
                type = TT(
                    ConsultaBorradorUseCaseTypeReference()
                )
            ),
            consultaExpedientesUseCase = factory.dkodein.Instance(
                type = TT(
                    ConsultaExpedientesUseCaseTypeReference()
                )
            ),
            deleteWalletUseCase = factory.dkodein.Instance(
                type = TT(
                    DeleteWalletUseCaseTypeReference()
                )
            ),
            bajaUsuarioUserCase = factory.dkodein.Instance(
                type = TT(
                    BajaUsuarioUseCaseTypeReference()
                )
            ),
            consultaPresentacionUseCase = factory.dkodein.Instance(
                type = TT(
                    ConsultaPresentacionUseCaseTypeReference()
                )
            ),
            tieneSesPrevioUseCase = factory.dkodein.Instance(
                type = TT(
                    TieneSesPrevioUseCaseTypeReference()
                )
            ),
            borradoresRentaUseCase = factory.dkodein.Instance(
                type = TT(
                    BorradoresRentaUseCaseTypeReference()
                )
            ),
            deleteCookiesWww9 = factory.dkodein.Instance(
                type = TT(
                    DeleteCookiesWww9UseCaseTypeReference()
                )
            ),
            deleteCookiesWww6 = factory.dkodein.Instance(
                type = TT(
                    DeleteCookiesWww6UseCaseTypeReference()
                )
            ),
            deleteCookiesWww12 = factory.dkodein.Instance(
                type = TT(
                    DeleteCookiesWww12UseCaseTypeReference()
                )
            ),
            deleteCookiesSgatIdUsrSedeUseCase = factory.dkodein.Instance(
                type = TT(
                    DeleteCookiesSgatIdUsrSedeUseCaseTypeReference()
                )
            ),
            descargaSubmenuDinamicoUseCase = factory.dkodein.Instance(
                type = TT(
                    DescargaSubmenuDinamicoUseCaseTypeReference()
                )
            ),
            getCertificadosUseCase = factory.dkodein.Instance(
                type = TT(
                    GetCertificadosUseCaseTypeReference()
                )
            ),
            getDatosCertificadoUseCase = factory.dkodein.Instance(
                type = TT(
                    GetDatosCertificadoUseCaseTypeReference()
                )
            ),
            saveDatosCertificadoUseCase = factory.dkodein.Instance(
                type = TT(
                    SaveCertificadoUseCaseTypeReference()
                )
            ),
            deleteCertificadoUseCase = factory.dkodein.Instance(
                type = TT(
                    DeleteCertificadoUseCaseTypeReference()
                )
            ),
            checkRatificacionDomicilioCertificadoUseCase = factory.dkodein.Instance(
                type = TT(
                    CheckRatificacionDomicilioCertificadoUseCaseTypeReference()
                )
            ),
            downloadPDFUseCase = factory.dkodein.Instance(
                type = TT(
                    DownloadPDFUseCaseTypeReference()
                )
            ),
            downloadPdfConCertificadoUseCase = factory.dkodein.Instance(
                type = TT(
                    DownloadPdfConCertificadoUseCaseTypeReference()
                )
            ),
            validarClaveMovilUseCase = factory.dkodein.Instance(
                type = TT(
                    ValidarClaveMovilUseCaseTypeReference()
                )
            ),
            obtenerClaveMovilUseCase = factory.dkodein.Instance(
                type = TT(
                    ObtenerClaveMovilUseCaseTypeReference()
                )
            ),
            readCookiesSgatIdUsrSedeUseCase = factory.dkodein.Instance(
                type = TT(
                    ReadCookiesSgatIdUsrSedeUseCaseTypeReference()
                )
            ),
            validacionReferenciaServletUseCase = factory.dkodein.Instance(
                type = TT(
                    ValidacionReferenciaServletUseCaseTypeReference()
                )
            ),
            readCookiesAppMovilUseCase = factory.dkodein.Instance(
                type = TT(
                    ReadCookiesAppMovilUseCaseTypeReference()
                )
            ),
            getJwtUseCase = factory.dkodein.Instance(
                type = TT(
                    GetJwtUseCaseTypeReference()
                )
            ),
        )

        // Nothing here keeps a reference to the new view model after returning it. A second call
        // to invoke repeats every lookup and constructs a separate PrivacyMenuViewModel.
        return instance
    }
}
