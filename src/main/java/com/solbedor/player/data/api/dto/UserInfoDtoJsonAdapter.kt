/*
 * Reads and writes UserInfoDto as a JSON object through Moshi, in the same way as the server-info
 * adapter: one option table of eleven keys, index-based dispatch in fromJson, and fixed-order
 * output in toJson. Three delegate adapters cover strings, Int and List<String>; each is fetched
 * once at construction and shared by every field of its type.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class UserInfoDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserInfoDto>() {
  /**
   * Positions here are the indices selectName returns and the when branches use, e.g.
   * "allowed_output_formats" is 10; reordering one side means reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "password", "message",
      "auth", "status", "exp_date", "is_trial", "active_cons", "created_at", "max_connections",
      "allowed_output_formats")

  /**
   * This single adapter serves all nine string fields, even though it is looked up under the name
   * "username".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "username")

  /**
   * The boxed Integer type is used so the adapter's type fits the nullable Int? property.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "auth")

  /**
   * The List<String> type is built at runtime with Types.newParameterizedType, since a plain class
   * object cannot carry the element type.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "allowed_output_formats")

  /**
   * Capacity 33 equals the output length: 21 prefix characters, 11 for the class name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UserInfoDto").append(')') }

  public override fun fromJson(reader: JsonReader): UserInfoDto {
    var username: String? = null
    var password: String? = null
    var message: String? = null
    var auth: Int? = null
    var status: String? = null
    var exp_date: String? = null
    var is_trial: String? = null
    var active_cons: String? = null
    var created_at: String? = null
    var max_connections: String? = null
    var allowed_output_formats: List<String>? = null
    reader.beginObject()
    // Moshi's string reading also accepts a JSON number and returns its text, so
    // "max_connections": 2 yields "2"; only auth goes through the Int adapter.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> username = nullableStringAdapter.fromJson(reader)
        1 -> password = nullableStringAdapter.fromJson(reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        3 -> auth = nullableIntAdapter.fromJson(reader)
        4 -> status = nullableStringAdapter.fromJson(reader)
        5 -> exp_date = nullableStringAdapter.fromJson(reader)
        6 -> is_trial = nullableStringAdapter.fromJson(reader)
        7 -> active_cons = nullableStringAdapter.fromJson(reader)
        8 -> created_at = nullableStringAdapter.fromJson(reader)
        9 -> max_connections = nullableStringAdapter.fromJson(reader)
        10 -> allowed_output_formats = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserInfoDto(
      username = username,
      password = password,
      message = message,
      auth = auth,
      status = status,
      exp_date = exp_date,
      is_trial = is_trial,
      active_cons = active_cons,
      created_at = created_at,
      max_connections = max_connections,
      allowed_output_formats = allowed_output_formats,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserInfoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in declaration order whatever the input order was; null values follow the
    // writer's serializeNulls setting.
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value_.password)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("auth")
    nullableIntAdapter.toJson(writer, value_.auth)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("exp_date")
    nullableStringAdapter.toJson(writer, value_.exp_date)
    writer.name("is_trial")
    nullableStringAdapter.toJson(writer, value_.is_trial)
    writer.name("active_cons")
    nullableStringAdapter.toJson(writer, value_.active_cons)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.created_at)
    writer.name("max_connections")
    nullableStringAdapter.toJson(writer, value_.max_connections)
    writer.name("allowed_output_formats")
    nullableListOfStringAdapter.toJson(writer, value_.allowed_output_formats)
    writer.endObject()
  }
}
