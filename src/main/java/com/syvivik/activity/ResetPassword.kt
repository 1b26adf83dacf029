/*
 * Runs the first two steps of a password reset: the user enters an email to get a one-time code,
 * then enters that code to verify it. onClick sends each button through validation with a step
 * number, 1 for the email and 2 for the code, and then to the matching request. A successful code
 * request reveals the code section, locks the email field and send button, and restarts
 * unlockRunnable on the shared handler. A successful verification passes the returned
 * responseData, as the security token, together with the email to ChangePassword. A 501 result
 * shows a non-cancelable alert whose OK returns to login.
 */
package com.syvivik.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.syvivik.R
import com.syvivik.databinding.ActivityResetPasswordBinding
import com.syvivik.edge.Gac
import com.syvivik.webservice.apimodel.ForgotPasswordRequest
import com.syvivik.webservice.apimodel.ForgotPasswordResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResetPassword : AppCompatActivity(), View.OnClickListener {
    private var llRoot: LinearLayout? = null
    private var llResetPass: LinearLayout? = null
    private var etEmail: EditText? = null
    private var etOtp: EditText? = null
    private var btnSendAuthCode: Button? = null
    private var btnResetPass: Button? = null
    private var progressDialog: ProgressDialog? = null
    private var mContext: Context? = null
    /**
     * Set in onCreate and used only for the authentication label text; getIds looks the other
     * views up by id within the same inflated layout.
     */
    private lateinit var binding: ActivityResetPasswordBinding
    /**
     * Created while the activity is constructed on the main thread, so unlockRunnable runs there
     * and can change views.
     */
    private val handler = Handler()
    /**
     * Undoes the lock applied after a successful code request; nothing else in this class
     * re-enables the send button or the email field.
     */
    private val unlockRunnable = Runnable {
        btnSendAuthCode?.isEnabled = true
        etEmail?.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        // setContentView must come before getIds, because findViewById only finds views once the
        // layout is attached.
        setContentView(binding.root)
        mContext = this
        getIds()
    }

    private fun getIds(){
        // Each cast throws ClassCastException if the view with that id has a different type in the
        // layout.
        llRoot = findViewById<View>(R.id.ll_root) as LinearLayout
        llResetPass = findViewById<View>(R.id.ll_reset_password) as LinearLayout
        etEmail = findViewById<View>(R.id.et_email) as EditText
        etOtp = findViewById<View>(R.id.et_otp) as EditText
        btnSendAuthCode = findViewById<View>(R.id.btn_send_authentication) as Button
        btnResetPass = findViewById<View>(R.id.btn_reset_password) as Button

        btnSendAuthCode?.setOnClickListener(this);
        btnResetPass?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-enable requesting a new code after five minutes
        // Only one callback is pending at a time, so the unlock comes five minutes after the
        // latest resume or code request. 300000 ms is 5 × 60 × 1000.
        handler.removeCallbacks(unlockRunnable)
        handler.postDelayed(unlockRunnable, 300000)
    }

    override fun onDestroy() {
        // Removing the pending unlock keeps it from running against the views of a destroyed
        // activity.
        handler.removeCallbacks(unlockRunnable)
        super.onDestroy()
    }

    override fun onClick(click: View?) {
        when (click?.id){
            R.id.btn_send_authentication -> {
                // The step number chooses which checks run: 1 checks the email, 2 checks the code.
                if(validation(1)) {
                    callValidateUserAndGeneratePasswordApi()
                }
            }
            R.id.btn_reset_password -> {
                if(validation(2)) {
                    callVerifyOtpApi()
                }
            }
        }
    }

    private fun callValidateUserAndGeneratePasswordApi() {
        if (Gac.getInstance().isNetworkAvailable) {
            showLoadingDialog()
            val forgotPasswordRequest = ForgotPasswordRequest()
            // Sent exactly as typed; validation(1) has already required a matching email pattern.
            forgotPasswordRequest.emailId = etEmail?.text.toString()
            val call = Gac.getInstance()
                .apiClient.validateUserAndGenerateOtp(forgotPasswordRequest)
            call.enqueue(object : Callback<ForgotPasswordResponse?> {
                override fun onResponse(
                    call: Call<ForgotPasswordResponse?>,
                    response: Response<ForgotPasswordResponse?>
                ) {

                    dismissLoadingDialog()
                    val imm: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(etEmail?.windowToken, 0)

                    // Access response.body() to get the response data
                    val forgotPasswordResponse = response.body()
                    // Success has the same rule as in ChangePassword: a non-null body with
                    // statusCode 200 and status "SUCCESS".
                    if (forgotPasswordResponse != null && response.body()!!.statusCode == 200 && response.body()!!.status=="SUCCESS") {
                        Log.e(TAG, "success $forgotPasswordResponse")
                        llResetPass?.visibility = View.VISIBLE
                        // Locking the email after the code is sent keeps the address used in step
                        // two and passed to ChangePassword equal to the one the OTP was issued
                        // for, until the timer unlocks it.
                        btnSendAuthCode?.isEnabled = false
                        etEmail?.isEnabled = false
                        handler.removeCallbacks(unlockRunnable)
                        handler.postDelayed(unlockRunnable, 300000)
                        // The label text comes from the server's statusMessage, whatever it says.
                        binding.tvEnterAuthenticationLabel.text = response.body()!!.statusMessage

                    } else {
                        Gac.getInstance()
                            .showSnackBarMessage(response.body()?.statusMessage, llRoot)

                    }
                }

                override fun onFailure(
                    call: Call<ForgotPasswordResponse?>,
                    t: Throwable
                ) {
                    // Handle the failure response
                    // Access t to get the throwable error
                    call.cancel()
                    dismissLoadingDialog()
                    Log.e(TAG, "failure " + t.message)
                }
            })
        } else {
            Gac.getInstance()
                .showSnackBarMessage(getString(R.string.network_not_available), llRoot)
        }
    }

    private fun callVerifyOtpApi() {
        if (Gac.getInstance().isNetworkAvailable) {

            showLoadingDialog()
            val forgotPasswordRequest = ForgotPasswordRequest()
            // The email is read again from the field; the lock set in the previous step keeps it
            // unchanged until unlockRunnable runs.
            forgotPasswordRequest.emailId = etEmail?.text.toString()
            forgotPasswordRequest.otp = etOtp?.text.toString()
            val call = Gac.getInstance()
                .apiClient.validateOtp(forgotPasswordRequest)
            call.enqueue(object : Callback<ForgotPasswordResponse?> {
                override fun onResponse(
                    call: Call<ForgotPasswordResponse?>,
                    response: Response<ForgotPasswordResponse?>
                ) {

                    dismissLoadingDialog()

                    // Access response.body() to get the response data
                    val forgotPasswordResponse = response.body()
                    if (forgotPasswordResponse != null && response.body()!!.statusCode == 200 && response.body()!!.status=="SUCCESS") {
                        // A success without responseData only closes the dialog and stays on this
                        // screen.
                        if(response.body()!!.responseData != null){
                            Log.e(TAG, "success ${response.body()!!}")
                            // The string form of responseData becomes the security token that
                            // ChangePassword sends back with the new password.
                            moveToChangePasswordScreen(response.body()!!.responseData.toString())
                        }
                    } else if(response.body() != null && response.body()!!.statusCode == 501){
                        showAlert(response.body()?.status!!, response.body()?.statusMessage!!,onClickListener)
                    }else {
                        Gac.getInstance()
                            .showSnackBarMessage(response.body()?.statusMessage, llRoot)
                    }
                }

                override fun onFailure(
                    call: Call<ForgotPasswordResponse?>,
                    t: Throwable
                ) {
                    // Handle the failure response
                    // Access t to get the throwable error
                    call.cancel()
                    dismissLoadingDialog()
                    Log.e(TAG, "failure " + t.message)
                }
            })
        } else {
            Gac.getInstance()
                .showSnackBarMessage(getString(R.string.network_not_available), llRoot)
        }
    }

    private fun validation(type: Int): Boolean {
        // The checks run in order and stop at the first failure. Step 1 tests for an empty email,
        // then the pattern. Step 2 only requires a non-empty code. Any other number returns true.
        if(type == 1){
            if (etEmail!!.text.toString().isEmpty()) {
                Toast.makeText(
                    mContext,
                    getString(R.string.please_enter_username), Toast.LENGTH_LONG
                )
                    .show()
                return false
            }
        }

        if (type == 1) {
            if (!isEmailValid(etEmail!!.text.toString())) {
                Toast.makeText(
                    mContext,
                    getString(R.string.please_enter_valid_username), Toast.LENGTH_LONG
                )
                    .show()
                return false
            }
        }

        if(type == 2){
            if (etOtp!!.text.toString().isEmpty()) {
                Toast.makeText(
                    mContext,
                    getString(R.string.please_enter_otp), Toast.LENGTH_LONG
                )
                    .show()
                return false
            }
        }

        return true
    }

    private fun showLoadingDialog() {
        // Not cancelable, so the user cannot back out while a request is running; each callback
        // dismisses it.
        progressDialog = ProgressDialog.show(
            mContext,
            null, getString(R.string.fetching), false, false
        )
    }

    private fun dismissLoadingDialog() {
        try {
            // If the dialog is already null, the !! throws and the catch prints the trace; finally
            // always clears the field.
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

    private fun moveToChangePasswordScreen(securityToken: String){
        // No flags are set, so this activity stays in the back stack below ChangePassword, and the
        // extra keys match what ChangePassword.onCreate reads.
        val mIntent = Intent(mContext, ChangePassword::class.java)
        mIntent.putExtra("securityToken",securityToken)
        mIntent.putExtra("emailId",etEmail?.text.toString())
        startActivity(mIntent)
    }

    private fun isEmailValid(email: String?): Boolean {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun showAlert(title: String, msg: String, listener: DialogInterface.OnClickListener) {
        // setCancelable(false) means only the OK button closes the dialog, and it then runs the
        // given listener.
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(mContext)
        alertDialog.setMessage(msg)
        alertDialog.setTitle(title)
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(R.string.ok, listener)
        alertDialog.create().show()
    }

    /**
     * Used as the OK action for the 501 alert. It returns to login with FLAG_ACTIVITY_CLEAR_TOP,
     * which clears this screen when LoginActivity is already in the task. Although it is declared
     * below callVerifyOtpApi, it is set up during construction, before any click can run.
     */
    private val onClickListener =
        DialogInterface.OnClickListener { _, _ ->
            val mIntent = Intent(mContext, LoginActivity::class.java)
            mIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(mIntent)
        }

    companion object {
        private const val TAG = "ResetPassword"
    }


}
