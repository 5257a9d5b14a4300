/*
 * Reads and writes VodInfoResponse by matching the info and movie_data keys and handing each value
 * to the adapter Moshi resolves for that nested type, so parsing of the details is delegated
 * rather than done here. The options table, the when branches and the written keys share one order
 * and must change together.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VodInfoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VodInfoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("info", "movie_data")

  private val nullableVodInfoDtoAdapter: JsonAdapter<VodInfoDto?> =
    moshi.adapter(VodInfoDto::class.java, emptySet(), "info")

  private val nullableVodMovieDataDtoAdapter: JsonAdapter<VodMovieDataDto?> =
    moshi.adapter(VodMovieDataDto::class.java, emptySet(), "movieData")

  override fun toString(): String = "GeneratedJsonAdapter(VodInfoResponse)"

  /**
   * Either key may be missing, which leaves that property null; any other top-level key is skipped
   * without being parsed.
   */
  override fun fromJson(reader: JsonReader): VodInfoResponse {
    var info: VodInfoDto? = null
    var movieData: VodMovieDataDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> info = nullableVodInfoDtoAdapter.fromJson(reader)
        1 -> movieData = nullableVodMovieDataDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VodInfoResponse(info, movieData)
  }

  /**
   * Writes both keys in table order and passes a null child straight to its adapter rather than
   * leaving the key out.
   */
  override fun toJson(writer: JsonWriter, value_: VodInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("info")
    nullableVodInfoDtoAdapter.toJson(writer, value_.info)
    writer.name("movie_data")
    nullableVodMovieDataDtoAdapter.toJson(writer, value_.movieData)
    writer.endObject()
  }
}
