/*
 * Fetches a dynamic form through the repository and reduces the reply to its field list and
 * button, packed in OutPut.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.FormButtonModel
import es.selbezo.dgc.domain.model.FormElementModel
import es.selbezo.dgc.domain.model.RequestDynamicFormModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetDynamicFormUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestDynamicFormModel, GetDynamicFormUseCase.OutPut>() {
    /**
     * The defaults let OutPut() stand for an empty form with no fields and a default
     * FormButtonModel.
     */
    class OutPut(
            val camposFormulario: List<FormElementModel> = arrayListOf(),
            val formButton: FormButtonModel = FormButtonModel()
    )
    override suspend fun useCaseFunction(input: RequestDynamicFormModel): OutPut {
        try {
            // Each !! throws when its part is null, so a missing respuesta, field list or button
            // all end in the catch.
            val respuesta = apiAEATRepository.formularioDinamicoSv(input).respuesta!!
            val camposFormulario = respuesta.camposFormulario!!
            val botonFormulario = respuesta.botonFormulario!!
            return OutPut(camposFormulario,botonFormulario)
        } catch (e: Exception) {
            // Any failure or missing data falls back to an empty form
        }
        /**
         * Because OutPut has no error flag, callers cannot tell this fallback from a reply with no
         * fields.
         */
        return OutPut()
    }
}
