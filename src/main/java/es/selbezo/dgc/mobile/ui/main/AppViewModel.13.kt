package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.os.Build
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DocumentosPortafirmaState
import es.selbezo.dgc.mobile.state.VerDeclaracionesState
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import javax.inject.Inject

/**
 * Base for screens whose navigation goes through HomeNavigator.Navigation. It sends each element
 * action to navigation, a use case or a one-off UI event.
 */
abstract class AppViewModel<T : Any, NS : HomeNavigator.Navigation> :
    BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * This must be injected before a Huawei device hits VALORAR_APP, because the dialog texts are
     * read from it.
     */
    @Inject
    lateinit var idiomaUtils: IdiomaUtils

    /**
     * Ejecuta la acción asociada a un elemento de tipo B.
     * Las acciones desconocidas se registran y notifican con el código 10313.
     * */
    internal suspend fun openElementTypeB(
        element: ElementModel,
        tipoOrigen: String,
        context: Context?,
        activeUser: UserModel,
        idioma: String,
        nifConyuge: String,
        cookiesWww6Conyuge: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        idsAdicionales: String
    ) {
        // A null action becomes "" and falls to the else branch, which logs element.accion, so the
        // log shows "null".
        var accion = element.accion ?: ""
        var clave = ""

        // Formato "PORTAFIRMAS_APP:<clave>"
        if (accion.startsWith("PORTAFIRMAS_APP")) {
            if (accion.contains(":")) {
                // Only the segment after the first colon is kept: "PORTAFIRMAS_APP:k1:k2" gives
                // clave "k1", and "PORTAFIRMAS_APP:" gives an empty clave. Any action starting
                // with the prefix and containing a colon is turned into the plain
                // "PORTAFIRMAS_APP" so it reaches that branch.
                clave = accion.split(":")[1]
                accion = "PORTAFIRMAS_APP"
            }
        }

        when (accion) {
            "VALORAR_APP" -> {
                // Only devices reporting the HUAWEI manufacturer get a choice of market. Every
                // other device goes straight to event 102.
                if (Build.MANUFACTURER == "HUAWEI") {
                    DialogManager().getBasicDialog(
                        idiomaUtils.getValorarAplicacion(idioma),
                        idiomaUtils.getSeleccioneMarket(idioma),
                        idiomaUtils.getGooglePlayStore(),
                        { dialog, _ ->
                            dialog.dismiss()
                            // This is the same event the non-Huawei path sends, so choosing this
                            // option behaves as on other devices.
                            sendSingleEvent(EmaExtraData(102))
                        },
                        idiomaUtils.getHuaweiAppGallery(),
                        { dialog, _ ->
                            dialog.dismiss()
                            // Event 110 is sent only from this dialog option.
                            sendSingleEvent(EmaExtraData(110))
                        },
                        null,
                        null,
                        context
                    ).show()
                } else {
                    sendSingleEvent(EmaExtraData(102))
                }
            }

            "DECLARACIONES_ANTERIORES" -> {
                // Every branch that needs ejercicio only logs through
                // trazaErrorEjercicioNoRecibido when it is null or empty, and does not navigate.
                // The check makes the later non-null assertions hold.
                if (element.ejercicio.isNullOrEmpty()) {
                    trazaErrorEjercicioNoRecibido(accion)
                } else {
                    // The habilitado flags are true only for the exact string "S". Null, "N" or
                    // any other value gives false.
                    navigate(
                        getNavigationToVerDeclaraciones(
                            tipoOrigen,
                            VerDeclaracionesState(
                                ejercicio = element.ejercicio!!,
                                ejercicioDeclaraciones = null,
                                idioma = idioma,
                                activeUser = activeUser,
                                titulo = element.titulo,
                                habilitadoClave = element.habilitadoClave == "S",
                                habilitadoCertificado = element.habilitadoCertificado == "S",
                                habilitadoRef = element.habilitadoRef == "S"
                            )
                        )
                    )
                }
            }

            "DECLARACIONES_PRESENTADAS" -> {
                if (element.ejercicio.isNullOrEmpty()) {
                    trazaErrorEjercicioNoRecibido(accion)
                } else {
                    // ejercicio must be a decimal integer string. For "2023" the screen gets
                    // ejercicio "2024" and ejercicioDeclaraciones "2023".
                    val ejercicioSiguiente = (element.ejercicio!!.toInt() + 1).toString()
                    navigate(
                        getNavigationToVerDeclaraciones(
                            tipoOrigen,
                            VerDeclaracionesState(
                                ejercicio = ejercicioSiguiente,
                                ejercicioDeclaraciones = element.ejercicio!!,
                                idioma = idioma,
                                activeUser = activeUser,
                                titulo = element.titulo,
                                habilitadoClave = element.habilitadoClave == "S",
                                habilitadoCertificado = element.habilitadoCertificado == "S",
                                habilitadoRef = element.habilitadoRef == "S"
                            )
                        )
                    )
                }
            }

            "YOUTUBE_AEAT" -> sendSingleEvent(EmaExtraData(101))

            "ESTADO_TRAMITACION" -> {
                if (element.ejercicio.isNullOrEmpty()) {
                    trazaErrorEjercicioNoRecibido(accion)
                } else {
                    executeUseCase {
                        // Unlike the other branches, this one passes the raw habilitado strings,
                        // with "" in place of null, instead of booleans.
                        manageActionEstadoTramitacionV2(
                            tipoOrigen,
                            element.ejercicio!!,
                            activeUser,
                            idioma,
                            element.titulo,
                            element.id_elemento ?: "",
                            false,
                            element.habilitadoClave ?: "",
                            element.habilitadoRef ?: ""
                        )
                    }
                }
            }

            "PORTAFIRMAS_APP" -> {
                // The portafirmas screen starts with cargando = true and no documents, and the
                // clave parsed above is passed through.
                executeUseCase {
                    navigate(
                        getNavigationToDocumentosPortafirma(
                            tipoOrigen,
                            DocumentosPortafirmaState(
                                idioma,
                                activeUser,
                                fromHome = true,
                                clave = clave,
                                documentos = null,
                                cargando = true,
                                documentoSeleccionado = null,
                                posicion = 0
                            )
                        )
                    )
                }
            }

            "GESTIONAR_CERTIFICADOS" -> {
                (context as MainActivity).comprobarFactorAutenticacionYsolicitarDesbloqueo(context) {
                    obtenerCertificadosDelAlmacen(12350)
                }
            }

            "DATOS_FISCALES" -> {
                if (element.ejercicio.isNullOrEmpty()) {
                    trazaErrorEjercicioNoRecibido(accion)
                } else {
                    executeUseCase {
                        manageActionDatosFiscales(
                            tipoOrigen,
                            element.ejercicio!!,
                            activeUser,
                            element.titulo,
                            false,
                            element.habilitadoClave == "S",
                            element.habilitadoCertificado == "S",
                            element.habilitadoRef == "S",
                            1,
                            "",
                            "",
                            ""
                        )
                    }
                }
            }

            "TWITTER_AEAT" -> sendSingleEvent(EmaExtraData(100))

            "PRESENTA_V1" -> {
                if (element.ejercicio.isNullOrEmpty()) {
                    trazaErrorEjercicioNoRecibido(accion)
                } else {
                    executeUseCase {
                        manageActionPresentaV1(
                            idioma,
                            tipoOrigen,
                            element.ejercicio!!,
                            activeUser,
                            element.titulo
                        )
                    }
                }
            }

            "PRESENTA_V2" -> {
                if (element.ejercicio.isNullOrEmpty()) {
                    trazaErrorEjercicioNoRecibido(accion)
                } else {
                    executeUseCase {
                        manageActionPresentaV2(
                            idioma,
                            tipoOrigen,
                            element.ejercicio!!,
                            activeUser,
                            nifConyuge,
                            cookiesWww6Conyuge,
                            element.titulo,
                            context
                        )
                    }
                }
            }

            "PRESENTA_V3" -> {
                if (element.ejercicio.isNullOrEmpty()) {
                    trazaErrorEjercicioNoRecibido(accion)
                } else {
                    executeUseCase {
                        manageActionPresentaV3(
                            idioma,
                            tipoOrigen,
                            element.ejercicio!!,
                            activeUser,
                            cookiesWww6Conyuge,
                            context,
                            element.id_elemento ?: "",
                            element.habilitadoClave ?: "",
                            element.habilitadoCertificado ?: "",
                            element.habilitadoRef ?: "",
                            iv,
                            passphrase,
                            salt,
                            sessionId,
                            idsAdicionales
                        )
                    }
                }
            }

            "PRESENTA_V4", "PRESENTA_V5" -> {
                if (element.ejercicio.isNullOrEmpty()) {
                    trazaErrorEjercicioNoRecibido(accion)
                } else {
                    executeUseCase {
                        manageActionPresentaV4V5(
                            idioma,
                            tipoOrigen,
                            element.ejercicio!!,
                            activeUser,
                            cookiesWww6Conyuge,
                            context,
                            element.id_elemento ?: "",
                            element.habilitadoClave ?: "",
                            element.habilitadoCertificado ?: "",
                            element.habilitadoRef ?: "",
                            iv,
                            passphrase,
                            salt,
                            sessionId,
                            idsAdicionales
                        )
                    }
                }
            }

            else -> {
                // The code 10313 in the message matches the event sent below, so a log entry can
                // be matched to what the UI received.
                LogManager().log(
                    AppViewModel::class.java.name,
                    "10313: ${element.accion}",
                    true,
                    LoggerUtils.LogLevel.ERROR
                )
                sendSingleEvent(EmaExtraData(10313))
            }
        }
    }
}
