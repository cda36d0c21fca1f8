/*
 * Hosts the serving-size flow and decides which fragment to show first. It reads a
 * ServingSizeDetailInfo from the launching intent and shows ServingSizeFragment when a variantId
 * is present, otherwise the options list. Fragment results keyed "show error", "show subscription
 * error" and "restart flow" switch the screen to an error fragment or send the flow back to its
 * starting fragment.
 */
package com.evromex.android.recipe.presentation.servingsize

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.data.config.ApiException
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import app.subscription.error.SubscriptionErrorType as UpgradeConversionError
import app.presentation.base.DefaultPresenter
import app.presentation.base.MvpView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import resources.R
import servingsize.error.ServingSizeErrorDetailInfo
import servingsize.error.ServingSizeErrorFragment
import recipedetails.ServingSizeDetailInfo
import app.galtarex.ServingSizeOptionsFragment
import servingsize.ServingSizeFragment

class ServingSizeOptionsActivity : MvpActivity(), MvpView {
    /**
     * Koin builds the presenter with this activity passed as a parameter.
     */
    override val presenter: DefaultPresenter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_serving_size_options)
        // This runs on every onCreate, including when the activity is recreated with a
        // savedInstanceState.
        showDetail()
        // The listeners are tied to this activity's lifecycle, so results are delivered only while
        // it is at least started and are dropped when it is destroyed.
        registerResultListeners()
    }

    private fun showDetail() {
        val servingSizeDetailInfo = readDetailFromIntent()
        when {
            // The variantId alone picks the screen: a non-null id opens that variant's details,
            // and a null id opens the list of options.
            servingSizeDetailInfo.variantId != null -> showFragment(
                ServingSizeFragment.newInstance(servingSizeDetailInfo)
            )

            else -> showFragment(ServingSizeOptionsFragment.newInstance(servingSizeDetailInfo))
        }
    }

    /** Puts [fragment] in the screen's container. */
    private fun showFragment(fragment: Fragment) = fragment.showFragment()

    /**
     * Throws when the "action data" extra is missing or holds another Parcelable type, so the
     * activity cannot start without it.
     */
    private fun readDetailFromIntent(): ServingSizeDetailInfo {
        return (intent.getParcelableExtra<Parcelable>("action data") as? ServingSizeDetailInfo)
            ?: throw RuntimeException("ServingSizeDetailInfo is null")
    }

    private fun registerResultListeners() {
        // A null error code shows nothing; any other code is shown next to a generic subscription
        // error.
        supportFragmentManager.setFragmentResultListener("show error", this) { _, bundle ->
            (bundle.getSerializable("error type bundle key") as ApiException.ErrorCode?)?.let {
                showFragment(
                    ServingSizeErrorFragment.newInstance(
                        ServingSizeErrorDetailInfo(it, UpgradeConversionError.GENERIC_ERROR)
                    )
                )
            }
        }
        // Only the subscription error is given here; the error code keeps the default from
        // ServingSizeErrorDetailInfo's constructor.
        supportFragmentManager.setFragmentResultListener("show subscription error", this) { _, bundle ->
            showFragment(
                ServingSizeErrorFragment.newInstance(
                    ServingSizeErrorDetailInfo(
                        upgradeConversionError = bundle.getSerializable("subscription error bundle key") as UpgradeConversionError
                    )
                )
            )
        }
        // Reads the intent again and shows the first fragment from scratch.
        supportFragmentManager.setFragmentResultListener("restart flow", this) { _, _ ->
            showDetail()
        }
    }
}
