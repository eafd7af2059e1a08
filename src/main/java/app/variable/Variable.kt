/*
 * Keeps a named value together with its campaign id and shorten id, and renders the last three as
 * a JSON object. name takes part in equals, hashCode and toString but never in the JSON. The
 * constructor fixes hasValue and stringValue from value.
 */
package app.variable

import org.json.JSONException
import org.json.JSONObject

class Variable {
  private val value: Any?
  private var stringValue: String?
  private val campaignId: String?
  private val shortenId: String?
  private val hasValue: Boolean
  private val name: String

  constructor(name: String, campaignId: String?, shortenId: String?, value: Any?) {
    this.name = name
    this.campaignId = campaignId
    this.shortenId = shortenId
    this.value = value
    hasValue = value != null
    // stringValue keeps only String values, so a value of 7 leaves it null while hasValue is true.
    stringValue = if (value is String) value else null
  }

  fun toJsonString(): String? {
    //    {"campaign_id":"123","shorten_id":"abc","value":7/"value"}
    return try {
      // org.json drops a key whose value is null, so a null campaignId, shortenId or value is left
      // out of the output rather than written as null.
      JSONObject().put(
          "campaign_id",
          campaignId
      )
          .put(
              "shorten_id",
              shortenId
          )
          .put(
              "value",
              value
          )
          .toString()
    } catch (exception: JSONException) {
      // A JSONException arises, for example, when value is a NaN or infinite Double, and the
      // method then returns null.
      null
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Variable) return false
    return (
        name == other.name && campaignId == other.campaignId && shortenId == other.shortenId && value == other.value)
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + (campaignId?.hashCode() ?: 0)
    result = 31 * result + (shortenId?.hashCode() ?: 0)
    result = 31 * result + (value?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Variable(name=$name, campaignId=$campaignId, shortenId=$shortenId, value=$value)"
  }

  companion object
}
