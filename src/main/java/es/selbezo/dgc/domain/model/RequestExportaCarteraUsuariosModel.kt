/*
 * Bundles nifTitular, a hash string, lists of ServerUserModel and ServerNoticeModel, and a cookie
 * string into one Serializable object.
 */
package es.selbezo.dgc.domain.model

import es.selbezo.dgc.domain.entities.ServerNoticeModel
import es.selbezo.dgc.domain.entities.ServerUserModel

import java.io.Serializable

class RequestExportaCarteraUsuariosModel(val nifTitular: String,
                                         val hashReferenciaTitular: String,
                                         val usuarios: List<ServerUserModel>,
                                         val avisos: List<ServerNoticeModel>,
                                         val cookiesWww6: String
): Serializable
