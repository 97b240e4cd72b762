package unnamed

/**
 * Adds no members to ContinuationBase.
 */
public abstract class ContinuationBase2 : ContinuationBase()
