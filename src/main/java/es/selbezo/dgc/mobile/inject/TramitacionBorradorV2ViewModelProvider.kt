/*
 * Builds a TramitacionBorradorV2ViewModel by pulling every constructor dependency out of a Kodein
 * container. Each argument is looked up by its exact type in the container, with no tag. The
 * lookups then go straight into the view model's named constructor parameters. Most of these
 * dependencies are use cases, plus the Application, a PreferencesManager and several cookie read,
 * save and delete use cases. The provider keeps no state of its own, so the container's bindings
 * decide which instances it receives.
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
import es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2.TramitacionBorradorV2ViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * A Kotlin object that implements the function type from NoArgBindingKodein to the view model. It
 * can therefore be handed to anything that expects such a factory function, and one shared
 * instance serves every call. The object holds no fields, so repeated or concurrent invocations do
 * not affect each other through it. A new dependency added to the view model's constructor needs a
 * matching named argument and lookup here. Without it this call will no longer compile.
 */
internal object TramitacionBorradorV2ViewModelProvider : (NoArgBindingKodein<out Any>) -> TramitacionBorradorV2ViewModel {
    /**
     * Each argument calls dkodein.Instance with a TT wrapping an anonymous TypeReference subclass.
     * The subclass keeps the generic type available at runtime, so the lookup matches on the full
     * declared type. Passing tag = null selects only the untagged binding for that type. If no
     * such binding exists, Kodein's retrieval throws and no view model is built. Kotlin evaluates
     * named arguments in the order written, so the lookups run top to bottom. Parameter names such
     * as bajaUsuarioUserCase or saveDatosCertificadoUseCase only have to match the constructor.
     * Which instance is injected is decided by the TypeReference type, here BajaUsuarioUseCase and
     * SaveCertificadoUseCase.
     */
    override fun invoke(kodein: NoArgBindingKodein<out Any>): TramitacionBorradorV2ViewModel = TramitacionBorradorV2ViewModel(
        consultaBorradorUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ConsultaBorradorUseCase>() {}),
            tag = null
        ),
        consultaPresentacionUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ConsultaPresentacionUseCase>() {}),
            tag = null
        ),
        getUsersFromDbUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<GetUsersFromDbUseCase>() {}),
            tag = null
        ),
        previsualizaDeclaracionUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<PrevisualizaDeclaracionUseCase>() {}),
            tag = null
        ),
        applyHashWithSHAUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ApplyHashWithSHAUseCase>() {}),
            tag = null
        ),
        modificaBorradorUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ModificaBorradorUseCase>() {}),
            tag = null
        ),
        presentaDeclaracionUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<PresentaDeclaracionUseCase>() {}),
            tag = null
        ),
        getBrowserLoggedUrlUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<GetBrowserLoggedUrlUseCase>() {}),
            tag = null
        ),
        configurarRedireccionExternaUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ConfigurarRedireccionExternaUseCase>() {}),
            tag = null
        ),
        application = kodein.dkodein.Instance(
            TT(object : TypeReference<Application>() {}),
            tag = null
        ),
        getValueFromKeyChainUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<GetValueFromKeyChainUseCase>() {}),
            tag = null
        ),
        deleteLocalDataUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<DeleteLocalDataUseCase>() {}),
            tag = null
        ),
        preferencesManager = kodein.dkodein.Instance(
            TT(object : TypeReference<PreferencesManager>() {}),
            tag = null
        ),
        getPreferencesUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<GetPreferencesUseCase>() {}),
            tag = null
        ),
        savePreferencesUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<SavePreferencesUseCase>() {}),
            tag = null
        ),
        getUserByNifUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<GetUserByNifUseCase>() {}),
            tag = null
        ),
        obtenerPinUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ObtenerPinUseCase>() {}),
            tag = null
        ),
        validarPinUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ValidarPinUseCase>() {}),
            tag = null
        ),
        saveCookiesWww6UseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<SaveCookiesWww6UseCase>() {}),
            tag = null
        ),
        autenticaDniNieContrasteUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<AutenticaDniNieContrasteUseCase>() {}),
            tag = null
        ),
        getTitularUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<GetTitularUseCase>() {}),
            tag = null
        ),
        selectorGuiadoUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<SelectorGuiadoUseCase>() {}),
            tag = null
        ),
        estadoCivilUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<EstadoCivilUseCase>() {}),
            tag = null
        ),
        readCookiesWww9UseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ReadCookiesWww9UseCase>() {}),
            tag = null
        ),
        checkRatificacionDomicilioUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<CheckRatificacionDomicilioUseCase>() {}),
            tag = null
        ),
        controlAccesoUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ControlAccesoUseCase>() {}),
            tag = null
        ),
        readCookiesWww6UseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ReadCookiesWww6UseCase>() {}),
            tag = null
        ),
        readCookiesWww12UseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ReadCookiesWww12UseCase>() {}),
            tag = null
        ),
        saveCookiesWww12UseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<SaveCookiesWww12UseCase>() {}),
            tag = null
        ),
        inicioSesionReferenciaUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<InicioSesionReferenciaUseCase>() {}),
            tag = null
        ),
        inicioSesionDebilUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<InicioSesionDebilUseCase>() {}),
            tag = null
        ),
        deleteUsersFromDbUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<DeleteUsersFromDbUseCase>() {}),
            tag = null
        ),
        deleteUserFromDbUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<DeleteUserFromDbUseCase>() {}),
            tag = null
        ),
        saveCookiesWww9UseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<SaveCookiesWww9UseCase>() {}),
            tag = null
        ),
        consultaExpedientesUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ConsultaExpedientesUseCase>() {}),
            tag = null
        ),
        tieneSesPrevioUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<TieneSesPrevioUseCase>() {}),
            tag = null
        ),
        borradoresRentaUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<BorradoresRentaUseCase>() {}),
            tag = null
        ),
        validarPinAdicionalesUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ValidarPinAdicionalesUseCase>() {}),
            tag = null
        ),
        presentaDeclaracionRentaUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<PresentaDeclaracionRentaUseCase>() {}),
            tag = null
        ),
        downloadPDFUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<DownloadPDFUseCase>() {}),
            tag = null
        ),
        downloadPdfConCertificadoUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<DownloadPdfConCertificadoUseCase>() {}),
            tag = null
        ),
        deleteWalletUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<DeleteWalletUseCase>() {}),
            tag = null
        ),
        bajaUsuarioUserCase = kodein.dkodein.Instance(
            TT(object : TypeReference<BajaUsuarioUseCase>() {}),
            tag = null
        ),
        deleteCookiesWww9 = kodein.dkodein.Instance(
            TT(object : TypeReference<DeleteCookiesWww9UseCase>() {}),
            tag = null
        ),
        deleteCookiesWww6 = kodein.dkodein.Instance(
            TT(object : TypeReference<DeleteCookiesWww6UseCase>() {}),
            tag = null
        ),
        deleteCookiesWww12 = kodein.dkodein.Instance(
            TT(object : TypeReference<DeleteCookiesWww12UseCase>() {}),
            tag = null
        ),
        deleteCookiesSgatIdUsrSedeUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>() {}),
            tag = null
        ),
        descargaSubmenuDinamicoUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<DescargaSubmenuDinamicoUseCase>() {}),
            tag = null
        ),
        getCertificadosUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<GetCertificadosUseCase>() {}),
            tag = null
        ),
        getDatosCertificadoUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<GetDatosCertificadoUseCase>() {}),
            tag = null
        ),
        saveDatosCertificadoUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<SaveCertificadoUseCase>() {}),
            tag = null
        ),
        deleteCertificadoUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<DeleteCertificadoUseCase>() {}),
            tag = null
        ),
        checkRatificacionDomicilioCertificadoUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<CheckRatificacionDomicilioCertificadoUseCase>() {}),
            tag = null
        ),
        validarClaveMovilUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ValidarClaveMovilUseCase>() {}),
            tag = null
        ),
        obtenerClaveMovilUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ObtenerClaveMovilUseCase>() {}),
            tag = null
        ),
        readCookiesSgatIdUsrSedeUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ReadCookiesSgatIdUsrSedeUseCase>() {}),
            tag = null
        ),
        validacionReferenciaServletUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ValidacionReferenciaServletUseCase>() {}),
            tag = null
        ),
        readCookiesAppMovilUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<ReadCookiesAppMovilUseCase>() {}),
            tag = null
        ),
        getJwtUseCase = kodein.dkodein.Instance(
            TT(object : TypeReference<GetJwtUseCase>() {}),
            tag = null
        )
    )
}
