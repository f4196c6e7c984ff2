/*
 * Realm migration that upgrades a stored schema, adding the notice category column.
 */
package es.selbezo.dgc.data.db

import io.realm.DynamicRealm
import io.realm.RealmMigration
import io.realm.RealmSchema

class DbMigrationHelper : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Only an exact 0-to-1 upgrade changes anything; other version pairs pass through
        // untouched.
        if (oldVersion == 0L && newVersion == 1L) {
            migrateDatabaseToVersionOne(realm.schema)
        }
    }

    private fun migrateDatabaseToVersionOne(realm: RealmSchema) {
        realm.get("avisos")?.addField("categoriaAviso", String::class.java)
    }

}
