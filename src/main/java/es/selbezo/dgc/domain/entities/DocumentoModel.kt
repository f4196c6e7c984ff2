/*
 * Serializable document record holding links, key, description, procedure, registration date and
 * status, with every field mutable and defaulted so it can be built empty.
 */
package es.selbezo.dgc.domain.entities

import java.io.Serializable

class DocumentoModel(
    var urlFirma: String = "",
    var url: String = "",
    var clave: String = "",
    var descripcion: String = "",
    var csv: String = "",
    var procedimiento: String = "",
    var fechaAlta: String = "",
    var estado: String = "",
    var obligatorioVer: String = "",
    var haVistoDocumento: Boolean = false,
    var huella: String = ""
): Serializable
