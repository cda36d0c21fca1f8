/*
 * Binds a WeChat account to a phone number. Text watchers on the phone and code fields keep the
 * submit button enabled only while the phone matches the pattern from TextIds.phoneNumberPattern
 * and a code has been typed. Submitting passes the phone, the code and the unionid from the intent
 * extras to LoginPresenter.signInWithPhone. The send-code link asks the presenter for an SMS. The
 * RegisterSuccessView callbacks startCountdown and closeView start the resend timer on that link
 * and finish the activity. Pausing cancels the timer and restores the link, and destroying does
 * the same when a timer was started.
 */
package com.evromex.android.accountweb.presentation.login.legacy

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import auth.BlurHelper
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding2.CollapsingHeaderBinding
import message.MessageBar
import app.login3.LoginPresenter
import app.login3.WeChatUnionidData
import registration.RegisterSuccessView
import app.resources.DrawableIds
import app.resources.TextIds
import app.ui.ResendCodeTimer
import app.ui.extensions.matchesPattern
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class WeChatBindPhoneActivity : MvpActivity(), RegisterSuccessView {

    private lateinit var binding: CollapsingHeaderBinding

    // Resolved lazily from the DI scope, with this activity as parameter
    override val presenter: LoginPresenter by lazy<LoginPresenter>(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<LoginPresenter> { parametersOf(this) }
    }
    private var countDownTimer: CountDownTimer? = null
    private var pendingCallback: ((Any?) -> Unit)? = null
    private var expectedPhone: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loaded before any watcher or listener is attached, because both updateRegisterButton and
        // the send-code click match the phone against it.
        expectedPhone = getString(TextIds.phoneNumberPattern)

        binding = CollapsingHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup action bar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DrawableIds.backArrow)
        }

        // Initial button state
        binding.button.isEnabled = false

        // Add input listeners
        binding.title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit in either field recomputes the button state from scratch, so clearing a
            // field disables the button again.
            override fun afterTextChanged(s: Editable?) {
                updateRegisterButton()
            }
        })

        binding.content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateRegisterButton()
            }
        })

        // Apply blur effect
        BlurHelper.bindBlur(binding.titleBlur, binding.root)
        BlurHelper.bindBlur(binding.headerBlur, binding.root)

        setupListeners()
    }

    private fun updateRegisterButton() {
        val phoneNumber = binding.title.text.toString()
        val verificationCode = binding.content.text.toString()

        val isPhoneValid = phoneNumber.matchesPattern(expectedPhone)
        val isCodeValid = verificationCode.isNotEmpty()
        // All three conditions must hold. For example, a matching phone with an empty code field
        // leaves the button disabled.
        binding.button.isEnabled = phoneNumber.isNotEmpty() && isPhoneValid && isCodeValid
    }

    private fun setupListeners() {
        binding.txtView.setOnClickListener { view ->
            val phoneNumber = binding.title.text.toString()
            // A non-matching number shows an error bar instead, and no SMS request is made.
            if (phoneNumber.matchesPattern(expectedPhone)) {
                presenter.sendSmsCode(phoneNumber)
            } else {
                MessageBar.showError(this, TextIds.invalidPhoneNumber)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 获取 WeChat unionid
        val unionidData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and above use the typed overload, while older versions fall back to the
            // deprecated one. Both branches yield null when the bundle or extra is missing. The
            // value is read once and captured by the submit listener below.
            intent.extras?.getParcelable("action data", WeChatUnionidData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getParcelable<WeChatUnionidData>("action data")
        }

        binding.button.setOnClickListener { view ->
            val phoneNumber = binding.title.text.toString()
            val verificationCode = binding.content.text.toString()

            // Besides non-empty fields, submitting needs both the unionid data and its unionid to
            // be non-null. Otherwise the click only records the tracking event.
            if (phoneNumber.isNotEmpty() && verificationCode.isNotEmpty() && unionidData != null) {
                unionidData.unionid?.let { unionid ->
                    presenter.signInWithPhone(
                        loadingView = binding.button,
                        etPhoneText = phoneNumber,
                        etCodeText = verificationCode,
                        unionid = unionid
                    )
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun startCountdown() {
        // The returned timer is kept so that onPause and onDestroy can cancel it and reset the
        // link.
        countDownTimer = ResendCodeTimer.start(binding.txtView)
    }

    override fun closeView() {
        finish()
    }

    /**
     * 取消倒计时
     */
    override fun onDestroy() {
        super.onDestroy()
        // The link is reset only if a countdown was ever started during this activity's life.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            binding.txtView.text = getString(TextIds.sendCode)
            binding.txtView.isEnabled = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow closes the screen. The also block tracks every menu item after the result
        // is chosen, whichever branch ran.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }.also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling on every pause means a countdown never resumes after the user leaves. The
        // link is re-enabled so a new code can be requested on return.
        countDownTimer?.cancel()
        binding.txtView.text = getString(TextIds.sendCode)
        binding.txtView.isEnabled = true
        pendingCallback = null
    }

    override fun onResume() {
        super.onResume()
    }
}
