package es.selbezo.dgc.mobile.ui.dialog

import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel

import java.io.Serializable

/**
 * Clase auxiliar con los datos para abrir una web
 *
 */
data class DatosWebAux(
        val titleWebview: String = "",
        val urlFinal: String = "N",
        val sessionId: String? = "N",
        val passphrase: String? = "",
        var iv: String? = "",
        val salt: String? = "",
        var titular: UserWithReferenceModel? = null,
        val element: ElementModel? = null,
        val openUrlExternalBrowser: Boolean = false,
        val activadoAppClave: Boolean? = false,
        var codigo: String? = "",
        var modelo: String? = "") : Serializable
