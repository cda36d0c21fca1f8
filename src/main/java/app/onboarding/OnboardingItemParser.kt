/*
 * Reads illustration, header and content resource ids at indices 0–2, each defaulting to 0,
 * recycles the array, then builds the item.
 */
package app.onboarding

import android.content.res.TypedArray
import app.data.TypedArrayParser

object OnboardingItemParser : TypedArrayParser<OnboardingItem> {

	override fun parse(array: TypedArray): OnboardingItem {
		val illustrationResId = array.getResourceId(0, 0)
		val headerResId = array.getResourceId(1, 0)
		val contentResId = array.getResourceId(2, 0)
		array.recycle()
		return OnboardingItem(illustrationResId, headerResId, contentResId)
	}
}
