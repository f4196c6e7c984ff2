/*
 * An IOException whose default message says the www12 cookies have expired.
 */
package es.selbezo.dgc.domain.exception

import java.io.IOException

class ExpiredCookiesWww12Exception(message: String = "Cookies www12 caducadas") : IOException(message){}
