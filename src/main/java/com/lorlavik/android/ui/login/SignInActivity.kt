/*
 * Runs a sign-in screen that checks the email and password fields with Saripaar annotations, then
 * chains three asynchronous steps: sign in, load the profile, then load favorites, closing itself
 * about a second after favorites arrive. A separate path sends a password reset email through a
 * custom dialog, followed by a confirmation dialog that can open a mail app. Each network step
 * returns LiveData observed with this activity as lifecycle owner. The loading overlay is shown at
 * sign-in and hidden when sign-in or profile loading ends. The reset dialog's binding and
 * AlertDialog stay in fields so the request callbacks can update and dismiss it.
 */
package com.lorlavik.android.ui.login

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.Email
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.mobsandgeeks.saripaar.annotation.Password
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.R
import com.lorlavik.android.data.DataResult
import com.lorlavik.android.databinding.ActivitySignInBinding
import com.lorlavik.android.databinding.ResetPasswordDialogBinding
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.remote.SignInData
import com.lorlavik.android.utils.LoadingUtils
import com.lorlavik.android.utils.analytics.AnalyticsUtils
import com.lorlavik.android.viewmodels.AuthViewModel
import com.lorlavik.android.viewmodels.FavoritesViewModel
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignInActivity : AppCompatActivity(), Validator.ValidationListener {

    /**
     * The renamed getter keeps the generated JVM getter from clashing with the declared
     * getAuthViewModel() function; the same holds for the favorites view model below.
     */
    @get:JvmName("authViewModelValue") private val authViewModel: AuthViewModel by viewModel()

    @get:JvmName("favoritesViewModelValue") private val favoritesViewModel: FavoritesViewModel by viewModel()

    /**
     * Validator reads these annotations by reflection on this activity, so both fields must be
     * assigned in onCreate before validate() runs.
     */
    @Email(
        messageResId = R.string.error_email
    )
    @NotEmpty(
        messageResId = R.string.error_email_empty
    )
    lateinit var emailInput: EditText

    @NotEmpty(
        messageResId = R.string.error_password_empty
    )
    /**
     * A password shorter than 6 characters fails with the error_password_size message.
     */
    @Password(
        min = 6,
        messageResId = R.string.error_password_size
    )
    lateinit var passwordInput: EditText

    lateinit var validator: Validator

    lateinit var loading: LoadingUtils

    private lateinit var binding: ActivitySignInBinding

    /**
     * Replaced on each call to showDialogResetPassword; sendResetPasswordEmail reads it to toggle
     * the progress and error views.
     */
    var mDialogView: ResetPasswordDialogBinding? = null

    var mAlertDialog: AlertDialog? = null

    /**
     * Kept in a field so the delayed close in getFavorites can remove its observers.
     */
    private var favoritesLiveData: LiveData<DataResult<List<Product>>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignInBinding.inflate(layoutInflater)
        setContentView(binding.root)
        emailInput = binding.emailInput
        passwordInput = binding.passwordInput
        // The listener receives onValidationSucceeded or onValidationFailed after each validate()
        // call.
        validator = Validator(this)
        validator.setValidationListener(this)
        loading = LoadingUtils(this)
        // The email is prefilled only when the extra is present and non-empty; otherwise the field
        // keeps its layout default.
        val email = intent.getStringExtra("email")
        if (email?.isNotEmpty() == true) {
            binding.emailInput.setText(email)
        }
        binding.resetPassword.setOnClickListener {
            AnalyticsUtils.logClickPasswordForgotten()
            showDialogResetPassword()
        }
    }

    fun showDialogResetPassword() {
        val activity = this

        val inflater = LayoutInflater.from(activity)

        // No parent is given because AlertDialog supplies one through setView.
        mDialogView = ResetPasswordDialogBinding.inflate(inflater, null, false)
        mDialogView?.let { dialog ->

            val builder = AlertDialog.Builder(this)
                .setView(dialog.root)

            dialog.dialogTitle.text = getString(R.string.forgot_password)
            dialog.dialogMessage.text = getString(R.string.reset_password_text)

            // Copies whatever is typed in the sign-in email field into the dialog.
            dialog.dialogEmail.setText(emailInput.text)

            //show dialog
            mAlertDialog = builder.show()

            val btnResetPassword = dialog.btnResetPassword
            val btnCancel = dialog.btnCancel

            btnResetPassword.setData(getString(R.string.validate)) {
                // Check error for email field.
                if (dialog.dialogEmail.text.toString().isBlank()) {
                    dialog.dialogEmail.error = "L'email ne peut pas être vide."
                } else {
                    dialog.dialogEmail.error = null
                }

                if (dialog.dialogEmail.error == null) {
                    // Saved before the request runs, so the value persists whether or not the
                    // request succeeds.
                    Prefs.putString("email_before_renew_pw", dialog.dialogEmail.text.toString())
                    sendResetPasswordEmail(dialog.dialogEmail.text.toString())
                }
            }
            btnCancel.setData(getString(R.string.cancel)) {
                mAlertDialog?.dismiss()
            }
        }

    }


    fun sendResetPasswordEmail(email: String) {
        // The request body is a one-entry map under the key "email".
        val hashMap = hashMapOf(
            "email" to email
        )
        mDialogView?.let { dialog ->

            dialog.messageError.visibility = View.GONE
            dialog.progressReset.visibility = View.VISIBLE
        }
        // SUCCESS with non-null data hides the progress, closes the reset dialog and opens the
        // confirmation; ERROR reveals the error message; any other status is ignored.
        getAuthViewModel().resetPassword(hashMap).observe(this, { resource ->
            Logger.d(resource)
            when (resource.status) {
                DataResult.Status.SUCCESS -> {
                    val request = resource.data
                    if (request != null) {

                        mDialogView?.let {
                            it.progressReset.visibility = View.GONE
                        }
                        mAlertDialog?.dismiss()
                        openDialogConfirmEmailSent(email)
                    }
                }
                DataResult.Status.ERROR -> {
                    mDialogView?.let {
                        it.messageError.visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
        })

    }


    fun openDialogConfirmEmailSent(email: String) {
        val activity = this@SignInActivity

        val builder = AlertDialog.Builder(activity)
        // Not cancelable, so only its buttons close it.
        builder.setCancelable(false)
        // The submitted email appears on its own line between the two message strings.
        builder.setMessage(
            getString(R.string.reset_password_confirm_message)
                    + "\n" + email
                    + "\n" + getString(R.string.reset_password_confirm_message_suite)
        )

        builder.setPositiveButton(R.string.close) { dialog, _ -> dialog?.dismiss() }
        builder.setNeutralButton(R.string.open_mail_app) { _, _ ->
            val emailIntent = Intent(Intent.ACTION_MAIN)
            emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
            try {
                startActivity(emailIntent)
            } catch (e: ActivityNotFoundException) {
                Logger.d("No email application available")
            }
        }
        builder.show()

    }

    /**
     * Wrapping here, before any view is inflated, lets ViewPump's inflation interceptors apply to
     * this activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Runs only after every annotated rule passes; the binding views are the same objects as
     * emailInput and passwordInput.
     */
    override fun onValidationSucceeded() {
        signIn(binding.emailInput.text.toString(), binding.passwordInput.text.toString())
    }

    /**
     * SUCCESS with data moves on to getProfile without using the sign-in payload; ERROR hides the
     * overlay and shows the message.
     */
    private fun signIn(email: String, password: String) {
        loading.showLoading(null)
        getAuthViewModel().signIn(SignInData(email, password)).observe(this, { data ->
            Logger.d(data)
            when (data.status) {

                DataResult.Status.SUCCESS -> {
                    data.data?.let {
                        getProfile()

                    }
                }
                DataResult.Status.ERROR -> {

                    loading.hideLoadingAndShowMsg(false, data.message)
                }
                else -> {}
            }
        })


    }

    /**
     * On SUCCESS the overlay is hidden as a success before the data is checked; a non-null profile
     * is logged to analytics with method "email" and then favorites load.
     */
    private fun getProfile() {
        val activity = this
        getAuthViewModel().getProfile(activity).observe(this, { data ->
            Logger.d(data)
            when (data.status) {
                DataResult.Status.SUCCESS -> {
                    loading.hideLoadingAndShowMsg(true, null)
                    data.data?.let {
                        AnalyticsUtils.logSign(false, "email", it)
                        getFavorites()

                    }
                }
                DataResult.Status.ERROR -> {

                    loading.hideLoadingAndShowMsg(false, data.message)
                }
                else -> {}
            }
        })

    }

    /**
     * Each error covers one view; getCollatedErrorMessage joins the messages of all its failed
     * rules, so an empty email can show both the empty and format messages. Errors for other views
     * are ignored.
     */
    override fun onValidationFailed(errors: List<ValidationError>) {
        for (error in errors) {
            if (error.view === emailInput) {
                emailInput.error = error.getCollatedErrorMessage(this)
            } else {
                if (error.view === passwordInput) {
                    passwordInput.error = error.getCollatedErrorMessage(this)
                }
            }
        }
    }

    fun onClickCloseAccount(view: View) {
        onBackPressed()

    }

    /**
     * Validation results arrive through the listener callbacks, not as a return value.
     */
    fun onClickLogin(view: View) {
        validator.validate()
    }

    private fun getFavorites() {
        val activity = this
        favoritesLiveData = getFavoritesViewModel().getFavorites()
        favoritesLiveData?.observe(activity, { data ->
            Logger.d(data)
            when (data.status) {
                DataResult.Status.SUCCESS -> {
                    data.data?.let {
                        // Leave the screen shortly after the favorites are loaded
                        Handler().postDelayed({
                            if (!activity.isDestroyed) {
                                onBackPressed()
                            }

                            favoritesLiveData?.removeObservers(activity)
                        }, 1000)


                    }
                }
                DataResult.Status.ERROR -> {

                    // Only logs; the screen stays open, and the overlay was already hidden in
                    // getProfile.
                    Logger.d("Lorlavik error : " + data.isNetworkError())
                }
                else -> {}
            }
        })


    }

    /**
     * Both accessors return the lazily injected view models.
     */
    private fun getAuthViewModel() = authViewModel

    private fun getFavoritesViewModel() = favoritesViewModel



}
