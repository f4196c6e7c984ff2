/*
 * Holds device id, device password and token strings, each with a default, so any of them can be
 * omitted.
 */
package es.selbezo.dgc.domain.entities

class FirebaseIdModel(
    val deviceId: String = "",
    val devicePassword:String = "",
    val token: String = "")
