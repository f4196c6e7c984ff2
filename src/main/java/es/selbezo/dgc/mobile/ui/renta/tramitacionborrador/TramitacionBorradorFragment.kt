/*
 * Drives the screen for reviewing and handling a tax draft declaration: it shows the declaration,
 * lets the user edit the bank account and two allocation switches, saves changes, previews or
 * downloads PDFs and submits. State from the view model arrives in onNormal, which either asks
 * vm.loadData for a model or renders it through showData. setupEvents wires every button and
 * listener once, at initialization. Edits are compared against the initial* fields to swap the
 * action buttons for the save/cancel row. One-off view-model events in onSingleEvent open dialogs,
 * show PDFs, navigate back or restart the app.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import android.content.Context
import android.content.pm.PackageManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import es.selbezo.dgc.commons.utils.isValidBankAccountFormat
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.EVENT_ERROR_MODIFICAR_BORRADOR
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_AVISO
import es.selbezo.dgc.mobile.EVENT_SERVER_MESSAGE_ERROR
import es.selbezo.dgc.mobile.EVENT_SHOW_PDF
import es.selbezo.dgc.mobile.EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_IDENTIFICADO_ELIGIO_FAVORABLE
import es.selbezo.dgc.mobile.EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_IDENTIFICADO_ELIGIO_INDIVIDUAL
import es.selbezo.dgc.mobile.EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_NO_IDENTIFICADO
import es.selbezo.dgc.mobile.EVENT_TRY_TO_DOWNLOAD_PDF
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.extensions.onDebouncedClick
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.TramitacionBorradorState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

import java.math.BigInteger
import java.util.Locale

import org.kodein.di.generic.instance

internal class TramitacionBorradorFragment :
    BaseToolbarsFragment<TramitacionBorradorState, TramitacionBorradorViewModel, HomeNavigator.Navigation>() {

    /**
     * Seed view model resolved through Kodein's instance() delegate; the base class is handed this
     * type as its view-model parameter.
     */
    override val viewModelSeed: TramitacionBorradorViewModel by instance()

    override val navigator: HomeNavigator by instance()
    /**
     * Assigned in onInitializedWithToolbarsManagement; every click handler and dialog listener
     * calls through it, so none may fire before initialization.
     */
    lateinit var vm: TramitacionBorradorViewModel
    /**
     * Language code passed to every IdiomaUtils lookup; it stays "es" until the first onNormal
     * copies idiomaApp from the state.
     */
    var idioma: String = "es"
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()
    /**
     * Only showData sets it, and only for a declaration not yet presented; while it is false, the
     * preview and submit buttons open showGoToRentaWeb instead.
     */
    private var puedePresentar: Boolean = false
    override val inputStateKey: String = TramitacionBorradorState::class.java.name
    /**
     * Baseline for the three editable values: checkValuesChanged compares against these fields and
     * the discard button restores them.
     */
    private var initialBankAccount: String = ""
    private var initialCatholicChurch: Boolean = false
    private var initialSocial: Boolean = false
    /**
     * Values captured when save is pressed (the account trimmed and uppercased) and passed to
     * vm.saveChanges.
     */
    private var bankAccount: String = ""
    private var catholicChurch: Boolean = false
    private var social: Boolean = false
    private var declarationType: String = ""
    /**
     * Set in onNormal and read by the submit click; a click before the first onNormal throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var initialDeclarationType: String
    private var activeUser: UserModel? = UserModel()
    /**
     * Set only in showData; save, preview and the submit confirmation all read it, so they need
     * showData to have run.
     */
    private lateinit var declarationData: DeclarationModel
    /**
     * Shared between the EVENT_TRY_TO_DOWNLOAD_PDF handler, the preview click, downloadPdf and
     * EVENT_SHOW_PDF, which opens the file using fileName and localPath.
     */
    private var urlDownloadPdf: String = ""
    private var fileName: String = ""
    private var localPath: String = ""
    /**
     * Chooses the branch in downloadPdf: true goes to vm.previewPDF, false goes to the URL-based
     * download.
     */
    private var isPreview: Boolean = false
    private var continueToWs: Int = 0
    /**
     * An empty string means there is no spouse NIF; the submit click picks its branch from this
     * together with initialDeclarationType.
     */
    private lateinit var nifConyuge: String
    lateinit var ejercicio: String


    override fun onInitializedWithToolbarsManagement(
        viewModel: TramitacionBorradorViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
        // setupEvents calls requireView, so the fragment's view must already exist when this runs.
        setupEvents(context)

    }

    override fun getFragmentLayout(): Int = R.layout.fragment_tramitacion_borrador

    /**
     * Runs for each normal state, so texts, the toolbar and the data are refreshed every time.
     */
    override fun onNormal(data: TramitacionBorradorState) {
        idioma = data.idiomaApp
        rellenarTextos(idioma)
        initialDeclarationType = data.declarationType
        declarationType = data.declarationType
        activeUser = data.activeUser
        nifConyuge = data.activeUserNifConyuge
        ejercicio = data.ejercicio
        var titulo = data.title
        // An empty declarationType on the model means no model has been loaded yet, so it asks
        // vm.loadData; otherwise it renders the model it has.
        if (data.declarationModel.declarationType == "") {
            this.loadData(nifConyuge, data.activeUser, data.declarationType, data.ejercicio)
        } else {
            showData(data.activeUserNifConyuge, data.declarationModel, data.ejercicio)
        }

        var mainActivity = (activity as MainActivity)
        // If the state has no title, the fallback is the localized draft label, a space and the
        // fiscal year.
        if (titulo.isEmpty()) {
            titulo = idiomaUtils.getTramitacionBorrador(idioma) + " " + ejercicio
        }
        mainActivity.setupAppBar(
            ToolbarModel(
                visibility = true,
                isFirstLevelScreen = false,
                title = titulo,
                activeUserVisibility = activeUser != null,
                deleteVisibility = false,
                addUserVisibility = false,
                closeVisibility = false,
                moreVisibility = false,
                walletConfigVisibility = false,
                backupActualToolbar = true,
                null,
                false,
                false
            )
        )
        mainActivity.setupBottomNavigation(false, -1)
    }

    /**
     * Fills every static label and accessibility description in the current language. The two
     * switch captions start as "No" and "Sí" whatever the switch states are; only the switch
     * listeners update them later.
     */
    private fun rellenarTextos(idioma: String) {
        requireView().findViewById<TextView>(R.id.tvResultadoDeclaracion).text =
            idiomaUtils.getResultadoDeclaracion(idioma)
        requireView().findViewById<TextView>(R.id.tvPrimerPagoFraccionado).text =
            idiomaUtils.getPrimerPagoFraccionado(idioma)
        requireView().findViewById<TextView>(R.id.tvSegundoPagoFraccionado).text =
            idiomaUtils.getSegundoPagoFraccionado(idioma)
        requireView().findViewById<TextView>(R.id.tvDeclarationType).text =
            idiomaUtils.getDeclaracionIndividual(idioma)
        requireView().findViewById<TextView>(R.id.tvComunidadAutonoma).text =
            idiomaUtils.getComunidadAutonoma(idioma)
        requireView().findViewById<TextView>(R.id.tvCuentaBancaria).text =
            idiomaUtils.getCuentaBancaria(idioma)
        requireView().findViewById<TextView>(R.id.tvEditableBankAccount).text = idiomaUtils.getEditable(idioma)
        requireView().findViewById<TextView>(R.id.tvSwift).text = idiomaUtils.getSwift(idioma)
        requireView().findViewById<TextView>(R.id.tvAportaciones).text = idiomaUtils.getAportaciones(idioma)
        requireView().findViewById<TextView>(R.id.tvEditableContributions).text = idiomaUtils.getEditable(idioma)
        requireView().findViewById<TextView>(R.id.tvIglesiaCatolica).text = idiomaUtils.getIglesiaCatolica(idioma)
        requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch).contentDescription =
            idiomaUtils.getIglesiaCatolica(idioma)
        requireView().findViewById<TextView>(R.id.tvCatholicChurch).text = idiomaUtils.getNo(idioma)
        requireView().findViewById<TextView>(R.id.tvFinesSociales).text = idiomaUtils.getFinesSociales(idioma)
        requireView().findViewById<SwitchMaterial>(R.id.smSocial).contentDescription =
            idiomaUtils.getFinesSociales(idioma)
        requireView().findViewById<TextView>(R.id.tvSocial).text = idiomaUtils.getSi(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbPreviewPdf).text = idiomaUtils.getVistaPreviaPdf(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbModifyDeclaration).text =
            idiomaUtils.getModificarDeclaracionWeb(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbSubmitDeclaration).text =
            idiomaUtils.getPresentarDeclaracion(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbDiscardChanges).text = idiomaUtils.getCancelar(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbSaveChanges).text = idiomaUtils.getGuardar(idioma)
        requireView().findViewById<TextView>(R.id.tvPresentedDeclarations).text =
            idiomaUtils.getMensajeDeclaracionesPresentadas(idioma)
        requireView().findViewById<TextView>(R.id.tvMensajeContinuarRentaWeb).text =
            idiomaUtils.getMensajeContinuarRentaWeb(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbContinueRentaWeb).text =
            idiomaUtils.getContinuarEnRentaWeb(idioma)
        requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).hint = idiomaUtils.getIban(idioma)
    }

    /**
     * Has two outcomes. An already-presented declaration hides the editable block and lists its
     * declarations. Otherwise it records puedePresentar and shows a dialog that offers to open the
     * logged-in web flow through vm.abrirRentaWebLogado.
     */
    private fun showData(nifConyuge: String, declarationModel: DeclarationModel, ejercicio: String) {
        this.declarationData = declarationModel
        this.nifConyuge = nifConyuge
        if (declarationModel.yaPresentada) {
            // mostrar declaraciones presentadas
            requireView().findViewById<LinearLayout>(R.id.llDeclaration).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llPresentedDeclarations).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvPresentedDeclarations).text =
                idiomaUtils.getMensajeDeclaracionesPresentadas(idioma).replace("{0}", ejercicio, false)
            requireView().findViewById<RecyclerView>(R.id.rvPresentedDeclarations).apply {
                layoutManager = LinearLayoutManager(context)
                // The adapter receives the view model as well as the declaration list.
                adapter = DeclarationsAdapter(declarationModel.declaraciones, context, vm)
            }
        } else {
            puedePresentar = declarationModel.puedePresentar
            // no mostrar info presentacion / abrir renta web
            val dialogManager = DialogManager()
            dialogManager.getBasicDialog(
                idiomaUtils.getAviso(idioma),
                idiomaUtils.getPresentarDeclaracionInfoAdicionalWeb(idioma).replace("{0}", ejercicio, false),
                idiomaUtils.getAbirRentaWeb(idioma), { _, _ ->
                    vm.abrirRentaWebLogado(idioma, ejercicio)
                },
                negativeButtonText = idiomaUtils.getCancelar(idioma),
                negativeListener = { dialog, _ -> dialog.dismiss() }, context = requireContext()

            ).show()
        }
    }

    /**
     * Builds the local notices and draws them as rows with an info icon. The data-variation
     * message is always shown. The no-obligation message is added when obligado is false, so a
     * non-obliged declaration gets two rows. The container is cleared first, so repeated calls do
     * not stack rows.
     */
    private fun manageLocalMessages(declarationModel: DeclarationModel, ejercicio: String) {
        val messages: ArrayList<String> = arrayListOf()
        messages.add(
            idiomaUtils.getMensajeVariacionDatos(idioma).replace("{0}", ejercicio, false)
        )
        if (!declarationModel.obligado) {
            messages.add(
                idiomaUtils.getMensajeSinObligacionDePresentar(idioma)
                    .replace("{0}", ejercicio, false)
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llTramitacionBorradorLocalMessages).removeAllViews()
        for (message in messages) {
            val textView = TextView(requireContext())
            textView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            textView.setTextAppearance(R.style.text_blue)
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_096_info_md, 0, 0, 0)
            // The padding is the resolved dimension multiplied by the display density and
            // truncated to an Int; for example, 8.0 at density 2.0 gives 16.
            textView.compoundDrawablePadding =
                (resources.getDimension(R.dimen.dp_4) * resources.displayMetrics.density).toInt()
            textView.text = message
            requireView().findViewById<LinearLayout>(R.id.llTramitacionBorradorLocalMessages).addView(textView)
        }
    }

    /**
     * Shows each server message from declarationModel.mensajes as a row with a warning icon, after
     * clearing the container; an empty list leaves it empty.
     */
    private fun manageServerMessages(declarationModel: DeclarationModel) {
        var messages: ArrayList<String> = arrayListOf()
        messages.addAll(declarationModel.mensajes)
        requireView().findViewById<LinearLayout>(R.id.llServerMessages).removeAllViews()
        for (message in messages) {
            val textView = TextView(requireContext())
            textView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            textView.setTextAppearance(R.style.text_blue)
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_warning, 0, 0, 0)
            textView.compoundDrawablePadding =
                (resources.getDimension(R.dimen.dp_4) * resources.displayMetrics.density).toInt()
            textView.text = message
            requireView().findViewById<LinearLayout>(R.id.llServerMessages).addView(textView)
        }
    }

    /**
     * Dispatches one-off view-model events by type; any type not listed goes to the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            EVENT_SERVER_MESSAGE_ERROR -> {
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    "${data.extraData}", idiomaUtils.getAbirRentaWeb(idioma), positiveListener = { _, _ ->
                        vm.abrirRentaWebLogado(idioma, ejercicio)
                    },
                    neutralButtonText = idiomaUtils.getAceptar(idioma),
                    neutralListener = { dialog, _ -> dialog.dismiss() }, context = requireContext()
                ).show()
            }
            EVENT_TRY_TO_DOWNLOAD_PDF -> {
                // An unchecked cast: extraData must be a DeclaracionModel, or this throws
                // ClassCastException.
                val declaration = data.extraData as DeclaracionModel
                urlDownloadPdf = declaration.urlVisualiza
                // Removes every dash, colon, space and dot from the date to build the file name;
                // for example, "12-34 56:78.9" becomes "123456789".
                val regex = "[-: .]".toRegex()
                val fecha = regex.replace(declaration.fecha, "")
                // The !! throws NullPointerException if activeUser is null. The result looks like
                // "m100_<nif>_<digits>.pdf".
                fileName = "m100_" + this.activeUser!!.nif + "_" + fecha + ".pdf"
                // Clearing isPreview sends downloadPdf down the URL path instead of the preview
                // path.
                isPreview = false
                tryToDownloadPdf()
            }
            10402 -> showNoInternetDialog(false)
            EVENT_SHOW_PDF -> {
                val uri = data.extraData.toString()
                UrlUtils.showPdf(uri, requireContext(), idioma, fileName, localPath)
            }

            // These numeric event codes all open the no-internet dialog, with the same false
            // argument as code 10402.
            22802,
            22902,
            23002,
            23102,
            24602 -> showNoInternetDialog(false)

            // These codes open the generic error dialog, with the event code as its text.
            22801,
            22803,
            22804,
            22901,
            22903,
            22904,
            23001,
            23003,
            23004,
            23101,
            23103,
            23104,
            24601,
            24603,
            24604 -> DialogManager().getGenericErrorDialog(
                requireContext(),
                data.type.toString(),
                idioma
            ).show()

            EVENT_ERROR_MODIFICAR_BORRADOR -> {
                val dialog = DialogManager()
                dialog.getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    "${data.extraData}",
                    idiomaUtils.getAceptar(idioma),
                    positiveListener = { dialog, _ ->
                        dialog.dismiss()
                    },
                    context = requireContext(),
                ).show()
            }
            EVENT_SERVER_MESSAGE_AVISO -> {
                val dialog = DialogManager()
                dialog.getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    "${data.extraData}",
                    idiomaUtils.getAbirRentaWeb(idioma),
                    { _, _ ->
                        vm.abrirRentaWebLogado(idioma, ejercicio)
                    },
                    idiomaUtils.getAceptar(idioma), { dialog, _ -> dialog.dismiss() }, context = requireContext(),
                ).show()
            }
            EVENT_REINICIAR_APP -> {
                val dialog = DialogManager()
                dialog.getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    "${data.extraData}",
                    idiomaUtils.getAceptar(idioma),
                    positiveListener = { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    }, context = requireContext()
                ).show()
            }
            EVENT_GO_BACK -> {
                requireActivity().onBackPressed()
            }
            // All three spouse-related submission events end in the same confirmation dialog that
            // the submit button shows directly.
            EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_NO_IDENTIFICADO, EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_IDENTIFICADO_ELIGIO_INDIVIDUAL, EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_IDENTIFICADO_ELIGIO_FAVORABLE -> {
                showConfirmacionPresentarDeclaracion()
            }
            else -> super.onSingleEvent(data)
        }
    }

    /**
     * Registers every listener once. The context parameter is captured at setup time, and only the
     * continue-on-web click checks it.
     */
    private fun setupEvents(context: Context?) {
        // Restores the baseline values. setText fires the text watcher and isChecked fires the
        // switch listeners, so the buttons switch back as a side effect.
        requireView().findViewById<MaterialButton>(R.id.mbDiscardChanges).onDebouncedClick {
            requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).setText(initialBankAccount)
            requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch).isChecked = initialCatholicChurch
            requireView().findViewById<SwitchMaterial>(R.id.smSocial).isChecked = initialSocial
        }

        requireView().findViewById<MaterialButton>(R.id.mbSaveChanges).onDebouncedClick {
            // Normalizes the input before validating it; for example, " es12 " becomes "ES12".
            this.bankAccount = requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).text.toString()
                .trim().uppercase(Locale.ROOT)
            this.catholicChurch = requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch).isChecked
            this.social = requireView().findViewById<SwitchMaterial>(R.id.smSocial).isChecked
            // comprobar formato cuenta bancaria
            requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).error = null
            // Three outcomes: an empty account shows the empty-account error, a badly formatted
            // one shows the format error, and only a valid one reaches vm.saveChanges.
            if (bankAccount.isEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).error =
                    idiomaUtils.getMensajeCuentaBancariaVacia(idioma)
            } else if (!isValidBankAccountFormat(bankAccount)) {
                requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).error =
                    idiomaUtils.getMensajeErrorCuentaEspanola(idioma)
            } else {
                vm.saveChanges(
                    declarationData,
                    this.bankAccount,
                    this.catholicChurch,
                    this.social,
                    nifConyuge,
                    ejercicio,
                    activeUser,
                )
            }
        }

        // A preview is written as "temporal.pdf" to the app's external files directory, and
        // isPreview set to true makes downloadPdf call vm.previewPDF.
        requireView().findViewById<MaterialButton>(R.id.mbPreviewPdf).onDebouncedClick {
            if (puedePresentar) {
                this.fileName = "temporal.pdf"
                this.localPath = requireContext().getExternalFilesDir(null).toString()
                this.isPreview = true
                tryToDownloadPdf()
            } else {
                showGoToRentaWeb()
            }

        }

        requireView().findViewById<MaterialButton>(R.id.mbModifyDeclaration).onDebouncedClick {
            vm.abrirRentaWebLogado(idioma, ejercicio)
        }

        requireView().findViewById<MaterialButton>(R.id.mbContinueRentaWeb).onDebouncedClick {
            context?.let {
                vm.abrirRentaWebLogado(idioma, ejercicio)
            }
        }

        // When puedePresentar is true, there are three cases: no spouse with type "2" confirms
        // directly, a spouse with type "1" confirms directly, and a spouse with type "2" goes to
        // vm.gestionarPresentacionIndividualCasado. Any other pair, such as no spouse with type
        // "1", does nothing.
        requireView().findViewById<MaterialButton>(R.id.mbSubmitDeclaration).onDebouncedClick {
            if (puedePresentar) {
                if (nifConyuge == "" && initialDeclarationType == "2") {
                    showConfirmacionPresentarDeclaracion()
                } else if (nifConyuge != "" && initialDeclarationType == "1") {
                    showConfirmacionPresentarDeclaracion()
                } else if (nifConyuge != "" && initialDeclarationType == "2") {
                    onClickPresentarDeclaracionIndividualCasado()
                }
            } else {
                showGoToRentaWeb()
            }
        }

        // On every keystroke, clears the field error and recomputes which buttons to show.
        requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).error = null
                if (checkValuesChanged()) {
                    changeVisibilityButtons(false)
                } else {
                    changeVisibilityButtons(true)
                }
            }

        })

        // Appends AllCaps to the field's existing filters, so typed letters become uppercase and
        // the existing filters are kept.
        requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).filters =
            requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).filters + InputFilter.AllCaps()

        // Keeps the caption in step with the switch, then recomputes the button visibility in the
        // same way as the text watcher.
        requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch).setOnCheckedChangeListener { buttonView, isChecked ->
            requireView().findViewById<TextView>(R.id.tvCatholicChurch)
                .setText(if (isChecked) idiomaUtils.getSi(idioma) else idiomaUtils.getNo(idioma))
            if (checkValuesChanged()) {
                changeVisibilityButtons(false)
            } else {
                changeVisibilityButtons(true)
            }
        }

        requireView().findViewById<SwitchMaterial>(R.id.smSocial)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                requireView().findViewById<TextView>(R.id.tvSocial)
                    .setText(if (isChecked) idiomaUtils.getSi(idioma) else idiomaUtils.getNo(idioma))
                if (checkValuesChanged()) {
                    changeVisibilityButtons(false)
                } else {
                    changeVisibilityButtons(true)
                }
            }
    }

    /**
     * Hands the married-individual case to the view model, which later emits one of the spouse
     * events handled in onSingleEvent.
     */
    private fun onClickPresentarDeclaracionIndividualCasado() {
        vm.gestionarPresentacionIndividualCasado(
            this.activeUser,
            this.initialDeclarationType,
            this.nifConyuge
        )
    }

    /**
     * The message depends on obligado, read from the local copy. The positive button calls
     * vm.submitDeclaration with the fields as they are when it is clicked.
     */
    private fun showConfirmacionPresentarDeclaracion() {
        val declarationToSubmit = this.declarationData
        val dialogManager = DialogManager()
        dialogManager.getBasicDialog(
            idiomaUtils.getConfirmacion(idioma),
            if (declarationToSubmit.obligado) idiomaUtils.getPresentarDeclaracionConfirmacionMsg(idioma) else idiomaUtils.getNoObligado(
                idioma
            ),
            idiomaUtils.getPresentarDeclaracion(idioma),
            { _, _ ->
                vm.submitDeclaration(
                    this.declarationData,
                    this.nifConyuge,
                    this.ejercicio,
                    this.activeUser,
                    idioma
                )
            },
            idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() }, null, null,
            context = requireContext()
        ).show()
    }

    /**
     * Compares the raw field text, not trimmed or uppercased, with the baselines; for example,
     * "ES1 " against a baseline of "ES1" counts as changed.
     */
    private fun checkValuesChanged(): Boolean {
        val currentBankAccount =
            requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).text.toString()
        val currentCatholicChurch =
            requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch).isChecked
        val currentSocial = requireView().findViewById<SwitchMaterial>(R.id.smSocial).isChecked
        return currentBankAccount != initialBankAccount || currentCatholicChurch != initialCatholicChurch || currentSocial != initialSocial
    }

    /**
     * true shows the preview, modify and submit buttons and hides the save/cancel row; false does
     * the opposite, so exactly one of the two groups is visible.
     */
    private fun changeVisibilityButtons(isVisible: Boolean) {
        requireView().findViewById<MaterialButton>(R.id.mbPreviewPdf).visibility =
            if (isVisible) View.VISIBLE else View.GONE
        requireView().findViewById<MaterialButton>(R.id.mbModifyDeclaration).visibility =
            if (isVisible) View.VISIBLE else View.GONE
        requireView().findViewById<MaterialButton>(R.id.mbSubmitDeclaration).visibility =
            if (isVisible) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.llSaveChanges).visibility =
            if (isVisible) View.GONE else View.VISIBLE
    }


    /**
     * Passes its arguments to vm.loadData in a different order, with activeUser first and
     * nifConyuge third.
     */
    private fun loadData(
        nifConyuge: String,
        activeUser: UserModel?,
        declarationType: String,
        ejercicio: String
    ) {
        vm.loadData(activeUser, declarationType, nifConyuge, ejercicio)
    }

    /**
     * Returns true only when the text has at least 24 characters, no spaces, a letter in one of
     * the first two positions, and everything from index 2 onward parses as a BigInteger. For
     * example, "ES" followed by 22 digits passes, while any letter after index 1 fails through the
     * caught exception.
     */
    private fun isValidFormat(bankAccount: String): Boolean {
        var valid = false
        if (bankAccount.length >= 24 && !bankAccount.contains(" ") && (bankAccount[0].isLetter() || bankAccount[1].isLetter())) {
            try {
                val controlDigitsString = bankAccount.substring(2)
                val controlDigitsInt = BigInteger(controlDigitsString)
                valid = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return valid
    }

    /**
     * The open-web action checks the context again when it is clicked, because the dialog can
     * outlive the fragment's attachment.
     */
    private fun showGoToRentaWeb() {
        DialogManager().getBasicDialog(
            idiomaUtils.getAviso(idioma),
            idiomaUtils.getMensajeAportarInformacionWeb(
                idioma
            ),
            idiomaUtils.getAbirRentaWeb(idioma),
            { _, _ ->
                if (context != null) {
                    vm.abrirRentaWebLogado(idioma, ejercicio)
                }
            },
            negativeButtonText = idiomaUtils.getCancelar(idioma),
            negativeListener = { dialog, _ -> dialog.dismiss() }, context = requireContext()
        ).show()
    }

    /**
     * For request code 2, a granted first result starts downloadPdf; a denial or empty results
     * navigate back instead.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            2 -> if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                downloadPdf()
            } else {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Entry point for both PDF paths; it goes straight to downloadPdf without requesting any
     * permission.
     */
    private fun tryToDownloadPdf() {
        downloadPdf()
    }

    /**
     * A preview goes to vm.previewPDF with the external files directory. Otherwise, URLs
     * containing a fixed host prefix open a dialog that offers the external browser, and any other
     * URL is downloaded into a "PDF" subfolder under fileName.
     */
    private fun downloadPdf() {
        if (this.isPreview) {
            vm.previewPDF(
                this.declarationData,
                requireContext().getExternalFilesDir(null).toString(),
                ejercicio,
                this.activeUser
            )
        } else {
            if (urlDownloadPdf.contains("https://www1.agenciatributaria.gob.es/")) {
                val dialogManager = DialogManager()
                dialogManager.getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getMensajeAccederCertificadoDniElectronico(idioma),
                    idiomaUtils.getAccederEnNavegador(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        vm.openUrlExternalBrowser(urlDownloadPdf, idioma)
                    },
                    null, null, idiomaUtils.getCancelar(idioma), { dialog, _ -> dialog.dismiss() },
                    context = requireContext()
                ).show()
            } else {
                // The !! throws if external storage is unavailable. localPath is stored so that
                // EVENT_SHOW_PDF can open the file from the same folder.
                this.localPath = requireContext().getExternalFilesDir(null)!!.absolutePath + "/PDF"
                vm.downloadPdf(this.urlDownloadPdf, this.localPath, this.fileName)
            }
        }

    }

    override fun onError(error: Throwable): Boolean {
        return false
    }

    override fun onLoading(data: EmaExtraData) {
    }
}
