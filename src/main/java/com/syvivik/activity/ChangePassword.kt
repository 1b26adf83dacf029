/*
 * Runs the last step of a password reset. It takes the email and security token handed over by the
 * previous screen, checks that the two typed passwords are filled and equal, and sends the new
 * password to the reset endpoint. onCreate reads the extras and starts a timer that returns to the
 * login screen. Clicks go either through validation into callApi or straight to the login screen.
 * callApi shows a blocking progress dialog that both Retrofit callbacks dismiss, and on success it
 * reveals the bottom view instead of leaving the screen.
 */
package com.syvivik.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.syvivik.R
import com.syvivik.edge.Gac
import com.syvivik.util.UiUtil
import com.syvivik.webservice.apimodel.ForgotPasswordRequest
import com.syvivik.webservice.apimodel.ForgotPasswordResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePassword : AppCompatActivity() , View.OnClickListener {
    private var llRoot: LinearLayout? = null
    private var llBottomView: LinearLayout? = null
    private var etPassword: EditText? = null
    private var etConfirmPassword: EditText? = null
    private var btnSavePassword: Button? = null
    private var btnBackToLogin: Button? = null
    /**
     * Both are read from intent extras in onCreate and stay null when the extras are absent;
     * callApi copies them into the request as they are.
     */
    private var securityToken :String ? = null
    private var emailId :String ? = null
    /**
     * Set by showLoadingDialog and cleared by dismissLoadingDialog, so each request pairs one show
     * with one dismiss.
     */
    private var progressDialog: ProgressDialog? = null
    private var mContext: Context? = null
    /**
     * Kept as a field so onDestroy can remove the pending return-to-login callback.
     */
    private var handler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        mContext = this
        llRoot = findViewById(R.id.ll_root)
        llBottomView = findViewById(R.id.ll_bottom_view)
        etPassword = findViewById(R.id.et_password)
        etConfirmPassword = findViewById(R.id.et_confirm_password)
        btnSavePassword = findViewById(R.id.btn_save_password)
        btnBackToLogin = findViewById(R.id.btn_back_login)

        if(intent != null){
            // These keys must match the ones ResetPassword puts in moveToChangePasswordScreen; a
            // missing key yields null.
            securityToken = intent.getStringExtra("securityToken")
            emailId = intent.getStringExtra("emailId")

        }

        btnSavePassword?.setOnClickListener(this)
        btnBackToLogin?.setOnClickListener(this)

        // Return to the login screen after five minutes
        handler = Handler()
        // The delay counts from onCreate and is not reset by typing or clicks; only onDestroy
        // removes the callback.
        handler?.postDelayed({
            moveToLoginScreen()
        },300000)
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if LoginActivity is already in the task, the activities above
     * it, this one included, are closed; otherwise a new LoginActivity starts on top, because this
     * method never calls finish.
     */
    private fun moveToLoginScreen(){
        val mIntent = Intent(mContext, LoginActivity::class.java)
        mIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(mIntent)
    }

    override fun onClick(click: View?) {
        when (click?.id){
            R.id.btn_save_password -> {
                // The request is built only after validation passes, so both fields are non-empty
                // and equal by the time callApi runs.
                if(validation()) {
                    callApi()
                }
            }
            R.id.btn_back_login -> {
                moveToLoginScreen()
            }
            else -> System.out.print("click is neither 1 nor 2")
        }
    }

    private fun callApi() {
        if (Gac.getInstance().isNetworkAvailable) {
            showLoadingDialog()
            val forgotPasswordRequest = ForgotPasswordRequest()
            forgotPasswordRequest.emailId = emailId
            forgotPasswordRequest.securityToken = securityToken
            // Only the confirmation field is sent; validation has already made it equal to the
            // first password field.
            forgotPasswordRequest.newPassword = etConfirmPassword?.text.toString()
            val call = Gac.getInstance()
                .apiClient.resetOtp(forgotPasswordRequest)
            call.enqueue(object : Callback<ForgotPasswordResponse?> {
                override fun onResponse(
                    call: Call<ForgotPasswordResponse?>,
                    response: Response<ForgotPasswordResponse?>
                ) {

                    dismissLoadingDialog()
                    // The keyboard is hidden on every HTTP response, but not in onFailure.
                    val imm: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(etConfirmPassword?.windowToken, 0)

                    // Access response.body() to get the response data
                    val forgotPasswordResponse = response.body()
                    // Success needs a parsed body with statusCode 200 and status "SUCCESS", so
                    // HTTP success alone is not enough. For example, an HTTP 200 whose body
                    // carries statusCode 400 falls into the else branch.
                    if (forgotPasswordResponse != null && response.body()!!.statusCode == 200 && response.body()!!.status=="SUCCESS") {
                        Log.e(TAG, "success $forgotPasswordResponse")
                        // The screen stays open on success; the only change is that the bottom
                        // view becomes visible.
                        llBottomView?.visibility = View.VISIBLE


                    } else {
                        // For a non-2xx response Retrofit leaves body() null, so the HTTP reason
                        // phrase from response.message() is shown instead.
                        Gac.getInstance()
                            .showSnackBarMessage(forgotPasswordResponse?.statusMessage ?: response.message(), llRoot)

                    }
                }

                override fun onFailure(
                    call: Call<ForgotPasswordResponse?>,
                    t: Throwable
                ) {
                    // Handle the failure response
                    // Access t to get the throwable error
                    call.cancel()
                    // A network or conversion error only dismisses the dialog and logs; the user
                    // sees no message.
                    dismissLoadingDialog()
                    Log.e(TAG, "failure " + t.message)
                }
            })
        } else {
            Gac.getInstance()
                .showSnackBarMessage(getString(R.string.network_not_available), llRoot)
        }
    }

    private fun validation(): Boolean {
        // The checks stop at the first failure, so at most one toast shows. For example, "abc" and
        // "" shows the confirm-password toast, while "abc" and "abd" shows the mismatch toast.
        if (etPassword!!.text.toString().isEmpty()) {
            Toast.makeText(
                mContext,
                getString(R.string.please_enter_your_password), Toast.LENGTH_LONG
            )
                .show()
            return false
        }

        if (etConfirmPassword!!.text.toString().isEmpty()) {
            Toast.makeText(
                mContext,
                getString(R.string.please_confirm_your_password), Toast.LENGTH_LONG
            )
                .show()
            return false
        }
        if (etPassword!!.text.toString() != etConfirmPassword!!.text.toString()) {
            Toast.makeText(
                mContext,
                getString(R.string.password_did_not_match), Toast.LENGTH_LONG
            )
                .show()
            return false
        }

        return true
    }

    private fun showLoadingDialog() {
        // The last argument makes the dialog non-cancelable, so Back cannot close it; it stays
        // until a callback calls dismissLoadingDialog.
        progressDialog = ProgressDialog.show(
            mContext,
            null, getString(R.string.fetching), false, false
        )
    }

    private fun dismissLoadingDialog() {
        try {
            // If progressDialog is already null, the !! throws, and the general catch only prints
            // the trace. The finally block always clears the field, so calling this twice has no
            // further effect.
            if (progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }
        } catch (iae: IllegalArgumentException) {
            iae.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            progressDialog = null
        }
    }

    override fun onBackPressed() {
        // Confirmation is asked only when either field has text. Confirming goes to login, and the
        // second listener does nothing, so the user stays on this screen. With both fields empty,
        // Back behaves normally.
        if (etPassword?.text.toString().isNotEmpty() || etConfirmPassword?.text.toString().isNotEmpty()) {
            UiUtil.showAlert(
                this@ChangePassword,
                getString(R.string.do_you_want_to_go_back),
                { dialog, which -> moveToLoginScreen()},
                { dialog, which -> })
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The null token removes every pending callback, so the five-minute timer cannot start
        // LoginActivity after this screen is gone.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "ChangePassword"
    }
}
