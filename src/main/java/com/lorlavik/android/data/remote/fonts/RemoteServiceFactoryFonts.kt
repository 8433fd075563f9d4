/*
 * Builds the Retrofit client for the fonts endpoint. makeRemoteService(isDebug) first creates a
 * logging interceptor whose level depends on the flag and wraps it in an OkHttp client. It then
 * builds a Gson instance and hands both to the private overload, which binds them to the fixed
 * base URL and creates the RemoteServiceFonts implementation. The helpers share no state, so every
 * call yields a fresh client, converter and service, and callers that want a single instance must
 * keep the returned service themselves.
 */
package com.lorlavik.android.data.remote.fonts

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lorlavik.android.App
import com.lorlavik.android.app.data.remote.utils.DateDeserializer
import com.lorlavik.android.app.data.remote.utils.DateSerializer
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RemoteServiceFactoryFonts {

    /**
     * Création du RemoteService pour l'appel aux routes d'api
     * @param isDebug Variable pour logger les réponses de l'api
     * return RemoteService
     */
    fun makeRemoteService(isDebug: Boolean): RemoteServiceFonts {
        // The interceptor has to exist before the client, because OkHttp fixes its interceptors
        // when the client is built.
        val okHttpClient = makeOkHttpClient(makeLoggingInterceptor(isDebug))
        val gson = makeGson()
        return makeRemoteService(okHttpClient, gson)
    }

    /**
     * Création du service retrofit pour effectuer l'appel aux routes
     * @param okHttpClient OkHttpClient
     * @param gson Gson
     * return RemoteService
     */
    private fun makeRemoteService(okHttpClient: OkHttpClient, gson: Gson): RemoteServiceFonts {
        // Relative paths in the interface, such as fonts.json, resolve against this base URL,
        // which ends with a slash as Retrofit requires. Response bodies are converted with the
        // custom Gson from makeGson.
        return Retrofit.Builder()
            .baseUrl("https://www.cardmaker.example/editor/html5/media/data/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(
                RemoteServiceFonts::class.java
            )
    }

    /**
     * Création de l'objet OkHttpClient
     * @param httpLoggingInterceptor HttpLoggingInterceptor
     * return OkHttpClient
     */
    private fun makeOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // Connecting and reading each wait up to 120 seconds before failing, so a slow font list
        // download can finish where the shorter OkHttp defaults would time out.
        return OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .build()
    }

    /**
     *  Création de l'objet Gson pour la transformation des json en object
     * @return Gson
     */
    private fun makeGson(): Gson {
        // Lenient parsing accepts slightly malformed JSON. The naming policy maps a Kotlin field
        // such as fontFamily to the JSON key font_family, and the two Date adapters handle reading
        // and writing dates separately.
        return GsonBuilder().setLenient()
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapter(Date::class.java, DateSerializer())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    /**
     * Création du logger d'api si application en debug
     * @param isDebug Boolean
     * @return HttpLoggingInterceptor
     */
    private fun makeLoggingInterceptor(isDebug: Boolean): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY logs full request and response bodies in debug builds, while NONE adds no logging
        // in release.
        loggingInterceptor.level = if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return loggingInterceptor
    }

    private fun getUserAgent(): String {
        val packageInfo: PackageInfo?
        var applicationInfo: ApplicationInfo? = null
        var version: String?
        try {
            applicationInfo =
                App.getInstance()?.packageManager?.getApplicationInfo(
                    App.getInstance()?.packageName!!,
                    PackageManager.GET_META_DATA
                )
            packageInfo =
                App.getInstance()?.packageManager?.getPackageInfo(
                    App.getInstance()?.packageName!!,
                    0
                )
            version = packageInfo?.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            version = ""
        }
        val appName = App.getInstance()?.packageManager?.getApplicationLabel(applicationInfo!!)
            .toString()
        val systemVersion: String = Build.VERSION.RELEASE
        val deviceName = Build.MANUFACTURER + Build.MODEL
        val locale = Locale.getDefault().toString()
        return "Mozilla/5.0 (Linux; Android $systemVersion; $locale; $deviceName) $appName/$version"
    }
}
