package network.home

import Fg.A_2
import Fg.w_2
import Ig.e_2
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * A source for the SCS document. It manage the retry strategy.
 *
 */
class ScsHomeSource(private val rootHomeRepository: HomeDocumentSource, private val scsApi: (Any) -> A_2<ScsDto>, val identifier: String = "") {
    private lateinit var source: w_2<ScsDto?>

    init {
        // Built eagerly so reloadOnError always has a source to read.
        createSource()
    }

    private fun createSource() {
        source = rootHomeRepository.loadDocument().r { scsApi(it) }
    }

    /**
     * When fails, reload on every invoke to rebuild the entire source chain.
     *
     */
    @Synchronized
    fun reloadOnError(): w_2<ScsDto?> {
        // The callback given here calls createSource, which replaces the stored chain.
        return source.l(e_2 { createSource() })
    }
}
