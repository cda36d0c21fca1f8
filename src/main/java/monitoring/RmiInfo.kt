package monitoring

/**
 * What the connected-devices service told about a device activity, handed to the stale-state
 * worker as "rmi info"; the worker reads none of it, and the pushes that schedule it carry none.
 */
class RmiInfo
