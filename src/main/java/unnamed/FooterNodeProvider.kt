/*
 * Contract for supplying a possibly null TreeNode through getFooterNode.
 */
package unnamed

interface FooterNodeProvider {
    fun getFooterNode(): TreeNode?
}
