/*
 * Converts VodInfoDto to and from JSON by streaming over an object's keys instead of using
 * reflection. fromJson matches each key against a fixed name table and hands its value to one of
 * three nested adapters: string, boxed Int or list of strings. It builds the DTO only once the
 * closing brace is read. toJson writes the same sixteen keys in the same order. The name table,
 * the when branches and the written keys must stay aligned, because selectName returns a position
 * in the table.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VodInfoDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VodInfoDto>() {
  /**
   * selectName returns an index into this list, so "name" is 0 and "youtube_trailer" is 15;
   * inserting a key here shifts every later branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "o_name", "cover_big", "movie_image",
      "releasedate", "rating", "genre", "plot", "cast", "director", "duration", "duration_secs",
      "bitrate", "country", "backdrop_path", "youtube_trailer")

  /**
   * Shared by all thirteen string fields in both directions.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * javaObjectType asks for the boxed Integer adapter, so the value can carry null; both
   * duration_secs and bitrate use it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "durationSecs")

  /**
   * Builds the List<String> type at runtime because a Kotlin class literal carries no generic
   * argument.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "backdrop_path")

  override fun toString(): String = "GeneratedJsonAdapter(VodInfoDto)"

  /**
   * Every local starts null, so a key missing from the input leaves its property null. If a key
   * repeats, the later value wins, since each match simply reassigns.
   */
  override fun fromJson(reader: JsonReader): VodInfoDto {
    var name: String? = null
    var originalName: String? = null
    var coverBig: String? = null
    var movieImage: String? = null
    var releasedate: String? = null
    var rating: String? = null
    var genre: String? = null
    var plot: String? = null
    var cast: String? = null
    var director: String? = null
    var duration: String? = null
    var durationSecs: Int? = null
    var bitrate: Int? = null
    var country: String? = null
    var backdrop_path: List<String>? = null
    var youtube_trailer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, "cover_big" selects 2 and fills coverBig, while any key not in the table
      // yields -1.
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> originalName = nullableStringAdapter.fromJson(reader)
        2 -> coverBig = nullableStringAdapter.fromJson(reader)
        3 -> movieImage = nullableStringAdapter.fromJson(reader)
        4 -> releasedate = nullableStringAdapter.fromJson(reader)
        5 -> rating = nullableStringAdapter.fromJson(reader)
        6 -> genre = nullableStringAdapter.fromJson(reader)
        7 -> plot = nullableStringAdapter.fromJson(reader)
        8 -> cast = nullableStringAdapter.fromJson(reader)
        9 -> director = nullableStringAdapter.fromJson(reader)
        10 -> duration = nullableStringAdapter.fromJson(reader)
        11 -> durationSecs = nullableIntAdapter.fromJson(reader)
        12 -> bitrate = nullableIntAdapter.fromJson(reader)
        13 -> country = nullableStringAdapter.fromJson(reader)
        14 -> backdrop_path = nullableListOfStringAdapter.fromJson(reader)
        15 -> youtube_trailer = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is skipped before the value so the reader lands on the next key; an unknown
          // nested object or array is skipped whole.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the caller's reader sits just after this object.
    reader.endObject()
    return VodInfoDto(
      name = name,
      originalName = originalName,
      coverBig = coverBig,
      movieImage = movieImage,
      releasedate = releasedate,
      rating = rating,
      genre = genre,
      plot = plot,
      cast = cast,
      director = director,
      duration = duration,
      durationSecs = durationSecs,
      bitrate = bitrate,
      country = country,
      backdrop_path = backdrop_path,
      youtube_trailer = youtube_trailer,
    )
  }

  /**
   * Emits every key even when its property is null. Whether those null pairs reach the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: VodInfoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("o_name")
    nullableStringAdapter.toJson(writer, value_.originalName)
    writer.name("cover_big")
    nullableStringAdapter.toJson(writer, value_.coverBig)
    writer.name("movie_image")
    nullableStringAdapter.toJson(writer, value_.movieImage)
    writer.name("releasedate")
    nullableStringAdapter.toJson(writer, value_.releasedate)
    writer.name("rating")
    nullableStringAdapter.toJson(writer, value_.rating)
    writer.name("genre")
    nullableStringAdapter.toJson(writer, value_.genre)
    writer.name("plot")
    nullableStringAdapter.toJson(writer, value_.plot)
    writer.name("cast")
    nullableStringAdapter.toJson(writer, value_.cast)
    writer.name("director")
    nullableStringAdapter.toJson(writer, value_.director)
    writer.name("duration")
    nullableStringAdapter.toJson(writer, value_.duration)
    writer.name("duration_secs")
    nullableIntAdapter.toJson(writer, value_.durationSecs)
    writer.name("bitrate")
    nullableIntAdapter.toJson(writer, value_.bitrate)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("backdrop_path")
    nullableListOfStringAdapter.toJson(writer, value_.backdrop_path)
    writer.name("youtube_trailer")
    nullableStringAdapter.toJson(writer, value_.youtube_trailer)
    writer.endObject()
  }
}
