/*
 * Unchecked exception with a no-argument form and an optional-message form.
 */
package unnamed

class ApplicationException : RuntimeException {

    constructor() : super()

    constructor(message: String?) : super(message) {
    }
}
