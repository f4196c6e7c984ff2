package es.selbezo.dgc.mobile.ui.main

/** Obtiene los certificados del almacén para la variante dada. */
class ObtenerCertificadosAction(
    private val viewModel: AppViewModel<*, *>,
    private val variante: Int
) : () -> Unit {

    /**
     * Forwards variante unchanged. As a () -> Unit, the fetch runs only when invoked.
     */
    override fun invoke() {
        viewModel.obtenerCertificadosDelAlmacen(variante)
    }
}
