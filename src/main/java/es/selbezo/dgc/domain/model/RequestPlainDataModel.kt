/*
 * Has the same four read-only fields as RequestDynamicFormModel, bundled into a separate
 * Serializable class.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestPlainDataModel    (val sistemaOperativo: String,
                                val versionOS: String,
                                val version_app: String,
                                val APP : String) : Serializable{

}
