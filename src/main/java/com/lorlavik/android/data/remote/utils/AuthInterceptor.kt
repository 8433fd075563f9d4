/*
 * OkHttp interceptor that rebuilds every outgoing request with fixed app headers, the app version
 * name and the OS release. It adds a bearer Authorization header when TokenUtils holds a non-blank
 * token. The token is read on each request, so a newly saved token applies to the next call.
 */
package com.lorlavik.android.data.remote.utils

import android.content.pm.PackageInfo
import android.os.Build
import com.lorlavik.android.App
import com.lorlavik.android.utils.TokenUtils
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = TokenUtils.getToken()

        val requestBuilder = chain.request().newBuilder().apply {
            addHeader("rebranding", "1")
            addHeader(
                "X-App-Version",
                getUserAgent()
            )
            addHeader("X-App-Platform", "android")
            addHeader("X-App-OS", Build.VERSION.RELEASE)
        }

        // A blank or missing token sends the request without authentication.
        if (!token.isNullOrBlank())
            requestBuilder.addHeader("Authorization", "Bearer $token")

        return chain.proceed(requestBuilder.build())
    }

    private fun getUserAgent(): String {
        var version = ""
        try {
            val pInfo: PackageInfo = App.getInstance()!!.packageManager
                .getPackageInfo(App.getInstance()!!.packageName, 0)
            version = pInfo.versionName!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return version
    }
}
