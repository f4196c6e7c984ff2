// Stand-in for the jmulticard electronic ID card library (not served by any registry): the dialogs
// the card asks the app for.
package es.gob.jmulticard.ui.passwordcallback

interface DialogUIHandler {

    /** Returns 0 when the user agrees. */
    fun showConfirmDialog(message: String): Int

    /** [retries] is the number of PIN attempts left, or negative on the first request. An empty answer cancels. */
    fun showPasswordDialog(retries: Int): CharArray
}
