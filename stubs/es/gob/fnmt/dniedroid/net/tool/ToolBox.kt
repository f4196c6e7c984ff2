// Stand-in for the DNIeDroid electronic ID card library (not served by any registry): loads a trust
// store kept as an app resource.
package es.gob.fnmt.dniedroid.net.tool

import android.content.Context
import java.security.KeyStore

object ToolBox {

    /** The key store (default type, no password) in raw resource [resId]; an empty resource gives an empty store. */
    fun getKeyStoreFromResource(resId: Int, context: Context): KeyStore {
        val bytes = context.resources.openRawResource(resId).use { it.readBytes() }
        return KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(bytes.takeIf { it.isNotEmpty() }?.inputStream(), null)
        }
    }
}
