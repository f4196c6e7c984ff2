package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.ui.dialog.optionsautenticaction.IOptionsAutenticactionDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.optionsautenticaction.OptionsAutenticactionDialogData
import es.selbezo.dgc.mobile.ui.dialog.optionsautenticaction.OptionsAutenticactionDialogFragment
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    private val getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * Assigned only in openDialogMenuAutenticacion, and read only by the callbacks that method
     * installs.
     */
    private lateinit var optionsAuthenticationDialog: OptionsAutenticactionDialogFragment

    /**
     * Decides how an element opens: directly through one of its links, through the app session
     * login URL, or through an authentication choice. Every other parameter is only passed along
     * to the flow that is finally chosen.
     */
    private suspend fun openElementTypeD(
        element: ElementModel,
        tipoOrigen: String,
        context: Context?,
        isProcedures: Boolean,
        activeUser: UserModel?,
        idioma: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        whiteList: String,
        blackList: String,
        cookiesWww6: String,
        cookiesWww9: String,
        cookiesWww12: String,
        idsAdicionales: String,
        jSessionId: String,
        cookiesSgatIdUsrSede: String,
        hasCertificadoSoftware: Boolean,
        hasCertificadoNfcServicios: Boolean,
        hasCertificadoNfcWeb: Boolean,
        nifConyuge: String,
        cookiesWww6Conyuge: String,
        cookiesAppMovil: String
    ) {
        // Only the exact value "S" turns on authenticated access. Null or any other value opens
        // accion directly, and a null accion is sent as an empty string.
        if (element.habilitadoAuth != "S") {
            sendSingleEvent(EmaExtraData(0, element.accion ?: ""))
        } else {
            // Without an app session link, open the first available link or ask for an authentication method
            if (element.accion9.isNullOrEmpty() || activeUser == null) {
                // Link priority when there is no app session link: accion12 first, then accion,
                // then whichever single one of accion1 or accion6 is set.
                if (element.accion12.isNullOrEmpty()) {
                    if (element.accion.isNullOrEmpty()) {
                        // If accion1 and accion6 are both set, or both empty, there is no single
                        // link to open, so the choice goes to openDialogMenuOpciones.
                        if (element.accion6.isNullOrEmpty() && !element.accion1.isNullOrEmpty()) {
                            sendSingleEvent(EmaExtraData(0, element.accion1))
                        } else if (!element.accion6.isNullOrEmpty() && element.accion1.isNullOrEmpty()) {
                            sendSingleEvent(EmaExtraData(0, element.accion6))
                        } else {
                            openDialogMenuOpciones(element, tipoOrigen, context, isProcedures, activeUser,
                                idioma, iv, passphrase, salt, sessionId, whiteList, blackList, cookiesWww6,
                                cookiesWww9, cookiesWww12, idsAdicionales, jSessionId, cookiesSgatIdUsrSede,
                                hasCertificadoSoftware, hasCertificadoNfcServicios, hasCertificadoNfcWeb,
                                nifConyuge, cookiesWww6Conyuge, cookiesAppMovil)
                        }
                    } else {
                        sendSingleEvent(EmaExtraData(0, element.accion))
                    }
                } else {
                    sendSingleEvent(EmaExtraData(0, element.accion12))
                }
            } else {
                // accion9 and activeUser are both non-null here, because the branch above catches
                // a null or empty accion9 and a null user.
                val url = UrlUtils.getTranslatedUrl(element.accion9!!, idioma)
                var params =
                    GetBrowserLoggedUrlUseCase.Input(
                        url,
                        iv,
                        passphrase,
                        salt,
                        sessionId,
                        activeUser.nif,
                        activeUser.referencia,
                        element.ejercicio ?: "",
                    )
                val returnParams = getBrowserLoggedUrlUseCase.execute(params)
                // A null result sends no event at all, so the tap produces no navigation.
                if (returnParams != null) {
                    // The use case result is appended verbatim after the '?', so it must already
                    // be a ready-made query string.
                    this.sendSingleEvent(
                        EmaExtraData(
                            0,
                            "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?".plus(returnParams),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Chooses between showing the authentication menu and going straight to the www6 cookie flow.
     * The arguments are forwarded unchanged.
     */
    private fun openDialogMenuOpciones(
        element: ElementModel,
        tipoOrigen: String,
        context: Context?,
        isProcedures: Boolean,
        activeUser: UserModel?,
        idioma: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        whiteList: String,
        blackList: String,
        cookiesWww6: String,
        cookiesWww9: String,
        cookiesWww12: String,
        idsAdicionales: String,
        jSessionId: String,
        cookiesSgatIdUsrSede: String,
        hasCertificadoSoftware: Boolean,
        hasCertificadoNfcServicios: Boolean,
        hasCertificadoNfcWeb: Boolean,
        nifConyuge: String,
        cookiesWww6Conyuge: String,
        cookiesAppMovil: String
    ) {
        // Only Cl@ve, or only a Cl@ve link, goes straight to the www6 cookie flow
        if ((element.habilitadoClave != "S" || element.habilitadoCertificado == "S") &&
            (element.accion6.isNullOrEmpty() || !element.accion1.isNullOrEmpty())) {
            // Reached unless Cl@ve is "S", the certificate is not "S", accion6 is set and accion1
            // is empty. For example, Cl@ve "S", certificate "N", accion6 set and accion1 null
            // skips the dialog and goes to the www6 flow.
            openDialogMenuAutenticacion(element, tipoOrigen, context, isProcedures, activeUser,
                idioma, iv, passphrase, salt, sessionId, whiteList, blackList, cookiesWww6,
                cookiesWww9, cookiesWww12, idsAdicionales, jSessionId, cookiesSgatIdUsrSede,
                hasCertificadoSoftware, hasCertificadoNfcServicios, hasCertificadoNfcWeb,
                nifConyuge, cookiesWww6Conyuge, cookiesAppMovil)
        } else {
            // This flow takes neither cookiesWww6 nor cookiesSgatIdUsrSede, since it is the one
            // that obtains the www6 cookie.
            flujoCentralizadoObtenerCookieWww6AndOpenElement(element, tipoOrigen, context, isProcedures, activeUser, idioma, iv, passphrase, salt, sessionId, whiteList, blackList, cookiesWww9, cookiesWww12,
                idsAdicionales, jSessionId, hasCertificadoSoftware, hasCertificadoNfcServicios, hasCertificadoNfcWeb,
                nifConyuge, cookiesWww6Conyuge, cookiesAppMovil)
        }
    }

    /**
     * Shows the authentication options for the element. Each option dismisses the dialog and then
     * starts its own access flow with the forwarded values.
     */
    private fun openDialogMenuAutenticacion(element: ElementModel,
                                            tipoOrigen: String,
                                            context: Context?,
                                            isProcedures: Boolean,
                                            activeUser: UserModel?,
                                            idioma: String,
                                            iv: String,
                                            passphrase: String,
                                            salt: String,
                                            sessionId: String,
                                            whiteList: String,
                                            blackList: String,
                                            cookiesWww6: String,
                                            cookiesWww9: String,
                                            cookiesWww12: String,
                                            idsAdicionales: String,
                                            jSessionId: String,
                                            cookiesSgatIdUsrSede: String,
                                            hasCertificadoSoftware: Boolean,
                                            hasCertificadoNfcServicios: Boolean,
                                            hasCertificadoNfcWeb: Boolean,
                                            nifConyuge: String,
                                            cookiesWww6Conyuge: String,
                                            cookiesAppMovil: String) {

        // context must be a FragmentActivity. A null or any other Context makes this cast throw
        // before the dialog is created.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        // A new dialog replaces the field on every call. The callbacks read the field when they
        // run, so they always dismiss the most recently created dialog.
        optionsAuthenticationDialog = OptionsAutenticactionDialogFragment()
        // Each menu option is derived from which links the element carries. For example, accion6
        // set, accion1 null and accion9 empty give Cl@ve year access true, certificate year access
        // false and app user access false.
        optionsAuthenticationDialog.setData(OptionsAutenticactionDialogData(
            language = idioma,
            habilitadoClave = element.habilitadoClave ?: "",
            habilitadoClavesAnio = !element.accion6.isNullOrEmpty(),
            habilitadoCertificado = element.habilitadoCertificado ?: "",
            habilitadoCertificadosAnio = !element.accion1.isNullOrEmpty(),
            habilitadoWwwApp = !element.accion9.isNullOrEmpty(),
            habRepre = element.habRepre ?: ""
        ))
        optionsAuthenticationDialog.setCallback(object:
            IOptionsAutenticactionDialogCallback {
            override fun accederClaveMovil() {
                // The dialog is dismissed before each flow starts, so the flow's own screens are
                // not shown beneath it.
                optionsAuthenticationDialog.dismiss()
                flujoCentralizadoObtenerCookieWww6AndOpenElement(
                    element, tipoOrigen, context, isProcedures, activeUser,
                    idioma, iv, passphrase, salt, sessionId, whiteList, blackList, cookiesWww9,
                    cookiesWww12, idsAdicionales, jSessionId, hasCertificadoSoftware, hasCertificadoNfcServicios, hasCertificadoNfcWeb,
                    nifConyuge, cookiesWww6Conyuge, cookiesAppMovil
                )
            }

            override fun accederCertificadoElectronico() {
                optionsAuthenticationDialog.dismiss()
                // The certificate and DNIe flows take the cookie set and cookiesSgatIdUsrSede, but
                // not the hasCertificado flags that the www6 flow receives.
                flujoCentralizadoAccesoCertificadoSoftwareWww1AndOpenElement(
                    element, tipoOrigen, context,
                    isProcedures, activeUser, idioma, iv, passphrase, salt, sessionId,
                    whiteList, blackList, cookiesWww6,
                    cookiesWww9, cookiesWww12, idsAdicionales,
                    jSessionId, cookiesSgatIdUsrSede,
                    nifConyuge, cookiesWww6Conyuge, cookiesAppMovil
                )
            }

            override fun accederDniElectronico() {
                optionsAuthenticationDialog.dismiss()
                flujoCentralizadoAccesoDnieWww1AndOpenElement(
                    element, tipoOrigen, context,
                    isProcedures, activeUser, idioma, iv, passphrase, salt, sessionId,
                    whiteList, blackList, cookiesWww6,
                    cookiesWww9, cookiesWww12, idsAdicionales,
                    jSessionId, cookiesSgatIdUsrSede,
                    nifConyuge, cookiesWww6Conyuge, cookiesAppMovil
                )
            }

            override fun accederUsuarioDeLaApp() {
                optionsAuthenticationDialog.dismiss()
                // The app user flow receives neither context nor the iv, passphrase, salt and
                // sessionId values, and it does not run through executeUseCase.
                flujoCentralizadoAccesoWww9AndOpenElement(
                    element, tipoOrigen, activeUser, idioma,
                    whiteList, blackList, cookiesWww6, cookiesWww9, cookiesWww12, idsAdicionales,
                    jSessionId, cookiesSgatIdUsrSede, cookiesAppMovil
                )
            }

            override fun onItemInfoClicked(url: String, titulo: String) {
                optionsAuthenticationDialog.dismiss()
                // The info link is opened in place of the element, keeping the caller's tipoOrigen
                // and using the clicked item's title.
                abrirElementoDesdeNativo(url, context, "C", tipoOrigen, titulo, false, "")
            }
        })
        // The tag identifies this dialog in the activity's support FragmentManager.
        optionsAuthenticationDialog.show(fragmentManager, "OptionsAuthenticationDialogFragment")
    }

    private fun flujoCentralizadoObtenerCookieWww6AndOpenElement(element: ElementModel,
                                                               tipoOrigen: String,
                                                               context: Context?,
                                                               isProcedures: Boolean,
                                                               activeUser: UserModel?,
                                                               idioma: String,
                                                               iv: String,
                                                               passphrase: String,
                                                               salt: String,
                                                               sessionId: String,
                                                               whiteList: String,
                                                               blackList: String,
                                                               cookiesWww9: String,
                                                               cookiesWww12: String,
                                                               idsAdicionales: String,
                                                               jSessionId: String,
                                                               hasCertificadoSoftware: Boolean,
                                                               hasCertificadoNfcServicios: Boolean,
                                                               hasCertificadoNfcWeb: Boolean,
                                                               nifConyuge: String,
                                                               cookiesWww6Conyuge: String,
                                                               cookiesAppMovil: String) {
        // The suspending work runs inside executeUseCase, so callers on the dialog callbacks do
        // not need a coroutine.
        executeUseCase {
            flujoCentralizadoObtenerCookieWww6AndOpenElementFunction(
                element,
                activeUser,
                tipoOrigen,
                context,
                isProcedures,
                idioma,
                iv,
                passphrase,
                salt,
                sessionId,
                whiteList,
                blackList,
                cookiesWww9,
                cookiesWww12,
                idsAdicionales,
                jSessionId,
                hasCertificadoSoftware,
                hasCertificadoNfcServicios,
                hasCertificadoNfcWeb,
                nifConyuge,
                cookiesWww6Conyuge,
                cookiesAppMovil
            )
        }
    }

    private fun flujoCentralizadoAccesoCertificadoSoftwareWww1AndOpenElement(
        element: ElementModel,
        tipoOrigen: String,
        context: Context?,
        isProcedures: Boolean,
        activeUser: UserModel?,
        idioma: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        whiteList: String,
        blackList: String,
        cookiesWww6: String,
        cookiesWww9: String,
        cookiesWww12: String,
        idsAdicionales: String,
        jSessionId: String,
        cookiesSgatIdUsrSede: String,
        nifConyuge: String,
        cookiesWww6Conyuge: String,
        cookiesAppMovil: String
    ) {
        executeUseCase {
            flujoCentralizadoAccesoCertificadoSoftwareWww1AndOpenElementFunction(
                element,
                tipoOrigen,
                context,
                isProcedures,
                idioma,
                activeUser,
                iv,
                passphrase,
                salt,
                sessionId,
                whiteList,
                blackList,
                cookiesWww6,
                cookiesWww9,
                cookiesWww12,
                idsAdicionales,
                jSessionId,
                cookiesSgatIdUsrSede,
                nifConyuge,
                cookiesWww6Conyuge,
                cookiesAppMovil
            )
        }
    }

    private fun flujoCentralizadoAccesoDnieWww1AndOpenElement(
        element: ElementModel,
        tipoOrigen: String,
        context: Context?,
        isProcedures: Boolean,
        activeUser: UserModel?,
        idioma: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        whiteList: String,
        blackList: String,
        cookiesWww6: String,
        cookiesWww9: String,
        cookiesWww12: String,
        idsAdicionales: String,
        jSessionId: String,
        cookiesSgatIdUsrSede: String,
        nifConyuge: String,
        cookiesWww6Conyuge: String,
        cookiesAppMovil: String
    ) {
        executeUseCase {
            flujoCentralizadoAccesoDnieWww1AndOpenElementFunction(
                element,
                tipoOrigen,
                context,
                isProcedures,
                idioma,
                activeUser,
                iv,
                passphrase,
                salt,
                sessionId,
                whiteList,
                blackList,
                cookiesWww6,
                cookiesWww9,
                cookiesWww12,
                idsAdicionales,
                jSessionId,
                cookiesSgatIdUsrSede,
                nifConyuge,
                cookiesWww6Conyuge,
                cookiesAppMovil
            )
        }
    }

}
