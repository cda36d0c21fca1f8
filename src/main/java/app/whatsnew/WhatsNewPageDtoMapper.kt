/*
 * Converts a parsed what's-new page DTO into the bridge-layer WhatsNewPage by copying every field
 * unchanged.
 */
package app.whatsnew

import app.bridge.WhatsNewPage
import app.data.Mapper

class WhatsNewPageDtoMapper : Mapper<WhatsNewPageDto, WhatsNewPage> {
    /**
     * Pure field copy with no validation, so zero resource ids and an id of -1 pass through.
     */
    override fun map(dataModel: WhatsNewPageDto) =
        WhatsNewPage(
            image = dataModel.image,
            title = dataModel.title,
            text = dataModel.text,
            backgroundColor = dataModel.backgroundColor,
            animation = dataModel.animation,
            illustration = dataModel.illustration,
            id = dataModel.id,
            featureToggleName = dataModel.featureToggleName,
        )
}
