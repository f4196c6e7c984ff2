/*
 * Describes one entry by its text, column span and presentation level, all nullable.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class DatoFiscalObjetoModel (
    val texto: String?,
    val colSpan: Int?,
    val nivelPresentacion: String?
): Serializable
