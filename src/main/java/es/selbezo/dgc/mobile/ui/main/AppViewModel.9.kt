package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.babel.easymvvm.core.state.EmaExtraData

abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    private val getUserByNifUseCase: GetUserByNifUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    private val readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    private val readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    private val readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    private val readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    // Centralised opening flow: gathers stored preferences, user data and cookies,
    // then routes the chosen element to the matching opening path.
    fun flujoCentralizadoApertura(
        element: ElementModel,
        tipoOrigen: String,
        context: Context,
        isProcedures: Boolean
    ,
        idioma:String) {

        // Every preference, cookie and certificate flag is read once, before any branch, so all
        // the open paths below get the same snapshot of session state.
        executeUseCase {

            val getPreferencesUseCaseResult = getPreferencesUseCase.execute(Unit)
            // Looked up by the active user's NIF from preferences. A null result only blocks
            // elements with habilitadoAuth "S"; the non-authenticated path at the bottom still
            // receives it.
            val user =
                getUserByNifUseCase.execute(getPreferencesUseCaseResult.preferencesActiveUserModel.activeUserNif)

            // An empty string means the cookie is absent. The credential check below and the W12
            // fallback both test with isNotEmpty.
            val w6 = readCookiesWww6UseCase.execute(Unit)
            val w9 = readCookiesWww9UseCase.execute(Unit)
            val w12 = readCookiesWww12UseCase.execute(Unit)

            // Software certificate availability is inferred from the static reference being
            // non-null. Both NFC flags are read from BaseActivity statics as they stand at this
            // moment.
            val certificadoSw: Boolean = BaseActivity.certificadoSoftware != null
            val certificadoNfc: Boolean =
                BaseActivity.isCertificadoNfcServicios
            val certificadoNfcWeb: Boolean =
                BaseActivity.isCertificadoNfcWeb

            val idadicionales =
                getPreferencesUseCaseResult.preferencesActiveUserModel.idadicionales
            val jSessionId =
                getPreferencesUseCaseResult.preferencesActiveUserModel.jSessionId
            val jSessionIdSede = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
            val jsessionMovil = readCookiesAppMovilUseCase.execute(Unit)

            // Null system values become empty strings, so every open path receives non-null
            // arguments.
            val listaBlanca =
                getPreferencesUseCaseResult.preferencesSystemModel.listaBlanca ?: ""



            val listaNegra =
                getPreferencesUseCaseResult.preferencesSystemModel.listaNegra ?: ""

            val iv = getPreferencesUseCaseResult.preferencesSystemModel.iv ?: ""
            val passphrase =
                getPreferencesUseCaseResult.preferencesSystemModel.passphrase ?: ""
            val salt = getPreferencesUseCaseResult.preferencesSystemModel.salt ?: ""
            val activeSession =
                getPreferencesUseCaseResult.preferencesSystemModel.sessionId ?: ""

            val nifConyuge =
                getPreferencesUseCaseResult.preferencesActiveUserModel.nifConyuge
            val w6Conyuge =
                getPreferencesUseCaseResult.preferencesActiveUserModel.cookiesWww6Conyuge

            // When this check fails the flow ends with no event and nothing opened.
            if (checkCodigoServicio(element)) {

                // Only the exact value "S" takes the authenticated route. Any other value,
                // including null, opens the element directly.
                if (element.habilitadoAuth == "S") {
                    if (user == null) {
                        // No stored user matches the active NIF, so the code-4 event is sent and
                        // nothing is opened.
                        sendSingleEvent(EmaExtraData(4))
                    } else {

                        // Types "A", "B" and "E" fall through to the credential check below. "C"
                        // and "D" use their own paths, and any other type stops here.
                        when (element.tipo_elemento) {
                            "A" -> {
                            }
                            "B" -> {
                            }
                            "C" -> {
                                // Unlike type "D", this path is not given jSessionId.
                                openElementTypeC(
                                    element,
                                    tipoOrigen,
                                    context,
                                    isProcedures,
                                    user,
                                    idioma,
                                    iv,
                                    passphrase,
                                    salt,
                                    activeSession,
                                    listaBlanca,
                                    listaNegra,
                                    w6,
                                    w9,
                                    w12,
                                    idadicionales,
                                    jSessionIdSede,
                                    certificadoSw,
                                    certificadoNfc,
                                    certificadoNfcWeb,
                                    nifConyuge,
                                    w6Conyuge,
                                    jsessionMovil
                                )
                                // Without this return, control would reach the credential check
                                // and the element could be opened a second time.
                                return@executeUseCase
                            }
                            "D" -> {
                                openElementTypeD(
                                    element,
                                    tipoOrigen,
                                    context,
                                    isProcedures,
                                    user,
                                    idioma,
                                    iv,
                                    passphrase,
                                    salt,
                                    activeSession,
                                    listaBlanca,
                                    listaNegra,
                                    w6,
                                    w9,
                                    w12,
                                    idadicionales,
                                    jSessionId,
                                    jSessionIdSede,
                                    certificadoSw,
                                    certificadoNfc,
                                    certificadoNfcWeb,
                                    nifConyuge,
                                    w6Conyuge,
                                    jsessionMovil
                                )
                                return@executeUseCase
                            }
                            "E" -> {
                            }

                            else -> {

                                // Unrecognised element types are silently ignored.
                                return@executeUseCase
                            }
                        }

                        // Any one method the element enables that also has a credential at hand is
                        // enough. Referencia needs w9, Cl@ve needs w6, and certificate needs a
                        // software or NFC-services certificate. certificadoNfcWeb plays no part in
                        // this test.
                        if ((element.habilitadoRef == "S" && w9.isNotEmpty()) || (element.habilitadoClave == "S" && w6.isNotEmpty()) ||
                            (element.habilitadoCertificado == "S" && (certificadoSw || certificadoNfc))
                        ) {

                            checkRatificacionDomicilio(
                                element,
                                tipoOrigen,
                                context,
                                isProcedures,
                                user,
                                idioma,
                                iv,
                                passphrase,
                                salt,
                                activeSession,
                                listaBlanca,
                                listaNegra,
                                w6,
                                w9,
                                w12,
                                idadicionales,
                                jSessionId,
                                jSessionIdSede,
                                certificadoSw,
                                certificadoNfc,
                                certificadoNfcWeb,
                                nifConyuge,
                                w6Conyuge,
                                jsessionMovil
                            )

                        } else {
                            // No enabled method had a credential. With W12 enabled, the stored W12
                            // cookie is used, or one is requested when it is missing.
                            if (element.habilitadoW12 == "S") {
                                val cookieW12 = if (w12.isEmpty()) {
                                    // If this also comes back empty, the check below skips opening
                                    // and the flow ends with no event.
                                    flujoCentralizadoObtenerCookieWww12(user)
                                } else {
                                    w12
                                }
                                if (cookieW12.isNotEmpty()) {

                                    // Receives cookieW12 instead of w12, so a freshly obtained
                                    // cookie reaches the opened element.
                                    openElement(
                                        element,
                                        tipoOrigen,
                                        context,
                                        isProcedures,
                                        user,
                                        idioma,
                                        iv,
                                        passphrase,
                                        salt,
                                        activeSession,
                                        listaBlanca,
                                        listaNegra,
                                        w6,
                                        w9,
                                        cookieW12,
                                        idadicionales,
                                        jSessionId,
                                        jSessionIdSede,
                                        certificadoSw,
                                        certificadoNfc,
                                        certificadoNfcWeb,
                                        nifConyuge,
                                        w6Conyuge,
                                        jsessionMovil
                                    )
                                }
                            } else {
                                // With neither a usable credential nor W12 enabled, the choice of
                                // access method is handed to this options menu.
                                openDialogMenuOpciones(
                                    element,
                                    tipoOrigen,
                                    context,
                                    isProcedures,
                                    user,
                                    idioma,
                                    iv,
                                    passphrase,
                                    salt,
                                    activeSession,
                                    listaBlanca,
                                    listaNegra,
                                    w6,
                                    w9,
                                    w12,
                                    idadicionales,
                                    jSessionId,
                                    jSessionIdSede,
                                    certificadoSw,
                                    certificadoNfc,
                                    certificadoNfcWeb,
                                    nifConyuge,
                                    w6Conyuge,
                                    jsessionMovil
                                )
                            }
                        }
                    }
                } else {
                    // Reached for elements without authentication. user may be null here.
                    openElement(
                        element,
                        tipoOrigen,
                        context,
                        isProcedures,
                        user,
                        idioma,
                        iv,
                        passphrase,
                        salt,
                        activeSession,
                        listaBlanca,
                        listaNegra,
                        w6,
                        w9,
                        w12,
                        idadicionales,
                        jSessionId,
                        jSessionIdSede,
                        certificadoSw,
                        certificadoNfc,
                        certificadoNfcWeb,
                        nifConyuge,
                        w6Conyuge,
                        jsessionMovil
                    )
                }

            }
        }
    }

}
