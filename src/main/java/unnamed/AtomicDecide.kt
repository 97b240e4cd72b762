package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class AtomicDecide<T> : Prioritized() {

    @Volatile
    private var _consensus: Any? = UNDECIDED

    public override val node: AtomicDecide<*>
        get() = this

    final override fun process(affected: Any): Any? {
        var decision = _consensus
        // Prepare runs only while undecided; afterwards every caller completes with the stored
        // decision.
        if (decision === UNDECIDED) decision = decide(prepare(affected as T))
        complete(affected as T, decision)
        return decision
    }

    public abstract fun prepare(affected: T): Any?

    public abstract fun complete(affected: T, decision: Any?)

    public fun decide(decision: Any?): Any? {
        val current = _consensus
        // Already decided: skip the CAS and return the stored value.
        if (current !== UNDECIDED) return current
        // Only the first decision is stored; later callers get the stored one.
        if (consensusUpdater.compareAndSet(this, UNDECIDED, decision)) return decision
        // CAS lost, so another caller's decision is stored; return that one.
        return _consensus
    }

    public open val priority: Long
        get() = 0L

    public companion object {
        private val consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(AtomicDecide::class.java, Any::class.java, "_consensus")
    }
}
