/*
 * Builds an UnlockDeviceViewModel by pulling each of its use-case dependencies out of the Kodein
 * container and passing them straight to its constructor. Control enters through invoke, which
 * receives the binding context Kodein hands to a no-argument binding, turns it into direct access,
 * and then resolves one instance per constructor parameter. No state is kept between calls: each
 * invocation performs a fresh round of lookups, so whether the view model gets new or shared use
 * cases depends entirely on how each of those types is bound elsewhere in the container.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.unlockdevice.UnlockDeviceViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic

/**
 * Implementing the function type (NoArgBindingKodein<out Any>) -> UnlockDeviceViewModel lets this
 * single object stand in wherever Kodein expects the creation block of a no-argument binding, such
 * as provider or singleton, instead of an inline lambda. Being an object, there is exactly one
 * instance and it holds no fields, so it can be shared freely; everything it needs arrives through
 * the invoke parameter on each call.
 */
internal object UnlockDeviceViewModelProvider : (NoArgBindingKodein<out Any>) -> UnlockDeviceViewModel {
    /**
     * Runs once per request the binding decides to serve, so a provider-style binding would repeat
     * all the lookups below every time while a singleton-style one would run them once. Any
     * failure in a lookup propagates out of here and aborts construction of the view model.
     */
    override fun invoke(provider: NoArgBindingKodein<out Any>): UnlockDeviceViewModel {
        // The cast assumes the binding context also implements DKodeinAware; if it does not,
        // Kotlin throws ClassCastException before any dependency is resolved. The resulting
        // DKodein resolves instances immediately rather than lazily, which is what a constructor
        // call needs since every argument must exist before the view model is created.
        val kodein = (provider as DKodeinAware).dkodein
        // Arguments are positional, so their order must follow UnlockDeviceViewModel's constructor
        // exactly; for example the delete-cookie use cases come as Www9, Www6, Www12 rather than
        // in the order of the save ones. Each Instance call asks for the untagged binding of one
        // concrete type and returns that type, so putting an argument in the wrong slot fails to
        // compile because all 45 requested types differ. Lookups run left to right, and if any
        // type has no untagged binding Kodein throws at that point, leaving the earlier resolved
        // instances unused.
        return UnlockDeviceViewModel(
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.GetUserByNifUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.GetPreferencesUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.SavePreferencesUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.GetContentMenuUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.ValidarPinUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.GetCertificadosUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.ControlAccesoUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.EstadoCivilUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.MigrarCertificadosUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase>()
                ),
                kodein.Instance(
                        tag = null,
                        type = generic<es.selbezo.dgc.domain.usecase.GetJwtUseCase>()
                )
        )
    }
}
