package di

/**
 * The library's dependencies, each under its class name.
 */
object ServiceRegistry {
    val dependencies: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()
}
