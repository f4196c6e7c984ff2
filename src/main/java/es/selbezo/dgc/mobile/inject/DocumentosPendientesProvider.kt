/*
 * Builds a DocumentosPendientesViewModel by pulling each use case it depends on out of a Kodein
 * container and handing them to its constructor. The object is a stateless singleton that is
 * itself a function from a NoArgBindingKodein to the view model. It can therefore be passed
 * wherever such a function is accepted, for example as the body of a no-argument binding. Control
 * flows in one step: the caller supplies the binding context, invoke resolves each dependency by
 * type, and then it constructs the view model. Nothing is cached here, so each call yields a fresh
 * view model. Whether the resolved use cases are new or shared depends on how each one is bound in
 * the container.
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
import es.selbezo.dgc.domain.usecase.SvPortafirmasAppUseCase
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
import es.selbezo.dgc.mobile.ui.signdocuments.DocumentosPendientesViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Implementing the function type with a named object gives the wiring a name and one shared
 * instance. Since the object has no fields, reusing that instance carries no state from one call
 * to the next.
 */
internal object DocumentosPendientesProvider :
    (NoArgBindingKodein<*>) -> DocumentosPendientesViewModel {
    /**
     * Each instance call resolves its dependency through the reified type argument, so every
     * listed use case must already be bound in the container behind the provider. If one is
     * missing, Kodein throws when this call runs and no view model is returned.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): DocumentosPendientesViewModel {
        // Arguments are positional and must follow the constructor's parameter order exactly.
        // Adding, removing or reordering a dependency in the view model means editing this list to
        // match. Each argument is requested by its own distinct type, so a misplaced entry usually
        // shows up as a type mismatch at compile time rather than as wrong wiring at runtime.
        return DocumentosPendientesViewModel(
            provider.instance<SvPortafirmasAppUseCase>(),
            provider.instance<DeleteLocalDataUseCase>(),
            provider.instance<DeleteCookiesWww9UseCase>(),
            provider.instance<DeleteCookiesWww6UseCase>(),
            provider.instance<DeleteCookiesWww12UseCase>(),
            provider.instance<DeleteCookiesSgatIdUsrSedeUseCase>(),
            provider.instance<GetPreferencesUseCase>(),
            provider.instance<SavePreferencesUseCase>(),
            provider.instance<InicioSesionReferenciaUseCase>(),
            provider.instance<ApplyHashWithSHAUseCase>(),
            provider.instance<SaveCookiesWww9UseCase>(),
            provider.instance<GetValueFromKeyChainUseCase>(),
            provider.instance<InicioSesionDebilUseCase>(),
            provider.instance<SaveCookiesWww12UseCase>(),
            provider.instance<ReadCookiesWww9UseCase>(),
            provider.instance<ReadCookiesWww12UseCase>(),
            provider.instance<SelectorGuiadoUseCase>(),
            provider.instance<GetTitularUseCase>(),
            provider.instance<ObtenerClaveMovilUseCase>(),
            provider.instance<ValidarClaveMovilUseCase>(),
            provider.instance<SaveCookiesWww6UseCase>(),
            provider.instance<ObtenerPinUseCase>(),
            provider.instance<ValidarPinUseCase>(),
            provider.instance<GetCertificadosUseCase>(),
            provider.instance<DeleteCertificadoUseCase>(),
            provider.instance<AutenticaDniNieContrasteUseCase>(),
            provider.instance<ValidarPinAdicionalesUseCase>(),
            provider.instance<BorradoresRentaUseCase>(),
            provider.instance<CheckRatificacionDomicilioUseCase>(),
            provider.instance<ConsultaExpedientesUseCase>(),
            provider.instance<ConsultaPresentacionUseCase>(),
            provider.instance<ControlAccesoUseCase>(),
            provider.instance<DeleteUserFromDbUseCase>(),
            provider.instance<DescargaSubmenuDinamicoUseCase>(),
            provider.instance<EstadoCivilUseCase>(),
            provider.instance<GetBrowserLoggedUrlUseCase>(),
            provider.instance<GetUserByNifUseCase>(),
            provider.instance<PresentaDeclaracionRentaUseCase>(),
            provider.instance<ReadCookiesSgatIdUsrSedeUseCase>(),
            provider.instance<ReadCookiesWww6UseCase>(),
            provider.instance<TieneSesPrevioUseCase>(),
            provider.instance<ValidacionReferenciaServletUseCase>(),
            provider.instance<ReadCookiesAppMovilUseCase>(),
            provider.instance<GetJwtUseCase>()
        )
    }
}
