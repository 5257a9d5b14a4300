/*
 * Reads and writes VodStreamDto as JSON with Moshi across twelve keys, of which only stream_id
 * must be present and non-null. fromJson collects each value into a nullable local, chosen by the
 * key's index in options, and builds the DTO only after the object ends. Because of this, the
 * order of keys in the input does not matter. Four delegate adapters, one per value type, handle
 * the values, and toJson writes the keys back in one fixed order.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
  "DEPRECATION",
  "UNCHECKED_CAST",
  "LocalVariableName",
  "REDUNDANT_PROJECTION",
)
class VodStreamDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VodStreamDto>() {
  /**
   * Indices 0 to 11 follow this list; for example, "rating_5based" is 6 and "direct_source" is 11.
   * The when branches in fromJson rely on these numbers, so both must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("num", "name", "stream_type",
      "stream_id", "stream_icon", "rating", "rating_5based", "added", "category_id",
      "container_extension", "custom_sid", "direct_source")

  /**
   * This nullable Int adapter is used only for num; streamId goes through intAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "num")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * This is the non-null Int adapter for streamId. If it yields null, that result is turned into
   * an unexpectedNull error in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "streamId")

  /**
   * rating5based is read as a JSON number into a Double, while rating stays a String.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "rating5based")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("VodStreamDto").append(')') }

  override fun fromJson(reader: JsonReader): VodStreamDto {
    var num: Int? = null
    var name: String? = null
    var streamType: String? = null
    // The local is nullable even though the property is not, so an absent stream_id can still be
    // detected after the loop.
    var streamId: Int? = null
    var streamIcon: String? = null
    var rating: String? = null
    var rating5based: Double? = null
    var added: String? = null
    var categoryId: String? = null
    var containerExtension: String? = null
    var customSid: String? = null
    var directSource: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> num = nullableIntAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> streamType = nullableStringAdapter.fromJson(reader)
        // A null stream_id fails at once through Util.unexpectedNull, which names both the
        // property and the JSON key.
        3 -> streamId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamId",
            "stream_id", reader)
        4 -> streamIcon = nullableStringAdapter.fromJson(reader)
        5 -> rating = nullableStringAdapter.fromJson(reader)
        6 -> rating5based = nullableDoubleAdapter.fromJson(reader)
        7 -> added = nullableStringAdapter.fromJson(reader)
        8 -> categoryId = nullableStringAdapter.fromJson(reader)
        9 -> containerExtension = nullableStringAdapter.fromJson(reader)
        10 -> customSid = nullableStringAdapter.fromJson(reader)
        11 -> directSource = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VodStreamDto(
        num = num,
        name = name,
        streamType = streamType,
        streamId = streamId ?: throw Util.missingProperty("streamId", "stream_id", reader),
        streamIcon = streamIcon,
        rating = rating,
        rating5based = rating5based,
        added = added,
        categoryId = categoryId,
        containerExtension = containerExtension,
        customSid = customSid,
        directSource = directSource,
    )
  }

  /**
   * Every one of the twelve keys is always written, with null properties passed to their nullable
   * adapters.
   */
  override fun toJson(writer: JsonWriter, value_: VodStreamDto?) {
    if (value_ == null) {
      // A null DTO is rejected, so callers must use nullSafe() to serialize null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("num")
    nullableIntAdapter.toJson(writer, value_.num)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("stream_type")
    nullableStringAdapter.toJson(writer, value_.streamType)
    writer.name("stream_id")
    intAdapter.toJson(writer, value_.streamId)
    writer.name("stream_icon")
    nullableStringAdapter.toJson(writer, value_.streamIcon)
    writer.name("rating")
    nullableStringAdapter.toJson(writer, value_.rating)
    writer.name("rating_5based")
    nullableDoubleAdapter.toJson(writer, value_.rating5based)
    writer.name("added")
    nullableStringAdapter.toJson(writer, value_.added)
    writer.name("category_id")
    nullableStringAdapter.toJson(writer, value_.categoryId)
    writer.name("container_extension")
    nullableStringAdapter.toJson(writer, value_.containerExtension)
    writer.name("custom_sid")
    nullableStringAdapter.toJson(writer, value_.customSid)
    writer.name("direct_source")
    nullableStringAdapter.toJson(writer, value_.directSource)
    writer.endObject()
  }
}
