package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing preserves GetCertificadosUseCase past erasure for the Kodein lookup by type.
 */
internal class GetCertificadosUseCaseTypeRef : TypeReference<GetCertificadosUseCase>()
