/*
 * Turns in-app product details into a view model, copying title, description and price and adding
 * a localized label for the billing period. The label is looked up from string resources.
 */
package mapping

import viewmodels.InAppProductDetailsViewModel

import android.content.Context

import app.order.InAppProductDetails
import app.presentation.base.Mapper
import com.garrorio.evromex.R

/**
 * The billing period is compared exactly, so a value such as "P12M" or "p1y" gets the monthly
 * label.
 */
class InAppProductDetailsMapper(private val context: Context) : Mapper<InAppProductDetails, InAppProductDetailsViewModel> {
    /** The product with its billing period in words ("P1Y" yearly, any other monthly). */
    override fun toViewModel(domainModel: InAppProductDetails): InAppProductDetailsViewModel =
        InAppProductDetailsViewModel(
            title = domainModel.title,
            description = domainModel.description,
            price = domainModel.price,
            pricePeriod = context.getString(
                if (domainModel.billingPeriod == "P1Y") R.string.in_app_purchase_per_year else R.string.in_app_purchase_per_month
            ),
        )
}
