/*
 * Scores a source string by counting occurrences of target strings in it, ignoring case.
 */
package app.layout

import com.zalderex.app.extensions.lowercased
import java.util.Locale

open class LayoutUtils {
    companion object {
        fun countOccurrences(s: String, search: String): Int {
            // "abab" split on "ab" gives three pieces, so the count is 2; search itself is not
            // lowercased here.
            return s.lowercased.split(search).size - 1
        }

        fun computeMatchScore(source: String, targets: ArrayList<String>, weight: Double): Double {
            val sourceLower = source.lowercased
            var countFactor = targets.sumOf { countOccurrences(sourceLower, it.lowercased) }
            if (targets.size > 1) {
                val allNames = targets.joinToString(" ").lowercase(Locale.getDefault())
                // With targets red and car, "red car, red" sums to 3, and one "red car" doubles it
                // to 6.
                countFactor *= countOccurrences(sourceLower, allNames) + 1
            }
            return weight * countFactor
        }
    }
}
