package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import org.kodein.di.TypeReference

/**
 * Named token letting Kodein resolve GetCertificadosUseCase without an anonymous subclass.
 */
class GetCertificadosUseCaseTypeRef : TypeReference<GetCertificadosUseCase>()
