package unnamed

/** 树节点 */
abstract class TreeNode {
    /** 孩子们 */
    abstract val children: MutableList<TreeNode>
}
