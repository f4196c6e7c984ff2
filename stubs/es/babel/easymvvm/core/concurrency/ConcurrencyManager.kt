// Stand-in for the EasyMVVM library (not served by any registry): background work outside a view
// model, and a try/catch for suspending blocks.
package es.babel.easymvvm.core.concurrency

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

interface ConcurrencyManager {
    fun launch(callback: suspend CoroutineScope.() -> Unit): Job
}

/** Runs each callback on the I/O threads; one failing callback does not stop the others. */
class DefaultConcurrencyManager : ConcurrencyManager {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun launch(callback: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = callback)
}

/** Runs [tryBlock]; an error it throws goes to [catchBlock]. Cancellation is passed on. */
suspend fun tryCatch(tryBlock: suspend () -> Unit, catchBlock: suspend (Throwable) -> Unit) {
    try {
        tryBlock()
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        catchBlock(t)
    }
}
