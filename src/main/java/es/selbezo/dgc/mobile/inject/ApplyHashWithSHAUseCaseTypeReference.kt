/*
 * Subclasses TypeReference so Kodein keeps ApplyHashWithSHAUseCase as a runtime type token.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import org.kodein.di.TypeReference

class ApplyHashWithSHAUseCaseTypeReference : TypeReference<ApplyHashWithSHAUseCase>()
