package unnamed

/**
 * Adds nothing to BaseCallback. AppConfig.init registers an instance of it.
 */
class InitCallback : BaseCallback() {

}
