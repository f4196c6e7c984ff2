package es.selbezo.dgc.mobile.ui.main

/*
 * Callback para continuar tras la comprobación del factor de desbloqueo.
 */
class ComprobarDesbloqueoOkSecond(
    private val desbloqueoOkCallback: () -> Unit
) : () -> Unit {
    /**
     * Forwards straight to the wrapped callback and adds no behaviour of its own.
     */
    override fun invoke() {
        desbloqueoOkCallback()
    }
}
