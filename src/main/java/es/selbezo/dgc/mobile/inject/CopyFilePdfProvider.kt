/*
 * Builds a CopyFilePdfUseCase for Kodein, acting as the factory function of a no-argument binding.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.CopyFilePdfUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

@Suppress("FunctionName")
internal object CopyFilePdfProvider : (NoArgBindingKodein<*>) -> CopyFilePdfUseCase {
    /**
     * instance() resolves the one dependency from the parameter type the constructor expects.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): CopyFilePdfUseCase =
        CopyFilePdfUseCase((provider as DKodeinAware).instance())
}
