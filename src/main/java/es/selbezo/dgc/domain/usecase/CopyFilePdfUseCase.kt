/*
 * Runs the repository's copyFilePdf for a RequestCopyFilePdf and returns the String it yields,
 * unlike the sibling use cases that return a ResponseServiceModel.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestCopyFilePdf
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class CopyFilePdfUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestCopyFilePdf, String>() {
    override suspend fun useCaseFunction(input: RequestCopyFilePdf): String {
        return apiAEATRepository.copyFilePdf(input)
    }
}
