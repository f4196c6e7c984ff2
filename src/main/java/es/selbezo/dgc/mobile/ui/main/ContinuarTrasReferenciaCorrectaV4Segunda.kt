/*
 * Builds a type "B" declarations-summary element and opens it with openElementTypeB, doing the
 * same steps as continuarTrasReferenciaCorrectaV4Primera. The ejercicio value picks the action,
 * the language picks the title, and the session and cookie strings go to openElementTypeB
 * unchanged. Any change to one of the two functions must be copied to the other to keep them in
 * step.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

 /**
  * Segunda sección de referencia correcta V4: arma ElementModel (V5 para 2023, V4 en otro caso) y llama a openElementTypeB.
  */
 internal suspend fun AppViewModel<*, *>.continuarTrasReferenciaCorrectaV4Segunda(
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
     // The comparison is an exact string match: "2023" gives PRESENTA_V5, and every other year,
     // including blank input, gives PRESENTA_V4.
     val tipoPresentaElemento: String = if (ejercicio == "2023") {
         "PRESENTA_V5"
     } else {
         "PRESENTA_V4"
     }
     // This is the text used as the element title for the given idioma.
     val resumenDeclaraciones: String = idiomaUtils.getResumenDeclaraciones(idioma)
     // Only the fields listed by name carry values; habilitadoAuth is always "S" on this path.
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
     // The spouse NIF is an empty string here, while the spouse cookie string passes through.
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
