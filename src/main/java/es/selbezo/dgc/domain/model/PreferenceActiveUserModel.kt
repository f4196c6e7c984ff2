/*
 * Holds the active user's session and identity values as mutable properties, each starting as an
 * empty string or false.
 */
package es.selbezo.dgc.domain.model

/**
 * Every property is a var with a default, so PreferenceActiveUserModel() builds an instance with
 * no arguments that callers fill in field by field; it does not implement Serializable.
 */
data class PreferenceActiveUserModel(
    var activeUserNif: String = "",
    var jSessionId: String = "",
    var repreH: String = "",
    var idadicionales: String = "",
    var nifConyuge: String = "",
    var cookiesWww6Conyuge: String = "",
    var disableUsersWallet: Boolean = false,
    var seHaIdentificadoConyuge: Boolean = false,
    var nifServicio: String = "",
    var cookiesServicioWww6: String = "",
    var cookiesServicioWww9: String = "",
    var cookiesServicioWww12: String = "",
    var activeUserReferencia: String = "",
    var activeUserNombre: String = "",
    var activeUserPin: String = "",
    var activeUserClave: String = "",
    var activeUserSurname: String = "",
    var activeUserEmail: String = "",
    var activeUserFlag: Boolean = false
)
