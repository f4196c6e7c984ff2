// Stand-in for Realm (the served Realm cannot load its native library on a desktop JVM): an in-memory database.
package io.realm

import android.content.Context
import java.io.Closeable
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * A handle on the in-memory database of a [RealmConfiguration]. The data of each configuration name
 * lives for the life of the process, apart for each files directory of the app (where Realm keeps
 * its files); queries return the stored objects, [copyFromRealm] detached copies, and every write
 * happens inside [executeTransaction], which undoes it all if it throws.
 */
class Realm private constructor(private val store: Store) : Closeable {

    /** Runs inside a write transaction. */
    fun interface Transaction {
        fun execute(realm: Realm)
    }

    internal class Store(var schemaVersion: Long) {
        val tables = HashMap<Class<*>, MutableList<RealmObject>>()
    }

    private var inTransaction = false

    internal val tables get() = store.tables

    fun <E : RealmObject> where(clazz: Class<E>): RealmQuery<E> = RealmQuery(this, clazz)

    fun executeTransaction(transaction: Transaction) = synchronized(store) {
        check(!inTransaction) { "The Realm is already in a write transaction" }
        val before = store.tables.mapValues { (_, rows) -> rows.mapTo(mutableListOf()) { copy(it) } }
        inTransaction = true
        try {
            transaction.execute(this)
        } catch (e: Throwable) {
            store.tables.clear()
            store.tables.putAll(before)
            throw e
        } finally {
            inTransaction = false
        }
    }

    /** Stores a copy of [realmObject], in place of the stored object with the same primary key if there is one. */
    fun <E : RealmObject> copyToRealmOrUpdate(realmObject: E): E = synchronized(store) {
        checkInTransaction()
        val rows = store.tables.getOrPut(realmObject.javaClass) { mutableListOf() }
        val stored = copy(realmObject)
        val key = primaryKey(realmObject.javaClass)
        // A class with no @PrimaryKey field is simply appended here, whereas Realm throws
        // IllegalArgumentException for it.
        val index = if (key == null) -1 else rows.indexOfFirst { key.get(it) == key.get(realmObject) }
        if (index >= 0) rows[index] = stored else rows.add(stored)
        stored
    }

    fun <E : RealmObject> copyToRealmOrUpdate(realmObjects: Iterable<E>): List<E> = realmObjects.map { copyToRealmOrUpdate(it) }

    fun <E : RealmObject> copyFromRealm(realmObjects: Iterable<E>): List<E> =
        synchronized(store) { realmObjects.map { copy(it) } }

    internal fun <E : RealmObject> rows(clazz: Class<E>): List<E> =
        synchronized(store) { store.tables[clazz]?.map { clazz.cast(it) } ?: emptyList() }

    internal fun delete(objects: Collection<RealmObject>): Boolean = synchronized(store) {
        checkInTransaction()
        var deleted = false
        for (rows in store.tables.values) deleted = rows.removeAll { row -> objects.any { it === row } } || deleted
        deleted
    }

    private fun checkInTransaction() =
        check(inTransaction) { "Changing Realm data can only be done from inside a transaction." }

    /**
     * Does nothing here, while closing a Realm instance releases it and any later use of it throws
     * IllegalStateException.
     */
    override fun close() {}

    companion object {
        private val stores = HashMap<String, Store>()
        private var defaultConfiguration: RealmConfiguration? = null
        private var directory = ""

        @JvmStatic
        fun init(context: Context) = synchronized(stores) {
            directory = context.filesDir.path
            if (defaultConfiguration == null) defaultConfiguration = RealmConfiguration.Builder().build()
        }

        @JvmStatic
        fun setDefaultConfiguration(configuration: RealmConfiguration) = synchronized(stores) {
            defaultConfiguration = configuration
        }

        @JvmStatic
        fun getDefaultInstance(): Realm = getInstance(
            synchronized(stores) { defaultConfiguration } ?: throw IllegalStateException("Call Realm.init(Context) before using Realm")
        )

        /** Opens the database of [configuration], migrating its data first when it was kept under an older schema version. */
        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm = synchronized(stores) {
            val store = stores.getOrPut(directory + "/" + configuration.name) { Store(configuration.schemaVersion) }
            synchronized(store) {
                // Only an older stored version is handled; a configuration version below the
                // stored one passes here, whereas Realm throws IllegalArgumentException.
                if (store.schemaVersion < configuration.schemaVersion) {
                    val migration = configuration.migration
                        ?: throw IllegalStateException("Migration is required, but no migration was provided")
                    migration.migrate(DynamicRealm(store.tables), store.schemaVersion, configuration.schemaVersion)
                    store.schemaVersion = configuration.schemaVersion
                }
            }
            // The handle works from any thread here, whereas a Realm instance throws
            // IllegalStateException when used off the thread that opened it.
            Realm(store)
        }

        internal fun realmFields(clazz: Class<*>): List<Field> =
            generateSequence(clazz) { it.superclass }.takeWhile { it != RealmObject::class.java && it != Any::class.java }
                .flatMap { it.declaredFields.asSequence() }
                .filter { !Modifier.isStatic(it.modifiers) }
                .onEach { it.isAccessible = true }
                .toList()

        internal fun fieldOf(clazz: Class<*>, name: String): Field =
            realmFields(clazz).firstOrNull { it.name == name }
                ?: throw IllegalArgumentException("Invalid query: field '$name' not found in class '${tableName(clazz)}'.")

        private fun primaryKey(clazz: Class<*>): Field? =
            realmFields(clazz).firstOrNull { it.isAnnotationPresent(io.realm.annotations.PrimaryKey::class.java) }

        private fun <E : RealmObject> copy(realmObject: E): E {
            val clazz = realmObject.javaClass
            val copy = clazz.getDeclaredConstructor().newInstance()
            for (field in realmFields(clazz)) field.set(copy, field.get(realmObject))
            return copy
        }
    }
}
