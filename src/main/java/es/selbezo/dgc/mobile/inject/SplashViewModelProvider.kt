/*
 * Builds the splash screen's view model by pulling each of its use-case dependencies out of the
 * Kodein container. The object is itself a function from a no-argument binding context to
 * SplashViewModel, so it can be given to a Kodein binding as its creation lambda. For each
 * constructor argument it asks the context's direct Kodein for an untagged instance of one type,
 * described by a TypeReference. Most of these references are anonymous subclasses written inline,
 * and the rest are instances of named reference classes. The container must hold a binding for
 * every one of these types before the view model is requested.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ActualizaAvisoUseCase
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
import es.selbezo.dgc.domain.usecase.GetGeneralNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.UpdateNoticeUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.mobile.ui.splash.SplashViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

// Resolves every use case the splash screen needs from Kodein and builds its view model.
internal object SplashViewModelProvider : (NoArgBindingKodein<*>) -> SplashViewModel {
    /**
     * Resolves 47 dependencies, one per argument, in the order written, because Kotlin evaluates
     * call arguments left to right. A new SplashViewModel is constructed each time this runs,
     * while whether each use case is shared or new depends on its own binding. Arguments are
     * positional, so any added, removed or reordered line must follow the parameter order of
     * SplashViewModel's constructor. An anonymous TypeReference subclass records its generic
     * argument in its superclass signature, which lets the exact type survive erasure. If any type
     * lacks an untagged binding, the lookup fails and construction stops there.
     */
    override fun invoke(binding: NoArgBindingKodein<*>): SplashViewModel = SplashViewModel(
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<GetPreferencesUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<SavePreferencesUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = DeleteLocalDataUseCaseTypeReference())),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<DownloadCarouselUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<GetGeneralNoticesUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<ActualizaAvisoUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = GetValueFromKeyChainUseCaseTypeReference())),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<UpdateNoticeUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = DeleteCookiesWww9UseCaseTypeReference())),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<DeleteCookiesWww6UseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<DeleteCookiesWww12UseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<InicioSesionReferenciaUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<ApplyHashWithSHAUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = SaveCookiesWww9UseCaseTypeReference())),
        binding.dkodein.Instance(tag = null, type = TT(ref = InicioSesionDebilUseCaseTypeReference())),
        binding.dkodein.Instance(tag = null, type = TT(ref = SaveCookiesWww12UseCaseTypeReference())),
        binding.dkodein.Instance(tag = null, type = TT(ref = ReadCookiesWww9UseCaseTypeReference())),
        binding.dkodein.Instance(tag = null, type = TT(ref = ReadCookiesWww12UseCaseTypeReference())),
        binding.dkodein.Instance(tag = null, type = TT(ref = SelectorGuiadoUseCaseTypeReference())),
        binding.dkodein.Instance(tag = null, type = TT(ref = GetTitularUseCaseTypeReference())),
        binding.dkodein.Instance(tag = null, type = TT(ref = ObtenerClaveMovilUseCaseTypeReference())),
        binding.dkodein.Instance(tag = null, type = TT(ref = ValidarClaveMovilUseCaseTypeReference())),
        binding.dkodein.Instance(tag = null, type = TT(ref = SaveCookiesWww6UseCaseTypeReference())),
        binding.dkodein.Instance(tag = null, type = TT(ref = ObtenerPinUseCaseTypeReference())),
        binding.dkodein.Instance(tag = null, type = TT(ref = ValidarPinUseCaseTypeReference())),
        binding.dkodein.Instance(tag = null, type = TT(ref = GetCertificadosUseCaseTypeReference())),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<DeleteCertificadoUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<AutenticaDniNieContrasteUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<ValidarPinAdicionalesUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<BorradoresRentaUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<CheckRatificacionDomicilioUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<ConsultaExpedientesUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<ConsultaPresentacionUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<ControlAccesoUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<DeleteUserFromDbUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<DescargaSubmenuDinamicoUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<EstadoCivilUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<GetBrowserLoggedUrlUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<GetUserByNifUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<PresentaDeclaracionRentaUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<ReadCookiesSgatIdUsrSedeUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<ReadCookiesWww6UseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<TieneSesPrevioUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<ValidacionReferenciaServletUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<ReadCookiesAppMovilUseCase>() {})),
        binding.dkodein.Instance(tag = null, type = TT(ref = object : TypeReference<GetJwtUseCase>() {}))
    )
}
