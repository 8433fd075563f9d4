/*
 * Stores auth tokens in preferences through Prefs and builds cardshop URLs that carry an autolog
 * token. buildUrlAutologToken rebuilds the URI from Environment.currentEnvironmentUrl() and copies
 * its query parameters. It then waits on fetchAutologToken, which either uses the token cached
 * under autolog_token or waits for the AuthViewModel's autologToken result. The token is appended
 * and cleared, and a second fetch refills the cache. getToken first moves any legacy token value
 * into user_token or client_token, then returns one of them.
 */
package com.lorlavik.android.utils

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.models.local.Token
import com.lorlavik.android.models.local.User
import com.lorlavik.android.viewmodels.AuthViewModel

class TokenUtils {
    companion object {
        /**
         * The getter yields an empty string when the preference is unset, and fetchAutologToken
         * treats any blank value as no cached token.
         */
        var autologTokenCache: String
            set(value) {
                Prefs.putString("autolog_token", value)
            }
            get() = Prefs.getString("autolog_token", "")

        /**
         * With no user, the cache is cleared and actionError runs. With a user and a cached token,
         * action runs at once. Otherwise the method waits on authViewModel.autologToken: ERROR
         * clears the cache and calls actionError, SUCCESS with data caches the token before
         * calling action, and other statuses do nothing.
         */
        private fun fetchAutologToken(
            user: User? = null,
            lifecycleOwner: LifecycleOwner,
            authViewModel: AuthViewModel,
            actionError: () -> Unit = { },
            action: () -> Unit
        ) {
            Logger.d("POP fetch token $user")
            Logger.d("POP fetch token ${autologTokenCache.isBlank()}")
            user?.let {
                if (autologTokenCache.isNotBlank()) {
                    action()
                    return@let
                }
                // Nothing here starts a request, so the callbacks run only when autologToken
                // emits. A SUCCESS without data calls neither callback.
                authViewModel.autologToken.observe(lifecycleOwner) {
                    when (it.status) {
                        DataResult.Status.ERROR -> {
                            autologTokenCache = ""
                            actionError()
                        }
                        DataResult.Status.SUCCESS -> {
                            it.data?.let {
                                autologTokenCache = it.autologToken
                                action()
                            }
                        }
                        else -> {}
                    }
                }
            } ?: kotlin.run {
                autologTokenCache = ""
                actionError()
            }
        }

        /**
         * Example: for the path /p with the query a=1&autolog_token=old, action gets the base
         * followed by /p?popcontext=application&a=1&autolog_token=T, where T is the cached token.
         * If the fetch fails, actionError gets the same URL without the token.
         */
        fun buildUrlAutologToken(
            uri: Uri,
            user: User? = null,
            parameters: HashMap<String, String>? = null,
            lifecycleOwner: LifecycleOwner,
            authViewModel: AuthViewModel,
            actionError: (String) -> Unit = { },
            action: (String) -> Unit
        ) {
            Logger.d("POP build url token : $uri")
            Logger.d("POP build url token : ${uri.path}")
            Logger.d("POP build url token : ${uri.host}")

            var urlBuild = Environment.currentEnvironmentUrl()

            // Only the shop's hosts (containing "cardshop") are rebuilt. Any other URI, or one with
            // no host, is passed to action unchanged.
            uri.takeIf { uri.host?.contains("cardshop") == true }?.run {
                val supportedUrl = arrayListOf("support.printshop.example")

                takeIf { uri.host?.isNotBlank() == true && supportedUrl.contains(uri.host) }?.run {
                    urlBuild = this.host ?: Environment.currentEnvironmentUrl()
                }

                // The ? is always written here, so every later parameter, the token included, is
                // joined with &.
                urlBuild += "${uri.path}${"?popcontext=application"}"

                // Query parameters from the URI take priority, and the parameters map is used only
                // when the URI has none.
                when {
                    uri.queryParameterNames.isNotEmpty() -> {
                        uri.queryParameterNames.forEach { key ->
                            if (key != "autolog_token") {
                                val value = uri.getQueryParameter(key)
                                if (key.isNotBlank() && value?.isNotBlank() == true) {
                                    // Keys or values that are blank in the URI are dropped. Any
                                    // incoming autolog_token is excluded in both branches, so only
                                    // the fresh one is appended. getQueryParameter decoded them,
                                    // so both are encoded again.
                                    urlBuild += "&${Uri.encode(key)}=${Uri.encode(value)}"
                                }
                            }
                        }
                    }
                    parameters?.isNotEmpty() == true -> {
                        parameters.forEach {
                            if (it.key != "autolog_token") {
                                urlBuild += "&${Uri.encode(it.key)}=${Uri.encode(it.value)}"
                            }
                        }
                    }
                    else -> Unit
                }

                // On success the cached token is appended once and the cache is cleared.
                // fetchAutologToken then runs again with a no-op action, so a later SUCCESS
                // refills the cache for the next URL.
                fetchAutologToken(
                    user,
                    lifecycleOwner,
                    authViewModel,
                    actionError = {
                        Logger.d("POP fetchToken error")
                        actionError(urlBuild)
                    },
                    action = {
                        Logger.d("POP fetchToken ok")
                        urlBuild += "&autolog_token=$autologTokenCache"
                        autologTokenCache = ""
                        action(urlBuild)
                        fetchAutologToken(
                            user,
                            lifecycleOwner,
                            authViewModel,
                            action = {},
                        )
                    }
                )
            } ?: kotlin.run {
                action("$uri")
            }
        }

        /**
         * Only a scope equal to user goes to user_token, and every other scope goes to
         * client_token.
         */
        fun saveToken(token: Token) {
            Logger.d("POP TokenUtils saveToken()")
            if (token.scope.equals("user")) {
                Prefs.putString("user_token", token.accessToken)
            } else {
                Prefs.putString("client_token", token.accessToken)
            }
        }

        fun getUser() = Prefs.getString("user", null)

        fun getUserToken() = Prefs.getString("user_token", null)

        fun getClientToken() = Prefs.getString("client_token", null)

        /**
         * Returns its argument so getToken can store and assign in one expression.
         */
        fun setUserToken(token: String): String {
            Prefs.putString("user_token", token)
            return token
        }

        fun setClientToken(token: String): String {
            Prefs.putString("client_token", token)
            return token
        }

        fun getOldToken() = Prefs.getString("token", null)

        /**
         * After this runs, getOldToken reads null, so the migration in getToken acts only once.
         */
        fun archiveOldToken() {
            Prefs.putString("old_token", Prefs.getString("token", null))
            Prefs.remove("token")
        }

        /**
         * A non-blank legacy token becomes the user token when none exists and a user is stored.
         * Otherwise it becomes the client token, if that is also blank, and an existing token is
         * never replaced. Example: token A, blank user_token and a stored user give user_token A,
         * and the method returns A. The user token wins, otherwise the client token is returned,
         * which may be null.
         */
        fun getToken(): String? {
            var clientToken = getClientToken()
            var userToken = getUserToken()

            val oldToken = getOldToken()
            val user = getUser()

            if (!oldToken.isNullOrBlank()) {
                if (userToken.isNullOrBlank()) {
                    if (!user.isNullOrBlank()) {
                        userToken = setUserToken(oldToken)
                    } else {
                        if (clientToken.isNullOrBlank()) {
                            clientToken = setClientToken(oldToken)
                        }
                    }
                }
            }

            archiveOldToken()

            return if (userToken.isNullOrBlank()) clientToken else userToken
        }
    }
}
