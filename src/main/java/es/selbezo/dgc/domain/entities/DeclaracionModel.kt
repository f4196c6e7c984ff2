/*
 * Serializable record of one declaracion's figures and flags; amounts are strings with a comma
 * decimal separator, and DeclarationModel keeps a list of these.
 */
package es.selbezo.dgc.domain.entities

import java.io.Serializable

/**
 * All properties are var except quienHaPresentado, which is fixed at construction. The Boolean?
 * fields and tipoPago default to null, a third state beside true and false; obligado alone
 * defaults to true.
 */
class DeclaracionModel(var fecha: String = "", var urlVisualiza: String = "",
                       var timeSES: String = "",
                       var cualTitular: Int = 0,
                       var datosIdentidad: List<DatosIdentidadModel>? = null,
                       var masFavorable: Boolean = false,
                       var haPresentado: Boolean = false,
                       var puedePresentar: Boolean = false,
                       var obligado: Boolean = true,
                       var cuota: String = "0,0",
                       var pago1: String = "0,0",
                       var pago2: String = "0,0",
                       var iglesia: Boolean = false,
                       var otrosFines: Boolean = false,
                       var iban: String = "",
                       var swift: String = "",
                       val quienHaPresentado: Int? = null,
                       var dama: Boolean = false,
                       var tipoPago: String? = null,
                       var fraccionado: Boolean? = null,
                       var modificarFraccionamiento: Boolean? = null,
                       var modificarDomiciliacion: Boolean? = null) : Serializable
