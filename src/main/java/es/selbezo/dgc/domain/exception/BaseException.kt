/*
 * Abstract IOException carrying a code and title; description becomes the message.
 */
package es.selbezo.dgc.domain.exception

import java.io.IOException

abstract class BaseException(val code: Int = 0, val title: String, description: String) : IOException(description)
