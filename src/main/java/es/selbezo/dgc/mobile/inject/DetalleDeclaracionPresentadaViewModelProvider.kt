/*
 * Builds a DetalleDeclaracionPresentadaViewModel by fetching each of its constructor arguments
 * from a Kodein container. The object itself is a function from a NoArgBindingKodein to the view
 * model, so it can be passed anywhere such a factory lambda is expected, and each call to invoke
 * builds a fresh view model. The dependencies are use cases for session, cookie, certificate,
 * wallet, PDF and declaration handling, plus PreferencesManager and the Android Application. They
 * are all resolved from the same direct container, di.dkodein, so the view model only ever gets
 * what that container binds.
 */
package es.selbezo.dgc.mobile.inject

import android.app.Application

import es.selbezo.dgc.domain.manager.PreferencesManager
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
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.ui.renta.estadotramitacion.DetalleDeclaracionPresentadaViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

// Provider that resolves every dependency of DetalleDeclaracionPresentadaViewModel from Kodein
internal object DetalleDeclaracionPresentadaViewModelProvider :
    (@ParameterName(name = "di") NoArgBindingKodein<*>) -> DetalleDeclaracionPresentadaViewModel {
    /**
     * Arguments are passed by position, so the order of these lookups must match the view model
     * constructor's parameter order exactly. Adding, removing or reordering a constructor
     * parameter needs the same change here. Each TT(object : TypeReference<X>() {}) creates an
     * anonymous subclass so Kodein can read the full type X at runtime. Each null tag asks for the
     * untagged binding of that type. Kodein throws when no binding matches, so a use case missing
     * from the module makes construction fail when invoke runs, not at compile time.
     */
    override fun invoke(di: NoArgBindingKodein<*>): DetalleDeclaracionPresentadaViewModel =
            DetalleDeclaracionPresentadaViewModel(
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<DeleteLocalDataUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<GetPreferencesUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<GetBrowserLoggedUrlUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<DownloadPDFUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<DownloadPdfConCertificadoUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<GetUsersFromDbUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<DeleteWalletUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<BajaUsuarioUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<DeleteCookiesWww9UseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<DeleteCookiesWww6UseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<DeleteCookiesWww12UseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<DeleteCookiesSgatIdUsrSedeUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ConsultaPresentacionUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<TieneSesPrevioUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<BorradoresRentaUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ValidarPinAdicionalesUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<PresentaDeclaracionRentaUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<GetUserByNifUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<CheckRatificacionDomicilioUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<EstadoCivilUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<GetValueFromKeyChainUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ControlAccesoUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ReadCookiesWww9UseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<PreferencesManager>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ConfigurarRedireccionExternaUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<Application>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<SavePreferencesUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<GetTitularUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ReadCookiesWww6UseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ReadCookiesWww12UseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ApplyHashWithSHAUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<SelectorGuiadoUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ObtenerPinUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ValidarPinUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<AutenticaDniNieContrasteUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<SaveCookiesWww6UseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<SaveCookiesWww12UseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ConsultaExpedientesUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<InicioSesionReferenciaUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<InicioSesionDebilUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<DeleteUsersFromDbUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<DeleteUserFromDbUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<SaveCookiesWww9UseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ConsultaBorradorUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<DescargaSubmenuDinamicoUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<GetCertificadosUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<GetDatosCertificadoUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<SaveCertificadoUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<DeleteCertificadoUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<CheckRatificacionDomicilioCertificadoUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ValidarClaveMovilUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ObtenerClaveMovilUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ReadCookiesSgatIdUsrSedeUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ValidacionReferenciaServletUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<ReadCookiesAppMovilUseCase>() {}),
                /* tag = */ null,
            ),
            di.dkodein.Instance(
                /* type = */ TT(object : TypeReference<GetJwtUseCase>() {}),
                /* tag = */ null,
            )
        )
}
