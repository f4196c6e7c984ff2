/*
 * BaseException defaulting to code 500, with a generic title and description.
 */
package es.selbezo.dgc.domain.exception

class InternalServerException(code: Int = 500, title: String = "Error", description: String = "Error desconocido") : BaseException(code, title, description)
