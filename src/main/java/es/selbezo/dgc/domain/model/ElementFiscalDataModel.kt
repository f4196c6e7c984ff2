/*
 * Holds a cabecera, texto and level, all mutable and nullable.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class ElementFiscalDataModel constructor(var cabecera: String?, var texto: String?, var nivel: ElementFiscalDataNivelModel? ) : Serializable
