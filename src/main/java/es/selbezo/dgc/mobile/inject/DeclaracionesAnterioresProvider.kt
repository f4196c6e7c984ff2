/*
 * Builds a DeclaracionesAnterioresUseCase for Kodein, acting as the factory function of a
 * no-argument binding.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DeclaracionesAnterioresUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

@Suppress("FunctionName")
internal object DeclaracionesAnterioresProvider : (NoArgBindingKodein<*>) -> DeclaracionesAnterioresUseCase {
    /**
     * instance() takes its type from the constructor parameter, so that type must be bound in the
     * container.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): DeclaracionesAnterioresUseCase =
        DeclaracionesAnterioresUseCase((provider as DKodeinAware).instance())
}
