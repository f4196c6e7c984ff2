package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.TipoAutenticacionObtenerCookiesIdsAdicionales
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.AnadirUsuarioState
import es.selbezo.dgc.mobile.state.RenovarReferenceState
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This is the base for home view models that resolve a spouse's or child's session during step 11.
 * Navigation always goes through HomeNavigator.Navigation.
 */
abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    internal val getUserByNifUseCase: GetUserByNifUseCase,
    internal val getPreferencesUseCase: GetPreferencesUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>(){

    /**
     * This must be assigned before any dialog is built; reading a lateinit property that is still
     * unset throws UninitializedPropertyAccessException.
     */
    internal lateinit var idiomaUtils: IdiomaUtils

    /**
     * Step 11 for a spouse or child. It first looks the NIF up among the app users, then gets that
     * user's cookies through the centralised flow with reference authentication. activeUser must
     * be non-null whenever the NIF matches a stored user, because it is dereferenced with !!.
     */
    fun paso11(
        idioma: String,
        nifConyugeOHijo: String,
        cualTitular: Int,
        idElemento: String,
        ejercicio: String,
        context: Context,
        idsAdicionales: String,
        activeUser: UserModel?,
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
            // Se busca al conyuge o hijo entre los usuarios de la app y se obtienen sus cookies
            // mediante el flujo centralizado con autenticacion por referencia.
            val user = getUserByNifUseCase.execute(nifConyugeOHijo)
            val preferences = getPreferencesUseCase.execute(Unit)
            if (user == null) {
                // Si el conyuge o hijo no esta en la lista de usuarios de la app,
                // se le ofrece añadirlo como nuevo usuario.
                conyugeOHijoNoEstaEnUsuariosApp(
                    idioma,
                    nifConyugeOHijo,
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
                    sessionId
                )
                // This skips the cookie flow entirely, because there is no stored user to
                // authenticate with.
                return@executeUseCase
            }

            // The second argument is passed as null. The auth type is always REFERENCIA here, so
            // this path depends on the reference stored for the found user.
            val flujoCompleto = flujoCentralizadoObtenerCookiesIdsAdicionales(
                user,
                null,
                activeUser!!,
                cualTitular,
                TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_REFERENCIA
            )

            val cookiesIdsAdicionales = flujoCompleto.cookiesIdsAdicionales
            // An empty cookiesIdsAdicionales marks a failed flow, and the outcome is then chosen
            // by codigo_error alone.
            if (cookiesIdsAdicionales != "") {
                // obtenidas las cookies del conyuge o hijo, se continua el paso 11
                paso11ContinuarTrasReferenciaCorrecta(
                    idioma,
                    cualTitular,
                    ejercicio,
                    idElemento,
                    nifConyugeOHijo,
                    cookiesIdsAdicionales,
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
                // Only these four codes produce a reaction; an empty cookie string with any other
                // error code ends the flow with no dialog and no navigation.
                when (flujoCompleto.codigo_error) {
                    // con estos errores se ofrece añadir al conyuge o hijo como usuario de la app
                    "77", "76", "79" -> conyugeOHijoNoEstaEnUsuariosApp(
                        idioma,
                        user.nif,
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
                        sessionId
                    )
                    // Se navega a la pantalla de renovar la referencia del conyuge o hijo
                    // (RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V3), con su NIF y su referencia actual.
                    "95" -> {
                        // referenceSelected and modelo start empty. The current reference comes
                        // from the stored user, so the renew screen opens pre-filled with what the
                        // app holds.
                        val renovarState = RenovarReferenceState(
                            nifConyugeOHijo = nifConyugeOHijo,
                            referenceSelected = "",
                            modelo = "",
                            referencia = user.referencia,
                            isFromDatos = false,
                            navigationUp = false,
                            fromPorSiOEnRepresentacion = true,
                            ejercicio = ejercicio,
                            fromDesplegable298 = false,
                            fromPresentadorComunicacion = false,
                            idioma = idioma,
                            origenCeldaRenovar = "RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V3",
                            idElemento = idElemento,
                            cualTitular = cualTitular,
                            declaraciones = declaraciones,
                            declaracion = declaracion,
                            accesoWs = payType
                        )
                        navigate(HomeNavigator.Navigation.GlobalToRenovarReference(renovarState))
                    }
                }
            }
        }
    }

    /**
     * Ofrece al usuario añadir al conyuge o hijo como nuevo usuario de la app cuando todavia
     * no lo esta.
     * Si acepta (Botón Añadir usuario), se navega a añadir usuarios salvo que la declaracion
     * ya conste como presentada.
     * Si elige "Clave o pin", se vuelve a mostrar el modal de roles correspondiente al usuario activo.
     */
    private fun conyugeOHijoNoEstaEnUsuariosApp(
        idioma: String,
        nifConyugeOHijo: String,
        cualTitular: Int,
        activeUser: UserModel?,
        ejercicio: String,
        idElemento: String,
        context: Context,
        idsAdicionales: String,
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
    ){
        // Textos dependiendo de si se identifica al conyuge o a un hijo (titulares 3 a 6 son hijos)
        val tituloConyuge: String
        val mensajeConyuge: String
        // Titulares 3 to 6 get the child texts; every other value, including anything outside that
        // range, gets the spouse texts.
        if (cualTitular == 3 || cualTitular == 4
            || cualTitular == 5 || cualTitular == 6) {
            tituloConyuge = idiomaUtils.getIdentificartHijo(idioma)
            // String.replace swaps every "{0}", so a message with two placeholders shows the NIF
            // twice. For example, "{0} ..." with NIF 12345678Z becomes "12345678Z ...".
            mensajeConyuge = idiomaUtils.getPuedeIdentificarHijoAniadiendo(idioma).replace("{0}", nifConyugeOHijo) // reemplaza {0} en el mensaje por el NIF del hijo
        } else {
            tituloConyuge = idiomaUtils.getIdentificarAlConyuge(idioma)
            mensajeConyuge = idiomaUtils.getPuedeIdentificarConyugeAniadiendo(idioma).replace("{0}", nifConyugeOHijo) // reemplaza {0} en el mensaje por el NIF del conyuge
        }

        val dialogConyuge = DialogManager().getBasicDialog(
            title = tituloConyuge,
            message = mensajeConyuge,
            okButton = idiomaUtils.getAnadirUsuario(idioma),
            okButtonAction = { dialog, _ ->
                // Si acepta añadir al conyuge o hijo como usuario, se comprueba antes si la
                // declaracion ya esta presentada; si no, se navega a añadir usuarios con la clave demostrada.
                executeUseCase {
                    // The already-filed check runs only when autenticacionClavePorSeleccion is
                    // set, alPresentar is not, and no panel user is a PresentadorComunicacion;
                    // otherwise the flow goes straight to adding the user.
                    if (autenticacionClavePorSeleccion && !alPresentar
                        && panelUsuarios.none { it.tipoUsuario == TypeUser.PresentadorComunicacion }) {
                        val a35 = checkEstado(
                            idioma = idioma,
                            nifConyugeOHijo = nifConyugeOHijo,
                            idsAdicionales = idsAdicionales,
                            ejercicio = ejercicio,
                            idElemento = idElemento,
                            user = activeUser!!,
                            accesoWs = payType,
                            timeSES = timeSES,
                            declaraciones = declaraciones,
                            declaracion = declaracion,
                            cualTitular = cualTitular,
                            habilitadoClave = habilitadoClave,
                            habilitadoCertificado = habilitadoCertificado,
                            habilitadoRef = habilitadoRef,
                            manual = false
                        )
                        if (a35?.declaracion?.presentada == true) {
                            // declaracionYaPresentada35 is run on Dispatchers.Main; the return
                            // that follows skips navigation to add users, so an already-filed
                            // return never opens that screen.
                            withContext(Dispatchers.Main) {
                                declaracionYaPresentada35(idioma, context)
                            }
                            return@executeUseCase
                        }
                    }
                    // Navegar a Añadir usuarios.
                    val anadirUsuarioState = AnadirUsuarioState(
                        nifAAnadir = nifConyugeOHijo,
                        fromAñadirAConyugePorSiOEnRepresentacion = true,
                        fromAñadirAConyugeDesplegable298 = false,
                        fromAñadirUsuarioPresentador = false,
                        fromAnadirUsuarioNuevoPresentador = false,
                        fromAñadirAConyugeACargo = false,
                        ejercicio = ejercicio,
                        idElemento = idElemento,
                        cualTitular = cualTitular,
                        declaraciones = declaraciones,
                        claveDemostrada = true
                    )
                    navigate(HomeNavigator.Navigation.GlobalToAnadirUsuarios(anadirUsuarioState))
                }
                dialog.dismiss()
            },
            cancelButton = idiomaUtils.getConClavePin(idioma),
            cancelButtonAction = { dialog, _ ->
                // Se vuelve a mostrar el modal de roles segun el tipo del usuario activo
                if (activeUser!!.isObligate() || activeUser.isMedico()) {
                    mostrarDialogoRoles1040Obligados(
                        idioma,
                        activeUser,
                        nifConyugeOHijo,
                        idioma,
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
                        sessionId)
                } else {
                    mostrarDialogoRolesPoliticos(
                        idioma,
                        activeUser,
                        nifConyugeOHijo,
                        idioma,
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
                        sessionId)
                }
                dialog.dismiss()
            },
            neutralButton = null, neutralButtonAction = null, context = context)

        dialogConyuge.show()
    }

}
