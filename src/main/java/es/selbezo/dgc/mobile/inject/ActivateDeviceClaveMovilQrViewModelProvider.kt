/*
 * Builds an ActivateDeviceClaveMovilQrViewModel by resolving each of its constructor arguments
 * from the Kodein container it is handed. The object is itself a function from NoArgBindingKodein
 * to the view model, so it can be passed wherever a function of that type is accepted, and invoke
 * is its only entry point. For each argument, a TypeReference subclass from this package is
 * wrapped by TT into a type token, and dkodein.Instance looks up the binding for that type. The
 * object holds no state, so one instance serves every call, and each call constructs a fresh view
 * model.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.usermanagement.activatedeviceclavemovilqr.ActivateDeviceClaveMovilQrViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

// Kodein provider that resolves every dependency of the view model from the container
object ActivateDeviceClaveMovilQrViewModelProvider : (NoArgBindingKodein<Any>) -> ActivateDeviceClaveMovilQrViewModel {
    /**
     * All dependencies are resolved before the constructor runs, because Kotlin evaluates
     * arguments left to right ahead of the call. If any type has no matching binding, the Kodein
     * lookup throws and no view model is produced. The null tag means only bindings registered
     * without a tag can match, so a tagged binding of the same type is not picked up.
     */
    override fun invoke(bindingKodein: NoArgBindingKodein<Any>): ActivateDeviceClaveMovilQrViewModel {
        // Arguments are positional, so the order of these lines must follow the order of the view
        // model's constructor parameters. Swapping two entries whose resolved types differ fails
        // to compile, but two parameters of the same type could be swapped without any error.
        // Adding a dependency to the view model means adding its type reference here at the
        // matching position and registering a binding for it in the container.
        return ActivateDeviceClaveMovilQrViewModel(
            bindingKodein.dkodein.Instance(TT(ObtenerClaveMovilQRUseCaseTypeRef()), null),
            bindingKodein.dkodein.Instance(TT(ValidarClaveMovilQRUseCaseTypeRef()), null),
            bindingKodein.dkodein.Instance(TT(GetValueFromKeyChainUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(GetPreferencesUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(SavePreferencesUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(ApplyHashWithSHAUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(InicioSesionReferenciaUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(SaveCookiesWww6UseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(SaveCookiesWww9UseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(SaveCookiesWww12UseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(AltaUsuarioConClaveUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(SaveUsersUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(SyncNoticesUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(GetUserByNifUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(SaveTitularUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(GetAllNoticesUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(PreferencesManagerTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(DeleteLocalDataUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(DeleteCookiesWww9UseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(DeleteCookiesWww6UseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(DeleteCookiesWww12UseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(DeleteCookiesSgatIdUsrSedeUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(InicioSesionDebilUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(ReadCookiesWww9UseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(ReadCookiesWww12UseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(SelectorGuiadoUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(GetTitularUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(ObtenerClaveMovilUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(ValidarClaveMovilUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(ObtenerPinUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(ValidarPinUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(GetCertificadosUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(DeleteCertificadoUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(AutenticaDniNieContrasteUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(ValidarPinAdicionalesUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(BorradoresRentaUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(CheckRatificacionDomicilioUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(ConsultaExpedientesUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(ConsultaPresentacionUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(ControlAccesoUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(DeleteUserFromDbUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(DescargaSubmenuDinamicoUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(EstadoCivilUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(GetBrowserLoggedUrlUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(PresentaDeclaracionRentaUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(ReadCookiesSgatIdUsrSedeUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(ReadCookiesWww6UseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(TieneSesPrevioUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(ValidacionReferenciaServletUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(ReadCookiesAppMovilUseCaseTypeReference()), null),
            bindingKodein.dkodein.Instance(TT(GetJwtUseCaseTypeReference()), null)
        )
    }
}
