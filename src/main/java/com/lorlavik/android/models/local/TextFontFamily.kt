/*
 * Locates one font file both on the server and in app storage. getRemoteLink builds the download
 * URL from the current environment base, while getFolderPath and getFilePath give the matching
 * layout under filesDir, which fileFolder and file turn into File objects. typeface loads the .ttf
 * from that local file, so it must already be saved there; any exception is logged to Crashlytics
 * and yields null.
 */
package com.lorlavik.android.models.local

import android.content.Context
import android.graphics.Typeface
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.annotations.SerializedName
import com.lorlavik.android.utils.Environment
import java.io.File

data class TextFontFamily(
    var id: Int,
    @SerializedName("name")
    var name: String,
    // same as font folder name of TextFont model
    @SerializedName("folderName")
    var folderName: String,
    // same as the minimumSize set on the TextFont model
    @SerializedName("minimumSize")
    var minimumSize: Int,
    @SerializedName("format")
    var format: String,
    @SerializedName("fileName")
    var fileName: String,
    @SerializedName("fileFormat")
    var fileFormat: List<String>
) {
    fun getNameUnspace(): String {
        return name.replace(" ", "%20")
    }

    fun getFileNameUnspace(): String {
        return fileName.replace(" ", "%20")
    }

    fun getRemoteLink(): String {
        // E.g. folderName "Open%20Sans" and fileName "Open Sans Bold" end the URL with
        // fonts/Open%20Sans/Open%20Sans%20Bold.ttf.
        return Environment.currentEnvironmentUrlSlash() + "editor/html5/media/fonts/$folderName/${fileName.replace(" ", "%20")}.ttf"
    }

    fun getFolderPath(): String {
        return "/remote_fonts/${folderName}/"
    }

    fun getFilePath(): String {
        return "/remote_fonts/${folderName}/${fileName.replace(" ", "%20")}.ttf"
    }

    fun typeface(context: Context): Typeface? {
        // Declared before try so the log line can show which path failed.
        var file: File? = null
        return try {
            file = file(context)
            Typeface.createFromFile(file)
        } catch (e: Exception) {
            Firebase.crashlytics.log("Typeface [name/folderName : $name/${folderName}] [file: $file] error : ${e.message}")
            null
        }
    }

    fun fileFolder(context: Context): File {
        return File(context.filesDir, getFolderPath())
    }

    fun file(context: Context): File {
        return File(context.filesDir, getFilePath())
    }
}
