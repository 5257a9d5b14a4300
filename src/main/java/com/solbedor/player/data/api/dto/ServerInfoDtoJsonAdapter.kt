/*
 * Reads and writes ServerInfoDto as a JSON object through Moshi. One option table maps each key to
 * an index, fromJson dispatches on that index to a string or long delegate, and toJson writes the
 * eight keys back in a fixed order. The delegates are fetched from Moshi once, at construction,
 * and reused on every call.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ServerInfoDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServerInfoDto>() {
  /**
   * selectName returns a position in this list, so its order must match the when branches below;
   * "timestamp_now", for example, is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "port", "https_port",
      "server_protocol", "rtmp_port", "timezone", "timestamp_now", "time_now")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  /**
   * The boxed Long type is used so the adapter's type fits the nullable Long? property.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "timestamp_now")

  /**
   * Capacity 35 equals the output length: 21 prefix characters, 13 for the class name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ServerInfoDto").append(')') }

  public override fun fromJson(reader: JsonReader): ServerInfoDto {
    var url: String? = null
    var port: String? = null
    var https_port: String? = null
    var server_protocol: String? = null
    var rtmp_port: String? = null
    var timezone: String? = null
    var timestamp_now: Long? = null
    var time_now: String? = null
    reader.beginObject()
    // Keys may arrive in any order; a repeated key overwrites the earlier value, and an absent key
    // leaves its local null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        1 -> port = nullableStringAdapter.fromJson(reader)
        2 -> https_port = nullableStringAdapter.fromJson(reader)
        3 -> server_protocol = nullableStringAdapter.fromJson(reader)
        4 -> rtmp_port = nullableStringAdapter.fromJson(reader)
        5 -> timezone = nullableStringAdapter.fromJson(reader)
        6 -> timestamp_now = nullableLongAdapter.fromJson(reader)
        7 -> time_now = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServerInfoDto(
      url = url,
      port = port,
      https_port = https_port,
      server_protocol = server_protocol,
      rtmp_port = rtmp_port,
      timezone = timezone,
      timestamp_now = timestamp_now,
      time_now = time_now,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ServerInfoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null; whether such a pair reaches the output
    // then depends on the writer's serializeNulls setting.
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("port")
    nullableStringAdapter.toJson(writer, value_.port)
    writer.name("https_port")
    nullableStringAdapter.toJson(writer, value_.https_port)
    writer.name("server_protocol")
    nullableStringAdapter.toJson(writer, value_.server_protocol)
    writer.name("rtmp_port")
    nullableStringAdapter.toJson(writer, value_.rtmp_port)
    writer.name("timezone")
    nullableStringAdapter.toJson(writer, value_.timezone)
    writer.name("timestamp_now")
    nullableLongAdapter.toJson(writer, value_.timestamp_now)
    writer.name("time_now")
    nullableStringAdapter.toJson(writer, value_.time_now)
    writer.endObject()
  }
}
