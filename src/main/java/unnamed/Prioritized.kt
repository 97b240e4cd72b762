package unnamed

abstract class Prioritized {
    abstract fun process(input: Any): Any
    abstract fun getNode(): AtomicDecide<*>?

    fun hasHigherPriorityThan(sp: Prioritized): Boolean {
        val a = getNode() ?: return false
        val b = sp.getNode() ?: return false
        // A lower number means higher priority. A missing node on either side gives false.
        return a.getPriority() < b.getPriority()
    }

    override fun toString(): String = "${ObjectFormat.simpleName(this)}@${ObjectFormat.identityHash(this)}"
}
