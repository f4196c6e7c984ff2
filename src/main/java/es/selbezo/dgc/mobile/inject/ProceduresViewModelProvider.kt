package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.ui.procedures.ProceduresViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Provider binding that builds the ProceduresViewModel from the instances of the DI library.
 */
val ProceduresViewModelProvider: NoArgBindingKodein<Any>.() -> ProceduresViewModel = {
    val aware = this as DKodeinAware
    ProceduresViewModel(
        aware.dkodein.Instance(
            tag = null,
            type = TT(GetPreferencesUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(GetUserByNifUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(CheckRatificacionDomicilioUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(GetUsersFromDbUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(EstadoCivilUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(GetValueFromKeyChainUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ControlAccesoUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ReadCookiesWww9UseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(DeleteLocalDataUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(PreferencesManagerTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ConfigurarRedireccionExternaUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ApplicationTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(SavePreferencesUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(GetTitularUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ReadCookiesWww6UseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ReadCookiesWww12UseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(GetBrowserLoggedUrlUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ApplyHashWithSHAUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(SelectorGuiadoUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ObtenerPinUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ValidarPinUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(AutenticaDniNieContrasteUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(SaveCookiesWww6UseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(SaveCookiesWww12UseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(InicioSesionReferenciaUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(InicioSesionDebilUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(DeleteUsersFromDbUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(DeleteUserFromDbUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ValidarPinAdicionalesUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(PresentaDeclaracionRentaUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(SaveCookiesWww9UseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ConsultaBorradorUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ConsultaExpedientesUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(DeleteWalletUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(BajaUsuarioUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ConsultaPresentacionUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(TieneSesPrevioUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(BorradoresRentaUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(DeleteCookiesWww9UseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(DeleteCookiesWww6UseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(DeleteCookiesWww12UseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(DeleteCookiesSgatIdUsrSedeUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(GetContentMenuTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(DescargaSubmenuDinamicoUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(GetCertificadosUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(GetDatosCertificadoUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(SaveCertificadoUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(DeleteCertificadoUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(CheckRatificacionDomicilioCertificadoUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(DownloadPDFUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(DownloadPdfConCertificadoUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ValidarClaveMovilUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ObtenerClaveMovilUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ReadCookiesSgatIdUsrSedeUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ValidacionReferenciaServletUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(ReadCookiesAppMovilUseCaseTypeReference())
        ),
        aware.dkodein.Instance(
            tag = null,
            type = TT(GetJwtUseCaseTypeReference())
        )
    )
}
