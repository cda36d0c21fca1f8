package app.ui.extensions

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Returns null when there are no arguments or when the bundle lacks this key.
 */
fun Fragment.getExtraIntent(): Intent? =
    arguments?.getParcelable<Intent>("BUNDLE_EXTRA")?.also {
        // Extras of the intent are unparcelled with the fragment's class loader
        it.setExtrasClassLoader(this::class.java.classLoader)
    }

/**
 * Uses the same key that getExtraIntent reads; the two must stay in sync.
 */
fun Intent.toExtraBundle(): Bundle = Bundle().apply { putParcelable("BUNDLE_EXTRA", this@toExtraBundle) }
