package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 * Modelo request peticion generica al servidor:
 *
 * url: Url de la peticion
 * sistemaOperativo: Sistema Operativo de la app.
 * versionOS: Version del sistema operativo
 * version_app: Version de la app
 * APP: Nombre de la app
 * params: La informacion a adjuntar en el post
 */
class RequestFormSubmitModel (val url:String,
                              val sistemaOperativo : String,
                              val versionOS : String,
                              val version_app: String,
                              val APP : String,
                              val params : Map<String,String>) : Serializable{

}
