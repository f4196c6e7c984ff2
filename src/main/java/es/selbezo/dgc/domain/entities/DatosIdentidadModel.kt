/*
 * Serializable holder of ccaa, nombre and nif strings, each defaulting to empty.
 */
package es.selbezo.dgc.domain.entities

import java.io.Serializable

class DatosIdentidadModel(var ccaa: String = "",
                          var nombre: String = "",
                          var nif: String = "") : Serializable
