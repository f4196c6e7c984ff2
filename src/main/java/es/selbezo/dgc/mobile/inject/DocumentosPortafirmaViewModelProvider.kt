/*
 * Builds a DocumentosPortafirmaViewModel from the Kodein container, for use as a no-argument
 * binding body. The single invoke method reads the binding's dkodein and resolves the view model's
 * dependencies one by one, passing each result straight into the constructor. The dependencies are
 * use cases for cookies, preferences, sessions, PINs, certificates and related domain operations.
 * The object holds no state and keeps no instances between calls, so every invocation does a fresh
 * round of lookups. How long each returned use case lives depends on how that type is bound in the
 * container, not on this code.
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
import es.selbezo.dgc.mobile.ui.signdocuments.DocumentosPortafirmaViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * A singleton object that implements the function type (NoArgBindingKodein<*>) ->
 * DocumentosPortafirmaViewModel, so it can be passed wherever Kodein expects a binding lambda of
 * that shape. Being internal, it is visible only inside its own module. Because it is an object,
 * all bindings that use it share one stateless instance. Adding a constructor parameter to the
 * view model means adding a matching lookup here, with the same position and type.
 */
internal object DocumentosPortafirmaViewModelProvider : (NoArgBindingKodein<*>) -> DocumentosPortafirmaViewModel {
    /**
     * Resolves 43 arguments, each of a different type. Kotlin evaluates them left to right, so
     * lookups happen in the order written. Each one calls Instance with tag = null, so it matches
     * only an untagged binding for that exact type. The type key comes from an anonymous
     * TypeReference subclass wrapped in TT. The subclass keeps the generic argument in its
     * superclass signature, following the same pattern as DeleteCertificadoUseCaseTypeRef.
     * Arguments are positional, and each lookup's inferred type must match the constructor
     * parameter in that slot, so a swap between different types will not compile. If any lookup
     * finds no binding, Kodein raises an error and no view model is built.
     */
    override fun invoke(binding: NoArgBindingKodein<*>): DocumentosPortafirmaViewModel =
        DocumentosPortafirmaViewModel(
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<DeleteLocalDataUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<DeleteCookiesWww9UseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<DeleteCookiesWww6UseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<DeleteCookiesWww12UseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<GetPreferencesUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<SavePreferencesUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<InicioSesionReferenciaUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<ApplyHashWithSHAUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<SaveCookiesWww9UseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<GetValueFromKeyChainUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<InicioSesionDebilUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<SaveCookiesWww12UseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<ReadCookiesWww9UseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<ReadCookiesWww12UseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<SelectorGuiadoUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<GetTitularUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<ObtenerClaveMovilUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<ValidarClaveMovilUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<SaveCookiesWww6UseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<ObtenerPinUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<ValidarPinUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<GetCertificadosUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<DeleteCertificadoUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<AutenticaDniNieContrasteUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<ValidarPinAdicionalesUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<BorradoresRentaUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<CheckRatificacionDomicilioUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<ConsultaExpedientesUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<ConsultaPresentacionUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<ControlAccesoUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<DeleteUserFromDbUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<DescargaSubmenuDinamicoUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<EstadoCivilUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<GetBrowserLoggedUrlUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<GetUserByNifUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<PresentaDeclaracionRentaUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<ReadCookiesSgatIdUsrSedeUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<ReadCookiesWww6UseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<TieneSesPrevioUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<ValidacionReferenciaServletUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<ReadCookiesAppMovilUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(object : TypeReference<GetJwtUseCase>() {}))
    )
    }
