package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel

 /**
  * Primera sección de referencia correcta V4: arma ElementModel (V5 para 2023, V4 en otro caso) y llama a openElementTypeB.
  */
 internal suspend fun AppViewModel.continuarTrasReferenciaCorrectaV4Primera(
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
     // Only the exact string "2023" selects PRESENTA_V5. Any other value, including an empty or
     // differently formatted year, falls back to PRESENTA_V4.
     val tipoPresentaElemento: String = if (ejercicio == "2023") {
         "PRESENTA_V5"
     } else {
         "PRESENTA_V4"
     }
     val resumenDeclaraciones: String = idiomaUtils.getResumenDeclaraciones(idioma)
     // tipoElemento is always "B" and found is always "S" on this path. Only the presentation
     // type, the summary text and the caller's flags vary.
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
     // respondio200 is passed as an empty string here. The cookies, iv, passphrase, salt and
     // sessionId values are forwarded unchanged.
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
