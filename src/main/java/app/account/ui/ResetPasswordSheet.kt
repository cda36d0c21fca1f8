/*
 * Runs a password reset in a bottom sheet that spans two pages of a view flipper: the phone and
 * verification code come first, then the new password and its confirmation. Every network step
 * goes through ResetPasswordListener, whose Singles pass through singleIoToMain before they are
 * subscribed. verifyCode yields the reset token that resetPassword needs later, and resetToken
 * holds it between the two steps. Text watchers enable the verify and submit buttons only when the
 * inputs pass their checks, and the resend countdown in countDownTimer is cancelled when
 * verification succeeds or the sheet closes. setListener must be called before any button is
 * tapped.
 */
package app.account.ui

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import io.reactivex.rxjava3.core.Single
import app.data.ErrorMessageException
import logging.Logger
import app.resources2.StringIds
import app.ui.ResendCodeTimer
import app.ui.binding4.ScrollFormBinding2
import app.ui.extensions.matchesPattern
import app.ui.extensions.singleIoToMain
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.StatusToast
import kotlinx.coroutines.launch

class ResetPasswordSheet(context: Context, private val initialPhone: String? = null) :
    BottomSheetDialog(context) {

    /**
     * The binding is inflated in a property initializer, so it already exists when the init block
     * below runs.
     */
    private val binding = ScrollFormBinding2.inflate(layoutInflater)
    /**
     * This is lateinit, so any click handler that reaches listener before setListener has been
     * called throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: ResetPasswordListener
    private var countDownTimer: CountDownTimer? = null
    /**
     * The token stays empty until verifyCode succeeds, and onSubmitClicked refuses to call
     * resetPassword while it is empty.
     */
    private var resetToken = ""

    init {
        setContentView(binding.root)
        initInputState()
        bindListeners()
    }

    private fun bindListeners() {
        // primaryButton is the verify-code action, and btnSendCode requests a code.
        binding.btnSendCode.setOnClickListener(::onSendCodeClicked)
        binding.primaryButton.setOnClickListener(::onVerifyCodeClicked)

        // Both password fields re-run the submit check, so editing either field re-evaluates
        // whether the two match.
        binding.etNewPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        binding.etConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        binding.btnResetPassword.setOnClickListener(::onSubmitClicked)
        binding.buttonRow.setOnClickListener(::onCloseClicked)
    }

    private fun initInputState() {
        countDownTimer?.cancel()
        binding.apply {
            primaryButton.isEnabled = false
            btnResetPassword.isEnabled = false
            // A supplied phone is filled in and locked. It is set before the watcher below is
            // added, so the fill itself does not run updateSendCodeButton.
            initialPhone?.let { phone ->
                etPhone.setText(phone)
                etPhone.isEnabled = false
            }
            etPhone.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateSendCodeButton()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
            })
            // The code field also calls updateSendCodeButton, because primaryButton needs both a
            // valid phone and a non-empty code.
            etCode.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateSendCodeButton()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
            })
        }
    }

    /**
     * This toggles primaryButton, not btnSendCode. The pattern accepts exactly 11 digits that
     * start with 1, followed by a second digit of 0 or 3 to 9, so a 10-digit input, or one whose
     * second digit is 1 or 2, keeps the button disabled.
     */
    private fun updateSendCodeButton() {
        val isPhoneValid = binding.etPhone.text.toString().matchesPattern(
            pattern = "^1[03456789]\\d{9}\$"
        )
        binding.primaryButton.isEnabled = binding.etPhone.text.isNotEmpty() &&
                isPhoneValid &&
                binding.etCode.text.isNotEmpty()
    }

    private fun updateSubmitButton() {
        // The pattern accepts 8 to 16 characters drawn from digits, letters and non-word
        // characters, and rejects strings made only of digits, only of letters or only of non-word
        // characters. For example, eight letters fail, while four letters plus four digits pass.
        val isPasswordValid = binding.etNewPassword.text.toString().matchesPattern(
            pattern = "^(?![0-9]+\$)(?![\\W]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z\\W]{8,16}\$"
        )
        // Submit also needs both fields to be non-empty and identical, so a valid password with a
        // different confirmation keeps the button disabled.
        binding.btnResetPassword.isEnabled = isPasswordValid &&
                binding.etNewPassword.text.isNotEmpty() &&
                binding.etConfirmPassword.text.isNotEmpty() &&
                binding.etNewPassword.text.toString() == binding.etConfirmPassword.text.toString()

    }

    fun setListener(resetPassowrdListener: ResetPasswordListener) {
        this.listener = resetPassowrdListener
    }

    /**
     * sendCode and resetPassword report success as a Boolean, verifyCode returns the reset token,
     * and onResetResult receives the phone, the new password and the submit button as a
     * LoadingView.
     */
    interface ResetPasswordListener {
        fun onInvalidPhone()
        fun sendCode(phone: String): Single<Boolean>
        fun verifyCode(phone: String, token: String): Single<String>
        fun resetPassword(resetToken: String, password: String): Single<Boolean>
        fun onResetResult(
            phone: String,
            password: String,
            loadingButton: LoadingView
        )
    }

    private fun onSendCodeClicked(view: View) {
        val isPhoneValid = binding.etPhone.text.toString().matchesPattern(
            pattern = "^1[03456789]\\d{9}\$"
        )
        if (isPhoneValid) {
            // The resend countdown starts on btnSendCode before the request completes. The
            // request's success value is not used, and an error is only logged.
            countDownTimer = ResendCodeTimer.start(binding.btnSendCode)
            listener.sendCode(binding.etPhone.text.toString()).singleIoToMain()
                .doOnSuccess { }
                .subscribe({ }, {
                    Logger.debug("lld::sendCode error==>${it}")
                })
        } else {
            // An invalid phone sends nothing and leaves the countdown untouched.
            listener.onInvalidPhone()
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onVerifyCodeClicked(view: View) {
        val phoneNumber = binding.etPhone.text.toString()
        val verificationToken = binding.etCode.text.toString()
        // This check only requires non-empty fields; the phone pattern is applied in
        // updateSendCodeButton, which gates the button.
        if (phoneNumber.isNotEmpty() && verificationToken.isNotEmpty()) {
            listener.verifyCode(binding.etPhone.text.toString(), binding.etCode.text.toString())
                .singleIoToMain()
                .subscribe({

                    Logger.debug("lld::passwordResetToken==>received")
                    // The token is stored before the page flips, so the password page can submit
                    // with it. showNext then advances to the password page, and the countdown
                    // stops because no further codes are needed.
                    resetToken = it
                    binding.labelSecond.text = context.getString(StringIds.passwordStepTitle)
                    binding.viewFlipper.showNext()
                    countDownTimer?.cancel()

                }, {
                    // Only an ErrorMessageException shows a toast; any other failure is just
                    // logged, and the sheet stays on the phone page.
                    if (it is ErrorMessageException) {
                        StatusToast.makeToast(
                            context,
                            it.message ?: "111",
                            StatusToast.MessageType.ERROR,
                            0
                        ).show()
                    }
                    Logger.debug("lld::onNextStep error==>${view}")
                })
        } else {
            Logger.debug("lld::etPhoneText etCodeText is not valid")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onSubmitClicked(view: View) {
        Logger.debug("lld::nextToken etNewPassword")

        // Submit proceeds only with matching passwords and a token from a successful verify. The
        // password pattern is enforced only through the button's enabled state, not here.
        if (binding.etNewPassword.text.toString() == binding.etConfirmPassword.text.toString() && !resetToken.isNullOrEmpty()) {
           lifecycleScope.launch {
               listener.resetPassword(resetToken, binding.etNewPassword.text.toString())
                   .singleIoToMain()
                   .doOnSuccess { result ->
                       Logger.debug("lld::btnResetPassword it ==> $result")
                       // On a false result nothing happens and the sheet stays open. On true, the
                       // caller receives the phone and new password, and then the sheet closes.
                       if (result) {
                           listener.onResetResult(
                               binding.etPhone.text.toString(),
                               binding.etNewPassword.text.toString(),
                               binding.btnResetPassword
                           )
                           dismiss()
                       }
                   }
                   .subscribe({ }, {
                       if (it is ErrorMessageException) {
                           StatusToast.makeToast(
                               context,
                               it.message ?: "111",
                               StatusToast.MessageType.ERROR,
                               0
                           ).show()
                       }
                       Logger.debug("lld::btnResetPassword error==>${it}")
                   })
           }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCloseClicked(view: View) {
        // Cancelling first stops the countdown from updating btnSendCode after the sheet is
        // closed.
        countDownTimer?.cancel()
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


}
