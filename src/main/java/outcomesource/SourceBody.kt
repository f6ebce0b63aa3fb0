/*
 * Two nullable JSON arrays of ids, primary and secondary, both unset at first.
 */
package outcomesource

import org.json.JSONArray

class SourceBody {
    @JvmField
    var primaryIds: JSONArray? = null

    @JvmField
    var secondaryIds: JSONArray? = null
}
