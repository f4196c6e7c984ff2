/*
 * Builds a FiscalDataLoginViewModel by taking every constructor argument from a Kodein container.
 * The single object is the function value that a Kodein no-argument binding calls. Each invoke
 * unwraps the binding context to its direct DKodein and resolves one instance per constructor
 * parameter, in parameter order. Most lookups take their type from the parameter through
 * generic(). Slots seven to nine instead pass TT over the FiscalDataLoginDependency7, 8 and 9
 * TypeReference subclasses, which fixes those slots to GetValueFromKeyChainUseCase,
 * ControlAccesoUseCase and ReadCookiesWww9UseCase. The object holds no fields, so nothing carries
 * over from one call to the next.
 */
package es.selbezo.dgc.mobile.inject

import android.app.Application

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.AltaUsuarioConDatosFiscalesUseCase
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DeleteUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import es.selbezo.dgc.domain.usecase.DownloadPdfConCertificadoUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetDatosCertificadoUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SaveUsersUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.SyncNoticesUseCase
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
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.ui.usermanagement.fiscaldatalogin.FiscalDataLoginViewModel

import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic

/**
 * A Kotlin object that implements a plain function type, so there is exactly one instance, and it
 * needs the invoke override below. Kotlin lets a non-literal value of type (A) -> B stand where
 * A.() -> B is expected. That means this object can be passed where Kodein wants a binding block
 * with a NoArgBindingKodein receiver, without wrapping it in a lambda. Because the object has no
 * properties, using it from several threads shares no mutable state held here.
 */
internal object FiscalDataLoginViewModelProvider :
    (NoArgBindingKodein<*>) -> FiscalDataLoginViewModel {
    /**
     * Every call constructs a new FiscalDataLoginViewModel. Whether the injected use cases,
     * PreferencesManager or Application are shared with other objects is decided by how each of
     * them is bound, not here. Kotlin evaluates call arguments left to right, so the lookups run
     * from the first constructor parameter to the last. If a lookup or a binding's own creation
     * throws, the later lookups never run, the constructor is never entered, and the exception
     * propagates out of invoke to whoever asked Kodein for the view model. The function reads
     * nothing from ctx apart from its dkodein.
     */
    override fun invoke(ctx: NoArgBindingKodein<*>): FiscalDataLoginViewModel {
        // This is an unchecked cast. If the runtime context does not implement DKodeinAware, it
        // throws ClassCastException before any dependency is looked up. All of the lookups below
        // go through this single DKodein, so the view model receives exactly the bindings visible
        // from the container that Kodein passed in, including any overrides registered there. The
        // name contextReceiver0 has no further meaning in this code. It is simply the container
        // that every Instance call uses.
        val contextReceiver0: DKodein = (ctx as DKodeinAware).dkodein
        // Arguments are positional, so dependency N must match the Nth constructor parameter of
        // FiscalDataLoginViewModel. Adding, removing or reordering a constructor parameter needs
        // the same change here. A type mismatch
        // fails to compile, but two parameters of the same type swapped here would compile and be
        // passed silently in the wrong slots. tag = null selects each type's untagged binding.
        // generic() takes the parameter's type, and TT a TypeReference subclass, so the full
        // generic type survives erasure and serves as the lookup key. DKodein.Instance resolves eagerly, so all 59 lookups run inside this
        // call. A type with no binding throws Kodein's not-found error here, and the view model is
        // never constructed.
        return FiscalDataLoginViewModel(contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = TT(FiscalDataLoginDependency7()),
            tag = null
        ), contextReceiver0.Instance(
            type = TT(FiscalDataLoginDependency8()),
            tag = null
        ), contextReceiver0.Instance(
            type = TT(FiscalDataLoginDependency9()),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type = generic(),
            tag = null
        ), contextReceiver0.Instance(
            type =
            generic(),
            tag = null
        ), contextReceiver0.Instance(
            type =
            generic(),
            tag = null
        ), contextReceiver0.Instance(
            type =
            generic(),
            tag = null
        ), contextReceiver0.Instance(
            type =
            generic(),
            tag = null
        ), contextReceiver0.Instance(
            type =
            generic(),
            tag = null
        ), contextReceiver0.Instance(
            type =
            generic(),
            tag = null
        ), contextReceiver0.Instance(
            type =
            generic(),
            tag = null
        ), contextReceiver0.Instance(
            type =
            generic(),
            tag = null
        ), contextReceiver0.Instance(
            type =
            generic(),
            tag = null
        ), contextReceiver0.Instance(
            type =
            generic(),
            tag = null
        ), contextReceiver0.Instance(
            type =
            generic(),
            tag = null
        ), contextReceiver0.Instance(
            type =
            generic(),
            tag = null
        ), contextReceiver0.Instance(
            type =
            generic(),
            tag = null
        ), contextReceiver0.Instance(
            type =
            generic(),
            tag = null
        ))
    }
}
