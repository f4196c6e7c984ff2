/*
 * Builds a DocumentoFirmadoViewModel from a Kodein no-arg binding context by resolving each of its
 * 56 constructor dependencies and passing them in one positional call. The object is a plain
 * function value, so it can be handed to any code that expects a (NoArgBindingKodein<*>) ->
 * DocumentoFirmadoViewModel function. Each invocation repeats all 56 lookups. Whether each lookup
 * returns a fresh or a shared object depends on how that type is bound in the container. Most of
 * the lookups are domain use cases; the others are a PreferencesManager and the Application.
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
import es.selbezo.dgc.mobile.ui.signdocuments.DocumentoFirmadoViewModel
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * A stateless singleton, so one instance can serve every call. All inputs arrive through the
 * provider argument and none are cached between invocations. Because it implements Function1,
 * invoke can be called directly or through function-call syntax.
 */
internal object DocumentoFirmadoViewModelProvider : Function1<NoArgBindingKodein<*>, DocumentoFirmadoViewModel> {
  /**
   * Lookups run top to bottom. If any type has no binding, Kodein throws at that lookup, and no
   * ViewModel is built. The explicit type on each val is what tells the reified instance() which
   * type to look up. Without it, the type cannot be inferred and the call will not compile.
   */
  override operator fun invoke(provider: NoArgBindingKodein<*>): DocumentoFirmadoViewModel {
    // The numbered names only fix the argument order below. Reordering these lookups is harmless,
    // as long as the call below still passes each value in the position the constructor declares.
    val instance1: GetPreferencesUseCase = provider.instance()
    val instance2: GetUserByNifUseCase = provider.instance()
    val instance3: CheckRatificacionDomicilioUseCase = provider.instance()
    val instance4: GetUsersFromDbUseCase = provider.instance()
    val instance5: EstadoCivilUseCase = provider.instance()
    val instance6: GetValueFromKeyChainUseCase = provider.instance()
    val instance7: ControlAccesoUseCase = provider.instance()
    val instance8: ReadCookiesWww9UseCase = provider.instance()
    val instance9: DeleteLocalDataUseCase = provider.instance()
    // This is the PreferencesManager itself, not a use case, so it is resolved straight from the
    // container. GetPreferencesUseCase and SavePreferencesUseCase are resolved separately.
    val instance10: PreferencesManager = provider.instance()
    val instance11: ConfigurarRedireccionExternaUseCase = provider.instance()
    // The Android Application must be bound in the container for this lookup to succeed. It is the
    // only framework type among the dependencies.
    val instance12: Application = provider.instance()
    val instance13: SavePreferencesUseCase = provider.instance()
    val instance14: GetTitularUseCase = provider.instance()
    val instance15: ReadCookiesWww6UseCase = provider.instance()
    val instance16: ReadCookiesWww12UseCase = provider.instance()
    val instance17: GetBrowserLoggedUrlUseCase = provider.instance()
    val instance18: ApplyHashWithSHAUseCase = provider.instance()
    val instance19: SelectorGuiadoUseCase = provider.instance()
    val instance20: ObtenerPinUseCase = provider.instance()
    val instance21: ValidarPinUseCase = provider.instance()
    val instance22: AutenticaDniNieContrasteUseCase = provider.instance()
    val instance23: SaveCookiesWww6UseCase = provider.instance()
    val instance24: SaveCookiesWww12UseCase = provider.instance()
    val instance25: InicioSesionReferenciaUseCase = provider.instance()
    val instance26: InicioSesionDebilUseCase = provider.instance()
    val instance27: DeleteUsersFromDbUseCase = provider.instance()
    val instance28: DeleteUserFromDbUseCase = provider.instance()
    val instance29: ValidarPinAdicionalesUseCase = provider.instance()
    val instance30: PresentaDeclaracionRentaUseCase = provider.instance()
    val instance31: SaveCookiesWww9UseCase = provider.instance()
    val instance32: ConsultaBorradorUseCase = provider.instance()
    val instance33: ConsultaExpedientesUseCase = provider.instance()
    val instance34: DeleteWalletUseCase = provider.instance()
    val instance35: BajaUsuarioUseCase = provider.instance()
    val instance36: ConsultaPresentacionUseCase = provider.instance()
    val instance37: TieneSesPrevioUseCase = provider.instance()
    val instance38: BorradoresRentaUseCase = provider.instance()
    val instance39: DeleteCookiesWww9UseCase = provider.instance()
    val instance40: DeleteCookiesWww6UseCase = provider.instance()
    val instance41: DeleteCookiesWww12UseCase = provider.instance()
    val instance42: DeleteCookiesSgatIdUsrSedeUseCase = provider.instance()
    val instance43: DescargaSubmenuDinamicoUseCase = provider.instance()
    val instance44: GetCertificadosUseCase = provider.instance()
    val instance45: GetDatosCertificadoUseCase = provider.instance()
    val instance46: SaveCertificadoUseCase = provider.instance()
    val instance47: DeleteCertificadoUseCase = provider.instance()
    val instance48: CheckRatificacionDomicilioCertificadoUseCase = provider.instance()
    val instance49: DownloadPDFUseCase = provider.instance()
    val instance50: DownloadPdfConCertificadoUseCase = provider.instance()
    val instance51: ValidarClaveMovilUseCase = provider.instance()
    val instance52: ObtenerClaveMovilUseCase = provider.instance()
    val instance53: ReadCookiesSgatIdUsrSedeUseCase = provider.instance()
    val instance54: ValidacionReferenciaServletUseCase = provider.instance()
    val instance55: ReadCookiesAppMovilUseCase = provider.instance()
    val instance56: GetJwtUseCase = provider.instance()
    // Arguments are positional and match the constructor's parameter order from instance1 to
    // instance56. Every argument has a distinct declared type. So adding, removing or reordering a
    // constructor parameter without updating this call normally fails to compile rather than
    // passing the wrong object. When the constructor changes, a matching lookup must be added or
    // removed above.
    return DocumentoFirmadoViewModel(instance1, instance2, instance3, instance4, instance5, instance6, instance7, instance8, instance9, instance10, instance11, instance12, instance13, instance14, instance15, instance16, instance17, instance18, instance19, instance20, instance21, instance22, instance23, instance24, instance25,
        instance26 , instance27 , instance28 , instance29 , instance30 , instance31 , instance32 , instance33 , instance34 , instance35 , instance36 , instance37 , instance38 , instance39 , instance40 , instance41 , instance42 , instance43 , instance44 , instance45 , instance46 , instance47 , instance48 , instance49 , instance50 , instance51 , instance52 , instance53 , instance54 , instance55 , instance56 )
  }
}
