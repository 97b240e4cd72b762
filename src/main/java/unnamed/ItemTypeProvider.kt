/*
 * Lets an object report an integer item type to callers.
 */
package unnamed

interface ItemTypeProvider {
    val itemType: Int
}
