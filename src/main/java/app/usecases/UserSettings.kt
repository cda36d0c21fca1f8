package app.usecases

import app.order.InAppProductDetails

/** The app store's subscription product, which GetUserSettingsUseCase loads for the purchase screen. */
typealias UserSettings = InAppProductDetails
