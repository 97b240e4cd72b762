package unnamed

import java.util.ServiceLoader

/**
 * Loads the main dispatcher.
 */
object DispatcherLoader {

    /**
     * Defaults to true when the system property is not set.
     */
    private val fastServiceLoader = systemProp("kotlinx.coroutines.fast.service.loader", true)

    @JvmField
    val dispatcher: MainCoroutineDispatcher = loadDispatcher()

    private fun loadDispatcher(): MainCoroutineDispatcher {
        return try {
            val factories = if (fastServiceLoader) {
                FastServiceLoader.loadMainDispatcherFactory()
            } else {
                ServiceLoader.load(
                    MainDispatcherFactory::class.java,
                    MainDispatcherFactory::class.java.classLoader
                ).iterator().asSequence().toList()
            }

            // The factory with the highest loadPriority wins. An empty list or a null dispatcher
            // gives the missing dispatcher.
            factories.maxByOrNull { it.loadPriority }
                ?.tryCreateDispatcher(factories)
                ?: createMissingDispatcher()
        } catch (e: Throwable) {
            // Any throwable while loading also yields a missing dispatcher that carries the cause.
            createMissingDispatcher(e)
        }
    }
}
