/*
 * Turns epoch-millisecond strings and fixed-pattern date strings into display text, and stamps the
 * current time in compact numeric patterns. Each function builds its own Calendar and
 * SimpleDateFormat on every call, so calls share no formatter state. A failure, such as a
 * non-numeric timestamp or input that does not match the parse pattern, is printed and returned as
 * an empty string, or as false from isToday, instead of being thrown.
 */
package es.selbezo.dgc.commons.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    private const val DATE_FORMAT_YYYYMMDDHHMM = "yyyyMMddHHmm"

    /**
     * Formats now and the timestamp with the same yyyyMMdd pattern, so any time on the same
     * calendar day in the device time zone matches. The one Calendar must be read for today before
     * it is overwritten with the timestamp.
     */
    fun isToday(timestamp: String): Boolean {
        return try {
            val today = Calendar.getInstance()
            val format = SimpleDateFormat("yyyyMMdd", Locale.FRANCE)
            val dateToday = format.format(today.time)
            today.timeInMillis = timestamp.toLong()
            val dateComparison = format.format(today.time)
            dateToday == dateComparison
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns 24-hour time such as 14:05 in the default time zone, or an empty string if the
     * timestamp is not a number.
     */
    fun getHour(timestamp: String): String {
        var hour = ""
        try {
            val date = Calendar.getInstance()
            date.timeInMillis = timestamp.toLong()
            hour = SimpleDateFormat("HH:mm", Locale.FRANCE).format(date.time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hour
    }

    fun getMonthYear(timestamp: String): String {
        val monthName: String
        try {
            val date = Calendar.getInstance()
            date.timeInMillis = timestamp.toLong()
            // Unlike the other functions, this uses the device locale, so month abbreviations
            // follow the user's language.
            val format = SimpleDateFormat("MMM yyyy", Locale.getDefault())
            monthName = format.format(date.time)

        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return monthName
    }

    fun getDay(timestamp: String): String {
        var day = ""
        try {
            val date = Calendar.getInstance()
            date.timeInMillis = timestamp.toLong()
            day = SimpleDateFormat("dd", Locale.FRANCE).format(date.time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return day
    }

    /**
     * @param pDate = yyyy-MM-dd HH:mm:ss.SS
     */
    fun getDayMonthYearHourMinute(pDate: String): String {

        try {
            val inputFormatter =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SS", Locale.FRANCE)
            val outputFormatter =
                SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.FRANCE)

            // Input that does not match the pattern throws ParseException, which the catch turns
            // into an empty result.
            val date = inputFormatter.parse(pDate)
            if (date != null) {
                return outputFormatter.format(date)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Current local time as twelve digits, from year down to minute. getTodayWithSeconds adds two
     * more digits for seconds.
     */
    fun getToday(): String {
        var today = ""
        try {
            val date = Calendar.getInstance()
            today = SimpleDateFormat(DATE_FORMAT_YYYYMMDDHHMM, Locale.FRANCE).format(date.time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return today
    }

    fun getTodayWithSeconds(): String {
        var today = ""
        try {
            val date = Calendar.getInstance()
            today = SimpleDateFormat("yyyyMMddHHmmss", Locale.FRANCE).format(date.time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return today
    }

    /**
     * @param pDate = yyyy-MM-dd HH:mm:ss.SS
     */
    fun formatDate(pDate: String): String {

        // Parses the same way as getDayMonthYearHourMinute, but keeps only day, month and year,
        // joined by dashes.
        try {
            val inputFormatter =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SS", Locale.FRANCE)
            val outputFormatter =
                SimpleDateFormat("dd-MM-yyyy", Locale.FRANCE)


            val date = inputFormatter.parse(pDate)
            if (date != null) {
                return outputFormatter.format(date)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }



}
