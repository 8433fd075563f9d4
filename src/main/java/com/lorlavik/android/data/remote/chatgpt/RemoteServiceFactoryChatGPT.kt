/*
 * Builds the Retrofit service for the completions API. makeRemoteService(isDebug) creates a
 * logging interceptor, wraps it in an OkHttpClient, builds a configured Gson, and hands both to
 * the private overload, which binds them to a fixed base URL. Each call builds a new client and
 * service, so a caller wanting one shared instance must keep the result. getUserAgent assembles a
 * browser-style identifier from package and device data.
 */
package com.lorlavik.android.data.remote.chatgpt

import android.content.pm.ApplicationInfo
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

object RemoteServiceFactoryChatGPT {

    fun makeRemoteService(isDebug: Boolean): RemoteServiceChatGPT {
        return makeRemoteService(
            makeOkHttpClient(makeLoggingInterceptor(isDebug)),
            makeGson()
        )
    }

    private fun makeRemoteService(
        okHttpClient: OkHttpClient,
        gson: Gson
    ): RemoteServiceChatGPT {
        // The relative path "completions" from RemoteServiceChatGPT resolves against this base,
        // which ends in "/" as Retrofit requires.
        return Retrofit.Builder()
            .baseUrl("https://api.openai.com/v1/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(RemoteServiceChatGPT::class.java)
    }

    private fun makeOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // Connect and read each wait up to 120 seconds, so a long completion is not cut off before
        // two minutes without data.
        return OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .build()
    }

    private fun makeGson(): Gson {
        // With LOWER_CASE_WITH_UNDERSCORES, a Kotlin field such as maxTokens is written to and
        // read from JSON as max_tokens.
        return GsonBuilder()
            .setLenient()
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapter(Date::class.java, DateSerializer())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    private fun makeLoggingInterceptor(isDebug: Boolean): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BODY logs the headers and bodies of every request and response; NONE logs nothing.
        httpLoggingInterceptor.level = if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return httpLoggingInterceptor
    }

    private fun getUserAgent(): String {
        var applicationInfo: ApplicationInfo? = null

        // If either package lookup throws, the stack trace is printed and the version part of the
        // string is empty.
        val appVersionName: String? = try {
            applicationInfo = App.instance?.packageManager?.getApplicationInfo(
                App.instance?.packageName!!,
                PackageManager.GET_META_DATA
            )
            App.instance?.packageManager?.getPackageInfo(
                App.instance?.packageName!!,
                0
            )?.versionName
        } catch (exception: Exception) {
            exception.printStackTrace()
            ""
        }
        val appName = App.instance?.packageManager?.getApplicationLabel(applicationInfo!!)
        val androidVersion = Build.VERSION.RELEASE
        // MANUFACTURER and MODEL are joined with no separator, so "Google" and "Pixel 7" give
        // "GooglePixel 7".
        val deviceModel = Build.MANUFACTURER + Build.MODEL
        val userLanguage = Locale.getDefault()

        return "Mozilla/5.0 (Linux; Android $androidVersion; $userLanguage; $deviceModel) $appName/$appVersionName"
    }

}
