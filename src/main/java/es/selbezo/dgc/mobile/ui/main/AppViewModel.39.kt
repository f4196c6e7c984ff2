package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.TipoAutenticacionObtenerCookiesIdsAdicionales
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.RenovarReferenceState

/**
 * Base for screens on the home navigation graph; the shared steps here report outcomes only
 * through navigation or further steps, never through a return value.
 */
abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    internal val getUserByNifUseCase: GetUserByNifUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * PASO 9.4 V5 (IDEN HIJO): busca al hijo por NIF y obtiene sus cookies de ids adicionales
     * por referencia; según el código de error renueva la referencia o trata al hijo como no
     * registrado en la app.
     */
    fun paso9_4V5IdenHijo(
        nifHijo: String,
        activeUser: UserModel?,
        cualTitular: Int,
        idioma: String,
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
        sessionId: String,
        tipoOrigen: String
    ) {
        // Everything runs inside executeUseCase, so the lookup and the follow-up steps happen in
        // one block of work.
        executeUseCase {
            val user = getUserByNifUseCase.execute(nifHijo)

            // A child with no stored user in the app takes the same path as error codes 76, 77 and
            // 79, with the same fixed origin tag.
            if (user == null) {
                conyugeOhijoNoEstaEnUsuariosAppV5(
                    idioma,
                    nifHijo,
                    cualTitular,
                    activeUser,
                    ejercicio,
                    idElemento,
                    context,
                    idsAdicionales,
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
                    sessionId,
                    "PASO_ORIGEN_PASO_9_4_V5_IDEN_HIJO"
                )
            } else {
                // activeUser must be non-null once the child is found; the !! throws otherwise.
                // The null is passed in the second argument and reference authentication is used.
                val cookiesIdsAdicionalesResult =
                    flujoCentralizadoObtenerCookiesIdsAdicionales(
                        user,
                        null,
                        activeUser!!,
                        cualTitular,
                        TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
                    )

                // An empty cookie string means the request failed, and codigo_error decides what
                // happens next. Only this path forwards the caller's tipoOrigen; the others use
                // fixed origin tags.
                if (cookiesIdsAdicionalesResult.cookiesIdsAdicionales != "") {
                    paso9V5RatHijo(
                        idioma,
                        activeUser,
                        nifHijo,
                        ejercicio,
                        "",
                        "",
                        cookiesIdsAdicionalesResult.cookiesIdsAdicionales,
                        idElemento,
                        tipoOrigen,
                        context,
                        habilitadoClave,
                        habilitadoCertificado,
                        habilitadoRef,
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    )
                } else {
                    // Any code other than 95, 76, 77 or 79 does nothing, so the flow ends here
                    // with no navigation.
                    when (cookiesIdsAdicionalesResult.codigo_error) {
                        "95" -> {
                            // Code 95 opens reference renewal with the child's stored reference.
                            // The state also carries the declarations, the selected declaration
                            // and payType under this step's origin tag.
                            navigate(
                                HomeNavigator.Navigation.GlobalToRenovarReference(
                                    RenovarReferenceState(
                                        nifHijo,
                                        "",
                                        "",
                                        user.referencia,
                                        false,
                                        false,
                                        true,
                                        ejercicio,
                                        false,
                                        false,
                                        idioma,
                                        origenPaso = "RENOVAR_REFERENCIA_HIJO_PASO_9_4_V5",
                                        idElemento = idElemento,
                                        cualTitular = cualTitular,
                                        listaDeclaraciones = declaraciones,
                                        declaracionSeleccionada = declaracion,
                                        paypalV5 = payType
                                    )
                                )
                            )
                        }

                        "76", "77", "79" -> {
                            conyugeOhijoNoEstaEnUsuariosAppV5(
                                idioma,
                                nifHijo,
                                cualTitular,
                                activeUser,
                                ejercicio,
                                idElemento,
                                context,
                                idsAdicionales,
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
                                sessionId,
                                "PASO_ORIGEN_PASO_9_4_V5_IDEN_HIJO"
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

}
