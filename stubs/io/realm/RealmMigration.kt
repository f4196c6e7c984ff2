// Stand-in for Realm's migration API (the served Realm cannot load its native library on a desktop JVM).
package io.realm

import io.realm.annotations.RealmClass

/** Brings stored data from an older schema version to the current one. */
interface RealmMigration {
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long)
}

/** The database as a migration sees it: its tables by name. */
class DynamicRealm internal constructor(private val tables: Map<Class<*>, MutableList<RealmObject>>) {
    val schema: RealmSchema get() = RealmSchema(tables.keys)
}

class RealmSchema internal constructor(private val classes: Set<Class<*>>) {
    /** The table with this name, or null when the database holds none. */
    fun get(className: String): RealmObjectSchema? =
        classes.firstOrNull { tableName(it) == className }?.let { RealmObjectSchema(it) }
}

class RealmObjectSchema internal constructor(private val clazz: Class<*>) {
    /** The in-memory tables hold the model classes themselves, so the field must be declared there. */
    fun addField(fieldName: String, fieldType: Class<*>): RealmObjectSchema {
        // Nothing is added to the tables: this only checks the field, whereas Realm's addField
        // adds the column and throws when a field of that name already exists.
        val field = Realm.realmFields(clazz).firstOrNull { it.name == fieldName }
        require(field != null && field.type == fieldType) {
            "${tableName(clazz)} has no field $fieldName of type ${fieldType.simpleName}"
        }
        return this
    }
}

internal fun tableName(clazz: Class<*>) = clazz.getAnnotation(RealmClass::class.java)?.name?.ifEmpty { null } ?: clazz.simpleName
