/*
 * Loads one tax year of a user's fiscal data from a server use case and reshapes its table-like
 * rows into FiscalDataModel lists held in the view state. onStart starts the load only while no
 * previous-year URLs are stored. getDatosFiscalesAndUpdateView runs the request inside
 * executeUseCase, brackets it with progress events, saves the previous-year URL list in
 * datosFiscalesAnteriores, and copies the built data and the disclaimer into the state.
 * prepareDataFiscal pairs each cell with a header, flattening headers that span several columns
 * and adding marker rows for totals and boxes. The click handlers pass the chosen elements, or the
 * saved URLs, to other screens through HomeNavigator.
 */
package es.selbezo.dgc.mobile.ui.renta.datosfiscales

import android.app.Application

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.DatoFiscalModel
import es.selbezo.dgc.domain.model.ElementFiscalDataModel
import es.selbezo.dgc.domain.model.ElementFiscalDataNivelModel
import es.selbezo.dgc.domain.model.FiscalDataCompleteModel
import es.selbezo.dgc.domain.model.FiscalDataModel
import es.selbezo.dgc.domain.model.PreviousModel
import es.selbezo.dgc.domain.model.RequestDatosFiscalesConyugeOhijoModel
import es.selbezo.dgc.domain.model.RequestDatosFiscalesModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.UrlModel
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaBorradorUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DatosFiscalesConyugeOhijoUseCase
import es.selbezo.dgc.domain.usecase.DatosFiscalesUseCase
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
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DatosFiscalesAnterioresState
import es.selbezo.dgc.mobile.state.DatosFiscalesState
import es.selbezo.dgc.mobile.state.DetalleDatoFiscalState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

import org.bouncycastle.tls.TlsFatalAlert

/**
 * Nearly every constructor argument goes straight to AppViewModel. Only preferencesManager and the
 * two fiscal data use cases are kept as properties, because this class calls them directly when it
 * builds the request.
 */
class DatosFiscalesViewModel(
    consultaBorradorUseCase: ConsultaBorradorUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    getPreferencesUseCase: GetPreferencesUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    deleteUsersFromDbUseCase: DeleteUsersFromDbUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val preferencesManager: PreferencesManager,
    configurarRedireccionExternaUseCase: ConfigurarRedireccionExternaUseCase,
    application: Application,
    savePreferencesUseCase: SavePreferencesUseCase,
    getTitularUseCase: GetTitularUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    getUsersFromDbUseCase: GetUsersFromDbUseCase,
    validarPinUseCase: ValidarPinUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    private val datosFiscalesUseCase: DatosFiscalesUseCase,
    private val datosFiscalesConyugeOhijoUseCase: DatosFiscalesConyugeOhijoUseCase,
    deleteWalletUseCase: DeleteWalletUseCase,
    bajaUsuarioUserCase: BajaUsuarioUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    deleteCookiesWww9: DeleteCookiesWww9UseCase,
    deleteCookiesWww6: DeleteCookiesWww6UseCase,
    deleteCookiesWww12: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    getDatosCertificadoUseCase: GetDatosCertificadoUseCase,
    saveDatosCertificadoUseCase: SaveCertificadoUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    checkRatificacionDomicilioCertificadoUseCase: CheckRatificacionDomicilioCertificadoUseCase,
    downloadPDFUseCase: DownloadPDFUseCase,
    downloadPdfConCertificadoUseCase: DownloadPdfConCertificadoUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : AppViewModel<DatosFiscalesState, HomeNavigator.Navigation>(
    preferencesManager, deleteLocalDataUseCase, validarPinUseCase, getUserByNifUseCase, getPreferencesUseCase,
    consultaPresentacionUseCase, tieneSesPrevioUseCase, borradoresRentaUseCase, estadoCivilUseCase,
    getValueFromKeyChainUseCase, readCookiesWww9UseCase, checkRatificacionDomicilioUseCase,
    checkRatificacionDomicilioCertificadoUseCase, controlAccesoUseCase,
    configurarRedireccionExternaUseCase, application, savePreferencesUseCase,
    getTitularUseCase, readCookiesWww6UseCase, readCookiesWww12UseCase, getBrowserLoggedUrlUseCase, applyHashWithSHAUseCase, selectorGuiadoUseCase,
    obtenerPinUseCase, validarPinAdicionalesUseCase, getUsersFromDbUseCase, autenticaDniNieContrasteUseCase,
    consultaExpedientesUseCase, saveCookiesWww12UseCase, inicioSesionReferenciaUseCase, inicioSesionDebilUseCase,
    deleteUserFromDbUseCase, deleteUsersFromDbUseCase, saveCookiesWww9UseCase, consultaBorradorUseCase, deleteWalletUseCase
    , bajaUsuarioUserCase, deleteCookiesWww9, deleteCookiesWww6, deleteCookiesWww12, deleteCookiesSgatIdUsrSedeUseCase
    , presentaDeclaracionRentaUseCase, descargaSubmenuDinamicoUseCase, getCertificadosUseCase, getDatosCertificadoUseCase
    , saveDatosCertificadoUseCase, deleteCertificadoUseCase, downloadPDFUseCase, downloadPdfConCertificadoUseCase
    , obtenerClaveMovilUseCase, readCookiesSgatIdUsrSedeUseCase, validarClaveMovilUseCase, saveCookiesWww6UseCase, validacionReferenciaServletUseCase
    , readCookiesAppMovilUseCase, getJwtUseCase
) {

    // Filled from the response's urlsAnyosAnteriores with null entries removed. onStart uses it as
    // a guard, and datosEjerciciosAnteriores passes it on unchanged. If a response has data but no
    // URL list, it becomes null, so the next onStart loads again.
    private var datosFiscalesAnteriores: MutableList<UrlModel>? = ArrayList()

    override fun createInitialViewState(): DatosFiscalesState = DatosFiscalesState()

    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }

    override fun onStart(inputState: EmaState<DatosFiscalesState>): Boolean {
        // The load is skipped once a successful response has stored at least one previous-year
        // URL, so returning to the screen does not repeat the request. Every argument is read from
        // the input state's data, which must be non-null here or the !! throws before any request
        // starts.
        if (datosFiscalesAnteriores.isNullOrEmpty()) {
            getDatosFiscalesAndUpdateView(
                inputState!!.data!!.ejercicio,
                inputState.data!!.activeUser,
                inputState.data!!.habilitadoClave,
                inputState.data!!.habilitadoRef,
                inputState.data!!.cualTitular,
                inputState.data!!.nifConyugeOHijo
            )
        }
        // The base onStart runs whether or not a load was started. The load itself runs later
        // inside executeUseCase, so the base call does not wait for it.
        return super.onStart(inputState)
    }

    // Picks the service from cualTitular. The value 1 calls datosFiscalesUseCase for the active
    // user. Any other value calls datosFiscalesConyugeOhijoUseCase, which also takes
    // nifConyugeOHijo and timeSESglobal from the base class. When neither habilitadoClave nor
    // habilitadoRef is true, no request is sent and response stays null.
    private fun getDatosFiscalesAndUpdateView(
        ejercicio: String, activeUser: UserModel?,
        habilitadoClave: Boolean,
        habilitadoRef: Boolean,
        cualTitular: Int,
        nifConyugeOHijo: String
    ) {

        executeUseCase {
            try {
                var response: Any? = null
                // The progress indicator shown here is hidden on both exits: after the request
                // returns, or first thing in the catch block. This covers every failure thrown
                // inside the try.
                sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
                if (habilitadoClave || habilitadoRef) {
                    // Both request models take the app language from preferencesManager.
                    // timeSESglobal must be set before the second branch runs; its !! throws
                    // otherwise, and that exception reaches the catch below and is reported with
                    // the 27004 event.
                    response = if (cualTitular == 1) datosFiscalesUseCase.execute(
                        RequestDatosFiscalesModel(
                            preferencesManager.getLanguageApp(), ejercicio, activeUser
                        )
                    ) else datosFiscalesConyugeOhijoUseCase.execute(
                        RequestDatosFiscalesConyugeOhijoModel(
                            preferencesManager.getLanguageApp(), ejercicio, activeUser, nifConyugeOHijo,
                            timeSESglobal!!
                        )
                    )


                }
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                response = response as ResponseServiceModel
                when (response.status) {
                    "" -> {
                        // The state changes only when datosFiscales is non-null. A response whose
                        // respuesta lacks that list leaves both the screen data and
                        // datosFiscalesAnteriores as they were.
                        if (response.respuesta!!.datosFiscales != null) {
                            // This overwrites the list that onStart checks. A non-empty result
                            // stops later onStart calls from loading again; a missing list sets it
                            // to null and allows a reload.
                            datosFiscalesAnteriores = response.respuesta!!.urlsAnyosAnteriores?.filterNotNull()?.toMutableList()
                            // Null entries are dropped and a null list becomes empty, so
                            // prepareDataFiscal always gets a non-null list. An empty list yields
                            // an empty set of sections.
                            val datos: List<DatoFiscalModel> =
                                response.respuesta!!.datosFiscales?.filterNotNull() ?: ArrayList()
                            val fiscalDatas = FiscalDataCompleteModel(
                                prepareDataFiscal(datos),
                                "",
                                PreviousModel(ejercicio, "")
                            )

                            // The disclaimer is read inside the state update, so it must be
                            // present whenever datosFiscales is. Both values are replaced together
                            // in one copy.
                            updateViewState {
                                val disclaimer = response.respuesta!!.disclaimer!!
                                copy(
                                    datosFiscales = fiscalDatas,
                                    disclaimer = disclaimer
                                )
                            }
                        }
                    }

                    "" -> {
                        if (response.codigo_error == "3500") {
                            LogManager().log(
                                DatosFiscalesViewModel::class.java.name,
                                response.codigo_error + ": " + response.mensaje,
                                response.crashlytics == "",
                                LoggerUtils.LogLevel.ERROR
                            )

                            sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                        } else {
                            manageStandardKoResponse(
                                response,
                                DatosFiscalesViewModel::class.java.name
                            )
                        }
                        if (response.visible == "") sendSingleEvent(EmaExtraData(EVENT_GO_BACK))
                    }

                    else -> manageUnknownResponse(response, DatosFiscalesViewModel::class.java.name)
                }

            } catch (e: Exception) {
                // Progress is hidden before the error event, so the indicator never stays on after
                // a failure. The type checks run in order, so an exception matching more than one
                // type gets the first matching code. Anything not listed, including null-pointer
                // failures from the !! reads above, ends in the last branch with 27004.
                sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                if (e is NoInternetException) {
                    sendSingleEvent(EmaExtraData(27002, e.message))
                } else if (e is TimeoutException) {
                    sendSingleEvent(EmaExtraData(27001, e.message))
                } else if (e is HostException) {
                    sendSingleEvent(EmaExtraData(27003, e.message))
                } else if (e is TlsFatalAlert) {
                    sendSingleEvent(EmaExtraData(27005, e.message))
                } else {
                    sendSingleEvent(EmaExtraData(27004, e.message))
                }
            }
        }
    }

    // Builds one FiscalDataModel per DatoFiscalModel, keeping its title and footer, with elementos
    // as a list of rows, each row a list of header/value elements. Tables whose id contains
    // TablaNif or TablaDom are read as label/value cells. All others are read column by column
    // against a header row, and their totales and casillas also go to model.totales and
    // model.casillas. id must be non-null; column tables also need cabecera with at least one row
    // and non-null datos.
    private fun prepareDataFiscal(datos: List<DatoFiscalModel>): ArrayList<FiscalDataModel> {
        var fiscalDataModel: DatoFiscalModel
        var elementosOutput: ArrayList<ArrayList<ElementFiscalDataModel>>
        var model: FiscalDataModel
        val elements = ArrayList<FiscalDataModel>()
        for (i in datos.indices) {
            // A new row list for each table, so rows never carry over from the previous table.
            elementosOutput = ArrayList()
            fiscalDataModel = datos[i]
            // elementos is always assigned at the end of the loop; totales and casillas are
            // assigned only when the source table has them.
            model = FiscalDataModel(fiscalDataModel.titulo, false, fiscalDataModel.pie, null, null, null)
            if (!fiscalDataModel.id!!.contains("TablaNif") && !fiscalDataModel.id!!.contains(
                    "TablaDom"
                )
            ) {
                // One header per data column, in column order. Cells are matched to these headers
                // by position, both in the rows and in the totals and boxes.
                val arrayListCabecera = ArrayList<String>()
                var indexSubCabecera = 0
                // A header spanning several columns is replaced by the sub-headers under it, the
                // next colSpan ones of the sub-header row
                fiscalDataModel.cabecera!!.first().forEach { cabe ->
                    if (cabe.colSpan != 0) {
                        // Example: a first row [A colSpan 0, B colSpan 2, C colSpan 0] with a
                        // sub-header row [b1, b2] gives [A, b1, b2, C]. indexSubCabecera then
                        // points past b2, so a later spanning header takes its sub-headers
                        // starting at the third one.
                        fiscalDataModel.cabecera!![1].drop(indexSubCabecera).take(cabe.colSpan!!).forEach { subCabe ->
                            arrayListCabecera.add(subCabe.texto!!)
                        }
                        indexSubCabecera += cabe.colSpan!!
                    } else if (cabe.texto != null) {
                        // A header with colSpan 0 and no text is left out. Every later column then
                        // pairs with the header one place to the left of where it would otherwise
                        // be.
                        arrayListCabecera.add(cabe.texto!!)
                    }
                }
                // Each data row becomes one output row. Rows that keep no cells are not added.
                fiscalDataModel.datos!!.forEach { lineaFiscal ->
                    val outputList = ArrayList<ElementFiscalDataModel>()
                    lineaFiscal.forEachIndexed { indexValuesCorrect, element ->
                        if (element.texto?.trim() != null) {
                            val cabecera =
                                if (indexValuesCorrect < arrayListCabecera.size) arrayListCabecera[indexValuesCorrect] else ""
                            val tx = if (element.texto!! != "") element.texto!! else ""
                            outputList.add(
                                ElementFiscalDataModel(
                                    cabecera,
                                    tx,
                                    when (element.nivelPresentacion!!.uppercase()) {
                                        "" -> ElementFiscalDataNivelModel.R
                                        "" -> ElementFiscalDataNivelModel.M
                                        "" -> ElementFiscalDataNivelModel.D
                                        else -> ElementFiscalDataNivelModel.D
                                    }
                                )
                            )
                        }
                    }
                    if (outputList.size > 0) {
                        if (outputList.isNotEmpty()) {
                            var j = 0
                            var lookingForRecuadro = false
                            // Looks for any element at level R or M. Example: a row [D, D] gets a
                            // show_detail element appended at level D, giving [D, D, show_detail].
                            // A row [D, R] is left unchanged.
                            while (!lookingForRecuadro && j < outputList.size) {
                                if (outputList[j].nivel!! == ElementFiscalDataNivelModel.R || outputList[j].nivel!! == ElementFiscalDataNivelModel.M) {
                                    lookingForRecuadro = true
                                }
                                j++
                            }
                            if (!lookingForRecuadro) {
                                outputList.add(
                                    ElementFiscalDataModel(
                                        "show_detail",
                                        null,
                                        ElementFiscalDataNivelModel.D
                                    )
                                )
                            }
                        }
                        // Only rows with at least one kept cell reach elementos, so the row count
                        // can be lower than the source row count.
                        elementosOutput.add(outputList)
                    }
                }
                if (fiscalDataModel.totales != null) {
                    var indexSkipCabeceras =
                        (if (fiscalDataModel.totales!!.drop(2).size > 1) fiscalDataModel.totales!!.drop(
                            2
                        )[1].colSpan!! else 0) + 1
                    val totalsObject = ArrayList<ElementFiscalDataModel>()
                    // A single cumulative_total marker row goes into elementos at this point,
                    // after the data rows. The total values themselves are stored in
                    // model.totales, not in elementos.
                    totalsObject.add(
                        ElementFiscalDataModel(
                            "cumulative_total",
                            "",
                            ElementFiscalDataNivelModel.D
                        )
                    )
                    elementosOutput.add(totalsObject)
                    val outputList = ArrayList<ElementFiscalDataModel>()
                    // The first two entries are skipped. Each remaining entry takes the header at
                    // its position plus totales[1].colSpan plus one. Example: headers [A, b1, b2,
                    // C, D, E] and colSpan 2 give an offset of 3, so entries 0, 1 and 2 get C, D
                    // and E, and entry 3 gets an empty header. totales[1].colSpan must be
                    // non-null.
                    fiscalDataModel.totales!!.drop(2).forEachIndexed { totalIndex, elementToAdd ->
                        val texto = elementToAdd.texto
                        if (fiscalDataModel.totales!!.size > 1) {
                            indexSkipCabeceras =
                                (fiscalDataModel.totales!!.get(1).colSpan!!) + 1
                        }
                        val cabecera =
                            if (arrayListCabecera.size > (totalIndex + (indexSkipCabeceras))) arrayListCabecera[totalIndex + (indexSkipCabeceras)] else ""

                        outputList.add(
                            ElementFiscalDataModel(
                                cabecera,
                                texto,
                                ElementFiscalDataNivelModel.D
                            )
                        )
                    }
                    model.totales = outputList
                }
                // Boxes follow the same steps as totals. A boxes marker row goes into elementos
                // after any totals marker, and the values go to model.casillas with headers offset
                // by casillas[1].colSpan plus one.
                if (fiscalDataModel.casillas != null) {
                    var indexSkipCabeceras =
                        (if (fiscalDataModel.casillas!!.drop(2).size > 1) fiscalDataModel.casillas!!.drop(
                            2
                        )[1].colSpan!! else 0) + 1
                    val carrayObject = ArrayList<ElementFiscalDataModel>()
                    // The marker is added even when casillas has two or fewer entries, in which
                    // case model.casillas ends up as an empty list.
                    carrayObject.add(
                        ElementFiscalDataModel(
                            "boxes",
                            "",
                            ElementFiscalDataNivelModel.D
                        )
                    )
                    elementosOutput.add(carrayObject)
                    val outputList = ArrayList<ElementFiscalDataModel>()
                    // As with totals, the offset is read from casillas[1].colSpan on each entry,
                    // and entries past the header list get an empty header.
                    fiscalDataModel.casillas!!.drop(2).forEachIndexed { totalIndex, elementToAdd ->
                        val texto = elementToAdd.texto
                        if (fiscalDataModel.casillas!!.size > 1) {
                            indexSkipCabeceras =
                                (fiscalDataModel.casillas!!.get(1).colSpan!!) + 1
                        }
                        val cabecera =
                            if (arrayListCabecera.size > (totalIndex + (indexSkipCabeceras))) arrayListCabecera[totalIndex + (indexSkipCabeceras)] else ""

                        outputList.add(
                            ElementFiscalDataModel(
                                cabecera,
                                texto,
                                ElementFiscalDataNivelModel.D
                            )
                        )
                    }
                    model.casillas = outputList
                }
            } else {
                // In label/value tables, every cell of every row goes into one single list. Each
                // cell's text supplies both its header, through extraerCabecera, and its value,
                // through extraerValor.
                val outputList = ArrayList<ElementFiscalDataModel>()
                fiscalDataModel.datos!!.forEach { lineaFiscal ->
                    lineaFiscal.forEach { element ->
                        if (element.texto?.trim().isNullOrEmpty().not()) {
                            var cabecera = element.texto ?: ""
                            cabecera = extraerCabecera(cabecera)

                            var valor = element.texto ?: ""
                            valor = extraerValor(valor)

                            outputList.add(
                                ElementFiscalDataModel(
                                    cabecera,
                                    texto = valor,
                                    nivel = when (element.nivelPresentacion!!.uppercase()) {
                                        "" -> ElementFiscalDataNivelModel.R
                                        "" -> ElementFiscalDataNivelModel.M
                                        "" -> ElementFiscalDataNivelModel.D
                                        else -> ElementFiscalDataNivelModel.D
                                    }
                                )
                            )
                        }
                    }

                }
                // The same show_detail check runs over the whole table at once, so the marker is
                // added at most once per table. The table ends up as a single row, or none if no
                // cell was kept.
                if (outputList.size > 0) {
                    if (outputList.isNotEmpty()) {
                        var j = 0
                        var lookingForRecuadro = false
                        while (!lookingForRecuadro && j < outputList.size) {
                            if (outputList[j].nivel!! == ElementFiscalDataNivelModel.R || outputList[j].nivel!! == ElementFiscalDataNivelModel.M) {
                                lookingForRecuadro = true
                            }
                            j++
                        }
                        if (!lookingForRecuadro) {
                            outputList.add(
                                ElementFiscalDataModel(
                                    "show_detail",
                                    null,
                                    ElementFiscalDataNivelModel.D
                                )
                            )
                        }
                    }
                    elementosOutput.add(outputList)
                }
            }
            // Assigned even when no row was kept, so elementos is never left null after this loop.
            model.elementos = elementosOutput
            elements.add(model)
        }
        return elements
    }

    // Returns the text between the first '>' and the first '</'. Example: "<b>Nombre</b> 123"
    // gives "Nombre". Text lacking either mark gives an empty header.
    private fun extraerCabecera(text: String): String {
        return if (text.contains(">") && text.contains("</")) {
            text.subSequence(text.indexOf(">") + 1, text.indexOf("</")).toString()
        } else {
            ""
        }
    }

    private fun extraerValor(text: String): String {
        var valorFormat = ""
        if (text.contains("")) {
            valorFormat = text.substring(text.indexOf("") + 5)
        }
        return valorFormat
    }


    // area de eventos
    fun onParentClicked(
        titulo: String?,
        arrayElementFiscalDataModel: List<ElementFiscalDataModel>,
        pie: String?,
        idioma: String,
        activeUser: UserModel?
    ) {
        // Opens the detail screen with the elements passed in, plus the title, footer, language
        // and user. The caller chooses which elements to send.
        navigate(
            HomeNavigator.Navigation.DatosFiscalesToDetalleDatoFiscal(
                DetalleDatoFiscalState(
                    titulo,
                    arrayElementFiscalDataModel,
                    pie,
                    idioma,
                    activeUser
                )
            )
        )
    }

    fun onChildClicked(
        titulo: String?,
        listElementFiscalDataModel: List<ElementFiscalDataModel>,
        pie: String?,
        idioma: String,
        activeUser: UserModel?
    ) {
        // Builds the same DetalleDatoFiscalState and navigation as onParentClicked, so both kinds
        // of click lead to the same detail screen.
        navigate(
            HomeNavigator.Navigation.DatosFiscalesToDetalleDatoFiscal(
                DetalleDatoFiscalState(
                    titulo,
                    listElementFiscalDataModel,
                    pie,
                    idioma,
                    activeUser
                )
            )
        )
    }

    fun datosEjerciciosAnteriores(
        habilitadoClave: Boolean,
        idioma: String,
        activeUser: UserModel?
    ) {
        // Passes datosFiscalesAnteriores exactly as it stands. Before any successful load it is
        // still the empty initial list, and after a response without URLs it is null.
        navigate(
            HomeNavigator.Navigation.DatosFiscalesToDatosFiscalesAnteriores(
                DatosFiscalesAnterioresState(
                    datosFiscalesAnteriores,
                    idioma,
                    habilitadoClave,
                    activeUser
                )
            )
        )
    }

    // Only stores the search text in the view state; this method does no filtering.
    fun updateStateData(textToSearch: String) = updateViewState(false) {
        copy(
            textToSearch = textToSearch
        )
    }
}
