/*
 * Exposes a fixed set of JavaScript-callable methods to pages loaded in a WebView and forwards
 * every call, with its arguments unchanged, to the NativeInterface given at construction. The
 * class holds no state and does no checking of its own. Each method is a one-line delegate, so all
 * behaviour, threading and validation live in the NativeInterface implementation. Page scripts
 * call the Spanish method names, so renaming one breaks the script side while the Kotlin side
 * still compiles.
 */
package es.selbezo.dgc.mobile.ui.web

class JavascriptInterface(private val nativeInterface: NativeInterface) {

    @android.webkit.JavascriptInterface
    fun obtenerDatosUsuarioActual(id: String) {
        nativeInterface.getActiveUser(id)
    }

    @android.webkit.JavascriptInterface
    fun obtenerDatosAmpliadosUsuarioActual(id: String) {
        nativeInterface.getActiveUserAmpliado(id)
    }

    @android.webkit.JavascriptInterface
    fun escanearCodigoQR(id: String) {
        nativeInterface.scanQRCode(id)
    }

    @android.webkit.JavascriptInterface
    fun irMenuPrincipal() {
        nativeInterface.goToPrincipalMenu()
    }

    @android.webkit.JavascriptInterface
    fun obtenerEntornoActual(id: String) {
        nativeInterface.getCurrentEnviroment(id)
    }

    @android.webkit.JavascriptInterface
    fun trazaError(webviewError: String, message: String) {
        nativeInterface.errorTrace(webviewError, message)
    }

    @android.webkit.JavascriptInterface
    fun traza(level: String, tag: String, text: String) {
        nativeInterface.trace(level, tag, text)
    }


    @android.webkit.JavascriptInterface
    fun ponerTitulo(title: String) {
        nativeInterface.setTitle(title)
    }

    /**
     * closeAtClickOutside arrives as a JavaScript boolean. The callback argument is passed through
     * as text and is never evaluated here.
     */
    @android.webkit.JavascriptInterface
    fun mostrarPopUp(
        id: String,
        title: String,
        content: String,
        acceptText: String,
        cancelText: String,
        callback: String,
        closeAtClickOutside: Boolean
    ) {
        nativeInterface.showPopup(
            id,
            title,
            content,
            acceptText,
            cancelText,
            callback,
            closeAtClickOutside
        )
    }

    /**
     * The last three arguments are nullable so that a script can pass null for optional event
     * details. They reach the native side as null.
     */
    @android.webkit.JavascriptInterface
    fun anadirCalendario(
        id: String,
        fecha: String,
        titulo: String,
        descripcion: String?,
        localizacion: String?,
        fechaFin: String?
    ) {
        nativeInterface.anadirCalendario(id, fecha, titulo, descripcion, localizacion, fechaFin)
    }

    @android.webkit.JavascriptInterface
    fun irPaginaNativa(idPagina: String) {
        nativeInterface.irPaginaNativa(idPagina)
    }

    @android.webkit.JavascriptInterface
    fun cerrarWebview() {
        nativeInterface.cerrarWebview()
    }

    @android.webkit.JavascriptInterface
    fun abrirWebExternaFrameworkLogin(url: String) {
        nativeInterface.abrirWebExternaFrameworkLogin(url)
    }

    @android.webkit.JavascriptInterface
    fun descargaBlob(identificadorLlamada: String, blob: String, nombreArchivo: String) {
        nativeInterface.descargaBlob(identificadorLlamada, blob, nombreArchivo)
    }

    @android.webkit.JavascriptInterface
    fun obtenerDatosInstalacionApp(id: String) {
        nativeInterface.obtenerDatosInstalacionApp(id)
    }

    @android.webkit.JavascriptInterface
    fun unirseAReunion(
        identificadorLlamada: String,
        nombreMostrar: String,
        meetingId: String,
        meetingPass: String
    ) {
        nativeInterface.unirseAReunion(identificadorLlamada, nombreMostrar, meetingId, meetingPass)
    }

}
