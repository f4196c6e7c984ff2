package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.DatosIdentidadModel
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.TipoAutenticacionObtenerCookiesIdsAdicionales
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Base view model for screens that use HomeNavigator navigation. It adds the identification flow
 * for a spouse or child, which looks up that person by nif, tries to obtain extra-id cookies by
 * reference authentication, and otherwise asks the user to identify them.
 */
abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(private val getUserByNifUseCase: GetUserByNifUseCase) :
    BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * This must be set before any dialog path runs. Reading it while unset throws
     * UninitializedPropertyAccessException, including inside the use case action.
     */
    lateinit var idiomaUtils: IdiomaUtils

    // Opens the identity dialogs for the spouse or the child and then continues the V4 submission.
    fun mostrarDialogoOmodal_10_4_1V4(
        idioma: String,
        cualTitular: Int,
        nifConyugeOHijo: String,
        puedePresentar: Boolean,
        context: Context,
        idsAdicionales: String,
        ejercicio: String,
        timeSES: String,
        activeUser: UserModel?,
        declaraciones: List<DeclaracionModel>,
        idElemento: String,
        tipoOrigen: String,
        cookiesWww6Conyuge: String,
        declaracion: DeclaracionModel,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // When puedePresentar is true, none of the identity lookups or dialogs below run. The
        // whole flow is handed to the action built by mostrarDialogoOmodal_10_4_1V4_5, which gets
        // this view model and every submission value.
        if (puedePresentar) {
            // The action is built now with the current argument values. It runs through
            // executeUseCase, like the lookups in the branches below.
            executeUseCase(
                action = mostrarDialogoOmodal_10_4_1V4_5(
                    activeUser,
                    this,
                    ejercicio,
                    idElemento,
                    nifConyugeOHijo,
                    cookiesWww6Conyuge,
                    idsAdicionales,
                    context,
                    declaracion,
                    idioma,
                    cualTitular,
                    declaraciones,
                    timeSES,
                    tipoOrigen,
                    habilitadoClave,
                    habilitadoCertificado,
                    habilitadoRef,
                    payType,
                    iv,
                    passphrase,
                    salt,
                    sessionId
                )
            )
            // Without this return the when block would also run and start a second lookup or
            // dialog for the same submission.
            return
        }
        // Only cualTitular 0, 2 and 3 to 6 are handled. Any other value, such as 1, returns
        // without sending an event, starting a use case or showing a dialog.
        when (cualTitular) {
            0 -> {
                // This starts as a non-null empty model, not null. If no declaration has
                // cualTitular 2, the lookup below uses the nif of this freshly built model. The
                // null check then fails only when a matching declaration's first identity entry is
                // itself null.
                var datosConyuge: DatosIdentidadModel? = DatosIdentidadModel()
                // Every declaration is scanned and the last one with cualTitular 2 wins. A
                // matching declaration with a null datosIdentidad throws at the !!, and one with
                // an empty list throws at get(0).
                for (declaracionTitular in declaraciones) {
                    if (declaracionTitular.cualTitular == 2) {
                        datosConyuge =
                            declaracionTitular.datosIdentidad!!.get(0)
                    }
                }
                if (datosConyuge != null) {
                    // Event 2 is sent before the user lookup and event 3 right after it, whether
                    // or not a user was found. Both are sent before any continuation or dialog. If
                    // the lookup throws, event 3 is not sent.
                    executeUseCase(
                        action = {
                            sendSingleEvent(
                                EmaExtraData(
                                    2
                                )
                            )
                            val usuarioConyuge =
                                getUserByNifUseCase.execute(datosConyuge.nif)
                            sendSingleEvent(EmaExtraData(3))
                            if (usuarioConyuge != null) {
                                // The fourth argument follows the branch: 0 here, 2 in the
                                // cualTitular 2 branch, and 3 for every child value from 3 to 6.
                                // activeUser is forced non-null at this point, so a null
                                // activeUser throws inside the use case action.
                                val cookiesIdsAdicionales =
                                    flujoCentralizadoObtenerCookiesIdsAdicionales(
                                        usuarioConyuge,
                                        null,
                                        activeUser!!,
                                        0,
                                        TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
                                    )
                                // Only an exactly empty result is treated as a failure and leads
                                // to the identification dialog. Any other string, even whitespace,
                                // continues as a success.
                                if (cookiesIdsAdicionales.cookiesIdsAdicionales != "") {
                                    val cookies = cookiesIdsAdicionales.cookiesIdsAdicionales
                                    // On success, the cookies obtained for the looked-up user are
                                    // passed on. In the dialog path, paso11V4 receives
                                    // idsAdicionales and a nif instead.
                                    paso11ContinuarTrasReferenciaCorrectaV4(
                                        idioma,
                                        cualTitular,
                                        ejercicio,
                                        idElemento,
                                        nifConyugeOHijo,
                                        cookies,
                                        activeUser,
                                        context,
                                        cookiesWww6Conyuge,
                                        tipoOrigen,
                                        timeSES,
                                        declaraciones,
                                        declaracion,
                                        habilitadoClave,
                                        habilitadoCertificado,
                                        habilitadoRef,
                                        payType,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId
                                    )
                                } else {
                                    // Each branch builds this dialog in three places with the same
                                    // texts and the same continuation. A change to one of them has
                                    // to be repeated in the others, or the paths will behave
                                    // differently.
                                    val manager = DialogManager()
                                    val dialogo = manager.getBasicDialog(
                                        idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionConjuntaIdentConyuge(
                                            idioma
                                        ), idiomaUtils.getIdentificarAlConyuge(
                                            idioma
                                        ),
                                        { dialog, _ ->
                                            dialog.dismiss()
                                            val nif: String
                                            // The nif comes from the second identity entry of the
                                            // current declaration, not from nifConyugeOHijo. A
                                            // null list or a null nif gives an empty string. A
                                            // list with fewer than two entries throws at get(1).
                                            // Comparing with !== against null behaves the same as
                                            // !=, so the whole expression reduces to the nif or
                                            // "".
                                            nif = if (declaracion.datosIdentidad?.get(1)?.nif !==
                                                null
                                            ) declaracion.datosIdentidad?.get(1)?.nif ?: "" else ""
                                            paso11V4(
                                                idioma,
                                                nif,
                                                cualTitular,
                                                idElemento,
                                                ejercicio,
                                                context,
                                                idsAdicionales,
                                                activeUser,
                                                cookiesWww6Conyuge,
                                                tipoOrigen,
                                                timeSES,
                                                declaraciones,
                                                declaracion,
                                                habilitadoClave,
                                                habilitadoCertificado,
                                                habilitadoRef,
                                                payType,
                                                iv,
                                                passphrase,
                                                salt,
                                                sessionId
                                            )
                                        }, null,
                                        null,
                                        idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                                    )
                                    // The dialog is shown from within the use case action after a
                                    // lookup that returned no cookies.
                                    dialogo.show()
                                }
                            } else {
                                val manager = DialogManager()
                                val dialogo = manager.getBasicDialog(
                                    idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionConjuntaIdentConyuge(
                                        idioma
                                    ), idiomaUtils.getIdentificarAlConyuge(
                                        idioma
                                    ),
                                    { dialog, _ ->
                                        dialog.dismiss()
                                        val nif: String
                                        nif = if (declaracion.datosIdentidad?.get(1)?.nif !==
                                            null
                                        ) declaracion.datosIdentidad?.get(1)?.nif ?: "" else ""
                                        paso11V4(
                                            idioma,
                                            nif,
                                            cualTitular,
                                            idElemento,
                                            ejercicio,
                                            context,
                                            idsAdicionales,
                                            activeUser,
                                            cookiesWww6Conyuge,
                                            tipoOrigen,
                                            timeSES,
                                            declaraciones,
                                            declaracion,
                                            habilitadoClave,
                                            habilitadoCertificado,
                                            habilitadoRef,
                                            payType,
                                            iv,
                                            passphrase,
                                            salt,
                                            sessionId
                                        )
                                    }, null,
                                    null, idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                                )
                                // Reached when no user was found for the spouse's nif. The dialog
                                // and continuation are the same as when cookies could not be
                                // obtained.
                                dialogo.show()
                            }
                        }
                    )
                } else {
                    val manager = DialogManager()
                    val dialogo = manager.getBasicDialog(
                        idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionConjuntaIdentConyuge(
                            idioma
                        ), idiomaUtils.getIdentificarAlConyuge(
                            idioma
                        ),
                        { dialog, _ ->
                            dialog.dismiss()
                            val nif: String
                            nif = if (declaracion.datosIdentidad?.get(1)?.nif !== null) 
                                declaracion.datosIdentidad?.get(1)?.nif ?: "" else ""
                            paso11V4(
                                idioma,
                                nif,
                                cualTitular,
                                idElemento,
                                ejercicio,
                                context,
                                idsAdicionales,
                                activeUser,
                                cookiesWww6Conyuge,
                                tipoOrigen,
                                timeSES,
                                declaraciones,
                                declaracion,
                                habilitadoClave,
                                habilitadoCertificado,
                                habilitadoRef,
                                payType,
                                iv,
                                passphrase,
                                salt,
                                sessionId
                            )
                        }, null,
                        null, idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                    )
                    // Reached without any lookup and without events 2 and 3, because no use case
                    // is started in this path.
                    dialogo.show()
                }
            }
            2 -> {
                // Unlike branch 0, the spouse data comes from the first identity entry of the
                // current declaration, not from a search of declaraciones. A null list throws at
                // the !!, and an empty list throws at get(0). The else branch below is reached
                // only when that first entry is null.
                val datosConyuge = declaracion.datosIdentidad!!.get(0)
                if (datosConyuge != null) {
                    executeUseCase(
                        action = {
                            sendSingleEvent(
                                EmaExtraData(
                                    2
                                )
                            )
                            val usuarioConyuge =
                                getUserByNifUseCase.execute(datosConyuge.nif)
                            sendSingleEvent(EmaExtraData(3))
                            if (usuarioConyuge != null) {
                                val cookiesIdsAdicionales =
                                    flujoCentralizadoObtenerCookiesIdsAdicionales(
                                        usuarioConyuge,
                                        null,
                                        activeUser!!,
                                        2,
                                        TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
                                    )
                                // Same empty-string rule as branch 0: only "" leads to the
                                // identification dialog.
                                if (cookiesIdsAdicionales.cookiesIdsAdicionales != "") {
                                    val cookies = cookiesIdsAdicionales.cookiesIdsAdicionales
                                    paso11ContinuarTrasReferenciaCorrectaV4(
                                        idioma,
                                        cualTitular,
                                        ejercicio,
                                        idElemento,
                                        nifConyugeOHijo,
                                        cookies,
                                        activeUser,
                                        context,
                                        cookiesWww6Conyuge,
                                        tipoOrigen,
                                        timeSES,
                                        declaraciones,
                                        declaracion,
                                        habilitadoClave,
                                        habilitadoCertificado,
                                        habilitadoRef,
                                        payType,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId
                                    )
                                } else {
                                    val manager = DialogManager()
                                    val dialogo = manager.getBasicDialog(
                                        idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionIndividualIdentConyuge(
                                            idioma
                                        ), idiomaUtils.getIdentificarAlConyuge(
                                            idioma
                                        ),
                                        { dialog, _ ->
                                            dialog.dismiss()
                                            // In this branch the dialog continues with the
                                            // caller's nifConyugeOHijo, not a nif read from the
                                            // declaration.
                                            paso11V4(
                                                idioma,
                                                nifConyugeOHijo,
                                                cualTitular,
                                                idElemento,
                                                ejercicio,
                                                context,
                                                idsAdicionales,
                                                activeUser,
                                                cookiesWww6Conyuge,
                                                tipoOrigen,
                                                timeSES,
                                                declaraciones,
                                                declaracion,
                                                habilitadoClave,
                                                habilitadoCertificado,
                                                habilitadoRef,
                                                payType,
                                                iv,
                                                passphrase,
                                                salt,
                                                sessionId
                                            )
                                        }, null,
                                        null,
                                        idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                                    )
                                    dialogo.show()
                                }
                            } else {
                                // No user was found for the first identity entry's nif. The
                                // continuation still uses nifConyugeOHijo.
                                val manager = DialogManager()
                                val dialogo = manager.getBasicDialog(
                                    idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionIndividualIdentConyuge(
                                        idioma
                                    ), idiomaUtils.getIdentificarAlConyuge(
                                        idioma
                                    ),
                                    { dialog, _ ->
                                        dialog.dismiss()
                                        paso11V4(
                                            idioma,
                                            nifConyugeOHijo,
                                            cualTitular,
                                            idElemento,
                                            ejercicio,
                                            context,
                                            idsAdicionales,
                                            activeUser,
                                            cookiesWww6Conyuge,
                                            tipoOrigen,
                                            timeSES,
                                            declaraciones,
                                            declaracion,
                                            habilitadoClave,
                                            habilitadoCertificado,
                                            habilitadoRef,
                                            payType,
                                            iv,
                                            passphrase,
                                            salt,
                                            sessionId
                                        )
                                    }, null,
                                    null, idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                                )
                                dialogo.show()
                            }
                        }
                    )
                } else {
                    // Reached only when the first identity entry is null. No lookup runs, so
                    // events 2 and 3 are not sent.
                    val manager = DialogManager()
                    val dialogo = manager.getBasicDialog(
                        idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionIndividualIdentConyuge(
                            idioma
                        ), idiomaUtils.getIdentificarAlConyuge(
                            idioma
                        ),
                        { dialog, _ ->
                            dialog.dismiss()
                            paso11V4(
                                idioma,
                                nifConyugeOHijo,
                                cualTitular,
                                idElemento,
                                ejercicio,
                                context,
                                idsAdicionales,
                                activeUser,
                                cookiesWww6Conyuge,
                                tipoOrigen,
                                timeSES,
                                declaraciones,
                                declaracion,
                                habilitadoClave,
                                habilitadoCertificado,
                                habilitadoRef,
                                payType,
                                iv,
                                passphrase,
                                salt,
                                sessionId
                            )
                        }, null,
                        null, idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                    )
                    dialogo.show()
                }
            }
            3, 4, 5, 6 -> {
                // Same rules as branch 2: a null list or an empty list throws. A null first entry
                // leads to the dialog without any lookup.
                val datosHijo: DatosIdentidadModel? = declaracion.datosIdentidad!!.get(0)
                if (datosHijo != null) {
                    executeUseCase(
                        action = {
                            sendSingleEvent(
                                EmaExtraData(
                                    2
                                )
                            )
                            val usuarioHijo = getUserByNifUseCase.execute(datosHijo.nif)
                            sendSingleEvent(EmaExtraData(3))
                            if (usuarioHijo != null) {
                                // The lookup uses the first identity entry's nif, while the
                                // success path passes nifConyugeOHijo to
                                // paso11ContinuarTrasReferenciaCorrectaV4.
                                val cookiesIdsAdicionales =
                                    flujoCentralizadoObtenerCookiesIdsAdicionales(
                                        usuarioHijo,
                                        null,
                                        activeUser!!,
                                        3,
                                        TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
                                    )
                                // Same empty-string rule as the other branches: only "" leads to
                                // the identification dialog.
                                if (cookiesIdsAdicionales.cookiesIdsAdicionales != "") {
                                    val cookies = cookiesIdsAdicionales.cookiesIdsAdicionales
                                    paso11ContinuarTrasReferenciaCorrectaV4(
                                        idioma,
                                        cualTitular,
                                        ejercicio,
                                        idElemento,
                                        nifConyugeOHijo,
                                        cookies,
                                        activeUser,
                                        context,
                                        cookiesWww6Conyuge,
                                        tipoOrigen,
                                        timeSES,
                                        declaraciones,
                                        declaracion,
                                        habilitadoClave,
                                        habilitadoCertificado,
                                        habilitadoRef,
                                        payType,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId
                                    )
                                } else {
                                    val manager = DialogManager()
                                    val dialogo = manager.getBasicDialog(
                                        idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionIndividualIdentHijo(
                                            idioma
                                        ), idiomaUtils.getIdentificartHijo(
                                            idioma
                                        ),
                                        { dialog, _ ->
                                            dialog.dismiss()
                                            // Here the nif passed on is the one of the user
                                            // returned by the lookup. The branch at 509 uses
                                            // datosHijo.nif, and the one at 549 uses an empty
                                            // string because datosHijo is null there.
                                            paso11V4(
                                                idioma,
                                                usuarioHijo.nif,
                                                cualTitular,
                                                idElemento,
                                                ejercicio,
                                                context,
                                                idsAdicionales,
                                                activeUser,
                                                cookiesWww6Conyuge,
                                                tipoOrigen,
                                                timeSES,
                                                declaraciones,
                                                declaracion,
                                                habilitadoClave,
                                                habilitadoCertificado,
                                                habilitadoRef,
                                                payType,
                                                iv,
                                                passphrase,
                                                salt,
                                                sessionId
                                            )
                                        }, null,
                                        null,
                                        idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                                    )
                                    dialogo.show()
                                }
                            } else {
                                // No user was found, so the nif comes from the identity entry that
                                // was used for the lookup.
                                val manager = DialogManager()
                                val dialogo = manager.getBasicDialog(
                                    idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionIndividualIdentHijo(
                                        idioma
                                    ), idiomaUtils.getIdentificartHijo(
                                        idioma
                                    ),
                                    { dialog, _ ->
                                        dialog.dismiss()
                                        paso11V4(
                                            idioma,
                                            datosHijo.nif,
                                            cualTitular,
                                            idElemento,
                                            ejercicio,
                                            context,
                                            idsAdicionales,
                                            activeUser,
                                            cookiesWww6Conyuge,
                                            tipoOrigen,
                                            timeSES,
                                            declaraciones,
                                            declaracion,
                                            habilitadoClave,
                                            habilitadoCertificado,
                                            habilitadoRef,
                                            payType,
                                            iv,
                                            passphrase,
                                            salt,
                                            sessionId
                                        )
                                    }, null,
                                    null, idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                                )
                                dialogo.show()
                            }
                        }
                    )
                } else {
                    // Reached only when the first identity entry is null, with no lookup and no
                    // events sent.
                    val manager = DialogManager()
                    val dialogo = manager.getBasicDialog(
                        idiomaUtils.getAviso(idioma), idiomaUtils.getDeclaracionIndividualIdentHijo(
                            idioma
                        ), idiomaUtils.getIdentificartHijo(
                            idioma
                        ),
                        { dialog, _ ->
                            dialog.dismiss()
                            // datosHijo is always null in this branch, so the elvis always yields
                            // "".
                            paso11V4(
                                idioma,
                                datosHijo?.nif ?: "",
                                cualTitular,
                                idElemento,
                                ejercicio,
                                context,
                                idsAdicionales,
                                activeUser,
                                cookiesWww6Conyuge,
                                tipoOrigen,
                                timeSES,
                                declaraciones,
                                declaracion,
                                habilitadoClave,
                                habilitadoCertificado,
                                habilitadoRef,
                                payType,
                                iv,
                                passphrase,
                                salt,
                                sessionId
                            )
                        }, null,
                        null, idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, context
                    )
                    dialogo.show()
                }
            }
        }
    }
}
