/*
 * Acts as a Kodein binding function that creates a GetCertificadosUseCase around the untagged
 * SecurityManager resolved from the container.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ProvideGetCertificadosUseCase : Function1<NoArgBindingKodein<Any>, GetCertificadosUseCase> {
    /**
     * Resolution happens per call; the same untagged SecurityManager binding serves this and the
     * single-certificate provider.
     */
    override fun invoke(it: NoArgBindingKodein<Any>): GetCertificadosUseCase = GetCertificadosUseCase(it.dkodein.Instance(TT(GetCertificadosSecurityManagerTypeRef()), null))
}
