/*
 * Asks the repository's getPdf for the PDF described by a RequestGetPdf and returns the String
 * result unchanged.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestGetPdf
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class DownloadPDFUseCase(private val apiAEATRepository: ApiAEATRepository) : EmaUseCase<RequestGetPdf, String>() {
    override suspend fun useCaseFunction(input: RequestGetPdf): String {
        return apiAEATRepository.getPdf(input)
    }
}
