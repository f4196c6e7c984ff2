/*
 * Serializable holder for NIF and reference hash; accion and idsAdicionales default to empty
 * strings.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class RequestInicioSesionReferenciaModel(
    val nif: String,
    val referenceHash: String,
    val accion: String = "",
    val idsAdicionales: String = ""

    ) : Serializable
