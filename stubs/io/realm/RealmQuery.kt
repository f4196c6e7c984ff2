// Stand-in for Realm's queries (the served Realm cannot load its native library on a desktop JVM): RealmQuery, RealmResults and Sort.
package io.realm

enum class Sort { ASCENDING, DESCENDING }

/**
 * A query on one table of the in-memory [Realm]: every condition must hold (the groups and and()
 * only bracket conditions that are all joined by AND), then the matches are sorted.
 */
class RealmQuery<E : RealmObject> internal constructor(private val realm: Realm, private val clazz: Class<E>) {

    private val conditions = mutableListOf<(E) -> Boolean>()
    private val sorts = mutableListOf<Pair<String, Sort>>()

    private fun valueOf(row: E, fieldName: String): Any? = Realm.fieldOf(clazz, fieldName).get(row)

    fun equalTo(fieldName: String, value: Any?): RealmQuery<E> = apply {
        Realm.fieldOf(clazz, fieldName)
        conditions.add { valueOf(it, fieldName) == value }
    }

    /**
     * An empty array gives a condition that no row meets; Realm's in() throws
     * IllegalArgumentException when the array is empty.
     */
    fun `in`(fieldName: String, values: Array<out Any?>): RealmQuery<E> = apply {
        Realm.fieldOf(clazz, fieldName)
        conditions.add { valueOf(it, fieldName) in values }
    }

    fun beginGroup(): RealmQuery<E> = this

    fun endGroup(): RealmQuery<E> = this

    fun and(): RealmQuery<E> = this

    fun sort(fieldName: String, sortOrder: Sort): RealmQuery<E> = sort(arrayOf(fieldName), arrayOf(sortOrder))

    fun sort(fieldNames: Array<String>, sortOrders: Array<Sort>): RealmQuery<E> = apply {
        require(fieldNames.size == sortOrders.size) { "Number of fields and sort orders do not match." }
        fieldNames.forEach { Realm.fieldOf(clazz, it) }
        sorts.addAll(fieldNames.zip(sortOrders))
    }

    fun findAll(): RealmResults<E> {
        var rows = realm.rows(clazz).filter { row -> conditions.all { it(row) } }
        if (sorts.isNotEmpty()) {
            val comparator = sorts.map { (field, order) ->
                val byField = compareBy<E, Comparable<Any>?>(nullsFirst()) {
                    @Suppress("UNCHECKED_CAST")
                    valueOf(it, field) as Comparable<Any>?
                }
                if (order == Sort.ASCENDING) byField else byField.reversed()
            }.reduce { first, next -> first.then(next) }
            rows = rows.sortedWith(comparator)
        }
        // The list is fixed when findAll runs; Realm's RealmResults are live and follow later
        // writes to the table.
        return RealmResults(realm, rows)
    }

    fun count(): Long = findAll().size.toLong()

    /** The largest value of a numeric field among the matches, or null when nothing matches. */
    fun max(fieldName: String): Number? =
        findAll().mapNotNull { valueOf(it, fieldName) as Number? }.maxByOrNull { it.toDouble() }
}

/** The matches of a [RealmQuery]: the stored objects themselves. */
class RealmResults<E : RealmObject> internal constructor(private val realm: Realm, private val rows: List<E>) :
    AbstractList<E>() {

    override val size: Int get() = rows.size

    override fun get(index: Int): E = rows[index]

    /** Deletes these objects from the Realm; true when there was any. Only inside a transaction. */
    fun deleteAllFromRealm(): Boolean = realm.delete(rows)
}
