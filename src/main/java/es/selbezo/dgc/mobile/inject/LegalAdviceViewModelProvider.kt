/*
 * Builds a LegalAdviceViewModel by pulling every constructor argument out of a Kodein container.
 * The provider object is itself a function from a no-argument binding context to the view model,
 * so it can be handed to a Kodein binding as the code that creates instances. When the container
 * calls invoke, the context is treated as a direct Kodein handle, and one untagged lookup is made
 * per constructor parameter. The lookups run in the same order as the parameters, and their
 * results are passed straight into the view model constructor. Nothing is cached here, so each
 * call repeats all the lookups and returns a new view model.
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
import es.selbezo.dgc.domain.usecase.DownloadCarouselUseCase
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
import es.selbezo.dgc.mobile.ui.legaladvice.LegalAdviceViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic

/**
 * Instance provider for [LegalAdviceViewModel]
 */
object LegalAdviceViewModelProvider :  (NoArgBindingKodein<*>) -> LegalAdviceViewModel {

    /**
     * The container calls this whenever the binding that uses this provider needs an instance,
     * passing the binding context as the argument. The result is built in one expression:
     * forty-five lookups, each resolved on the spot and passed as a positional argument. Whether
     * those dependencies are shared or created fresh depends on how each one is bound elsewhere,
     * not on this method. If any lookup fails, the whole call fails and no view model is returned.
     * The constructor therefore only runs once every dependency has resolved.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): LegalAdviceViewModel {

        // This unchecked cast assumes the binding context also implements DKodeinAware, which is
        // what gives access to dkodein and its non-generic Instance lookup. If some other context
        // type is passed in, the cast throws a ClassCastException before any dependency is
        // resolved. The calls below all go through this single handle, so every dependency comes
        // from the same container the binding was invoked from.
        val diAware = kodein as DKodeinAware

        // Each argument wraps a type reference in TT to get a Kodein TypeToken and passes null as
        // the tag, so only the untagged binding for that exact type is looked up. The fifth
        // argument instead uses generic(), whose token is inferred from the type the fifth
        // constructor parameter declares. Arguments are matched by position, so the order of these
        // calls must follow the constructor's parameter list exactly. If two parameters with
        // different types are swapped, the code stops compiling or resolves the wrong binding.
        // Adding or removing a dependency means changing this list and the constructor together.
        // If a type has no untagged binding, the lookup throws during this call.
        return LegalAdviceViewModel(

            diAware.dkodein.Instance(
                TT(GetPreferencesUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(SavePreferencesUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(PreferencesManagerTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(DeleteLocalDataUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                generic(), null
            ),

            diAware.dkodein.Instance(
                TT(DeleteCookiesWww9UseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(DeleteCookiesWww6UseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(DeleteCookiesWww12UseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(DeleteCookiesSgatIdUsrSedeUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(InicioSesionReferenciaUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(ApplyHashWithSHAUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(SaveCookiesWww9UseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(GetValueFromKeyChainUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(InicioSesionDebilUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(SaveCookiesWww12UseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(ReadCookiesWww9UseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(ReadCookiesWww12UseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(SelectorGuiadoUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(GetTitularUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(ObtenerClaveMovilUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(ValidarClaveMovilUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                    TT(SaveCookiesWww6UseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(ObtenerPinUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(ValidarPinUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(GetCertificadosUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(DeleteCertificadoUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(AutenticaDniNieContrasteUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                    TT(ValidarPinAdicionalesUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                    TT(BorradoresRentaUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                    TT(CheckRatificacionDomicilioUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                    TT(ConsultaExpedientesUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(ConsultaPresentacionUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(ControlAccesoUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(DeleteUserFromDbUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(DescargaSubmenuDinamicoUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(EstadoCivilUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(GetBrowserLoggedUrlUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(GetUserByNifUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(PresentaDeclaracionRentaUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(ReadCookiesSgatIdUsrSedeUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(ReadCookiesWww6UseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(TieneSesPrevioUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(ValidacionReferenciaServletUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(ReadCookiesAppMovilUseCaseTypeReference()), null
            ),

            diAware.dkodein.Instance(
                TT(GetJwtUseCaseTypeReference()), null
            )
        )
    }
}
