/*
 * Declares the native operations that JavascriptInterface forwards page-script calls to, one
 * method per exposed script method, with parameter lists that match those calls. Every method
 * returns Unit, so any result must go back to the page by some other route. The id or
 * identificadorLlamada arguments are handed through untouched for the implementation to use.
 * anadirCalendario is the only method that accepts null arguments.
 */
package es.selbezo.dgc.mobile.ui.web

interface NativeInterface {
    fun getActiveUser(id: String)
    fun getActiveUserAmpliado(id: String)
    fun getCurrentEnviroment(id: String)
    fun scanQRCode(id: String)
    fun goToPrincipalMenu()
    fun errorTrace(webviewError: String, message: String)
    fun trace(level: String, tag: String, text: String)
    fun setTitle(title: String)
    fun showPopup(
        id: String,
        title: String,
        content: String,
        acceptText: String,
        cancelText: String,
        callback: String,
        closeAtClickOutside: Boolean
    )
    fun anadirCalendario(
        identificadorLlamada: String,
        fecha: String,
        titulo: String,
        descripcion: String?,
        localizacion: String?,
        fechaFin: String?
    )
    fun irPaginaNativa(idPagina: String)
    fun abrirWebExternaFrameworkLogin(url: String)

    fun cerrarWebview()

    fun descargaBlob(identificadorLlamada: String, blob: String, nombreArchivo: String)

    fun obtenerDatosInstalacionApp(id: String)

    fun unirseAReunion(
        identificadorLlamada: String,
        nombreMostrar: String,
        meetingId: String,
        meetingPass: String
    )
}
