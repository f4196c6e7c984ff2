/*
 * An IOException whose default message says the www9 cookies have expired.
 */
package es.selbezo.dgc.domain.exception

import java.io.IOException

class ExpiredCookiesWww9Exception(message: String = "Cookies www9 caducadas") : IOException(message){}
