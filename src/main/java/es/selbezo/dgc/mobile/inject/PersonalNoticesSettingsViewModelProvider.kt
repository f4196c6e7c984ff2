/*
 * Builds a PersonalNoticesSettingsViewModel from a Kodein dependency container by resolving each
 * of its constructor dependencies and passing them in by name. The object is itself a function
 * from a no-argument binding context to the view model, so it can be handed wherever Kodein
 * expects a provider lambda. Most dependencies are looked up through their own TypeReference
 * subclass wrapped in TT, with a null tag. One is looked up through generic(), which takes its
 * type from the parameter it fills.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.notices.PersonalNoticesSettingsViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic

/**
 * Because the object has no state, the same instance can serve every request. Each call to invoke
 * runs a new set of lookups. Whether the use cases it receives are shared or fresh depends on how
 * each one is bound elsewhere in the container.
 */
object PersonalNoticesSettingsViewModelProvider : (NoArgBindingKodein<out Any>) -> PersonalNoticesSettingsViewModel {
    /**
     * The first argument casts the binding context to DKodeinAware, and the cast throws
     * ClassCastException if the context does not implement it. After that cast, Kotlin smart-casts
     * bindingKodein, so the later arguments reach dkodein without casting again. Named arguments
     * are evaluated in the order written, so the lookups run from top to bottom. If any lookup
     * fails, for example on an unbound type, the constructor is never called.
     */
    override fun invoke(bindingKodein: NoArgBindingKodein<out Any>): PersonalNoticesSettingsViewModel = PersonalNoticesSettingsViewModel(
        getValueFromKeyChainUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(TT(GetValueFromKeyChainUseCaseTypeReference()), null),
        consultaEstadoAvisosUseCase = bindingKodein.dkodein.Instance(generic(), null),
        getUserByNifUseCase = bindingKodein.dkodein.Instance(TT(GetUserByNifUseCaseTypeReference()), null),
        getPreferencesUseCase = bindingKodein.dkodein.Instance(TT(GetPreferencesUseCaseTypeReference()), null),
        deleteLocalDataUseCase = bindingKodein.dkodein.Instance(TT(DeleteLocalDataUseCaseTypeReference()), null),
        deleteCookiesWww9UseCase = bindingKodein.dkodein.Instance(TT(DeleteCookiesWww9UseCaseTypeReference()), null),
        deleteCookiesWww6UseCase = bindingKodein.dkodein.Instance(TT(DeleteCookiesWww6UseCaseTypeReference()), null),
        deleteCookiesWww12UseCase = bindingKodein.dkodein.Instance(TT(DeleteCookiesWww12UseCaseTypeReference()), null),
        deleteCookiesSgatIdUsrSedeUseCase = bindingKodein.dkodein.Instance(TT(DeleteCookiesSgatIdUsrSedeUseCaseTypeReference()), null),
        savePreferencesUseCase = bindingKodein.dkodein.Instance(TT(SavePreferencesUseCaseTypeReference()), null),
        inicioSesionReferenciaUseCase = bindingKodein.dkodein.Instance(TT(InicioSesionReferenciaUseCaseTypeReference()), null),
        applyHashWithSHAUseCase = bindingKodein.dkodein.Instance(TT(ApplyHashWithSHAUseCaseTypeReference()), null),
        saveCookiesWww9UseCase = bindingKodein.dkodein.Instance(TT(SaveCookiesWww9UseCaseTypeReference()), null),
        inicioSesionDebilUseCase = bindingKodein.dkodein.Instance(TT(InicioSesionDebilUseCaseTypeReference()), null),
        saveCookiesWww12UseCase = bindingKodein.dkodein.Instance(TT(SaveCookiesWww12UseCaseTypeReference()), null),
        readCookiesWww9UseCase = bindingKodein.dkodein.Instance(TT(ReadCookiesWww9UseCaseTypeReference()), null),
        readCookiesWww12UseCase = bindingKodein.dkodein.Instance(TT(ReadCookiesWww12UseCaseTypeReference()), null),
        selectorGuiadoUseCase = bindingKodein.dkodein.Instance(TT(SelectorGuiadoUseCaseTypeReference()), null),
        getTitularUseCase = bindingKodein.dkodein.Instance(TT(GetTitularUseCaseTypeReference()), null),
        obtenerClaveMovilUseCase = bindingKodein.dkodein.Instance(TT(ObtenerClaveMovilUseCaseTypeReference()), null),
        validarClaveMovilUseCase = bindingKodein.dkodein.Instance(TT(ValidarClaveMovilUseCaseTypeReference()), null),
        saveCookiesWww6UseCase = bindingKodein.dkodein.Instance(TT(SaveCookiesWww6UseCaseTypeReference()), null),
        obtenerPinUseCase = bindingKodein.dkodein.Instance(TT(ObtenerPinUseCaseTypeReference()), null),
        validarPinUseCase = bindingKodein.dkodein.Instance(TT(ValidarPinUseCaseTypeReference()), null),
        getCertificadosUseCase = bindingKodein.dkodein.Instance(TT(GetCertificadosUseCaseTypeReference()), null),
        deleteCertificadoUseCase = bindingKodein.dkodein.Instance(TT(DeleteCertificadoUseCaseTypeReference()), null),
        autenticaDniNieContrasteUseCase = bindingKodein.dkodein.Instance(TT(AutenticaDniNieContrasteUseCaseTypeReference()), null),
        validarPinAdicionalesUseCase = bindingKodein.dkodein.Instance(TT(ValidarPinAdicionalesUseCaseTypeReference()), null),
        borradoresRentaUseCase = bindingKodein.dkodein.Instance(TT(BorradoresRentaUseCaseTypeReference()), null),
        checkRatificacionDomicilioUseCase = bindingKodein.dkodein.Instance(TT(CheckRatificacionDomicilioUseCaseTypeReference()), null),
        consultaExpedientesUseCase = bindingKodein.dkodein.Instance(TT(ConsultaExpedientesUseCaseTypeReference()), null),
        consultaPresentacionUseCase = bindingKodein.dkodein.Instance(TT(ConsultaPresentacionUseCaseTypeReference()), null),
        controlAccesoUseCase = bindingKodein.dkodein.Instance(TT(ControlAccesoUseCaseTypeReference()), null),
        deleteUserFromDbUseCase = bindingKodein.dkodein.Instance(TT(DeleteUserFromDbUseCaseTypeReference()), null),
        descargaSubmenuDinamicoUseCase = bindingKodein.dkodein.Instance(TT(DescargaSubmenuDinamicoUseCaseTypeReference()), null),
        estadoCivilUseCase = bindingKodein.dkodein.Instance(TT(EstadoCivilUseCaseTypeReference()), null),
        getBrowserLoggedUrlUseCase = bindingKodein.dkodein.Instance(TT(GetBrowserLoggedUrlUseCaseTypeReference()), null),
        presentaDeclaracionRentaUseCase = bindingKodein.dkodein.Instance(TT(PresentaDeclaracionRentaUseCaseTypeReference()), null),
        readCookiesSgatIdUsrSedeUseCase = bindingKodein.dkodein.Instance(TT(ReadCookiesSgatIdUsrSedeUseCaseTypeReference()), null),
        readCookiesWww6UseCase = bindingKodein.dkodein.Instance(TT(ReadCookiesWww6UseCaseTypeReference()), null),
        tieneSesPrevioUseCase = bindingKodein.dkodein.Instance(TT(TieneSesPrevioUseCaseTypeReference()), null),
        validacionReferenciaServletUseCase = bindingKodein.dkodein.Instance(TT(ValidacionReferenciaServletUseCaseTypeReference()), null),
        readCookiesAppMovilUseCase = bindingKodein.dkodein.Instance(TT(ReadCookiesAppMovilUseCaseTypeReference()), null),
        getJwtUseCase = bindingKodein.dkodein.Instance(TT(GetJwtUseCaseTypeReference()), null)
    )
}
