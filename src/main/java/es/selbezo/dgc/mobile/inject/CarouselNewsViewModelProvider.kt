/*
 * Builds a CarouselNewsViewModel for a Kodein provider binding by fetching every constructor
 * dependency from the container each time it is invoked. The object has no state and implements
 * Function1, so one shared instance can be passed wherever a provider lambda over
 * NoArgBindingKodein is expected. Each argument goes through factory.dkodein, which retrieves
 * directly, and asks for an untagged instance whose type token generic() infers from the
 * constructor parameter it fills. Nothing here names a dependency type; the constructor signature
 * alone decides which binding each position receives. Because lookups happen at call time, a
 * missing binding shows up only when the view model is first requested.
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
import es.selbezo.dgc.mobile.ui.carouselnews.CarouselNewsViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic

/**
 * Provider de Kodein que construye un [CarouselNewsViewModel].
 *
 * Obtiene cada una de sus dependencias desde la instancia de Kodein
 */
internal object CarouselNewsViewModelProvider : Function1<NoArgBindingKodein<out Any?>, CarouselNewsViewModel> {
    /**
     * Each generic() infers its type from the slot it fills, so reordering constructor parameters
     * needs no change here, but adding or removing one means adding or dropping exactly one
     * Instance call. Passing null as the tag matches only the untagged binding of each type; a
     * type bound solely under a tag, or not bound, makes Kodein throw during this call rather than
     * at compile time. Every invocation repeats all lookups, and whether two view models end up
     * sharing a use case depends on that use case's binding scope.
     */
    override fun invoke(factory: NoArgBindingKodein<out Any?>) = CarouselNewsViewModel(factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null), factory.dkodein.Instance(generic(), null))
}
