package com.evromex.android.myrecipes.presentation.collection

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.di4.putActionData
import app.evromex.collection.ViewIds

/**
 * Shows the fragment as the screen's content, with the action data as its arguments.
 */
internal fun FragmentActivity.presentFragment(fragment: Fragment, actionData: Parcelable?) {
    fragment.arguments = Bundle().putActionData(actionData)
    supportFragmentManager.beginTransaction().replace(ViewIds.collectionContainer, fragment).commit()
}
