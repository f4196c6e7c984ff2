// Stand-in for Realm's RealmConfiguration (the served Realm cannot load its native library on a desktop JVM).
package io.realm

/** Which in-memory database a [Realm] opens: its data is kept by [name] for the life of the process. */
class RealmConfiguration private constructor(
    val name: String,
    val schemaVersion: Long,
    val encryptionKey: ByteArray?,
    val migration: RealmMigration?
) {
    class Builder {
        private var name = "default.realm"
        private var schemaVersion = 0L
        private var encryptionKey: ByteArray? = null
        private var migration: RealmMigration? = null

        fun name(name: String) = apply { this.name = name }

        /**
         * Any value is taken here, negative ones included; Realm's builder throws
         * IllegalArgumentException for a schema version below zero.
         */
        fun schemaVersion(schemaVersion: Long) = apply { this.schemaVersion = schemaVersion }

        fun encryptionKey(key: ByteArray) = apply {
            require(key.size == 64) { "The provided key must be 64 bytes. Yours was: ${key.size}" }
            encryptionKey = key.copyOf()
        }

        fun migration(migration: RealmMigration) = apply { this.migration = migration }

        fun build() = RealmConfiguration(name, schemaVersion, encryptionKey, migration)
    }
}
