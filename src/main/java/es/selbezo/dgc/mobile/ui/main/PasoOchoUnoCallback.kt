/*
 * Handles the two buttons of the add-user dialog. Each handler first dismisses the dialog. Then
 * one handler asks the view model to add a new user, and the other starts paso8_2 through
 * executeUseCase. The constructor captures all values once and forwards them unchanged. Here
 * activeUser and the three habilitado values may be null.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.ui.dialog.addusuario.AddUsuarioDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.addusuario.IAddUsuarioDialogCallback

/**
 * Implementacion de IAddUsuarioDialogCallback para el dialog de anadir usuario mostrado en el paso 8.
 * Cierra el dialog y activa el dispositivo o sigue con la identificacion con Cl@ve PIN.
 */
class PasoOchoUnoCallback(
    private val addUsuarioDialogFragment: AddUsuarioDialogFragment,
    private val model: AppViewModel<*, *>,
    private val idioma: String,
    private val nifConyuge: String,
    private val activeUser: UserModel?,
    private val idadicionales: String,
    private val ejercicio: String,
    private val idElemento: String,
    private val tipoOrigen: String,
    private val context: Context,
    private val habilitadoClave: String?,
    private val habilitadoCertificado: String?,
    private val habilitadoRef: String?,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String
) : IAddUsuarioDialogCallback {

    /**
     * The dialog is dismissed before the view model is called, so it closes whatever
     * aniadirUsuarioNuevo then does. Only idioma and nifConyuge are forwarded, with a fixed true
     * flag.
     */
    override fun onActivarDispositivoClicked() {
        addUsuarioDialogFragment.dismiss()
        model.aniadirUsuarioNuevo(idioma, nifConyuge, true)
    }

    /**
     * The same dismiss-first order is used here, so the dialog is closed before the step-8 call is
     * queued.
     */
    override fun onIdentificarConClavePinClicked() {
        addUsuarioDialogFragment.dismiss()
        // pasoOchoDos calls paso8_2 directly from a suspend function. This override does not
        // suspend, so it hands the call to executeUseCase as a lambda, with the same fixed
        // arguments.
        model.executeUseCase { model.paso8_2(
            idioma, activeUser, nifConyuge, idadicionales, ejercicio, idElemento, tipoOrigen, "SEGUIR_PASO_6", 0, "", mutableListOf(), context, DeclaracionModel(),
            habilitadoClave, habilitadoCertificado, habilitadoRef, "", iv, passphrase, salt, sessionId)
        }
    }
}
