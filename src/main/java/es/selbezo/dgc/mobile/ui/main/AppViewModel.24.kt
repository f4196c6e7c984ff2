package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.content.DialogInterface
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator

abstract class AppViewModel<T, NS : HomeNavigator.Navigation> : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {
    // Click handlers of the paso 8.2 dialogs: they dismiss the dialog and run the use case
    private fun paso82OnConfirm(
        dialog: DialogInterface, idioma: String, valorOpcional: String?,
        ejercicio: String, idElemento: String, valorOpcional1: String?,
        valorOpcional2: String?, tipoOrigen: String, context: Context,
        userModel: UserModel?, iv: String, passphrase: String, salt: String,
        sessionId: String, cookiesIdsAdicionales: ObtenerCookiesIdsAdicionalesModel
    ) {
        // Dismissed before the use case starts, so the dialog is already closed however the use
        // case ends.
        dialog.dismiss()
        executeUseCase {
            // Arguments are passed by position and many share the type String or String?, so
            // swapping two still compiles; keep them in the order of the parameter list.
            ejecutarPaso8_2(
                idioma,
                valorOpcional,
                ejercicio,
                idElemento,
                valorOpcional1,
                valorOpcional2,
                tipoOrigen,
                context,
                userModel,
                iv,
                passphrase,
                salt,
                sessionId,
                cookiesIdsAdicionales
            )
        }
    }

    /**
     * Takes the same parameters as paso82OnConfirm and forwards them in the same order; only the
     * step it runs differs, so change both together.
     */
    private fun paso82OnConfirmOther(
        dialog: DialogInterface, idioma: String, valorOpcional: String?,
        ejercicio: String, idElemento: String, valorOpcional1: String?,
        valorOpcional2: String?, tipoOrigen: String, context: Context,
        userModel: UserModel?, iv: String, passphrase: String, salt: String,
        sessionId: String, cookiesIdsAdicionales: ObtenerCookiesIdsAdicionalesModel
    ) {
        dialog.dismiss()
        executeUseCase {
            ejecutarPaso8_2Alternativo(
                idioma,
                valorOpcional,
                ejercicio,
                idElemento,
                valorOpcional1,
                valorOpcional2,
                tipoOrigen,
                context,
                userModel,
                iv,
                passphrase,
                salt,
                sessionId,
                cookiesIdsAdicionales
            )
        }
    }
}
