/*
 * Reports the app version as a fixed code and name, built lazily once, and reports the build
 * flavor type from the generated build configuration.
 */
package es.selbezo.dgc.data.manager

import es.selbezo.dgc.data.BuildConfig
import es.selbezo.dgc.domain.model.EnvironmentCompileType
import es.selbezo.dgc.domain.model.VersionModel

class VersionManager : es.selbezo.dgc.domain.manager.VersionManager {

    private val appVersion by lazy {
        VersionModel(
            code = 187,
            name = "5.4.0"
        )
    }

    /**
     * Builds a new VersionModel on each call instead of handing out the lazily held instance.
     */
    override fun getVersion(): VersionModel {
        return VersionModel(appVersion.code, appVersion.name)
    }

    override fun getCompileType(): EnvironmentCompileType = BuildConfig.FLAVOR_TYPE
}
