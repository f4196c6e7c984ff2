/*
 * Builds a GeneralNoticesViewModel by pulling each of its 52 constructor dependencies out of a
 * Kodein container. The object is itself a function from NoArgBindingKodein to the view model, so
 * it can be passed to Kodein wherever a no-argument binding factory of that shape is expected.
 * Each dependency is looked up by type alone, with a null tag, through a type token built from an
 * anonymous TypeReference subclass, and the results go positionally into the constructor. Nothing
 * is cached here: every call to invoke repeats all the lookups. Whether the same use case
 * instances come back on each call depends only on how those types are bound in the container.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.AcuseReciboUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ConsultaSuscripcionesUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteNoticesFromDBUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.EliminarAvisosUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetGeneralNoticesUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.RecuperaAvisosNovedadesUseCase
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
import es.selbezo.dgc.mobile.ui.notices.GeneralNoticesViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

// Resolves every dependency of the view model from Kodein, in constructor order.
internal object GeneralNoticesViewModelProvider :
    (NoArgBindingKodein<*>) -> GeneralNoticesViewModel {
    /**
     * Runs the lookups in argument order, because Kotlin evaluates call arguments left to right.
     * If a type has no matching untagged binding, Kodein throws at that argument and no view model
     * is created, even though the dependencies before it have already been resolved. The parameter
     * p is used only for its dkodein, the direct container that serves these synchronous lookups.
     */
    override fun invoke(p: NoArgBindingKodein<*>): GeneralNoticesViewModel {
        // Each Instance call takes its return type from the token it is given, so the arguments
        // must stay in the same order as the constructor parameters. Moving one into a slot
        // declared with a different type stops compilation instead of failing at runtime. Adding a
        // constructor parameter means adding a matching Instance call at the same position and a
        // binding for that type in the container. The anonymous object : TypeReference<...>() {}
        // form keeps each generic argument available at runtime so Kodein can tell the types
        // apart.
        return GeneralNoticesViewModel(
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<GetGeneralNoticesUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<EliminarAvisosUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<GetValueFromKeyChainUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<DeleteNoticesFromDBUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<RecuperaAvisosNovedadesUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<SyncNoticesUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<DeleteLocalDataUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<PreferencesManager>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<GetPreferencesUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<SavePreferencesUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<AcuseReciboUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<UpdateNoticesUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<GetUserByNifUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<GetTitularUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<ConsultaSuscripcionesUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<DeleteCookiesWww9UseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<DeleteCookiesWww6UseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<DeleteCookiesWww12UseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<InicioSesionReferenciaUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<ApplyHashWithSHAUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<SaveCookiesWww9UseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<InicioSesionDebilUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<SaveCookiesWww12UseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<ReadCookiesWww9UseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<ReadCookiesWww12UseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<SelectorGuiadoUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<ObtenerClaveMovilUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<ValidarClaveMovilUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<SaveCookiesWww6UseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<ObtenerPinUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<ValidarPinUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<GetCertificadosUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<DeleteCertificadoUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<AutenticaDniNieContrasteUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<ValidarPinAdicionalesUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<BorradoresRentaUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<CheckRatificacionDomicilioUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<ConsultaExpedientesUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<ConsultaPresentacionUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<ControlAccesoUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<DeleteUserFromDbUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<DescargaSubmenuDinamicoUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<EstadoCivilUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<GetBrowserLoggedUrlUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<PresentaDeclaracionRentaUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<ReadCookiesSgatIdUsrSedeUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<ReadCookiesWww6UseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<TieneSesPrevioUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<ValidacionReferenciaServletUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<ReadCookiesAppMovilUseCase>() {})
            ),
            p.dkodein.Instance(
                tag = null,
                type = TT(object : TypeReference<GetJwtUseCase>() {})
            ),
        )
    }
}
