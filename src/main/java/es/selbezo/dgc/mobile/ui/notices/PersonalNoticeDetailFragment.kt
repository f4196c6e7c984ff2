/*
 * Shows one personal notice by filling a date badge, title, message and a more-info button from
 * the state's notice, marking an unread notice as read through the view model, and setting up the
 * main activity's toolbar and bottom navigation. onInitializedWithToolbarsManagement stores the
 * view model in vm, which onNormal and every click handler use later, so it has to run before
 * them. onSingleEvent turns one-shot view model events into dialogs: server errors and warnings, a
 * restart prompt, generic errors for three numeric codes, and a certificate picker built from
 * JSON-serialized certificate data. The idioma string, refreshed on each onNormal, selects the
 * text of every label and dialog.
 */
package es.selbezo.dgc.mobile.ui.notices

import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import es.selbezo.dgc.commons.utils.DateUtils
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.MapaCertificadosModel
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_MODAL_SELECCION_CERTIFICADO
import es.selbezo.dgc.mobile.EVENT_UPDATE_NUMBER_UNREAD_NOTICES
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.manager.adapter.SeleccionCertificadoAdapter
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.PersonalNoticeDetailState
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.ISeleccionCertificadoDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogData
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogFragment
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class PersonalNoticeDetailFragment : BaseToolbarsFragment<PersonalNoticeDetailState, PersonalNoticeDetailViewModel, HomeNavigator.Navigation>() {
    override val viewModelSeed: PersonalNoticeDetailViewModel by instance()
    override val navigator: HomeNavigator by instance()

    /**
     * Assigned only when the certificate selection event arrives; the adapter lambdas and dialog
     * callback read it at click time, so they dismiss the picker created most recently.
     */
    private lateinit var seleccionCertificadoDialog: SeleccionCertificadoDialogFragment
    /**
     * Set in onInitializedWithToolbarsManagement; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vm: PersonalNoticeDetailViewModel
    /**
     * Dialogs fall back to "es" until the first onNormal replaces this value.
     */
    var idioma = "es"
    private val idiomaUtils = IdiomaUtils()

    override fun onInitializedWithToolbarsManagement(
        viewModel: PersonalNoticeDetailViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        this.vm = viewModel
    }

    override fun onNormal(data: PersonalNoticeDetailState) {
        idioma = data.idiomaApp
        rellenarTextos(idioma)
        val notice = data.notice
        // When the timestamp is today, the top line shows the hour and the day line shows the
        // getHoy text with an icon. Otherwise they show month and year and the day, with drawables
        // cleared so the icon does not stay from an earlier render.
        if (DateUtils.isToday(notice.timestamp)) {
            this.requireView().findViewById<TextView>(R.id.tvMonthOrHour).text = DateUtils.getHour(notice.timestamp)
            this.requireView().findViewById<TextView>(R.id.tvDay).text = idiomaUtils.getHoy(idioma)
            this.requireView().findViewById<TextView>(R.id.tvDay).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_today, 0, 0, 0)
        } else {
            this.requireView().findViewById<TextView>(R.id.tvMonthOrHour).text = DateUtils.getMonthYear(notice.timestamp)
            this.requireView().findViewById<TextView>(R.id.tvDay).text = DateUtils.getDay(notice.timestamp)
            this.requireView().findViewById<TextView>(R.id.tvDay).setCompoundDrawables(null, null, null, null)
        }
        this.requireView().findViewById<TextView>(R.id.tvPersonalNoticeTitle).text = notice.title
        this.requireView().findViewById<TextView>(R.id.tvPersonalNoticeMessage).text = notice.text
        // An empty url hides the button. A non-empty url gets a debounced click handler so
        // repeated taps do not fire several actions.
        if (notice.url.isNotEmpty()) {
            requireView().findViewById<MaterialButton>(R.id.mbPersonalNoticeMoreInfo).onDebouncedClick {
                // The check runs on the trimmed url, so any url containing PORTAFIRMAS_APP goes to
                // the portafirmas action with idioma, and every other url opens in a web view.
                if(notice.url.trim().contains("PORTAFIRMAS_APP")){
                    vm.goToActionPortafirmas(requireContext(), idioma, notice.url)
                }else {
                    vm.abrirWebView(notice.url, requireContext())
                }
            }
        } else {
            this.requireView().findViewById<MaterialButton>(R.id.mbPersonalNoticeMoreInfo).visibility = View.GONE
        }
        // Only notices with read equal to 0 are marked, so showing an already read notice again
        // makes no call.
        if (notice.read == 0)
            vm.markAsRead(notice)
        (activity as MainActivity).apply {
            setScreenFlow(4)
            // The activity receives a one-element list holding just this notice.
            setSelectedNotices(arrayListOf(notice))
            setupAppBar(
                ToolbarModel(
                    true, false, idiomaUtils.getAviso(idioma), true, true, false, false,
                    false, false, true, null, false, false
                )
            )
            setupBottomNavigation(false, -1)
        }
    }

    /**
     * Sets only the more-info button label, using idioma. onNormal calls it before reading the
     * notice.
     */
    private fun rellenarTextos(idioma: String) {
        this.requireView().findViewById<MaterialButton>(R.id.mbPersonalNoticeMoreInfo).text = idiomaUtils.getAccederMasInformacion(idioma)
    }

    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            EVENT_SERVER_MESSAGE_ERROR -> {
                val dialogManager = DialogManager()
                dialogManager.getBasicDialog(idiomaUtils.getPalabraError(idioma), data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }, null, null, null, null, requireContext()).show()
            }
            // The event type number itself is turned into a string and passed to the generic error
            // dialog.
            22201, 22203, 22204 -> {
                val dialogManager = DialogManager()
                dialogManager.getGenericErrorDialog(requireContext(), data.type.toString(), idioma).show()
            }
            // The app restarts only after the user accepts and the dialog is dismissed.
            EVENT_REINICIAR_APP -> {
                val dialogManager = DialogManager()
                dialogManager.getBasicDialog(idiomaUtils.getPalabraError(idioma), data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma), DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    }, null, null, null, null, requireContext()).show()
            }
            EVENT_SHOW_MODAL_SELECCION_CERTIFICADO -> {
                val datos = data.extraData as MapaCertificadosModel
                object : TypeToken<Map<String, String>>() {}.type
                // The cast needs the map to be a HashMap at runtime; any other Map implementation
                // throws ClassCastException.
                val mapaCertificadosSerializados = datos.mapaCertificadosSerializados as HashMap<String, String>
                // Each JSON value is parsed into a DatosCertificadoModel under the same key, so a
                // map of key "a" to a JSON string becomes key "a" to a parsed model.
                val mapaConCertificados =
                    mapaCertificadosSerializados.map { it.key to (Gson().fromJson<DatosCertificadoModel>(it.value, DatosCertificadoModel::class.java)) }
                        .toMap()

                val fm = (activity as MainActivity).supportFragmentManager
                seleccionCertificadoDialog = SeleccionCertificadoDialogFragment()
                // The dialog and the adapter each get their own list, made by separate
                // toMutableList calls.
                seleccionCertificadoDialog.setData(
                    SeleccionCertificadoDialogData(context = requireContext(),
                    idioma = idioma, listDatosCertificado = mapaConCertificados.values.toMutableList(),
                    miAdapter = SeleccionCertificadoAdapter(requireContext(), idioma, mapaConCertificados.values.toMutableList(),
                    onClickSeleccionar = {
                        if (it.caducado) {
                            // For an expired certificate, {0} and {1} in the warning text become
                            // fechaEmision and fechaExpiracion. Confirming closes both dialogs and
                            // deletes that key for datos.variante, while cancelling closes only
                            // the warning and leaves the picker open.
                            val dialogManager = DialogManager()
                            dialogManager.getBasicDialog(idiomaUtils.getAviso(idioma),
                                idiomaUtils.getCertificadoExpired(idioma).replace("{0}",
                                    it.fechaEmision).replace("{1}", it.fechaExpiracion),
                                idiomaUtils.getEliminar(idioma),
                                DialogInterface.OnClickListener { dialog, _ ->
                                    dialog.dismiss()
                                    seleccionCertificadoDialog.dismiss()
                                    vm.eliminarCertificadoYRefrescar(it.clave, datos.variante)
                                },
                                idiomaUtils.getCancelar(idioma),
                                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, null, null, requireContext()).show()
                            // Leaving the lambda here means an expired certificate never reaches
                            // the session access call below.
                            return@SeleccionCertificadoAdapter
                        }
                        seleccionCertificadoDialog.dismiss()
                        vm.accesoCertificadoSoftwareEnSesion(it.certificado, it.password, it.clave, requireContext(), requireActivity(), it.nif)
                    }, onClickEliminar = {
                    seleccionCertificadoDialog.dismiss()
                    vm.eliminarCertificadoYRefrescar(it.clave, datos.variante)
                }),
                    seleccionarCertificado = true,
                    isCancelable = true
                ))
                // Adding a certificate closes the picker and hands the variant and the parsed map
                // to the activity's file selection.
                seleccionCertificadoDialog.setCallback(object : ISeleccionCertificadoDialogCallback {
                    override fun onAnadirCertificadoClicked() {
                        seleccionCertificadoDialog.dismiss()
                        (activity as MainActivity).selectCertificateFile(datos.variante, mapaConCertificados)
                    }

                    // Closing the dialog triggers nothing extra.
                    override fun onCloseDialgo() {}
                })
                // Each event shows a new picker instance under the same tag.
                seleccionCertificadoDialog.show(fm, "SeleccionCertifocadoDialogFragment")
            }
            EVENT_SERVER_MESSAGE_AVISO -> {
                val dialogManager = DialogManager()
                dialogManager.getBasicDialog(idiomaUtils.getAviso(idioma), data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }, null, null, null, null, requireContext()).show()
            }
            // Asks the activity to reload the unread notice count, for example after markAsRead.
            EVENT_UPDATE_NUMBER_UNREAD_NOTICES -> {
                (activity as MainActivity).getNumberUnreadNotices()
            }
            else -> super.onSingleEvent(data)
        }
    }

    /**
     * No loading indicator is shown for this screen.
     */
    override fun onLoading(data: EmaExtraData) {
    }

    /**
     * Returns false for every throwable without handling it here.
     */
    override fun onError(error: Throwable) = false

    override fun getFragmentLayout(): Int =
        R.layout.fragment_personal_notice_detail

    /**
     * The state class's fully qualified name serves as the key for the input state.
     */
    override val inputStateKey = PersonalNoticeDetailState::class.java.name
}
