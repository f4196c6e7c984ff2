package es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2

import kotlinx.coroutines.CoroutineScope

/**
 * Returns immediately and leaves the receiver scope untouched.
 */
internal suspend fun CoroutineScope.doDesafioWww12() {
    // The launched coroutine has no work of its own
}
