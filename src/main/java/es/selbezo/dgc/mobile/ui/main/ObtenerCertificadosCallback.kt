/*
 * When invoked, asks MainActivity's view model to fetch certificates from the store for the
 * variant fixed at construction.
 */
package es.selbezo.dgc.mobile.ui.main

class ObtenerCertificadosCallback(
    private val activity: MainActivity,
    private val variante: Int
) : () -> Unit {
    override fun invoke() {
        activity.vm.obtenerCertificadosDelAlmacen(variante)
    }
}
