/*
 * Acts as a Kodein binding function that creates a GetCertificadoUseCase around the untagged
 * SecurityManager resolved from the container.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.GetCertificadoUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ProvideGetCertificadoUseCase : Function1<NoArgBindingKodein<Any>, GetCertificadoUseCase> {
    /**
     * Resolution happens per call; because the tag is null, any untagged SecurityManager binding
     * satisfies it.
     */
    override fun invoke(it: NoArgBindingKodein<Any>): GetCertificadoUseCase = GetCertificadoUseCase(it.dkodein.Instance(TT(GetCertificadoSecurityManagerTypeRef()), null))
}
