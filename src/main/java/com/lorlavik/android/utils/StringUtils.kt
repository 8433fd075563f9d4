/*
 * Gathers string helpers for slugs, random identifiers, plural resources and environment host
 * URLs. The host helpers rewrite or prefix URLs using values read from Environment, so their
 * output depends on the environment that is currently selected.
 */
package com.lorlavik.android.utils

import android.content.Context
import androidx.annotation.PluralsRes
import java.text.Normalizer
import java.util.Locale
import kotlin.random.Random

object StringUtils {
    /**
     * NFD splits accented letters into a base letter and a combining mark, and the marks are then
     * removed as non-ASCII. For example, "Café Été!" becomes "Cafe Ete!", then "Cafe Ete", then
     * "cafe-ete". Hyphens are kept by the second pattern.
     */
    fun slugify(word: String, replacement : String = "-"): String {
        val regexUnaccent = "[^\\p{ASCII}]".toRegex()
        val regexAlNum = "[^a-zA-Z0-9-\\s]+".toRegex()
        val regexWhiteSpaces = "\\s+".toRegex()

        val withDiacritics = Normalizer.normalize(word, Normalizer.Form.NFD)
        val withoutDiacritics = regexUnaccent.replace(withDiacritics, "")
        val withoutSpecialChars = regexAlNum.replace(withoutDiacritics, "").trim()
        return regexWhiteSpaces.replace(withoutSpecialChars, replacement).lowercase(Locale.getDefault())
    }

    /**
     * position must be between 0 and the string's length, otherwise substring throws. For example,
     * addChar("abc", '-', 1) returns "a-bc".
     */
    fun addChar(str: String, ch: Char, position: Int): String {
        val before = str.substring(0, position)
        val after = str.substring(position)
        return before + ch + after
    }

    fun replaceHostUrl(url: String): String {
        var tmp = url
        // Each variant's "tag." is replaced with the current images tag plus ".", so a URL from
        // any environment points to the current one.
        Environment.Variant.values().forEach {
            tmp = tmp.replace(it.tag+".", Environment.currentEnvironmentTagImages()+".")
        }
        return tmp
    }

    fun replaceHostUrlOrNull(url: String): String? {
        // A blank URL gives null instead of being rewritten.
        if (url.isBlank()) return null

        var tmp = url
        Environment.Variant.values().forEach {
            tmp = tmp.replace(it.tag+".", Environment.currentEnvironmentTagImages()+".")
        }
        return tmp
    }

    fun String.addHostUrl(): String {
        return Environment.currentEnvironmentUrlSlash() + this
    }

    fun addHostUrlUnslash(url: String): String {
        return Environment.currentEnvironmentUrl() + url
    }

    fun formalizeColorString(color: String?, default: String = "") = color.formalizeColorString(default)

    fun generateRandomString(): String {
        val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        // Ten characters, each drawn from 62 letters and digits using kotlin.random.Random.
        return List(10) { charPool[Random.nextInt(0, charPool.size)] }.joinToString("")
    }

    fun getPluralsQuantityWithArgs(context: Context, @PluralsRes textRes: Int, quantity: Int): String {
        // quantity is used both to pick the plural form and as the format argument. For example, a
        // quantity of 3 fills the placeholder with 3.
        return context.resources.getQuantityString(textRes, quantity, quantity)
    }
}
