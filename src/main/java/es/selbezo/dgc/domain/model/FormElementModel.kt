package es.selbezo.dgc.domain.model

import java.io.Serializable

/**
 * Every field is nullable and matches ApiFormElementModel field for field.
 */
class FormElementModel (val id : String?, val placeholder: String?, val input : Int? ) : Serializable
