/*
 * Builds the Retrofit service that uploads images for a design, with XML responses converted by
 * SimpleXmlConverterFactory. The public makeRemoteService(isDebug) composes a logging interceptor
 * and an OkHttpClient carrying AuthInterceptor. It then calls the private overload, which reads
 * the base URL from Environment.currentFlashUploadUrl() at the time of the call. Each call returns
 * a new client and service instance.
 */
package com.lorlavik.android.data.remote.flashupload

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lorlavik.android.App
import com.lorlavik.android.app.data.remote.utils.DateDeserializer
import com.lorlavik.android.app.data.remote.utils.DateSerializer
import com.lorlavik.android.data.remote.utils.AuthInterceptor
import com.lorlavik.android.utils.Environment

import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

object RemoteServiceFactoryFlashUpload {

    fun makeRemoteService(isDebug: Boolean): RemoteServiceFlashUpload {
        return makeRemoteService(
            makeOkHttpClient(makeLoggingInterceptor(isDebug)),
            makeGson()
        )
    }

    private fun makeRemoteService(
        okHttpClient: OkHttpClient,
        gson: Gson
    ): RemoteServiceFlashUpload {
        return Retrofit.Builder()
            .baseUrl((Environment.currentFlashUploadUrl() + "/flash/v2/"))
            .client(okHttpClient)
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .build()
            .create(RemoteServiceFlashUpload::class.java)
    }

    private fun makeOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor())
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .build()
    }

    private fun makeGson(): Gson {
        // LOWER_CASE_WITH_UNDERSCORES maps a field named sessionId to session_id.
        return GsonBuilder()
            .setLenient()
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapter(Date::class.java, DateSerializer())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    private fun makeLoggingInterceptor(isDebug: Boolean): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // An isDebug of true selects BODY, which buffers and logs whole multipart bodies; false
        // selects NONE.
        httpLoggingInterceptor.level = if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return httpLoggingInterceptor
    }

    private fun getUserAgent(): String {
        var applicationInfo: ApplicationInfo? = null

        // A failed lookup prints its stack trace and leaves the version as an empty string.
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
        val deviceModel = Build.MANUFACTURER + Build.MODEL
        val userLanguage = Locale.getDefault()

        // The result has the form "Mozilla/5.0 (Linux; Android <release>; <locale>; <maker+model>)
        // <label>/<version>", with the locale printed by Locale.toString, for example en_US.
        return "Mozilla/5.0 (Linux; Android $androidVersion; $userLanguage; $deviceModel) $appName/$appVersionName"
    }

}
