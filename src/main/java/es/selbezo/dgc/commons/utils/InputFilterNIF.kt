/*
 * Android input filter that keeps only letters and digits as text is typed or pasted into a field,
 * dropping symbols and spaces.
 */
package es.selbezo.dgc.commons.utils

import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

class InputFilterNIF : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        val sb = StringBuilder(end - start)
        // Stays true only while every character passes. Returning null then tells Android to
        // accept the source unchanged.
        var keepOriginal = true
        for (i in start until end) {
            val c = source[i]
            if (Character.isLetterOrDigit(c) || c == 'Ñ')
                sb.append(c) else keepOriginal = false
        }
        if (keepOriginal) return null else {

            // When the source carries spans, the filtered text is wrapped in a SpannableString so
            // that spans can be copied onto it.
            if (source is Spanned) {
                val sp = SpannableString(sb)
                TextUtils.copySpansFrom(source, start, sb.length, null, sp as Spannable, 0)
                return sp
            } else {
                return sb
            }
        }


    }
}
