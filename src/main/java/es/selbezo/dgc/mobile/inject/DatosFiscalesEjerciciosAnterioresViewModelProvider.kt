/*
 * Builds a DatosFiscalesEjerciciosAnterioresViewModel by asking the Kodein container for each of
 * its constructor dependencies and passing them in as named arguments. The singleton object is
 * itself a function from NoArgBindingKodein<Any> to the view model, so it can be handed to
 * anything that expects such a function, such as a provider-style binding. Every dependency is
 * looked up by its full generic type with no tag, so each one needs a single untagged binding in
 * the container. No state is kept between calls: each call to invoke reads from the container it
 * is given and builds a new view model.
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
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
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
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.ui.renta.datosfiscales.datosejerciciosanteriores.DatosFiscalesEjerciciosAnterioresViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Because it is an object, one shared instance serves every request, which works only because
 * invoke keeps no fields and reads everything from its argument. Being internal keeps the factory
 * inside its own module.
 */
internal object DatosFiscalesEjerciciosAnterioresViewModelProvider :
  (NoArgBindingKodein<Any>) -> DatosFiscalesEjerciciosAnterioresViewModel {
  /**
   * Kotlin evaluates named arguments in the order they are written, so the dependencies are
   * fetched from provider.dkodein from top to bottom. A failed lookup stops the build before the
   * constructor runs. The type in each TypeReference decides what is fetched, not the parameter
   * name. For example, bajaUsuarioUserCase receives the BajaUsuarioUseCase binding,
   * saveDatosCertificadoUseCase receives SaveCertificadoUseCase, and deleteCookiesWww9 receives
   * DeleteCookiesWww9UseCase. Most entries use an anonymous object : TypeReference<X>() {}
   * subclass, whose superclass keeps X readable at runtime despite erasure. Some entries pass
   * separately named TypeReference classes instead, and those must describe the exact type the
   * constructor parameter expects. Passing tag = null on every entry selects the untagged binding
   * of each type.
   */
  override fun invoke(provider: NoArgBindingKodein<Any>): DatosFiscalesEjerciciosAnterioresViewModel = DatosFiscalesEjerciciosAnterioresViewModel(
                    getUserByNifUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetUserByNifUseCase>() {}),
                            tag = null),
                    getPreferencesUseCase = provider.dkodein.Instance(TT(GetPreferencesUseCaseTypeReference()),
                            tag = null),
                    checkRatificacionDomicilioUseCase = provider.dkodein.Instance(TT(object : TypeReference<CheckRatificacionDomicilioUseCase>() {}),
                            tag = null),
                    estadoCivilUseCase = provider.dkodein.Instance(TT(object : TypeReference<EstadoCivilUseCase>() {}),
                            tag = null),
                    getValueFromKeyChainUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetValueFromKeyChainUseCase>() {}),
                            tag = null),
                    controlAccesoUseCase = provider.dkodein.Instance(TT(object : TypeReference<ControlAccesoUseCase>() {}),
                            tag = null),
                    readCookiesWww9UseCase = provider.dkodein.Instance(TT(ReadCookiesWww9UseCaseTypeReference()),
                            tag = null),
                    deleteLocalDataUseCase = provider.dkodein.Instance(TT(object : TypeReference<DeleteLocalDataUseCase>() {}),
                            tag = null),
                    preferencesManager = provider.dkodein.Instance(TT(object : TypeReference<PreferencesManager>() {}),
                            tag = null),
                    configurarRedireccionExternaUseCase = provider.dkodein.Instance(TT(object : TypeReference<ConfigurarRedireccionExternaUseCase>() {}),
                            tag = null),
                    application = provider.dkodein.Instance(TT(object : TypeReference<Application>() {}),
                            tag = null),
                    savePreferencesUseCase = provider.dkodein.Instance(TT(object : TypeReference<SavePreferencesUseCase>() {}),
                            tag = null),
                    getTitularUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetTitularUseCase>() {}),
                            tag = null),
                    readCookiesWww6UseCase = provider.dkodein.Instance(TT(object : TypeReference<ReadCookiesWww6UseCase>() {}),
                            tag = null),
                    readCookiesWww12UseCase = provider.dkodein.Instance(TT(object : TypeReference<ReadCookiesWww12UseCase>() {}),
                            tag = null),
                    getBrowserLoggedUrlUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetBrowserLoggedUrlUseCase>() {}),
                            tag = null),
                    applyHashWithSHAUseCase = provider.dkodein.Instance(TT(ApplyHashWithSHAUseCaseTypeReference()),
                            tag = null),
                    selectorGuiadoUseCase = provider.dkodein.Instance(TT(object : TypeReference<SelectorGuiadoUseCase>() {}),
                            tag = null),
                    obtenerPinUseCase = provider.dkodein.Instance(TT(object : TypeReference<ObtenerPinUseCase>() {}),
                            tag = null),
                    getUsersFromDbUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetUsersFromDbUseCase>() {}),
                            tag = null),
                    validarPinUseCase = provider.dkodein.Instance(TT(object : TypeReference<ValidarPinUseCase>() {}),
                            tag = null),
                    autenticaDniNieContrasteUseCase = provider.dkodein.Instance(TT(object : TypeReference<AutenticaDniNieContrasteUseCase>() {}),
                            tag = null),
                    saveCookiesWww6UseCase = provider.dkodein.Instance(TT(object : TypeReference<SaveCookiesWww6UseCase>() {}),
                            tag = null),
                    saveCookiesWww12UseCase = provider.dkodein.Instance(TT(SaveCookiesWww12UseCaseTypeReference()),
                            tag = null),
                    inicioSesionReferenciaUseCase = provider.dkodein.Instance(TT(InicioSesionReferenciaUseCaseTypeReference()),
                            tag = null),
                    inicioSesionDebilUseCase = provider.dkodein.Instance(TT(InicioSesionDebilUseCaseTypeReference()),
                            tag = null),
                    deleteUsersFromDbUseCase = provider.dkodein.Instance(TT(object : TypeReference<DeleteUsersFromDbUseCase>() {}),
                            tag = null),
                    deleteUserFromDbUseCase = provider.dkodein.Instance(TT(object : TypeReference<DeleteUserFromDbUseCase>() {}),
                            tag = null),
                    saveCookiesWww9UseCase = provider.dkodein.Instance(TT(SaveCookiesWww9UseCaseTypeReference()),
                            tag = null),
                    consultaBorradorUseCase = provider.dkodein.Instance(TT(object : TypeReference<ConsultaBorradorUseCase>() {}),
                            tag = null),
                    consultaExpedientesUseCase = provider.dkodein.Instance(TT(object : TypeReference<ConsultaExpedientesUseCase>() {}),
                            tag = null),
                    deleteWalletUseCase = provider.dkodein.Instance(TT(object : TypeReference<DeleteWalletUseCase>() {}),
                            tag = null),
                    bajaUsuarioUserCase = provider.dkodein.Instance(TT(object : TypeReference<BajaUsuarioUseCase>() {}),
                            tag = null),
                    consultaPresentacionUseCase = provider.dkodein.Instance(TT(object : TypeReference<ConsultaPresentacionUseCase>() {}),
                            tag = null),
                    tieneSesPrevioUseCase = provider.dkodein.Instance(TT(object : TypeReference<TieneSesPrevioUseCase>() {}),
                            tag = null),
                    borradoresRentaUseCase = provider.dkodein.Instance(TT(object : TypeReference<BorradoresRentaUseCase>() {}),
                            tag = null),
                    validarPinAdicionalesUseCase = provider.dkodein.Instance(TT(object : TypeReference<ValidarPinAdicionalesUseCase>() {}),
                            tag = null),
                    presentaDeclaracionRentaUseCase = provider.dkodein.Instance(TT(object : TypeReference<PresentaDeclaracionRentaUseCase>() {}),
                            tag = null),
                    deleteCookiesWww9 = provider.dkodein.Instance(TT(object : TypeReference<DeleteCookiesWww9UseCase>() {}),
                            tag = null),
                    deleteCookiesWww6 = provider.dkodein.Instance(TT(DeleteCookiesWww6UseCaseTypeReference()),
                            tag = null),
                    deleteCookiesWww12 = provider.dkodein.Instance(TT(DeleteCookiesWww12UseCaseTypeReference()),
                            tag = null),
                    deleteCookiesSgatIdUsrSedeUseCase = provider.dkodein.Instance(TT(DeleteCookiesSgatIdUsrSedeUseCaseTypeReference()),
                            tag = null),
                    descargaSubmenuDinamicoUseCase = provider.dkodein.Instance(TT(object : TypeReference<DescargaSubmenuDinamicoUseCase>() {}),
                            tag = null),
                    getCertificadosUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetCertificadosUseCase>() {}),
                            tag = null),
                    getDatosCertificadoUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetDatosCertificadoUseCase>() {}),
                            tag = null),
                    saveDatosCertificadoUseCase = provider.dkodein.Instance(TT(object : TypeReference<SaveCertificadoUseCase>() {}),
                            tag = null),
                    deleteCertificadoUseCase = provider.dkodein.Instance(TT(object : TypeReference<DeleteCertificadoUseCase>() {}),
                            tag = null),
                    checkRatificacionDomicilioCertificadoUseCase = provider.dkodein.Instance(TT(object : TypeReference<CheckRatificacionDomicilioCertificadoUseCase>() {}),
                            tag = null),
                    downloadPDFUseCase = provider.dkodein.Instance(TT(object : TypeReference<DownloadPDFUseCase>() {}),
                            tag = null),
                    downloadPdfConCertificadoUseCase = provider.dkodein.Instance(TT(object : TypeReference<DownloadPdfConCertificadoUseCase>() {}),
                            tag = null),
                    validarClaveMovilUseCase = provider.dkodein.Instance(TT(object : TypeReference<ValidarClaveMovilUseCase>() {}),
                            tag = null),
                    obtenerClaveMovilUseCase = provider.dkodein.Instance(TT(object : TypeReference<ObtenerClaveMovilUseCase>() {}),
                            tag = null),
                    readCookiesSgatIdUsrSedeUseCase = provider.dkodein.Instance(TT(object : TypeReference<ReadCookiesSgatIdUsrSedeUseCase>() {}),
                            tag = null),
                    validacionReferenciaServletUseCase = provider.dkodein.Instance(TT(object : TypeReference<ValidacionReferenciaServletUseCase>() {}),
                            tag = null),
                    readCookiesAppMovilUseCase = provider.dkodein.Instance(TT(object : TypeReference<ReadCookiesAppMovilUseCase>() {}),
                            tag = null),
                    getJwtUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetJwtUseCase>() {}),
                            tag = null)
            )
}
