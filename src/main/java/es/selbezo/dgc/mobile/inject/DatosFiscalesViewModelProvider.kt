package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.renta.datosfiscales.DatosFiscalesViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Builds a new DatosFiscalesViewModel each time it is invoked. Each dependency is looked up by the
 * TypeReference token for its type, so the binding Kodein matches is decided by the type inside
 * each Ref44 class. The parameter name is not used for the lookup. For example,
 * setUrlRedirectUseCase is filled from the ConfigurarRedireccionExternaUseCase binding, and
 * tieneSesionPrevioUseCase from the binding behind TieneSesPrevioUseCaseRef44. Changing a
 * constructor parameter's type therefore means changing the matching Ref44 class too. Every
 * dependency needs a binding in the container, or resolution fails when this provider runs rather
 * than at startup.
 */
object DatosFiscalesViewModelProvider :
    (NoArgBindingKodein<out Any>) -> DatosFiscalesViewModel {
    /**
     * The cast to DKodeinAware happens in the first argument only. Kotlin then smart-casts the
     * bindingKodein parameter for every later argument, since named arguments are evaluated in the
     * order written. If that first argument is moved below another one, the bare
     * bindingKodein.dkodein calls stop compiling. The cast throws ClassCastException if the
     * binding context passed in is not DKodeinAware. Lookups run one after another in the listed
     * order, so the first missing binding stops construction and none of the later ones are
     * resolved. The trailing comma is allowed and has no effect.
     */
    override fun invoke(bindingKodein: NoArgBindingKodein<out Any>): DatosFiscalesViewModel =
        DatosFiscalesViewModel(
            consultaBorradorUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(
                TT(ConsultaBorradorUseCaseRef44())
            ), getUserByNifUseCase = bindingKodein.dkodein.Instance(TT(GetUserByNifUseCaseRef44())),
            getPreferencesUseCase = bindingKodein.dkodein.Instance(TT(GetPreferencesUseCaseRef44())),
            inicioSesionReferenciaUseCase = bindingKodein.dkodein.Instance(
                TT(InicioSesionReferenciaUseCaseRef44())
            ),
            inicioSesionDebilUseCase = bindingKodein.dkodein.Instance(TT(InicioSesionDebilUseCaseRef44())),
            checkRatificacionDomicilioUseCase = bindingKodein.dkodein.Instance(
                TT(CheckRatificacionDomicilioUseCaseRef44())
            ),
            estadoCivilUseCase = bindingKodein.dkodein.Instance(TT(EstadoCivilUseCaseRef44())),
            getValueFromKeyChainUseCase = bindingKodein.dkodein.Instance(
                TT(GetValueFromKeyChainUseCaseRef44())
            ),
            deleteUserFromDbUseCase = bindingKodein.dkodein.Instance(TT(DeleteUserFromDbUseCaseRef44())),
            deleteUsersFromDbUseCase = bindingKodein.dkodein.Instance(TT(DeleteUsersFromDbUseCaseRef44())),
            controlAccesoUseCase = bindingKodein.dkodein.Instance(TT(ControlAccesoUseCaseRef44())),
            readCookiesWww9UseCase = bindingKodein.dkodein.Instance(TT(ReadCookiesWww9UseCaseRef44())),
            deleteLocalDataUseCase = bindingKodein.dkodein.Instance(TT(DeleteLocalDataUseCaseRef44())),
            preferencesManager = bindingKodein.dkodein.Instance(TT(PreferencesManagerRef44())),
            setUrlRedirectUseCase = bindingKodein.dkodein.Instance(TT(ConfigurarRedireccionExternaUseCaseRef44())),
            application = bindingKodein.dkodein.Instance(TT(ApplicationRef44())),
            savePreferencesUseCase = bindingKodein.dkodein.Instance(TT(SavePreferencesUseCaseRef44())),
            getTitularUseCase = bindingKodein.dkodein.Instance(TT(GetTitularUseCaseRef44())),
            readCookiesWww6UseCase = bindingKodein.dkodein.Instance(TT(ReadCookiesWww6UseCaseRef44())),
            readCookiesWww12UseCase = bindingKodein.dkodein.Instance(TT(ReadCookiesWww12UseCaseRef44())),
            getBrowserLoggedUrlUseCase = bindingKodein.dkodein.Instance(
                TT(GetBrowserLoggedUrlUseCaseRef44())
            ),
            applyHashWithSHAUseCase = bindingKodein.dkodein.Instance(TT(ApplyHashWithSHAUseCaseRef44())),
            selectorGuiadoUseCase = bindingKodein.dkodein.Instance(TT(SelectorGuiadoUseCaseRef44())),
            obtenerPinUseCase = bindingKodein.dkodein.Instance(TT(ObtenerPinUseCaseRef44())),
            getUsersFromDbUseCase = bindingKodein.dkodein.Instance(TT(GetUsersFromDbUseCaseRef44())),
            validarPinUseCase = bindingKodein.dkodein.Instance(TT(ValidarPinUseCaseRef44())),
            autenticaDniNieContrasteUseCase = bindingKodein.dkodein.Instance(
                TT(AutenticaDniNieContrasteUseCaseRef44())
            ),
            saveCookiesWww6UseCase = bindingKodein.dkodein.Instance(TT(SaveCookiesWww6UseCaseRef44())),
            saveCookiesWww9UseCase = bindingKodein.dkodein.Instance(TT(SaveCookiesWww9UseCaseRef44())),
            saveCookiesWww12UseCase = bindingKodein.dkodein.Instance(TT(SaveCookiesWww12UseCaseRef44())),
            consultaExpedientesUseCase = bindingKodein.dkodein.Instance(
                TT(ConsultaExpedientesUseCaseRef44())
            ),
            datosFiscalesUseCase = bindingKodein.dkodein.Instance(TT(DatosFiscalesUseCaseRef44())),
            datosFiscalesConyugeOhijoUseCase = bindingKodein.dkodein.Instance(
                TT(DatosFiscalesConyugeOhijoUseCaseRef44())
            ),
            deleteWalletUseCase = bindingKodein.dkodein.Instance(TT(DeleteWalletUseCaseRef44())),
            bajaUsuarioUseCase = bindingKodein.dkodein.Instance(TT(BajaUsuarioUseCaseRef44())),
            consultaPresentacionUseCase = bindingKodein.dkodein.Instance(
                TT(ConsultaPresentacionUseCaseRef44())
            ),
            tieneSesionPrevioUseCase = bindingKodein.dkodein.Instance(TT(TieneSesPrevioUseCaseRef44())),
            borradoresRentaUseCase = bindingKodein.dkodein.Instance(TT(BorradoresRentaUseCaseRef44())),
            validarPinAdicionalesUseCase = bindingKodein.dkodein.Instance(
                TT(ValidarPinAdicionalesUseCaseRef44())
            ),
            presentaDeclaracionRentaUseCase = bindingKodein.dkodein.Instance(
                TT(PresentaDeclaracionRentaUseCaseRef44())
            ),
            deleteCookiesWww9UseCase = bindingKodein.dkodein.Instance(TT(DeleteCookiesWww9UseCaseRef44())),
            deleteCookiesWww6UseCase = bindingKodein.dkodein.Instance(TT(DeleteCookiesWww6UseCaseRef44())),
            deleteCookiesWww12UseCase = bindingKodein.dkodein.Instance(
                TT(DeleteCookiesWww12UseCaseRef44())
            ),
            deleteCookiesSgatIdUsrSedeUseCase = bindingKodein.dkodein.Instance(
                TT(DeleteCookiesSgatIdUsrSedeUseCaseRef44())
            ),
            descargaSubmenuDinamicoUseCase = bindingKodein.dkodein.Instance(
                TT(DescargaSubmenuDinamicoUseCaseRef44())
            ),
            getCertificadosUseCase = bindingKodein.dkodein.Instance(TT(GetCertificadosUseCaseRef44())),
            getDatosCertificadoUseCase = bindingKodein.dkodein.Instance(
                TT(GetDatosCertificadoUseCaseRef44())
            ),
            saveCertificadoUseCase = bindingKodein.dkodein.Instance(TT(SaveCertificadoUseCaseRef44())),
            deleteCertificadoUseCase = bindingKodein.dkodein.Instance(
                TT(DeleteCertificadoUseCaseRef44())
            ),
            checkRatificacionDomicilioCertificadoUseCase = bindingKodein.dkodein.Instance(
                TT(CheckRatificacionDomicilioCertificadoUseCaseRef44())
            ),
            downloadPDFUseCase = bindingKodein.dkodein.Instance(TT(DownloadPDFUseCaseRef44())),
            downloadPdfConCertificadoUseCase = bindingKodein.dkodein.Instance(
                TT(DownloadPdfConCertificadoUseCaseRef44())
            ),
            validarClaveMovilUseCase = bindingKodein.dkodein.Instance(
                TT(ValidarClaveMovilUseCaseRef44())
            ),
            obtenerClaveMovilUseCase = bindingKodein.dkodein.Instance(
                TT(ObtenerClaveMovilUseCaseRef44())
            ),
            readCookiesSgatIdUsrSedeUseCase = bindingKodein.dkodein.Instance(
                TT(ReadCookiesSgatIdUsrSedeUseCaseRef44())
            ),
            validacionReferenciaServletUseCase = bindingKodein.dkodein.Instance(
                TT(ValidacionReferenciaServletUseCaseRef44())
            ),
            readCookiesAppMovilUseCase = bindingKodein.dkodein.Instance(
                TT(ReadCookiesAppMovilUseCaseRef44())
            ),
            getJwtUseCase = bindingKodein.dkodein.Instance(TT(GetJwtUseCaseRef44())),
        )
}
