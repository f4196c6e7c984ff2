package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel

/**
 * Holds everything captured when the Clave Móvil option is chosen, so invoke can forward it
 * unchanged to paso8_2V4.
 */
internal class AppViewModelClaveMovilClicked(
    private val model: AppViewModel<*, *>,
    private val idioma: String,
    private val activeUser: UserModel,
    private val nifConyugeOHijo: String,
    private val idsAdicionales: String,
    private val ejercicio: String,
    private val idElemento: String,
    private val pasoOrigen: String?,
    private val cualTitular: Int,
    private val timeSES: String?,
    private val declaraciones: List<DeclaracionModel>,
    private val context: Context,
    private val declaracion: DeclaracionModel,
    private val habilitadoClave: String?,
    private val habilitadoCertificado: String?,
    private val habilitadoRef: String?,
    private val payType: String?,
    private val iv :String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String
) {
    fun invoke() {
        // The dialog is dismissed synchronously, before the use case is handed to executeUseCase.
        model.identificarConyugeOptionsDialogFragment.dismiss()
        model.executeUseCase(
            {
                // Only the origin PASO_ORIGEN_PASO_9_4_V5_IDEN_HIJO continues to
                // SEGUIR_PASO_9_4_V5_RAT_HIJO; any other origin, null included, continues to
                // SEGUIR_PASO_10_4_1.
                model.paso8_2V4(
                idioma,
                activeUser,
                nifConyugeOHijo,
                idsAdicionales,
                ejercicio,
                idElemento,
                "",
                if (pasoOrigen == "PASO_ORIGEN_PASO_9_4_V5_IDEN_HIJO")
                    "SEGUIR_PASO_9_4_V5_RAT_HIJO"
                else
                    "SEGUIR_PASO_10_4_1",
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
        })
    }
}
