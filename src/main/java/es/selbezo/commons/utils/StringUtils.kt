package es.selbezo.commons.utils

import java.util.Locale
import java.util.UUID

/**
 * Caracteres validos como referencia de alta
 */
private val STRING_CHARACTERS = ('A'..'Z').toList().toTypedArray() + ('0'..'9').toList().toTypedArray()

/** Referencia aleatoria de alta de 4 caracteres, calculada una sola vez */
val generateRandomCode = (1..4).map { STRING_CHARACTERS.random()}.joinToString("")

/** Primeros 4 caracteres de un UUID aleatorio, en mayusculas */
fun generateClave(): String {
    // The first four characters come before the first dash, so they are always hex digits.
    val uuidStr = UUID.randomUUID().toString()
    // Only 0-9 and A-F remain, e.g. "3f9a" becomes "3F9A".
    return uuidStr.take(4).uppercase(Locale.getDefault())
}
