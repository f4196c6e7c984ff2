/*
 * Keeps DeleteCertificadoUseCase readable at runtime as a Kodein type reference.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import org.kodein.di.TypeReference

class DeleteCertificadoUseCaseTypeReference : TypeReference<DeleteCertificadoUseCase>()
