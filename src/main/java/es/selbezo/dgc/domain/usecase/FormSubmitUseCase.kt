/*
 * Bridges the form-submit request model to the repository, which takes its values as separate
 * arguments rather than one object; the ResponseServiceModel is returned unaltered.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestFormSubmitModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class FormSubmitUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestFormSubmitModel, ResponseServiceModel>() {
    override suspend fun useCaseFunction(input: RequestFormSubmitModel): ResponseServiceModel {
        // Named arguments tie each model field to its parameter, so the order of fields in the
        // model does not matter.
        return apiAEATRepository.formSubmit(
            url = input.url,
            sistemaOperativo = input.sistemaOperativo,
            versionOS = input.versionOS,
            version_app = input.version_app,
            APP = input.APP,
            params = input.params
        )
    }
}
