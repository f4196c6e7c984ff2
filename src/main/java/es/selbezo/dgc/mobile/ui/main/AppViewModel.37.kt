package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.content.DialogInterface
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel

/*
 * Click handlers of the paso 8 dialog: each dismisses the dialog and starts
 * its use case.
 */
internal fun onPaso8ConfirmFirst(
    viewModel: AppViewModel<*, *>,
    ejercicio: String,
    idioma: String,
    firstValue: String?,
    idElemento: String,
    secondValue: String?,
    thirdValue: String?,
    tipoOrigen: String,
    context: Context,
    usuario: UserModel?,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String,
    cookiesIdsAdicionales: ObtenerCookiesIdsAdicionalesModel
) = DialogInterface.OnClickListener { dialog, _ ->
    dialog.dismiss()
    // The dialog is dismissed before the use case starts, so it closes even if starting the use
    // case throws.
    viewModel.executeUseCase {
        // Every argument is captured when the listener is built, so a later click uses those
        // values, not newer ones.
        Paso8Step3(viewModel, ejercicio, idioma, firstValue, idElemento, secondValue, thirdValue, tipoOrigen, context, usuario, iv, passphrase, salt, sessionId, cookiesIdsAdicionales).invoke(this)
    }
}

/**
 * Takes the same arguments as onPaso8ConfirmFirst but runs Paso8Step5 instead of Paso8Step3; keep
 * both parameter lists matching.
 */
internal fun onPaso8ConfirmSecond(
    viewModel: AppViewModel<*, *>,
    ejercicio: String,
    idioma: String,
    firstValue: String?,
    idElemento: String,
    secondValue: String?,
    thirdValue: String?,
    tipoOrigen: String,
    context: Context,
    usuario: UserModel?,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String,
    cookiesIdsAdicionales: ObtenerCookiesIdsAdicionalesModel
) = DialogInterface.OnClickListener { dialog, _ ->
    dialog.dismiss()
    viewModel.executeUseCase {
        Paso8Step5(viewModel, ejercicio, idioma, firstValue, idElemento, secondValue, thirdValue, tipoOrigen, context, usuario, iv, passphrase, salt, sessionId, cookiesIdsAdicionales).invoke(this)
    }
}
