package es.selbezo.dgc.domain.manager

import es.selbezo.dgc.domain.model.EnvironmentCompileType
import es.selbezo.dgc.domain.model.VersionModel

/**
 * getCompileType is nullable, unlike getVersion.
 */
interface VersionManager {
    /**
     * Devuelve la información de la versión de la app
     */
    fun getVersion(): VersionModel

    /**
     * Devuelve el tipo de compilación
     */
    fun getCompileType(): EnvironmentCompileType?
}
