// Stand-in for the DNIeDroid electronic ID card library (not served by any registry): which card
// keys a TLS connection may use.
package es.gob.fnmt.dniedroid.policy

class KeyManagerPolicy private constructor(val aliases: List<String>) {

    class Builder internal constructor() {
        private val aliases = mutableListOf<String>()

        fun addAlias(alias: String) = apply { aliases.add(alias) }

        fun build() = KeyManagerPolicy(aliases.toList())
    }

    companion object {
        @JvmStatic
        fun getBuilder() = Builder()
    }
}
