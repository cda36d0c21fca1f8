/*
 * Copies each field of a WhatsNewPage into a WhatsNewPageViewModel one to one, with no conversion;
 * the presenter applies it to every loaded page before handing them to the view.
 */
package whatsnew

import app.bridge.WhatsNewPage
import app.data.Mapper

class WhatsNewPageMapper  : Mapper<WhatsNewPage, WhatsNewPageViewModel> {

    override fun map(dataModel: WhatsNewPage): WhatsNewPageViewModel {
        return WhatsNewPageViewModel(
            image = dataModel.image,
            title = dataModel.title,
            text = dataModel.text,
            backgroundColor = dataModel.backgroundColor,
            animation = dataModel.animation,
            illustration = dataModel.illustration,
            id = dataModel.id,
            featureToggleName = dataModel.featureToggleName
        )
    }
}
