/*
 * Builds a NoticesMenuViewModel by pulling each of its dependencies out of a Kodein binding
 * context passed in by the caller. The single provider object acts as a function from that context
 * to the view model, so it can be invoked whenever a new instance is needed. Every argument is
 * resolved by its generic type through instance(), which keeps all container lookups here and out
 * of the view model. Nothing is cached in this object, so which dependency instances are shared
 * between calls is decided by how each requested type is bound.
 */
package es.selbezo.dgc.mobile.inject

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
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetAllPersonalNoticesNotReadUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetCountGeneralNoticesNotReadUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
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
import es.selbezo.dgc.mobile.ui.notices.NoticesMenuViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Stateless singleton implementing a one-parameter function type, so it can be handed around as a
 * plain function value. It holds no fields, so concurrent calls do not interfere with one another.
 * Each call reads only from the container passed in and returns a newly constructed view model.
 */
object NoticesMenuViewModelProvider : (NoArgBindingKodein<*>) -> NoticesMenuViewModel {

    /**
     * Arguments are positional, so their order must match the NoticesMenuViewModel constructor
     * parameter by parameter. Where two parameters have the same type, passing them in the wrong
     * order still compiles but wires the wrong dependency. Each instance() call looks up the
     * binding for the requested type when this function runs, and a type with no binding throws at
     * that point. The three Www cookie-deletion use cases are requested twice, at separate
     * positions; whether both positions get the same object depends on how those types are bound.
     * A new constructor parameter needs a matching line at the same position.
     */
    override fun invoke(key: NoArgBindingKodein<*>): NoticesMenuViewModel = NoticesMenuViewModel(
        key.instance<GetPreferencesUseCase>(),
        key.instance<GetUsersFromDbUseCase>(),
        key.instance<InicioSesionReferenciaUseCase>(),
        key.instance<ApplyHashWithSHAUseCase>(),
        key.instance<SaveCookiesWww6UseCase>(),
        key.instance<SaveCookiesWww9UseCase>(),
        key.instance<SaveCookiesWww12UseCase>(),
        key.instance<SavePreferencesUseCase>(),
        key.instance<DeleteCookiesWww9UseCase>(),
        key.instance<DeleteCookiesWww6UseCase>(),
        key.instance<DeleteCookiesWww12UseCase>(),
        key.instance<DeleteCookiesSgatIdUsrSedeUseCase>(),
        key.instance<DeleteUserFromDbUseCase>(),
        key.instance<GetCountGeneralNoticesNotReadUseCase>(),
        key.instance<GetAllPersonalNoticesNotReadUseCase>(),
        key.instance<DeleteLocalDataUseCase>(),
        key.instance<PreferencesManager>(),
        key.instance<GetTitularUseCase>(),
        key.instance<GetUserByNifUseCase>(),
        key.instance<DeleteCookiesWww9UseCase>(),
        key.instance<DeleteCookiesWww6UseCase>(),
        key.instance<DeleteCookiesWww12UseCase>(),
        key.instance<GetValueFromKeyChainUseCase>(),
        key.instance<InicioSesionDebilUseCase>(),
        key.instance<ReadCookiesWww9UseCase>(),
        key.instance<ReadCookiesWww12UseCase>(),
        key.instance<SelectorGuiadoUseCase>(),
        key.instance<ObtenerClaveMovilUseCase>(),
        key.instance<ValidarClaveMovilUseCase>(),
        key.instance<ObtenerPinUseCase>(),
        key.instance<ValidarPinUseCase>(),
        key.instance<GetCertificadosUseCase>(),
        key.instance<DeleteCertificadoUseCase>(),
        key.instance<AutenticaDniNieContrasteUseCase>(),
        key.instance<ValidarPinAdicionalesUseCase>(),
        key.instance<BorradoresRentaUseCase>(),
        key.instance<CheckRatificacionDomicilioUseCase>(),
        key.instance<ConsultaExpedientesUseCase>(),
        key.instance<ConsultaPresentacionUseCase>(),
        key.instance<ControlAccesoUseCase>(),
        key.instance<DescargaSubmenuDinamicoUseCase>(),
        key.instance<EstadoCivilUseCase>(),
        key.instance<GetBrowserLoggedUrlUseCase>(),
        key.instance<PresentaDeclaracionRentaUseCase>(),
        key.instance<ReadCookiesSgatIdUsrSedeUseCase>(),
        key.instance<ReadCookiesWww6UseCase>(),
        key.instance<TieneSesPrevioUseCase>(),
        key.instance<ValidacionReferenciaServletUseCase>(),
        key.instance<ReadCookiesAppMovilUseCase>(),
        key.instance<GetJwtUseCase>()
    )
}
