package app.locale

import io.reactivex.rxjava3.core.Single
import localeselection.LocaleSelectionSource

class LoadLocaleUseCase(private val localeRepository: LocaleSelectionSource) {
    /**
     * getCurrentCountry() runs eagerly on every loadLocale call, before Single.just receives the value.
     */
    fun loadLocale(): Single<String> = Single.just(localeRepository.getCurrentCountry())
}
