/*
 * Constructs ConfigurarRedireccionExternaUseCase for a Kodein binding, taking its one dependency
 * from the container reached through the binding context.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ConfigurarRedireccionExternaUseCase
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object ConfigurarRedireccionExternaBinding :
    (NoArgBindingKodein<out Any>) -> ConfigurarRedireccionExternaUseCase {
    override fun invoke(provider: NoArgBindingKodein<out Any>): ConfigurarRedireccionExternaUseCase {
        val ka: DKodein = (provider as DKodeinAware).dkodein
        // The trailing comma after the single argument is allowed in Kotlin and does not change
        // the call; the type comes from inference.
        return ConfigurarRedireccionExternaUseCase(
            ka.instance(),
        )
    }
}
