/*
 * Implements HomePurchaseGateway by keeping the supplied ScsHomeSource in a private repository
 * field.
 */
package app.home.purchase

import api.HomeApi
import network.home.ScsHomeSource

class HomePurchaseGatewayImpl(
  api: HomeApi,
  homePurchaseRepository: ScsHomeSource
) : HomePurchaseGateway {
  private val repository: ScsHomeSource = homePurchaseRepository
}
