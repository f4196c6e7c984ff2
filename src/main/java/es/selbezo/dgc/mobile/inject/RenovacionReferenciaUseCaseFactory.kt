/*
 * Creates RenovacionReferenciaUseCase for Kodein by resolving its single constructor dependency;
 * whether the result is shared depends on the binding that calls this function.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.RenovacionReferenciaUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object RenovacionReferenciaUseCaseFactory : (NoArgBindingKodein<Any>) -> RenovacionReferenciaUseCase {
    override operator fun invoke(type: NoArgBindingKodein<Any>): RenovacionReferenciaUseCase {
        return RenovacionReferenciaUseCase(type.instance())
    }
}
