/*
 * Reads and writes SeasonInfoDto as a JSON object with eight snake_case keys for Moshi. fromJson
 * collects each recognised key's value into a local through a shared Int? or String? delegate and
 * builds the DTO after the object closes. toJson writes all eight keys in table order. No field is
 * required, so an empty object yields a DTO with every property null.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SeasonInfoDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SeasonInfoDto>() {
  /**
   * These indices drive fromJson's branches: "id" is 0 and "cover_big" is 7. The names must stay
   * in step with the when branches and with the keys toJson writes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "air_date", "episode_count",
      "name", "overview", "season_number", "cover", "cover_big")

  /**
   * Each delegate is shared by every field of its type. The trailing name only labels lookup
   * errors.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "airDate")

  override fun toString(): String = "GeneratedJsonAdapter(SeasonInfoDto)"

  override fun fromJson(reader: JsonReader): SeasonInfoDto {
    reader.beginObject()
    var id: Int? = null
    var airDate: String? = null
    var episodeCount: Int? = null
    var name: String? = null
    var overview: String? = null
    var seasonNumber: Int? = null
    var cover: String? = null
    var coverBig: String? = null
    while (reader.hasNext()) {
      // A repeated key keeps its last occurrence, so two "cover" entries leave the second value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> airDate = nullableStringAdapter.fromJson(reader)
        2 -> episodeCount = nullableIntAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> overview = nullableStringAdapter.fromJson(reader)
        5 -> seasonNumber = nullableIntAdapter.fromJson(reader)
        6 -> cover = nullableStringAdapter.fromJson(reader)
        7 -> coverBig = nullableStringAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // Absent keys leave their locals null, so the constructor accepts whatever subset of keys
    // arrived.
    return SeasonInfoDto(
        id = id,
        airDate = airDate,
        episodeCount = episodeCount,
        name = name,
        overview = overview,
        seasonNumber = seasonNumber,
        cover = cover,
        coverBig = coverBig
    )
  }

  /**
   * A null DTO throws instead of writing JSON null. Null properties are passed to the nullable
   * delegates, and whether those keys appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: SeasonInfoDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("air_date")
    nullableStringAdapter.toJson(writer, value.airDate)
    writer.name("episode_count")
    nullableIntAdapter.toJson(writer, value.episodeCount)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("overview")
    nullableStringAdapter.toJson(writer, value.overview)
    writer.name("season_number")
    nullableIntAdapter.toJson(writer, value.seasonNumber)
    writer.name("cover")
    nullableStringAdapter.toJson(writer, value.cover)
    writer.name("cover_big")
    nullableStringAdapter.toJson(writer, value.coverBig)
    writer.endObject()
  }
}
