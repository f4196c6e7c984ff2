/*
 * Builds a CheckRatificacionDomicilioCertificadoUseCase from inside a Kodein binding. Its
 * ApiAEATRepository dependency is looked up from the binding's container, through a type token,
 * without a tag.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioCertificadoUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ProvideCheckRatificacionDomicilioCertificadoUseCase : Function1<NoArgBindingKodein<Any>, CheckRatificacionDomicilioCertificadoUseCase> {
    /**
     * Each call constructs a new use case; if no untagged ApiAEATRepository binding exists, the
     * lookup fails here.
     */
    override fun invoke(
        it: NoArgBindingKodein<Any>
    ): CheckRatificacionDomicilioCertificadoUseCase = CheckRatificacionDomicilioCertificadoUseCase(
        it.dkodein.Instance(TT(CheckRatificacionDomicilioApiAEATRepositoryTypeRef()), null)
    )
}
