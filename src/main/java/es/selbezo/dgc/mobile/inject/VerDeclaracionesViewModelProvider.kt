/*
 * Builds a VerDeclaracionesViewModel from a Kodein container, for use as a no-argument provider
 * binding. The singleton object implements Function1, so Kodein can call it with the binding
 * context. Each call resolves every constructor dependency from the container: the use cases, the
 * PreferencesManager and the Application. It then passes them by name into a new view model. The
 * object keeps no state, so every view model it returns is a new instance. Whether the
 * dependencies are shared between those instances depends only on how each type is bound in the
 * container.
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
import es.selbezo.dgc.domain.usecase.DeclaracionesAnterioresUseCase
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
import es.selbezo.dgc.mobile.ui.renta.verdeclaraciones.VerDeclaracionesViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic

// Provider binding: every constructor dependency is resolved from the container, untagged.
object VerDeclaracionesViewModelProvider : Function1<NoArgBindingKodein<*>, VerDeclaracionesViewModel> {
    /**
     * Each argument asks it.dkodein.Instance for a type token and a null tag, so only untagged
     * bindings of that exact type match. The token comes from TT wrapping a TypeReference, except
     * for DeclaracionesAnterioresUseCase, which uses generic. Named arguments are evaluated in the
     * order written, so the dependencies are resolved top to bottom. The cast after each lookup
     * throws if the bound instance is of another type. Some parameter names differ from their
     * types, for example saveDatosCertificadoUseCase takes SaveCertificadoUseCase and
     * deleteCookiesWww9 takes DeleteCookiesWww9UseCase, so when adding or changing an argument,
     * match it by type.
     */
    override fun invoke(it: NoArgBindingKodein<*>) = VerDeclaracionesViewModel(
            getPreferencesUseCase = it.dkodein.Instance(
                    TT(GetPreferencesUseCaseTypeReference()),
                    null
            ) as GetPreferencesUseCase,
            declaracionesAnterioresUseCase = it.dkodein.Instance(
                    generic<DeclaracionesAnterioresUseCase>(),
                    null
            ) as DeclaracionesAnterioresUseCase,
            downloadPDFUseCase = it.dkodein.Instance(TT(DownloadPDFUseCaseTypeReference()), null) as DownloadPDFUseCase,
            consultaBorradorUseCase = it.dkodein.Instance(TT(ConsultaBorradorUseCaseTypeReference()), null) as ConsultaBorradorUseCase,
            getUserByNifUseCase = it.dkodein.Instance(TT(GetUserByNifUseCaseTypeReference()), null) as GetUserByNifUseCase,
            inicioSesionReferenciaUseCase = it.dkodein.Instance(TT(InicioSesionReferenciaUseCaseTypeReference()), null) as InicioSesionReferenciaUseCase,
            inicioSesionDebilUseCase = it.dkodein.Instance(TT(InicioSesionDebilUseCaseTypeReference()), null) as InicioSesionDebilUseCase,
            checkRatificacionDomicilioUseCase = it.dkodein.Instance(TT(CheckRatificacionDomicilioUseCaseTypeReference()), null) as CheckRatificacionDomicilioUseCase,
            estadoCivilUseCase = it.dkodein.Instance(TT(EstadoCivilUseCaseTypeReference()), null) as EstadoCivilUseCase,
            getValueFromKeyChainUseCase = it.dkodein.Instance(TT(GetValueFromKeyChainUseCaseTypeReference()), null) as GetValueFromKeyChainUseCase,
            deleteUserFromDbUseCase = it.dkodein.Instance(TT(DeleteUserFromDbUseCaseTypeReference()), null) as DeleteUserFromDbUseCase,
            deleteUsersFromDbUseCase = it.dkodein.Instance(TT(DeleteUsersFromDbUseCaseTypeReference()), null) as DeleteUsersFromDbUseCase,
            controlAccesoUseCase = it.dkodein.Instance(TT(ControlAccesoUseCaseTypeReference()),null) as ControlAccesoUseCase,
            readCookiesWww9UseCase = it.dkodein.Instance(TT(ReadCookiesWww9UseCaseTypeReference()), null) as ReadCookiesWww9UseCase,
            deleteLocalDataUseCase = it.dkodein.Instance(TT(DeleteLocalDataUseCaseTypeReference()), null) as DeleteLocalDataUseCase,
            preferencesManager = it.dkodein.Instance(TT(PreferencesManagerTypeReference()), null) as PreferencesManager,
            configurarRedireccionExternaUseCase = it.dkodein.Instance(TT(ConfigurarRedireccionExternaUseCaseTypeReference()), null) as ConfigurarRedireccionExternaUseCase,
            application = it.dkodein.Instance(TT(ApplicationTypeReference()),null) as Application,
            savePreferencesUseCase = it.dkodein.Instance(TT(SavePreferencesUseCaseTypeReference()), null) as SavePreferencesUseCase,
            getTitularUseCase = it.dkodein.Instance(TT(GetTitularUseCaseTypeReference()), null) as GetTitularUseCase,
            readCookiesWww6UseCase = it.dkodein.Instance(TT(ReadCookiesWww6UseCaseTypeReference()), null) as ReadCookiesWww6UseCase,
            readCookiesWww12UseCase = it.dkodein.Instance(TT(ReadCookiesWww12UseCaseTypeReference()), null) as ReadCookiesWww12UseCase,
            getBrowserLoggedUrlUseCase = it.dkodein.Instance(TT(GetBrowserLoggedUrlUseCaseTypeReference()), null) as GetBrowserLoggedUrlUseCase,
            applyHashWithSHAUseCase = it.dkodein.Instance(TT(ApplyHashWithSHAUseCaseTypeReference()), null) as ApplyHashWithSHAUseCase,
            selectorGuiadoUseCase = it.dkodein.Instance(TT(SelectorGuiadoUseCaseTypeReference()), null) as SelectorGuiadoUseCase,
            obtenerPinUseCase = it.dkodein.Instance(TT(ObtenerPinUseCaseTypeReference()), null) as ObtenerPinUseCase,
            getUsersFromDbUseCase = it.dkodein.Instance(TT(GetUsersFromDbUseCaseTypeReference()), null) as GetUsersFromDbUseCase,
            validarPinUseCase = it.dkodein.Instance(TT(ValidarPinUseCaseTypeReference()), null) as ValidarPinUseCase,
            autenticaDniNieContrasteUseCase = it.dkodein.Instance(TT(AutenticaDniNieContrasteUseCaseTypeReference()), null) as AutenticaDniNieContrasteUseCase,
            saveCookiesWww6UseCase = it.dkodein.Instance(TT(SaveCookiesWww6UseCaseTypeReference()), null) as SaveCookiesWww6UseCase,
            saveCookiesWww9UseCase = it.dkodein.Instance(TT(SaveCookiesWww9UseCaseTypeReference()), null) as SaveCookiesWww9UseCase,
            saveCookiesWww12UseCase = it.dkodein.Instance(TT(SaveCookiesWww12UseCaseTypeReference()), null) as SaveCookiesWww12UseCase,
            consultaExpedientesUseCase = it.dkodein.Instance(TT(ConsultaExpedientesUseCaseTypeReference()), null) as ConsultaExpedientesUseCase,
            deleteWalletUseCase = it.dkodein.Instance(TT(DeleteWalletUseCaseTypeReference()), null) as DeleteWalletUseCase,
            bajaUsuarioUserCase = it.dkodein.Instance(TT(BajaUsuarioUseCaseTypeReference()), null) as BajaUsuarioUseCase,
            consultaPresentacionUseCase = it.dkodein.Instance(TT(ConsultaPresentacionUseCaseTypeReference()), null) as ConsultaPresentacionUseCase,
            tieneSesPrevioUseCase = it.dkodein.Instance(TT(TieneSesPrevioUseCaseTypeReference()), null) as TieneSesPrevioUseCase,
            borradoresRentaUseCase = it.dkodein.Instance(TT(BorradoresRentaUseCaseTypeReference()), null) as BorradoresRentaUseCase,
            validarPinAdicionalesUseCase = it.dkodein.Instance(TT(ValidarPinAdicionalesUseCaseTypeReference()), null) as ValidarPinAdicionalesUseCase,
            presentaDeclaracionRentaUseCase = it.dkodein.Instance(TT(PresentaDeclaracionRentaUseCaseTypeReference()), null) as PresentaDeclaracionRentaUseCase,
            deleteCookiesWww9 = it.dkodein.Instance(TT(DeleteCookiesWww9UseCaseTypeReference()), null) as DeleteCookiesWww9UseCase,
            deleteCookiesWww6 = it.dkodein.Instance(TT(DeleteCookiesWww6UseCaseTypeReference()), null) as DeleteCookiesWww6UseCase,
            deleteCookiesWww12 = it.dkodein.Instance(TT(DeleteCookiesWww12UseCaseTypeReference()), null) as DeleteCookiesWww12UseCase,
            deleteCookiesSgatIdUsrSedeUseCase = it.dkodein.Instance(TT(DeleteCookiesSgatIdUsrSedeUseCaseTypeReference()), null) as DeleteCookiesSgatIdUsrSedeUseCase,
            descargaSubmenuDinamicoUseCase = it.dkodein.Instance(TT(DescargaSubmenuDinamicoUseCaseTypeReference()), null) as DescargaSubmenuDinamicoUseCase,
            getCertificadosUseCase = it.dkodein.Instance(TT(GetCertificadosUseCaseTypeReference()), null) as GetCertificadosUseCase,
            getDatosCertificadoUseCase =  it.dkodein.Instance(TT(GetDatosCertificadoUseCaseTypeReference()), null) as GetDatosCertificadoUseCase,
            saveDatosCertificadoUseCase = it.dkodein.Instance(TT(SaveCertificadoUseCaseTypeReference()), null) as SaveCertificadoUseCase,
            deleteCertificadoUseCase = it.dkodein.Instance(TT(DeleteCertificadoUseCaseTypeReference()), null) as DeleteCertificadoUseCase,
            checkRatificacionDomicilioCertificadoUseCase = it.dkodein.Instance(TT(CheckRatificacionDomicilioCertificadoUseCaseTypeReference()), null) as CheckRatificacionDomicilioCertificadoUseCase,
            downloadPdfConCertificadoUseCase = it.dkodein.Instance(TT(DownloadPdfConCertificadoUseCaseTypeReference()), null) as DownloadPdfConCertificadoUseCase,
            validarClaveMovilUseCase = it.dkodein.Instance(TT(ValidarClaveMovilUseCaseTypeReference()), null) as ValidarClaveMovilUseCase,
            obtenerClaveMovilUseCase = it.dkodein.Instance(TT(ObtenerClaveMovilUseCaseTypeReference()), null) as ObtenerClaveMovilUseCase,
            readCookiesSgatIdUsrSedeUseCase = it.dkodein.Instance(TT(ReadCookiesSgatIdUsrSedeUseCaseTypeReference()), null) as ReadCookiesSgatIdUsrSedeUseCase,
            validacionReferenciaServletUseCase = it.dkodein.Instance(TT(ValidacionReferenciaServletUseCaseTypeReference()), null) as ValidacionReferenciaServletUseCase,
            readCookiesAppMovilUseCase = it.dkodein.Instance(TT(ReadCookiesAppMovilUseCaseTypeReference()), null) as ReadCookiesAppMovilUseCase,
            getJwtUseCase = it.dkodein.Instance(TT(GetJwtUseCaseTypeReference()), null) as GetJwtUseCase
    )
}
