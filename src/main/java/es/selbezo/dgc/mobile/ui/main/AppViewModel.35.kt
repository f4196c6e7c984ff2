package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.IOptionsIdentificarConyugeDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.IdentificarConyugeDialogData
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.IdentificarConyugeDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.OptionsIdentificarConyugeDialogData
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.OptionsIdentificarConyugeDialogFragment
import es.selbezo.dgc.mobile.utils.IdiomaUtils

// Spouse-identification flows of the view model: the dialogs shown for
// steps 7 and 8 and the actions they trigger.
abstract class AppViewModel<T, NS : HomeNavigator.Navigation> :
    BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * This must be injected before paso8V4 runs, because that step reads every dialog text from
     * it.
     */
    lateinit var idiomaUtils: IdiomaUtils

    // region paso 7 y 8
    private fun paso7V4V5(
        idioma: String,
        context: Context,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        idadicionales: String?,
        idElemento: String,
        tipoOrigen: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // The context must be a FragmentActivity. Any other Context, such as the application
        // context, makes this cast throw ClassCastException before any dialog is shown.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager

        val modalIdentificarConyuge = IdentificarConyugeDialogFragment()

        modalIdentificarConyuge.data = IdentificarConyugeDialogData(idioma, ejercicio, "")

        // The callback gets the dialog itself and every step value, so it can carry the flow on
        // without reading state back from the view model.
        modalIdentificarConyuge.callback = paso7V4V5Callback(
            modalIdentificarConyuge, this, idioma, ejercicio, activeUser,
            idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado,
            habilitadoRef, iv, passphrase, salt, sessionId, nifConyuge, idadicionales
        )

        // Any fragment-manager lookup of this dialog must use this exact tag string.
        modalIdentificarConyuge.show(fragmentManager, "DeclaracionPteUdFamiliarDialogFragment")
    }

    /**
     * This is lateinit and only assigned in paso8V5, so reading it before that first runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var identificarConyugeOptionsDialogFragment: OptionsIdentificarConyugeDialogFragment

    // The 2023 exercise uses the options dialog; earlier ones use the basic dialog
    private fun paso8V4V5(
        idioma: String,
        context: Context,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        idadicionales: String?,
        idElemento: String,
        tipoOrigen: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // This is an exact string match, so only "2023" gets the options dialog. Every other
        // value, later exercises included, falls through to the basic dialog of paso8V4.
        if (ejercicio == "2023")
            paso8V5(
                idioma,
                context,
                activeUser,
                nifConyuge,
                ejercicio,
                idadicionales,
                idElemento,
                tipoOrigen,
                habilitadoClave,
                habilitadoCertificado,
                habilitadoRef,
                iv,
                passphrase,
                salt,
                sessionId
            )
        else
            paso8V4(
                idioma,
                context,
                activeUser,
                nifConyuge,
                ejercicio,
                idadicionales,
                idElemento,
                tipoOrigen,
                habilitadoClave,
                habilitadoCertificado,
                habilitadoRef,
                iv,
                passphrase,
                salt,
                sessionId
            )
    }

    private fun paso8V4(
        idioma: String,
        context: Context,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        idadicionales: String?,
        idElemento: String,
        tipoOrigen: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        DialogManager().getBasicDialog(
            idiomaUtils.getIdentificarAlConyuge(idioma),
            idiomaUtils.getPuedeIdentificarConyugeAniadiendo(idioma)
                .replace("{0}", nifConyuge),
            idiomaUtils.getAnadirUsuario(idioma),
            { di, dId ->
                executeUseCase {
                    // This passes the full set of step values, the same as the PIN path.
                    paso8V4ConUsuario(
                        nifConyuge, ejercicio, idioma, idElemento,
                        context, activeUser, idadicionales, tipoOrigen, habilitadoClave,
                        habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId
                    )
                }
                di.dismiss()
            },
            idiomaUtils.getConClavePin(idioma),
            { di, dId ->
                di.dismiss()
                // Unlike the add-user button, this one dismisses the dialog before starting the
                // use case.
                executeUseCase {
                    paso8V4ConPin(
                        idioma, activeUser, nifConyuge, idadicionales,
                        ejercicio, idElemento, tipoOrigen, context,
                        habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId
                    )
                }
            }, null,
            null,
            context
        ).show()
    }

    private fun paso8V5(
        idioma: String,
        context: Context,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        idadicionales: String?,
        idElemento: String,
        tipoOrigen: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        val fragmentManager = (context as FragmentActivity).supportFragmentManager

        // Each call builds a fresh fragment and overwrites the stored one, so the property always
        // refers to the most recently shown options dialog.
        this.identificarConyugeOptionsDialogFragment = OptionsIdentificarConyugeDialogFragment()

        this.identificarConyugeOptionsDialogFragment.data =
            OptionsIdentificarConyugeDialogData(idioma, nifConyuge, true, ejercicio)

        this.identificarConyugeOptionsDialogFragment.callback =
            object : IOptionsIdentificarConyugeDialogCallback {
                override fun onUsuarioAppClicked() {
                    executeUseCase {
                        // The app-user path needs only these four values. The mobile-key path
                        // below needs the full session and encryption set.
                        paso8V5UsuarioApp(nifConyuge, ejercicio, idioma, idElemento)
                    }
                }

                override fun onClaveMovilClicked() {
                    executeUseCase {
                        paso8V5ClaveMovil(
                            idioma, activeUser, nifConyuge, idadicionales, ejercicio,
                            idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado,
                            habilitadoRef, iv, passphrase, salt, sessionId
                        )
                    }
                }
            }

        identificarConyugeOptionsDialogFragment.show(
            fragmentManager,
            "OptionsIdentificarConyugeDialogFragment"
        )
    }
    // endregion

}
