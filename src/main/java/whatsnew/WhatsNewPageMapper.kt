package whatsnew

import app.bridge.WhatsNewPage
import app.presentation.base.Mapper

class WhatsNewPageMapper  : Mapper<WhatsNewPage, WhatsNewPageViewModel> {

    /**
     * Copies each field unchanged, so zero resource ids stay zero and keep their "absent" meaning
     * in the adapter.
     */
    override fun map(domainModel: WhatsNewPage): WhatsNewPageViewModel {
        return WhatsNewPageViewModel(
            image = domainModel.image,
            title = domainModel.title,
            text = domainModel.text,
            backgroundColor = domainModel.backgroundColor,
            animation = domainModel.animation,
            illustration = domainModel.illustration,
            id = domainModel.id,
            featureToggleName = domainModel.featureToggleName
        )
    }
}
