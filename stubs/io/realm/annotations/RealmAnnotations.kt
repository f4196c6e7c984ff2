// Stand-in for Realm's annotations (the served Realm cannot load its native library on a desktop JVM).
package io.realm.annotations

/** Marks the field whose value identifies an object: copyToRealmOrUpdate replaces the object with the same value. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey

/** Names the table of a model class; the schema finds the class by this name. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RealmClass(val name: String = "")
