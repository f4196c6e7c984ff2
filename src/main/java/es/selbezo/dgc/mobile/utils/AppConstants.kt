package es.selbezo.dgc.mobile.utils

/**
 * Constants shared by the screens of the app.
 */
object AppConstants {
    /** Option sent by a PIN access dialog opened from the main login, which only closes it. */
    const val OPTION_MAIN_LOGIN = "OPTION_MAIN_LOGIN"
}
