/*
 * Builds the Kodein module that binds the data layer's implementations to the domain's manager and
 * repository interfaces, each as a singleton created on its first request. Dependencies are looked
 * up by type with instance() when a singleton is built, so the order of the bindings does not
 * matter. Context, the two model mappers, NetworkManager and ErrorHandler are not bound here and
 * must come from another module in the same container.
 */
package es.selbezo.dgc.data.injection

import android.content.Context
import es.selbezo.dgc.data.db.DbDataSource
import es.selbezo.dgc.data.db.models.mapper.DbNoticeModelMapper
import es.selbezo.dgc.data.db.models.mapper.DbUserModelMapper
import es.selbezo.dgc.data.manager.CacheManager as DataCacheManager
import es.selbezo.dgc.data.manager.FileManager as DataFileManager
import es.selbezo.dgc.data.manager.PreferencesManager as DataPreferencesManager
import es.selbezo.dgc.data.manager.SecurityManager as DataSecurityManager
import es.selbezo.dgc.data.manager.UsuarioTitularManager
import es.selbezo.dgc.data.repository.ApiAEATRepository as DataApiAEATRepository
import es.selbezo.dgc.domain.exception.ErrorHandler
import es.selbezo.dgc.domain.manager.CacheManager
import es.selbezo.dgc.domain.manager.DbManager
import es.selbezo.dgc.domain.manager.FileManager
import es.selbezo.dgc.domain.manager.NetworkManager
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.manager.SecurityManager
import es.selbezo.dgc.domain.repository.ApiAEATRepository
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

/**
 * Modulo con las dependencias de la capa de datos.
 *
 * @return modulo de dependencias cargado
 */
fun generateDataModule(): Kodein.Module {
    return Kodein.Module("DataModule") {

        /**
         * Managers
         */

        //  Preferences Manager
        bind<PreferencesManager>() with singleton {
            // Wraps the implementation from the data layer so callers depend only on the domain
            // PreferencesManager type.
            DataPreferencesManager(instance<Context>())
        }

        //  Database Manager
        bind<DbManager>() with singleton {
            // The PreferencesManager passed in is the singleton bound above, so the database
            // source and every other consumer share one preferences instance.
            DbDataSource(
                instance<DbUserModelMapper>(),
                instance<DbNoticeModelMapper>(),
                instance<PreferencesManager>()
            )
        }

        // Security Manager
        bind<SecurityManager>() with singleton {
            DataSecurityManager(instance<Context>())
        }

        // Cache Manager
        bind<CacheManager>() with singleton {
            DataCacheManager(instance<Context>())
        }

        // File Manager
        bind<FileManager>() with singleton {
            DataFileManager(instance<Context>())
        }

        //  Repository
        bind<ApiAEATRepository>() with singleton {
            // UsuarioTitularManager is bound further down, which works because its singleton is
            // only built the first time it is requested.
            DataApiAEATRepository(
                instance<NetworkManager>(),
                instance<ErrorHandler>(),
                instance<CacheManager>(),
                instance<UsuarioTitularManager>(),
                instance<SecurityManager>(),
                instance<DbManager>(),
                instance<PreferencesManager>()
            )
        }

        // Unlike the other managers, this one is bound and requested by its concrete class rather
        // than by a domain interface.
        bind<UsuarioTitularManager>() with singleton {
            UsuarioTitularManager(
                instance<DbManager>(),
                instance<PreferencesManager>(),
                instance<SecurityManager>()
            )
        }

    }
}
