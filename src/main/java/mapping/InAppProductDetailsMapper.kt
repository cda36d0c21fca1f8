package mapping

import viewmodels.InAppProductDetailsViewModel

import android.content.Context

import app.order.InAppProductDetails
import app.presentation.base.Mapper

class InAppProductDetailsMapper(private val context: Context) : Mapper<InAppProductDetails, InAppProductDetailsViewModel> {
    override fun toViewModel(domainModel: InAppProductDetails): InAppProductDetailsViewModel {
        throw NullPointerException()
    }
}
