/*
 * Takes no input (Unit) and returns the VersionModel produced by getVersion on the VersionManager,
 * with no caching or transformation in this class.
 */
package es.selbezo.dgc.domain.usecase

import es.selbezo.dgc.domain.manager.VersionManager
import es.selbezo.dgc.domain.model.VersionModel
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetVersionUseCase(private val versionManager: VersionManager) : EmaUseCase<Unit, VersionModel>() {
    override suspend fun useCaseFunction(input: Unit): VersionModel {
        return versionManager.getVersion()
    }
}
