/*
 * Lets Kodein read TieneSesPrevioUseCase from this class's generic supertype at runtime.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import org.kodein.di.TypeReference

class TieneSesPrevioUseCaseTypeReference : TypeReference<TieneSesPrevioUseCase>()
