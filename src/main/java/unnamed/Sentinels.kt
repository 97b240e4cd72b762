package unnamed

/**
 * Private markers that are only recognised by identity.
 */
private val conditionFalse = Symbol("CONDITION_FALSE")

private val listEmpty = Symbol("LIST_EMPTY")

fun getConditionFalse(): Any = conditionFalse

/** Returns the item of a [Removed] marker if it has one, else the argument as an [ItemData] */
fun unwrapDescriptor(op: Any): ItemData = (op as? Removed)?.item ?: op as ItemData
