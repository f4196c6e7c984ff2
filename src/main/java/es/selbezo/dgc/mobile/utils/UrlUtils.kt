/*
 * Classifies and filters web addresses, and launches external apps for them. The detect functions
 * and getQueryParamRef parse a URL, require a host, and then compare fixed prefixes or read its
 * ref parameter. isAllowedUrl checks the host against a comma-separated allow list and the whole
 * URL against a deny list, and isElementAllowed applies it to each action URL of an ElementModel.
 * openExternalBrowser passes a URL through getTranslatedUrl before showing it in a Custom Tab. The
 * remaining functions hand a local file to a viewer through a FileProvider, test whether a package
 * is installed, and open a store listing, with a fallback when the store app is missing; the
 * object holds no state.
 */
package es.selbezo.dgc.mobile.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.manager.DialogManager
import java.io.File

object UrlUtils {
    /**
     * Returns true only for a URL with a host whose full text starts with the fixed prefix. The
     * comparison is case-sensitive and includes scheme and host, so an upper-case host or a plain
     * http scheme gives false. Relative or unparseable input falls through to false.
     */
    fun detectRedirectToWww1(url : String): Boolean {
        var redirect : Boolean = false
        try {
            val urlFull = Uri.parse(url)
            if(urlFull.host != null){
                redirect = (url.startsWith("https://www1.agenciatributaria.gob.es/"))
            }
        } catch ( exception :Exception) {
            exception.printStackTrace()
        }
        return redirect
    }
    /**
     * Same pattern as detectRedirectToWww1, against three fixed prefixes, and any one match gives
     * true. Prefixes ending in the ref key only match when ref is the first query parameter.
     */
    fun detectNeedCookiesWww6(url: String): Boolean {
        var needCookies : Boolean = false
        try {
            val urlFull = Uri.parse(url)
            if(urlFull.host != null){
                needCookies = (url.startsWith("https://www12.agenciatributaria.gob.es/wlpl/OVCT-CXEW/ObtenerPin?ref=") ||
                        url.startsWith("https://www12.agenciatributaria.gob.es/wlpl/MOVI-P24H/ObtenerClaveMovil?ref=") ||
                        url.startsWith("https://www2.agenciatributaria.gob.es/wlpl/MOVI-P24H/ObtenerClaveMovilQR"))
            }
        } catch ( exception :Exception) {
            exception.printStackTrace()
        }
        return needCookies
    }
    /**
     * Two fixed prefixes. The second has no query part, so that path followed by anything at all
     * also matches.
     */
    fun detectNeedCookiesWww9(url: String): Boolean {
        var needCookies : Boolean = false
        try {
            val urlFull = Uri.parse(url)
            if(urlFull.host != null){
                needCookies = (url.startsWith("https://www2.agenciatributaria.gob.es/wlpl/DABJ-REN0/ValidacionRefServlet?ref=") ||
                        url.startsWith("https://www2.agenciatributaria.gob.es/wlpl/DABJ-REN0/ValidacionReferenciaServlet"))
            }
        } catch ( exception :Exception) {
            exception.printStackTrace()
        }
        return needCookies
    }
    /**
     * A single fixed prefix that ends in the ref key, so ref must be the first query parameter.
     */
    fun detectNeedCookiesWww12(url: String): Boolean {
        var needCookies : Boolean = false
        try {
            val urlFull = Uri.parse(url)
            if(urlFull.host != null){
                needCookies = (url.startsWith("https://www2.agenciatributaria.gob.es/wlpl/BUCV-JDIT/AutenticaDniNieContrasteh?ref="))
            }
        } catch ( exception :Exception) {
            exception.printStackTrace()
        }
        return needCookies
    }
    /**
     * Both lists are split on commas without trimming, so an entry with surrounding spaces never
     * matches. A URL with no host, or any exception, yields false. An empty allow list leaves only
     * empty entries, which are skipped, so it rejects everything.
     */
    fun isAllowedUrl(url: String, whiteList: String, blackList: String): Boolean {
        try {
            val urlFull = Uri.parse(url)
            val listAllowArray = whiteList.split(",")
            val listDenyArray = blackList.split(",")
            urlFull.also {
                val host = urlFull.host
                if (host != null) {
                    // Example: host a.b.c passes for allow entry b.c or .b.c, but not for an entry
                    // of c.x.
                    val hostAllowed = listAllowArray.any { allowedDomain ->
                        (allowedDomain.isNotEmpty() && hostMatchesDomain(host, allowedDomain))
                    }
                    // Deny entries are case-sensitive substrings of the whole URL, path and query
                    // included. One hit rejects the URL even when its host is allowed.
                    val urlDenied = listDenyArray.any { deniedUrl ->
                        (deniedUrl.isNotEmpty() && urlFull.toString().contains(deniedUrl))
                    }
                    return hostAllowed && !urlDenied
                }
            }
        } catch ( exception :Exception) {
            exception.printStackTrace()
        }
        return false
    }
    /**
     * Strips a single leading dot, so an entry of just a dot becomes empty and matches nothing. A
     * match is either the same host ignoring case, or a subdomain ending in a dot plus the base.
     * Requiring that dot keeps host xb.c from matching b.c.
     */
    private fun hostMatchesDomain(host: String, domain: String): Boolean {
        val base = domain.removePrefix(".")
        if (base.isEmpty()) return false
        return host.equals(base, ignoreCase = true) ||
                host.endsWith(".$base", ignoreCase = true)
    }
    fun isElementAllowed(element :ElementModel, whiteList: String, blackList: String): Boolean {
        // Every non-empty action URL must be allowed
        var isAllowed = true
        // Checks stop at the first rejected URL. Null or empty fields are skipped, so an element
        // with no action URLs is allowed.
        if (!element.accion.isNullOrEmpty()) isAllowed = isAllowedUrl(element.accion!!, whiteList, blackList)
        if (isAllowed && !element.accion1.isNullOrEmpty()) isAllowed = isAllowedUrl(element.accion1!!, whiteList, blackList)
        if (isAllowed && !element.accion6.isNullOrEmpty()) isAllowed = isAllowedUrl(element.accion6!!, whiteList, blackList)
        if (isAllowed && !element.accion9.isNullOrEmpty()) isAllowed = isAllowedUrl(element.accion9!!, whiteList, blackList)
        if (isAllowed && !element.accion12.isNullOrEmpty()) isAllowed = isAllowedUrl(element.accion12!!, whiteList, blackList)
        return isAllowed
    }
    /**
     * Colours the Custom Tab toolbar with the app's primary colour and opens the translated URL.
     * Any exception during building or launching is only logged.
     */
    fun openExternalBrowser(context: Context, url: String, idioma : String) {
        try {
            val custombuilder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
            val color: Int = ContextCompat.getColor(context, R.color.colorPrimary)
            val params: CustomTabColorSchemeParams = CustomTabColorSchemeParams.Builder().setToolbarColor(color).build()
            custombuilder.setDefaultColorSchemeParams(params)
            val customTabsIntent = custombuilder.build()
            customTabsIntent.launchUrl(context, Uri.parse(getTranslatedUrl(url, idioma)))
        } catch (exception :Exception) {
            exception.printStackTrace()
        }
    }

    // Inserts the language segment after the sede base path, unless it is already present
    fun getTranslatedUrl(url : String, idioma : String) : String {
        // Starts as the input, so every unmatched case returns the URL unchanged. That includes
        // idioma es and any code other than ca, en, gl and va.
        lateinit var urlTranslated: String
        urlTranslated = url
        if(idioma != "es"){
            // Example with idioma en: base plus x/y.html becomes base plus en_gb/x/y.html. The
            // codes ca, gl and va insert their code followed by _es/.
            if (url.startsWith("https://sede.agenciatributaria.gob.es/AEAT.internet/")){
                when(idioma){
                    "ca" -> {
                        // The marker test searches the whole URL ignoring case, not only the text
                        // after the base. A marker anywhere, even in the query, therefore
                        // suppresses the insertion.
                        if(!url.contains("ca_es/",ignoreCase = true))
                            urlTranslated = "https://sede.agenciatributaria.gob.es/AEAT.internet/" + "ca" + "_es/" + url.substringAfter("https://sede.agenciatributaria.gob.es/AEAT.internet/")
                    }
                    "en" -> {
                        if(!url.contains("en_gb/",ignoreCase = true))
                            urlTranslated = "https://sede.agenciatributaria.gob.es/AEAT.internet/" + "en" + "_gb/" + url.substringAfter("https://sede.agenciatributaria.gob.es/AEAT.internet/")
                    }
                    "gl" -> {
                        if(!url.contains("gl_es/",ignoreCase = true))
                            urlTranslated = "https://sede.agenciatributaria.gob.es/AEAT.internet/" + "gl" + "_es/" + url.substringAfter("https://sede.agenciatributaria.gob.es/AEAT.internet/")
                    }
                    "va" -> {
                        if(!url.contains("va_es/",ignoreCase = true))
                            urlTranslated = "https://sede.agenciatributaria.gob.es/AEAT.internet/" + "va" + "_es/" + url.substringAfter("https://sede.agenciatributaria.gob.es/AEAT.internet/")
                    }
                }
            }
            else if (url.startsWith("https://sede.agenciatributaria.gob.es/Sede/")){
                when(idioma){
                    "ca" -> {
                        if(!url.contains("ca_es/",ignoreCase = true))
                            urlTranslated = "https://sede.agenciatributaria.gob.es/Sede/" + "ca" + "_es/" + url.substringAfter("https://sede.agenciatributaria.gob.es/Sede/")
                    }
                    "en" -> {
                        if(!url.contains("en_gb/",ignoreCase = true))
                            urlTranslated = "https://sede.agenciatributaria.gob.es/Sede/" + "en" + "_gb/" + url.substringAfter("https://sede.agenciatributaria.gob.es/Sede/")
                    }
                    "gl" -> {
                        if(!url.contains("gl_es/",ignoreCase = true))
                            urlTranslated = "https://sede.agenciatributaria.gob.es/Sede/" + "gl" + "_es/" + url.substringAfter("https://sede.agenciatributaria.gob.es/Sede/")
                    }
                    "va" -> {
                        if(!url.contains("va_es/",ignoreCase = true))
                            urlTranslated = "https://sede.agenciatributaria.gob.es/Sede/" + "va" + "_es/" + url.substringAfter("https://sede.agenciatributaria.gob.es/Sede/")
                    }
                }
            }
        }
        return urlTranslated
    }

    /**
     * Returns the decoded ref value with one leading slash removed: ref=/abc gives abc, and
     * ref=//abc gives /abc. Returns null when there is no host, no ref parameter, or parsing
     * throws.
     */
    fun getQueryParamRef(url: String): String? {
        var ref: String? = null
        try {
            val urlFull = Uri.parse(url)
            if(urlFull.host != null){
                ref = urlFull.getQueryParameter("ref")
                if(ref !=null && ref.startsWith("/")){
                    ref=ref.substring(1)
                }
            }
        } catch ( exception :Exception) {
            exception.printStackTrace()
        }
        return ref
    }

    /**
     * localFile is the path handed to the viewer. fileName and localPath only feed the message
     * shown when no activity handles the chooser.
     */
    fun showPdf(
        localFile: String,
        context: Context,
        idioma: String,
        fileName: String,
        localPath: String
    ) {
        val utils = IdiomaUtils()

        try {
            val file = File(localFile)
            // The authority is the package name plus .provider and must match a FileProvider
            // declared for the app. A file outside its configured paths makes getUriForFile throw,
            // which lands in the generic catch and is only logged.
            val photoURI: Uri = FileProvider.getUriForFile(
                context, context.packageName + ".provider", file
            )
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = photoURI
            // Grants the chosen viewer temporary read access to the content URI. Without it the
            // viewer could not open the file.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            context.startActivity(
                Intent.createChooser(
                    intent,
                    utils.getAbrirArchivo(idioma)
                )
            )
        } catch (e: ActivityNotFoundException) {
            // Tells the user where the file was saved. The message joins the localized saved text,
            // fileName, the localized folder text and localPath with single spaces. Its only
            // button dismisses the dialog.
            val dialog = DialogManager()
                .getBasicDialog(
                    utils.getAviso(idioma),
                    utils.getFicheroGuardado(idioma) + " " +
                            fileName + " " +
                            utils.getEnCarpeta(idioma) + " " + localPath,
                    utils.getAceptar(idioma),
                    { dialogInterface, _ -> dialogInterface.dismiss() },
                    null,
                    null,
                    null,
                    null,
                    context
                )
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up paquete with available and invokes exactly one of the two callbacks, passing Unit
     * to it.
     */
    fun comprobarZoomApp(context: Context, paquete: String, zoomFoundCallback: (Unit) -> Unit,  zoomNotFoundCallback: (Unit) -> Unit) {
        if (paquete.let {
                available(
                    context,
                    it
                )
            }){
           zoomFoundCallback(Unit)
        }
        else{
           zoomNotFoundCallback(Unit)
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed or not visible
     * to this app under Android package visibility rules, and that maps to false. Other exceptions
     * propagate to the caller.
     */
    private fun available(
        context: Context,
        instaPackageName: String
    ): Boolean {
        return try {
            context.packageManager.getPackageInfo(instaPackageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Targets the store app by its package, so only it handles the details URL carrying
     * packageName as the id parameter. If that app is missing, the catch opens a web page instead.
     */
    fun openGooglePlayStore(context: Context, packageName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            //g play
            intent.setPackage("com.android.vending")
            intent.data = Uri.parse("https://play.google.com/store/apps/details").buildUpon()
                .appendQueryParameter("id",packageName).build()
            ContextCompat.startActivity(context, intent, null)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW)
            //no store app: open the store page without a target package
            intent.data = Uri.parse("http://play.google.com/store/apps/details?id=es.selbezo.dgc.mobile")
            // This second launch is not guarded, so if nothing can open the page the exception
            // reaches the caller.
            ContextCompat.startActivity(context, intent, null)
        }


    }
    /**
     * Same two-step approach as openGooglePlayStore for a different store package. The first URL
     * carries packageName as an id parameter; the fallback page does not.
     */
    fun openAppGallery(context: Context, packageName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            //app gallery
            intent.setPackage("com.huawei.appmarket")
            intent.data = Uri.parse("https://appgallery.cloud.huawei.com/marketshare/app/APPGALLERY_APP_ID").buildUpon()
                .appendQueryParameter("id", packageName).build()
            ContextCompat.startActivity(context, intent, null)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW)
            //no store app: open the store page without a target package
            intent.data = Uri.parse("https://appgallery.huawei.com/app/APPGALLERY_APP_ID")
            // As with the Play fallback, a failure of this launch is not caught.
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
