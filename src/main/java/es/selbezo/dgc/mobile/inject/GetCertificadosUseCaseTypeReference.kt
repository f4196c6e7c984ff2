/*
 * Captures the GetCertificadosUseCase type for Kodein's TT type tokens.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import org.kodein.di.TypeReference

class GetCertificadosUseCaseTypeReference : TypeReference<GetCertificadosUseCase>()
