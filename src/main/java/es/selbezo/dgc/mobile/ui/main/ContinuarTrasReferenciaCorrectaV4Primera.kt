/*
 * Builds a type "B" element for submitting the declarations summary and opens it through
 * openElementTypeB, as a suspend extension on AppViewModel. The action depends only on ejercicio.
 * The title is looked up through idiomaUtils for the given language. The session values (cookies,
 * iv, passphrase, salt, sessionId, idsAdicionales) are passed straight through without change.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

 /**
  * Primera sección de referencia correcta V4: arma ElementModel (V5 para 2023, V4 en otro caso) y llama a openElementTypeB.
  */
 internal suspend fun AppViewModel<*, *>.continuarTrasReferenciaCorrectaV4Primera(
     ejercicio: String,
     idioma: String,
     habilitadoRef: String,
     idElemento: String,
     habilitadoClave: String,
     habilitadoCertificado: String,
     tipoOrigen: String,
     context: Context,
     activeUser: UserModel,
     cookiesWww6Conyuge: String,
     iv: String,
     passphrase: String,
     salt: String,
     sessionId: String,
     idsAdicionales: String,
 ) {
     // Only the exact string "2023" selects PRESENTA_V5; any other value, such as "2024" or an
     // empty string, yields PRESENTA_V4.
     val tipoPresentaElemento: String = if (ejercicio == "2023") {
         "PRESENTA_V5"
     } else {
         "PRESENTA_V4"
     }
     // The localised summary text becomes the element's titulo.
     val resumenDeclaraciones: String = idiomaUtils.getResumenDeclaraciones(idioma)
     // Fields this path does not use are set to null, and habilitadoAuth is fixed to "S" instead
     // of coming from the caller.
     val elementModel = ElementModel(
         subtitulo = null, id_imagen = null, android = null, ios = null, version_min_android = null, version_max_android = null, accion1 = null, accion6 = null, accion9 = null, accion12 = null, elementos = null, ratificacion_domicilio = null, codigoServicio = null, habilitadoW12 = null, urlAyuda = null, destacar = null, habRepre = null,
         titulo = resumenDeclaraciones,
         tipo_elemento = "B",
         accion = tipoPresentaElemento,
         habilitadoRef = habilitadoRef,
         ejercicio = ejercicio,
         id_elemento = idElemento,
         habilitadoClave = habilitadoClave,
         habilitadoCertificado = habilitadoCertificado,
         habilitadoAuth = "S",
     )
     // nifConyuge is passed empty, so the opened element gets no spouse NIF even though
     // cookiesWww6Conyuge is still forwarded.
     openElementTypeB(
         element = elementModel,
         tipoOrigen = tipoOrigen,
         context = context,
         activeUser = activeUser,
         idioma = idioma,
         nifConyuge = "",
         cookiesWww6Conyuge = cookiesWww6Conyuge,
         iv = iv,
         passphrase = passphrase,
         salt = salt,
         sessionId = sessionId,
         idsAdicionales = idsAdicionales,
     )
 }
