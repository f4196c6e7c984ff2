/*
 * Declares a contract of suspend operations. Each takes one request object, or in a few cases
 * plain strings, a list, a map or a preferences manager, and hands back its result when the caller
 * resumes. Most operations return a ResponseServiceModel, so callers can treat their outcomes
 * through one shared type. The PDF, JSON-loading and www6 auto-login operations return a String
 * instead, and the carousel and content-menu downloads return their own models. No shared state or
 * call order is declared here, and every member is suspend, so each must be called from a
 * coroutine or another suspend function.
 */
package es.selbezo.dgc.domain.repository

import es.selbezo.dgc.domain.entities.ServerUserModel
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.CarouselModel
import es.selbezo.dgc.domain.model.ContentMenuModel
import es.selbezo.dgc.domain.model.RequestActualizaAvisoModel
import es.selbezo.dgc.domain.model.RequestAcuseReciboModel
import es.selbezo.dgc.domain.model.RequestAltaNovedadesModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConCertificadoModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConClaveModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConDatosFiscalesModel
import es.selbezo.dgc.domain.model.RequestAltaUsuarioConReferenciaModel
import es.selbezo.dgc.domain.model.RequestAutenticaDniNieContrasteModel
import es.selbezo.dgc.domain.model.RequestAutoLoginWww12
import es.selbezo.dgc.domain.model.RequestAutoLoginWww6
import es.selbezo.dgc.domain.model.RequestConsultaDatosIdentidadModel
import es.selbezo.dgc.domain.model.RequestDesactivaCarteraLocal
import es.selbezo.dgc.domain.model.RequestDynamicFormModel
import es.selbezo.dgc.domain.model.RequestEstadoTramitacionModel
import es.selbezo.dgc.domain.model.RequestPlainDataModel
import es.selbezo.dgc.domain.model.requests.RequestConsultaUrlRatificacion
import es.selbezo.dgc.domain.model.RequestBajaDispositivoModel
import es.selbezo.dgc.domain.model.RequestBajaNovedadesModel
import es.selbezo.dgc.domain.model.RequestBajaUsuarioModel
import es.selbezo.dgc.domain.model.RequestBorradorAdicionalModel
import es.selbezo.dgc.domain.model.RequestBorradoresRentaModel
import es.selbezo.dgc.domain.model.RequestConfigurarRedireccionExterna
import es.selbezo.dgc.domain.model.RequestConsultaBorradorModel
import es.selbezo.dgc.domain.model.RequestConsultaCasillaModel
import es.selbezo.dgc.domain.model.RequestConsultaDispositivosModel
import es.selbezo.dgc.domain.model.RequestConsultaEstadoAvisosModel
import es.selbezo.dgc.domain.model.RequestConsultaPresentacionModel
import es.selbezo.dgc.domain.model.RequestConsultaSuscripcionesModel
import es.selbezo.dgc.domain.model.RequestConsultaTareasPendientesModel
import es.selbezo.dgc.domain.model.RequestCopyFilePdf
import es.selbezo.dgc.domain.model.RequestDatosCertificadoModel
import es.selbezo.dgc.domain.model.RequestDatosFiscalesConyugeOhijoModel
import es.selbezo.dgc.domain.model.RequestDatosFiscalesModel
import es.selbezo.dgc.domain.model.RequestDeclaracionesAnterioresModel
import es.selbezo.dgc.domain.model.RequestDownloadCarouselModel
import es.selbezo.dgc.domain.model.RequestDownloadContentMenu
import es.selbezo.dgc.domain.model.RequestEliminarAvisosModel
import es.selbezo.dgc.domain.model.RequestExportaCarteraUsuariosModel
import es.selbezo.dgc.domain.model.RequestFirmaBasicaAppModel
import es.selbezo.dgc.domain.model.RequestGetJwtModel
import es.selbezo.dgc.domain.model.RequestGetPdf
import es.selbezo.dgc.domain.model.RequestGetPdfConCertificado
import es.selbezo.dgc.domain.model.RequestInicial1Model
import es.selbezo.dgc.domain.model.RequestInicioSesionDebilModel
import es.selbezo.dgc.domain.model.RequestInicioSesionReferenciaModel
import es.selbezo.dgc.domain.model.RequestModificaBorradorModel
import es.selbezo.dgc.domain.model.RequestModificaDatosBorradorModel
import es.selbezo.dgc.domain.model.RequestObtenerClaveMovilModel
import es.selbezo.dgc.domain.model.RequestObtenerClaveMovilQRModel
import es.selbezo.dgc.domain.model.RequestObtenerPinModel
import es.selbezo.dgc.domain.model.RequestPresentaDeclaracionModel
import es.selbezo.dgc.domain.model.RequestPresentaDeclaracionRentaModel
import es.selbezo.dgc.domain.model.RequestPrevisualizaDeclaracionModel
import es.selbezo.dgc.domain.model.RequestPrevisualizaPdfDeclaracionModel
import es.selbezo.dgc.domain.model.RequestRecuperaAvisosModel
import es.selbezo.dgc.domain.model.RequestRenovacionReferenciaModel
import es.selbezo.dgc.domain.model.RequestSelectorGuiadoModel
import es.selbezo.dgc.domain.model.RequestSincronizaCarteraUsuariosModel
import es.selbezo.dgc.domain.model.RequestSubmenuDinamicoModel
import es.selbezo.dgc.domain.model.RequestSvPortafirmasAppModel
import es.selbezo.dgc.domain.model.RequestTieneSesPrevioModel
import es.selbezo.dgc.domain.model.RequestValidaPinAdicionalesModel
import es.selbezo.dgc.domain.model.RequestValidarClaveMovilModel
import es.selbezo.dgc.domain.model.RequestValidarClaveMovilQRModel
import es.selbezo.dgc.domain.model.RequestValidarPinModel
import es.selbezo.dgc.domain.model.RequestVerificaEstadoWalletModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilio
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilioCertificado
import es.selbezo.dgc.domain.model.requests.RequestConsultaExpedientes
import es.selbezo.dgc.domain.model.requests.RequestControlAcceso
import es.selbezo.dgc.domain.model.requests.RequestEliminarVinculacionTitularDispositivo
import es.selbezo.dgc.domain.model.requests.RequestEstadoCivil
import es.selbezo.dgc.domain.model.requests.RequestValidacionReferenciaServletModel

/**
 * As an interface it has no fields or default bodies. Code that depends on it can be given any
 * implementation, a test double included, as long as each method keeps the return type declared
 * here.
 */
interface ApiAEATRepository {

    /**
     * Returns a String, as getPdf below does. A caller can switch between the certificate and
     * non-certificate variants and keep the same handling of the result, because only the request
     * type differs.
     */
    suspend fun getPdfConCertificado(requestGetPdfConCertificado: RequestGetPdfConCertificado): String

    suspend fun getPdf(requestGetPdf: RequestGetPdf): String

    /**
     * Also returns a String, like the two PDF getters above. The result can flow through the same
     * String handling as theirs.
     */
    suspend fun copyFilePdf (requestGetPdf: RequestCopyFilePdf): String

    /**
     * Returns a ResponseServiceModel rather than a Boolean, so any yes or no answer has to be read
     * out of that model by the caller.
     */
    suspend fun isRatificadoJson(requestCheckRatificacionDomicilio: RequestCheckRatificacionDomicilio)
            : ResponseServiceModel

    /**
     * Mirrors isRatificadoJson above with the same ResponseServiceModel result; only the request
     * type differs between the two.
     */
    suspend fun isRatificadoCertificadoJson(requestCheckRatificacionDomicilioCertificado: RequestCheckRatificacionDomicilioCertificado)
            : ResponseServiceModel

    suspend fun listarExpedApp(requestConsultaExpedientes: RequestConsultaExpedientes)
            : ResponseServiceModel

    suspend fun datosCertificado(requestDatosCertificado: RequestDatosCertificadoModel)
            : ResponseServiceModel

    /**
     * Takes its own RequestControlAcceso model. Nothing in this contract makes other calls depend
     * on it having run first.
     */
    suspend fun controlAccesoSv(requestControlAcceso: RequestControlAcceso)
            : ResponseServiceModel

    /**
     * Returns a ResponseServiceModel like its neighbours. Whether a failed removal shows up in
     * that model or as a thrown exception is not fixed by this signature.
     */
    suspend fun eliminarVinculacionTitularDispositivoSv(requestEliminarVinculacionTitularDispositivo: RequestEliminarVinculacionTitularDispositivo): ResponseServiceModel

    suspend fun estadoCivilSv(requestEstadoCivil: RequestEstadoCivil)
            : ResponseServiceModel

    suspend fun declaracionesAnterioresSv(requestDeclaracionesAnterioresModel: RequestDeclaracionesAnterioresModel)
            : ResponseServiceModel

    suspend fun datosFiscales(requestDatosFiscalesModel: RequestDatosFiscalesModel)
            : ResponseServiceModel

    /**
     * The PIN request and validarPin below each take their own model. The contract does not tie
     * them together, so any need to run one before the other is not expressed here.
     */
    suspend fun obtenerPin(requestObtenerPinModel: RequestObtenerPinModel): ResponseServiceModel

    suspend fun validarPin(requestValidarPinModel: RequestValidarPinModel): ResponseServiceModel

    /**
     * Separate from validarPin and uses its own request model. A caller validating the additional
     * case has to pick this method explicitly.
     */
    suspend fun validarPinAdicionalesSv(requestValidaPinAdicionalesModel: RequestValidaPinAdicionalesModel): ResponseServiceModel

    suspend fun altaUsuarioConCertificadoSv(requestAltaUsuarioConCertificadoModel: RequestAltaUsuarioConCertificadoModel): ResponseServiceModel

    suspend fun eliminarAvisosSv(requestEliminarAvisos: RequestEliminarAvisosModel): ResponseServiceModel

    /**
     * The mobile-key request comes in a plain and a QR form, each with its own request type. The
     * validation pair further down is split the same way.
     */
    suspend fun obtenerClaveMovil(requestObtenerClaveMovilModel: RequestObtenerClaveMovilModel): ResponseServiceModel

    suspend fun obtenerClaveMovilQR(requestObtenerClaveMovilQRModel: RequestObtenerClaveMovilQRModel): ResponseServiceModel

    /**
     * The only operation that takes a bare List of ServerUserModel rather than a request wrapper.
     * How an empty list is handled is not stated by this contract.
     */
    suspend fun verificaTitulablesSv(input: List<ServerUserModel>): ResponseServiceModel

    suspend fun verificaEstadoWalletSv(requestVerificaEstadoWalletModel: RequestVerificaEstadoWalletModel)
            : ResponseServiceModel

    suspend fun altaUsuarioConReferenciaSv(altaUsuarioConReferenciaModel: RequestAltaUsuarioConReferenciaModel)
            : ResponseServiceModel

    suspend fun altaUsuarioConDatosFiscalesSv(altaUsuarioConDatosFiscalesModel: RequestAltaUsuarioConDatosFiscalesModel)
            : ResponseServiceModel

    /**
     * Uses the same RequestRecuperaAvisosModel type as recuperaAvisosNovedades below. Which set of
     * avisos is wanted is chosen by the method called, not by the request's type.
     */
    suspend fun recuperaAvisosPersonales(requestRecuperaAvisosPersonalesModel: RequestRecuperaAvisosModel)
            : ResponseServiceModel

    /**
     * Shares its request type with recuperaAvisosPersonales above. A caller can build one request
     * model and pass it to either method.
     */
    suspend fun recuperaAvisosNovedades(requestRecuperaAvisosModel: RequestRecuperaAvisosModel)
            : ResponseServiceModel

    /**
     * Takes three plain Strings with no wrapper, so argument order matters: device id, then device
     * password, then token. Swapping any two of them still compiles.
     */
    suspend fun registroFirebaseIdSv(deviceId: String,devicePassword: String,token: String): ResponseServiceModel

    suspend fun bajaDispositivoSv(requestBajaDispositivoModel: RequestBajaDispositivoModel): ResponseServiceModel

    /**
     * The novedades subscription has a matching baja operation just below. Each takes its own
     * request model.
     */
    suspend fun altaNovedadesSv(requestAltaNovedades: RequestAltaNovedadesModel): ResponseServiceModel

    suspend fun bajaNovedadesSv(requestBajaNovedades: RequestBajaNovedadesModel): ResponseServiceModel

    suspend fun modificaDatosBorradorSv(requestModificaDatosBorradorModel: RequestModificaDatosBorradorModel): ResponseServiceModel

    suspend fun consultaPresentacionSv(requestConsultaPresentacionModel: RequestConsultaPresentacionModel): ResponseServiceModel

    suspend fun inicial1Sv(interfaceLoadingRequest: RequestInicial1Model): ResponseServiceModel

    suspend fun presentaDeclaracionSv(requestPresentaDeclaracionModel: RequestPresentaDeclaracionModel): ResponseServiceModel

    suspend fun validarClaveMovil(requestValidarClaveMovilModel: RequestValidarClaveMovilModel): ResponseServiceModel

    /**
     * QR counterpart of validarClaveMovil, taking the QR-specific request model that matches
     * obtenerClaveMovilQR.
     */
    suspend fun validarClaveMovilQR(requestValidarClaveMovilQRModel: RequestValidarClaveMovilQRModel): ResponseServiceModel

    suspend fun consultaBorradorSv(requestConsultaBorradorModel: RequestConsultaBorradorModel): ResponseServiceModel

    suspend fun tieneSesPrevioSv(requestTieneSesPrevioModel: RequestTieneSesPrevioModel): ResponseServiceModel

    suspend fun consultaDispositivosSv(requestConsultaDispositivosModel: RequestConsultaDispositivosModel): ResponseServiceModel

    suspend fun borradorAdicionalSv(requestBorradorAdicionalSvModel: RequestBorradorAdicionalModel): ResponseServiceModel

    suspend fun altaUsuarioConClaveSv(requestAltaUsuarioConClaveModel: RequestAltaUsuarioConClaveModel): ResponseServiceModel

    suspend fun consultaTareasPendientes(requestConsultaTareasPendientesModel: RequestConsultaTareasPendientesModel): ResponseServiceModel

    /**
     * Takes the same RequestSvPortafirmasAppModel as the ConCertificado variant below. The choice
     * between the two is made by which method the caller invokes.
     */
    suspend fun svPortafirmasApp(requestSvPortafirmasAppModel: RequestSvPortafirmasAppModel): ResponseServiceModel

    suspend fun svPortafirmasAppConCertificado(requestSvPortafirmasAppModel: RequestSvPortafirmasAppModel): ResponseServiceModel

    /**
     * Shares RequestFirmaBasicaAppModel with firmaBasicaAppSvConCertificado. As with the
     * portafirmas pair, the variant is chosen by the method name, not the request type.
     */
    suspend fun firmaBasicaAppSv(requestFirmaBasicaAppModel: RequestFirmaBasicaAppModel): ResponseServiceModel

    suspend fun firmaBasicaAppSvConCertificado(requestFirmaBasicaAppModel: RequestFirmaBasicaAppModel): ResponseServiceModel

    suspend fun actualizaAvisoSv(requestActualizaAvisoModel: RequestActualizaAvisoModel): ResponseServiceModel

    suspend fun borradoresRentaSv(requestBorradoresRentaModel: RequestBorradoresRentaModel): ResponseServiceModel

    suspend fun consultaCasillaSv(requestConsultaCasillaModel: RequestConsultaCasillaModel): ResponseServiceModel

    suspend fun consultaSuscripcionesSv(requestConsultaSuscripcionesModel: RequestConsultaSuscripcionesModel): ResponseServiceModel

    /**
     * Takes its request as a single parameter named input. Like most members, it reports through a
     * ResponseServiceModel.
     */
    suspend fun inicioSesionDebilSv(input: RequestInicioSesionDebilModel): ResponseServiceModel

    suspend fun getJwtSv(requestGetJwtModel: RequestGetJwtModel): ResponseServiceModel

    suspend fun modificaBorradorSv(requestModificaBorradorModel: RequestModificaBorradorModel): ResponseServiceModel

    suspend fun bajaUsuarioSv(requestBajaUsuario: RequestBajaUsuarioModel): ResponseServiceModel

    suspend fun datosFiscalesConyugeOhijo(requestDatosFiscalesConyugeOhijoModel: RequestDatosFiscalesConyugeOhijoModel)
            : ResponseServiceModel

    suspend fun acuseReciboSv(requestAcuseReciboModel: RequestAcuseReciboModel): ResponseServiceModel

    /**
     * One of several login paths here, alongside the weak-session, DNI/NIE contrast and auto-login
     * operations. Each has its own request type.
     */
    suspend fun inicioSesionReferenciaSv(requestInicioSesionReferenciaModel: RequestInicioSesionReferenciaModel): ResponseServiceModel

    suspend fun previsualizaPdfDeclaracionSv(requestPrevisualizaPdfDeclaracionModel: RequestPrevisualizaPdfDeclaracionModel): ResponseServiceModel

    suspend fun configurarRedireccionExternaSv(configurarRedireccionExternaRequest: RequestConfigurarRedireccionExterna): ResponseServiceModel

    suspend fun consultaEstadoAvisosSv(requestConsultaEstadoAvisos: RequestConsultaEstadoAvisosModel): ResponseServiceModel

    suspend fun previsualizaDeclaracionSv(requestPrevisualizaDeclaracionModel: RequestPrevisualizaDeclaracionModel): ResponseServiceModel

    suspend fun presentaDeclaracionRentaSv(requestPresentaDeclaracionRentaModel: RequestPresentaDeclaracionRentaModel): ResponseServiceModel

    suspend fun autenticaDniNieContraste(autenticaDniNieContrasteModel: RequestAutenticaDniNieContrasteModel): ResponseServiceModel

    suspend fun selectorGuiadoSv(requestSelectorGuiadoModel: RequestSelectorGuiadoModel): ResponseServiceModel

    /**
     * Export and the synchronisation below each take their own cartera request model and both
     * report through ResponseServiceModel.
     */
    suspend fun exportaCarteraUsuariosSv(requestExportaCarteraUsuariosModel: RequestExportaCarteraUsuariosModel)
            : ResponseServiceModel

    suspend fun sincronizaCarteraUsuariosSv(requestSincronizaCarteraUsuariosModel: RequestSincronizaCarteraUsuariosModel)
            : ResponseServiceModel

    /**
     * Returns a dedicated CarouselModel instead of a ResponseServiceModel, so callers get the
     * carousel data typed directly.
     */
    suspend fun downloadCarousel(requestDownloadCarouselModel: RequestDownloadCarouselModel): CarouselModel

    /**
     * Like downloadCarousel, it returns its own ContentMenuModel. The dynamic submenu download
     * just below returns the shared ResponseServiceModel instead.
     */
    suspend fun downloadContentMenu(requestDownloadContentMenu: RequestDownloadContentMenu): ContentMenuModel

    suspend fun descargaSubmenuDinamico(requestDescargaSubmenuModel: RequestSubmenuDinamicoModel): ResponseServiceModel

    suspend fun renovacionReferenciaSv(requestRenovacionReferenciaModel: RequestRenovacionReferenciaModel)
            : ResponseServiceModel

    suspend fun validacionReferenciaServlet(requestValidacionReferenciaServletModel: RequestValidacionReferenciaServletModel)
            : ResponseServiceModel

    /**
     * Receives the PreferencesManager itself rather than a request model. The values an
     * implementation can use are whatever the manager holds when the call is made.
     */
    suspend fun cambiaIdiomaCookie(preferencesManager: PreferencesManager)
            : ResponseServiceModel

    /**
     * Returns a ResponseServiceModel, unlike the www6 auto-login that follows, which reports
     * through a plain String.
     */
    suspend fun autoLoginWww12(requestAutoLoginWww12: RequestAutoLoginWww12): ResponseServiceModel

    /** Returns the www6 cookies of the session, or "" when the PIN is not accepted. */
    suspend fun autoLoginWww6(requestAutoLoginWww6: RequestAutoLoginWww6): String

    suspend fun consultaUrlRatificacionSv(requestConsultaUrlRatificacion: RequestConsultaUrlRatificacion): ResponseServiceModel

    suspend fun estadoTramitacionSv(requestEstadoTramitacionModel: RequestEstadoTramitacionModel): ResponseServiceModel

    suspend fun desactivaCarteraLocalSv(requestDesactivaCarteraLocal: RequestDesactivaCarteraLocal): ResponseServiceModel

    suspend fun consultaDatosIdentidadSv(requestConsultaDatosIdentidadModel: RequestConsultaDatosIdentidadModel): ResponseServiceModel

    /**
     * Takes a RequestDynamicFormModel and reports through ResponseServiceModel. formSubmit at the
     * end takes loose arguments instead.
     */
    suspend fun formularioDinamicoSv(requestDynamicFormModel: RequestDynamicFormModel): ResponseServiceModel

    /**
     * Returns the raw String, so any structure in it has to be parsed by the caller.
     */
    suspend fun cargaJsonSv(requestPlainDataModel: RequestPlainDataModel): String

    /**
     * Five String arguments precede the map, so their order matters and a swap still compiles.
     * Because params is a Map, each field name carries exactly one value and a field cannot be
     * sent twice with different values through this signature.
     */
    suspend fun formSubmit(url: String, sistemaOperativo: String, versionOS: String, version_app: String, APP: String, params: Map<String, String>): ResponseServiceModel

}
