/*
 * Callback contract that receives a JSON result tagged with a position value of any type.
 */
package unnamed

import org.json.JSONObject

interface JsonResultListener {
    fun onResult(position: Any, result: JSONObject)
}
