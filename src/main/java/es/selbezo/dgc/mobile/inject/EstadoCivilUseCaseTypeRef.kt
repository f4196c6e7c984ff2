/*
 * Holds EstadoCivilUseCase as a generic type argument that Kodein reads at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import org.kodein.di.TypeReference

class EstadoCivilUseCaseTypeRef : TypeReference<EstadoCivilUseCase>()
