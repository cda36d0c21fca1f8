/*
 * Keeps a private, initially empty map cache inside a BaseService subclass.
 */
package app.storage

import provider.ServiceProvider
import service.BaseService

class ServiceCache(serviceProvider: ServiceProvider) : BaseService(serviceProvider) {

    private var cache: MutableMap<Any, Any> = mutableMapOf()
}
