/*
 * Supplies AboutViewModel to Kodein as a plain function value: the object implements the function
 * type from a no-argument binding context to AboutViewModel, so it can be used directly as the
 * body of a binding. When invoked, it reaches the direct container through the context and asks it
 * for each use case by a TypeReference subclass wrapped in TT. It casts each untyped result to the
 * concrete use case class and passes them all positionally to the AboutViewModel constructor. The
 * object keeps no state between calls; every dependency comes from the container at the moment of
 * the call, so its behaviour depends entirely on which bindings that container holds.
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
import es.selbezo.dgc.mobile.ui.about.AboutViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

// Builds an AboutViewModel, resolving each of its dependencies from the Kodein container.
@Suppress("UNCHECKED_CAST")
internal object AboutViewModelProvider : (NoArgBindingKodein<out Any>) -> AboutViewModel {
    /**
     * Kodein calls this with the binding's context whenever that binding has to produce an
     * AboutViewModel. How often that happens, once per lookup or once overall, is decided by the
     * kind of binding that wraps this function, not by anything here. Every call repeats all the
     * lookups below, so a missing or wrongly typed binding for any one use case surfaces as an
     * exception from this call. The view model is never half-built: either every dependency
     * resolves and the constructor runs, or the call throws before construction.
     */
    override fun invoke(provider: NoArgBindingKodein<out Any>): AboutViewModel {
        // This cast is a precondition: the context Kodein passes in must also implement
        // DKodeinAware, because that is the only way this code reaches the direct container
        // (dkodein). If it does not, a ClassCastException is thrown before any use case is looked
        // up. Keeping the result in one local means every lookup below goes through the same
        // DKodein instance.
        val aware = provider as DKodeinAware
        // Arguments are positional, so their order here must follow the AboutViewModel constructor
        // parameter by parameter. Each lookup passes TT of a TypeReference subclass, which keeps
        // the full type available at runtime despite generic erasure, and a null tag, which
        // selects the untagged binding for that type. Kotlin evaluates the arguments top to
        // bottom, so when several bindings are absent the first one listed is the one whose
        // failure is reported. Adding a dependency takes a new TypeReference subclass, a binding
        // for that type in the container, and an entry here in constructor order.
        return AboutViewModel(
            aware.dkodein.Instance(TT(GetValueFromKeyChainUseCaseTypeReference()), null)
                    as GetValueFromKeyChainUseCase,
            aware.dkodein.Instance(TT(DeleteLocalDataUseCaseTypeReference()), null)
                    as DeleteLocalDataUseCase,
            aware.dkodein.Instance(TT(DeleteCookiesWww9UseCaseTypeReference()), null)
                    as DeleteCookiesWww9UseCase,
            aware.dkodein.Instance(TT(DeleteCookiesWww6UseCaseTypeReference()), null)
                    as DeleteCookiesWww6UseCase,
            aware.dkodein.Instance(TT(DeleteCookiesWww12UseCaseTypeReference()), null)
                    as DeleteCookiesWww12UseCase,
            aware.dkodein.Instance(TT(DeleteCookiesSgatIdUsrSedeUseCaseTypeReference()), null)
                    as DeleteCookiesSgatIdUsrSedeUseCase,
            aware.dkodein.Instance(TT(GetPreferencesUseCaseTypeReference()), null)
                    as GetPreferencesUseCase,
            aware.dkodein.Instance(TT(SavePreferencesUseCaseTypeReference()), null)
                    as SavePreferencesUseCase,
            aware.dkodein.Instance(TT(InicioSesionReferenciaUseCaseTypeReference()), null)
                    as InicioSesionReferenciaUseCase,
            aware.dkodein.Instance(TT(ApplyHashWithSHAUseCaseTypeReference()), null)
                    as ApplyHashWithSHAUseCase,
            aware.dkodein.Instance(TT(SaveCookiesWww9UseCaseTypeReference()), null)
                    as SaveCookiesWww9UseCase,
            aware.dkodein.Instance(TT(InicioSesionDebilUseCaseTypeReference()), null)
                    as InicioSesionDebilUseCase,
            aware.dkodein.Instance(TT(SaveCookiesWww12UseCaseTypeReference()), null)
                    as SaveCookiesWww12UseCase,
            aware.dkodein.Instance(TT(ReadCookiesWww9UseCaseTypeReference()), null)
                    as ReadCookiesWww9UseCase,
            aware.dkodein.Instance(TT(ReadCookiesWww12UseCaseTypeReference()), null)
                    as ReadCookiesWww12UseCase,
            aware.dkodein.Instance(TT(SelectorGuiadoUseCaseTypeReference()), null)
                    as SelectorGuiadoUseCase,
            aware.dkodein.Instance(TT(GetTitularUseCaseTypeReference()), null) as GetTitularUseCase,
            aware.dkodein.Instance(TT(ObtenerClaveMovilUseCaseTypeReference()), null)
                    as ObtenerClaveMovilUseCase,
            aware.dkodein.Instance(TT(ValidarClaveMovilUseCaseTypeReference()), null)
                    as ValidarClaveMovilUseCase,
            aware.dkodein.Instance(TT(SaveCookiesWww6UseCaseTypeReference()), null)
                    as SaveCookiesWww6UseCase,
            aware.dkodein.Instance(TT(ObtenerPinUseCaseTypeReference()), null) as ObtenerPinUseCase,
            aware.dkodein.Instance(TT(ValidarPinUseCaseTypeReference()), null) as ValidarPinUseCase,
            aware.dkodein.Instance(TT(GetCertificadosUseCaseTypeReference()), null)
                    as GetCertificadosUseCase,
            aware.dkodein.Instance(TT(DeleteCertificadoUseCaseTypeReference()), null)
                    as DeleteCertificadoUseCase,
            aware.dkodein.Instance(TT(AutenticaDniNieContrasteUseCaseTypeReference()), null)
                    as AutenticaDniNieContrasteUseCase,
            aware.dkodein.Instance(TT(ValidarPinAdicionalesUseCaseTypeReference()), null)
                    as ValidarPinAdicionalesUseCase,
            aware.dkodein.Instance(TT(BorradoresRentaUseCaseTypeReference()), null)
                    as BorradoresRentaUseCase,
            aware.dkodein.Instance(TT(CheckRatificacionDomicilioUseCaseTypeReference()), null)
                    as CheckRatificacionDomicilioUseCase,
            aware.dkodein.Instance(TT(ConsultaExpedientesUseCaseTypeReference()), null)
                    as ConsultaExpedientesUseCase,
            aware.dkodein.Instance(TT(ConsultaPresentacionUseCaseTypeReference()), null)
                    as ConsultaPresentacionUseCase,
            aware.dkodein.Instance(TT(ControlAccesoUseCaseTypeReference()), null)
                    as ControlAccesoUseCase,
            aware.dkodein.Instance(TT(DeleteUserFromDbUseCaseTypeReference()), null)
                    as DeleteUserFromDbUseCase,
            aware.dkodein.Instance(TT(DescargaSubmenuDinamicoUseCaseTypeReference()), null)
                    as DescargaSubmenuDinamicoUseCase,
            aware.dkodein.Instance(TT(EstadoCivilUseCaseTypeReference()), null)
                    as EstadoCivilUseCase,
            aware.dkodein.Instance(TT(GetBrowserLoggedUrlUseCaseTypeReference()), null)
                    as GetBrowserLoggedUrlUseCase,
            aware.dkodein.Instance(TT(GetUserByNifUseCaseTypeReference()), null)
                    as GetUserByNifUseCase,
            aware.dkodein.Instance(TT(PresentaDeclaracionRentaUseCaseTypeReference()), null)
                    as PresentaDeclaracionRentaUseCase,
            aware.dkodein.Instance(TT(ReadCookiesSgatIdUsrSedeUseCaseTypeReference()), null)
                    as ReadCookiesSgatIdUsrSedeUseCase,
            aware.dkodein.Instance(TT(ReadCookiesWww6UseCaseTypeReference()), null)
                    as ReadCookiesWww6UseCase,
            aware.dkodein.Instance(TT(TieneSesPrevioUseCaseTypeReference()), null)
                    as TieneSesPrevioUseCase,
            aware.dkodein.Instance(TT(ValidacionReferenciaServletUseCaseTypeReference()), null)
                    as ValidacionReferenciaServletUseCase,
            aware.dkodein.Instance(TT(ReadCookiesAppMovilUseCaseTypeReference()), null)
                    as ReadCookiesAppMovilUseCase,
            aware.dkodein.Instance(TT(GetJwtUseCaseTypeReference()), null)
                    as GetJwtUseCase
        )
    }
}
