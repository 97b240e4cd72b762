package unnamed

/**
 * Wraps one ItemData; toString prints it as Removed[item].
 */
private class Removed(@JvmField val item: ItemData) {
    override fun toString(): String = "Removed[$item]"
}
