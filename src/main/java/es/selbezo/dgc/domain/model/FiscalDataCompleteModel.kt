package es.selbezo.dgc.domain.model

import java.io.Serializable

// NO OFUSCAR
class FiscalDataCompleteModel (var dataFiscal: MutableList<FiscalDataModel> = ArrayList(),
                               var note: String = "",
                               var previousFiscal: PreviousModel = PreviousModel()): Serializable{
}
