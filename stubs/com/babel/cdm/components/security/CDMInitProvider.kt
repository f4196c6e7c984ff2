// Stand-in for the Babel CDM components library (not served by any registry): the provider that
// hands it the application context when the process starts (declared in the app's manifest).
package com.babel.cdm.components.security

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri

class CDMInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        CDMComponents.context = context!!.applicationContext
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
