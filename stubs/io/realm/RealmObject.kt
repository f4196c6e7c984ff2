// Stand-in for Realm's RealmObject (the served Realm cannot load its native library on a desktop JVM).
package io.realm

/** Base of the model classes the in-memory [Realm] stores; each needs a constructor without arguments. */
abstract class RealmObject
