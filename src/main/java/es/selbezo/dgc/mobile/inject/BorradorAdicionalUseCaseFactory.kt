/*
 * Factory function for BorradorAdicionalUseCase; each invoke resolves one dependency from the
 * Kodein context and returns a use case built around it.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.BorradorAdicionalUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object BorradorAdicionalUseCaseFactory : (NoArgBindingKodein<Any>) -> BorradorAdicionalUseCase {
    override operator fun invoke(type: NoArgBindingKodein<Any>): BorradorAdicionalUseCase {
        return BorradorAdicionalUseCase(type.instance())
    }
}
