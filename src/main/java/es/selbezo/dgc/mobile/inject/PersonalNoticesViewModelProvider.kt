/*
 * Builds a PersonalNoticesViewModel by pulling each of its collaborators out of a Kodein
 * container. The one class here is a function value that takes a no-argument binding context and
 * returns the view model, so it can be handed to a Kodein binding as the code run whenever that
 * view model is requested. Each call resolves fifty use-case instances in turn and passes them
 * straight to the view model's constructor. Nothing is cached or kept between calls: the container
 * owns the use cases, and the caller owns the returned view model.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AcuseReciboUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteNoticesFromDBUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.EliminarAvisosUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPersonalNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.RecuperaAvisosPersonalesUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.UpdateNoticesUseCase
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
import es.selbezo.dgc.mobile.ui.notices.PersonalNoticesViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Implementing the Kotlin function type directly lets an instance stand wherever a lambda of this
 * shape is accepted, such as a provider or singleton binding body. The class has no fields, so one
 * instance can serve any number of invoke calls. Being internal keeps it visible only inside its
 * own module.
 */
internal class PersonalNoticesViewModelProvider : (NoArgBindingKodein<out Any>) -> PersonalNoticesViewModel {
    /**
     * Running the body with kodein as receiver is what lets the bare instance calls below resolve
     * against this binding context. Lookups happen on every invoke, not when the provider object
     * is created. So a use-case type with no binding in the container goes unnoticed until the
     * view model is first requested, and Kodein then throws instead of returning null. Whether two
     * invokes get the same use-case objects depends on how each type is bound in the container,
     * not on this code.
     */
    override fun invoke(kodein: NoArgBindingKodein<out Any>): PersonalNoticesViewModel = kodein.run {
        // A new view model is built on every invoke, and the arguments are positional. The
        // explicit type on each instance call decides which binding Kodein resolves, while the
        // call's position decides which constructor parameter receives it. Both must therefore
        // follow the constructor's parameter order. For example, the first call, for
        // GetPersonalNoticesUseCase, has to line up with the constructor's first parameter. Adding
        // or removing a constructor parameter needs a matching instance call here and a binding
        // for that type in the container.
        PersonalNoticesViewModel(
            instance<GetPersonalNoticesUseCase>(),
            instance<EliminarAvisosUseCase>(),
            instance<GetValueFromKeyChainUseCase>(),
            instance<DeleteNoticesFromDBUseCase>(),
            instance<GetPreferencesUseCase>(),
            instance<RecuperaAvisosPersonalesUseCase>(),
            instance<SyncNoticesUseCase>(),
            instance<DeleteLocalDataUseCase>(),
            instance<SavePreferencesUseCase>(),
            instance<AcuseReciboUseCase>(),
            instance<UpdateNoticesUseCase>(),
            instance<GetTitularUseCase>(),
            instance<DeleteCookiesWww9UseCase>(),
            instance<DeleteCookiesWww6UseCase>(),
            instance<DeleteCookiesWww12UseCase>(),
            instance<DeleteCookiesSgatIdUsrSedeUseCase>(),
            instance<InicioSesionReferenciaUseCase>(),
            instance<ApplyHashWithSHAUseCase>(),
            instance<SaveCookiesWww9UseCase>(),
            instance<InicioSesionDebilUseCase>(),
            instance<SaveCookiesWww12UseCase>(),
            instance<ReadCookiesWww9UseCase>(),
            instance<ReadCookiesWww12UseCase>(),
            instance<SelectorGuiadoUseCase>(),
            instance<ObtenerClaveMovilUseCase>(),
            instance<ValidarClaveMovilUseCase>(),
            instance<SaveCookiesWww6UseCase>(),
            instance<ObtenerPinUseCase>(),
            instance<ValidarPinUseCase>(),
            instance<GetCertificadosUseCase>(),
            instance<DeleteCertificadoUseCase>(),
            instance<AutenticaDniNieContrasteUseCase>(),
            instance<ValidarPinAdicionalesUseCase>(),
            instance<BorradoresRentaUseCase>(),
            instance<CheckRatificacionDomicilioUseCase>(),
            instance<ConsultaExpedientesUseCase>(),
            instance<ConsultaPresentacionUseCase>(),
            instance<ControlAccesoUseCase>(),
            instance<DeleteUserFromDbUseCase>(),
            instance<DescargaSubmenuDinamicoUseCase>(),
            instance<EstadoCivilUseCase>(),
            instance<GetBrowserLoggedUrlUseCase>(),
            instance<GetUserByNifUseCase>(),
            instance<PresentaDeclaracionRentaUseCase>(),
            instance<ReadCookiesSgatIdUsrSedeUseCase>(),
            instance<ReadCookiesWww6UseCase>(),
            instance<TieneSesPrevioUseCase>(),
            instance<ValidacionReferenciaServletUseCase>(),
            instance<ReadCookiesAppMovilUseCase>(),
            instance<GetJwtUseCase>()
        )
    }
}
