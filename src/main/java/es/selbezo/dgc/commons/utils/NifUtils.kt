/*
 * Validates Spanish identity numbers by checking the final control letter against a 23-letter
 * table, indexed by the numeric part modulo 23. checkCorrectNIF accepts a value that passes either
 * the DNI route or the NIE route. Each route needs nine characters, turns the leading character
 * into digits where needed, and passes the number and letter to validarDCPF.
 */
package es.selbezo.dgc.commons.utils

import java.util.Locale

object NifUtils {

    /**
     * Left-pads with zeros to nine characters, so 1234567Z becomes 01234567Z. Input of nine or
     * more characters is returned unchanged.
     */
    fun rellenarConCeros(input: String): String {
        var dniReal = input
        val longDni: Int = input.length
        if (longDni < 9) {
            while(dniReal.length < 9) {
                dniReal = "0${dniReal}"
            }
        }
        return dniReal
    }

    fun checkCorrectDNI(dni: String): Boolean {
        val nieReservado = "444455555"
        val nieNoReservado = "666666777"
        var dniTratado = dni.uppercase(Locale.getDefault())
        // Pads only digit-led input, so short values that start with a letter keep their length
        // and fail the length check.
        if (dni.length < 9 && dni.isNotEmpty() && dni[0].isDigit()) {
            dniTratado = rellenarConCeros(dni)
        }
        // These two fixed values are accepted without any letter check.
        if (dniTratado == nieReservado || dniTratado == nieNoReservado) return true
        if (dniTratado.length != 9) return false
        val letra = dniTratado.substring(8, 9)
        if (!(letra >= "a" && letra <= "z") && !(letra >= "A" && letra <= "Z")) return false
        val inicial = dniTratado.substring(0, 1)
        var nTrabajo = dniTratado.substring(1, 8)
        val nControl = dniTratado.substring(8, 9)
        // K and L prefixes are not part of the number
        if (!arrayOf("K", "L").contains(inicial)) {
            nTrabajo = inicial + nTrabajo
        }
        // Example: for 12345678Z, 12345678 % 23 = 14, and table entry 14 is Z, so the value is
        // valid.
        return isNumber(nTrabajo) && validarDCPF(nTrabajo.toInt(), nControl)
    }

    fun checkCorrectNIE(nie: String):Boolean {
        val nieTratado = nie.uppercase(Locale.getDefault())
        val i = arrayOf("X","Y","Z","M")
        var inicial:String
        return when {
            nieTratado.length != 9 -> false
            nieTratado.substring(8, 9) >= "A" && nieTratado.substring(8, 9) <= "Z" -> {
                // Example: in X1234567L, X maps to 0, giving 01234567, which is 1234567. Then
                // 1234567 % 23 = 19, and entry 19 is L. An M prefix keeps only the seven digits.
                inicial = nieTratado.substring(0, 1)
                var nTrabajo = nieTratado.substring(1, 8)
                var nControl = nieTratado.substring(8, 9)
                (i.contains(inicial)) && run {
                    // X, Y and Z stand for the leading digits 0, 1 and 2
                    inicial = when (inicial) {
                        "X" -> 0.toString() + nTrabajo
                        "Y" -> 1.toString() + nTrabajo
                        "Z" -> 2.toString() + nTrabajo
                        else -> nTrabajo
                    }
                    isNumber(inicial)
                    } && validarDCPF(inicial.toInt(), nControl)
                }
            else -> false
            }
    }

    fun checkCorrectNIF(string: String):Boolean {
        return checkCorrectDNI(string) || checkCorrectNIE(string)
    }

    // The control letter is the one at position number % 23
    private fun validarDCPF(n:Int, control:String):Boolean {
        val posicion: Int = n % 23
        val ldni =arrayOf("T","R","W","A","G","M","Y","F","P","D","X","B","N","J","Z","S","Q","V","H","L","C","K","E")
        return ldni[posicion] == control
    }

    /**
     * Accepts any text Int can parse. A value past the Int range counts as not a number.
     */
    private fun isNumber(s: String): Boolean {
        return try {
            s.toInt()
            true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
    }
}
