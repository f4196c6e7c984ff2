package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.content.DialogInterface
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator

abstract class AppViewModel<T, NS : HomeNavigator.Navigation> : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    companion object {
        // Click handler of the "spouse or child not in app users" dialog: runs the use case and hands it the dialog.
        private fun onConyugeOHijoNoEstaEnUsuariosAppContinue(
            viewModel: AppViewModel<*, *>,
            nifConyugeOHijo: String,
            ejercicio: String,
            idioma: String,
            idElemento: String,
            cualTitular: Int,
            declaraciones: List<DeclaracionModel>,
            payType: String,
            timeSES: String,
            declaracion: DeclaracionModel,
            context: Context,
            model: UserModel?,
            idsAdicionales: String,
            habilitadoClave: String?,
            habilitadoCertificado: String?,
            habilitadoRef: String?,
            iv: String,
            passphrase: String,
            salt: String,
            sessionId: String,
            dialog: DialogInterface,
            which: Int
        ) {
            // This handler does not dismiss the dialog before starting the use case.
            viewModel.executeUseCase {
                // idioma is lowercased before the call. A missing user or nameTemp becomes an
                // empty string.
                viewModel.obtenerReferenciaDelConyuge(
                    nifConyugeOHijo, model?.nameTemp ?: "", idioma.lowercase(), idElemento, ejercicio,
                    cualTitular, context, idsAdicionales, declaraciones, habilitadoClave, habilitadoCertificado,
                    habilitadoRef, timeSES, iv, passphrase, salt, sessionId, payType
                )
            }
        }

        // Click handler of the "spouse or child not in app users" dialog: closes the dialog, then runs the use case.
        private fun onConyugeOHijoNoEstaEnUsuariosAppDismissAndContinue(
            viewModel: AppViewModel<*, *>,
            idioma: String,
            model: UserModel?,
            nifConyugeOHijo: String,
            idsAdicionales: String,
            ejercicio: String,
            idElemento: String,
            cualTitular: Int,
            timeSES: String,
            declaraciones: List<DeclaracionModel>,
            context: Context,
            declaracion: DeclaracionModel,
            habilitadoClave: String?,
            habilitadoCertificado: String?,
            habilitadoRef: String?,
            payType: String,
            iv: String,
            passphrase: String,
            salt: String,
            sessionId: String,
            dialog: DialogInterface,
            which: Int
        ) {
            // The dialog is closed before the retry starts, so it is no longer on screen while the
            // use case runs.
            dialog.dismiss()
            viewModel.executeUseCase {
                // The retry carries the ReferenciaInvalida error and the retry message. The spouse
                // or child NIF travels with idsAdicionales as one pair.
                declaracion.getRetryReference(
                    idioma,
                    letraAccesoForRetry = R.string.letra_clave.getString(context),
                    model?.nameTemp ?: "",
                    context.getString(R.string.spouse_or_child_not_users_retry_reference_msg),
                    FlujoDGCError.ReferenciaInvalida,
                    Pair(nifConyugeOHijo, idsAdicionales),
                    ejercicio,
                    idElemento,
                    cualTitular,
                    timeSES,
                    declaraciones,
                    context,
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

/**
 * Step 11, run once the reference is accepted. A cualTitular of 0 opens the fast-pass user
 * section. Any other value requests the spouse or child reference.
 */
fun paso11ContinuarTrasReferenciaCorrecta(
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
    declaraciones: List<DeclaracionModel>,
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
        // 11. Continuamos ejecución.
        if (cualTitular == 0) {
            val cookies = activeUser?.cookiesWWW6
            // When tipoOrigen equals EMPTY_STRING, the transport is built without tipoOrigen, so
            // the constructor's own value applies. Both branches stamp the time when the transport
            // is created. cookieWWW6 is null when there is no active user. The final false is
            // passed through to setResponse.
            this@AppViewModel.setResponse(
                BaseToolbarsViewModel.Response(
                    modelType = UserViewFlowDestinationTransport.FastPassUserSeccionView::class,
                    transport = if (tipoOrigen == EMPTY_STRING) FastPassUserSeccionTransport(
                        cookieWWW6 = cookies,
                        typeDeclaration = context.getString(R.string.tipo_declaracion_renta),
                        ejercicio = ejercicio,
                        idElemento = idElemento,
                        timeInMillisWWW6 = System.currentTimeMillis()
                    ) else FastPassUserSeccionTransport(
                        cookieWWW6 = cookies,
                        typeDeclaration = context.getString(R.string.tipo_declaracion_renta),
                        ejercicio = ejercicio,
                        idElemento = idElemento,
                        timeInMillisWWW6 = System.currentTimeMillis(),
                        tipoOrigen = tipoOrigen
                    )
                ),
                FastPassUserSeccionDestination, false
            )
        } else {
            // Unlike the dialog handler, this passes declaracion.nifPresentador in the second
            // position rather than the user's nameTemp. It also passes idioma without lowercasing
            // it.
            this@AppViewModel.obtenerReferenciaDelConyuge(
                nifConyugeOHijo,
                declaracion.nifPresentador,
                idioma,
                idElemento,
                ejercicio,
                cualTitular,
                context,
                idsAdicionales,
                declaraciones,
                habilitadoClave,
                habilitadoCertificado,
                habilitadoRef,
                timeSES,
                iv,
                passphrase,
                salt,
                sessionId,
                payType
            )
        }
    }
}
}
