/*
 * Fixes a view model and a variante, so a plain () -> Unit can later repeat the store read for
 * them.
 */
package es.selbezo.dgc.mobile.ui.main

/*
 * Callback para continuar tras el desbloqueo del dispositivo: lee el almacén de certificados para
 * la variante indicada.
 */
class AppViewModelDesbloqueoCallback(
    private val viewModel: AppViewModel<*, *>,
    private val variante: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.obtenerCertificadosDelAlmacen(variante)
    }
}
