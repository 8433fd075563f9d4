/*
 * Runs a sign-up screen. Saripaar's Validator checks the email, password and name fields. If they
 * pass, four asynchronous steps run in a chain: sign up, sign in with the same credentials, load
 * the profile, then load favorites. Each step is LiveData observed on this activity, and the next
 * step starts only on SUCCESS with non-null data; an ERROR in the first three steps hides the
 * loader and shows its message. Once favorites arrive, the screen closes itself one second later.
 * A second panel swaps the form for an in-app web page and back.
 */
package com.lorlavik.android.ui.login

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.Email
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.mobsandgeeks.saripaar.annotation.Password
import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.databinding.ActivitySignUpBinding
import com.lorlavik.android.models.local.Token
import com.lorlavik.android.models.local.User
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.remote.RequestResult
import com.lorlavik.android.models.remote.SignInData
import com.lorlavik.android.models.remote.SignUpData
import com.lorlavik.android.utils.LoadingUtils
import com.lorlavik.android.utils.analytics.AnalyticsUtils
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.viewmodels.FavoritesViewModel
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * As the validation listener, this activity receives the result of validator.validate() through
 * onValidationSucceeded or onValidationFailed.
 */
class SignUpActivity : AppCompatActivity(), Validator.ValidationListener {
    private val authViewModel: AuthViewModel by viewModel()
    private val favoritesViewModel: FavoritesViewModel by viewModel()
    /**
     * Held in a field so the delayed close in getFavorites can remove its observers after the
     * wait.
     */
    private var favoritesLiveData: LiveData<DataResult<List<Product>>>? = null
    /**
     * The email must be non-empty and well-formed; each rule contributes its own string resource
     * to the collated error.
     */
    @Email(messageResId = R.string.error_email)
    @NotEmpty(messageResId = R.string.error_email_empty)
    lateinit var emailInput: EditText

    @NotEmpty(messageResId = R.string.error_password_empty)
    @Password(messageResId = R.string.error_password_size, min = 6)
    lateinit var passwordInput: EditText

    @NotEmpty(messageResId = R.string.error_firstname_empty)
    lateinit var firstNameInput: EditText

    @NotEmpty(messageResId = R.string.error_lastname_empty)
    lateinit var lastNameInput: EditText
    lateinit var validator: Validator
    lateinit var loading: LoadingUtils
    private lateinit var binding: ActivitySignUpBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)

        // The binding's root replaces the layout set just above, and the annotated fields are then
        // pointed at the binding's views, which are the ones onValidationFailed compares against.
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        emailInput = binding.emailInput
        passwordInput = binding.passwordInput
        firstNameInput = binding.firstNameInput
        lastNameInput = binding.lastNameInput

        validator = Validator(this)
        validator.setValidationListener(this)

        loading = LoadingUtils(this)

        // The email field is filled only when the launching intent carries a non-empty "email"
        // extra.
        val email = intent.getStringExtra("email")
        if (!email.isNullOrEmpty()) {
            binding.emailInput.setText(email)
        }

        binding.safetyDataPolitique.setOnClickListener {
            showWebview()
        }
    }

    /**
     * ViewPump's wrapper intercepts view inflation for this activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onValidationSucceeded() {
        val email = binding.emailInput.text.toString()
        val password =  binding.passwordInput.text.toString()
        val firstName =  binding.firstNameInput.text.toString()
        val lastName = binding.lastNameInput.text.toString()
        // The conditions checkbox is not validated and is sent as it stands.
        val conditions =  binding.conditionsCheckbox.isChecked

        signUp(SignUpData(email,password, firstName, lastName, conditions))
    }

    private fun signUp(signUpData: SignUpData) {
        // The loader shown here stays up through sign-in and profile loading; it is hidden by the
        // first error or by profile success.
        loading.showLoading(null)

        authViewModel.signUp(signUpData).observe(this, {
            Logger.d(it)
            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    val requestResult: RequestResult? = it.data
                    // On SUCCESS with null data nothing happens, so the loader stays visible and
                    // the chain stops.
                    if (requestResult != null) {
                        signIn(signUpData.email, signUpData.password)
                    }
                }
                DataResult.Status.ERROR -> {
                    Logger.d("Cardshop error : ${it.isNetworkError}")
                    loading.hideLoadingAndShowMsg(false, it.message)
                }
                else -> { }
            }

        })
    }

    /**
     * Called only after a successful sign-up, using the credentials just registered.
     */
    private fun signIn(email: String, password: String) {
        authViewModel.signIn(SignInData(email, password)).observe(this, {
            Logger.d(it)

            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    val token: Token? = it.data
                        if (token != null) {
                            getProfile()
                        }
                }
                DataResult.Status.ERROR -> {
                    Logger.d("Cardshop error : ${it.isNetworkError}")
                    loading.hideLoadingAndShowMsg(false, it.message)

                }
                else -> { }
            }

        })
    }

    private fun getProfile() {
        authViewModel.getProfile(this).observe(this, {
            Logger.d(it)

            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    // The loader is hidden as a success before the user is checked, so a null user
                    // still clears it but skips analytics and favorites.
                    loading.hideLoadingAndShowMsg(true, null)
                    val user: User? = it.data
                    if (user != null) {
                        AnalyticsUtils.logSign(true, "email", user)
                        getFavorites()
                    }
                }
                DataResult.Status.ERROR -> {
                    Logger.d("Cardshop error : ${it.isNetworkError}")
                    loading.hideLoadingAndShowMsg(false, it.message)
                }
                else -> { }
            }

        })
    }

    override fun onValidationFailed(errors: List<ValidationError>) {
        // Each error's collated message is set on the matching field, and errors for any other
        // view are ignored.
        errors.forEach { error ->
            if (error.view == emailInput) {
                emailInput.error = error.getCollatedErrorMessage(this)
            }
            if (error.view == passwordInput) {
                passwordInput.error = error.getCollatedErrorMessage(this)
            }
            if (error.view == firstNameInput) {
                firstNameInput.error = error.getCollatedErrorMessage(this)
            }
            if (error.view == lastNameInput) {
                lastNameInput.error = error.getCollatedErrorMessage(this)
            }
        }
    }

    fun onClickCloseAccount(view: View) {
        onBackPressed()
    }

    /**
     * Despite the name, this only starts validation; a pass leads to signUp.
     */
    fun onClickLogin(view: View) {
        validator.validate()
    }

    private fun getFavorites() {
        favoritesLiveData = favoritesViewModel.getFavorites()
        favoritesLiveData?.observe(this, {
            Logger.d(it)

            when (it.status) {
                DataResult.Status.SUCCESS -> {
                    if (it.data != null) {
                        // Close the screen shortly after the favorites have been loaded
                        Handler().postDelayed({
                            // The activity may be destroyed during the one-second wait, so it only
                            // goes back while it is still alive; observers are removed either way.
                            if (!isDestroyed) {
                                onBackPressed()
                            }
                            favoritesLiveData?.removeObservers(this)
                        }, 1000)
                    }
                }
                // A favorites error is only logged, and the screen stays open, with the loader
                // already hidden by getProfile.
                DataResult.Status.ERROR -> {
                    Logger.d("Cardshop error : ${it.isNetworkError}")
                }
                else -> {
                }
            }
        })
    }

    private fun showSign() {
        binding.layoutSign.visibility = View.VISIBLE
        binding.layoutWebview.visibility = View.GONE
    }

    private fun showWebview() {
        binding.layoutSign.visibility = View.GONE
        binding.layoutWebview.visibility = View.VISIBLE

        // The back listener is set again on each call, replacing the previous one.
        binding.backWebview.setOnClickListener {
            showSign()
        }
        val url = "https://www.cardshop.example/politique-de-protection-des-donnees?popcontext=application"
        binding.webview.loadUrl(url)
    }
}
