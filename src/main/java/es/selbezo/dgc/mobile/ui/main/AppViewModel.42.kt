package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.content.DialogInterface
import es.selbezo.dgc.domain.entities.DatosIdentidadModel
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.TipoAutenticacionObtenerCookiesIdsAdicionales
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.RenovarReferenceState

/**
 * Base for view models that drive the V4 step 11 flow for a spouse or child and navigate with
 * HomeNavigator.Navigation.
 */
abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    private val getUserByNifUseCase: GetUserByNifUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /** Dialog 10.4.1 (V4) confirm: continues step 11 with the NIF of the second holder of the declaration. */
    private fun mostrarDialogoOmodal_10_4_1V4_nifSegundo(declaracion: DeclaracionModel, viewModel: AppViewModel<*, *>, idioma: String, cualTitular: Int, idElemento: String, ejercicio: String, context: Context, idsAdicionales: String, model: UserModel?, cookiesWww6Conyuge: String, tipoOrigen: String, timeSES: String, declaraciones: List<DeclaracionModel>, habilitadoClave: String?, habilitadoCertificado: String?, habilitadoRef: String?, payType: String, iv: String, passphrase: String, salt: String, sessionId: String, di: DialogInterface, which: Int) {
        // The dialog is dismissed before step 11 starts, so it is not left open under any screen
        // step 11 navigates to.
        di.dismiss()
        // Index 1 of datosIdentidad is the second holder. If datosIdentidad is null, an empty NIF
        // is passed on.
        viewModel.paso11V4(idioma, declaracion.datosIdentidad?.get(1)?.nif ?: "", cualTitular, idElemento, ejercicio, context, idsAdicionales, model, cookiesWww6Conyuge, tipoOrigen, timeSES, declaraciones, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId)
    }

    /** Dialog 10.4.1 (V4) confirm: continues step 11 with the given spouse or child NIF. */
    private fun mostrarDialogoOmodal_10_4_1V4_nifConyuge(viewModel: AppViewModel<*, *>, idioma: String, nifConyugeOHijo: String, cualTitular: Int, idElemento: String, ejercicio: String, context: Context, idsAdicionales: String, model: UserModel?, cookiesWww6Conyuge: String, tipoOrigen: String, timeSES: String, declaraciones: List<DeclaracionModel>, declaracion: DeclaracionModel, habilitadoClave: String?, habilitadoCertificado: String?, habilitadoRef: String?, payType: String, iv: String, passphrase: String, salt: String, sessionId: String, di: DialogInterface, which: Int) {
        di.dismiss()
        viewModel.paso11V4(idioma, nifConyugeOHijo, cualTitular, idElemento, ejercicio, context, idsAdicionales, model, cookiesWww6Conyuge, tipoOrigen, timeSES, declaraciones, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId)
    }

    /** Dialog 10.4.1 (V4) confirm: continues step 11 with the child's NIF. */
    private fun mostrarDialogoOmodal_10_4_1V4_datosHijo(viewModel: AppViewModel<*, *>, idioma: String, datosIdentidadHijo: DatosIdentidadModel, cualTitular: Int, idElemento: String, ejercicio: String, context: Context, idsAdicionales: String, model: UserModel?, cookiesWww6Conyuge: String, tipoOrigen: String, timeSES: String, declaraciones: List<DeclaracionModel>, declaracion: DeclaracionModel, habilitadoClave: String?, habilitadoCertificado: String?, habilitadoRef: String?, payType: String, iv: String, passphrase: String, salt: String, sessionId: String, di: DialogInterface, which: Int) {
        di.dismiss()
        viewModel.paso11V4(idioma, datosIdentidadHijo.nif, cualTitular, idElemento, ejercicio, context, idsAdicionales, model, cookiesWww6Conyuge, tipoOrigen, timeSES, declaraciones, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId)
    }

    /** V4- PASO 11 */
    fun paso11V4(idioma: String, nifConyugeOHijo: String, cualTitular: Int,  idElemento: String, ejercicio: String, context: Context, idsAdicionales: String, activeUser: UserModel?,cookiesWww6Conyuge: String, tipoOrigen: String, timeSES: String, declaraciones: List<DeclaracionModel>, declaracion: DeclaracionModel, habilitadoClave: String?, habilitadoCertificado: String?, habilitadoRef: String?, payType: String, iv: String, passphrase: String, salt: String, sessionId: String) {
        // Stored-user lookup, cookie retrieval and navigation all run inside one executeUseCase
        // block.
        executeUseCase {
            val userAuxConyugeOHijo = getUserByNifUseCase.execute(nifConyugeOHijo)

            // No user stored in the app for this NIF, so the flow continues with the NIF exactly
            // as given.
            if (userAuxConyugeOHijo == null) {
                conyugeOhijoNoEstaEnUsuariosAppV4OrV5(idioma, nifConyugeOHijo, cualTitular, activeUser, ejercicio, idElemento, context, idsAdicionales, timeSES, declaraciones, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId, "PASO_ORIGEN_PASO_11_V4")
            } else {
                val cookiesIdsAdicionalesAux = flujoCentralizadoObtenerCookiesIdsAdicionales(userAuxConyugeOHijo, null, activeUser!!, cualTitular, TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA)

                // An empty cookie string means authentication by reference failed, and
                // codigo_error then chooses the recovery.
                if(cookiesIdsAdicionalesAux.cookiesIdsAdicionales != "") {
                    val cookiesIdsAdicionales = cookiesIdsAdicionalesAux.cookiesIdsAdicionales
                    paso11ContinuarTrasReferenciaCorrectaV4(idioma, cualTitular, ejercicio, idElemento, nifConyugeOHijo, cookiesIdsAdicionales, activeUser, context, cookiesWww6Conyuge, tipoOrigen, timeSES, declaraciones, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId)
                } else {
                    // Codes other than 76, 77, 79 and 95 end the step here, with no navigation and
                    // no fallback.
                    when(cookiesIdsAdicionalesAux.codigo_error){
                        "76",
                        "77", "79" -> {
                            // Uses the stored user's NIF rather than the one passed in, and falls
                            // back to the same flow as when the relative is not stored.
                            conyugeOhijoNoEstaEnUsuariosAppV4OrV5(idioma, userAuxConyugeOHijo.nif, cualTitular, activeUser, ejercicio, idElemento, context, idsAdicionales, timeSES, declaraciones, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId, "PASO_ORIGEN_PASO_11_V4")
                        }
                        "95" -> {

                            val tempState = RenovarReferenceState(
                                nifConyugeOHijo,
                                "",
                                "",
                                userAuxConyugeOHijo.referencia,
                                false,
                                false,
                                true,
                                ejercicio,
                                false,
                                false,
                                idioma,
                                origenTipoRenovarReferenciaConyugeOHijo = if(ejercicio == "2023") "RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V5" else "RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V4",
                                idElemento = idElemento,
                                cualTitular = cualTitular,
                                declaraciones = declaraciones,
                                declaracion = declaracion,
                                payType = payType
                            )
                            navigate(
                                HomeNavigator.Navigation.GlobalToRenovarReference(
                                    tempState
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /** CONYUGE_O_HIJO_NO_ESTA_EN_USUARIOS_APP_V4_O_V5 */
    private fun conyugeOhijoNoEstaEnUsuariosAppV4OrV5(idioma: String, nifConyugeOHijo: String, cualTitular: Int,  userAux: UserModel?, ejercicio: String, idElemento: String, context: Context, idsAdicionales: String, timeSES: String, declaraciones: List<DeclaracionModel>, declaracion: DeclaracionModel?, habilitadoClave: String?, habilitadoCertificado: String?, habilitadoRef: String?, payType: String, iv: String, passphrase: String, salt: String, sessionId: String, origen: String?) {
        // Exact string match: only exercise "2023" takes the V5 flow, and every other value, later
        // years included, goes to V4.
        if(ejercicio == "2023") {
            conyugeOhijoNoEstaEnUsuariosAppV5(idioma, nifConyugeOHijo, cualTitular, userAux, ejercicio, idElemento, context, idsAdicionales, timeSES, declaraciones, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId, origen)
        } else {
            // The V4 variant takes no origin, so the origen argument is dropped on this branch.
            conyugeOhijoNoEstaEnUsuariosAppV4(idioma, nifConyugeOHijo, cualTitular, userAux, ejercicio, idElemento, context, idsAdicionales, timeSES, declaraciones, declaracion, habilitadoClave, habilitadoCertificado, habilitadoRef, payType, iv, passphrase, salt, sessionId)
        }
    }
}
