/*
 * View visibility shortcuts; GONE frees the view's layout space, while INVISIBLE keeps it.
 */
package unnamed

import android.view.View

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}
