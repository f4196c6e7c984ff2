package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import org.kodein.di.TypeReference

/**
 * Captures ApplyHashWithSHAUseCase as a reified Kodein type through subclassing.
 */
class ApplyHashWithSHAUseCaseTypeRef : TypeReference<ApplyHashWithSHAUseCase>()
