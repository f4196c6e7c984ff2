/*
 * Handles the three buttons of the pending-declaration dialog when the filed declaration belongs
 * to the spouse; each handler first dismisses the dialog held by appViewModel. The spouse NIF and
 * the extra ids are held as Ref.ObjectRef and read through .element only when a button is pressed,
 * so a value written into those refs after construction is the one used. Viewing filed
 * declarations builds an ESTADO_TRAMITACION element and opens it inside executeUseCase. Continuing
 * with the session goes to paso9, and continuing on Renta Web calls abrirRentaWebLogado.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.IDeclaracionPteUdFamiliarDialogCallback
import kotlin.jvm.internal.Ref

/**
 * Callback del DeclaracionPteUdFamiliarDialogFragment para declaración presentada
 * del cónyuge.
 *
 * Tres opciones:
 *  - Acceder a sus declaraciones presentadas -> elemento ESTADO_TRAMITACION con NIF cónyuge
 *  - Continuar con Sesión -> paso9 con el NIF del cónyuge y los id adicionales
 *  - Continuar en Renta Web -> abrirRentaWebLogado
 */
internal class PresentadasConyugeDialogCallback(
    private val appViewModel: AppViewModel<*, *>,
    private val idioma: String,
    private val habilitadoRef: String,
    private val ejercicio: String,
    private val idElemento: String,
    private val habilitadoClave: String,
    private val habilitadoCertificado: String,
    private val tipoOrigen: String,
    private val context: Context,
    private val activeUser: UserModel,
    private val nifConyuge: Ref.ObjectRef<String>,
    private val cookiesWww6Conyuge: String,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String,
    private val cookieIdsAdicionales: String,
    private val idadicionales: Ref.ObjectRef<String>
) : IDeclaracionPteUdFamiliarDialogCallback {

    override fun onAccederPresentadasClicked() {
        appViewModel.declaracionPteUdFamiliarDialogFragment.dismiss()
        // The title lookup and openElementTypeB run within executeUseCase, and the spouse NIF is
        // read from its ref at that point. The extra ids sent here are the fixed
        // cookieIdsAdicionales string, not the idadicionales ref.
        appViewModel.executeUseCase {
            val estadoTramitacionIdioma = appViewModel.idiomaUtils.getEstadoTramitacion(idioma)
            // The element has type B, auth flag "S", the localized status title and the caller's
            // enablement flags, with every other optional field null.
            appViewModel.openElementTypeB(
                element = ElementModel(
                    subtitulo = null, id_imagen = null, android = null, ios = null, version_min_android = null, version_max_android = null, accion1 = null, accion6 = null, accion9 = null, accion12 = null, elementos = null, ratificacion_domicilio = null, codigoServicio = null, habilitadoW12 = null, urlAyuda = null, destacar = null, habRepre = null,
                    titulo = estadoTramitacionIdioma,
                    tipo_elemento = "B",
                    accion = "ESTADO_TRAMITACION",
                    habilitadoAuth = "S",
                    habilitadoRef = habilitadoRef,
                    ejercicio = ejercicio,
                    id_elemento = idElemento,
                    habilitadoClave = habilitadoClave,
                    habilitadoCertificado = habilitadoCertificado
                ),
                tipoOrigen = tipoOrigen,
                context = context,
                activeUser = activeUser,
                idioma = idioma,
                nifConyuge = nifConyuge.element,
                cookiesWww6Conyuge = cookiesWww6Conyuge,
                iv = iv, passphrase = passphrase, salt = salt, sessionId = sessionId,
                idsAdicionales = cookieIdsAdicionales
            )
        }
    }

    override fun onContinueSesionClicked() {
        appViewModel.declaracionPteUdFamiliarDialogFragment.dismiss()
        // paso9 gets action code "3", a null forzarIndividual and the current values of both refs,
        // so the spouse NIF and extra ids are those held when the button is pressed, not when the
        // callback was built.
        appViewModel.paso9(
            idioma = idioma,
            ejercicio = ejercicio,
            forzarIndividual = null,
            nifConyuge = nifConyuge.element,
            accionSES = "3",
            cookiesIdsAdicionales = idadicionales.element,
            activeUser = activeUser,
            idElemento = idElemento,
            tipoOrigen = tipoOrigen,
            cookiesWww6Conyuge = cookiesWww6Conyuge,
            context = context,
            habilitadoClave = habilitadoClave,
            habilitadoCertificado = habilitadoCertificado,
            habilitadoRef = habilitadoRef,
            iv = iv, passphrase = passphrase, salt = salt, sessionId = sessionId
        )
    }

    override fun onContinueRentaWebClicked() {
        appViewModel.declaracionPteUdFamiliarDialogFragment.dismiss()
        // Only the language, year, origin type and context are passed, with the flag true; neither
        // ref is read on this path.
        appViewModel.abrirRentaWebLogado(idioma, ejercicio, tipoOrigen, context, true)
    }
}
