/*
 * Carries a form button's nullable text and URL and passes both unchanged into a FormButtonModel.
 */
package es.selbezo.dgc.data.model

import es.selbezo.dgc.domain.model.FormButtonModel
import java.io.Serializable

class ApiFormButtonModel(val texto: String?, val url: String?) : Serializable {

    fun toDomainModel(): FormButtonModel {
        return FormButtonModel(texto, url)
    }
}
