package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

 /**
  * Segunda sección de referencia correcta V4: arma ElementModel (V5 para 2023, V4 en otro caso) y llama a openElementTypeB.
  */
 internal suspend fun AppViewModel.continuarTrasReferenciaCorrectaV4Segunda(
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
     // The year check is an exact string match. "2023" gives PRESENTA_V5, and every other value,
     // empty included, gives PRESENTA_V4.
     val tipoPresentaElemento: String = if (ejercicio == "2023") {
         "PRESENTA_V5"
     } else {
         "PRESENTA_V4"
     }
     val resumenDeclaraciones: String = idiomaUtils.getResumenDeclaraciones(idioma)
     // The summary text depends only on idioma. tipoElemento "B" and found "S" are fixed
     // regardless of the other arguments.
     val elementModel = ElementModel(
         elements = resumenDeclaraciones,
         tipoElemento = "B",
         tipoPresenta = tipoPresentaElemento,
         habilitadoRef = habilitadoRef,
         ejercicio = ejercicio,
         idElemento = idElemento,
         habilitadoClave = habilitadoClave,
         habilitadoCertificado = habilitadoCertificado,
         found = "S",
     )
     // respondio200 is always empty from this section. The remaining arguments are forwarded
     // exactly as received.
     openElementTypeB(
         elementModel = elementModel,
         tipoOrigen = tipoOrigen,
         context = context,
         activeUser = activeUser,
         idioma = idioma,
         respondio200 = "",
         cookiesWww6Conyuge = cookiesWww6Conyuge,
         iv = iv,
         passphrase = passphrase,
         salt = salt,
         sessionId = sessionId,
         idsAdicionales = idsAdicionales,
     )
 }
