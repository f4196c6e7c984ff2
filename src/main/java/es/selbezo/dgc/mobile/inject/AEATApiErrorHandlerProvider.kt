package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.data.net.AEATApiErrorHandler
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * This class provides the [AEATApiErrorHandler] dependency for the DI container
 */
class AEATApiErrorHandlerProvider : (NoArgSimpleBindingKodein<*>) -> AEATApiErrorHandler {

    /**
     * Builds a fresh handler on each call; the argument is unused because nothing is resolved from
     * it.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): AEATApiErrorHandler {
        return AEATApiErrorHandler()
    }
}
