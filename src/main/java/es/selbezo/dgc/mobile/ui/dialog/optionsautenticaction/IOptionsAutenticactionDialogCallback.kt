/*
 * Contract through which the authentication options dialog hands each user choice, or a request
 * for an info page, to its host.
 */
package es.selbezo.dgc.mobile.ui.dialog.optionsautenticaction

interface IOptionsAutenticactionDialogCallback {

    fun accederClaveMovil()
    fun accederCertificadoElectronico()
    fun accederDniElectronico()
    fun accederUsuarioDeLaApp()

    fun onItemInfoClicked(url: String, titulo: String)
}
