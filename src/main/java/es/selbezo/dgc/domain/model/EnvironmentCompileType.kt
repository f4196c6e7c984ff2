/*
 * Five fixed build environment constants; they carry no data or behaviour.
 */
package es.selbezo.dgc.domain.model

enum class EnvironmentCompileType {
    PRE,
    PRO,
    DESA,
    LOCAL,
    PREINTERNET
}
