/*
 * Gson-mapped record whose serialized names equal the property names; because every property has a
 * default, a no-argument constructor exists and absent JSON fields keep zero or empty.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class WNRecord(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("urls")
    var urls: String = "",
    @SerializedName("class_id")
    var class_id: Int = 0,
    @SerializedName("collect_num")
    var collect_num: Int = 0,
    @SerializedName("has_like")
    var has_like: Int = 0
)
