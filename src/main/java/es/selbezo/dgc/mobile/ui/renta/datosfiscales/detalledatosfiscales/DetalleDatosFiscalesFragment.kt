/*
 * Renders the detail screen of one fiscal data group: a title, a list of entries and an optional
 * HTML footer whose links open through UrlUtils.openExternalBrowser. Everything starts in
 * onNormal, which records the language and active user from the state, then sets up the toolbar
 * and fills the views. Entries go to a DetalleDatoFiscalAdapter built with that language, and the
 * footer runs through a local copy of the adapter's link-rewriting code. Loading and error
 * callbacks take no action here, and every single event is passed to the base class.
 */
package es.selbezo.dgc.mobile.ui.renta.datosfiscales.detalledatosfiscales

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementFiscalDataModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DetalleDatoFiscalState
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class DetalleDatosFiscalesFragment :
    BaseToolbarsFragment<DetalleDatoFiscalState, DetalleDatosFiscalesViewModel, HomeNavigator.Navigation>() {
    private lateinit var vm: DetalleDatosFiscalesViewModel
    override val inputStateKey: String
        get() = DetalleDatoFiscalState::class.java.name
    override val viewModelSeed: DetalleDatosFiscalesViewModel by instance()
    override val navigator: HomeNavigator by instance()
    private val idiomaUtils: IdiomaUtils = IdiomaUtils()
    /**
     * Null until onNormal runs; the toolbar reads whether it is set.
     */
    private var activeUser: UserModel? = null
    /**
     * Stays "es" until onNormal copies the app language from the state.
     */
    private var idioma = "es"

    override fun onInitializedWithToolbarsManagement(
        viewModel: DetalleDatosFiscalesViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_detalle_datos_fiscales
    }

    /**
     * Runs on each normal state, so the layout manager and adapter are rebuilt with the language
     * current at that call.
     */
    private fun updateDetalleDatosFiscalesList(data: DetalleDatoFiscalState) {
        requireView().findViewById<TextView>(R.id.tvTituloDetalleDatoFiscal).text = data.titulo
        val detalleDatosFiscalesList: RecyclerView = requireView().findViewById(R.id.rvDetalleDatosFiscales)
        detalleDatosFiscalesList.layoutManager = LinearLayoutManager(detalleDatosFiscalesList.context)
        detalleDatosFiscalesList.adapter = DetalleDatoFiscalAdapter(data.fiscalDataModelList as MutableList<ElementFiscalDataModel>, idioma, detalleDatosFiscalesList.context)
        // A null footer hides its TextView with GONE; otherwise the footer HTML gets the same link
        // treatment as the list rows.
        if (data.pie != null) {
            val tvPie: TextView = requireView().findViewById(R.id.tvPieDetalleDatosFiscales)
            configurarEnlacesEnTexto(requireContext(), tvPie, data.pie.toString(), idioma)
        } else {
            val tvPie: TextView = requireView().findViewById(R.id.tvPieDetalleDatosFiscales)
            tvPie.visibility = View.GONE
        }
    }

    /**
     * Same steps as the adapter's method: parse the HTML, replace each URLSpan with a
     * CustomClickableSpan over the same range and flags, remove the original, then enable
     * LinkMovementMethod so taps reach the new span.
     */
    private fun configurarEnlacesEnTexto(context: Context, textView: TextView, textoHtml: String, idioma: String) {
        val spannedFromHtml = Html.fromHtml(textoHtml, Html.FROM_HTML_MODE_COMPACT)
        val spannableString = spannedFromHtml as SpannableStringBuilder
        val spans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
        spans.forEach { span ->
            val start = spannableString.getSpanStart(span)
            val end = spannableString.getSpanEnd(span)
            val flags = spannableString.getSpanFlags(span)
            val clickableSpan = CustomClickableSpan(context, span.url, idioma)
            spannableString.setSpan(clickableSpan, start, end, flags)
            spannableString.removeSpan(span) // Remueve el span original
        }
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Opens its url through UrlUtils.openExternalBrowser with the language captured when the
     * footer was rendered.
     */
    class CustomClickableSpan(private val context: Context, private val url: String, private val idioma: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            UrlUtils.openExternalBrowser(context, url, idioma)
        }
    }

    /**
     * Language and user are stored before initializeToolbar and updateDetalleDatosFiscalesList are
     * called, because both read those fields.
     */
    override fun onNormal(data: DetalleDatoFiscalState) {
        idioma = data.idiomaApp
        activeUser = data.activeUser
        initializeToolbar()
        updateDetalleDatosFiscalesList(data)
    }

    override fun onLoading(data: EmaExtraData) {
    }

    override fun onError(error: Throwable): Boolean {
        return false
    }

    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            else -> {
                super.onSingleEvent(data)
            }
        }
    }

    private fun initializeToolbar() {
        // The cast requires the fragment to be hosted in MainActivity.
        val activity = activity as MainActivity
        // The toolbar title is looked up by language through idiomaUtils, and one flag is true
        // only when activeUser is set.
        activity.setupAppBar(
            ToolbarModel(
                true,
                false,
                idiomaUtils.getDatosFiscales(idioma),
                activeUser != null,
                false,
                false,
                false,
                false,
                false,
                true,
                null,
                false,
                false
            )
        )
        activity.setupBottomNavigation(false, -1)
    }
}
