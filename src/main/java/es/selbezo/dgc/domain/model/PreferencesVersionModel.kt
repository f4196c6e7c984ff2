package es.selbezo.dgc.domain.model

/**
 * Preferences version model
 */
data class PreferencesVersionModel(
    val lastAccessVersion: VersionModel = VersionModel(0, "0.00"),
    val ifModifiedSinceDateCarousel: String = "Thu, 01 Jan 1970 00:00:00 GMT",
    val ifModifiedSinceDateContentMenu: String = "Thu, 01 Jan 1970 00:00:00 GMT"
)
