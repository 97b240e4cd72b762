package unnamed

/**
 * Each field keeps its JSON key name; defaults apply when a key is absent.
 */
data class WNRecord(
    @JsonKey("id")
    var id: Int = 0,
    @JsonKey("name")
    var name: String = "",
    @JsonKey("type")
    var type: Int = 0,
    @JsonKey("urls")
    var urls: String = "",
    @JsonKey("class_id")
    var class_id: Int = 0,
    @JsonKey("collect_num")
    var collect_num: Int = 0,
    @JsonKey("has_like")
    var has_like: Int = 0
)
