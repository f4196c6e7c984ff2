/*
 * Hosts the app's embedded browser screen. It sets up one WebView, rebuilds that view's session
 * cookies from WebState on every onNormal, and routes each link through manageUrl to one of three
 * places: the WebView, an external browser, or a native flow that first fetches host cookies or
 * loads a client certificate and then resumes loading. Pages call native code through the
 * registered JavascriptInterface, and every answer goes back through responseToJavascript, keyed
 * by the call id the page sent. View-model results arrive as typed single events in onSingleEvent.
 * WebView instances survive navigation in MainActivity.listWebviewWithData: onDestroyView parks
 * the current view and the next onNormal reattaches it.
 */
package es.selbezo.dgc.mobile.ui.web

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import com.babel.cdm.components.common.LoggerUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.zxing.integration.android.IntentIntegrator
import com.journeyapps.barcodescanner.CaptureActivity
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.commons.utils.DateUtils
import es.selbezo.dgc.data.BuildConfig
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.CertificadoSoftwareModel
import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.domain.model.MapaCertificadosModel
import es.selbezo.dgc.mobile.CARGAR_CERTIFICADO_DNIE_EN_WEBVIEW_Y_CONTINUAR_NAVEGACION
import es.selbezo.dgc.mobile.CARGAR_CERTIFICADO_SW_EN_WEBVIEW_Y_CONTINUAR_NAVEGACION
import es.selbezo.dgc.mobile.EVENT_COOKIES_WWW12_OBTENIDAS
import es.selbezo.dgc.mobile.EVENT_COOKIES_WWW6_OBTENIDAS
import es.selbezo.dgc.mobile.EVENT_COOKIES_WWW9_OBTENIDAS
import es.selbezo.dgc.mobile.EVENT_GET_USER_NIF_AMPLIADO_JS
import es.selbezo.dgc.mobile.EVENT_GET_USER_NIF_JS
import es.selbezo.dgc.mobile.EVENT_JSESSIONID_RENOVADAS
import es.selbezo.dgc.mobile.EVENT_LOAD_URL
import es.selbezo.dgc.mobile.EVENT_OBTENER_DATOS_INSTALACION_APP
import es.selbezo.dgc.mobile.EVENT_REPREH_RENOVADAS
import es.selbezo.dgc.mobile.EVENT_SHOW_MODAL_SELECCION_CERTIFICADO
import es.selbezo.dgc.mobile.EVENT_SHOW_PDF
import es.selbezo.dgc.mobile.EVENT_USER_ALREADY_IN_DB
import es.selbezo.dgc.mobile.EVENT_USER_NOT_IN_DB
import es.selbezo.dgc.mobile.EVENT_ZOOM_ERROR_INVALID_ARGUMENTS_FROM_WEB_VIEW
import es.selbezo.dgc.mobile.EVENT_ZOOM_INITIALIZED_KO
import es.selbezo.dgc.mobile.EVENT_ZOOM_INITIALIZED_OK
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.manager.adapter.SeleccionCertificadoAdapter
import es.selbezo.dgc.mobile.model.ToolbarModel
import es.selbezo.dgc.mobile.model.ZoomMeetingData
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.WebState
import es.selbezo.dgc.mobile.ui.dialog.access.AccessDialogData
import es.selbezo.dgc.mobile.ui.dialog.access.AccessDialogFrgament
import es.selbezo.dgc.mobile.ui.dialog.access.IAccesDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.ISeleccionCertificadoDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogData
import es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado.SeleccionCertificadoDialogFragment
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.selbezo.dgc.mobile.utils.UrlUtils
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_web.*
import org.json.JSONObject
import org.kodein.di.generic.instance
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URI
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Deque
import java.util.Enumeration
import java.util.Locale

/**
 * Fragment that owns the WebView screen. It is also the NativeInterface the page calls into and
 * the click listener for popups opened by showPopup. Most fields below are shared state: some are
 * filled by onNormal, some by the www flows, and some by pending JavaScript calls that a later
 * single event or activity result answers.
 */
class WebFragment : BaseToolbarsFragment<WebState, WebViewModel, HomeNavigator.Navigation>(),
    NativeInterface, DialogInterface.OnClickListener {

    override val inputStateKey: String = WebState::class.java.name
    override val viewModelSeed: WebViewModel by instance()
    override val navigator: HomeNavigator by instance()
    lateinit var vm: WebViewModel
    var webState: WebState? = null
    var cookiesManager: CookieManager = CookieManager.getInstance()
    /**
     * Set the first time onCloseWindow fires, so repeated window.close calls from the page pop the
     * navigation stack only once.
     */
    var cerrandoVentana = false

    //Variables para los popup
    private lateinit var seleccionCertificadoDialog: SeleccionCertificadoDialogFragment
    private lateinit var dialogoMetodoIdentificacion: AccessDialogFrgament
    /**
     * Marks which dialog this fragment is listening to. onClick answers JavaScript only when
     * showPopup set it to "showPopup".
     */
    private var dialogClicked: String = ""

    //Variables de llamadas
    var activeUser: UserModel? = UserModel()
    var cookiesWww6: String = ""
    var cookiesWww9: String = ""
    var cookiesWww12: String = ""
    private var cookiesSgatIdUsrSede: String = ""
    private var cookiesAppMovil: String = ""
    /**
     * whiteList and blackList come from WebState in onNormal. They are the only inputs besides the
     * URL that mustBeLoadedInWebView passes to UrlUtils.isAllowedUrl.
     */
    private var whiteList: String = ""
    private var blackList: String = ""
    /**
     * Call id of the pending scanQRCode or showPopup request. Both write here, so a second request
     * overwrites the id of a first one that has not yet been answered.
     */
    private var qrId: String = ""
    private var lastUrlLoaded: String = ""
    /**
     * Set by the download listener before tryToDownloadPdf runs, and read by downloadPdf to pick
     * the certificate or plain download path.
     */
    private var urlDownloadPdf: String = ""
    private var fileName: String = ""
    /**
     * Directory under the app's external files dir where PDFs and shared blobs are written.
     * EVENT_SHOW_PDF also passes it to UrlUtils.showPdf.
     */
    private var localPath: String = ""
    /**
     * Original URL of the last www9, www6 or www12 flow. EVENT_USER_ALREADY_IN_DB and
     * EVENT_USER_NOT_IN_DB read it, so those events need one of the flows to have run first or the
     * lateinit access throws.
     */
    private lateinit var urlCargar: String
    private var repreH: String = ""
    private var urlInicialAux: String = ""
    /**
     * Target of the www1 certificate flow. The certificate selection and certificate-loaded events
     * load it once a key is available.
     */
    private var urlFinalWww1: String = ""
    private var idsAdicionales: String = ""
    private var jSessionId: String = ""
    private var tituloInicial: String = ""
    private var idioma: String = "es"
    private var idiomaUtils: IdiomaUtils = IdiomaUtils()
    /**
     * Call id for obtenerDatosInstalacionApp. It is stored before the view-model call so
     * EVENT_OBTENER_DATOS_INSTALACION_APP can reply to it.
     */
    private lateinit var idObtenerDatosInstalacionApp: String
    private var popUpInclusive: Boolean = false
    /**
     * Becomes true on the first allowed URL that manageUrl sees. Until then onNormal keeps
     * tituloInicial empty.
     */
    private var estamosNavegando = false //Se pone a true a partir de la primera navegación

    //Certificados
    var mCertificates: Array<X509Certificate?>? = null
    var mPrivateKey: PrivateKey? = null
    private var certificateInputStream: InputStream? = null
    /**
     * Flag that doActionsWww1 resets to false whenever it takes the certificate path.
     */
    var errorSslCertificate = false

    //Variables para gestión de ficheros
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Request code that separates file-chooser results from scanner results in onActivityResult.
     */
    private val requestSelectFile = 100

    override fun getFragmentLayout() = R.layout.fragment_web

    /**
     * Keeps the view model in vm. The rest of the class calls both vm and viewModelSeed.
     */
    override fun onInitializedWithToolbarsManagement(
        viewModel: WebViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {
        vm = viewModel
        (activity as MainActivity).setScreenFlow(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps this fragment instance, and so all the fields above, across configuration changes.
        setRetainInstance(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * cookiesManagement must run before setupWebView and before any state arrives. It wipes all
     * cookies, and onNormal then seeds the session cookies again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cookiesManagement()
        setupWebView()
    }

    /**
     * Metodo para configurar el webView
     */
    private fun setupWebView() {



        // The live WebView is always the first child of rlWebView. onNormal may swap in a parked
        // WebView, so code here and elsewhere looks it up by position rather than caching it.
        val wvWebView: WebView = rlWebView.getChildAt(0) as WebView
        val webSettings = wvWebView.settings

        // The client gets this fragment so URL loading can be routed through manageUrl and the
        // SSL-error path.
        activity?.let { wvWebView.webViewClient = WebFragmentWebViewClient(it, this) }

        // Exposes the JavascriptInterface methods to page scripts. Replies travel the other way
        // through the page's NativeDriverToDeviceAndroid object in responseToJavascript.
        wvWebView.addJavascriptInterface(JavascriptInterface(this), "AEAT")

        //SOPORTE PARA VENTANAS NUEVAS //SOPORTE PARA JS
        wvWebView.settings.setSupportMultipleWindows(true)
        wvWebView.settings.javaScriptCanOpenWindowsAutomatically = true

        wvWebView.settings.cacheMode = WebSettings.LOAD_DEFAULT

        //SOPORTE PARA ZOOMEAR/DESZOOMEAR
        wvWebView.settings.builtInZoomControls = true
        wvWebView.settings.displayZoomControls = false

        wvWebView.webChromeClient = object : WebChromeClient() {
            // A new window becomes a new WebFragment. Clearing webviewAlreadyInitialized makes the
            // next onNormal take the transport branch instead of reattaching a parked view. The
            // current history is saved, and resultMsg travels in state so the new fragment can
            // attach its WebView to it. Returning true tells the WebView the window is being
            // created.
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                (activity as MainActivity).webviewAlreadyInitialized = false
                saveWebBackForwardState()
                viewModelSeed.goToWeb(resultMsg, webState!!, wvWebView.url!!, whiteList, blackList)
                return true
            }

            override fun onCloseWindow(view: WebView?) {
                super.onCloseWindow(view)
                if(!cerrandoVentana) {
                    cerrandoVentana = true
                    navigator.navigateBack()
                }
            }

            // Keeps the callback until onActivityResult answers it. With more than one accepted
            // type, such as image/png and application/pdf, the intent type is widened to any type
            // so the picker shows both kinds.
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {

                mFilePathCallback = filePathCallback
                val intent: Intent = fileChooserParams.createIntent()

                if (fileChooserParams.acceptTypes != null && fileChooserParams.acceptTypes.size > 1)
                    intent.type = "*/*"

                startActivityForResult(intent, requestSelectFile)

                return true
            }

        }

        //DEFINIMOS EL DOWNLOADLISTENER
        wvWebView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            if(mimeType!!.contains("/pdf")) {
                urlDownloadPdf = url
                // The name is built from DateUtils.getToday() with '/', ':', ' ' and '.' removed.
                // For example, "a/b c:d.e" becomes "abcde", giving a name of the form
                // AEAT_abcde.pdf.
                fileName = "AEAT_${DateUtils.getToday().replace(Regex("[/: .]"), "")}.pdf"
                tryToDownloadPdf()
            } else {
                val request: DownloadManager.Request = DownloadManager.Request(Uri.parse(url))
                // The file name comes from URLUtil.guessFileName, using the URL, the
                // Content-Disposition header and the MIME type.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType))
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                request.setDescription("Downloading file...")
                val dManager: DownloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                dManager.enqueue(request)
            }
        }

        // CONFIGURACIÓN BÁSICA WEBVIEW
        wvWebView.clearFormData()
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // The user agent joins the app tag, the version from getVersionApp, the Android release
        // and the system http.agent property, separated by '/'.
        val userAgent = "APPMovil/AEAT/${getVersionApp()}/${Build.VERSION.RELEASE}/Android/${System.getProperty("http.agent")}"
        webSettings.userAgentString = userAgent
    }

    /**
     * Recovery after a client-certificate SSL error. The page is blanked, WebView's remembered
     * client-certificate choices are cleared so the next request asks again, and both the NFC web
     * certificate and the in-memory key are dropped. The request URL is then routed through
     * manageUrl again, so the www1 branch reloads a certificate. A null request turns into the
     * string "null" as the URL.
     */
    fun doActionsWhenErrorSslCertificate(wView: WebView?, request: WebResourceRequest?) {
        wView!!.loadDataWithBaseURL(null, "", null, null, null)
        WebView.clearClientCertPreferences(null)
        BaseActivity.clearCertificadoWebNfc()
        clearCertificateAndPrivateKey()
        manageUrl(request?.url.toString(), wView)
    }

    /**
     * Returns true when this method took over the navigation (native flow or external browser) and
     * false when the WebView may load the URL itself. An allowed URL is first tested against one
     * fixed expired-session address, then the www9, www6, www12 and www1 detectors in that order.
     * A URL matching several detectors takes the first match.
     */
    fun manageUrl(url: String, webview: WebView): Boolean {
        if(mustBeLoadedInWebView(url)){
            if(!estamosNavegando){
                estamosNavegando = true
            }
            // When the build defines the token, its cookie is set for the host of every allowed
            // URL before the URL is classified.
            if(BuildConfig.TOKEN_EXTERIORES!= null){
                setTokenExteriores(url)
            }

            // The fixed expired-session address lets the view model react and still returns false,
            // so the page itself also loads.
            return if(url == "https://www2.agenciatributaria.gob.es/wlpl/ADHT-AUTH/SesionCaducada"){
                vm.cookiesCaducadas()
                false
            }else if(UrlUtils.detectNeedCookiesWww9(url)){
                //EJECUTAR FLUJO DE WWW9
                doActionsWww9(url, webview)
                true
            } else if(UrlUtils.detectNeedCookiesWww6(url)){
                //EJECUTAR FLUJO DE WWW6
                doActionsWww6(url, webview)
                true
            } else if(UrlUtils.detectNeedCookiesWww12(url)){
                //EJECUTAR FLUJO DE WWW12
                doActionsWww12(url, webview)
                true
            } else if(UrlUtils.detectRedirectToWww1(url)){
                //EJECUTAR FLUJO DE WWW1
                doActionsWww1(url, webview)
                true
            }
            else{
                // URLs ending in download=true are not stored in state; the download listener
                // handles them. A PDF URL sets popUpInclusive before the URL is pushed into state.
                if(!(url.endsWith("download=true"))) {
                    if(url.endsWith(".pdf")){
                        popUpInclusive = true
                    }
                    viewModelSeed.updateStateData(url)
                }
                false
            }
        }
        //Las urls no permitidas se abren en el navegador externo
        val context = requireContext()
        activity?.onBackPressed()
        UrlUtils.openExternalBrowser(context, url, idioma)
        return true
    }

    /**
     * Muestra el diálogo para acceder con el usuario de la app
     */
    private fun mostrarDialogoMetodoIdentificacion(urlInicial: String) {
        val uri = Uri.parse(urlInicial)
        val supportFragmentManager = (activity as MainActivity).supportFragmentManager
        val frgament = AccessDialogFrgament()
        dialogoMetodoIdentificacion = frgament
        dialogoMetodoIdentificacion.setData(
            data = AccessDialogData(
                idioma = idioma,
                title = idiomaUtils.getAviso(idioma),
                button1Text = idiomaUtils.getAccederConUsuario(idioma),
                button2Text = null, button3Text = null, button4Text = null, buttonRegisterClaveText = null, tvRegisterClaveText = null,
                textoDialogo = idiomaUtils.getParaAccederDebesIniciarSesion(
                    idioma
                )
            )
        )
        dialogoMetodoIdentificacion.setCallback(object : IAccesDialogCallback {
            override fun onButton1Clicked() {
                dialogoMetodoIdentificacion.dismiss()
                //Abrimos la pantalla de gestión certificados y usuario
                viewModelSeed.goToUserWallet()
            }

            override fun onButton2Clicked() {
            }

            override fun onButton3Clicked() {
            }

            override fun onButton4Clicked() {
            }
        })
        dialogoMetodoIdentificacion.show(supportFragmentManager, "AccessDialogFragment")
    }

    /**
     * The input holds cookies joined by ";;", each with attributes joined by "; ". Within one
     * cookie the pin attribute is remembered, and when a later Domain attribute appears it is
     * stored for that domain. For example, "pin24H=abc; Path=/; Domain=.example.es" sets
     * "pin24H=abc" on ".example.es". A Domain that comes before the pin is ignored. flush lets
     * callers batch several setters and flush once.
     */
    private fun setCookiesWww6(cookiesWww6: String, flush: Boolean) {
        val listaDeCookies = cookiesWww6.split(";;")

        listaDeCookies.forEach{ cookie ->
            var partePIN = ""
            val cookiesAGuardar = cookie.split("; ")
            cookiesAGuardar.forEach{ keyValue ->
                if (keyValue.contains("pin24H", true) || keyValue.contains("pin24V", true)) {
                    partePIN = keyValue
                }
                else if(keyValue.contains("Domain", true) && partePIN != ""){
                    cookiesManager.setCookie(keyValue.split("=")[1], partePIN)
                }
            }
        }
        if(flush){
            cookiesManager.flush()
        }
    }

    /**
     * Same ";;" and "; " parsing as setCookiesWww6. Here the remembered attribute is the one
     * containing REFRENTA, compared case-insensitively.
     */
    private fun setCookiesWww9(cookiesWww9: String, flush: Boolean) {
        cookiesWww9.split(";;").forEach{ cookie ->
            var parteREFRENTA = ""
            cookie.split("; ").forEach{ keyValue ->

                if (keyValue.contains("REFRENTA", true) || keyValue.contains("REFRENTAV", true)) {
                    parteREFRENTA = keyValue
                }
                else if (keyValue.contains("Domain", true) && parteREFRENTA != ""){
                    cookiesManager.setCookie(keyValue.split("=")[1], parteREFRENTA)
                }

            }
        }
        if(flush){
            cookiesManager.flush()
        }
    }

    /**
     * Same parsing again. Here the remembered attribute is the one containing WWW12, and it is
     * stored per Domain attribute.
     */
    private fun setCookiesWww12(cookiesWww12: String, flush: Boolean) {
        cookiesWww12.split(";;").forEach { cookie ->
            var partePIN = ""
            cookie.split("; ").forEach{ keyValue ->
                if (keyValue.contains("WWW12", true) || keyValue.contains("WWW12V", true)) {
                    partePIN = keyValue
                }
                else if(keyValue.contains("Domain", true) && partePIN != ""){
                    cookiesManager.setCookie(keyValue.split("=")[1], partePIN)
                }
            }
        }
        if(flush){
            cookiesManager.flush()
        }
    }

    private fun setJsessionId(url: String, jsessionId: String, flush: Boolean) {
        cookiesManager.setCookie(getDomainName(url), jsessionId)
        if(flush){
            cookiesManager.flush()
        }
    }

    private fun setRepreH(url: String, repreH: String, flush: Boolean) {
        cookiesManager.setCookie(".${getDomainName(url).substringAfter(".")}", repreH)
        if(flush){
            cookiesManager.flush()
        }
    }

    /**
     * Never flushes by itself; it relies on a later flush from another setter.
     */
    private fun setTokenExteriores(url: String) {
        cookiesManager.setCookie(getDomainName(url), "token-exteriores=${BuildConfig.TOKEN_EXTERIORES}")
    }

    /**
     * Same ";;" and "; " parsing. The attribute containing idsadicionales is stored on each Domain
     * that follows it.
     */
    private fun setIdsAdicionales(idsAdicionales: String, flush: Boolean) {
        idsAdicionales.split(";;").forEach { cookie ->
            var partePIN = ""
            cookie.split("; ").forEach{ keyValue ->
                if (keyValue.contains("idsadicionales", true)) {
                    partePIN = keyValue
                }
                else if(keyValue.contains("Domain", true) && partePIN != ""){
                    cookiesManager.setCookie(keyValue.split("=")[1], partePIN)
                }
            }
        }
        if(flush){
            cookiesManager.flush()
        }
    }

    /**
     * Both the domain and the value are pulled out of the raw cookie string by CookiesUtils.
     */
    private fun setCookiesSgatIdUsrSede(cookiesSgatIdUsrSede: String, flush: Boolean) {
        cookiesManager.setCookie(es.selbezo.dgc.commons.utils.CookiesUtils.extraerDomainCookie(cookiesSgatIdUsrSede),
            es.selbezo.dgc.commons.utils.CookiesUtils.extraerValorCookieSgatIdUsrSede(cookiesSgatIdUsrSede))
        if(flush){
            cookiesManager.flush()
        }
    }

    private fun setCookiesAppMovil(cookiesAppMovil: String, flush: Boolean) {
        cookiesManager.setCookie(es.selbezo.dgc.commons.utils.CookiesUtils.extraerDomainCookie(cookiesAppMovil),
            es.selbezo.dgc.commons.utils.CookiesUtils.extraerValorCookieAppMovil(cookiesAppMovil))
        if(flush){
            cookiesManager.flush()
        }
    }

    /**
     * The locale variant is "en_GB" for English and the language plus "_ES" otherwise. For
     * example, "es" gives "es_ES" and "ca" gives "ca_ES". The value is set on the parent domain of
     * the URL.
     */
    private fun setCookiesSgatLanguage(url: String, flush: Boolean) {
        val variante = idioma + (if (idioma == "en") "_GB" else "_ES")
        cookiesManager.setCookie(".${getDomainName(url).substringAfter(".")}", "sgat-language=${variante}")
        if(flush){
            cookiesManager.flush()
        }
    }

    fun mustBeLoadedInWebView(url: String): Boolean {
        return UrlUtils.isAllowedUrl(url, whiteList, blackList)
    }

    /**
     * Extra headers sent with every loadUrl here. They repeat the language cookie and send the
     * same variant as Accept-Language, so the first response is already localized before the
     * cookie store is read.
     */
    private fun createHeaders(): MutableMap<String, String>{
        val variante = idioma + (if(idioma == "en") "_GB" else "_ES")


        return HashMap<String, String>().apply {
            put("JSON", "N")
            put("Cookie", "sgat-language=${variante}")
            put("Accept-Language", "${variante}")
        }
    }

    /**
     * Enables first- and third-party cookies for wvWebview, then removes every stored cookie. Each
     * new view therefore starts empty, and onNormal must seed the session from WebState.
     */
    private fun cookiesManagement() {
        CookieSyncManager.createInstance(context)
        CookieSyncManager.getInstance().startSync()
        CookieManager.getInstance().setAcceptThirdPartyCookies(wvWebview, true)
        cookiesManager = CookieManager.getInstance()
        cookiesManager.setAcceptCookie(true)
        cookiesManager.removeAllCookies(null)
    }

    /**
     * Copies the state into fields and seeds the cookies. It then shows content in one of three
     * ways: reattaching a parked WebView, completing a new-window transport, or restoring or
     * loading the URL. Finally it sets up the toolbar.
     */
    override fun onNormal(data: WebState) {

        idioma = data.idiomaApp
        activeUser = data.activeUser
        cookiesWww6 = data.cookiesWww6
        cookiesWww9 = data.cookiesWww9
        cookiesWww12 = data.cookiesWww12
        jSessionId = data.jSessionId
        repreH = data.repreH
        idsAdicionales = data.idsAdicionales
        cookiesSgatIdUsrSede = data.cookiesSgatIdUsrSede
        cookiesAppMovil = data.cookiesAppMovil
        whiteList = data.whiteList
        blackList = data.blackList
        webState = data


        // data is non-null here, so this block always runs.
        data?.let{
            //Guardamos el idioma en la cookie
            setCookiesSgatLanguage(it.url, true)
            // These setters do not flush. The values reach storage only when a later setter or
            // block below flushes.
            if (cookiesWww6 != ""){
                setCookiesWww6(cookiesWww6, false)
            }
            if (cookiesWww9 != ""){
                setCookiesWww9(cookiesWww9, false)
            }
            if (cookiesWww12 != ""){
                setCookiesWww12(cookiesWww12, false)
            }
            if (jSessionId != ""){
                setJsessionId(it.url, jSessionId, false)
            }
            if (repreH != ""){
                setRepreH(it.url, repreH, false)
            }
            if (BuildConfig.TOKEN_EXTERIORES != null){
                setTokenExteriores(it.url)
            }
            if (idsAdicionales != ""){
                setIdsAdicionales(idsAdicionales, false)
            }
            if (cookiesSgatIdUsrSede.isNotEmpty()){
                setCookiesSgatIdUsrSede(cookiesSgatIdUsrSede, true)
            }
            if (cookiesAppMovil.isNotEmpty()){
                setCookiesAppMovil(cookiesAppMovil, true)
            }

            // The raw values are also set against the full page URL, with a flush after each one.
            if(webState!!.jSessionId != ""){
                cookiesManager.setCookie(webState!!.url, webState!!.jSessionId)
                cookiesManager.flush()
            }
            if(webState!!.repreH != ""){
                cookiesManager.setCookie(webState!!.url, webState!!.repreH)
                cookiesManager.flush()
            }
            if(webState!!.idsAdicionales != ""){
                cookiesManager.setCookie(webState!!.url, webState!!.idsAdicionales)
                cookiesManager.flush()
            }

            val mainActivity = activity as MainActivity
            // True when onDestroyView parked a WebView for this navigation. The last list entry is
            // the most recently parked view. It must leave its old parent first, because a View
            // with a parent cannot be added elsewhere. It is then removed from the list so no
            // other fragment reuses it.
            if(mainActivity.webviewAlreadyInitialized) {
                if (mainActivity.listWebviewWithData.size > 0) {
                    val i = mainActivity.listWebviewWithData.size - 1
                    val webView = mainActivity.listWebviewWithData[i] as WebView

                    rlWebView.removeAllViews()
                    if (webView.parent != null) {
                        (webView.parent as ViewGroup).removeView(webView)
                    }

                    rlWebView.addView(webView)
                    saveWebBackForwardState()
                    mainActivity.listWebviewWithData.removeAt(i)
                    mainActivity.hideSpinner()
                }
            }
            else{
                // For a window opened by the page, the Message carries a WebViewTransport. Setting
                // this fragment's WebView on it and sending it completes the opener's
                // onCreateWindow, so the new page loads here.
                if (data.previousWebViewTransport != null && data.previousWebViewTransport?.obj != null){
                    try{
                        ((data.previousWebViewTransport?.obj) as WebView.WebViewTransport).webView = wvWebview
                        data.previousWebViewTransport!!.sendToTarget()
                        saveWebBackForwardState()
                    }
                    catch (e:Exception){
                        LogManager().log(WebFragment::class.java.name, e.message.toString(), true, LoggerUtils.LogLevel.ERROR)
                    }
                }
                else if (data.url != ""){
                    // A blank page as the start URL just pops back.
                    if(data.url == "about:blank"){
                        activity?.onBackPressed()
                    }
                    else{
                        // Saved back and forward history is restored instead of loading the URL
                        // again. Only a first load shows the spinner and sends the translated URL
                        // with the language headers.
                        if(webState!!.webBackForwardState !=null){
                            val mWebView = wvWebview
                            mWebView.restoreState(webState!!.webBackForwardState!!)
                        }
                        else {
                            (activity as MainActivity).showSpinner()
                            val url = UrlUtils.getTranslatedUrl(it.url, idioma)
                            wvWebview.loadUrl(url, createHeaders())
                        }
                    }
                }
            }
        }

        // The toolbar starts with an empty title and a close button. setTitle fills the title
        // later when the page reports it.
        if (activity is MainActivity){
            (activity as MainActivity).setupAppBar(
                ToolbarModel(
                    visibility = true,
                    isFirstLevelScreen = false,
                    title = "",
                    activeUserVisibility = false,
                    deleteVisibility = false,
                    addUserVisibility = false,
                    closeVisibility = true,
                    moreVisibility = false,
                    walletConfigVisibility = false,
                    backupActualToolbar = true,
                    backCallback = null,
                    fechaHoraVisibility = false, helpVisibility = false
                )
            )
            (activity as MainActivity).setupBottomNavigation(
                false,
                -1
            )
        }


        if(!estamosNavegando){
            tituloInicial = ""
        }
    }

    fun getDomainName(url: String): String {
        val uri = URI(url)
        val domain: String = uri.host
        return if (domain.startsWith("www.")) domain.substring(4) else domain
    }

    /**
     * Handles results posted by the view model. Cookie events apply and persist the cookies; the
     * other events reply to pending JavaScript calls, show dialogs or resume navigation. Unknown
     * types go to the base class.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when(data.type) {
            // The cookies are applied with a flush, saved by the view model, and mirrored into
            // webState so a later onNormal seeds them again.
            EVENT_COOKIES_WWW6_OBTENIDAS -> { // Cookies www6
                cookiesWww6 = data.extraData.toString()
                setCookiesWww6(cookiesWww6, true)
                viewModelSeed.updateCookiesWww6(cookiesWww6,"","",activeUser)
                webState!!.cookiesWww6 = cookiesWww6


            }
            EVENT_COOKIES_WWW9_OBTENIDAS -> { // Cookies www9
                cookiesWww9 = data.extraData.toString()
                setCookiesWww9(cookiesWww9, true)
                viewModelSeed.updateCookiesWww9(cookiesWww9,"","",activeUser)
                webState!!.cookiesWww9 = cookiesWww9
            }
            // The www9 page is rebuilt from the ref parameter of urlCargar and loaded only if the
            // allow list still permits it.
            EVENT_USER_ALREADY_IN_DB -> { // Cookies www9 y carga de la página de www9
                cookiesWww9 = data.extraData.toString()
                setCookiesWww9(cookiesWww9, true)
                val ref = UrlUtils.getQueryParamRef(urlCargar)
                val url = UrlUtils.getTranslatedUrl("https://www9.agenciatributaria.gob.es/$ref", idioma)
                if(mustBeLoadedInWebView(url)){
                    wvWebview.loadUrl(url, createHeaders())
                }
            }
            EVENT_COOKIES_WWW12_OBTENIDAS -> { // Cookies www12
                cookiesWww12 = data.extraData.toString()
                setCookiesWww12(cookiesWww12, true)
                viewModelSeed.updateCookiesWww12(cookiesWww12,"","",activeUser)
                webState!!.cookiesWww12 = cookiesWww12
            }
            // extraData is passed unchanged as the JavaScript argument, so it must already be a
            // JavaScript expression.
            EVENT_OBTENER_DATOS_INSTALACION_APP -> { // Datos de instalación de la app
                val posicionInicial = data.extraData.toString()
                responseToJavascript(posicionInicial, idObtenerDatosInstalacionApp, true)
            }
            // The renewed session id goes on the state URL's domain, is stored by the view model
            // and is mirrored into webState.
            EVENT_JSESSIONID_RENOVADAS -> { // JSESSIONID
                jSessionId = data.extraData.toString()
                setJsessionId(webState!!.url, jSessionId, true)
                viewModelSeed.updateStateJsessionId(jSessionId)
                webState!!.jSessionId = jSessionId
            }
            // Each map value is JSON that Gson turns into a DatosCertificadoModel, kept under its
            // key. The adapter gets two callbacks, one for selecting a certificate and one for
            // deleting it.
            EVENT_SHOW_MODAL_SELECCION_CERTIFICADO -> { // Selección de certificado
                val mapaCertificadosModel = data.extraData as MapaCertificadosModel
                val type = object : TypeToken<HashMap<String, DatosCertificadoModel>>() {}.type

                val mapaCertificadosSerializados = mapaCertificadosModel.mapaCertificadosSerializados
                val mapaConCertificados = mutableMapOf<String, DatosCertificadoModel>()

                for (entry in mapaCertificadosSerializados.entries){
                    val key = entry.key
                    val value = Gson().fromJson<DatosCertificadoModel>(entry.value, DatosCertificadoModel::class.java)
                    mapaConCertificados.put(key, value)
                }
                val supportFragmentManager = (activity as MainActivity).supportFragmentManager
                seleccionCertificadoDialog = SeleccionCertificadoDialogFragment()
                seleccionCertificadoDialog.setData(
                    data = SeleccionCertificadoDialogData(
                        requireContext(),
                        idioma,
                        mapaConCertificados.values.toMutableList(),
                        SeleccionCertificadoAdapter(
                            requireContext(),
                            idioma,
                            mapaConCertificados.values.toMutableList(),
                            {
                                // Selecting an expired certificate only offers deletion. The issue
                                // date and expiry date replace {0} and {1} in the message.
                                // Deleting asks the view model to remove the certificate and
                                // refresh the list for the same variant.
                                if(it.caducado){
                                    val dialogManager = DialogManager()
                                    val dialog = dialogManager.getBasicDialog(
                                        idiomaUtils.getAviso(idioma),
                                        idiomaUtils.getCertificadoExpired(idioma)
                                            .replace("{0}", it.fechaEmision).replace("{1}", it.fechaExpiracion),
                                        idiomaUtils.getEliminar(idioma),
                                        { a, b ->
                                            a.dismiss()
                                            seleccionCertificadoDialog.dismiss()
                                            vm.eliminarCertificadoYRefrescar(it.clave, mapaCertificadosModel.variante)
                                        },
                                        idiomaUtils.getCancelar(idioma),
                                        { a, b ->
                                            a.dismiss()
                                        },
                                        null,
                                        null,
                                        requireContext()
                                    )
                                    dialog.show()
                                }
                                else {
                                    seleccionCertificadoDialog.dismiss()
                                    // A certificate whose NIF differs from the active user's only
                                    // triggers a warning. With no active user, the check is
                                    // skipped and the certificate is used.
                                    if(activeUser != null && activeUser!!.nif != it.nif){ //Avisamos al usuario que el certificado seleccionado no corresponde con su NIF
                                        val dialogManager = DialogManager()
                                        val dialog = dialogManager.getBasicDialog(
                                            idiomaUtils.getAviso(idioma),
                                            idiomaUtils.getCertificadoNoCoicideUsuarioSesion(idioma),
                                            idiomaUtils.getAceptar(idioma),
                                            positiveListener = { a, b -> a.dismiss() },
                                            context = requireContext()
                                        )
                                        dialog.show()
                                    }
                                    else {
                                        //CONSTRUIR CERTIFICADO SOFTWARE
                                        BaseActivity.certificadoSoftware = CertificadoSoftwareModel(
                                            idCertificado = it.clave,
                                            certificado = it.certificado,
                                            password = it.password
                                        )
                                        loadCertificateSoftware()
                                        wvWebview.loadUrl(urlFinalWww1, createHeaders())
                                    }
                                }},
                            {
                                seleccionCertificadoDialog.dismiss()
                                vm.eliminarCertificadoYRefrescar(it.clave, mapaCertificadosModel.variante)
                            }
                        ),
                        true,
                        true,
                    )
                )
                seleccionCertificadoDialog.setCallback(object : ISeleccionCertificadoDialogCallback {
                    override fun onAnadirCertificadoClicked() {
                        seleccionCertificadoDialog.dismiss()
                        // The www1 target is stored in AppViewModel.urlAux so continuarNavegacion
                        // can resume it after the user picks a new certificate file.
                        AppViewModel.urlAux = urlFinalWww1
                        (activity as MainActivity).selectCertificateFile(mapaCertificadosModel.variante, mapaConCertificados)
                    }

                    override fun onCloseDialgo() {}
                })
                seleccionCertificadoDialog.show(
                    supportFragmentManager,
                    "SeleccionCertifocadoDialogFragment"
                )
            }
            // Same handling as the session id: apply on the parent domain with a flush, store, and
            // mirror into webState.
            EVENT_REPREH_RENOVADAS -> { // RepreH
                repreH = data.extraData.toString()
                setRepreH(webState!!.url, repreH, true)
                viewModelSeed.updateStateRepreH(repreH)
                webState!!.repreH = repreH
            }

            // The certificate was prepared elsewhere. It is copied into the key fields and the
            // pending www1 target is resumed.
            CARGAR_CERTIFICADO_SW_EN_WEBVIEW_Y_CONTINUAR_NAVEGACION -> { // Certificado software cargado
                loadCertificateSoftware()
                wvWebview.loadUrl(urlFinalWww1, createHeaders())
            }

            CARGAR_CERTIFICADO_DNIE_EN_WEBVIEW_Y_CONTINUAR_NAVEGACION -> { // Certificado NFC cargado
                loadCertificateNFC()
                wvWebview.loadUrl(urlFinalWww1, createHeaders())
            }

            EVENT_USER_NOT_IN_DB -> { // Diálogo de acceso
                this.mostrarDialogoMetodoIdentificacion(urlCargar)
            }

            EVENT_LOAD_URL -> { // Carga de una url en el webview
                wvWebview.loadUrl(UrlUtils.getTranslatedUrl(data.extraData.toString(), idioma), createHeaders())
            }

            EVENT_SHOW_PDF ->{ // Mostrar el pdf descargado
                val pdfUrl = data.extraData.toString()
                UrlUtils.showPdf(pdfUrl, requireContext(), idioma, fileName, localPath)
            }

            //////// LLAMADAS JAVASCRIPT  //////////////////////////////////////////////
            EVENT_GET_USER_NIF_JS -> {
                // extraData is "id,value". For example, "cb1,v" gives callbackSuccess(v,'cb1'),
                // while "cb1," gives callbackError(,'cb1'), because Kotlin's split keeps the
                // trailing empty part.
                if(data.extraData.toString().split(",")[1] == ""){
                    responseToJavascript(data.extraData.toString().split(",")[1], data.extraData.toString().split(",")[0],false)
                }else{
                    responseToJavascript(data.extraData.toString().split(",")[1], data.extraData.toString().split(",")[0],true)
                }
            }
            // An empty value gives an error reply. The literal '' gives a success reply with an
            // empty string. Anything else must contain '{': the reply takes everything from the
            // first '{' to the end, so commas inside the object do not split it. For example,
            // "cb1,{"a":1,"b":2}" sends {"a":1,"b":2}.
            EVENT_GET_USER_NIF_AMPLIADO_JS -> {
                if(data.extraData.toString().split(",")[1] == ""){
                    responseToJavascript(data.extraData.toString().split(",")[1],data.extraData.toString().split(",")[0],false)
                }else if(data.extraData.toString().split(",")[1] == "''"){
                    responseToJavascript(data.extraData.toString().split(",")[1],data.extraData.toString().split(",")[0],true)
                }else{
                    val cad = data.extraData.toString().substring(data.extraData.toString().indexOf("{"),data.extraData.toString().length)
                    responseToJavascript(cad ,data.extraData.toString().split(",")[0],true)
                }
            }

            // Both meeting outcomes answer the call id that unirseAReunion stored.
            EVENT_ZOOM_INITIALIZED_OK -> { // Reunión mostrada
                responseToJavascript( "{}", identificadorLlamada, true)
            }
            EVENT_ZOOM_INITIALIZED_KO -> { // Reunión no mostrada
                responseToJavascript( "{}", identificadorLlamada, false)
            }

            // Shows a notice with a three-digit code substituted for {0} in the message.
            EVENT_ZOOM_ERROR_INVALID_ARGUMENTS_FROM_WEB_VIEW -> { // Error al unirse a la reunión
                val dialog = DialogManager().getBasicDialog(
                    title = idiomaUtils.getAviso(idioma),
                    message = idiomaUtils.getNoHaSidoPosibleUnirseVideoAsistencia(idioma).replace("{0}", String.format("%03d", 202)),
                    positiveButtonText = idiomaUtils.getAceptar(idioma),
                    positiveListener = { dialog, _ ->
                        dialog.dismiss()
                    },
                    context = requireContext()
                )
                dialog.show()
            }
            // These event types show the generic error dialog, built from the type code as text.
            20901,
            20903,
            20904,
            23601,
            23603,
            23604,
            24601,
            24603,
            24604,
            25101,
            25103,
            25104 -> {
                val boton = DialogManager().getGenericErrorDialog(requireContext(), data.type.toString(), idioma)
                boton.show()
            }
            // These types first send an error reply to the pending call in identificadorLlamada,
            // then get the base handling.
            28501,
            28502,
            28503,
            28504 -> {
                responseToJavascript( "{}", identificadorLlamada, false)
                super.onSingleEvent(data)
            }
            else -> super.onSingleEvent(data)

        }
    }

    /**
     * Steps the current WebView back one page when it has history and returns false. It returns
     * true when there is nothing to go back to, or when looking up the WebView failed.
     */
    fun checkIfLastPage():Boolean{
        var lastPage = true
        try{
            val wvWebView: WebView = rlWebView.getChildAt(0) as WebView
            if (wvWebView.canGoBack()){
                wvWebView.goBack()
                lastPage = false
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        return lastPage
    }

    override fun onLoading(data: EmaExtraData) { }

    override fun onError(error: Throwable): Boolean { return false }

    //////EVENTOS DE JS///////////////////////////////////////////////////////////////////////////////////

    /**
     * Método para poder obtener todo el usuario activo en la app
     */
    @SuppressLint("RestrictedApi")
    override fun getActiveUser(id: String) {
        // The answer arrives later as EVENT_GET_USER_NIF_JS, with extraData in the form
        // "id,value".
        vm.getUserNif(id)

    }

    /**
     * Método para obtener el usuario activo ampliado
     */
    @SuppressLint("RestrictedApi")
    override fun getActiveUserAmpliado(id: String) {
        vm.getUserNifAmpliado(id)
    }

    /**
     * Método para lanzar el scaner
     */
    @SuppressLint("RestrictedApi")
    override fun scanQRCode(id: String) {
        // JavaScript interface calls arrive off the main thread, so permission checks and the
        // scanner launch are moved to the UI thread. The id is kept for the reply in
        // onActivityResult.
        qrId = id
        activity?.let { it.runOnUiThread {
            tryToLaunchCodeReader()
        } }
    }

    /**
     * Vamos a la pantalla principal
     */
    override fun goToPrincipalMenu() {
        activity?.let { it.runOnUiThread {
            // Sends a success reply with an empty id before leaving the screen.
            responseToJavascript("", "", true)
            vm.navigateToPrincipalMenu()
        } }
    }

    /**
     * Método para obstener el entorno de la app
     */
    override fun getCurrentEnviroment(id:String) {
        activity?.runOnUiThread {
            // Replies with a fixed environment name, and only when the page sent a call id.
            if (id != "") wvWebview?.evaluateJavascript("NativeDriverToDeviceAndroid.callbackSuccess('PRODUCCION','$id')", null)
        }
    }

    /**
     * Método para guardar los log de error de la web
     */
    override fun errorTrace(webviewError: String, message: String) {
        // Registramos el error
        LogManager().logFromJs(webviewError, message, true, "e")
    }

    /**
     * Método para guardar las trazas de la web
     */
    override fun trace(level: String, tag: String, text: String) {
        // Registramos la traza
        LogManager().logFromJs(tag, text, false, level)
    }

    /**
     * Método para obtener el título desde la web
     */
    override fun setTitle(title: String) {
        // A title containing a data:text/html URL is shown as empty, so the raw page source never
        // reaches the toolbar. The title is also stored in state so it can be restored.
        val titulo = if(title.contains("data:text/html")){
            ""
        }else{
            title
        }

        viewModelSeed.updateTitle(titulo)

        if(activity is MainActivity){
            (activity as MainActivity).setupAppBar(
                ToolbarModel(
                    visibility = true,
                    isFirstLevelScreen = false,
                    title = titulo,
                    activeUserVisibility = false,
                    deleteVisibility = false,
                    addUserVisibility = false,
                    closeVisibility = true,
                    moreVisibility = false,
                    walletConfigVisibility = false,
                    backupActualToolbar = true,
                    backCallback = null,
                    fechaHoraVisibility = false, helpVisibility = false
                )
            )
        }

    }

    /**
     * Método para mostrar el popup confirm
     */
    @SuppressLint("RestrictedApi")
    override fun showPopup(id: String, title: String, content: String, acceptText: String, cancelText: String, callback: String, closeAtClickOutside: Boolean){
        // The fragment is the listener for both buttons. Only the positive button answers the
        // page, through onClick with qrId. Cancelling sends no reply.
        activity?.let {
            it.runOnUiThread {
                qrId = id

                val dialog: AlertDialog = DialogManager().getBasicDialog(
                    title,
                    content,
                    acceptText,
                    this,
                    null,
                    null,
                    cancelText,
                    this,
                    requireContext()
                )
                dialog.setCanceledOnTouchOutside(closeAtClickOutside)
                dialogClicked = "showPopup"
                dialog.show()
            }
        }
    }

    /**
     * data is inserted as raw script, so it must be a valid JavaScript expression, while id is
     * wrapped in single quotes. For example, data "{}" and id "7" with isResponse true run
     * NativeDriverToDeviceAndroid.callbackSuccess({},'7'). Posting to the view runs the script on
     * the UI thread.
     */
    private fun responseToJavascript(data: String, id: String,isResponse:Boolean){
        if(isResponse){
            wvWebview.post { wvWebview.evaluateJavascript("NativeDriverToDeviceAndroid.callbackSuccess($data,'$id')", null) }
        }else{
            wvWebview.post { wvWebview.evaluateJavascript("NativeDriverToDeviceAndroid.callbackError($data,'$id')", null) }
        }
    }

    /**
     * Evento onClick genérico para popups
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // which is the button constant from the dialog; only BUTTON_POSITIVE after showPopup sends
        // a reply.
        if(dialogClicked == "showPopup" && DialogInterface.BUTTON_POSITIVE == which){
            responseToJavascript("{}", qrId, true)
        }
    }

    /**
     * Counts the entries labelled WebFragment in the back stack. If any remain, the current
     * WebView is parked in MainActivity with its history (only when its URL is allowed), and the
     * flag is set so the next onNormal reattaches it. If none remain, every parked view is
     * dropped. The first fragment of the activity must be the NavHostFragment.
     */
    override fun onDestroyView() {
        val mainActivity = activity as MainActivity
        val navHost = requireActivity().supportFragmentManager.fragments[0] as NavHostFragment
        val backStack: List<NavBackStackEntry> = navHost.navController.currentBackStack.value
        var size = 0
        for (i in backStack){
            if(i.destination.label == "WebFragment"){
                size++
            }
        }
        if(size > 0) {
            val currentWebView = rlWebView.getChildAt(0) as WebView
            if (currentWebView.url.isNullOrEmpty() == false && mustBeLoadedInWebView(currentWebView.url!!)) {
                mainActivity.listWebviewWithData.add(currentWebView)
                mainActivity.webviewAlreadyInitialized = true
            }
        }
        else {
            mainActivity.listWebviewWithData.clear()
            mainActivity.webviewAlreadyInitialized = false
        }
        mainActivity.hideSpinner()
        mainActivity.restoreActiveUser()
        super.onDestroyView()
    }

    /**
     * Without the camera permission, it requests it with code 1, and onRequestPermissionsResult
     * launches the reader when the permission is granted.
     */
    private fun tryToLaunchCodeReader(){
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 1)
            } else {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 1)
            }
        } else {
            launchCodeReader()
        }
    }

    /**
     * The scanner accepts all barcode formats, shows no prompt, locks the orientation and stays
     * silent. Its result comes back under IntentIntegrator.REQUEST_CODE in onActivityResult.
     */
    private fun launchCodeReader(){
        val integrator = IntentIntegrator(requireActivity())
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
        integrator.setPrompt("")
        integrator.setOrientationLocked(true)
        integrator.setCaptureActivity(CaptureActivity::class.java)
        integrator.setBeepEnabled(false)
        integrator.initiateScan()
    }

    /**
     * Code 1 is the camera for scanning, 2 the PDF download and 3 the blob share. A denial in any
     * of them pops back.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == 1){
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCodeReader()
            } else {
                requireActivity().onBackPressed()
            }
        }
        else if(requestCode == 2){
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadPdf()
            } else {
                requireActivity().onBackPressed()
            }
        }
        else if(requestCode == 3){
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadAndShareFile()
            }
            else {
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            if (result != null) {
                if (result.contents != null){
                    if(result.contents.length>0){
                        // JSONObject.quote turns any scanned text into a valid JavaScript string.
                        // For example, ab"c becomes {resultado:"ab\"c"}. A cancelled or empty scan
                        // sends no reply.
                        responseToJavascript("{resultado:${JSONObject.quote(result.contents)}}", qrId, true)
                    }
                }
            }
        }
        else if (requestCode == requestSelectFile && mFilePathCallback != null) {
            val uri = data?.data
            // The callback must receive a value exactly once, null when nothing was picked, so the
            // page can open the chooser again. It is then dropped.
            mFilePathCallback!!.onReceiveValue(if (uri != null) arrayOf(uri) else null)
            mFilePathCallback = null
        }
    }

    /**
     * Opens the calendar insert screen for an event from the page. The callback reports whether
     * any app can handle the intent.
     */
    override fun anadirCalendario(identificadorLlamada: String, fecha: String, titulo: String, descripcion: String?, localizacion: String?, fechaFin: String?) {
        try {
            var date: Date
            var formatter: SimpleDateFormat
            try {
                formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                // SimpleDateFormat's Z expects an offset like +0000, so a trailing Z is rewritten
                // first. For example, "...T10:00:00Z" becomes "...T10:00:00+0000". If that fails,
                // the pattern with milliseconds is tried.
                date = formatter.parse(fecha.replace("Z", "+0000"))
            } catch (e: ParseException) {
                formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
                date = formatter.parse(fecha.replace("Z", "+0000"))
            }

            val dateTime = date.time

            val intent = Intent(Intent.ACTION_INSERT)
                .setData(Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, dateTime)

            if (titulo.isNotEmpty()) {
                intent.putExtra(Events.TITLE, titulo)
            }

            if (!descripcion.isNullOrEmpty()) {
                intent.putExtra(Events.DESCRIPTION, descripcion)
            }

            if (!localizacion.isNullOrEmpty()) {
                intent.putExtra(Events.EVENT_LOCATION, localizacion)
            }

            // The end time uses whichever pattern parsed the start. With an empty end, the event
            // lasts 30 minutes, which is 1,800,000 ms after the start.
            if (fechaFin!!.isNotEmpty()) {
                val dateTimeEnd = formatter.parse(fechaFin.replace("Z", "+0000")).time
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, dateTimeEnd)
            } else {
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, dateTime + (30 * 60 * 1000))
            }

            if (intent.resolveActivity((activity as MainActivity).packageManager) != null){
                responseToJavascript("{}", identificadorLlamada, true)
                (activity as MainActivity).startActivity(intent)
            }else {
                responseToJavascript("{}", identificadorLlamada, false)
            }
        }catch (e: Exception) {
            e.printStackTrace()
            responseToJavascript("{}", identificadorLlamada, true)
            LogManager().log(WebFragment::class.java.name, "Error: 6270460", true, LoggerUtils.LogLevel.ERROR)
        }
    }

    /**
     * "registroCertificado" opens the user wallet; any other id is handed to the view model's menu
     * navigation.
     */
    override fun irPaginaNativa(idPagina: String) {
        if (idPagina == "registroCertificado") {
            viewModelSeed.goToUserWallet()
        } else {
            viewModelSeed.goToMenu(activity as MainActivity, idPagina, requireContext())
        }
    }

    /**
     * Clicks the toolbar close icon on the UI thread, so closing from the page takes the same path
     * as the user's close button.
     */
    override fun cerrarWebview() {
        try{
            val mainActivity = activity as MainActivity
            mainActivity.runOnUiThread {
                val close: ImageView = mainActivity.findViewById(R.id.ivClose)
                close.performClick()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun abrirWebExternaFrameworkLogin(url: String) {
        viewModelSeed.abrirWebExternaFrameworkLogin(url, requireContext())
    }

    /**
     * Builds the www9 target from the ref query parameter, translated into the current language.
     * If that target is not allowed, it opens externally. With no active user, it asks the user to
     * sign in. Otherwise the view model fetches the host cookies, and the outcome returns as a
     * single event.
     */
    private fun doActionsWww9(urlInicial : String, webview: WebView){
        urlCargar = urlInicial
        var urlFinal = ""
         val ref = UrlUtils.getQueryParamRef(urlInicial)
        if (ref != null){
            val url = UrlUtils.getTranslatedUrl("https://www9.agenciatributaria.gob.es/$ref", idioma)
            urlFinal = url
        }
        if(mustBeLoadedInWebView(urlFinal)){
            if(activeUser == null){

                mostrarDialogoNoUsuarioActivo()
            } else{
                vm.llamarFlujoCentralizadoObtenerCookieWww9(activeUser!!, urlFinal)

            }
        }
        else{
            val context = requireContext()
            activity?.onBackPressed()
            UrlUtils.openExternalBrowser(
                context,
                urlFinal,
                idioma
            )
        }

    }
    /**
     * Same as the www9 flow for the www6 host. It also keeps the original URL in urlInicialAux.
     */
    private fun doActionsWww6(urlInicial: String, webview: WebView){
        urlCargar = urlInicial
        urlInicialAux = urlInicial
        var urlFinal = ""
        val ref = UrlUtils.getQueryParamRef(urlInicial)
        if (ref != null){
            val url = UrlUtils.getTranslatedUrl("https://www6.agenciatributaria.gob.es/$ref", idioma)
            urlFinal = url
        }
        if(mustBeLoadedInWebView(urlFinal)){
            if(activeUser == null){

                mostrarDialogoNoUsuarioActivo()
            } else{
                vm.llamarFlujoCentralizadoObtenerCookieWww6(activeUser!!, urlFinal)
            }
        }
        else{
            val context = requireContext()
            activity?.onBackPressed()
            UrlUtils.openExternalBrowser(
                context,
                urlFinal,
                idioma
            )
        }
    }

    /**
     * Same as the www9 flow for the www12 host. It also records the target in lastUrlLoaded before
     * fetching cookies.
     */
    private fun doActionsWww12(urlInicial: String, webview: WebView){
        urlCargar = urlInicial
        var urlFinal = ""
        val ref = UrlUtils.getQueryParamRef(urlInicial)
        if (ref != null){
            val url = UrlUtils.getTranslatedUrl("https://www12.agenciatributaria.gob.es/$ref", idioma)
            urlFinal = url
        }
        if(mustBeLoadedInWebView(urlFinal)){
            if(activeUser == null){

                mostrarDialogoNoUsuarioActivo()
            } else{
                lastUrlLoaded = urlFinal
                vm.llamarFlujoCentralizadoObtenerCookieWww12(activeUser!!, urlFinal)
            }
        }
        else{
            val context = requireContext()
            activity?.onBackPressed()
            UrlUtils.openExternalBrowser(
                context,
                urlFinal,
                idioma
            )
        }
    }

    /**
     * Offers to sign in through the user wallet page; cancel just closes the notice.
     */
    private fun mostrarDialogoNoUsuarioActivo() {
        val dialogManager = DialogManager()
        val dialog = dialogManager.getBasicDialog(
            idiomaUtils.getAviso(idioma),
            idiomaUtils.getParaAccederIniciarSesionConUsuarioApp(idioma),
            idiomaUtils.getIniciarSesion(idioma),
            { a, b ->
                a.dismiss()
                //Abrimos la pantalla de gestión certificados y usuario
                (activity as MainActivity).goToUserWalletPage()
            },
            null,
            null,
            idiomaUtils.getCancelar(idioma),
            { a, b ->
                a.dismiss()
            },
            requireContext()
        )
        dialog.show()
    }

    /**
     * Resumes the URL saved in AppViewModel.urlAux. The add-certificate action or doActionsWww1
     * must have set it first.
     */
    fun continuarNavegacion(){
        wvWebview.loadUrl(AppViewModel.urlAux!!, createHeaders())
    }


    /**
     * The ref-based URL is only used for the allow check. With a user present, the target becomes
     * the original URL, with the www6 base address replaced by the www1 base so the path stays the
     * same. That target is kept in urlFinalWww1 and urlAux for resuming. The key is then taken
     * from the software certificate, from the NFC certificate, or from a selection modal, in that
     * order.
     */
    private fun doActionsWww1(urlInicial: String, webview: WebView){
        urlFinalWww1 = UrlUtils.getTranslatedUrl(urlInicial, idioma)
        val ref = UrlUtils.getQueryParamRef(urlInicial)

        if (ref != null){
            val url = UrlUtils.getTranslatedUrl("https://www1.agenciatributaria.gob.es/$ref", idioma)
            urlFinalWww1 = url
        }
        if(mustBeLoadedInWebView(urlFinalWww1)){
            if(activeUser == null){
                //Mostrar dialog diciendo que esta pagina debe ser accedió con un usuario
                mostrarDialogoNoUsuarioActivo()
            } else{
                urlFinalWww1 = urlInicial
                if(BuildConfig.TOKEN_EXTERIORES != null){
                    setTokenExteriores(urlFinalWww1)
                }
                //LLamar al flujo centralizado de la web
                urlFinalWww1 =  urlFinalWww1.replace("https://www6.agenciatributaria.gob.es/", "https://www1.agenciatributaria.gob.es/")
                AppViewModel.urlAux = urlFinalWww1
                if (errorSslCertificate) {
                    errorSslCertificate = false // Resetea esta variable
                }
                when {
                    BaseActivity.certificadoSoftware != null -> {
                        // A key already in memory is reused as it is, so later navigation skips
                        // rebuilding the key store.
                        if (mCertificates != null && mPrivateKey != null) {
                            //Flujo sin reintentar
                            webview.loadUrl(urlFinalWww1, createHeaders())
                        } else {
                            //cojemos el certificado del json y lo cargamos vers el objeto que se necesite
                            loadCertificateSoftware()
                            webview.loadUrl(urlFinalWww1, createHeaders())
                        }
                    }
                    BaseActivity.isCertificadoNfcWeb() -> {
                        if (mCertificates != null && mPrivateKey != null) {
                            webview.loadUrl(urlFinalWww1, createHeaders())
                        } else {
                            loadCertificateNFC()
                            webview.loadUrl(urlFinalWww1, createHeaders())
                        }
                    }
                    else -> {
                        val activity = this.activity
                        vm.showModalAccesoConCertificado(
                            12356,
                            activity,
                            requireContext()
                        )
                    }
                }


            }

        }
        else{
            val context = requireContext()
            activity?.onBackPressed()
            UrlUtils.openExternalBrowser(
                context,
                urlFinalWww1,
                idioma
            )
        }


    }

    /**
     * Saves the current WebView's history into a Bundle held in state. onNormal restores it
     * instead of loading the URL again.
     */
    fun saveWebBackForwardState(){
        if (rlWebView !=null){
            val wv = rlWebView.getChildAt(0) as WebView
            val mWebBackForwardState = Bundle()
            wv.saveState(mWebBackForwardState)
            viewModelSeed.updateWebBackForwardState(mWebBackForwardState)
        }
    }

    private fun tryToDownloadPdf(){
        downloadPdf()
    }

    private fun downloadPdf(){
        var cookies = "${webState!!.jSessionId}"
        if(cookiesSgatIdUsrSede.isNotEmpty()){
            cookies = "$cookies; $cookiesSgatIdUsrSede"
        }
        if(cookiesAppMovil.isNotEmpty()){
            cookies = "$cookies; $cookiesAppMovil"
        }
        if(webState!!.repreH != ""){
            cookies = "$cookies; ${webState!!.repreH}"
        }

        localPath = requireContext().getExternalFilesDir(null)!!.absolutePath + "/PDF"

        // PDFs on the www1 host are downloaded with the client certificate when a software or NFC
        // certificate exists. Without one, the user is offered the external browser instead. Other
        // PDFs use the plain download.
        if(urlDownloadPdf.contains("https://www1.agenciatributaria.gob.es/")){ //Si la url del PDF es de www1
            if(BaseActivity.certificadoSoftware != null || BaseActivity.isCertificadoNfcServicios()){ //Si hay certificado
                vm.downloadPdfConCertificado(urlDownloadPdf, localPath, fileName)
            }
            else{
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getMensajeAccederCertificadoDniElectronico(idioma),
                    idiomaUtils.getAccederEnNavegador(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                        vm.openUrlExternalBrowser(urlDownloadPdf, "", "")
                    },
                    null,
                    null,
                    idiomaUtils.getCancelar(idioma),
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    requireContext()
                ).show()
            }

        }
        else{
            vm.downloadPdf(urlDownloadPdf, localPath, fileName)
        }

    }

    /**
     * nombreArchivo and blob are kept so that permission result code 3 can rerun
     * downloadAndShareFile. identificadorLlamada is also the pending id answered by the meeting
     * and error events in onSingleEvent.
     */
    private var nombreArchivo = ""
    private var blob = ""
    private var identificadorLlamada=""
    override fun descargaBlob(identificadorLlamada: String, blob: String, nombreArchivo: String) {
        this.nombreArchivo = nombreArchivo
        this.blob = blob
        this.identificadorLlamada = identificadorLlamada

        downloadAndShareFile()
    }

    /**
     * Decodes the Base64 blob and writes it under the PDF directory. The file is then shared
     * through the FileProvider with read permission granted, and the page gets a success reply.
     */
    private fun downloadAndShareFile() {
        localPath = requireContext().getExternalFilesDir(null)!!.absolutePath + "/PDF"

        val data = Base64.decode(blob, Base64.DEFAULT)
        val baseDir = File(localPath)
        val file = File(baseDir, nombreArchivo)
        // The resolved path must lie inside the PDF directory. For example, a name of "../x.pdf"
        // resolves outside it, and the call gets an error reply instead.
        if (!file.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
            responseToJavascript("{}", identificadorLlamada, false)
            return
        }

        if (!file.exists()) {
            file.parentFile.mkdirs()
            file.createNewFile()
        }

        val fos = FileOutputStream(file)
        fos.write(data)

        val intent = Intent(Intent.ACTION_SEND)
        val uri = FileProvider.getUriForFile(requireContext(), "es.selbezo.dgc.mobile.provider", file, nombreArchivo)
        intent.type = "*/*"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_STREAM, uri)

        startActivity(Intent.createChooser(intent, "Elija el destino del archivo"))
        responseToJavascript( "{}", identificadorLlamada, true)
    }

    override fun obtenerDatosInstalacionApp(id: String) {
        idObtenerDatosInstalacionApp = id
        vm.obtenerDatosInstalacionApp()
    }

    fun loadCertificateSoftware() {
        try {
            // The stored certificate string is encoded with Cp1252 to get the PKCS12 bytes. The
            // same password opens the store and each key entry. Entries without a key are skipped,
            // and the last key entry wins. Any exception leaves the earlier key fields unchanged.
            val keyStoreBinary: ByteArray = BaseActivity.certificadoSoftware!!.certificado!!.toByteArray(Charset.forName("Cp1252"))
            val bais = ByteArrayInputStream(keyStoreBinary)
            val keyStore: KeyStore = KeyStore.getInstance("PKCS12")
            keyStore.load(bais, BaseActivity.certificadoSoftware!!.password!!.toCharArray())
            val en: Enumeration<String> = keyStore.aliases()
            while (en.hasMoreElements()) {
                // Might be anything, deal with it as you like
                val key = en.nextElement()
                println(key)
                if (!keyStore.isKeyEntry(key)) {
                    // Skip neither certificate nor private-key entry but only if you really expect keys. continue is fine in most cases
                    continue
                }
                // PrivateKey extends Key
                val passProtection: KeyStore.PasswordProtection = KeyStore.PasswordProtection(BaseActivity.certificadoSoftware!!.password!!.toCharArray())
                val pkEntry: KeyStore.PrivateKeyEntry = keyStore.getEntry(key, passProtection) as KeyStore.PrivateKeyEntry
                mPrivateKey = pkEntry.privateKey

                // always x.509 (v3) for Android (like most JREs)
                val certificate: Certificate = keyStore.getCertificate(key)
                mCertificates = arrayOfNulls(1)
                mCertificates!![0] = certificate as X509Certificate
            }
            bais.close()
            certificateInputStream = bais
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the NFC key store held by BaseActivity. Unlike the software path, it stops at the
     * first key entry. Exceptions leave the earlier fields as they were.
     */
    fun loadCertificateNFC(){
        try {
            val en: Enumeration<String> = BaseActivity.certificadoNfc!!.mKeyStoreWebNfc!!.aliases()
            while (en.hasMoreElements()) {
                // Might be anything, deal with it as you like
                val key = en.nextElement()
                println(key)
                if (!BaseActivity.certificadoNfc!!.mKeyStoreWebNfc!!.isKeyEntry(key)) {
                    // Skip neither certificate nor private-key entry but only if you really expect keys. continue is fine in most cases
                    continue
                }
                // PrivateKey extends Key
                val passProtection: KeyStore.PasswordProtection = KeyStore.PasswordProtection(BaseActivity.certificadoNfc!!.mKeyStorePasswordNfc.toCharArray())
                val pkEntry: KeyStore.PrivateKeyEntry = BaseActivity.certificadoNfc!!.mKeyStoreWebNfc!!.getEntry(key, passProtection) as KeyStore.PrivateKeyEntry
                mPrivateKey = pkEntry.privateKey

                // always x.509 (v3) for Android (like most JREs)
                val certificate: Certificate = BaseActivity.certificadoNfc!!.mKeyStoreWebNfc!!.getCertificate(key)
                mCertificates = arrayOfNulls(1)
                mCertificates!![0] = certificate as X509Certificate
                if(mPrivateKey != null && mCertificates != null){
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * After this runs, doActionsWww1 reloads the key store before its next load.
     */
    private fun clearCertificateAndPrivateKey(){
        mCertificates = null
        mPrivateKey = null
    }

    /**
     * Stores the call id before asking for the meeting token, so the initialized or failed events
     * can answer it.
     */
    override fun unirseAReunion(identificadorLlamada: String, nombreMostrar: String, meetingId: String, meetingPass: String) {
        this.identificadorLlamada=identificadorLlamada
        vm.getJwtToken(
            ZoomMeetingData(
                isWebFlow=true, "", nombreMostrar=nombreMostrar, meetingId, meetingPass)
        )
    }

    /**
     * Supplies the version segment of the user agent string.
     */
    private fun getVersionApp():String{
        return "v8.20(232)"
    }
}
