/*
 * Captures GetDatosCertificadoUseCase as a Kodein TypeReference, keeping its generic type
 * available at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetDatosCertificadoUseCase
import org.kodein.di.TypeReference

internal class GetDatosCertificadoUseCaseTypeRef : TypeReference<GetDatosCertificadoUseCase>()
