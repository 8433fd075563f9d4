/*
 * Repository for authentication. Each suspend method forwards one RemoteService call through
 * getResult, inherited from BaseDataSource, and returns its DataResult. The plain methods persist
 * session data locally. Tokens go through TokenUtils, and the autolog token and the current user
 * are stored in Prefs under fixed keys. The user is kept as a JSON string that getCurrentUser
 * reads back.
 */
package com.lorlavik.android.data.repositories

import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.data.local.Database
import com.lorlavik.android.data.remote.RemoteService
import com.lorlavik.android.models.local.Token
import com.lorlavik.android.models.local.User
import com.lorlavik.android.models.remote.AutologToken
import com.lorlavik.android.models.remote.RequestResult
import com.lorlavik.android.models.remote.SignInData
import com.lorlavik.android.models.remote.SignUpData
import com.lorlavik.android.models.remote.SocialLogin
import com.lorlavik.android.models.remote.TokenData
import com.lorlavik.android.utils.TokenUtils

class AuthRepository(val database: Database, val remoteService: RemoteService) :
    BaseDataSource() {

    /**
     * getResult receives the service and a lambda that makes the call, and the DataResult it
     * returns is passed straight to the caller.
     */
    suspend fun getClientToken(tokenData: TokenData): DataResult<Token> =
        getResult(remoteService) {
            remoteService.getClientToken(tokenData)
        }

    suspend fun getAutologToken(): DataResult<AutologToken> = getResult(remoteService) {
        remoteService.getAutologToken()
    }

    suspend fun checkEmail(email: HashMap<String, String>): DataResult<RequestResult> =
        getResult(remoteService) {
            remoteService.checkEmail(email)
        }

    suspend fun resetPassword(email: HashMap<String, String>): DataResult<RequestResult> =
        getResult(remoteService) {
            remoteService.resetPassword(email)
        }

    suspend fun signUp(signUpData: SignUpData): DataResult<RequestResult> =
        getResult(remoteService) {
            remoteService.signUp(signUpData)
        }

    suspend fun signIn(signInData: SignInData): DataResult<Token> = getResult(remoteService) {
        remoteService.signIn(signInData)
    }

    suspend fun getProfile(): DataResult<User> = getResult(remoteService) {
        remoteService.getProfile()
    }

    suspend fun socialLogin(login: SocialLogin): DataResult<Token> = getResult(remoteService) {
        remoteService.socialLogin(login)
    }

    fun saveToken(token: Token) {
        TokenUtils.saveToken(token)
    }

    fun saveAutlogToken(autologToken: AutologToken) {
        Logger.d(autologToken.autologToken)
        // Stored under the key autolog_token, overwriting any previous value.
        Prefs.putString("autolog_token", autologToken.autologToken)
    }


    /**
     * Returns null both when no user was saved and when the stored JSON cannot be parsed, so
     * callers cannot tell the two cases apart.
     */
    fun getCurrentUser(): User? {
        val value = Prefs.getString("user", null)
        try {
            return if (value == null) {
                null
            } else {
                val gson = GsonBuilder().create()
                gson.fromJson(value, User::class.java)
            }
        } catch (e: Exception) {
            return null
        }
    }

    fun saveUser(user: User) {
        Logger.d(user)
        val gson = GsonBuilder().create()
        // Serializing with the runtime class keeps the fields of a User subclass. The string is
        // stored under the key user, which getCurrentUser reads.
        val value = gson.toJson(user, user.javaClass)
        Prefs.putString("user", value)
    }
}
