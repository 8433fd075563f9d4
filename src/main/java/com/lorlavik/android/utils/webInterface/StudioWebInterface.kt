/*
 * Connects a studio editor page in a WebView to native screens and settings. Calls from the page
 * arrive on annotated methods, and each open or display call hands its raw message to a
 * constructor lambda on the WebView's thread. onLoadStudio passes the load payload to
 * saveDataStudio. Its callback then updates flags in the shared nativeSettingsEnabled JSON and
 * pushes the whole object back to the page through sendSettingsApplication. The companion
 * functions send JSON into the page's photo-editor and text-editor managers, and the json argument
 * is pasted in as a JavaScript expression, so it must be a valid literal.
 */
package com.lorlavik.android.utils.webInterface

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.orhanobut.logger.Logger
import com.lorlavik.android.utils.callJavascriptWithoutReturn
import com.lorlavik.android.utils.firebaseRemoteConfig.models.SuboccasionMagicText
import org.json.JSONObject

class StudioWebInterface(
    val context: Context,
    val webview: WebView,
    val nativeSettingsEnabled: JSONObject,
    val suboccasionsMagicTextList : List<SuboccasionMagicText>? = null,
    val actionOpenPhotoLibrary : (String) -> (Unit),
    val actionOpenMagicText : (String) -> (Unit),
    val actionDisplayMagicTextButton : (String) -> (Unit),
    val actionOpenPhotoEditor : (String) -> (Unit),
    val actionOpenTextEditor : (String) -> (Unit),
    val saveDataStudio : (String, (Boolean) -> (Unit)) -> (Unit)
) {
    companion object {
        val TAG = "StudioWebInterface"

        fun photoEditorSetXML(webview: WebView, json : String) {
            Logger.d("POP [Send to JS setXMLFromApplication] json :  ${json}")
            val call = "app.appLorlavik.editor.androidPhotoEditorManager.setXMLFromApplication(${json})"
            webview.post {
                webview.callJavascriptWithoutReturn(call)
            }
        }

        fun photoEditorSetImage(webview: WebView, json : String) {
            Logger.d("POP [Send to JS setImageFromApplication] json :  ${json}")
            val call = "app.appLorlavik.editor.androidPhotoEditorManager.setImageFromApplication(${json})"
            webview.post {
                webview.callJavascriptWithoutReturn(call)
            }
        }

        fun photoEditorRemoveImage(webview: WebView, json : String) {
            Logger.d("POP [Send to JS removeImageFromApplication] json :  ${json}")
            val call = "app.appLorlavik.editor.androidPhotoEditorManager.removeImageFromApplication(${json})"
            webview.post {
                webview.callJavascriptWithoutReturn(call)
            }
        }

        fun textEditorSetXML(webview: WebView, json : String) {
            Logger.d("POP [Send to JS textEditorSetXML] json :  ${json}")
            val call = "app.appLorlavik.editor.androidTextEditorManager.setXMLFromApplication(${json})"
            webview.post {
                webview.callJavascriptWithoutReturn(call)
            }
        }

        /**
         * This function does not post its call, unlike the others here, so it runs on the caller's
         * thread and must be called from the WebView's own thread.
         */
        fun unfocusText(webview: WebView) {
            Logger.d("POP [Send to JS resignFirstResponder]")
            val call = "app.appLorlavik.editor.androidTextEditorManager.resignFirstResponder()"
            webview.callJavascriptWithoutReturn(call)
        }
    }

    enum class Message(val value: String) {
        LOAD_STUDIO("onLoadStudio"),
        OPEN_PHOTO_LIBRARY("openPhotoLibrary")
    }

    /**
     * These are keys expected in the onLoadStudio payload; only so_id is read here, and its key in
     * the payload is "socid".
     */
    enum class LoadData(val value: String) {
        project_key("project_key"),
        design_id("design_id"),
        session_id("session_id"),
        so_id("socid")
    }

    /**
     * These are keys in nativeSettingsEnabled. The text-editor key is not read at construction,
     * but onLoadStudio writes it from the save result.
     */
    enum class SettingsKey(val value: String) {
        IS_NATIVE_LIBRARY("isNativeLibrary"),
        IS_MAGIC_TEXT_ENABLED("isMagicTextEnabled"),
        IS_PHOTO_EDITOR_ENABLED("isPhotoEditorEnabled"),
        IS_TEXT_EDITOR_ENABLED("isTextEditorEnabled")
    }

    /**
     * These flags are read once when the object is built. org.json getBoolean throws if a key is
     * missing or its value is not a boolean or "true"/"false", so the settings JSON must carry all
     * three keys.
     */
    var nativeMagicTextEnabled : Boolean = nativeSettingsEnabled.getBoolean(SettingsKey.IS_MAGIC_TEXT_ENABLED.value)
    var nativeGalleryEnabled : Boolean = nativeSettingsEnabled.getBoolean(SettingsKey.IS_NATIVE_LIBRARY.value)
    var nativePhotoEditorEnabled : Boolean = nativeSettingsEnabled.getBoolean(SettingsKey.IS_PHOTO_EDITOR_ENABLED.value)

    @JavascriptInterface
    fun logTestInterface(message: String) {
        Logger.d("POP Message from JS : ${message}")
    }

    @JavascriptInterface
    fun postMessage(message: String) {
        // This only logs the length and takes no other action in this class.
        Logger.d("POP [JS call postMessage] Message from JS : ${message.length}")
    }

    @JavascriptInterface
    fun onLoadStudio(message: String) {
        Logger.d("POP [JS call onLoadStudio] Message from JS : ${message}")

        // The Boolean that saveDataStudio passes to its callback becomes the text-editor flag in
        // the settings sent to the page.
        saveDataStudio(message) { result ->
            nativeSettingsEnabled.put(SettingsKey.IS_TEXT_EDITOR_ENABLED.value, result)
            // Magic text is switched off here and turned back on only if the payload's
            // sub-occasion is in the list. Once the flag is false, later loads skip this block, so
            // the flag stays off.
            if (nativeMagicTextEnabled) {
                // On desactive
                nativeMagicTextEnabled = false

                // The message is parsed again here; if it is not valid JSON, the JSONObject
                // constructor throws inside the callback.
                val itemObject = JSONObject(message)
                // Grace à itemObject on récupere la suboccasionId
                val hasSoIdFromMessageStudio = itemObject.has(LoadData.so_id.value)

                // Only an integer value counts. For example, with list ids 12 and 40, {"socid":40}
                // keeps magic text on, while {"socid":"40"} or a payload without socid leaves it
                // off.
                if (hasSoIdFromMessageStudio && itemObject.get(LoadData.so_id.value) is Int) {
                    val currentSoId = itemObject.getInt(LoadData.so_id.value)
                    // Si la suboccasion est dans la liste, on réactive MagicText

                    if (suboccasionsMagicTextList !=null && suboccasionsMagicTextList.isNotEmpty()) {
                        // Only existence matters, so if ids repeat, the first match is enough.
                        val res = suboccasionsMagicTextList!!.firstOrNull({it.id == currentSoId})
                        res?.let {
                            nativeMagicTextEnabled = true
                        }
                    }
                }
            }
            // The flag is written back in every branch, so the JSON sent next always matches the
            // current field.
            nativeSettingsEnabled.put(SettingsKey.IS_MAGIC_TEXT_ENABLED.value, nativeMagicTextEnabled)

            sendSettingsApplication()
        }
    }

    @JavascriptInterface
    fun openPhotoLibrary(message: String) {
        Logger.d("POP [JS call openPhotoLibrary] Message from JS : ${message}")
        // The action is posted so the native lambda runs on the WebView's thread rather than the
        // bridge thread.
        webview.post {
            actionOpenPhotoLibrary(message)
        }
    }

    @JavascriptInterface
    fun openPhotoEditor(message: String) {
        Logger.d("POP [JS call openPhotoEditor] Message from JS : ${message}")
        webview.post {
            actionOpenPhotoEditor(message)
        }
    }

    @JavascriptInterface
    fun openMagicText(message: String) {
        Logger.d("POP [JS call openMagicText] Message from JS : ${message}")
        webview.post {
            actionOpenMagicText(message)
        }
    }

    @JavascriptInterface
    fun displayMagicTextButton(message: String) {
        Logger.d("POP [JS call displayMagicTextButton] Message from JS : ${message}")
        webview.post {
            actionDisplayMagicTextButton(message)
        }
    }

    @JavascriptInterface
    fun sendTextToApplication(message: String) {
        Logger.d("POP [JS call sendTextToApplication] Message from JS : ${message}")
        webview.post {
            // Text sent from the page goes to the text-editor action.
            actionOpenTextEditor(message)
        }
    }

    fun sendSettingsApplication() {
        val jsonSettings = nativeSettingsEnabled.toString()
        Logger.d("POP [Send to JS settings] json :  ${jsonSettings}")

        // toString yields a JSON object literal, which the page receives directly as the argument,
        // e.g. setSettingsFromApplication({"isMagicTextEnabled":false,...}).
        val call = "app.appLorlavik.editor.androidConnectorManager.setSettingsFromApplication(${jsonSettings})"
        webview.post {
            webview.callJavascriptWithoutReturn(call)
        }
    }
}
