/*
 * Single-method contract reporting whether a network is available.
 */
package es.selbezo.dgc.domain.manager

interface NetworkManager {
    fun isNetworkAvailable(): Boolean
}
