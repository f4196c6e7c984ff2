package es.selbezo.dgc.domain.model

import java.io.Serializable

//NO OFUSCAR
class FiscalDataModel (
    var titulo: String?,
    var mostrar: Boolean = false,
    var pie: String?,
    var elementos: List<List<ElementFiscalDataModel>>?,
    var totales: List<ElementFiscalDataModel>?,
    var casillas: List<ElementFiscalDataModel>?)
    : Serializable
