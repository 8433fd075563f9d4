/*
 * Turns Retrofit calls into DataResult values for subclass repositories. getResult runs the call
 * and returns the body on success. On a 401 or 403 with no stored user token, it fetches a
 * client-credentials token through the given RemoteService and retries once. Every other failure,
 * including thrown exceptions, is built by error(). error() also clears the stored session,
 * cookies and SDK user identifiers whenever the code is 401 or 403, so any such code that reaches
 * it logs the user out.
 */
package com.lorlavik.android.data.repositories

import android.webkit.CookieManager
import com.adjust.sdk.Adjust
import com.batch.android.Batch
import com.emarsys.Emarsys
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.remote.RemoteService
import com.lorlavik.android.models.remote.TokenData
import com.lorlavik.android.utils.TokenUtils
import org.json.JSONObject
import retrofit2.Response
import java.net.UnknownHostException

abstract class BaseDataSource {

    /**
     * Passing remote enables the one-time token refresh; with a null remote, a 401 or 403 goes
     * straight to error().
     */
    protected suspend fun <T> getResult(
        remote: RemoteService? = null,
        call: suspend () -> Response<T>
    ): DataResult<T> {
        try {
            val response = call()

            Logger.d("POP get result $response")
            if (response.isSuccessful) {

                // A successful response with a null body is not returned here and falls through to
                // the error parsing below.
                response.body()?.let { body ->
                    return DataResult.success(body, "isRemote")
                }
            }

            Logger.d("POP code : ${response.code()} ")
            if ((response.code() == 401 || response.code() == 403) && (remote != null)) {
                val token = Prefs.getString("user_token", "")

                // When a user token is already stored there is no refresh, so the 401 or 403 goes
                // to error() and logs the user out.
                if (token.isNullOrBlank()) {
                    // No user token: get a client credentials token and retry once
                    val dataToken = TokenData("client_credentials")

                    val tokenResponse = remote.getClientToken(dataToken)

                    tokenResponse.body()?.let { token ->
                        if (tokenResponse.isSuccessful){
                            TokenUtils.saveToken(token)
                            // The retry passes null as remote, so a second 401 or 403 cannot
                            // trigger another refresh and recursion stays one level deep.
                            return getResult(null, call)
                        }
                    }
                }
            }

            // An absent or non-JSON error body lands in the catch, which puts the exception text
            // in error_description so it still becomes the reason.
            val error = try {
                JSONObject(response.errorBody()!!.string())
            } catch (ex: Exception) {
                JSONObject("{ \"error_description\":\"$ex\"}")
            }
            val errorDescription = error.optString("error_description")
            val errorName = error.optString("error")
            return error(" ${response.code()} | ${response.message()}", errorDescription, errorName, response.code())

        } catch (e: Exception) {
            Logger.d("POP error catch : $e")
            var code: Int? = null
            // An unresolved host is mapped to 500 so it never reaches the logout branch; other
            // exceptions carry no code.
            if (e is UnknownHostException){
                code = 500
            }
            return error(e.message ?: e.toString(), code = code)
        }
    }

    private fun <T> error(message: String?, reason: String? = null, reasonKey :String? = null, code: Int? = null): DataResult<T> {
        Logger.d("POP error : $code / $message / $reason / $reasonKey")
        if (code in listOf(401,403)){
            // Log out the user
            Prefs.remove("user")
            Prefs.remove("user_token")
            TokenUtils.archiveOldToken()
            Prefs.remove("autolog_token")
            Prefs.remove("saved_basket_anonymous")
            Prefs.remove("basket_items_quantity")
            Prefs.remove("studio_open")
            // cookie
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            cookieManager.removeSessionCookies(null)

            // Batch
            Batch.User.editor()
                .setIdentifier(null)
                .save()

            // Adjust
            Adjust.addGlobalCallbackParameter("user_id", null)
            Adjust.addGlobalPartnerParameter("user_id", null)
            Adjust.addGlobalCallbackParameter("email", null)
            Adjust.addGlobalPartnerParameter("email", null)

            // Emarsys
            Emarsys.clearContact()
        }
        // Example: a 400 response with body {"error_description":"Bad password"} yields
        // DataResult.error("Bad password", code = 400); reasonKey is only logged.
        return if (!reason.isNullOrBlank())
            DataResult.error(reason, code = code)
        else
            DataResult.error("Network call has failed for a following reason: $message", code = code)
    }
}
