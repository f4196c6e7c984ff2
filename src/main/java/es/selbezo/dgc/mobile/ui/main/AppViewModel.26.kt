package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import es.selbezo.dgc.domain.entities.DatosIdentidadModel
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.TipoAutenticacionObtenerCookiesIdsAdicionales
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.ui.dialog.confirmarpresentacion.ConfirmarPresentacionDialogData
import es.selbezo.dgc.mobile.ui.dialog.confirmarpresentacion.ConfirmarPresentacionDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.confirmarpresentacion.IConfirmarPresentacionDialogCallback
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    protected val getUserByNifUseCase: GetUserByNifUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * This must be set before any dialog is built or the help callback fires. The help callback
     * reads it when clicked, not when the dialog is created.
     */
    lateinit var idiomaUtils: IdiomaUtils


    /**
     * This is assigned only on the branch that can file. Reading it before such a call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var confirmarPresentacionDialogFragment: ConfirmarPresentacionDialogFragment

    /**
     * This decides how filing continues. If filing is allowed, the user confirms and the
     * declaration is submitted. Otherwise the stored user for the other party is looked up by nif.
     * A found user with non-empty reference cookies goes straight to
     * paso11ContinuarTrasReferenciaCorrecta. Every other outcome shows a prompt whose accept
     * button leads to paso11.
     */
    fun mostrarDialogoOmodal_10_4_1(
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
        // When the declaration can be filed, only the confirmation dialog is shown. Otherwise the
        // other party must first be identified, and the flow depends on cualTitular.
        if (puedePresentar) {
            // The cast throws ClassCastException unless the caller passes a FragmentActivity
            // context.
            val supportFragmentManager =
                (context as FragmentActivity).supportFragmentManager

            // A new fragment replaces the stored one on every call that can file. Its data and
            // callback are bound to this call's arguments.
            confirmarPresentacionDialogFragment = ConfirmarPresentacionDialogFragment()
            // The literal "PRESENTA_V3" here must stay in step with the one passed to
            // confirmacionPresentarDeclaracion in the accept callback below.
            confirmarPresentacionDialogFragment.data =
                ConfirmarPresentacionDialogData(
                    declaracion,
                    null,
                    activeUser,
                    ejercicio,
                    idioma,
                    cualTitular,
                    false,
                    nifConyugeOHijo,
                    null, null,
                    false,
                    "",
                    "",
                    "",
                    "PRESENTA_V3"
                )
            confirmarPresentacionDialogFragment.setCallback(object :
                IConfirmarPresentacionDialogCallback {
                override fun onAceptarPresentacionClicked(declaracion: DeclaracionModel) {
                    // The callback's own declaracion argument is not forwarded. Everything sent
                    // here was captured when the dialog was built, including the full
                    // declaraciones list and a literal false.
                    confirmacionPresentarDeclaracion(
                        idioma,
                        declaraciones,
                        ejercicio,
                        timeSES,
                        idsAdicionales,
                        false,
                        activeUser,
                        idElemento,
                        tipoOrigen,
                        cookiesWww6Conyuge,
                        cualTitular,
                        nifConyugeOHijo,
                        context,
                        habilitadoClave, habilitadoCertificado, habilitadoRef,
                        payType, "PRESENTA_V3", iv, passphrase, salt,
                        sessionId
                    )
                }

                // Cancelling takes no further step from this view model.
                override fun onCancelarPresentacionClicked() {

                }

                // Opens the personal-data information element in the current language, passing
                // tipoOrigen and ejercicio through from this call.
                override fun onDesplegableAyudaCallback() {
                    abrirElementoDesdeNativo(
                        "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=DATOS_PERSONALES",
                        context, "C", tipoOrigen, idiomaUtils.getInformacionTtoDatosPersonales(
                            idioma
                        ),
                        true,
                        ejercicio
                    )
                }
            },
            )
            // The tag names this fragment in the fragment manager.
            confirmarPresentacionDialogFragment.show(
                supportFragmentManager,
                "ConfirmarPresentacionDialogFragment"
            )
        } else {

            // Values 0, 2 and 3 to 6 are handled. Any other value, such as 1, leaves this branch
            // with no dialog and no lookup.
            when (cualTitular) {
                // Titular
                0 -> {

                    // Starts non-null, so a missing spouse declaration does not reach the fallback
                    // dialog. The lookup then runs with this empty model's nif.
                    var datosIdentidadConyuge: DatosIdentidadModel? = DatosIdentidadModel()

                    // If several declarations have cualTitular 2, the last one wins. The !! throws
                    // if that declaration has no datosIdentidad, and get(0) throws if the list is
                    // empty.
                    declaraciones.forEach {
                        if (it.cualTitular == 2) {
                            // get(0) can return a null element, and only that null value reaches
                            // the fallback dialog.
                            datosIdentidadConyuge = it.datosIdentidad!!.get(0)
                        }
                    }

                    datosIdentidadConyuge?.let {

                        // The lookup, the events and any dialog shown from the result all run
                        // inside executeUseCase.
                        executeUseCase {

                            // Event 2 is sent before the user lookup and event 3 after it. If
                            // execute throws, event 3 is never sent.
                            sendSingleEvent(EmaExtraData(2))

                            val userLoad =
                                getUserByNifUseCase.execute(it.nif)

                            // This is reached only after the lookup returns, whether or not a user
                            // was found.
                            sendSingleEvent(EmaExtraData(3))

                            // Si existe -> no se pide clave
                            if (userLoad != null) {

                                // The found-user path needs activeUser and throws here if it is
                                // null. The int passed is 0 for the titular, 2 for the spouse, and
                                // 3 for every child value 3 to 6, not cualTitular itself.
                                val cookiesReferencia =
                                    flujoCentralizadoObtenerCookiesIdsAdicionales(
                                        userLoad,
                                        null,
                                        activeUser!!,
                                        0,
                                        TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
                                    )

                                // An empty cookie string is treated as a failed reference
                                // authentication. The user is then asked to identify the other
                                // party manually. A non-empty string skips that prompt and
                                // continues with the new cookies instead of idsAdicionales.
                                if (cookiesReferencia.cookiesIdsAdicionales != "") { // Sacar las cookies del metodo anterior

                                    // The reference cookies are passed in place of idsAdicionales.
                                    // The nif passed is nifConyugeOHijo, not the identity found
                                    // above.
                                    paso11ContinuarTrasReferenciaCorrecta(
                                        idioma,
                                        cualTitular,
                                        ejercicio,
                                        idElemento,
                                        nifConyugeOHijo,
                                        cookiesReferencia.cookiesIdsAdicionales,
                                        activeUser,
                                        context,
                                        cookiesWww6Conyuge,
                                        tipoOrigen,
                                        timeSES,
                                        declaraciones,
                                        declaracion,
                                        habilitadoClave, habilitadoCertificado,
                                        habilitadoRef, payType, iv, passphrase,
                                        salt, sessionId
                                    )
                                } else {
                                    // In the titular branch the prompt uses the joint-declaration
                                    // spouse text. Accept dismisses and calls paso11 with the
                                    // original idsAdicionales; cancel only dismisses.
                                    DialogManager().getBasicDialog(
                                        idiomaUtils.getAviso(idioma),
                                        idiomaUtils.getDeclaracionConjuntaIdentConyuge(
                                            idioma
                                        ),
                                        idiomaUtils.getIdentificarAlConyuge(idioma),
                                        DialogInterface.OnClickListener { dialog, which ->
                                            //Continuar a identificacion de conyuge
                                            dialog.dismiss()


                                            // Only this titular branch takes the nif from the
                                            // second identity of the declaration. The spouse and
                                            // child branches pass nifConyugeOHijo instead. Safe
                                            // calls only guard a null list or a null element; a
                                            // list shorter than two entries throws. A null list or
                                            // null element yields "".
                                            paso11(
                                                idioma,
                                                declaracion.datosIdentidad?.get(1)?.nif ?: "",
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
                                                habilitadoClave, habilitadoCertificado,
                                                habilitadoRef, payType, iv,
                                                passphrase, salt, sessionId
                                            )

                                        },
                                        null, null,
                                        idiomaUtils.getCancelar(idioma),
                                        DialogInterface.OnClickListener { dialog, which ->
                                            dialog.dismiss()
                                        },
                                        context
                                    ).show()
                                }
                            } else {
                                // Dialog de Ir a identificar Conyuge donde aceptando se valida y NO aceptando cierra el dialogo.
                                DialogManager().getBasicDialog(
                                    idiomaUtils.getAviso(idioma),
                                    idiomaUtils.getDeclaracionConjuntaIdentConyuge(idioma),
                                    idiomaUtils.getIdentificarAlConyuge(idioma),
                                    DialogInterface.OnClickListener { dialog, which ->
                                        //Continuar a identificacion de conyuge
                                        dialog.dismiss()


                                        paso11(
                                            idioma,
                                            declaracion.datosIdentidad?.get(1)?.nif ?: "",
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
                                            habilitadoClave, habilitadoCertificado,
                                            habilitadoRef, payType, iv, passphrase,
                                            salt, sessionId
                                        )

                                    },
                                    null, null, idiomaUtils.getCancelar(idioma),
                                    DialogInterface.OnClickListener { dialog, which ->
                                        dialog.dismiss()
                                    },
                                    context
                                ).show()
                            }


                        }
                    }?: run {
                        // The same prompt as the lookup branches, shown without any lookup.
                        DialogManager().getBasicDialog(
                            idiomaUtils.getAviso(idioma),
                            idiomaUtils.getDeclaracionConjuntaIdentConyuge(idioma),
                            idiomaUtils.getIdentificarAlConyuge(idioma),
                            DialogInterface.OnClickListener { dialog, which ->
                                //Continuar a identificacion de conyuge
                                dialog.dismiss()


                                paso11(
                                    idioma,
                                    declaracion.datosIdentidad?.get(1)?.nif ?: "",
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
                                    habilitadoClave, habilitadoCertificado, habilitadoRef,
                                    payType, iv, passphrase, salt, sessionId
                                )

                            },
                            null, null,
                            idiomaUtils.getCancelar(idioma),
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()

                            },
                            context
                        )
                            .show()
                    }
                }
                // Cónyuge
                2 -> {
                    // The spouse and child branches read the first identity of this declaration.
                    // They do not search the declaraciones list as the titular branch does. The !!
                    // throws on a null list, [0] throws on an empty one, and only a null element
                    // reaches the fallback dialog.
                    declaracion.datosIdentidad!![0]?.let { datosIdentidadConyuge ->

                        executeUseCase {

                            sendSingleEvent(EmaExtraData(2))

                            val userLoad =
                                getUserByNifUseCase.execute(datosIdentidadConyuge.nif)

                            sendSingleEvent(EmaExtraData(3))
                            // Si existe -> no se pide clave
                            if (userLoad != null) {

                                val cookiesReferencia =
                                    flujoCentralizadoObtenerCookiesIdsAdicionales(
                                        userLoad,
                                        null,
                                        activeUser!!,
                                        2,
                                        TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
                                    )

                                if (cookiesReferencia.cookiesIdsAdicionales != "") { // Sacar las cookies del metodo anterior

                                    // The same continuation as the titular branch, using this
                                    // branch's reference cookies.
                                    paso11ContinuarTrasReferenciaCorrecta(
                                        idioma,
                                        cualTitular,
                                        ejercicio,
                                        idElemento,
                                        nifConyugeOHijo,
                                        cookiesReferencia.cookiesIdsAdicionales,
                                        activeUser,
                                        context,
                                        cookiesWww6Conyuge,
                                        tipoOrigen,
                                        timeSES,
                                        declaraciones,
                                        declaracion,
                                        habilitadoClave, habilitadoCertificado,
                                        habilitadoRef, payType, iv, passphrase,
                                        salt, sessionId
                                    )
                                } else {


                                    // The spouse branches use the individual-declaration spouse
                                    // text, unlike the joint text in the titular branch.
                                    DialogManager().getBasicDialog(
                                        idiomaUtils.getAviso(idioma),
                                        idiomaUtils.getDeclaracionIndividualIdentConyuge(
                                            idioma
                                        ),
                                        idiomaUtils.getIdentificarAlConyuge(idioma),
                                        DialogInterface.OnClickListener { dialog, which ->
                                            //Continuar a identificacion de conyuge
                                            dialog.dismiss()


                                            paso11(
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
                                                habilitadoClave, habilitadoCertificado,
                                                habilitadoRef, payType, iv,
                                                passphrase, salt, sessionId
                                            )

                                        },
                                        null, null,
                                        idiomaUtils.getCancelar(idioma),
                                        DialogInterface.OnClickListener { dialog, which ->
                                            dialog.dismiss()
                                        },
                                        context
                                    ).show()
                                }
                            } else {

                                // Dialog de Ir a identificar Conyuge donde aceptando se valida y NO aceptando cierra el dialogo.
                                DialogManager().getBasicDialog(
                                    idiomaUtils.getAviso(idioma),
                                    idiomaUtils.getDeclaracionIndividualIdentConyuge(idioma),
                                    idiomaUtils.getIdentificarAlConyuge(idioma),
                                    DialogInterface.OnClickListener { dialog, which ->
                                        //Continuar a identificacion de conyuge
                                        dialog.dismiss()


                                        paso11(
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
                                            habilitadoClave, habilitadoCertificado,
                                            habilitadoRef, payType, iv, passphrase,
                                            salt, sessionId
                                        )

                                    },
                                    null, null, idiomaUtils.getCancelar(idioma),
                                    DialogInterface.OnClickListener { dialog, which ->
                                        dialog.dismiss()
                                    },
                                    context
                                ).show()
                            }
                        }
                    } ?: run {
                        // The same spouse prompt when the first identity is null or the let yields
                        // null.
                        DialogManager().getBasicDialog(
                            idiomaUtils.getAviso(idioma),
                            idiomaUtils.getDeclaracionIndividualIdentConyuge(idioma),
                            idiomaUtils.getIdentificarAlConyuge(idioma),
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                                paso11(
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
                                    habilitadoClave, habilitadoCertificado, habilitadoRef,
                                    payType, iv, passphrase, salt, sessionId
                                )
                            },
                            null,
                            null,
                            idiomaUtils.getCancelar(idioma),
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            },
                            context
                        )
                            .show()
                    }
                }

                // Hijos
                3,
                4,
                5,
                6 -> {
                    // The child identity comes from this declaration's first entry, with the same
                    // null and empty rules as the spouse branch.
                    declaracion.datosIdentidad!![0]?.let { datosIdentidadHijo ->
                        executeUseCase {

                            sendSingleEvent(EmaExtraData(2))

                            val userLoad =
                                getUserByNifUseCase.execute(datosIdentidadHijo.nif)

                            sendSingleEvent(EmaExtraData(3))
                            // Si existe -> no se pide clave
                            if (userLoad != null) {

                                // All four child values (3, 4, 5, 6) pass 3 here, so this call
                                // cannot tell the children apart.
                                val cookiesReferencia =
                                    flujoCentralizadoObtenerCookiesIdsAdicionales(
                                        userLoad,
                                        null,
                                        activeUser!!,
                                        3,
                                        TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
                                    )


                                if (cookiesReferencia.cookiesIdsAdicionales != "") { // Sacar las cookies del metodo anterior

                                    paso11ContinuarTrasReferenciaCorrecta(
                                        idioma,
                                        cualTitular,
                                        ejercicio,
                                        idElemento,
                                        nifConyugeOHijo,
                                        cookiesReferencia.cookiesIdsAdicionales,
                                        activeUser,
                                        context,
                                        cookiesWww6Conyuge,
                                        tipoOrigen,
                                        timeSES,
                                        declaraciones,
                                        declaracion,
                                        habilitadoClave, habilitadoCertificado,
                                        habilitadoRef, payType, iv, passphrase,
                                        salt, sessionId
                                    )
                                } else {
                                    // The child branches use the child-specific text and button
                                    // label. Accept calls paso11 with nifConyugeOHijo.
                                    DialogManager().getBasicDialog(
                                        idiomaUtils.getAviso(idioma),
                                        idiomaUtils.getDeclaracionIndividualIdentHijo(idioma),
                                        idiomaUtils.getIdentificartHijo(idioma),
                                        DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                            paso11(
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
                                                habilitadoClave, habilitadoCertificado,
                                                habilitadoRef, payType, iv,
                                                passphrase, salt, sessionId
                                            )
                                        },
                                        null,
                                        null,
                                        idiomaUtils.getCancelar(idioma),
                                        DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                        },
                                        context
                                    ).show()
                                }
                            } else {
                                // The same child prompt, for a child nif with no stored user.
                                DialogManager().getBasicDialog(
                                    idiomaUtils.getAviso(idioma),
                                    idiomaUtils.getDeclaracionIndividualIdentHijo(idioma),
                                    idiomaUtils.getIdentificartHijo(idioma),
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                        paso11(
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
                                            habilitadoClave, habilitadoCertificado,
                                            habilitadoRef, payType, iv, passphrase,
                                            salt, sessionId
                                        )
                                    },
                                    null,
                                    null,
                                    idiomaUtils.getCancelar(idioma),
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                    },
                                    context
                                ).show()
                            }
                        }
                    } ?: run {
                        // The same child prompt when the first identity is null or the let yields
                        // null.
                        DialogManager().getBasicDialog(
                            idiomaUtils.getAviso(idioma),
                            idiomaUtils.getDeclaracionIndividualIdentHijo(idioma),
                            idiomaUtils.getIdentificartHijo(idioma),
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                                paso11(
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
                                    habilitadoClave, habilitadoCertificado, habilitadoRef,
                                    payType, iv, passphrase, salt, sessionId
                                )
                            },
                            null,
                            null,
                            idiomaUtils.getCancelar(idioma),
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            },
                            context
                        ).show()
                    }
                }

            }
        }
    }
}
