/*
 * Pairs an integer variante with a map of String keys to serialized String values, and the whole
 * value is Java-Serializable.
 */
package es.selbezo.dgc.domain.model

import java.io.Serializable

data class MapaCertificadosModel(val variante: Int,
                                 val mapaCertificadosSerializados: Map<String,String>) : Serializable
