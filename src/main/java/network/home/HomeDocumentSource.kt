package network.home

import com.evromex.android.foundation.data.home.RootHomeDto
import io.reactivex.rxjava3.core.Single

/**
 * Gives the root home document whose links lead to each feature's home document.
 */
interface HomeDocumentSource {
    fun loadDocument(): Single<RootHomeDto>
}
