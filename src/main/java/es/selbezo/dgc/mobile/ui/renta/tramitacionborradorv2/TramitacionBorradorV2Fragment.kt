/*
 * Shows a tax return draft for one user and exercise, lets the user edit its bank account and two
 * contribution switches, preview or download PDFs, submit it, or open Renta Web in the in-app
 * browser. onNormal drives rendering: an empty model type makes it ask the view model to load
 * data, otherwise showData fills the screen with either the list of presented returns or the
 * editable draft. Listeners registered once in setupEvents compare live inputs with the initial
 * values captured by showData and swap the action buttons for a save/cancel row. View-model
 * results return through onSingleEvent, which opens dialogs and PDFs or the submit confirmation.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2

import android.content.Context
import android.content.pm.PackageManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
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
import es.selbezo.dgc.mobile.state.TramitacionBorradorV2State
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

import java.util.ArrayList
import java.util.Locale

import org.kodein.di.generic.instance

/**
 * Clase que gestiona el Fragment TramitacionBorradorV2Fragment
 * */
class TramitacionBorradorV2Fragment :
    BaseToolbarsFragment<TramitacionBorradorV2State, TramitacionBorradorV2ViewModel, HomeNavigator.Navigation>() {

    /**
     * Both are resolved lazily from the Kodein container through instance() when first read.
     */
    override val navigator : HomeNavigator by instance()
    override val viewModelSeed: TramitacionBorradorV2ViewModel by instance()
    /**
     * Set in onInitializedWithToolbarsManagement; every listener, dialog callback and load request
     * goes through it, so none of them may run before that callback.
     */
    internal lateinit var vm: TramitacionBorradorV2ViewModel

    /**
     * Language code passed to every IdiomaUtils getter; replaced by the state's idiomaApp in
     * onNormal before any text is written.
     */
    private var idioma = "es"
    private var idiomaUtils = IdiomaUtils()

    override val inputStateKey: String = TramitacionBorradorV2State::class.java.name

    override fun getFragmentLayout(): Int = R.layout.fragment_tramitacion_borrador_v2

    override fun onError(error: Throwable): Boolean {
        return false
    }

    override fun onLoading(data: EmaExtraData) {
    }

    /**
     * Assigned only in showData; save, submit, preview and the confirmation dialog read it, so
     * those paths throw UninitializedPropertyAccessException if no state has reached showData yet.
     */
    private lateinit var declarationData: DeclarationModel
    private var declarationType = ""
    /**
     * Type exactly as received in the state and never changed afterwards; the submit button
     * branches on it together with nifConyuge.
     */
    private lateinit var initialDeclarationType: String
    /**
     * Nullable in the state, but showData, the confirmation text and the downloaded PDF file name
     * dereference it with !!, so those paths need a non-null user.
     */
    private var activeUser: UserModel? = null
    private lateinit var nifConyuge: String
    private lateinit var ejercicio: String
    /**
     * Passed unchanged to every view-model request that loads, saves, previews or submits the
     * declaration.
     */
    private var cookiesWww6Conyuge = ""

    // Datos iniciales
    private var initialBankAccount = ""
    /**
     * Snapshot of iban, iglesia and otrosFines taken in showData; checkValuesChanged compares live
     * inputs against it and the discard button restores it.
     */
    private var initialCatholicChurch = false
    private var initialSocial = false

    // Datos introducidos
    private var bankAccount = ""
    /**
     * Filled from the inputs when save is pressed, with the account trimmed and uppercased; they
     * reach saveChanges only when the account passes validation.
     */
    private var catholicChurch = false
    private var social = false

    /**
     * Copied from the model in the draft branch of showData; false sends the preview and submit
     * buttons to the Renta Web dialog instead of acting.
     */
    private var puedePresentar = false

    /**
     * Kept only to be forwarded to submitDeclaration.
     */
    private var fromMain = false

    override fun onInitializedWithToolbarsManagement(
        viewModel: TramitacionBorradorV2ViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        // The view model must be stored before setupEvents runs, because the listeners it
        // registers call vm.
        this.vm = viewModel

        setupEvents(this.context)
    }

    override fun onNormal(data: TramitacionBorradorV2State) {
        // Static texts are refilled on every state, so a language change reaches all labels before
        // showData writes the dynamic ones over some of them.
        idioma = data.idiomaApp
        rellenarTextos(idioma)
        // Both type fields start from the same value; only declarationType is passed to loadData,
        // while initialDeclarationType drives the submit branching.
        initialDeclarationType = data.declarationType
        declarationType = data.declarationType
        activeUser = data.activeUser
        nifConyuge = data.nifConyuge
        ejercicio = data.ejercicio
        cookiesWww6Conyuge = data.cookiesWww6Conyuge
        fromMain = data.fromMain

        // An empty type in the state's model means nothing has been fetched yet, so loadData hands
        // the request to the view model; otherwise the model already in the state is rendered.
        if (data.declarationModel.declarationType.isEmpty()) {
            loadData(nifConyuge, activeUser, declarationType, data.ejercicio)
        } else {
            showData(data.nifConyuge, data.declarationModel, data.ejercicio)
        }

        // A blank title falls back to the localized draft-processing label, a space and the
        // exercise value.
        var titleToolbar = data.title
        if (titleToolbar.isEmpty()) {
            titleToolbar = "${idiomaUtils.getTramitacionBorrador(idioma)} $ejercicio"
        }
        (activity as MainActivity).setupAppBar( //Se muestra la toolbar
            ToolbarModel(
                visibility = true,
                title = titleToolbar,
                activeUserVisibility = activeUser != null,
                isFirstLevelScreen = false,
                deleteVisibility = false, addUserVisibility = false, closeVisibility = false, moreVisibility = false,
                walletConfigVisibility = false, backupActualToolbar = true, backCallback = null,
                fechaHoraVisibility = false, helpVisibility = false
            )
        )
        (activity as MainActivity).setupBottomNavigation( //Se muestra el navbar de bienvenida
            false,
            -1
        )
    }

    /**
     * Sets every static label, button text, the IBAN hint and the two switch content descriptions;
     * tvDeclarationType, tvCatholicChurch, tvSocial and tvPresentedDeclarations get default texts
     * here that showData overwrites when it runs afterwards.
     */
    private fun rellenarTextos(idioma: String) {
        requireView().findViewById<TextView>(R.id.tvResultadoDeclaracion).text = idiomaUtils.getResultadoDeclaracion(idioma)
        requireView().findViewById<TextView>(R.id.tvPrimerPagoFraccionado).text = idiomaUtils.getPrimerPagoFraccionado(idioma)
        requireView().findViewById<TextView>(R.id.tvSegundoPagoFraccionado).text = idiomaUtils.getSegundoPagoFraccionado(idioma)
        requireView().findViewById<TextView>(R.id.tvDeclarationType).text = idiomaUtils.getDeclaracionIndividual(idioma)
        requireView().findViewById<TextView>(R.id.tvComunidadAutonoma).text = idiomaUtils.getComunidadAutonoma(idioma)
        requireView().findViewById<TextView>(R.id.tvCuentaBancaria).text = idiomaUtils.getCuentaBancaria(idioma)
        requireView().findViewById<TextView>(R.id.tvEditableBankAccount).text = idiomaUtils.getEditable(idioma)
        requireView().findViewById<TextView>(R.id.tvSwift).text = idiomaUtils.getSwift(idioma)
        requireView().findViewById<TextView>(R.id.tvAportaciones).text = idiomaUtils.getAportaciones(idioma)
        requireView().findViewById<TextView>(R.id.tvEditableContributions).text = idiomaUtils.getEditable(idioma)
        requireView().findViewById<TextView>(R.id.tvIglesiaCatolica).text = idiomaUtils.getIglesiaCatolica(idioma)
        requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch).contentDescription = idiomaUtils.getIglesiaCatolica(idioma)
        requireView().findViewById<TextView>(R.id.tvCatholicChurch).text = idiomaUtils.getNo(idioma)
        requireView().findViewById<TextView>(R.id.tvFinesSociales).text = idiomaUtils.getFinesSociales(idioma)
        requireView().findViewById<SwitchMaterial>(R.id.smSocial).contentDescription = idiomaUtils.getFinesSociales(idioma)
        requireView().findViewById<TextView>(R.id.tvSocial).text = idiomaUtils.getSi(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbPreviewPdf).text = idiomaUtils.getVistaPreviaPdf(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbModifyDeclaration).text = idiomaUtils.getModificarDeclaracionWeb(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbSubmitDeclaration).text = idiomaUtils.getPresentarDeclaracion(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbDiscardChanges).text = idiomaUtils.getCancelar(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbSaveChanges).text = idiomaUtils.getGuardar(idioma)
        requireView().findViewById<TextView>(R.id.tvPresentedDeclarations).text = idiomaUtils.getMensajeDeclaracionesPresentadas(idioma)
        requireView().findViewById<TextView>(R.id.tvMensajeContinuarRentaWeb).text = idiomaUtils.getMensajeContinuarRentaWeb(idioma)
        requireView().findViewById<MaterialButton>(R.id.mbContinueRentaWeb).text = idiomaUtils.getContinuarEnRentaWeb(idioma)
        requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).hint = idiomaUtils.getIban(idioma)

    }

    /**
     * Stores the model and spouse NIF, then chooses between the presented-returns list and the
     * editable draft; only the draft branch captures the initial values and the puedePresentar
     * flag.
     */
    private fun showData(
        nifConyuge: String,
        declarationModel: DeclarationModel,
        ejercicio: String
    ) {
        this.declarationData = declarationModel
        this.nifConyuge = nifConyuge

        // A return already presented hides the whole draft layout and shows the list of
        // presentations instead.
        if (declarationModel.yaPresentada) {
            requireView().findViewById<LinearLayout>(R.id.llDeclaration).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llPresentedDeclarations).visibility =
                View.VISIBLE
            // Exactly one entry picks the singular header, any other count including zero picks
            // the plural one; {0} becomes the active user's name and surname, which needs a
            // non-null activeUser.
            if (declarationModel.declaraciones.size == 1) {
                requireView().findViewById<TextView>(R.id.tvPresentedDeclarations).text =
                    idiomaUtils.getDeclaracionPresentadaEjercicio2020(idioma)
                        .replace("{0}", "${activeUser!!.nombre} ${activeUser!!.apellido}")
            } else {
                requireView().findViewById<TextView>(R.id.tvPresentedDeclarations).text =
                    idiomaUtils.getDeclaracionesPresentadasEjercicio2020(idioma)
                        .replace("{0}", "${activeUser!!.nombre} ${activeUser!!.apellido}")
            }

            requireView().findViewById<RecyclerView>(R.id.rvPresentedDeclarations).apply {
                layoutManager = LinearLayoutManager(context)
                // The adapter receives vm so its rows can reach the view model directly.
                adapter = DeclarationsV2Adapter(
                    declarationModel.declaraciones,
                    context,
                    vm
                )
            }

        } else {
            requireView().findViewById<LinearLayout>(R.id.llDeclaration).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llPresentedDeclarations).visibility =
                View.GONE

            // Baseline for change detection and discard; it is overwritten every time a draft is
            // shown.
            initialBankAccount = declarationModel.iban
            initialCatholicChurch = declarationModel.iglesia
            initialSocial = declarationModel.otrosFines

            // cuota is parsed from Spanish notation: dots used as thousands separators are removed
            // and the comma becomes the decimal point, so "1.234,56" becomes 1234.56 and "-56,00"
            // becomes -56.0. Text that is still not a number makes toFloat throw
            // NumberFormatException.
            var result =
                declarationModel.cuota.replace(".", "").replace(",", ".").toFloat()
            // Zero shows only the amount in the default colour; a positive value is red with the
            // getAingresar label, a negative one green with getADevolver. The minus sign is
            // stripped from the displayed text, so "-56,00" shows as the label followed by "56,00
            // €".
            if (result == 0f) {
                requireView().findViewById<TextView>(R.id.tvResultDeclaration).text =
                    String.format(
                        "%s €",
                        declarationModel.cuota.replace("-", "")
                    )
            } else if (result > 0) {
                requireView().findViewById<TextView>(R.id.tvResultDeclaration)
                    .setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.red_FF0000,
                            null
                        )
                    )
                requireView().findViewById<TextView>(R.id.tvResultDeclaration).text =
                    String.format(
                        "%s %s €",
                        idiomaUtils.getAingresar(idioma),
                        declarationModel.cuota.replace("-", "")
                    )
            } else {
                requireView().findViewById<TextView>(R.id.tvResultDeclaration)
                    .setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.green_008800,
                            null
                        )
                    )
                requireView().findViewById<TextView>(R.id.tvResultDeclaration).text =
                    String.format(
                        "%s %s €",
                        idiomaUtils.getADevolver(idioma),
                        declarationModel.cuota.replace("-", "")
                    )
            }

            // A zero first instalment hides the whole amounts table; otherwise each float is
            // printed with its dot turned into a comma, e.g. 150.5f shows "150,5 €", and a zero
            // second instalment hides only its own row.
            if (declarationModel.pago1 == 0f) {
                requireView().findViewById<TableLayout>(R.id.tlAmounts).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvFirstAmount).text =
                    String.format("%s €", "${declarationModel.pago1}".replace(".", ","))
                if (declarationModel.pago2 != 0F) {
                    requireView().findViewById<TextView>(R.id.tvSecondAmount).text =
                        String.format("%s €", "${declarationModel.pago2}".replace(".", ","))
                } else {
                    requireView().findViewById<TextView>(R.id.tvSecondAmount).visibility =
                        View.GONE
                }
            }

            // When a SWIFT code exists its row is shown and the account field's end icon is
            // removed.
            if (declarationModel.swift.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.llSwiftCode).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvSwiftCode).text =
                    declarationModel.swift
                requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).endIconMode =
                    TextInputLayout.END_ICON_NONE
            }
            // The field starts with the model's IBAN, the same value just stored in
            // initialBankAccount, so it counts as unchanged.
            requireView().findViewById<TextInputEditText>(R.id.tietBankAccount)
                .setText(declarationModel.iban)

            // Shown as "name surname (nif)"; requires a non-null activeUser.
            requireView().findViewById<TextView>(R.id.tvActiveUser).text =
                String.format(
                    "%s %s (%s)",
                    activeUser!!.nombre,
                    activeUser!!.apellido,
                    activeUser!!.nif
                )
            // Type "2" is labelled individual and hides the partner line; type "1" is labelled
            // joint and shows the partner from the model, or else the bare spouse NIF, or hides
            // the line when that NIF is empty too. Any other type leaves both views as they were.
            if (declarationModel.declarationType == "2") {
                requireView().findViewById<TextView>(R.id.tvDeclarationType).text =
                    idiomaUtils.getDeclaracionIndividual(idioma)
                requireView().findViewById<TextView>(R.id.tvUserPartner).visibility = View.GONE
            } else if (declarationModel.declarationType == "1") {
                requireView().findViewById<TextView>(R.id.tvDeclarationType).text =
                    idiomaUtils.getDeclaracionConjunta(idioma)
                requireView().findViewById<TextView>(R.id.tvUserPartner).visibility = View.VISIBLE
                if (declarationModel.partnerUser != null) {
                    requireView().findViewById<TextView>(R.id.tvUserPartner).text =
                        String.format(
                            "%s %s (%s)",
                            declarationModel.partnerUser?.nombre,
                            declarationModel.partnerUser?.apellido,
                            declarationModel.partnerUser?.nif,
                        )
                } else {
                    if (nifConyuge.isEmpty()) {
                        requireView().findViewById<TextView>(R.id.tvUserPartner).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.tvUserPartner).text = nifConyuge
                    }
                }
            }

            // The region text is shown exactly as the model holds it.
            requireView().findViewById<TextView>(R.id.tvRegion).setText(declarationModel.ccaa)

            // Yes/no labels and switch states follow the model; setting isChecked can fire the
            // switch listeners, which recompute the button layout against the initial values.
            requireView().findViewById<TextView>(R.id.tvCatholicChurch).text =
                if (declarationModel.iglesia) idiomaUtils.getSi(idioma) else idiomaUtils.getNo(
                    idioma
                )
            requireView().findViewById<TextView>(R.id.tvSocial).text =
                if (declarationModel.otrosFines) idiomaUtils.getSi(idioma) else idiomaUtils.getNo(
                    idioma
                )
            requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch).isChecked =
                declarationModel.iglesia
            requireView().findViewById<SwitchMaterial>(R.id.smSocial).isChecked =
                declarationModel.otrosFines

            // Server messages are rebuilt before the local ones; both methods clear their
            // containers first, so a repeated showData does not stack duplicate notices.
            manageServerMessages(declarationModel)

            manageLocalMessages(declarationModel, ejercicio)

            puedePresentar = declarationModel.puedePresentar

            // A draft that cannot be submitted from the app becomes read-only: editable hints
            // hidden, account field and switches disabled, and the normal action buttons forced
            // visible, which then lead to the Renta Web dialog.
            if (!declarationModel.puedePresentar) {
                requireView().findViewById<TextView>(R.id.tvEditableBankAccount).visibility =
                    View.GONE
                requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).isEnabled = false
                requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).endIconMode =
                    TextInputLayout.END_ICON_NONE
                requireView().findViewById<TextView>(R.id.tvEditableContributions).visibility =
                    View.GONE
                requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch).isEnabled = false
                requireView().findViewById<SwitchMaterial>(R.id.smSocial).isEnabled = false
                changeVisibilityButtons(true)
            }
        }
    }

    /**
     * Always builds one local message, the data-variation notice with {0} replaced by the
     * exercise, and adds a not-obliged notice in its own container only when obligado is false.
     */
    private fun manageLocalMessages(
        declarationModel: DeclarationModel,
        ejercicio: String
    ) {
        val myMessages = ArrayList<String>()
        myMessages.add(idiomaUtils.getMensajeVariacionDatos(idioma).replace("{0}", ejercicio))

        // Cleared even when obligado is true, so a notice left by an earlier render disappears.
        requireView().findViewById<LinearLayout>(R.id.llNoObligadoPresentar).removeAllViews()
        if (!declarationModel.obligado) {
            // The notice is a full-width TextView with an info icon on its start side and the
            // title style.
            val cardErrorInstance = TextView(requireContext()).also {
                it.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                it.setTextAppearance(R.style.title_blue)
                it.gravity = Gravity.CENTER_VERTICAL
                it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_096_info_md, 0, 0, 0)
                it.compoundDrawablePadding =
                    resources.getDimension(R.dimen.dp_4).times(resources.displayMetrics.density)
                        .toInt()
                it.text = idiomaUtils.getMensajeSinObligacionDePresentar(idioma)
                    .replace("{0}", ejercicio)
            }
            requireView().findViewById<LinearLayout>(R.id.llNoObligadoPresentar)
                .addView(cardErrorInstance)
        }
        requireView().findViewById<LinearLayout>(R.id.llTramitacionBorradorLocalMessages)
            .removeAllViews()
        // Each local message gets the same row layout as the not-obliged notice but with the body
        // text style.
        for (message in myMessages) {
            val cardErrorInstance = TextView(requireContext()).also {
                it.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                it.setTextAppearance(R.style.text_blue)
                it.gravity = Gravity.CENTER_VERTICAL
                it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_096_info_md, 0, 0, 0)
                it.compoundDrawablePadding =
                    resources.getDimension(R.dimen.dp_4).times(resources.displayMetrics.density)
                        .toInt()
                it.text = message
            }
            requireView().findViewById<LinearLayout>(R.id.llTramitacionBorradorLocalMessages)
                .addView(cardErrorInstance)
        }
    }

    /**
     * Copies the model's mensajes and renders each as a full-width TextView with a warning icon;
     * an empty list just leaves the container empty.
     */
    private fun manageServerMessages(declarationModel: DeclarationModel) {
        val myMessages = ArrayList<String>()
        myMessages.addAll(declarationModel.mensajes)

        requireView().findViewById<LinearLayout>(R.id.llServerMessages).removeAllViews()
        for (message in myMessages) {
            val cardErrorInstance = TextView(requireContext()).also {
                it.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                it.setTextAppearance(R.style.text_blue)
                it.gravity = Gravity.CENTER_VERTICAL
                it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_warning, 0, 0, 0)
                it.compoundDrawablePadding =
                    resources.getDimension(R.dimen.dp_4).times(resources.displayMetrics.density)
                        .toInt()
                it.text = message
            }
            requireView().findViewById<LinearLayout>(R.id.llServerMessages)
                .addView(cardErrorInstance)
        }
    }

    /**
     * Dispatches one-off view-model events by type; any type not matched here goes to the base
     * class.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            // The positive button opens the in-app browser through the view model; the message is
            // extraData.toString(), so a null payload shows as "null".
            EVENT_SERVER_MESSAGE_ERROR -> { //Error con opción de abrir Renta Web
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma), data.extraData.toString(),
                    idiomaUtils.getAbirRentaWeb(idioma),
                    { _, _ ->
                        vm.abrirNavegadorInterno(
                            requireContext(),
                            "https://www9.agenciatributaria.gob.es/wlpl/DASR-CORE/AccesoDR2020RVlt",
                            true,
                            "tramitacionBorradorV2"
                        )
                    },
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    context = requireContext()
                ).show()
            }

            // Its only button dismisses the dialog and then calls reiniciarApp on MainActivity.
            EVENT_REINICIAR_APP -> { //Error que reinicia la aplicación
                DialogManager().getBasicDialog(
                    idiomaUtils.getPalabraError(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        (activity as MainActivity).reiniciarApp()
                    },
                    context = requireContext()
                ).show()
            }

            // These numeric types are passed as text, with the language, to DialogManager's
            // generic error dialog, which supplies the message.
            22801, 22803, 22804,
            22901, 22903, 22904,
            23001, 23003, 23004,
            23101, 23103, 23104,
            24601, 24603, 24604 -> { //Códigos de error con su "mensaje" para mostrar por diálogo
                DialogManager().getGenericErrorDialog(
                    requireContext(),
                    "${data.type}",
                    idioma
                ).show()
            }

            // Informative notice whose single accept button only dismisses it.
            EVENT_ERROR_MODIFICAR_BORRADOR -> { //Aviso informativo
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    data.extraData.toString(),
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    context = requireContext()
                ).show()
            }

            EVENT_SERVER_MESSAGE_AVISO -> { //Aviso con opción de abrir Renta Web
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma), data.extraData.toString(),
                    idiomaUtils.getAbirRentaWeb(idioma),
                    { _, _ ->
                        vm.abrirNavegadorInterno(
                            requireContext(),
                            "https://www9.agenciatributaria.gob.es/wlpl/DASR-CORE/AccesoDR2020RVlt",
                            true,
                            "tramitacionBorradorV2"
                        )
                    },
                    idiomaUtils.getAceptar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    context = requireContext()
                ).show()
            }

            // Delegates to the activity's back handling.
            EVENT_GO_BACK -> { //Redirección al inicio
                requireActivity().onBackPressed()
            }

            EVENT_SHOW_PDF -> { //Pdf descargado correctamente, se puede visualizar
                // Opens the PDF at the event's path using fileName and localPath, which the
                // preview or download path set before the request was made.
                val path = data.extraData.toString()
                UrlUtils.showPdf(path, requireContext(), idioma, fileName, localPath)
            }

            EVENT_TRY_TO_DOWNLOAD_PDF -> { //Descarga del PDF de una declaración presentada
                // extraData must be a DeclaracionModel or the cast throws ClassCastException. The
                // file name is "m100_", the user's NIF, "_", the date with hyphens, colons, spaces
                // and dots removed, then ".pdf"; isPreview false sends downloadPdf down the URL
                // branch.
                val declaracion = data.extraData as DeclaracionModel
                urlDownloadPdf = declaracion.urlVisualiza
                var fecha = declaracion.fecha
                fecha = fecha.replace("[-: .]".toRegex(), "")
                fileName = "m100_" + activeUser!!.nif + "_" + fecha + ".pdf"
                isPreview = false
                tryToDownloadPdf()
            }

            // All three outcomes of the married-individual check end in the same confirmation
            // dialog.
            EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_NO_IDENTIFICADO, EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_IDENTIFICADO_ELIGIO_INDIVIDUAL, EVENT_TRAMITACION_PRESENTAR_INDIVIDUAL_CONYUGE_IDENTIFICADO_ELIGIO_FAVORABLE -> { //Se muestra el diálogo de presentación de la declaración
                showConfirmacionPresentarDeclaracion()
            }

            else -> super.onSingleEvent(data)
        }
    }

    /**
     * Registers every click, text and switch listener once; each reads views through requireView,
     * so a callback running after the view is gone throws IllegalStateException.
     */
    private fun setupEvents(context: Context?) {

        // Presenta Descartar
        requireView().findViewById<MaterialButton>(R.id.mbDiscardChanges).onDebouncedClick {
            // Restoring the snapshot fires the watchers, which then find no difference and bring
            // back the normal action buttons.
            requireView().findViewById<TextInputEditText>(R.id.tietBankAccount)
                .setText(initialBankAccount)
            requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch).isChecked =
                initialCatholicChurch
            requireView().findViewById<SwitchMaterial>(R.id.smSocial).isChecked = initialSocial
        }

        // Presenta Guardar Cambios
        requireView().findViewById<MaterialButton>(R.id.mbSaveChanges).onDebouncedClick {
            // The account is trimmed and uppercased with the default locale; the empty check runs
            // first so a blank field gets its own message instead of the format error.
            bankAccount =
                requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).text.toString()
                    .trim().uppercase(Locale.getDefault())
            catholicChurch =
                requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch).isChecked
            social = requireView().findViewById<SwitchMaterial>(R.id.smSocial).isChecked

            // Any earlier error is cleared before validating again.
            requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).error = null
            if (bankAccount.isEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).error =
                    idiomaUtils.getMensajeCuentaBancariaVacia(idioma)
            } else if (!isValidBankAccountFormat(bankAccount)) {
                requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).error =
                    idiomaUtils.getMensajeErrorCuentaEspanola(idioma)
            } else {
                // Only a non-empty, well-formatted account reaches the view model; the initial
                // snapshot is not updated here, only by a later showData.
                vm.saveChanges(
                    declarationData,
                    bankAccount,
                    catholicChurch,
                    social,
                    nifConyuge,
                    ejercicio,
                    activeUser,
                    cookiesWww6Conyuge
                )
            }
        }

        // Presenta Preview Pdf
        requireView().findViewById<MaterialButton>(R.id.mbPreviewPdf).onDebouncedClick {
            // Preview writes a fixed temporal.pdf into the app's external files directory;
            // isPreview true makes downloadPdf call previewPDF instead of downloading a URL.
            if (puedePresentar) {
                fileName = "temporal.pdf"
                localPath = requireContext().getExternalFilesDir(null).toString()
                isPreview = true
                tryToDownloadPdf()
            } else {
                showGoToRentaWeb()
            }
        }

        // Presenta Open Browser
        requireView().findViewById<MaterialButton>(R.id.mbModifyDeclaration).onDebouncedClick {
            // Opens the in-app browser through the view model with the same address and screen tag
            // the dialogs use.
            vm.abrirNavegadorInterno(
                requireContext(),
                "https://www9.agenciatributaria.gob.es/wlpl/DASR-CORE/AccesoDR2020RVlt",
                true,
                "tramitacionBorradorV2"
            )
        }

        // Presenta Open Browser
        requireView().findViewById<MaterialButton>(R.id.mbContinueRentaWeb).onDebouncedClick {
            // Checks the context captured when setupEvents ran, not the fragment's current one.
            if (context != null) {
                vm.abrirNavegadorInterno(
                    requireContext(),
                    "https://www9.agenciatributaria.gob.es/wlpl/DASR-CORE/AccesoDR2020RVlt",
                    true,
                    "tramitacionBorradorV2"
                )
            }
        }

        // Presenta Presentar Declaración
        requireView().findViewById<MaterialButton>(R.id.mbSubmitDeclaration).onDebouncedClick {
            // Empty spouse NIF with type "2", or a NIF with type "1", opens the confirmation
            // directly; a NIF with type "2" asks the view model first, and the three presentation
            // events handled in onSingleEvent also lead to the confirmation. Empty NIF with type
            // "1", or any other type, does nothing.
            if (puedePresentar) {
                when {
                    nifConyuge == "" && initialDeclarationType == "2" -> {
                        showConfirmacionPresentarDeclaracion()
                    }
                    nifConyuge != "" && initialDeclarationType == "1" -> {
                        showConfirmacionPresentarDeclaracion()
                    }
                    nifConyuge != "" && initialDeclarationType == "2" -> {
                        onClickPresentarDeclaracionIndividualCasado()
                    }
                }
            } else {
                showGoToRentaWeb()
            }
        }

        // Evento cambio de cuenta IBAN
        requireView().findViewById<TextInputEditText>(R.id.tietBankAccount)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                // Every edit clears the field error and shows either the action buttons or the
                // save/cancel row, depending on whether any input now differs from the initial
                // snapshot.
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    requireView().findViewById<TextInputLayout>(R.id.tilBankAccount).error = null
                    if (checkValuesChanged()) {
                        changeVisibilityButtons(false)
                    } else {
                        changeVisibilityButtons(true)
                    }
                }

                override fun afterTextChanged(p0: Editable?) {}
            })

        // AllCaps is appended to the field's existing filters instead of replacing them, so any
        // filters already set keep working.
        val filters = requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).filters
        requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).filters =
            filters.plus(InputFilter.AllCaps())

        // Evento cambio de checkbox de iglesia católica
        requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                requireView().findViewById<TextView>(R.id.tvCatholicChurch).text =
                    if (isChecked) idiomaUtils.getSi(idioma) else idiomaUtils.getNo(idioma)
                // Same toggle as the account watcher, after updating the yes/no label beside the
                // switch.
                if (checkValuesChanged()) {
                    changeVisibilityButtons(false)
                } else
                    changeVisibilityButtons(true)
            }

        // Evento cambio de checkbox de fines sociales
        requireView().findViewById<SwitchMaterial>(R.id.smSocial)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                requireView().findViewById<TextView>(R.id.tvSocial).text =
                    if (isChecked) idiomaUtils.getSi(idioma) else idiomaUtils.getNo(idioma)
                // Same toggle for the social-purposes switch.
                if (checkValuesChanged()) {
                    changeVisibilityButtons(false)
                } else
                    changeVisibilityButtons(true)
            }
    }

    /**
     * Passes the initial type and spouse NIF to the view model, which decides how a married user's
     * individual filing continues.
     */
    private fun onClickPresentarDeclaracionIndividualCasado() {
        vm.gestionarPresentacionIndividualCasado(initialDeclarationType, nifConyuge)
    }

    /**
     * Type "2" or an empty spouse NIF uses the individual template with {0} as name and surname
     * and {1} as NIF; otherwise the joint template also fills {2} with the partner as "name
     * surname (nif)" or, with no partner model, the bare spouse NIF. Confirming calls
     * submitDeclaration with the stored declaration and context values.
     */
    private fun showConfirmacionPresentarDeclaracion() {

        val messageDialog = if (declarationData.declarationType == "2") {
            idiomaUtils.getConfirmacionDeclaracionIndividual(idioma).replace(
                "{0}",
                "${activeUser!!.nombre} ${activeUser!!.apellido}"
            ).replace("{1}", activeUser!!.nif)
        } else {
            if (nifConyuge.isEmpty()) {
                idiomaUtils.getConfirmacionDeclaracionIndividual(idioma).replace(
                    "{0}",
                    "${activeUser!!.nombre} ${activeUser!!.apellido}"
                ).replace("{1}", activeUser!!.nif)
            } else {
                val partnerUserAux = if (declarationData.partnerUser == null) {
                    nifConyuge
                } else {
                    "${declarationData.partnerUser?.nombre} ${declarationData.partnerUser?.apellido} (${declarationData.partnerUser?.nif})"
                }
                idiomaUtils.getConfirmacionDeclaracionConjunta(idioma).replace(
                    "{0}",
                    "${activeUser!!.nombre} ${activeUser!!.apellido}"
                ).replace("{1}", activeUser!!.nif).replace("{2}", partnerUserAux)
            }
        }

        DialogManager().getBasicDialog(
            idiomaUtils.getConfirmacion(idioma), messageDialog,
            idiomaUtils.getPresentarDeclaracion(idioma),
            { _, _ ->
                vm.submitDeclaration(
                    declarationData,
                    nifConyuge,
                    ejercicio,
                    activeUser,
                    cookiesWww6Conyuge,
                    fromMain
                )
            },
            idiomaUtils.getCancelar(idioma),
            { dialog, _ -> dialog.dismiss() },
            context = requireContext()
        ).show()
    }

    /**
     * Compares the raw field text, not trimmed or uppercased, so a trailing space counts as a
     * change; any one of the three differing is enough.
     */
    private fun checkValuesChanged(): Boolean {
        val currentBankAccount =
            requireView().findViewById<TextInputEditText>(R.id.tietBankAccount).text.toString()
        val currentCatholicChurch =
            requireView().findViewById<SwitchMaterial>(R.id.smCatholicChurch).isChecked
        val currentSocial = requireView().findViewById<SwitchMaterial>(R.id.smSocial).isChecked
        return (currentBankAccount != initialBankAccount || currentCatholicChurch != initialCatholicChurch || currentSocial != initialSocial)
    }

    /**
     * true shows preview, modify and submit and hides the save/cancel row; false does the reverse,
     * so only one of the two groups is visible at a time.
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

    // ---------- obtención de datos ---------------
    // Obtención de los datos al iniciar el Fragment para mostrar la declaración elegida inicialmente
    private fun loadData(
        nifConyuge: String,
        activeUser: UserModel?,
        declarationType: String,
        ejercicio: String
    ) {
        // Forwards to the view model, adding the stored cookiesWww6Conyuge.
        vm.loadData(activeUser, declarationType, nifConyuge, ejercicio, cookiesWww6Conyuge)
    }

    // ---------- DESCARGA PDF ---------------
    private var localPath = ""
    /**
     * Download state shared between the click handlers, onSingleEvent and downloadPdf: set just
     * before tryToDownloadPdf and read again when EVENT_SHOW_PDF arrives.
     */
    private var fileName = ""
    private var urlDownloadPdf = ""
    private var isPreview = false

    /**
     * Used when puedePresentar is false; the browser opens only if the fragment still has a
     * context when the button is pressed.
     */
    private fun showGoToRentaWeb() {
        DialogManager().getBasicDialog(
            idiomaUtils.getRenta2020(idioma),
            idiomaUtils.getAportarInfoAdicionalRenta2020(idioma),
            idiomaUtils.getAbirRentaWeb(idioma),
            { _, _ ->
                if (context != null) {
                    vm.abrirNavegadorInterno(
                        requireContext(),
                        "https://www9.agenciatributaria.gob.es/wlpl/DASR-CORE/AccesoDR2020RVlt",
                        true,
                        "tramitacionBorradorV2"
                    )
                }
            },
            negativeButtonText = idiomaUtils.getCancelar(idioma),
            negativeListener = { dialog, _ ->
                dialog.dismiss()
            },
            context = requireContext()
        ).show()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 2 is handled: a first result of PERMISSION_GRANTED runs the download,
        // while an empty or denied result leaves the screen through back.
        if (requestCode == 2) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadPdf()
            } else {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Calls downloadPdf directly; the permission result handler is its other caller.
     */
    private fun tryToDownloadPdf() {
        downloadPdf()
    }

    private fun downloadPdf() {
        // Preview asks the view model to produce the draft PDF in the external files directory,
        // with the stored declaration and cookies.
        if (isPreview == true) {
            vm.previewPDF(
                declarationData,
                requireContext().getExternalFilesDir(null).toString(),
                ejercicio,
                activeUser,
                cookiesWww6Conyuge
            )
        } else {
            // URLs containing the host checked here are not downloaded: a notice about certificate
            // or electronic DNI access offers to open the URL in an external browser instead.
            if (urlDownloadPdf.contains("https://www1.agenciatributaria.gob.es/")) {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getMensajeAccederCertificadoDniElectronico(idioma),
                    idiomaUtils.getAccederEnNavegador(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        vm.openUrlExternalBrowser(urlDownloadPdf, idioma)
                    },
                    negativeButtonText = idiomaUtils.getCancelar(idioma),
                    negativeListener = { dialog, _ ->
                        dialog.dismiss()
                    },
                    context = requireContext()
                ).show()
            } else {
                // Any other URL is downloaded into a PDF subfolder of the app's external files
                // directory under fileName; the !! throws if that directory is unavailable.
                localPath = requireContext().getExternalFilesDir(null)!!.absolutePath + "/PDF"
                vm.downloadPdf(urlDownloadPdf, localPath, fileName)
            }
        }
    }
}
