/*
 * Acts as a Kodein binding function that creates a SaveCertificadoUseCase around the untagged
 * SecurityManager resolved from the container.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.SaveCertificadoUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ProvideSaveCertificadoUseCase : Function1<NoArgBindingKodein<Any>, SaveCertificadoUseCase> {
    /**
     * Each call builds a new use case; a missing untagged SecurityManager binding makes this
     * lookup fail.
     */
    override fun invoke(it: NoArgBindingKodein<Any>): SaveCertificadoUseCase = SaveCertificadoUseCase(it.dkodein.Instance(TT(SaveCertificadoSecurityManagerTypeRef()), null))
}
