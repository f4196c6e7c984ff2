/*
 * Gathers a certificate's content, password, subject and issuer names, dates, nif and holder name;
 * caducado defaults to false, variante to zero, and clave must be given.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

data class DatosCertificadoModel (
    val certificado:String,
    val password: String,
    val cnSujeto:String,
    val cnEmisor:String,
    val fechaEmision:String,
    val fechaExpiracion:String,
    val nif:String,
    var caducado:Boolean = false,
    var clave:String,
    var variante:Int = 0,
    val apellidos: String,
    val nombre:String

): Serializable
