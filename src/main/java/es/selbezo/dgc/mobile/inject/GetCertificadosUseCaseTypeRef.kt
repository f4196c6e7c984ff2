/*
 * Keeps GetCertificadosUseCase visible at runtime through the TypeReference superclass, so Kodein
 * can resolve that binding.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase

import org.kodein.di.TypeReference

class GetCertificadosUseCaseTypeRef : TypeReference<GetCertificadosUseCase>()
