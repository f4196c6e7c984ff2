package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import androidx.fragment.app.FragmentActivity

/**
 * Acción del primer botón del modal de acceso con certificado.
 *
 * Cierra el diálogo de acceso y solicita el desbloqueo mediante el factor de autenticación;
 * al desbloquear se continúa con la variante indicada.
 */
fun AppViewModel<*, *>.onButton1ClickedCertificado(
    activity: FragmentActivity,
    context: Context,
    variante: Int
) {
    // The access dialog closes first; the activity must be a MainActivity, otherwise the cast
    // below throws ClassCastException.
    accessDialog.dismiss()
    (activity as MainActivity).comprobarFactorAutenticacionYsolicitarDesbloqueo(
        context,
        AppViewModelDesbloqueoCallback(this, variante)
    )
}
