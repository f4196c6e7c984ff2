/*
 * Carries four read-only client and app strings as one Serializable object without behaviour.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestDynamicFormModel(val sistemaOperativo: String,
                              val versionOS: String,
                              val version_app: String,
                              val APP : String) : Serializable {
}
