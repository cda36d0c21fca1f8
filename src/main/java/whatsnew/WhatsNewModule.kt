package whatsnew

import app.bridge.ConnectorApi
import app.bridge.MarkPagesSeenUseCase
import app.bridge.WhatsNewPagesProvider
import app.data.XmlListReader
import app.data.XmlResourceListReader
import app.whatsnew.WhatsNewPageDtoMapper
import app.whatsnew.WhatsNewRepository
import com.garrorio.evromex.R
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The what's-new pages: read from the resource array, seen ids kept in the key/value store. The
 * presenter and its page mapper are defined in app.di3's module (AppModuleKt2.kt).
 */
val whatsNewModule = module {
    single<XmlListReader> { XmlResourceListReader() }
    single<ConnectorApi> { WhatsNewRepository(androidContext(), get(), WhatsNewPageDtoMapper(), get(), R.array.whats_new) }
    factory { WhatsNewPagesProvider(get(), get()) }
    factory { MarkPagesSeenUseCase(get()) }
}
