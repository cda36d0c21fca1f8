/*
 * Shows a list of avatar image URLs and hands the one the user taps back to the caller as the data
 * URI of the result intent. The presenter is resolved lazily from Koin with this activity as its
 * parameter, and it feeds URLs into the adapter through showAvatars. onCreate wires the list,
 * toolbar and item spacing. onResume attaches the click listener and binds the list to the app
 * bar, and onPause removes the app bar's scroll listener. ChooseAvatarResultContract lets a caller
 * start this screen through an action intent and receive the chosen Uri, or null.
 */
package com.evromex.android.profile.presentation.avatar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import avatar.AvatarItemDecoration
import app.ui.avatar.AvatarListAdapter
import app.ui.avatar.ProfileAvatarView as ChooseAvatarView
import app.ui.avatar.ProfileAvatarPresenter
import app.ui.binding.ListScreenBinding
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.uicomponents.android.bindRecyclerToAppBar
import com.garrorio.uicomponents.android.tintNavigationIcon
import app.ui.extensions.createActionIntent
import app.ui.extensions.setupToolbar
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import app.resources.DimenIds as color
import kotlin.LazyThreadSafetyMode

class ChooseAvatarActivity : MvpActivity(), ChooseAvatarView {

    /**
     * The synchronized lazy builds the presenter once, on first access. parametersOf(this) passes
     * this activity to the Koin definition.
     */
    private val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ProfileAvatarPresenter> { presenterScope() } }
    override val presenter: ProfileAvatarPresenter get() = presenterLazy.value

    private val avatarAdapter = AvatarListAdapter()
    private lateinit var binding: ListScreenBinding

    private companion object {

        private fun ChooseAvatarActivity.presenterScope() = parametersOf(this)

        /**
         * Sets RESULT_OK with the URL parsed into the intent data, then closes the screen.
         * ChooseAvatarResultContract.parseResult reads exactly this data back.
         */
        fun ChooseAvatarActivity.returnImageUrl(imageUrl: String) {
            setResult(Activity.RESULT_OK, Intent().setData(Uri.parse(imageUrl)))
            finish()
        }
    }

    override fun showAvatars(avatarUrlList: List<String>) {
        avatarAdapter.updateAvatars(avatarUrlList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, showTitle = true)
        binding.toolbar.tintNavigationIcon()
        binding.list.adapter = avatarAdapter
        binding.list.addItemDecoration(AvatarItemDecoration(resources.getDimension(color.dryPixel).toInt()))
    }

    override fun onPause() {
        super.onPause()
        binding.appBar.setOnScrollChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        // The listener is set again on every resume, so a tap always finishes through
        // returnImageUrl.
        avatarAdapter.setOnAvatarClickListener { returnImageUrl(it) }
        binding.appBar.bindRecyclerToAppBar(binding.list)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    class ChooseAvatarResultContract : ActivityResultContract<Unit, Uri?>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return context.createActionIntent("com.garrorio.evromex.ACTION_START_CHOOSE_AVATAR")
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            // Any result code other than RESULT_OK, or a missing intent, yields null. For example,
            // leaving with back gives RESULT_CANCELED and therefore null.
            return if (resultCode != Activity.RESULT_OK || intent == null) null else intent.data
        }
    }
}
