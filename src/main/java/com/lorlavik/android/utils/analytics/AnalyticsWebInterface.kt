package com.lorlavik.android.utils.analytics

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface

import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.logger.Logger

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Bridge between Javascript which is run in a WebView and native Java code.
 */
class AnalyticsWebInterface(context: Context) {

    private val mAnalytics: FirebaseAnalytics

    init {
        // Every event from this bridge goes to this one FirebaseAnalytics instance.
        mAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * Log an event to the Google Analytics for Firebase backend.
     * @param name The event's name
     * @param jsonParams A JSON string containing zero or more key-value
     * pairs that are the parameters of a given event.
     *
     * A "studio_html5" event with action_type "save" also triggers the Batch save event.
     */
    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String) {

        LOGD("logEvent:$name")
        // Page Javascript calls this on a WebView background thread, not the main thread.
        val bundle = bundleFromJson(jsonParams)
        // The Firebase event is logged before the studio check, so it is sent even if the second
        // parse below fails.
        mAnalytics.logEvent(name, bundle)
        if (name == "studio_html5") {
            // Invalid JSON in this second parse is logged and skips the Batch save event.
            // getString also accepts a non-string action_type and compares its text.
            try {
                val jsonObj: JSONObject = JSONObject(jsonParams)
                if(jsonObj.has("action_type")
                        && jsonObj.getString("action_type") == "save") {
                    AnalyticsUtils.logSaveBatch()
                }
            } catch (e: JSONException) {
                Log.w(TAG, "Failed to parse JSON for studio_html5 event.", e)
            }
        }
    }

    @JavascriptInterface
    fun setUserProperty(name: String, value: String?) {

        LOGD("setUserProperty:$name")
        // A null value is passed through, which clears the property in Firebase.
        mAnalytics.setUserProperty(name, value)
    }

    @JavascriptInterface
    fun logAdjustEvent(token: String, jsonParams: String) {

        LOGD("logEvent:$token")
        LOGD("logEvent:$jsonParams")

        // jsonParams is forwarded raw; a blank string means the Adjust event gets no JSON
        // parameters, and invalid JSON is logged and skips the event.
        try {
            AnalyticsToolsEvents.adjustEvent(token, jsonParams)
        } catch (e: JSONException) {
            Log.w(TAG, "Failed to parse JSON for Adjust event.", e)
        }
    }

    @JavascriptInterface
    fun logEmarsysEvent(token: String, jsonParams: String) {

        Logger.d("POP logEmarsysEvent : $token / $jsonParams")
        // Only "cart" and "purchase" are handled; any other token is silently ignored. Invalid
        // JSON is logged and skips the event.
        try {
            if (token == "cart") {
                AnalyticsToolsEvents.emarsysEventCart(jsonParams)
            } else if (token == "purchase") {
                AnalyticsToolsEvents.emarsysEventPurchase(jsonParams)
            }
        } catch (e: JSONException) {
            Log.w(TAG, "Failed to parse JSON for Emarsys event.", e)
        }
    }

    /**
     * Convenience method for formalizing a JSON string as a Bundle which
     * Google Analytics can consume. Only the values of the following data
     * types are returned in the resulting Bundle:
     *
     *  * String
     *  * Integer
     *  * Double
     *  * ArrayList
     *
     * ArrayList values must be JSONArray objects that contain zero or more
     * JSONObject objects. JSONObject objects are converted recursively into
     * Bundles the same way.
     *
     * @param json a `String` containing a valid JSON expression.
     * @return A `Bundle` object with keys and values as parsed from the
     * JSON expression, or an empty `Bundle` if the JSON cannot be parsed.
     */
    private fun bundleFromJson(json: String): Bundle {
        if (TextUtils.isEmpty(json)) {
            return Bundle()
        }

        // Only JSONException is caught; other exceptions from the conversion below escape.
        try {
            val jsonObj = JSONObject(json)
            val bundle = Bundle()
            val keys = jsonObj.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = jsonObj[key]

                // Nested arrays of objects are converted recursively through the same function.
                bundle.formalizeKeyValue(key, value);
            }

            return bundle
        } catch (e: JSONException) {
            Log.w(TAG, "Failed to parse JSON, returning empty Bundle.", e)
        }

        return Bundle()
    }

    fun Bundle.formalizeKeyValue(key: String, value: Any) {
        if (value is String) {
            putString(key, value)
        }
        else if (value is Int) {
            putInt(key, value)
        }
        else if (value is Double) {
            putDouble(key, value)
        }
        else {
            // Long, Boolean and a bare nested object land in the warning branch and are dropped.
            // For example, 3000000000 parses as a Long.
            if (value is JSONArray) {
                val obj = value as JSONArray
                val count: Int = obj.length()
                val list = ArrayList<Bundle>()

                // An empty array adds no key at all.
                if (count > 0) {
                    var i = 0
                    var componentObj: JSONObject
                    var componentKeys: Iterator<String>
                    var componentBundle: Bundle
                    while (i < count) {
                        // Array elements must be JSON objects; any other element makes this cast
                        // throw ClassCastException, which is not caught above.
                        componentObj = obj[i] as JSONObject
                        componentKeys = componentObj.keys()
                        componentBundle = Bundle()

                        while (componentKeys.hasNext()) {
                            val componentKey = componentKeys.next()
                            val componentValue = componentObj[componentKey]

                            componentBundle.formalizeKeyValue(componentKey, componentValue)
                        }

                        list.add(componentBundle)
                        i++
                    }

                    putParcelableArrayList(key, list)
                }
            } else {
                Log.w(TAG, "Value for key " + key + " not one of [String, Integer, Double] --> " + (value is JSONArray))
            }
        }
    }

    // Debug logging is disabled
    private fun LOGD(string: String) {}

    companion object {
        val TAG = "AnalyticsWebInterface"
    }
}
