/*
 * Builds a ConsultaPresentacionUseCase for the DI container on top of the container-resolved
 * ApiAEATRepository.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.repository.ApiAEATRepository
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * This class provides the [ConsultaPresentacionUseCase] dependency for the DI container
 */
class ConsultaPresentacionUseCaseProvider : (NoArgBindingKodein<*>) -> ConsultaPresentacionUseCase {

    override fun invoke(provider: NoArgBindingKodein<*>): ConsultaPresentacionUseCase {
        // Each call constructs a fresh use case. Whether it shares one repository with other use
        // cases depends on how ApiAEATRepository is bound.
        return ConsultaPresentacionUseCase(provider.instance<ApiAEATRepository>())
    }
}
