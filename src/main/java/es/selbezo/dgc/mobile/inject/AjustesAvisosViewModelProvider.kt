/*
 * Builds the settings-and-notices view model for the Kodein container by pulling each of its use
 * cases out of the container and passing them to its constructor. Kodein calls invoke with the
 * binding context. The context is cast once to DKodeinAware, and each dependency is then fetched
 * by its full type through a TypeReference subclass wrapped in TT, with no tag. All lookups happen
 * inside a single constructor call, so the use cases are resolved eagerly, in argument order, each
 * time invoke runs. Nothing is cached in this object; whether the view model is shared is decided
 * by the binding that registers this provider.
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
import es.selbezo.dgc.mobile.ui.ajustesAvisos.AjustesAvisosViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider binding that builds an [AjustesAvisosViewModel], resolving each of its
 * dependencies from the Kodein container.
 */
internal object AjustesAvisosViewModelProvider :
    Function1<NoArgBindingKodein<*>, AjustesAvisosViewModel> {
    /**
     * The first cast to DKodeinAware smart-casts bindingKodein for the rest of the expression,
     * which is why the later arguments reach dkodein without repeating it. If the context is not
     * DKodeinAware, that cast throws a ClassCastException before any lookup runs. Each argument is
     * a separate lookup with a null tag, so only untagged bindings match. The cast after each
     * lookup gives the argument a static type, so the compiler checks the list against the
     * constructor's parameter order: putting two entries in the wrong order will not compile. A
     * missing binding makes the call fail at that argument, and no view model is built.
     */
    override fun invoke(bindingKodein: NoArgBindingKodein<*>): AjustesAvisosViewModel =
        AjustesAvisosViewModel((bindingKodein as DKodeinAware).dkodein.Instance(
            TT(
                GetPreferencesUseCaseTypeReference()
            ), null
        ) as GetPreferencesUseCase,
            bindingKodein.dkodein.Instance(
                TT(
                    DeleteLocalDataUseCaseTypeReference()
                ), null
            ) as DeleteLocalDataUseCase,
            bindingKodein.dkodein.Instance(
                TT(
                    SavePreferencesUseCaseTypeReference()
                ), null
            ) as SavePreferencesUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    GetUsersFromDbUseCaseTypeReference()
                ), null
            )as GetUsersFromDbUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    GetUserByNifUseCaseTypeReference()
                ), null
            )as GetUserByNifUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    DeleteCookiesWww9UseCaseTypeReference()
                ), null
            )as DeleteCookiesWww9UseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    DeleteCookiesWww6UseCaseTypeReference()
                ), null
            )as DeleteCookiesWww6UseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    DeleteCookiesWww12UseCaseTypeReference()
                ), null
            )as DeleteCookiesWww12UseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    DeleteCookiesSgatIdUsrSedeUseCaseTypeReference()
                ), null
            )as DeleteCookiesSgatIdUsrSedeUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    InicioSesionReferenciaUseCaseTypeReference()
                ), null
            )as InicioSesionReferenciaUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    ApplyHashWithSHAUseCaseTypeReference()
                ), null
            )as ApplyHashWithSHAUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    SaveCookiesWww9UseCaseTypeReference()
                ), null
            )as SaveCookiesWww9UseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    GetValueFromKeyChainUseCaseTypeReference()
                ), null
            )as GetValueFromKeyChainUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    InicioSesionDebilUseCaseTypeReference()
                ), null
            )as InicioSesionDebilUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    SaveCookiesWww12UseCaseTypeReference()
                ), null
            )as SaveCookiesWww12UseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    ReadCookiesWww9UseCaseTypeReference()
                ), null
            )as ReadCookiesWww9UseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    ReadCookiesWww12UseCaseTypeReference()
                ), null
            )as ReadCookiesWww12UseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    SelectorGuiadoUseCaseTypeReference()
                ), null
            )as SelectorGuiadoUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    GetTitularUseCaseTypeReference()
                ), null
            )as GetTitularUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    ObtenerClaveMovilUseCaseTypeReference()
                ), null
            )as ObtenerClaveMovilUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    ValidarClaveMovilUseCaseTypeReference()
                ), null
            )as ValidarClaveMovilUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    SaveCookiesWww6UseCaseTypeReference()
                ), null
            )as SaveCookiesWww6UseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    ObtenerPinUseCaseTypeReference()
                ), null
            )as ObtenerPinUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    ValidarPinUseCaseTypeReference()
                ), null
            )as ValidarPinUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    GetCertificadosUseCaseTypeReference()
                ), null
            )as GetCertificadosUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    DeleteCertificadoUseCaseTypeReference()
                ), null
            )as DeleteCertificadoUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    AutenticaDniNieContrasteUseCaseTypeReference()
                ), null
            )as AutenticaDniNieContrasteUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    ValidarPinAdicionalesUseCaseTypeReference()
                ), null
            )as ValidarPinAdicionalesUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    BorradoresRentaUseCaseTypeReference()
                ), null
            )as BorradoresRentaUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    CheckRatificacionDomicilioUseCaseTypeReference()
                ), null
            )as CheckRatificacionDomicilioUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    ConsultaExpedientesUseCaseTypeReference()
                ), null
            )as ConsultaExpedientesUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    ConsultaPresentacionUseCaseTypeReference()
                ), null
            )as ConsultaPresentacionUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    ControlAccesoUseCaseTypeReference()
                ), null
            )as ControlAccesoUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    DeleteUserFromDbUseCaseTypeReference()
                ), null
            )as DeleteUserFromDbUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    DescargaSubmenuDinamicoUseCaseTypeReference()
                ), null
            )as DescargaSubmenuDinamicoUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    EstadoCivilUseCaseTypeReference()
                ), null
            )as EstadoCivilUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    GetBrowserLoggedUrlUseCaseTypeReference()
                ), null
            )as GetBrowserLoggedUrlUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    PresentaDeclaracionRentaUseCaseTypeReference()
                ), null
            )as PresentaDeclaracionRentaUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    ReadCookiesSgatIdUsrSedeUseCaseTypeReference()
                ), null
            )as ReadCookiesSgatIdUsrSedeUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    ReadCookiesWww6UseCaseTypeReference()
                ), null
            )as ReadCookiesWww6UseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    TieneSesPrevioUseCaseTypeReference()
                ), null
            )as TieneSesPrevioUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    ValidacionReferenciaServletUseCaseTypeReference()
                ), null
            )as ValidacionReferenciaServletUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    ReadCookiesAppMovilUseCaseTypeReference()
                ), null
            )as ReadCookiesAppMovilUseCase
            ,
            bindingKodein.dkodein.Instance(
                TT(
                    GetJwtUseCaseTypeReference()
                ), null
            )as GetJwtUseCase
            )
}
