package com.sysarel.customcomponents.extension

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

/**
 * Formats a string according to the Fleet pattern, by reading asterisks (*) and underscores (_) as bold and underline markers.
 *
 * This function transforms the input string based on the following format rules:
 * - Text enclosed between "_" (underscore) is underlined.
 * - Text enclosed between "*" (asterisk) is rendered in bold.
 * - If text contains both "*" and "_" surrounding characters, it will render as bold and underlined.
 *
 * @return The formatted [SpannableString] with the markers removed and the spans applied.
 *
 * @sample
 * Example 1:
 * Input: "aaa _be_"
 * Output: "aaa be" (be will be underlined)
 *
 * Example 2:
 * Input: "aaa *be*"
 * Output: "aaa be"(be will be in bold)
 *
 * Example 3:
 * Input: "aaa *_be_*"
 * Output: "aaa be" (be will be in bold and underlined)
 */
fun String.formatFleetPattern(): SpannableString {
    val BOLD = "*"
    val BOLD_ITALICS = "*_"

    // Replaces the range with its trimmed content wrapped in the marker char.
    fun String.formatWith(
        idxLeft: Int,
        idxRight: Int,
        char: Char
    ): String {
        // The range is replaced with its content trimmed and with inner markers turned into
        // spaces, then one marker is put on each side, so "* a *" becomes "*a*".
        return StringBuilder(this.removeRange(idxLeft, idxRight))
            .insert(idxLeft, char.toString() + this.substring(idxLeft, idxRight).replace(char, ' ').trim() + char)
            .toString()
    }

    // This normalizes each marker so that later pairing sees tight "*text*" pairs; each marker in
    // the list is processed in turn on the result of the one before.
    fun List<Char>.preFormat(): String {
        var result = this@formatFleetPattern

        this.forEach { char ->
            var idxLeft = result.indexOf(char)
            while (idxLeft > -1) {
                val idxRight = result.indexOf(char, idxLeft)
                // This is one past the last occurrence of the marker, so the substring runs from
                // the current marker to the final one inclusive.
                val lastIdx = result.let { it.lastIndexOf(char, it.length - 1) + 1 }
                val substring = result.substring(idxRight, lastIdx)
                val hasSpacesCheck = substring.contains(" ")
                // A span with no spaces from here to the last marker is treated as a single pair
                // and tidied in one step.
                if (!hasSpacesCheck && substring.length > 1) {
                    result = result.formatWith(idxRight, lastIdx, char)
                    idxLeft = result.indexOf(char, lastIdx)
                } else {
                    val right = result.indexOf(char, idxLeft + 1)
                    // An unmatched opening marker ends the loop for this character and is left in
                    // the text as it stands.
                    if (idxLeft == -1 || right == -1) {
                        idxLeft = -1
                        continue
                    }
                    result = result.formatWith(idxLeft, right + 1, char)
                    idxLeft = result.indexOf(char, right + 1)
                }
            }
        }

        return result
    }

    fun List<Char>.markers(): Map<Char, List<Pair<Int, Int>>> {
        val charToIdxPairs = mutableMapOf<Char, MutableList<Pair<Int, Int>>>()
        // Indices are computed on the pre-formatted text, so they line up with the filtered text
        // built from the same pre-formatting.
        val string = this@markers.preFormat()

        val charList = this.toMutableList()
        // For "*_be_*" each marker is paired on its own, so the same range gets both spans.
        charList.forEach { char ->
            val list = mutableListOf<Pair<Int, Int>>()
            var text = string.filter { it == char || it !in charList }
            while (text.indexOf(char) != -1) {
                val leftIdx = text.indexOf(char)
                // Each marker is removed as soon as it is found, so the recorded indices refer to
                // the text with earlier markers already taken out.
                text = text.removeRange(leftIdx..leftIdx)
                var rightIdx = text.indexOf(char)
                if (rightIdx > -1) {
                    text = text.removeRange(rightIdx..rightIdx)
                }
                // A left marker without a partner is removed but records no range.
                if (leftIdx != -1 && rightIdx != -1) {
                    list.add(Pair(leftIdx, rightIdx))
                }
            }

            charToIdxPairs[char] = list
        }

        return charToIdxPairs
    }

    val chars = listOf('*', '_')

    // Every marker character is stripped from the display text, including unmatched ones.
    val formattedString = chars.preFormat().filter { it != '_' && it != '*' }

    val spannableString = SpannableString(formattedString)

    // Spans are exclusive at both ends, so text typed at a range edge does not take on the bold or
    // underline style.
    chars.markers().forEach { (k, v) ->
        if (k == '*') {
            v.forEach { p ->
                spannableString.setSpan(StyleSpan(Typeface.BOLD), p.first, p.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (k == '_') {
            v.forEach { p ->
                spannableString.setSpan(UnderlineSpan(), p.first, p.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
    return spannableString
}
