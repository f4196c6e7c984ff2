/*
 * Declares what the user flow hands to the fast-pass section. The transport is Serializable, so it
 * can be put in a Bundle. The sealed class lets a when over destinations be exhaustive; it has one
 * case now. The Int extension resolves a string resource id through the Context it is given.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import java.io.Serializable

/**
 * Data handed to the fast-pass user section once the holder's reference is accepted (paso 11).
 */
data class FastPassUserSeccionTransport(
    val cookieWWW6: String?,
    val typeDeclaration: String,
    val ejercicio: String,
    val idElemento: String,
    val timeInMillisWWW6: Long,
    val tipoOrigen: String = ""
) : Serializable

/**
 * Destination of the fast-pass user section.
 */
object FastPassUserSeccionDestination

/**
 * Views a user flow can end in, each carrying its transport.
 */
sealed class UserViewFlowDestinationTransport {
    class FastPassUserSeccionView(val transport: FastPassUserSeccionTransport) : UserViewFlowDestinationTransport()
}

/**
 * Errors of the centralised access flow that the user can retry.
 */
enum class FlujoDGCError {
    ReferenciaInvalida
}

/**
 * The text of a string resource id, e.g. R.string.letra_clave.getString(context).
 */
fun Int.getString(context: Context): String = context.getString(this)
