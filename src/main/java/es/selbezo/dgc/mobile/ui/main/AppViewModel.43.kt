package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.IOptionsIdentificarConyugeDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.OptionsIdentificarConyugeDialogData
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.OptionsIdentificarConyugeDialogFragment
import es.selbezo.dgc.mobile.utils.IdiomaUtils

/**
 * Shared base for home-flow view models. It provides the dialogs that identify a spouse or child
 * as an app user, and the step-11 continuation.
 */
abstract class AppViewModel<T, NS : HomeNavigator.Navigation> : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * Replaced on every call to conyugeOhijoNoEstaEnUsuariosAppV5, so it only ever refers to the
     * most recently shown options dialog.
     */
    private lateinit var identificarConyugeOptionsDialogFragment: OptionsIdentificarConyugeDialogFragment
    private val idiomaUtils = IdiomaUtils()

    /**
     * Shows the spouse/child options dialog when that person is not among the app's users. One
     * option runs the app-user flow and the other runs the Clave Móvil flow. isConyuge comes from
     * the same 3..6 rule used in V4.
     */
    private fun conyugeOhijoNoEstaEnUsuariosAppV5(
        idioma: String,
        nifConyugeOHijo: String,
        cualTitular: Int,
        activeUser: UserModel?,
        ejercicio: String,
        idElemento: String,
        context: Context?,
        idsAdicionales: String,
        timeSES: String,
        declaraciones: MutableList<DeclaracionModel>,
        declaracion: DeclaracionModel?,
        habilitadoClave: String,
        habilitadoCertificado: String,
        habilitadoRef: String,
        payType: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
        pasoOrigen: String
    
) {
        // Titulares 3 a 6 son hijos; el resto, cónyuge
        val isConyuge = cualTitular != 3 && cualTitular != 4 && cualTitular != 5 && cualTitular != 6

        // The cast requires a FragmentActivity. A null context or any other Context type throws
        // here, before any dialog is built or shown.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        identificarConyugeOptionsDialogFragment =
            OptionsIdentificarConyugeDialogFragment().apply {
                setData(
                    OptionsIdentificarConyugeDialogData(
                        idioma,
                        nifConyugeOHijo,
                        isConyuge,
                        ejercicio
                    )
                )
            }
        // The callback is set after the data and before show(), so it is in place before the user
        // can press anything. Both branches capture every parameter of this call.
        identificarConyugeOptionsDialogFragment.setCallback(object : IOptionsIdentificarConyugeDialogCallback {
            override fun onUsuarioAppClicked() {
                executeUseCase {
                    conyugeOhijoV5UsuarioAppUseCase(
                        pasoOrigen,
                        nifConyugeOHijo,
                        ejercicio,
                        idioma,
                        idElemento,
                        cualTitular,
                        declaraciones,
                        payType,
                        timeSES,
                        declaracion
                    )
                }
            }

            override fun onClaveMovilClicked() {
                executeUseCase {
                    conyugeOhijoV5ClaveMovilUseCase(
                        idioma,
                        activeUser,
                        nifConyugeOHijo,
                        idsAdicionales,
                        ejercicio,
                        idElemento,
                        pasoOrigen,
                        cualTitular,
                        timeSES,
                        declaraciones,
                        context,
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
                }
            }
        })
        // This fixed tag names the fragment in the FragmentManager.
        identificarConyugeOptionsDialogFragment.show(
            fragmentManager,
            "OptionsIdentificarConyugeDialogFragment"
        )
    }

    /**
     * Builds a two-button dialog whose title and message depend on spouse versus child. The
     * positive button adds a user, and the negative button runs the Clave PIN flow.
     */
    private fun conyugeOhijoNoEstaEnUsuariosAppV4(
        idioma: String,
        nifConyugeOHijo: String,
        cualTitular: Int,
        activeUser: UserModel?,
        ejercicio: String,
        idElemento: String,
        context: Context,
        idsAdicionales: String,
        timeSES: String,
        declaraciones: MutableList<DeclaracionModel>,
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
        val textTitle: String
        val textMessage: String
        // Titulares 3 a 6 son hijos; el resto, cónyuge
        if (cualTitular != 3 && cualTitular != 4 && cualTitular != 5 && cualTitular != 6) {
            textTitle = idiomaUtils.getIdentificarAlConyuge(idioma)
            // Every "{0}" in the localized text is replaced with the NIF. For example, with a NIF
            // of 12345678Z, "… {0} …" becomes "… 12345678Z …".
            textMessage = idiomaUtils.getPuedeIdentificarConyugeAniadiendo(idioma)
                .replace("{0}", nifConyugeOHijo)
        } else {
            textTitle = idiomaUtils.getIdentificartHijo(idioma)
            textMessage = idiomaUtils.getPuedeIdentificarHijoAniadiendo(idioma)
                .replace("{0}", nifConyugeOHijo)
        }
        DialogManager().getBasicDialog(
            title = textTitle,
            message = textMessage,
            passwordMethodPositive = idiomaUtils.getAnadirUsuario(idioma),
            funcPositiveButton = { dialogInterface, _ ->
                executeUseCase {
                    conyugeOhijoNoEstaEnUsuariosAppV4UsuarioAppUseCase(
                        nifConyugeOHijo,
                        ejercicio,
                        idioma,
                        idElemento,
                        cualTitular,
                        declaraciones,
                        payType,
                        timeSES,
                        declaracion,
                        context,
                        dialogInterface,
                        activeUser,
                        idsAdicionales,
                        habilitadoClave,
                        habilitadoCertificado,
                        habilitadoRef,
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    )
                }
            },
            passwordMethodNegative = idiomaUtils.getConClavePin(idioma),
            funcNegativeButton = { dialogInterface, _ ->
                dialogInterface.dismiss()
                executeUseCase {
                    conyugeOhijoNoEstaEnUsuariosAppV4ClavePinUseCase(
                        idioma,
                        activeUser,
                        nifConyugeOHijo,
                        idsAdicionales,
                        ejercicio,
                        idElemento,
                        cualTitular,
                        timeSES,
                        declaraciones,
                        context,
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
                }
            },
            funcCalendar = null,
            funcGoToWeb = null,
            targetContext = context
        ).show()
    }

    /**
     * Public entry point that passes all arguments to the step-11 use case inside executeUseCase.
     */
    fun paso11ContinuarTrasReferenciaCorrectaV4(
        idioma: String,
        cualTitular: Int,
        ejercicio: String,
        idElemento: String,
        nifConyugeOHijo: String,
        idsAdicionales: String,
        activeUser: UserModel?,
        context: Context,
        cookiesWww6Conyuge: String,
        tipoOrigen: String,
        timeSES: String,
        declaraciones: MutableList<DeclaracionModel>,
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
        executeUseCase {
            paso11ContinuarTrasReferenciaCorrectaV4UseCase(
                cualTitular,
                activeUser,
                ejercicio,
                idElemento,
                nifConyugeOHijo,
                cookiesWww6Conyuge,
                idsAdicionales,
                declaracion,
                idioma,
                context,
                timeSES,
                declaraciones,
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
        }
    }

}
