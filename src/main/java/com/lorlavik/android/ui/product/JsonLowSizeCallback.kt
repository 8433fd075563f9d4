/*
 * Writes a received width and height into the JSON as low_width and low_height.
 */
package com.lorlavik.android.ui.product

import org.json.JSONObject

internal class JsonLowSizeCallback(
    private val json: JSONObject
) : (Int, Int) -> Unit {
    override fun invoke(width: Int, height: Int) {
        json.put("low_height", height)
        json.put("low_width", width)
    }
}
