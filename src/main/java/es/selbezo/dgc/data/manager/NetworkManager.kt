/*
 * Answers the domain's network check from the platform's ConnectivityManager, using only the
 * active network.
 */
package es.selbezo.dgc.data.manager

import android.content.Context
import android.net.ConnectivityManager

class NetworkManager(private val context: Context) : es.selbezo.dgc.domain.manager.NetworkManager {

    /**
     * True while the device has an active network that is connected.
     */
    override fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the value is null, which the == true comparison turns into false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
