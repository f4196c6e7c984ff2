/*
 * Supplies the error-mapping hooks for this API with fixed results.
 */
package es.selbezo.dgc.data.net

import es.selbezo.dgc.domain.exception.ErrorHandler
import es.selbezo.dgc.domain.exception.InternalServerException

class AEATApiErrorHandler : ErrorHandler {
    override fun getException(code: Int): Throwable {
        // The code is ignored: every code yields the same InternalServerException with a fixed
        // title and description.
        return InternalServerException(title = "Titulo de error", description = "Descripción del error")
    }

    override fun getVerificationLoginException(code: String): Throwable? {
        return null
    }

}
