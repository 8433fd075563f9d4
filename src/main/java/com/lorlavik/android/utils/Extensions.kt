/*
 * Extension functions shared across the app. They show and hide the soft keyboard for fragments,
 * activities, bottom-sheet dialogs and edit texts, and format prices, slugs, URL paths, hashes and
 * color strings. They also convert org.json trees into Kotlin maps and lists, tint views, style
 * matching substrings of a TextView, and read Serializable or Parcelable values with the typed
 * getters on Android 13 and later and the deprecated untyped ones below it. The functions share no
 * state, so they can be called in any order.
 */
package com.lorlavik.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorlavik.android.R

import java.io.Serializable
import java.math.BigInteger
import java.security.MessageDigest
import java.text.Normalizer
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * When no view in the hosting activity has focus, a new View built from the fragment's context is
 * passed to the input method manager instead.
 */
fun Fragment.showKeyboard(method: Int = 0) = (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
    .showSoftInput(activity?.currentFocus ?: View(context), method)

/**
 * The window token comes from the focused view, or from a new View created on this activity when
 * nothing has focus.
 */
fun Activity.hideKeyboard() = getSystemService(Context.INPUT_METHOD_SERVICE)!!.let {
    (it as InputMethodManager).hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
}

fun Activity.showKeyboard() = getSystemService(Context.INPUT_METHOD_SERVICE)!!.let {
    (it as InputMethodManager).showSoftInput((currentFocus ?: View(this)), 0)
}

fun EditText.showKeyboard(method: Int = 0) = (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
    .showSoftInput(this, method)

fun Fragment.hideKeyboard() = (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
    (activity?.currentFocus ?: View(context)).windowToken, 0)

/**
 * Uses the dialog's own focused view and context, not the activity's, so it works on fields inside
 * the sheet.
 */
fun BottomSheetDialog.hideKeyboard() = context.getSystemService(Context.INPUT_METHOD_SERVICE)!!.let {
    (it as InputMethodManager).hideSoftInputFromWindow((currentFocus ?: View(context)).windowToken, 0)
}

/**
 * Reports whether the IME inset is visible and gives false when no root insets are available;
 * requireView throws if the fragment has no view yet.
 */
fun Fragment.keyboardActive() = ViewCompat.getRootWindowInsets(requireView())?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
fun View.keyboardActive() = ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false

fun EditText.hideKeyboard() = (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
    this.windowToken, 0)

/**
 * Only swaps the decimal point, so "12.50" becomes "12,50 €" and the number of decimals is left as
 * given.
 */
fun String.convertToPriceFormat() = "${replace(".", ",")} €"
/**
 * The format uses the default locale, so 3.5f gives "3.50 €" or "3,50 €" depending on the device.
 */
fun Float.convertToPriceFormat() = "${"%.2f".format(this)} €"
fun Double.convertToPriceFormat() = "${"%.2f".format(this)} €"

/**
 * Each call creates a new Typeface from the assets, and any unlisted name falls back to the DMSans
 * regular font.
 */
fun String.toTypeface(assets: AssetManager) = when(this){
    "Victoire-Regular" -> Typeface.createFromAsset(assets, "fonts/Victoire-Regular.otf")
    "DMSans-Bold" -> Typeface.createFromAsset(assets, "fonts/DMSans-Bold.ttf")
    "DMSans-Regular" -> Typeface.createFromAsset(assets, "fonts/DMSans-Regular.ttf")
    "Victoire-Outline" -> Typeface.createFromAsset(assets, "fonts/Victoire-Outline.otf")
    else -> Typeface.createFromAsset(assets, "fonts/DMSans-Regular.ttf")
}

/**
 * For "Crème Brûlée!", NFD splits off the accents, the first regex drops them, the second drops
 * "!", and after trimming, spaces become the replacement and the result is lowercased:
 * "creme-brulee".
 */
fun String.slugify(replacement:String = "-"): String {
    return Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace(Regex("[^\\p{ASCII}]"), "")
        .replace(Regex("[^a-zA-Z0-9-\\s]+"), "")
        .trim()
        .replace(Regex("\\s+"), replacement)
        .lowercase(Locale.getDefault())
}

/**
 * Keeps only the path part of the parsed URI, dropping scheme, host, query and fragment, and gives
 * an empty string when there is no path.
 */
fun String.urlWithoutDomain() = Uri.parse(this).path ?: ""

fun String.urlAddSlash() = "$this/"

/**
 * Signum 1 reads the digest as a positive number; toString(16) drops leading zero digits, so
 * padStart restores the full 64 hex characters.
 */
fun String.sha256() = BigInteger(1,
    MessageDigest
        .getInstance("SHA-256")
        .digest(this.toByteArray())).toString(16).padStart(64, '0')

/**
 * Nested objects and arrays are converted recursively; associateWith keeps the iteration order of
 * keys(), and JSONObject.NULL values pass through unchanged.
 */
fun JSONObject.toMap(): Map<String, Any> =
    keys().asSequence().associateWith {
        when (val value = get(it)) {
            is JSONArray -> value.toList()
            is JSONObject -> value.toMap()
            else -> value
        }
    }

/**
 * Elements keep their index order, and nested containers are converted by the same recursion as
 * toMap.
 */
fun JSONArray.toList(): List<Any> =
    (0 until length()).map {
        when (val value = get(it)) {
            is JSONArray -> value.toList()
            is JSONObject -> value.toMap()
            else -> value
        }
    }

fun ImageView.paintColor(colorResourceId: Int, context: Context) {
    // SRC_ATOP keeps the alpha of what the view draws and replaces its color with the resolved
    // resource color.
    val filter = PorterDuffColorFilter(ContextCompat.getColor(context, colorResourceId), PorterDuff.Mode.SRC_ATOP)
    val paint = Paint().apply { colorFilter = filter}
    setLayerPaint(paint)
}

fun AppCompatImageView.setPaintColor(context: Context, colorResource: Int){
    // Tints the drawable the view holds at call time, with colorResource resolved as a color
    // resource id.
    DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorResource))
}

/**
 * Yields ARGB hex without '#', e.g. "ffff0000" for opaque red; leading zeros are not kept, so
 * colors with low alpha give fewer than eight digits.
 */
fun Int.getStringColor(context: Context) = Integer.toHexString(ContextCompat.getColor(context, this))

fun String?.formalizeColorString(default: String = "") : String {
    // Null or empty input takes the default before the leading '#' is stripped.
    var str = (if(isNullOrEmpty()) default else this)!!
    if(str[0] == '#') str = str.substring(1)
    // Expand shorthand "rgb" into "rrggbb"
    if(str.length == 3) {
        var nStr = str
        var index = 1
        // The three characters are passed at indexes 1, 3 and 5; the step of two allows for the
        // character added by the previous call.
        for (i in 0..2){
            nStr = StringUtils.addChar(nStr, str[i], index)
            index += 2
        }
        str = nStr
    }
    // Only six- or eight-digit results get the '#' back; any other length, such as "12345", is
    // returned without it.
    return if(str.length == 6 || str.length == 8){
        "#${str}"
    } else str
}

/**
 * Color.parseColor throws IllegalArgumentException for strings it cannot read, including results
 * that formalizeColorString left without '#'.
 */
fun String?.formalizeColor(default: String = "") = Color.parseColor(formalizeColorString(default))

/**
 * Any string starting with "http" is returned unchanged, which also covers "https"; anything else
 * gets the https scheme prefixed.
 */
fun String.addHttpsUrl(): String = if (!this.startsWith("http") && !this.startsWith("https")) "https://$this" else this

/**
 * Takes a color int rather than a resource id, and applies it to every view state.
 */
fun ImageView.setTint(color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

/**
 * Only the first occurrence of each string is styled, and strings missing from the text are
 * skipped. The empty onClick means the span only restyles the text. For text "Accept terms" and
 * texts ["terms"], the span covers 7 to 12.
 */
fun TextView.makeStyle(texts: Array<String>, color: Int = R.color.colorAccent, typeface: Typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), underline: Boolean = false) {
    val spannableString = SpannableString(text)

    texts.forEach {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {}
            override fun updateDrawState(ds: TextPaint) {
                // The color resource is resolved each time the span is drawn, using the view's
                // context.
                ds.color = context.getColor(color)
                ds.typeface = typeface
                ds.isUnderlineText = underline
            }
        }
        val startIndex = text.toString().indexOf(it)
        if (startIndex >= 0) {
            val endIndex = startIndex + it.length
            spannableString.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * Same span handling as makeStyle, but only the typeface is changed, so color and underline stay
 * as the paint has them.
 */
fun TextView.makeStyleFont(texts: Array<String>, typeface: Typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)) {
    val spannableString = SpannableString(text)

    texts.forEach {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {}
            override fun updateDrawState(ds: TextPaint) {
                ds.typeface = typeface
            }
        }
        val startIndex = text.toString().indexOf(it)
        if (startIndex >= 0) {
            val endIndex = startIndex + it.length
            spannableString.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun View.setTopCornerRadius(cornerRadius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // The rectangle extends cornerRadius past the bottom edge, so the bottom rounded
            // corners fall outside the view and only the top corners show. For example, a height
            // of 100 with a radius of 16 gives a rectangle down to 116.
            outline?.setRoundRect(0, 0, view!!.width, (view.height + cornerRadius).toInt(), cornerRadius)
        }
    }
    // Without this, the outline would only shape shadows and the content would not be clipped to
    // the rounded corners.
    clipToOutline = true
}

/**
 * The untyped branch uses a safe cast, so a stored value of another type gives null instead of
 * throwing.
 */
inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializable(key) as? T
}

inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}

/**
 * The element type T is erased, so only the list itself is checked and the elements are not
 * checked against T.
 */
inline fun <reified T : Serializable> Bundle.serializableArrayList(key: String): ArrayList<T>? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, ArrayList::class.java) as ArrayList<T>?
    else -> @Suppress("DEPRECATION") getSerializable(key) as ArrayList<T>?
}
inline fun <reified T : Serializable> Intent.serializableArrayList(key: String): ArrayList<T>? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, ArrayList::class.java) as ArrayList<T>?
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as ArrayList<T>?
}
/**
 * Both branches return the list stored under the key as ArrayList<T>, using the typed getter only
 * from Android 13.
 */
inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayList(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableArrayList<T>(key) as ArrayList<T>?
}

inline fun <reified T : Parcelable> Intent.parcelableArrayList(key: String): ArrayList<T>? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayListExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableArrayListExtra<T>(key) as ArrayList<T>?
}

/**
 * Same API split as the Serializable readers, with a safe cast in the pre-Android 13 branch.
 */
inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T
}

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}
