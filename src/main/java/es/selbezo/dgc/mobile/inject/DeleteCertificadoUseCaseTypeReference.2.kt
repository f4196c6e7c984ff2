package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase

import org.kodein.di.TypeReference

/**
 * The concrete subclass keeps DeleteCertificadoUseCase readable by Kodein at runtime despite
 * erasure.
 */
class DeleteCertificadoUseCaseTypeReference : TypeReference<DeleteCertificadoUseCase>()
