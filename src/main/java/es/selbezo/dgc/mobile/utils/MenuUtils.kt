/*
 * Decides whether a menu element may be shown in this app by combining three checks that must all
 * pass: the element's Android flag, a minimum version and a maximum version. The running version
 * comes from getVersionActualSinFlavor. Each version string becomes three integers for a major,
 * minor, patch comparison. A null flag or bound always passes its check.
 */
package es.selbezo.dgc.mobile.utils

import es.selbezo.dgc.domain.model.ElementModel

object MenuUtils {

    fun isValidMenuElement(menuElement: ElementModel): Boolean {
        // Computed once so that both bound checks compare against the same value.
        val versionActualSinFlavor = getVersionActualSinFlavor()
        return (isValidSO(menuElement.android)
                && isValidVersionMin(menuElement.version_min_android, versionActualSinFlavor)
                && isValidVersionMax(menuElement.version_max_android, versionActualSinFlavor))
    }

    // Strips any flavor suffix ("-...") from the app version name
    private fun getVersionActualSinFlavor(): String {
        // With this fixed value there is no "-", so "8.20" is returned unchanged.
        var version = "8.20"
        if (version.contains("-")) {
            version = version.substring(0, version.indexOf("-"))
        }
        return version
    }

    private fun isValidSO(indicadorSO: String?): Boolean {
        // Only the exact string "N" hides the element; any other value, including an empty string,
        // passes.
        return indicadorSO == null || indicadorSO != "N"
    }

    private fun isValidVersionMin(versionMin: String?, versionActual: String): Boolean {
        if (versionMin != null) {
            val versionMinArray = convertVersionToArray(versionMin)
            val versionActualArray = convertVersionToArray(versionActual)
            // Both arrays always have three entries, so the result comes from comparing parts in
            // order and it is inclusive. For example, a minimum of "8.19" against "8.20" is
            // [8,19,0] vs [8,20,0], so the minor-part branch is true.
            if (versionMinArray.size <= versionActualArray.size && (
                versionMinArray[0] < versionActualArray[0] ||
                (versionMinArray[0] == versionActualArray[0] && versionMinArray[1] < versionActualArray[1]) ||
                (versionMinArray[0] == versionActualArray[0] && versionMinArray[1] == versionActualArray[1] && versionMinArray[2] <= versionActualArray[2]))
            ) {
                return true
            } else {
                return false
            }
        }
        return true
    }

    private fun isValidVersionMax(versionMax: String?, versionActual: String): Boolean {
        if (versionMax != null) {
            val versionMaxArray = convertVersionToArray(versionMax)
            val versionActualArray = convertVersionToArray(versionActual)
            // This mirrors the minimum check with the operands swapped, so the running version
            // must be at or below the maximum. For example, "8.20" against a maximum of "8.20"
            // reaches the last branch with 0 <= 0 and passes.
            if (versionMaxArray.size <= versionActualArray.size && (
                versionActualArray[0] < versionMaxArray[0] ||
                (versionActualArray[0] == versionMaxArray[0] && versionActualArray[1] < versionMaxArray[1]) ||
                (versionActualArray[0] == versionMaxArray[0] && versionActualArray[1] == versionMaxArray[1] && versionActualArray[2] <= versionMaxArray[2]))
            ) {
                return true
            } else {
                return false
            }
        }
        return true
    }

    private fun convertVersionToArray(version: String?): Array<Int> {
        // Missing parts stay 0, so "8" becomes [8,0,0]. A non-numeric part throws
        // NumberFormatException, and more than three parts overflow the array.
        val result = arrayOf(0, 0, 0)
        version?.split(".")
            ?.forEachIndexed { index, value ->
                result[index] = value.toInt()
            }
        return result
    }
}
