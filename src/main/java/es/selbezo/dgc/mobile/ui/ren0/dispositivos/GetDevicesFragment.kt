/*
 * Shows the active user's identity and the list of devices linked to them, and turns the view
 * model's one-off events into confirmation, error and notice dialogs. onNormal fills the texts
 * from DevicesState, moves the current device to the top through updateDeviceList, and wires the
 * three buttons to view-model calls. The view model answers through onSingleEvent, whose dialogs
 * may call back into the view model when confirmed. activeUser and idioma are copied from the
 * state in onNormal and read later by click handlers and event branches, so those branches depend
 * on onNormal having run first.
 */
package es.selbezo.dgc.mobile.ui.ren0.dispositivos

import android.content.DialogInterface
import android.text.Html
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.MapaCertificadosModel
import es.selbezo.dgc.mobile.EVENT_DELETE_DEVICE
import es.selbezo.dgc.mobile.EVENT_DELETE_TITULAR
import es.selbezo.dgc.mobile.EVENT_DELETE_USER
import es.selbezo.dgc.mobile.EVENT_DISPOSITIVO_ELIMINADO
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_MODAL_SELECCION_CERTIFICADO
import es.selbezo.dgc.mobile.EVENT_SHOW_TITULAR_DELETED
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.manager.adapter.SeleccionCertificadoAdapter
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DevicesState
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.ISeleccionCertificadoDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogData
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogFragment
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance
import java.util.ArrayList
import java.util.Collections

/**
 * Fragment bound to DevicesState; its view model and navigator are injected through `by
 * instance()` rather than built here.
 */
class GetDevicesFragment :
    BaseToolbarsFragment<DevicesState, GetDevicesViewModel, HomeNavigator.Navigation>() {

    /**
     * Key for the incoming state, taken from the fully qualified class name of DevicesState.
     */
    override val inputStateKey: String = DevicesState::class.java.name

    override val viewModelSeed: GetDevicesViewModel by instance()

    override val navigator: HomeNavigator by instance()

    /**
     * Null until the first onNormal copies it from the state; every later use unwraps it with !!,
     * so an event or click handled before that would throw.
     */
    private var activeUser: UserModel? = null

    private var esTitular = false

    /**
     * Recreated on each certificate-selection event; the adapter's delete callback and the dialog
     * callback read it only after it has been assigned and shown in that branch.
     */
    private lateinit var seleccionCertificadoDialog: SeleccionCertificadoDialogFragment


    /**
     * Captured from the base-class initialization callback; every click handler and dialog
     * listener below calls through it, so none of them may run before that callback.
     */
    private lateinit var vm: GetDevicesViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: GetDevicesViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
    }


    /**
     * Defaults to "es" until onNormal replaces it with data.idiomaApp; every IdiomaUtils getter
     * receives it to pick the language of the text.
     */
    private var idioma = "es"
    private val idiomaUtils = IdiomaUtils()


    override fun getFragmentLayout(): Int {
        return R.layout.fragment_consulta_dispositivos
    }

    /**
     * Rebuilds the device list from the state on every call, with a new layout manager and adapter
     * each time.
     */
    private fun updateDeviceList(data: DevicesState) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvDevicesList)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        // Linear search for the entry whose id matches actualDeviceId, stopping at the first match
        // and swapping it into position 0 of the state's own list. Example: [A, B, C] with C
        // current becomes [C, B, A]. With no match the order is left as it is; with duplicate ids
        // only the first is moved.
        var isFound = false
        var i = 0
        while (!isFound && i < data.devicesList.size) {
            if (data.devicesList[i].id_dispositivo == data.actualDeviceId) {
                isFound = true
                // move the current device to position 0
                Collections.swap(data.devicesList, 0, i)
            }
            i++
        }

        // activeUser!! relies on onNormal having set the field before calling this method.
        recyclerView.adapter = DevicesAdapter(
            data.devicesList,
            data.actualDeviceId,
            recyclerView.context,
            vm,
            activeUser!!
        )

    }

    /**
     * Runs for each normal state, so texts, the list, the toolbar and the click handlers are all
     * set again from the latest data.
     */
    override fun onNormal(data: DevicesState) {

        idioma = data.idiomaApp
        activeUser = data.activeUser
        esTitular = data.esTitular

        // The localized template gets the user name substituted for "{0}"; a template without that
        // placeholder is shown unchanged.
        requireView().findViewById<TextView>(R.id.tvMessageIdentifiedDevices).text =
            idiomaUtils.getConsultaGestionaUsuarios(idioma)
                .replace("{0}", data.userName)

        requireView().findViewById<TextView>(R.id.tvConsultaDispNombreApellidos).text = data.userName

        requireView().findViewById<TextView>(R.id.tvConsultaDispNif).text = activeUser!!.nif
        // The reference label is built as HTML so the label is bold and the reference value is
        // coloured.
        requireView().findViewById<TextView>(R.id.tvConsultaDispReferencia).text = Html.fromHtml(
            "<b>${idiomaUtils.getNumeroDeReferencia(idioma)}: </font></b><font color='#005EB5'>" + activeUser!!.referencia + "</font>"
        )

        // Only the button label depends on esTitular; the click handler set further down is the
        // same eliminarUsuario call in both cases.
        if (data.esTitular) {
            requireView().findViewById<MaterialButton>(R.id.mbConsultaDispEliminar).text =
                idiomaUtils.getDesactivarDispositivo(idioma)
        } else {
            requireView().findViewById<MaterialButton>(R.id.mbConsultaDispEliminar).text =
                idiomaUtils.getEliminarUsuario(idioma)
        }

        requireView().findViewById<MaterialButton>(R.id.mbConsultaDispCerrarSesion).text =
            idiomaUtils.getCerrarSesion(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbConsultaDispMisCertificados).text =
            idiomaUtils.getMisCertificadosElectronicos(idioma)

        // Called after activeUser is assigned above, which updateDeviceList requires.
        updateDeviceList(data)

        (activity as MainActivity).setupAppBar(
            toolbarModel = ToolbarModel(
                visibility = true,
                helpVisibility = false,
                title = if (data.title.isNotEmpty()) data.title else idiomaUtils.getGestionarMiUsuario(
                    idioma
                ),
                activeUserVisibility = activeUser != null,
                isFirstLevelScreen = false,
                backupActualToolbar = true,
                deleteVisibility = false, addUserVisibility = false, closeVisibility = false, moreVisibility = false,
                walletConfigVisibility = false, backCallback = null, fechaHoraVisibility = false
            )
        )

        (activity as MainActivity).setupBottomNavigation(
            false,
            -1
        )


        // The handler reads the activeUser field at click time, so it uses the user from the most
        // recent state.
        requireView().findViewById<MaterialButton>(R.id.mbConsultaDispEliminar).onDebouncedClick {
            vm.eliminarUsuario(this.activeUser!!)
        }

        // Logout needs confirmation: the dialog names the user through "{0}", and only the
        // positive button calls vm.logout; cancel just dismisses.
        requireView().findViewById<MaterialButton>(R.id.mbConsultaDispCerrarSesion).onDebouncedClick {
            DialogManager().getBasicDialog(
                title = idiomaUtils.getPreguntaCerrarSesion(
                    idioma
                ),
                message = idiomaUtils.getMensajeCerrarSesionUsuario(
                    idioma
                ).replace("{0}", this.activeUser!!.nombrePrintable),
                positiveButtonText = idiomaUtils.getCerrarSesion(
                    idioma
                ),
                positiveListener = DialogInterface.OnClickListener { _, _ ->
                    vm.logout(activeUser!!)
                },
                neutralButtonText = null,
                neutralListener = null,
                negativeButtonText = idiomaUtils.getCancelar(
                    idioma
                ),
                negativeListener = DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                },
                context = requireContext()
            ).show()
        }

        // The certificate request is passed as a lambda to the activity's authentication-factor
        // check instead of being made directly, so the view model is asked for certificates only
        // from inside that check.
        requireView().findViewById<MaterialButton>(R.id.mbConsultaDispMisCertificados).onDebouncedClick {
            (activity as MainActivity).comprobarFactorAutenticacionYsolicitarDesbloqueo(
                requireContext()
            ) {
                vm.obtenerCertificadosDelAlmacen(12355)
            }

        }


    }

    /**
     * Dispatches one-off events by type; anything not matched here goes to the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // These three numeric codes share one generic error dialog, which receives the code
            // itself as a string.
            21801, 21803, 21804 -> {
                DialogManager().getGenericErrorDialog(
                    requireContext(),
                    data.type.toString(),
                    idioma
                ).show()
            }
            EVENT_SHOW_TITULAR_DELETED -> {
                (activity as MainActivity).showTitularDeletedDialog(data.extraData.toString())
            }
            EVENT_GO_BACK -> {
                requireActivity().onBackPressed()
            }
            // Confirmation shows the active user's first and last name together with the event's
            // extra data as the second name.
            EVENT_DELETE_USER -> {
                askDeleteUser(
                    "${activeUser!!.nombre} ${activeUser!!.apellido}",
                    data.extraData.toString()
                )
            }
            // The message comes from the event; confirming calls deleteDevice with no arguments,
            // and cancel only dismisses.
            EVENT_DELETE_DEVICE -> {
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getEliminarDispositivo(idioma),
                    message = data.extraData.toString(),
                    positiveButtonText = idiomaUtils.getEliminar(idioma),
                    positiveListener = DialogInterface.OnClickListener { _, _ ->
                        vm.deleteDevice()
                    },
                    neutralButtonText = null,
                    neutralListener = null,
                    negativeButtonText = idiomaUtils.getCancelar(idioma),
                    negativeListener = DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    },
                    context = requireContext()
                ).show()
            }
            // Server errors and notices below are shown with a single accept button that only
            // dismisses.
            EVENT_SERVER_MESSAGE_ERROR -> {
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getPalabraError(idioma),
                    message = data.extraData.toString(),
                    positiveButtonText = idiomaUtils.getAceptar(idioma),
                    positiveListener = DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    },
                    neutralButtonText = null,
                    neutralListener = null,
                    negativeButtonText = null,
                    negativeListener = null,
                    context = requireContext()
                ).show()
            }
            // Confirmation before deleting the holder, built from activeUser.
            EVENT_DELETE_TITULAR -> {
                askForDeleteTitular()
            }
            EVENT_SERVER_MESSAGE_AVISO -> {
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getAviso(idioma),
                    message = data.extraData.toString(),
                    positiveButtonText = idiomaUtils.getAceptar(idioma),
                    positiveListener = DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    },
                    neutralButtonText = null,
                    neutralListener = null,
                    negativeButtonText = null,
                    negativeListener = null,
                    context = requireContext()
                ).show()
            }
            // No cancel option: accepting dismisses the dialog and then asks the activity to
            // restart the app.
            EVENT_REINICIAR_APP -> {
                DialogManager().getBasicDialog(
                    title = idiomaUtils.getPalabraError(idioma),
                    message = data.extraData.toString(),
                    positiveButtonText = idiomaUtils.getAceptar(idioma),
                    positiveListener = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    },
                    neutralButtonText = null,
                    neutralListener = null,
                    negativeButtonText = null,
                    negativeListener = null,
                    context = requireContext()
                ).show()
            }
            // A snackbar is shown only when the host is MainActivity; any exception while doing so
            // is printed and swallowed, so the event can't crash the screen.
            EVENT_DISPOSITIVO_ELIMINADO -> {
                try {
                    val mensaje = data.extraData.toString()
                    if (activity is MainActivity) {
                        (activity as MainActivity).showSnackBar(mensaje)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            EVENT_SHOW_MODAL_SELECCION_CERTIFICADO -> {

                // Cast without a check: extraData of any other type throws ClassCastException
                // here.
                val certificadosPantallaGestionUsuarios =
                    data.extraData as MapaCertificadosModel

                val typeToken = object : TypeToken<Map<String, String>>() {}.type

                val iterator: Iterator<Map.Entry<String, String>> =
                    certificadosPantallaGestionUsuarios.mapaCertificadosSerializados.entries.iterator()

                val mapaConCertificados = mutableMapOf<String, DatosCertificadoModel>()
                // Each value is a JSON DatosCertificadoModel; only those whose nif equals the
                // active user's are kept, under their original key. Example: k1 with nif X and k2
                // with nif Y, active nif X, gives {k1}. A value Gson can't parse throws out of
                // this branch.
                while (iterator.hasNext()) {
                    val entry: Map.Entry<String, String> = iterator.next()
                    if (Gson().fromJson(
                            entry.value,
                            DatosCertificadoModel::class.java
                        ).nif == activeUser!!.nif
                    ) {
                        mapaConCertificados[entry.key] =
                            Gson().fromJson(entry.value, DatosCertificadoModel::class.java)
                    }
                }
                // A fresh dialog per event, so the callbacks below close over this event's
                // filtered map and variante.
                seleccionCertificadoDialog = SeleccionCertificadoDialogFragment()
                // Opened in listing mode: seleccionarCertificado is false and the select callback
                // does nothing, so the list only offers deletion.
                seleccionCertificadoDialog.setData(
                    SeleccionCertificadoDialogData(
                        requireContext(),
                        idioma,
                        listDatosCertificado = ArrayList(mapaConCertificados.values),
                        miAdapter = SeleccionCertificadoAdapter(
                            context = requireContext(),

                            idioma = idioma,
                            listDatosCertificado = ArrayList(mapaConCertificados.values),
                            onClickSeleccionar = { },
                            onClickEliminar = { certificado ->
                                seleccionCertificadoDialog.dismiss()
                                vm.eliminarCertificadoYRefrescar(
                                    certificado.clave,
                                    certificadosPantallaGestionUsuarios.variante
                                )
                            }
                        ),
                        seleccionarCertificado = false,
                        isCancelable = true
                    )
                )
                seleccionCertificadoDialog.setCallback(object :
                    ISeleccionCertificadoDialogCallback {
                    // Closing the dialog needs no extra work from the fragment.
                    override fun onCloseDialgo() {
                        // Nothing to do here
                    }

                    // Adding a certificate closes the dialog and passes the variante and the
                    // filtered map to the activity's file selection.
                    override fun onAnadirCertificadoClicked() {
                        seleccionCertificadoDialog.dismiss()
                        (activity as MainActivity).selectCertificateFile(
                            certificadosPantallaGestionUsuarios.variante,
                            mapaConCertificados
                        )
                    }

                })
                // Shown on the activity's fragment manager under a fixed tag.
                seleccionCertificadoDialog.show(
                    (activity as MainActivity).supportFragmentManager,
                    "SeleccionCertifocadoDialogFragment"
                )
            }
            else -> super.onSingleEvent(data)
        }
    }

    /**
     * Loading needs no visual change on this screen.
     */
    override fun onLoading(data: EmaExtraData) {
    }

    /**
     * Returns false for every error without handling it here.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    /**
     * Both placeholders are filled in the localized message: "{0}" with the logged-in user's name,
     * "{1}" with the parent name. Only the positive button deletes, passing the active user.
     */
    private fun askDeleteUser(loggedInUserName: String, parentUserName: String) {
        DialogManager().getBasicDialog(
            title = idiomaUtils.getEliminarUsuarioInt(
                idioma
            ),
            message = idiomaUtils.getEliminarUsuarioDelTitular(
                idioma
            ).replace("{0}", loggedInUserName).replace("{1}", parentUserName),
            positiveButtonText = idiomaUtils.getEliminarUsuario(
                idioma
            ),
            positiveListener = DialogInterface.OnClickListener { _, _ ->
                vm.deleteUser(this.activeUser!!)
            },
            neutralButtonText = null,
            neutralListener = null,
            negativeButtonText = idiomaUtils.getCancelar(
                idioma
            ),
            negativeListener = DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
            },
            context = requireContext()
        ).show()
    }

    /**
     * The message names the holder by printable name ("{0}") and NIF ("{1}"); confirming calls
     * deleteTitular with null as its first argument and the printable name as its second.
     */
    private fun askForDeleteTitular() {
        DialogManager().getBasicDialog(
            title = idiomaUtils.getDesactivarDispositivoAlert(
                idioma
            ),
            message = idiomaUtils.getEliminarTitularMsg(
                idioma
            ).replace("{0}", this.activeUser!!.nombrePrintable)
                .replace("{1}", this.activeUser!!.nif),
            positiveButtonText = idiomaUtils.getDesactivarDispositivo(
                idioma
            ),
            positiveListener = DialogInterface.OnClickListener { _, _ ->
                vm.deleteTitular(null, this.activeUser!!.nombrePrintable)
            },
            neutralButtonText = null,
            neutralListener = null,
            negativeButtonText = idiomaUtils.getCancelar(
                idioma
            ),
            negativeListener = DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
            },
            context = requireContext()
        ).show()
    }
}
