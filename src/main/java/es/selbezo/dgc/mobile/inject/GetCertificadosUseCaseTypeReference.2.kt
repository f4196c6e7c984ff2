package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase

import org.kodein.di.TypeReference

/**
 * Subclassing keeps GetCertificadosUseCase recoverable at runtime through the generic superclass.
 */
class GetCertificadosUseCaseTypeReference : TypeReference<GetCertificadosUseCase>()
