/*
 * Builds a type "B" element for the V3 submission and passes it to openElementTypeB. The element's
 * title is the declarations-summary text in the chosen language. Its action is "PRESENTA_V3", it
 * carries the enablement flags, the tax year and the element id, and one field is fixed to "S".
 * The additional-id cookies from result go along with the session's encryption values.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel

/*
  PASO 8.2 V3
*/
private suspend fun AppViewModel<*, *>.paso8_2OpenElementTypeB(
    idioma: String,
    habilitadoRef: String?,
    ejercicio: String?,
    idElemento: String?,
    habilitadoClave: String?,
    habilitadoCertificado: String?,
    tipoOrigen: String,
    context: Context?,
    activeUser: UserModel,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String,
    result: ObtenerCookiesIdsAdicionalesModel
) {
    // The summary text is fetched in the requested language and becomes the element's first
    // argument.
    val textoModelo: String =
        idiomaUtils.getResumenDeclaraciones(idioma)
    // Elemento de tipo B con los datos de habilitacion y ejercicio
    val elemento = ElementModel(
        textoModelo,
        null,
        null,
        "B",
        null,
        null,
        null,
        null,
        "PRESENTA_V3",
        null,
        null,
        null,
        null,
        null,
        habilitadoRef,
        ejercicio,
        null,
        idElemento,
        null,
        habilitadoClave,
        habilitadoCertificado,
        null,
        null,
        null,
        "S",
        null
    )
    // The two empty strings fill fixed positions in the call, and result contributes only
    // cookiesIdsAdicionales.
    openElementTypeB(
        elemento,
        tipoOrigen,
        context,
        activeUser,
        idioma,
        "",
        "",
        iv,
        passphrase,
        salt,
        sessionId,
        result.cookiesIdsAdicionales
    )
}
