/*
 * Groups the system, version and active-user preference models into one value.
 */
package es.selbezo.dgc.domain.model

/**
 * Each part is built with its no-argument constructor when omitted, so PreferencesModel() needs no
 * arguments.
 */
data class PreferencesModel(
    val preferencesSystemModel: PreferencesSystemModel = PreferencesSystemModel(),
    val preferencesVersionModel: PreferencesVersionModel = PreferencesVersionModel(),
    val preferencesActiveUserModel: PreferenceActiveUserModel = PreferenceActiveUserModel()
)
