package app.sheet

import android.content.Context
import app.ui.binding2.ImageTextBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * A bottom sheet for logging in.
 */
class SignInSheet(context: Context) : BottomSheetDialog(context) {

    /**
     * Callback fired when the other sign in button is fired.
     */
    interface OtherSignInListener {
        fun onOtherSignIn()
    }

    private val binding = ImageTextBinding.inflate(layoutInflater)
    private lateinit var otherSignInListener: OtherSignInListener

    /**
     * Placed after binding so the layout is inflated before setUp attaches listeners.
     */
    init {
        setContentView(binding.root)
        setUp()
    }

    /*
     * Handles the sheet's UI and click listeners.
     */
    private fun setUp() {
        // Unlike image1 and text1, this does not dismiss the sheet. setOtherSignInListener must be
        // called first, or the lateinit listener throws.
        binding.layout.setOnClickListener { view ->
            otherSignInListener.onOtherSignIn()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // Both image1 and text1 only close the sheet.
        binding.image1.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.text1.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Sets the call back for other sign in.
     */
    fun setOtherSignInListener(listener: OtherSignInListener) {
        otherSignInListener = listener
    }
}
