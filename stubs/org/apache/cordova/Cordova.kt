// Stand-in for the Cordova 2/3-era framework that the older-version activities and plugins were
// written on (the served org.apache.cordova:framework 10+ has another API: there CordovaWebView is
// no WebView and CordovaWebViewClient is gone). A plain stand-in: a JavaScript-enabled web view,
// its client, the plugin base and results; no JavaScript bridge, so the page reaches no plugin.
package org.apache.cordova

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.concurrent.ExecutorService
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** What an activity that hosts a Cordova web view gives its plugins. */
interface CordovaInterface {
    fun startActivityForResult(command: CordovaPlugin?, intent: Intent, requestCode: Int)
    fun setActivityResultCallback(plugin: CordovaPlugin?)
    fun getActivity(): Activity
    fun onMessage(id: String, data: Any?): Any?
    fun getThreadPool(): ExecutorService
}

/** A command handler that the web page calls by name. */
open class CordovaPlugin {
    @JvmField var cordova: CordovaInterface? = null
    @JvmField var webView: CordovaWebView? = null

    /** Runs [action]; false tells the page that the action is unknown. */
    @Throws(JSONException::class)
    open fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean = false
    open fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {}
}

/** A plugin's answer: a status and its message. */
class PluginResult private constructor(val status: Status, val message: Any?) {
    /**
     * Only OK and ERROR; Cordova's PluginResult.Status also has NO_RESULT, INVALID_ACTION,
     * JSON_EXCEPTION and other failure codes.
     */
    enum class Status { OK, ERROR }

    constructor(status: Status) : this(status, null as Any?)
    constructor(status: Status, message: String?) : this(status, message as Any?)
    constructor(status: Status, message: Boolean) : this(status, message as Any?)
    constructor(status: Status, message: JSONObject?) : this(status, message as Any?)
    constructor(status: Status, message: JSONArray?) : this(status, message as Any?)

    override fun toString() = "$status: $message"
}

/** Carries a plugin's answer to the call [callbackId]; with no bridge, the answer is logged. */
class CallbackContext(val callbackId: String) {
    fun sendPluginResult(result: PluginResult) = LOG.d("CallbackContext", "$callbackId -> $result")
    fun success() = sendPluginResult(PluginResult(PluginResult.Status.OK))
    fun success(message: String?) = sendPluginResult(PluginResult(PluginResult.Status.OK, message))
    fun success(message: JSONObject?) = sendPluginResult(PluginResult(PluginResult.Status.OK, message))
    fun success(message: JSONArray?) = sendPluginResult(PluginResult(PluginResult.Status.OK, message))
    fun error(message: String?) = sendPluginResult(PluginResult(PluginResult.Status.ERROR, message))
}

/** Hands the activity's life-cycle on to the page's plugins: with no bridge none is loaded, so none hears it. */
class PluginManager {
    fun onPause(multitasking: Boolean) {}
    fun onResume(multitasking: Boolean) {}
    fun onNewIntent(intent: Intent?) {}
}

/** The web view that runs the app's page, with JavaScript on. */
open class CordovaWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {
    @JvmField var pluginManager: PluginManager? = PluginManager()

    init {
        settings.javaScriptEnabled = true
    }

    /**
     * Only destroys the WebView; Cordova's handleDestroy also tells the page and its plugins that
     * the view is going away.
     */
    fun handleDestroy() = destroy()
}

/** The client of a [CordovaWebView]. */
open class CordovaWebViewClient(protected val cordova: CordovaInterface, protected val appView: CordovaWebView) :
    WebViewClient()

/** The app's Cordova settings (config.xml); the older version's file is not in the tree, so there are none. */
object Config {
    @JvmStatic fun init(action: Activity) {}
}

object LOG {
    @JvmStatic fun d(tag: String, s: String) {
        Log.d(tag, s)
    }
}
