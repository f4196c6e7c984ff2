/*
 * Bundles everything the selection dialog needs before it is shown: the language code, the
 * certificate list, the adapter that draws its rows, which title wording to use, and whether the
 * dialog can be cancelled.
 */
package es.selbezo.dgc.mobile.ui.dialog.seleccioncertificado

import android.content.Context

import es.selbezo.dgc.domain.model.DatosCertificadoModel
import es.selbezo.dgc.mobile.manager.adapter.SeleccionCertificadoAdapter

data class SeleccionCertificadoDialogData(
    val context: Context,
    val idioma: String,
    val listDatosCertificado: List<DatosCertificadoModel>?,
    val miAdapter: SeleccionCertificadoAdapter,
    val seleccionarCertificado: Boolean,
    val isCancelable: Boolean,
)
