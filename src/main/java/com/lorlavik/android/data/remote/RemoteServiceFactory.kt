/*
 * Builds the RemoteService used for network calls. makeRemoteService(isDebug) chains the private
 * builders: a logging interceptor set by the debug flag, an OkHttp client that runs it after
 * AuthInterceptor, and a configured Gson. These go to Retrofit together with the base URL from
 * Environment. Each call builds a new client, Gson and Retrofit instance.
 */
package com.lorlavik.android.data.remote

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
import com.lorlavik.android.data.remote.utils.AuthInterceptor
import com.lorlavik.android.utils.Environment
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RemoteServiceFactory {

    fun makeRemoteService(isDebug: Boolean): RemoteService {
        val loggingInterceptor = makeLoggingInterceptor(isDebug)
        return makeRemoteService(makeOkHttpClient(loggingInterceptor), makeGson())
    }

    private fun makeRemoteService(
        okHttpClient: OkHttpClient,
        gson: Gson
    ): RemoteService {
        // The base URL is read on every build. Retrofit rejects a base URL whose path does not end
        // in a slash.
        val API = Environment.currentEnvironmentApi()

        val retrofit = Retrofit.Builder()
            .baseUrl(API)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit.create(RemoteService::class.java)
    }

    /**
     * Application interceptors run in the order added, so the logger sees each request after
     * AuthInterceptor has handled it. Connecting and reading each wait up to 120 seconds.
     */
    private fun makeOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            // POP Add interceptors
            .addInterceptor(AuthInterceptor())
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .build()

    }

    /**
     * Lenient parsing accepts slightly malformed JSON. The naming policy maps a field such as
     * serverIdAt to the key server_id_at, and Date fields go through the registered adapters.
     */
    private fun makeGson(): Gson {
        return GsonBuilder()
            .setLenient()
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapter(Date::class.java, DateSerializer())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    /**
     * BODY logs request and response headers and bodies, while NONE logs nothing.
     */
    private fun makeLoggingInterceptor(isDebug: Boolean): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        logging.level =
            if (isDebug) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE
        return logging
    }

    /**
     * Builds a browser-style agent string from the app label and version, the Android release, the
     * default locale, and the device maker and model. For example, Android 14, locale en_US, maker
     * M, model X1 and version 2.3 give Mozilla/5.0 (Linux; Android 14; en_US; MX1) Label/2.3. A
     * failed package lookup leaves the version empty.
     */
    private fun getUserAgent() : String {
        var versionName: String? = ""
        var application: ApplicationInfo? = null
        try {
            val packageManager : PackageManager? = App.instance?.packageManager
            application = packageManager?.getApplicationInfo(App.instance?.packageName!!, PackageManager.GET_META_DATA)
            val packageInfo : PackageInfo? = App.instance?.packageManager?.getPackageInfo(App.instance?.packageName!!, 0)
            versionName = packageInfo?.versionName
        }
        catch (e: Exception) {
            e.printStackTrace()
            versionName = ""
        }

        val appName : CharSequence? = App.instance?.packageManager?.getApplicationLabel(application!!)
        val androidVersion = Build.VERSION.RELEASE
        val deviceManufacturer = Build.MANUFACTURER
        val deviceModel = Build.MODEL

        return "Mozilla/5.0 (Linux; Android $androidVersion; ${Locale.getDefault()}; $deviceManufacturer$deviceModel) $appName/$versionName"
    }

}
