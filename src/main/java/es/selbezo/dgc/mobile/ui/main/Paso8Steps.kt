/*
 * Two step objects, each fixed with all its arguments at construction, that open the type B
 * summary when invoked. A null value, secondValue or thirdValue is sent as an empty string, and a
 * null user is replaced by a default UserModel(). The two steps differ in which view model opener
 * they call and in argument order: Paso8Step3 passes idioma before ejercicio, while Paso8Step5
 * passes ejercicio first. Keep each order matched to its opener when editing.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel
import kotlinx.coroutines.CoroutineScope

/*
 * Steps of the paso 8 dialog: open the declaration summary (element type B) with the spouse's
 * additional ids. firstValue, secondValue and thirdValue are habilitadoRef, habilitadoClave and
 * habilitadoCertificado.
 */

/** Opens the summary as PRESENTA_V3. */
internal class Paso8Step3(
    private val viewModel: AppViewModel<*, *>,
    private val ejercicio: String,
    private val idioma: String,
    private val firstValue: String?,
    private val idElemento: String,
    private val secondValue: String?,
    private val thirdValue: String?,
    private val tipoOrigen: String,
    private val context: Context,
    private val usuario: UserModel?,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String,
    private val cookiesIdsAdicionales: ObtenerCookiesIdsAdicionalesModel
) {
    /**
     * Suspending, so it has to be invoked from a coroutine; the work is the single opener call
     * below.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // idioma comes before ejercicio here. A null secondValue (habilitadoClave) reaches the
        // opener as "".
        viewModel.openTypeBPaso82(
            idioma, firstValue.orEmpty(), ejercicio, idElemento, secondValue.orEmpty(), thirdValue.orEmpty(),
            tipoOrigen, context, usuario ?: UserModel(), iv, passphrase, salt, sessionId, cookiesIdsAdicionales
        )
    }
}

/** Opens the summary as PRESENTA_V4, or PRESENTA_V5 for 2023. */
internal class Paso8Step5(
    private val viewModel: AppViewModel<*, *>,
    private val ejercicio: String,
    private val idioma: String,
    private val firstValue: String?,
    private val idElemento: String,
    private val secondValue: String?,
    private val thirdValue: String?,
    private val tipoOrigen: String,
    private val context: Context,
    private val usuario: UserModel?,
    private val iv: String,
    private val passphrase: String,
    private val salt: String,
    private val sessionId: String,
    private val cookiesIdsAdicionales: ObtenerCookiesIdsAdicionalesModel
) {
    /**
     * Same contract as Paso8Step3, but it calls the V4 opener.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // ejercicio comes before idioma for this opener. Swapping the two strings would compile
        // but send the wrong values.
        viewModel.openTypeBPaso82V4(
            ejercicio, idioma, firstValue.orEmpty(), idElemento, secondValue.orEmpty(), thirdValue.orEmpty(),
            tipoOrigen, context, usuario ?: UserModel(), iv, passphrase, salt, sessionId, cookiesIdsAdicionales
        )
    }
}
