/*
 * Creates AltaUsuarioConCertificadoUseCase from a Kodein binding context; the object itself is the
 * binding function, so it keeps no instance or state between calls.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.domain.usecase.AltaUsuarioConCertificadoUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object AltaUsuarioConCertificadoUseCaseFactory : (NoArgBindingKodein<Any>) -> AltaUsuarioConCertificadoUseCase {
    override operator fun invoke(type: NoArgBindingKodein<Any>): AltaUsuarioConCertificadoUseCase {
        return AltaUsuarioConCertificadoUseCase(type.instance())
    }
}
