/*
 * Constructs the declaration view model from a Kodein container. The object is a stateless
 * singleton typed as a function from a no-argument binding context to the view model, so it can
 * serve as a factory body. Its one method looks up each constructor argument in the context's
 * direct container and passes the results positionally. Whether each lookup yields a shared or a
 * fresh dependency is decided by the container's bindings, not here, but every call builds a new
 * view model.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.renta.declaracion.DeclaracionPendingSubmittedViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic

// Builds DeclaracionPendingSubmittedViewModel with every dependency resolved from the Kodein container.
internal object DeclaracionPendingSubmittedViewModelProvider : Function1<NoArgBindingKodein<*>, DeclaracionPendingSubmittedViewModel> {
  /**
   * Each argument is fetched with Instance on p.dkodein, using a type token built by TT from a
   * type-reference object and a null tag, so only the untagged binding for that type is matched.
   * The order of lookups must follow the constructor's parameter order exactly: the arguments are
   * positional, and swapping two references of different types fails to compile, while two
   * references of the same type could swap silently. One argument uses generic() instead, which
   * takes its type from the constructor parameter at that position. All lookups run before the
   * constructor does, so a missing binding raises an error from the container and no view model is
   * built.
   */
  override fun invoke(p: NoArgBindingKodein<*>): DeclaracionPendingSubmittedViewModel = DeclaracionPendingSubmittedViewModel(p.dkodein.Instance(TT(ConsultaBorradorUseCaseTypeReference()),
      null), p.dkodein.Instance(TT(ConsultaPresentacionUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(GetUsersFromDbUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(ApplyHashWithSHAUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(GetBrowserLoggedUrlUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(ConfigurarRedireccionExternaUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(ApplicationTypeReference()), null),
      p.dkodein.Instance(TT(GetValueFromKeyChainUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(DeleteLocalDataUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(PreferencesManagerTypeReference()), null),
      p.dkodein.Instance(TT(PrevisualizaPdfDeclaracionUseCaseRef()), null),
      p.dkodein.Instance(TT(GetPreferencesUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(SavePreferencesUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(GetUserByNifUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(ObtenerPinUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(ValidarPinUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(SaveCookiesWww6UseCaseTypeReference()), null),
      p.dkodein.Instance(TT(AutenticaDniNieContrasteUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(GetTitularUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(SelectorGuiadoUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(EstadoCivilUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(ReadCookiesWww9UseCaseTypeReference()), null),
      p.dkodein.Instance(TT(CheckRatificacionDomicilioUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(ControlAccesoUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(ReadCookiesWww6UseCaseTypeReference()), null),
      p.dkodein.Instance(TT(ReadCookiesWww12UseCaseTypeReference()), null),
      p.dkodein.Instance(TT(SaveCookiesWww12UseCaseTypeReference()), null),
      p.dkodein.Instance(TT(InicioSesionReferenciaUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(InicioSesionDebilUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(DeleteUsersFromDbUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(SaveCookiesWww9UseCaseTypeReference()), null),
      p.dkodein.Instance(TT(DeleteUserFromDbUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(ConsultaExpedientesUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(TieneSesPrevioUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(BorradoresRentaUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(ValidarPinAdicionalesUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(PresentaDeclaracionRentaUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(DownloadPDFUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(DownloadPdfConCertificadoUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(DeleteWalletUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(BajaUsuarioUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(DeleteCookiesWww9UseCaseTypeReference()), null),
      p.dkodein.Instance(TT(DeleteCookiesWww6UseCaseTypeReference()), null),
      p.dkodein.Instance(TT(DeleteCookiesWww12UseCaseTypeReference()), null),
      p.dkodein.Instance(TT(DeleteCookiesSgatIdUsrSedeUseCaseTypeReference()), null),
      p.dkodein.Instance(generic(), null),
      p.dkodein.Instance(TT(DescargaSubmenuDinamicoUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(GetCertificadosUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(GetDatosCertificadoUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(SaveCertificadoUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(DeleteCertificadoUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(CheckRatificacionDomicilioCertificadoUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(ValidarClaveMovilUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(ObtenerClaveMovilUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(ReadCookiesSgatIdUsrSedeUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(ValidacionReferenciaServletUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(ReadCookiesAppMovilUseCaseTypeReference()), null),
      p.dkodein.Instance(TT(GetJwtUseCaseTypeReference()), null))
}
