/*
 * Serializable holder of nombre, apellidos, nif and comunidadAutonoma strings for one
 * participante, each defaulting to empty.
 */
package es.selbezo.dgc.domain.entities

import java.io.Serializable

class DeclaracionParticipantesModel(var nombreParticipante: String = "",
                                    var apellidosParticipante: String = "",
                                    var nifParticipante: String = "",
                                    var comunidadAutonomaParticipante: String = "") : Serializable
