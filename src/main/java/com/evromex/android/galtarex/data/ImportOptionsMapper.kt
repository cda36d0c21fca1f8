/*
 * Maps recipe import options to the domain form, keeping only the scalable flag.
 */
package com.evromex.android.galtarex.data

import app.galtarex.domain.ImportOptions
import app.data.Mapper

internal class ImportOptionsMapper : Mapper<EvromexRecipeImportOptionsDto, ImportOptions> {
    override fun map(dataModel: EvromexRecipeImportOptionsDto): ImportOptions {
        // A null scalable counts as false.
        return ImportOptions(dataModel.scalable == true)
    }
}
