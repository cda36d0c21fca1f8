/*
 * Builds the list of pages to show from the pages in the connector's session. Unless seen pages
 * are included, it first drops every page whose id appears in the settings id list. Each remaining
 * page is then kept only if its feature toggle name is blank or the toggle repository reports it
 * enabled. The survivors are collected into a single list.
 */
package app.bridge

import app.data.config.FeatureToggleRepository
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class WhatsNewPagesProvider(
    private val whatsNewRepository: ConnectorApi,
    private val featureToggleRepository: FeatureToggleRepository
) {

    fun getPages(includeSeen: Boolean): Single<List<WhatsNewPage>> =
        whatsNewRepository.getSession()
            .flatMapObservable { pages ->
                if (includeSeen) {
                    Observable.fromIterable(pages)
                } else {
                    // Settings ids are treated as pages already seen, so pages 1, 2 and 3 with
                    // settings [2] leave pages 1 and 3.
                    whatsNewRepository.getSettings()
                        .flatMapObservable { settingsIds ->
                            Observable.fromIterable(pages.filterNot { settingsIds.contains(it.id) })
                        }
                }
            }.flatMapMaybe { page ->
                getPageIfEnabled(page)
            }
            .toList()


    private fun getPageIfEnabled(page: WhatsNewPage): Maybe<WhatsNewPage> {
        // A blank toggle name means the page has no gate, so it is kept without asking the toggle
        // repository.
        return if (page.featureToggleName.isBlank()) {
            Maybe.just(page)
        } else {
            featureToggleRepository.isFeatureEnabled(page.featureToggleName)
                .flatMapMaybe { enabled ->
                    if (enabled)
                        Maybe.just(page)
                    else
                        Maybe.empty()
                }
        }
    }

}
