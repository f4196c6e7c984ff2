/*
 * Serializable aggregate of the active and partner UserModel, shared totals and flags, mensajes,
 * and the DeclaracionModel entries.
 */
package es.selbezo.dgc.domain.entities

import java.io.Serializable

/**
 * Unlike DeclaracionModel, pago1 and pago2 are Floats while cuota stays a comma-decimal string,
 * and obligado defaults to false; activeUser starts as a new UserModel but partnerUser as null.
 */
class DeclarationModel(var declarationType: String = "",
                       var activeUser: UserModel? = UserModel(),
                       var partnerUser: UserModel? = null,
                       var cuota: String = "0,0",
                       var iglesia: Boolean = false,
                       var otrosFines: Boolean = false,
                       var obligado: Boolean = false,
                       var puedePresentar: Boolean = false,
                       var swift: String = "",
                       var iban: String = "",
                       var timeSES: String = "",
                       var ccaa: String = "",
                       var pago1: Float = 0.toFloat(),
                       var pago2: Float = 0.toFloat(),
                       var mensajes: List<String> = ArrayList(),
                       var yaPresentada: Boolean = false,
                       var declaraciones: List<DeclaracionModel> = ArrayList()) : Serializable
