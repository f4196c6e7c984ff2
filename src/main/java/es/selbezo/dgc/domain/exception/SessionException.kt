package es.selbezo.dgc.domain.exception

/**
 * Basic excepction to throw all session exceptions
 * @param description String description like the error
 * @param code Code of the error
 * @param title String title like the error
 */
abstract class SessionException(description: String, code: Int, title: String) : BaseException(code, title, description)
