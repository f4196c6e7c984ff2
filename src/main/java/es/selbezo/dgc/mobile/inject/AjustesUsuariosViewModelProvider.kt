/*
 * Builds an AjustesUsuariosViewModel for Kodein by pulling each constructor dependency out of the
 * container by type. A binding calls invoke with its NoArgBindingKodein. The provider casts that
 * context to DKodeinAware and then asks its dkodein for each use case in turn. Each type is named
 * through a TypeReference subclass, and subclassing lets Kodein read the generic argument at
 * runtime despite erasure. TT wraps that reference into a type token, and the null tag means only
 * untagged bindings can match.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.ajustesUsuarios.AjustesUsuariosViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Implements the same function type as a Kodein binding's creation block, so the object itself can
 * be passed where that lambda is expected.
 */
object AjustesUsuariosViewModelProvider : (NoArgBindingKodein<Any>) -> AjustesUsuariosViewModel {
    /**
     * Kodein calls this each time the binding needs an instance. It keeps no state of its own, so
     * each call builds a new view model from whatever the container returns at that moment.
     */
    override fun invoke(provider: NoArgBindingKodein<Any>): AjustesUsuariosViewModel {
        // The cast throws ClassCastException when the binding context is not DKodeinAware. dkodein
        // is the direct retriever, so every lookup below resolves immediately and throws if its
        // type has no binding.
        val aware = provider as DKodeinAware
        // The arguments are positional, so their order must follow the constructor's parameter
        // list. Instance returns the type named by its token, so swapping two different use case
        // types fails to compile. If two parameters ever share a type, a swap would pass
        // unnoticed.
        return AjustesUsuariosViewModel(
            aware.dkodein.Instance(TT(GetPreferencesUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(DeleteLocalDataUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(GetUserByNifUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(DeleteCookiesWww9UseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(DeleteCookiesWww6UseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(DeleteCookiesWww12UseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(DeleteCookiesSgatIdUsrSedeUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(SavePreferencesUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(InicioSesionReferenciaUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(ApplyHashWithSHAUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(SaveCookiesWww9UseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(GetValueFromKeyChainUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(InicioSesionDebilUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(SaveCookiesWww12UseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(ReadCookiesWww9UseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(ReadCookiesWww12UseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(SelectorGuiadoUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(GetTitularUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(ObtenerClaveMovilUseCaseTypeReference()), null),

            aware.dkodein.Instance(TT(ValidarClaveMovilUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(SaveCookiesWww6UseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(ObtenerPinUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(ValidarPinUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(GetCertificadosUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(DeleteCertificadoUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(AutenticaDniNieContrasteUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(ValidarPinAdicionalesUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(BorradoresRentaUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(CheckRatificacionDomicilioUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(ConsultaExpedientesUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(ConsultaPresentacionUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(ControlAccesoUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(DeleteUserFromDbUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(DescargaSubmenuDinamicoUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(EstadoCivilUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(GetBrowserLoggedUrlUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(PresentaDeclaracionRentaUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(ReadCookiesSgatIdUsrSedeUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(ReadCookiesWww6UseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(TieneSesPrevioUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(ValidacionReferenciaServletUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(ReadCookiesAppMovilUseCaseTypeReference()), null),
            aware.dkodein.Instance(TT(GetJwtUseCaseTypeReference()), null)
        )
    }
}
