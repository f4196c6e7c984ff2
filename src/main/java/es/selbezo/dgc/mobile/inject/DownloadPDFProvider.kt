/*
 * Creates a DownloadPDFUseCase when Kodein calls this object as a no-argument binding's factory.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.DownloadPDFUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

@Suppress("FunctionName")
internal object DownloadPDFProvider : (NoArgBindingKodein<*>) -> DownloadPDFUseCase {
    /**
     * The single dependency is resolved by the type the constructor expects.
     */
    override fun invoke(provider: NoArgBindingKodein<*>): DownloadPDFUseCase =
        DownloadPDFUseCase((provider as DKodeinAware).instance())
}
