/*
 * Builds a LoadingConfigurationViewModel by resolving every constructor dependency from the Kodein
 * binding context it is handed. The singleton object implements the function type
 * (NoArgBindingKodein<*>) -> LoadingConfigurationViewModel, so it can be passed anywhere such a
 * factory function is expected. It holds no state of its own, so each invocation constructs a
 * fresh view model. Use cases, the PreferencesManager and the Android Application are all looked
 * up by type in the same container. The container therefore needs a binding for each of those
 * types before invoke is first called.
 */
package es.selbezo.dgc.mobile.inject

import android.app.Application

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadContentMenuUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.EvaluateMigrarCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GenerateIvUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.Inicial1UseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveContentMenuUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SaveValueIntoKeyChainUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesAppMovilUseCase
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
import es.selbezo.dgc.mobile.ui.loading.LoadingConfigurationViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Provides a LoadingConfigurationViewModel with its dependencies resolved from Kodein.
 *
 */
object LoadingConfigurationViewModelProvider :
    (NoArgBindingKodein<*>) -> LoadingConfigurationViewModel {
    /**
     * Provides a LoadingConfigurationViewModel.
     *
     * @param provider The binding context used to resolve the dependencies.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): LoadingConfigurationViewModel {
        // Every argument is passed by name, so the listing order here need not follow the
        // constructor's parameter order. A new constructor parameter without a default value will
        // not compile until a matching line is added. Kotlin evaluates named arguments in the
        // order they are written, so the lookups run from top to bottom. If a type has no binding,
        // the Kodein lookup throws and the view model is never built. The explicit type argument
        // on each instance call is the key Kodein uses for the lookup, and that type must be
        // assignable to the parameter it feeds.
        return LoadingConfigurationViewModel(
            saveValueIntoKeyChainUseCase = provider.instance<SaveValueIntoKeyChainUseCase>(),
            getValueFromKeyChainUseCase = provider.instance<GetValueFromKeyChainUseCase>(),
            inicial1UseCase = provider.instance<Inicial1UseCase>(),
            getUsersFromDbUseCase = provider.instance<GetUsersFromDbUseCase>(),
            generateIvUseCase = provider.instance<GenerateIvUseCase>(),
            application = provider.instance<Application>(),
            getPreferencesUseCase = provider.instance<GetPreferencesUseCase>(),
            savePreferencesUseCase = provider.instance<SavePreferencesUseCase>(),
            getUserByNifUseCase = provider.instance<GetUserByNifUseCase>(),
            getTitularUseCase = provider.instance<GetTitularUseCase>(),
            deleteLocalDataUseCase = provider.instance<DeleteLocalDataUseCase>(),
            preferencesManager = provider.instance<PreferencesManager>(),
            downloadContentMenuUseCase = provider.instance<DownloadContentMenuUseCase>(),
            saveContentMenuUseCase = provider.instance<SaveContentMenuUseCase>(),
            deleteCookiesWww9 = provider.instance<DeleteCookiesWww9UseCase>(),
            deleteCookiesWww6 = provider.instance<DeleteCookiesWww6UseCase>(),
            deleteCookiesWww12 = provider.instance<DeleteCookiesWww12UseCase>(),
            deleteCookiesSgatIdUsrSedeUseCase = provider.instance<DeleteCookiesSgatIdUsrSedeUseCase>(),
            evaluateMigrarCertificadosUseCase = provider.instance<EvaluateMigrarCertificadosUseCase>(),
            inicioSesionReferenciaUseCase = provider.instance<InicioSesionReferenciaUseCase>(),
            applyHashWithSHAUseCase = provider.instance<ApplyHashWithSHAUseCase>(),
            saveCookiesWww9UseCase = provider.instance<SaveCookiesWww9UseCase>(),
            inicioSesionDebilUseCase = provider.instance<InicioSesionDebilUseCase>(),
            saveCookiesWww12UseCase = provider.instance<SaveCookiesWww12UseCase>(),
            readCookiesWww9UseCase = provider.instance<ReadCookiesWww9UseCase>(),
            readCookiesWww12UseCase = provider.instance<ReadCookiesWww12UseCase>(),
            selectorGuiadoUseCase = provider.instance<SelectorGuiadoUseCase>(),
            obtenerClaveMovilUseCase = provider.instance<ObtenerClaveMovilUseCase>(),
            validarClaveMovilUseCase = provider.instance<ValidarClaveMovilUseCase>(),
            saveCookiesWww6UseCase = provider.instance<SaveCookiesWww6UseCase>(),
            obtenerPinUseCase = provider.instance<ObtenerPinUseCase>(),
            validarPinUseCase = provider.instance<ValidarPinUseCase>(),
            getCertificadosUseCase = provider.instance<GetCertificadosUseCase>(),
            deleteCertificadoUseCase = provider.instance<DeleteCertificadoUseCase>(),
            autenticaDniNieContrasteUseCase = provider.instance<AutenticaDniNieContrasteUseCase>(),
            validarPinAdicionalesUseCase = provider.instance<ValidarPinAdicionalesUseCase>(),
            borradoresRentaUseCase = provider.instance<BorradoresRentaUseCase>(),
            checkRatificacionDomicilioUseCase = provider.instance<CheckRatificacionDomicilioUseCase>(),
            consultaExpedientesUseCase = provider.instance<ConsultaExpedientesUseCase>(),
            consultaPresentacionUseCase = provider.instance<ConsultaPresentacionUseCase>(),
            controlAccesoUseCase = provider.instance<ControlAccesoUseCase>(),
            deleteUserFromDbUseCase = provider.instance<DeleteUserFromDbUseCase>(),
            descargaSubmenuDinamicoUseCase = provider.instance<DescargaSubmenuDinamicoUseCase>(),
            estadoCivilUseCase = provider.instance<EstadoCivilUseCase>(),
            getBrowserLoggedUrlUseCase = provider.instance<GetBrowserLoggedUrlUseCase>(),
            presentaDeclaracionRentaUseCase = provider.instance<PresentaDeclaracionRentaUseCase>(),
            readCookiesSgatIdUsrSedeUseCase = provider.instance<ReadCookiesSgatIdUsrSedeUseCase>(),
            readCookiesWww6UseCase = provider.instance<ReadCookiesWww6UseCase>(),
            tieneSesPrevioUseCase = provider.instance<TieneSesPrevioUseCase>(),
            validacionReferenciaServletUseCase = provider.instance<ValidacionReferenciaServletUseCase>(),
            deleteCookiesAppMovilUseCase = provider.instance<DeleteCookiesAppMovilUseCase>(),
            readCookiesAppMovilUseCase = provider.instance<ReadCookiesAppMovilUseCase>(),
            getJwtUseCase = provider.instance<GetJwtUseCase>()
        )
    }

}
