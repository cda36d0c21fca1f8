/*
 * Runs a two-step phone registration screen. The first step takes a phone number and an SMS code,
 * and the second takes a password that registers and signs the user in. The activity is the view
 * side of an MVP pair: each click checks the fields locally and passes the values to the
 * presenter. Text watchers on the four fields enable each action button only while its inputs
 * pass. onResume starts a looping background video and arms the agreement-link handler, and
 * onPause stops both and resets the SMS resend button.
 */
package com.evromex.android.accountweb.presentation.login.registration

import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import auth.BlurHelper
import app.auth2.RegisterView
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import app.ui.ResendCodeTimer
import databinding.ActivityRegisterBinding
import app.account.ui.ActionDialog
import logging.Logger
import message.MessageBar as MessageHelper
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import registration.RegisterPresenter
import app.resources.DrawableIds
import res.RawIds
import app.resources.TextIds
import app.ui.extensions.matchesPattern
import app.ui.extensions.setHtmlWithLinks
import app.ui.extensions.setupToolbar
import app.di4.getActionDataString
import android.content.Context

/**
 * Implements RegisterView so the presenter can call back into this screen, for example through
 * startCountdown and getViewContext.
 */
class RegisterActivity : MvpActivity(), RegisterView {

    /**
     * Koin resolves the presenter on the first read of it, which is the tracking call in onCreate.
     * parametersOf(this) hands this activity to the presenter as its view.
     */
    private val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<RegisterPresenter> { parametersOf(this) }
    }
    override val presenter: RegisterPresenter by presenterLazy
    val view: RegisterActivity
        get() = this
    private lateinit var binding: ActivityRegisterBinding
    /**
     * This handler is non-null only between onResume and onPause. Agreement links tapped while it
     * is null do nothing, and the dialog gets whatever value it holds when the dialog is built.
     */
    private var linkClickHandler: ((String) -> Unit)? = null
    /**
     * Holds the running resend timer so that onPause and onDestroy can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    override fun setProgressVisible(visible: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Filled from a string resource in onCreate, so phone validation must not run before then.
     */
    private var phoneNumberFormat = ""
    override fun startCountdown() {
        // ResendCodeTimer counts down on tvSendSms, and the returned timer is kept for the
        // lifecycle methods to stop.
        countDownTimer = ResendCodeTimer.start(binding.tvSendSms)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.mvpPresenterParams.sensorsEventTracker
            .trackScreen("EvromexPageView", mapOf("page_name" to "开始注册页"))
        phoneNumberFormat = getString(TextIds.phoneNumberPattern)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The web page's hand-off (ACTION_START_REGISTRATION) carries the phone number it was given.
        intent.getActionDataString()?.let(binding.etPhone::setText)
        setupToolbar(binding.toolbar)
        // Enable back navigation
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DrawableIds.backArrow)
        }
        val cbAgreement = binding.cbAgreement
        // Each tapped link's string is forwarded to linkClickHandler, and the callback returns
        // true.
        cbAgreement.setHtmlWithLinks(getString(TextIds.registerAgreement)) {
            linkClickHandler?.invoke(it)
            true
        }
        // Without LinkMovementMethod, the link spans in the checkbox text would not respond to
        // taps.
        cbAgreement.movementMethod = LinkMovementMethod.getInstance()
        window.decorView
        BlurHelper.bindBlur(binding.etPhoneBlurView,binding.root)
        BlurHelper.bindBlur(binding.etCodeBlurView,binding.root)
        BlurHelper.bindBlur(binding.etNewPasswordBlurView,binding.root)
        BlurHelper.bindBlur(binding.etConfirmPasswordBlurView,binding.root)
        // Both buttons start disabled, and only the text watchers below can enable them.
        binding.btnRegister.isEnabled = false
        binding.btnSetPassword.isEnabled = false
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(pCharSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // 在文本改变之前调用
            }

            override fun onTextChanged(pCharSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // 文本正在改变时调用
            }

            override fun afterTextChanged(sequence: Editable?) {
                // Both the phone and code watchers recompute the register button after every edit.
                updateRegisterButton()
                // 在文本改变之后调用
            }
        })
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(pCharSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // 在文本改变之前调用
            }

            override fun onTextChanged(pCharSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // 文本正在改变时调用
            }

            override fun afterTextChanged(sequence: Editable?) {
                updateRegisterButton()
                // 在文本改变之后调用
            }
        })
        binding.etNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(pCharSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // 在文本改变之前调用
            }

            override fun onTextChanged(pCharSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // 文本正在改变时调用
            }

            override fun afterTextChanged(sequence: Editable?) {
                updatePasswordButton()
                // 在文本改变之后调用
            }
        })
        binding.etConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(pCharSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // 在文本改变之前调用
            }

            override fun onTextChanged(pCharSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // 文本正在改变时调用
            }

            override fun afterTextChanged(sequence: Editable?) {
                updatePasswordButton()
                // 在文本改变之后调用
            }
        })

        binding.tvSendSms.setOnClickListener {
            // If the phone fails the pattern, an error message is shown and no code is requested.
            val isPhoneNumberValid = binding.etPhone.text.toString().matchesPattern(phoneNumberFormat)

            if (isPhoneNumberValid){
                presenter.requestRegistrationCode(binding.etPhone.text.toString())
            }else{
                MessageHelper.showError(this, TextIds.invalidPhoneNumber)
            }
        }
        binding.btnRegister.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            val code = binding.etCode.text.toString()
            // The empty check is repeated here because the click can arrive after a field has been
            // cleared. If the agreement is unchecked, the dialog is shown instead, and its confirm
            // action submits the same phone and code.
            if (phone.isNotEmpty() && code.isNotEmpty()) {
                if (binding.cbAgreement.isChecked) {
                    presenter.submitRegistration(binding.btnRegister,phone, code, binding.viewFlipper)
                } else
                    showAgreementDialog()
            }
        }
        binding.btnSetPassword.setOnClickListener {
            Logger.d("lld::nextToken btnSetPassword clicked")
            val etNewPassword = binding.etNewPassword.text.toString()
            val etConfirmPassword = binding.etConfirmPassword.text.toString()
            // Only equality is checked here, because updatePasswordButton already required the
            // pattern before enabling this button. The phone sent is the one entered in the first
            // step.
            if (etNewPassword == etConfirmPassword) {
                presenter.registerAndLogin(binding.etPhone.text.toString(), binding.etNewPassword.text.toString())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The button text is restored only if a timer was ever started.
        countDownTimer?.let {
            it.cancel()
            binding.tvSendSms.text = getString(TextIds.sendCode)
            binding.tvSendSms.isEnabled = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Handle back navigation
                finish()
                true
            }
            // Handle other menu items if needed
            else -> super.onOptionsItemSelected(item)
        }
    }
    override fun onPause() {
        super.onPause()
        // The resend button is reset even if no timer ran, so leaving the screen mid-countdown
        // allows an immediate resend on return.
        countDownTimer?.cancel()
        binding.tvSendSms.text = getString(TextIds.sendCode)
        binding.tvSendSms.isEnabled = true
        linkClickHandler = null
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // The video source is set again on every resume, built from the package name and the raw
        // resource id.
        binding.videoView.setVideoURI(Uri.parse("android.resource://$packageName/${RawIds.registerVideo}"))
        // AUDIOFOCUS_NONE lets the video play without taking audio focus away from other playback.
        binding.videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        binding.videoView.setOnPreparedListener { mediaPlayer: MediaPlayer ->
            binding.videoView.visibility = View.VISIBLE
            // The first info event from the player clears the background to transparent. Returning
            // false leaves the event to default handling.
            binding.videoView.setOnInfoListener { mediaPlayer: MediaPlayer?, what: Int, extra: Int ->
                binding.videoView.setBackgroundColor(Color.TRANSPARENT)
                false
            }

        }
        binding.videoView.setOnErrorListener { mediaPlayer: MediaPlayer?, what: Int, extra: Int ->
            binding.videoView.visibility = View.VISIBLE
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own. The view is still made visible.
            true
        }
        binding.videoView.setOnCompletionListener {
            // Restarting on completion makes the video loop.
            binding.videoView.start()
        }
        binding.videoView.start()
        linkClickHandler = { url ->
            presenter.loadProfileLinkIdentifiers(url)
        }
    }


    override fun getViewContext(): Context = this

    private fun showAgreementDialog() {
        // The dialog receives the current link handler, which is null if the dialog were shown
        // outside the resumed state.
        val dialog = ActionDialog(this, linkClickHandler)
        dialog.setTitle(getString(TextIds.agreementDialogTitle))
        dialog.setConfirmAction(getString(TextIds.agree), object : ActionDialog.ConfirmListener {
            override fun onClick() {
                // Checking the box here means later register taps skip the dialog.
                binding.cbAgreement.isChecked = true
                // Dismiss the dialog
                dialog.dismiss()
                // submit
                val phone = binding.etPhone.text.toString()
                val code = binding.etCode.text.toString()
                presenter.submitRegistration(binding.btnRegister,phone, code, binding.viewFlipper)
            }
        })
        dialog.setCancelAction(getString(TextIds.cancel), object : ActionDialog.CancelListener {
            override fun onClick() {
                dialog.dismiss()
            }

        })

        dialog.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                this,
                DrawableIds.dialogBackground
            )
        )
        dialog.show()
    }


    private fun updateRegisterButton() {
        val isPhoneNumberValid = binding.etPhone.text.toString().matchesPattern(phoneNumberFormat)
        val phone = binding.etPhone.text
        val code = binding.etCode.text
        // For example, an empty phone disables the button whatever the code holds, and a phone
        // that fails phoneNumberFormat does too.
        binding.btnRegister.isEnabled = phone.isNotEmpty() && isPhoneNumberValid  && code.isNotEmpty()
    }
    private fun updatePasswordButton() {
        val password = binding.etNewPassword.text.toString()
        // 8-16 characters, not only digits, only letters or only symbols
        val isPasswordValid = password.matchesPattern("^(?![0-9]+$)(?![\\W]+$)(?![a-zA-Z]+$)[0-9A-Za-z\\W]{8,16}$")
        // For example, "abc12345" with a confirmation of "abc1234" keeps the button disabled until
        // both fields match exactly.
        binding.btnSetPassword.isEnabled = isPasswordValid && binding.etNewPassword.text.isNotEmpty() && binding.etConfirmPassword.text.isNotEmpty() && binding.etNewPassword.text.toString() == binding.etConfirmPassword.text.toString()
    }


}
