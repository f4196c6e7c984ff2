/*
 * Supplies AltaNovedadesUseCase to a Kodein binding: invoke reaches the container through the
 * binding context and resolves the single constructor dependency from it.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AltaNovedadesUseCase
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object AltaNovedadesBinding : (NoArgBindingKodein<out Any>) -> AltaNovedadesUseCase {
    override fun invoke(provider: NoArgBindingKodein<out Any>): AltaNovedadesUseCase {
        val ka: DKodein = (provider as DKodeinAware).dkodein
        // Leaving instance() untyped lets Kotlin infer the requested type from the constructor
        // parameter, so the lookup follows that signature.
        return AltaNovedadesUseCase(
            ka.instance()
        )
    }
}
