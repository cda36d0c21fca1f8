package network.home

import com.evromex.android.foundation.data.home.RootHomeDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer

/**
 * A source for the SCS document. It manage the retry strategy.
 *
 */
class ScsHomeSource(private val rootHomeRepository: HomeDocumentSource, private val scsApi: (RootHomeDto) -> SingleSource<out ScsHomeDto<*>>, val identifier: String = "") {
    private lateinit var source: Single<ScsHomeDto<*>>

    init {
        // Built eagerly so reloadOnError always has a source to read.
        createSource()
    }

    private fun createSource() {
        source = rootHomeRepository.loadDocument().flatMap { scsApi(it) }
    }

    /**
     * When fails, reload on every invoke to rebuild the entire source chain.
     *
     */
    @Synchronized
    fun reloadOnError(): Single<ScsHomeDto<*>> {
        // The callback given here calls createSource, which replaces the stored chain.
        return source.doOnError(Consumer { createSource() })
    }
}
