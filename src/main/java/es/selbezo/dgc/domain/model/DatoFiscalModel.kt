/*
 * Holds a titled fiscal block: cabecera and datos are lists of lists of DatoFiscalObjetoModel,
 * while totales and casillas are flat lists, and all four default to null.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

class DatoFiscalModel (
    val titulo: String?,
    val id: String?,
    val pie: String?,
    val cabecera: List<List<DatoFiscalObjetoModel>>?= null,
    val datos: List<List<DatoFiscalObjetoModel>>? = null,
    val totales: List<DatoFiscalObjetoModel>? = null,
    val casillas: List<DatoFiscalObjetoModel>?= null
) : Serializable
