/*
 * Exposes authentication actions to the UI as LiveData, with each action delegating to
 * AuthRepository. Calls that return a token (client token, autolog, sign-in and social login) go
 * through resultLiveData, paired with a save step that persists the token. getProfile's save step
 * first pushes the user's identity to the analytics and messaging SDKs, then stores the user. The
 * email check, password reset and sign-up emit the repository's reply as it is. logout undoes the
 * session locally: preferences, web cookies, SDK identities and the platform credential state.
 */
package com.lorlavik.android.viewmodels

import android.app.Activity
import android.content.Context
import android.webkit.CookieManager
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.ClearCredentialException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.batch.android.Batch
import com.emarsys.Emarsys
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.data.resultLiveData
import com.lorlavik.android.data.repositories.AuthRepository
import com.lorlavik.android.models.local.User
import com.lorlavik.android.models.remote.SignInData
import com.lorlavik.android.models.remote.SignUpData
import com.lorlavik.android.models.remote.SocialLogin
import com.lorlavik.android.models.remote.TokenData
import com.lorlavik.android.utils.TokenUtils
import com.lorlavik.android.utils.sha256
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AuthViewModel(val authRepository: AuthRepository): ViewModel() {

    fun getClientToken(tokenData: TokenData) = resultLiveData(networkCall = {
        authRepository.getClientToken(tokenData)
    },
        saveCallResult = { token -> authRepository.saveToken(token) }
    )

    /**
     * This is a getter, not a stored value, so each read builds a fresh LiveData and makes a new
     * request. Its token is persisted through saveAutlogToken rather than saveToken.
     */
    val autologToken get() = resultLiveData(networkCall = {
        authRepository.getAutologToken()
    },
        saveCallResult = { token -> authRepository.saveAutlogToken(token) }
    )

    /**
     * The liveData builder runs its block on Dispatchers.IO once an observer is active and emits a
     * single value, the repository's reply. resetPassword and signUp work the same way.
     */
    fun checkEmail(email: HashMap<String, String>) =
        liveData(Dispatchers.IO) {
            emit(authRepository.checkEmail(email))
        }


    fun resetPassword(email: HashMap<String, String>) =
        liveData(Dispatchers.IO) {
            emit(authRepository.resetPassword(email))
        }

    fun signUp(signUpData: SignUpData) =
        liveData(Dispatchers.IO) {
            emit(authRepository.signUp(signUpData))
        }

     fun signIn(signInData: SignInData) =
        resultLiveData(networkCall = {
            authRepository.signIn(signInData)
        },
            saveCallResult = { token -> authRepository.saveToken(token) }
        )

    fun getDirectProfile() {
        // This runs without waiting on the view model scope. With no stored user token, no profile
        // request is made, and the returned user is not kept by this method.
        viewModelScope.launch(Dispatchers.IO) {
            if (TokenUtils.getUserToken() != null)
                authRepository.getProfile()
        }
    }

    fun getProfile(activity: Activity) = resultLiveData(networkCall = {
        authRepository.getProfile()
    },
        saveCallResult = { user: User ->

            FirebaseAnalytics.getInstance(activity).apply {
                // The same numeric id becomes the Analytics user id and both the user_id and
                // client_id properties.
                setUserId(user.id.toString())
                setUserProperty("user_id", user.id.toString())
                setUserProperty("client_id", user.id.toString())
                setUserProperty("user_isLogged", "oui")

                // The Batch, Adjust and Emarsys calls sit inside the apply block but do not use
                // its FirebaseAnalytics receiver.
                Batch.User.editor().setIdentifier(user.id.toString()).save()

                Adjust.addGlobalCallbackParameter("user_id", user.id.toString())
                Adjust.addGlobalPartnerParameter("user_id", user.id.toString())

                // The email reaches Adjust only as its sha256 hash.
                Adjust.addGlobalCallbackParameter("email",user.email.sha256())
                Adjust.addGlobalPartnerParameter("email",user.email.sha256())

                Emarsys.setContact(5560, user.emarsysCustomerId.toString(), null)
            }
            authRepository.saveUser(user)
        }
    )

    fun socialLogin(socialLogin: SocialLogin) = resultLiveData(networkCall = {
        authRepository.socialLogin(socialLogin)
    },
        saveCallResult = { token ->
            authRepository.saveToken(token)
        }
    )

    fun getCurrentUser() = authRepository.getCurrentUser()
    /**
     * JvmName is required because this getter would otherwise compile to getCurrentUser(),
     * clashing with the function above. Each read asks the repository again.
     */
    @get:JvmName("currentUserValue") val currentUser: User? get() = getCurrentUser()

    fun logout(context: Context) {
        // Local preference keys are removed first, then cookies, then each SDK identity that
        // getProfile set.
        Prefs.remove("user")
        Prefs.remove("user_token")
        Prefs.remove("autolog_token")
        Prefs.remove("saved_basket_anonymous")
        Prefs.remove("basket_items_quantity")
        Prefs.remove("studio_open")

        CookieManager.getInstance().apply {
            removeAllCookies(null)
            removeSessionCookies(null)
        }

        FirebaseAnalytics.getInstance(context).apply {
            setUserId(null)
            setUserProperty("user_id", null)
            setUserProperty("client_id", null)
            setUserProperty("user_buyerStatus", null)
            setUserProperty("user_isLogged", "non")
        }

        Batch.User.editor().setIdentifier(null).save()

        // Each Adjust key added in getProfile is given null here.
        Adjust.addGlobalCallbackParameter("user_id", null)
        Adjust.addGlobalPartnerParameter("user_id", null)

        Adjust.addGlobalCallbackParameter("email", null)
        Adjust.addGlobalPartnerParameter("email", null)

        Emarsys.clearContact()

        // sign out from google
        val credentialManager = CredentialManager.create(context)
        // clearCredentialState suspends, so it runs in a new IO scope that is not tied to the view
        // model. logout returns before it finishes, and a ClearCredentialException is only logged.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            try {
                credentialManager.clearCredentialState(ClearCredentialStateRequest())
            } catch (e: ClearCredentialException) {
                Logger.e("POP google credential signout e : $e")
            }
        }
    }

}
