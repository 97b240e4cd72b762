package unnamed

/**
 * 隐私弹窗样式开关：state.isShown 为 true 时用新版隐私弹窗，否则用简版协议弹窗
 */
object PolicyConfig {
    /**
     * A var, so the choice can change at run time; every reader shares this one State.
     */
    class State(var isShown: Boolean)

    val state = State(isShown = true)
}
