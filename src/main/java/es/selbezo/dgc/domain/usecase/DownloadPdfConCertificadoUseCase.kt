/*
 * Same shape as DownloadPDFUseCase, but forwards a RequestGetPdfConCertificado to
 * getPdfConCertificado; the String result is returned exactly as the repository gives it.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.model.RequestGetPdfConCertificado
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class DownloadPdfConCertificadoUseCase(private val apiAEATRepository: ApiAEATRepository) :
    EmaUseCase<RequestGetPdfConCertificado, String>() {
    override suspend fun useCaseFunction(input: RequestGetPdfConCertificado): String {
        return apiAEATRepository.getPdfConCertificado(input)
    }
}
