/*
 * Top-level helpers that make short random codes and check the format of a Spanish bank account.
 */
package es.selbezo.dgc.commons.utils

import java.math.BigInteger
import java.util.Locale
import java.util.UUID

private val STRING_CHARACTERS = ('A'..'Z').toList().toTypedArray() + ('0'..'9').toList().toTypedArray()
/**
 * Evaluated once, when the file is initialised, so every read returns the same four characters
 * drawn from the 26 upper-case letters and 10 digits.
 */
val generateRandomCode = (1..4).map { STRING_CHARACTERS.random() }.joinToString("")
/** The same code, for the callers that ask for it as a function. */
@JvmName("generateRandomCodeValue")
fun getGenerateRandomCode() = generateRandomCode
fun generateClave(): String {
    // UUID text starts with hex digits, so this gives four characters from 0-9 and A-F.
    return UUID.randomUUID().toString().take(4).uppercase(Locale.getDefault())
}
fun isValidBankAccountFormat(bankAccount: String): Boolean{
    // Requires exactly 24 characters, no spaces and an ES prefix in either case. The remaining 22
    // characters must then parse as a BigInteger.
    if (bankAccount.length >= 24 && !bankAccount.contains(" ") && bankAccount.length <= 24 &&
        bankAccount[0].isLetter() && bankAccount[0].equals('e',true) && bankAccount[1].isLetter() && bankAccount[1].equals('s',true)){
        try {
            BigInteger(bankAccount.substring(2))
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
    return false
}
