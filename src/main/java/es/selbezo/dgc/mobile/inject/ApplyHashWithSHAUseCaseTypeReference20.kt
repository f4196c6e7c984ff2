/*
 * Captures the full ApplyHashWithSHAUseCase type so Kodein can look it up.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import org.kodein.di.TypeReference

class ApplyHashWithSHAUseCaseTypeReference20 : TypeReference<ApplyHashWithSHAUseCase>()
