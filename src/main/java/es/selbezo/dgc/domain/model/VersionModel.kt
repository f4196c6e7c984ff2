/*
 * Data class pairing an integer code with a name; equality compares both.
 */
package es.selbezo.dgc.domain.model

data class VersionModel (val code: Int, val name: String)
