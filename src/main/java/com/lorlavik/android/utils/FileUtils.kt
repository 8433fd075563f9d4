/*
 * Prepares images picked through a content resolver for upload, and downloads font files when they
 * are missing. getUriReal and getUriRealThumb load the image, shrink it with fixBitmapSize when it
 * passes the byte or pixel limits, and turn it upright from its EXIF orientation. They then save
 * it as a JPEG in the app's files directory through bitmapToFile. The Uri they return holds a bare
 * file path, and fromUriToStringBase64 and the size getters decode it back with
 * BitmapFactory.decodeFile, so they expect such a path rather than a content Uri. Fonts are
 * fetched from a URL built on Environment.currentEnvironmentUrlSlash() only when the local copy is
 * absent.
 */
package com.lorlavik.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import com.orhanobut.logger.Logger
import com.lorlavik.android.models.local.TextFontFamily
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import kotlin.random.Random

object FileUtils {

    /**
     * Encodes the JPEG bytes from imageToByteArray, and Base64.DEFAULT wraps the output with line
     * breaks. returnAction gets the size that was used, which is the original size when maxSize is
     * null.
     */
    fun fromUriToStringBase64(uriReal: Uri, compressQuality: Int = 100, maxSize: Int? = null, returnAction: (width: Int, height: Int) -> (Unit) = { _, _ -> }) : String {
        return Base64.encodeToString(imageToByteArray(uriReal, compressQuality, maxSize) { width, height -> returnAction(width, height) }, Base64.DEFAULT)
    }

    fun getWidthImageFromUri(uri : Uri) : String {
        // Reads the Uri string as a file path and decodes the whole image just to get its width,
        // which is returned as text.
        return BitmapFactory.decodeFile(uri.toString()).width.toString()
    }

    fun getHeightImageFromUri(uri : Uri) : String {
        return BitmapFactory.decodeFile(uri.toString()).height.toString()
    }

    private fun imageToByteArray(uri: Uri, compressQuality : Int, maxSize: Int? = null, returnAction: (width: Int, height: Int) -> (Unit)) : ByteArray {
        // decodeFile treats the Uri string as a file path, which matches the Uris that
        // bitmapToFile returns.
        val bitmap = BitmapFactory.decodeFile(uri.toString())
        val resizeBitmap = getResizedBitmap(bitmap!!, maxSize) { width, height -> returnAction(width, height) }
        val outputStream = ByteArrayOutputStream()
        // When maxSize is null, getResizedBitmap returns null, so the original bitmap is
        // compressed instead. Both branches write JPEG at compressQuality.
        if(maxSize != null && resizeBitmap != null) resizeBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream)
        else bitmap?.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream)
        return outputStream.toByteArray()
    }

    /**
     * Fits the longer side to maxSize and keeps the aspect ratio: 4000x3000 with maxSize 1000
     * gives 1000x750, and 3000x4000 gives 750x1000. Smaller images are scaled up the same way, and
     * square ones take the else branch. returnSize gets the final size, and when maxSize is null
     * no bitmap is made and null is returned.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int?, returnSize: (width: Int, height: Int) -> (Unit)): Bitmap? {
        var width = image.width
        var height = image.height
        if(maxSize != null) {
            val bitmapRatio = width.toFloat() / height.toFloat()
            if (bitmapRatio > 1) {
                width = maxSize
                height = (width / bitmapRatio).toInt()
            } else {
                height = maxSize
                width = (height * bitmapRatio).toInt()
            }
        }
        returnSize(width, height)
        return if(maxSize == null) null else Bitmap.createScaledBitmap(image, width, height, true)
    }

    /**
     * A ratio above 1 divides and a ratio up to 1 multiplies, so 2 and 0.5 both halve each side:
     * 4000x3000 becomes 2000x1500. Because both sides scale, the pixel count scales by the square
     * of the factor.
     */
    fun getResizedBitmap(bitmap: Bitmap, ratio: Float): Bitmap {
        val width : Int
        val height : Int
        if (ratio > 1) {
            width = (bitmap.width / ratio).toInt()
            height = (bitmap.height / ratio).toInt()
        } else {
            width = (bitmap.width * ratio).toInt()
            height = (bitmap.height * ratio).toInt()
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * Oversized images are scaled down before rotating, so the rotated copy stays within the same
     * limits. The reported size is that of the saved, rotated file. Any exception gives null.
     */
    fun getUriReal(uri: Uri, context: Context, returnDimension: (width: Int, height: Int, uriReal: Uri) -> (Unit) = {_, _, _ ->}) : Uri? {
        var uriReal = uri
        try {
            // A null bitmap returns null before any file is written or the callback runs.
            val bitmapFullPrecise = MediaStore.Images.Media.getBitmap(context.contentResolver, uriReal) ?: return null
            val bitmapFull = fixBitmapSize(bitmapFullPrecise)
            val rotation = fixRotation(context, uriReal)
            val matrix = Matrix()
            matrix.postRotate(rotation)
            val rotateBitmapFull = Bitmap.createBitmap(bitmapFull, 0, 0, bitmapFull.width, bitmapFull.height, matrix, true)
            // Quality defaults to 100 here, so the file is saved under a name without the _thumb
            // suffix.
            uriReal = bitmapToFile(rotateBitmapFull, context)
            returnDimension(rotateBitmapFull.width, rotateBitmapFull.height, uriReal)
            return uriReal
        } catch (e: Exception) {
            Logger.d("POP error : ${e.message}")
            return null
        }
    }

    fun getUriRealThumb(uri: Uri, context: Context, returnDimension: (width: Int, height: Int, uriReal: Uri) -> (Unit) = {_, _, _ ->}) {
        var uriReal = uri
        try {
            val bitmapFullPrecise = MediaStore.Images.Media.getBitmap(context.contentResolver, uriReal)
            val bitmapFull = fixBitmapSize(bitmapFullPrecise)
            val rotation = fixRotation(context, uriReal)
            val matrix = Matrix()
            matrix.postRotate(rotation)
            val rotateBitmapFull = Bitmap.createBitmap(bitmapFull, 0, 0, bitmapFull.width, bitmapFull.height, matrix, true)
            // Caps the longer side at 1000 pixels. The quality of 50 passed below selects the
            // _thumb file name.
            val bitmapResize = getResizedBitmap(rotateBitmapFull, 1000) { _, _ -> }
            uriReal = bitmapToFile(bitmapResize ?: rotateBitmapFull, context, 50)
            returnDimension((bitmapResize ?: rotateBitmapFull).width, (bitmapResize ?: rotateBitmapFull).height, uriReal)
        } catch (e: Exception) {
            Logger.d("POP error : ${e.message}")
        }
    }

    fun deleteFileFromUrl(url : String) {
        Logger.d("POP delete image url $url")
        // The string is used as a local file path and is not fetched. A missing file is skipped
        // without any error.
        val file = File(url)
        if(file.exists()) {
            Logger.d("POP delete image exists")
            file.delete()
        }
    }

    fun Uri.bitmapIsOutSize(context: Context) : Boolean {
        try {
            val bitmap : Bitmap
            // A null bitmap counts as out of size, while any exception counts as within size.
            MediaStore.Images.Media.getBitmap(context.contentResolver, this).apply {
                if(this == null)
                    return true
                else
                    bitmap = this
            }
            // This is integer division by 10,000,000, so size reaches 30 only at 300,000,000
            // bytes. These thresholds match fixBitmapSize.
            val size = bitmap.byteCount / 10000000
            val width = bitmap.width
            val height = bitmap.height
            return size >= 30 || height * width >= 68000000f
        } catch (e: Exception) {
            Logger.d("POP error : ${e.message}")
            return false
        }
    }

    fun fixBitmapSize(bitmap: Bitmap) :  Bitmap {
        val size = bitmap.byteCount / 10000000
        val precision = 100000
        val totalPixel = bitmap.width * bitmap.height
        if(size >= 30 || totalPixel >= 68000000f) {
            val ratio : Float
            // The byte limit is checked first: a byteCount of 400,000,000 gives size 40 and a
            // ratio of 28/40 = 0.7 per side. Both ratios are below 1, so getResizedBitmap
            // multiplies.
            if(size >= 30)
                ratio = (30 - 2.0f) / size
            else
                ratio = (68000000f + (.0f - precision)) / totalPixel
            val bitmapFixed = getResizedBitmap(bitmap, ratio)
            return bitmapFixed
        } else
            return bitmap
    }

    private fun fixRotation(context: Context, uri: Uri) : Float {
        var rotation = 0f
        // Only the three EXIF rotation values map to an angle. Normal, flipped or transposed
        // orientations give 0, and so does a stream that cannot be opened.
        context.contentResolver.openInputStream(uri)?.use {
            val ei = ExifInterface(it)
            val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            Logger.d("POP : orientation $orientation")
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    rotation = 90f
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    rotation = 180f
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    rotation = 270f
                }
                else -> {
                }
            }
        }
        return rotation
    }

    /**
     * Quality below 100 selects the _thumb name. An IOException is rethrown to the caller.
     */
    private fun bitmapToFile(bitmap: Bitmap, context: Context, compressQuality : Int = 100): Uri {
        // Initialize a new file instance to save bitmap object
        var file = if(compressQuality < 100) File(context.filesDir, "${generateRandomString()}_thumb.jpg") else File(context.filesDir, "${generateRandomString()}.jpg")
        // The returned Uri is parsed from the absolute path, so it has no scheme and later
        // decodeFile calls read it directly.
        try {
            // Compress the bitmap and save in jpg format
            val stream: OutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, stream)
            stream.flush()
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        }
        // Return the saved bitmap uri
        return Uri.parse(file.absolutePath)
    }

    /**
     * Encodes to bytes and decodes them again, returning a new bitmap that carries the loss of the
     * chosen format and quality. The three-argument call inside resolves to the platform's member
     * compress.
     */
    fun Bitmap.compress(format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, quality: Int = 100): Bitmap {
        val stream = ByteArrayOutputStream()
        compress(format, quality, stream)
        val byteArray = stream.toByteArray()
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    fun generateRandomString(): String {
        // Draws 10 times from these 62 characters with kotlin.random.Random.
        val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        return (1..10)
            .map { Random.nextInt(0, chars.size) }
            .map(chars::get)
            .joinToString("")
    }

    fun loadfont(fontFamily: TextFontFamily, context: Context) {
        // Downloads only when the font file is absent. A failed download deletes the file, so the
        // next call tries again.
        if(!fontFamily.file(context).exists()) download(fontFamily, context)
    }

    private fun download(fontFamily: TextFontFamily, context: Context) {
        val downloadFolder = fontFamily.fileFolder(context)
        if(!downloadFolder.exists()) downloadFolder.mkdirs()
        val file = fontFamily.file(context)
        // The empty file is created before fetching. The catch deletes it so that a zero-length
        // file does not look present to loadfont.
        file.createNewFile()
        // Only spaces in the file name are percent-encoded, and folderName is inserted as it is.
        val url = "${Environment.currentEnvironmentUrlSlash()}editor/html5/media/fonts/${fontFamily.folderName}/${fontFamily.fileName.replace(" ", "%20")}.ttf"
        Logger.d("POP download font from $url")
        try {
            val input = URL(url).openStream()
            input?.use {
                FileOutputStream(file).use { fos ->
                    val buffer = ByteArray(1024)
                    var n = 0
                    // Copies the stream in 1024-byte chunks until read returns -1 at the end of
                    // the stream.
                    while (-1 != input.read(buffer).also { n = it }) {
                        fos.write(buffer, 0, n)
                    }
                    fos.flush()
                }
            }
        } catch (e: Exception) {
            Logger.d("POP Error download font : ${e.message}")
            file.delete()
        }
    }

}
