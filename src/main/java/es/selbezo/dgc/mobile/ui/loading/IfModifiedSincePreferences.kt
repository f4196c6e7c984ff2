/*
 * Copies the content menu's ifModifiedSince into the version preferences and leaves every other
 * preference unchanged.
 */
package es.selbezo.dgc.mobile.ui.loading

import es.selbezo.dgc.domain.model.ContentMenuModel
import es.selbezo.dgc.domain.model.PreferencesModel

internal class IfModifiedSincePreferences(private val contentMenu: ContentMenuModel) :
    (PreferencesModel) -> PreferencesModel {

    override fun invoke(preferences: PreferencesModel): PreferencesModel {
        // A null ifModifiedSince becomes the Unix epoch in HTTP date form, so the stored date is
        // never null.
        return preferences.copy(
            preferencesVersionModel = preferences.preferencesVersionModel.copy(
                ifModifiedSinceDateContentMenu = contentMenu.ifModifiedSince ?: "Thu, 01 Jan 1970 00:00:00 GMT"
            )
        )
    }

}
