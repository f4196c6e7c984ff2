/*
 * An IOException whose default message says the www6 cookies have expired.
 */
package es.selbezo.dgc.domain.exception

import java.io.IOException

class ExpiredCookiesWww6Exception(message: String = "Cookies www6 caducadas") : IOException(message){}
