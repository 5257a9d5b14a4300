/*
 * Converts between JSON objects with snake_case keys and LiveStreamDto for Moshi. fromJson walks
 * the object's keys once, matches each against the options table and decodes its value into a
 * local through one of three delegate adapters, building the DTO only after the object closes.
 * toJson writes the same twelve keys in table order, so fromJson can read its output. stream_id is
 * the only field that must be present and non-null.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveStreamDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveStreamDto>() {
  /**
   * The position in this list is the index selectName returns, and fromJson's branches rely on it:
   * "num" is 0 and "tv_archive_duration" is 11. Reordering or inserting a name without renumbering
   * the branches sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("num", "name", "stream_type",
      "stream_id", "stream_icon", "epg_channel_id", "added", "category_id", "custom_sid",
      "tv_archive", "direct_source", "tv_archive_duration")

  /**
   * Each delegate is looked up once per adapter instance and reused for every field of its type.
   * The trailing name only labels the property in lookup errors. The boxed Int lets a JSON null
   * come through as Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "num")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "streamId")

  override fun toString(): String = "GeneratedJsonAdapter(LiveStreamDto)"

  override fun fromJson(reader: JsonReader): LiveStreamDto {
    reader.beginObject()
    var num: Int? = null
    var name: String? = null
    var streamType: String? = null
    var streamId: Int? = null
    var streamIcon: String? = null
    var epgChannelId: String? = null
    var added: String? = null
    var categoryId: String? = null
    var customSid: String? = null
    var tvArchive: Int? = null
    var directSource: String? = null
    var tvArchiveDuration: Int? = null
    while (reader.hasNext()) {
      // With duplicate keys the later value overwrites the earlier one, so "num":1 followed by
      // "num":2 leaves num = 2.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> num = nullableIntAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> streamType = nullableStringAdapter.fromJson(reader)
        // If stream_id is present but decodes to null, reading fails here with both the Kotlin and
        // JSON names.
        3 -> streamId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamId",
            "stream_id", reader)
        4 -> streamIcon = nullableStringAdapter.fromJson(reader)
        5 -> epgChannelId = nullableStringAdapter.fromJson(reader)
        6 -> added = nullableStringAdapter.fromJson(reader)
        7 -> categoryId = nullableStringAdapter.fromJson(reader)
        8 -> customSid = nullableStringAdapter.fromJson(reader)
        9 -> tvArchive = nullableIntAdapter.fromJson(reader)
        10 -> directSource = nullableStringAdapter.fromJson(reader)
        11 -> tvArchiveDuration = nullableIntAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // Other fields fall back to null when they are absent. An object with no stream_id key reaches
    // this point with streamId still null and fails with missingProperty.
    return LiveStreamDto(
        num = num,
        name = name,
        streamType = streamType,
        streamId = streamId ?: throw Util.missingProperty("streamId", "stream_id", reader),
        streamIcon = streamIcon,
        epgChannelId = epgChannelId,
        added = added,
        categoryId = categoryId,
        customSid = customSid,
        tvArchive = tvArchive,
        directSource = directSource,
        tvArchiveDuration = tvArchiveDuration
    )
  }

  /**
   * A null DTO throws here instead of being written as JSON null. Null properties go through the
   * nullable delegates, so whether their keys appear in the output depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: LiveStreamDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("num")
    nullableIntAdapter.toJson(writer, value.num)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("stream_type")
    nullableStringAdapter.toJson(writer, value.streamType)
    writer.name("stream_id")
    intAdapter.toJson(writer, value.streamId)
    writer.name("stream_icon")
    nullableStringAdapter.toJson(writer, value.streamIcon)
    writer.name("epg_channel_id")
    nullableStringAdapter.toJson(writer, value.epgChannelId)
    writer.name("added")
    nullableStringAdapter.toJson(writer, value.added)
    writer.name("category_id")
    nullableStringAdapter.toJson(writer, value.categoryId)
    writer.name("custom_sid")
    nullableStringAdapter.toJson(writer, value.customSid)
    writer.name("tv_archive")
    nullableIntAdapter.toJson(writer, value.tvArchive)
    writer.name("direct_source")
    nullableStringAdapter.toJson(writer, value.directSource)
    writer.name("tv_archive_duration")
    nullableIntAdapter.toJson(writer, value.tvArchiveDuration)
    writer.endObject()
  }
}
