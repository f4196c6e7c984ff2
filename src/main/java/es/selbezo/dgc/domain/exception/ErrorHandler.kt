/*
 * Maps numeric or string error codes to throwables; login lookup is nullable.
 */
package es.selbezo.dgc.domain.exception

interface ErrorHandler {

    fun getException(code: Int): Throwable
    fun getVerificationLoginException(code: String): Throwable?
}
