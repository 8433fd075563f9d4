/*
 * Signs a user in by three routes: an email typed into the form, a Google ID token from the
 * Credential Manager, or a Facebook access token. The email route runs the Saripaar validator,
 * asks the auth view model whether the address is known, then opens sign-in or sign-up and closes
 * this screen. Both social routes end in socialLogin, which chains profile loading, analytics and
 * then favorites loading, each step starting from the previous one's LiveData success. The shared
 * loading dialog is hidden with a success or error flag when one of these steps settles, and a
 * full social success returns to the previous screen after two one-second delays.
 */
package com.lorlavik.android.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.LiveData
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.Email
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.orhanobut.logger.Logger
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.databinding.ActivityLoginBinding
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.remote.RequestResult
import com.lorlavik.android.models.remote.SocialLogin
import com.lorlavik.android.utils.LoadingUtils
import com.lorlavik.android.utils.analytics.AnalyticsConstants
import com.lorlavik.android.utils.analytics.AnalyticsUtils
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.viewmodels.FavoritesViewModel
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * Implements the validator's listener, so validate() reports back through onValidationSucceeded or
 * onValidationFailed.
 */
class LoginActivity : AppCompatActivity(), Validator.ValidationListener {

    private val authViewModel: AuthViewModel by viewModel()
    private val favoritesViewModel: FavoritesViewModel by viewModel()
    lateinit var loading: LoadingUtils
    private lateinit var binding: ActivityLoginBinding
    private var callbackManager: CallbackManager? = null

    /**
     * Kept as a field so the delayed callback in getFavorites can detach its observers after the
     * screen goes back.
     */
    private var favoritesLiveData: LiveData<DataResult<List<Product>>>? = null

    /**
     * Saripaar reads these annotations from this field, so it must be assigned (done in onCreate)
     * before validate() runs.
     */
    @NotEmpty(messageResId = R.string.error_email_empty)
    @Email(messageResId = R.string.error_email)
    lateinit var emailInput: EditText

    private lateinit var validator: Validator
    private var signInWithGoogleOption: GetSignInWithGoogleOption? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        emailInput = binding.emailInput

        // The validator scans this activity's annotated fields and reports to the listener set on
        // the next line.
        validator = Validator(this)
        validator.setValidationListener(this)

        loading = LoadingUtils(this)

        setUpFacebookLogin()

        // A missing "from" extra becomes the text "null" through toString, so getValue always
        // receives a string.
        val from = intent.getStringExtra("from").toString()
        val fromAction = AnalyticsConstants.Companion.LoginFromAction.getValue(from)
        AnalyticsUtils.logOpenLogin(fromAction)
    }

    override fun attachBaseContext(newBase: Context?) {
        // The ViewPump wrapper replaces the base context, and the !! throws if the system passes
        // null.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onValidationSucceeded() {
        val email = binding.emailInput.text.toString().replace(" ", "").lowercase(Locale.getDefault())

        val map = hashMapOf("email" to email)

        authViewModel.checkEmail(map).observe(this, {
            Logger.d(it)

            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    loading.hideLoadingAndShowMsg(true, null)
                    val data: RequestResult? = it.data
                    if (data != null) {
                        // An existing account signs in, an unknown email goes to sign-up
                        if (data.success) {
                            Navigator.openSignInView(this, email)
                        } else {
                            Navigator.openSignUpView(this, email)
                        }
                        // Closing here keeps this screen out of the back stack behind the sign-in
                        // or sign-up screen.
                        finish()
                    }
                }
                DataResult.Status.LOADING -> {
                }
                DataResult.Status.ERROR -> {
                    loading.hideLoadingAndShowMsg(false, it.message)
                }
            }

        })
    }

    override fun onValidationFailed(errors: List<ValidationError>) {
        for (e in errors) {
            // Only errors that belong to the email field are shown, and they are set as the
            // field's inline error.
            if (e.view == emailInput) {
                emailInput.error = e.getCollatedErrorMessage(this)
            }
        }
    }

    fun onClickCloseAccount(view: View) {
        // The close button only triggers normal back navigation.
        onBackPressed()
    }

    fun onClickLogin(view: View) {
        validator.validate()
    }

    fun onClickGoogleButton(view: View) {
        // The dialog opened here is closed by handleSignIn, by the credential error path, or later
        // by socialLogin and getProfile.
        loading.showLoading(null)
        launchGoogleLogin()
    }

    fun onClickFacebookButton(view: View) {
        loading.showLoading(null)
        // The result does not come back here: it arrives through onActivityResult, then the
        // callback manager, then the callback registered in setUpFacebookLogin.
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("email"))
    }

    private fun launchGoogleLogin() {
        // The option is rebuilt on each click and kept in the field, and the request below asks
        // only for Sign in with Google.
        signInWithGoogleOption = GetSignInWithGoogleOption.Builder("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com").build()
        val request = GetCredentialRequest.Builder().addCredentialOption(signInWithGoogleOption!!).build()

        val credentialManager = CredentialManager.create(this)

        // Credential lookup runs off the main thread, the result is handled back on it
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = credentialManager.getCredential(
                    request = request,
                    context = this@LoginActivity,
                )
                // handleSignIn updates views and observes LiveData, so it has to run on the main
                // thread.
                withContext(Dispatchers.Main) {
                    handleSignIn(result)
                }
            } catch (e: GetCredentialException) {
                Logger.e("POP google credential e : $e")
                withContext(Dispatchers.Main) {
                    loading.hideLoadingAndShowMsg(false, e.message)
                }
            }
        }
    }

    fun handleSignIn(result: GetCredentialResponse) {
        // Handle the successfully returned credential.
        val credential = result.credential
        // Only a custom credential of the Google ID token type reaches socialLogin; any other
        // result ends with an error message.
        when (credential) {
            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // Use googleIdTokenCredential and extract id to validate and
                        // authenticate on your server.
                        val googleIdTokenCredential = GoogleIdTokenCredential
                            .createFrom(credential.data)
                        socialLogin("google", googleIdTokenCredential.idToken)
                    } catch (e: GoogleIdTokenParsingException) {
                        Logger.e("Received an invalid google id token response", e)
                        loading.hideLoadingAndShowMsg(false, e.message)
                    }
                } else {
                    // Catch any unrecognized credential type here.
                    Logger.e("Unexpected type of credential")
                    loading.hideLoadingAndShowMsg(false, "Unexpected type of credential")
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                Logger.e("Unexpected type of credential")
                loading.hideLoadingAndShowMsg(false, "Unexpected type of credential")
            }
        }
    }

    private fun setUpFacebookLogin() {
        // The callback manager must exist before a Facebook login starts, because onActivityResult
        // hands the login result to it.
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
                .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        Logger.d(loginResult)
                        // The access token string is sent with the provider name "facebook", which
                        // matches the "google" path in handleSignIn.
                        socialLogin("facebook", loginResult.accessToken.token)
                    }

                    override fun onCancel() {
                        // A cancel closes the dialog without a message.
                        loading.hideLoadingAndShowMsg(false, null)
                    }

                    override fun onError(exception: FacebookException) {
                        loading.hideLoadingAndShowMsg(false, exception.message)
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d(requestCode)
        Logger.d(resultCode)
        Logger.d(data)
        // Forwards every activity result; the safe call skips this if setUpFacebookLogin has not
        // run yet.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    fun socialLogin(provider: String, token: String) {
        Logger.d(provider)
        // Shared final step of both social routes; the provider name is passed on so the analytics
        // event can record which route was used.
        authViewModel.socialLogin(SocialLogin(provider, token)).observe(this, {
            Logger.d(it)
            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    // The server's new-account flag travels through getProfile into the sign-in
                    // analytics event.
                    val isNew = it.data?.isNew!!
                    getProfile(isNew, provider)
                }
                DataResult.Status.ERROR -> {
                    loading.hideLoadingAndShowMsg(false, it.message)
                }
                DataResult.Status.LOADING -> {
                }
            }
        })
    }

    private fun getProfile(isNew: Boolean, provider: String) {
        authViewModel.getProfile(this).observe(this, {
            Logger.d(it)
            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    // Success is shown once the profile loads, before the favorites are fetched.
                    loading.hideLoadingAndShowMsg(true, null)
                    val user = it.data
                    if (user != null) {
                        AnalyticsUtils.logSign(isNew, provider, user)
                        // Favorites are requested one second after the profile arrives.
                        Handler().postDelayed({ getFavorites() }, 1000)
                    }
                }
                DataResult.Status.ERROR -> {
                    loading.hideLoadingAndShowMsg(false, it.message)
                }
                DataResult.Status.LOADING -> {
                }
            }
        })
    }

    private fun getFavorites() {
        // The LiveData is stored before observing so the delayed block below can remove its
        // observers.
        favoritesLiveData = favoritesViewModel.getFavorites()
        favoritesLiveData?.observe(this, {
            Logger.d(it)

            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    val productList: List<Product>? = it.data
                    if (productList != null) {
                        // After one more second the screen goes back, but only if it still exists;
                        // the observers are then removed so later emissions trigger nothing.
                        Handler().postDelayed({
                            if (!isDestroyed) {
                                onBackPressed()
                            }
                            favoritesLiveData?.removeObservers(this)
                        }, 1000)
                    }
                }
                DataResult.Status.ERROR -> {
                    // A favorites failure is only logged, so the screen stays open and shows no
                    // message.
                    Logger.d("Lorlavik error : " + it.isNetworkError())
                }
                DataResult.Status.LOADING -> {
                }
            }
        })
    }
}
