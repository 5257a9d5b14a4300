/*
 * Converts EpisodeInfoDto to and from JSON by hand with Moshi's streaming reader and writer.
 * fromJson walks the object's keys once, matches each against a fixed option list and stores its
 * value in a local, then builds the DTO from those locals. toJson writes all five keys in the same
 * order and emits JSON null for absent values.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EpisodeInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeInfoDto>() {
    /**
     * The position of each name here is the branch number that selectName returns in fromJson, so
     * reordering this list requires renumbering those branches.
     */
    private val options = JsonReader.Options.of("movie_image", "plot", "duration", "duration_secs", "season")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "movieImage")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "durationSecs")

    override fun toString(): String = "GeneratedJsonAdapter(EpisodeInfoDto)"

    override fun fromJson(reader: JsonReader): EpisodeInfoDto {
        reader.beginObject()
        var movieImage: String? = null
        var plot: String? = null
        var duration: String? = null
        var durationSecs: Int? = null
        var season: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> movieImage = nullableStringAdapter.fromJson(reader)
                1 -> plot = nullableStringAdapter.fromJson(reader)
                2 -> duration = nullableStringAdapter.fromJson(reader)
                3 -> durationSecs = nullableIntAdapter.fromJson(reader)
                4 -> season = nullableIntAdapter.fromJson(reader)
                else -> {
                    // An unrecognised key makes selectName return no match, so both its name and
                    // its value are skipped and extra server fields are ignored instead of
                    // failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the JSON leaves its local null, and a repeated key keeps the last
        // value read.
        return EpisodeInfoDto(movieImage, plot, duration, durationSecs, season)
    }

    override fun toJson(writer: JsonWriter, value_: EpisodeInfoDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("movie_image")
        nullableStringAdapter.toJson(writer, value_.movieImage)
        writer.name("plot")
        nullableStringAdapter.toJson(writer, value_.plot)
        writer.name("duration")
        nullableStringAdapter.toJson(writer, value_.duration)
        writer.name("duration_secs")
        nullableIntAdapter.toJson(writer, value_.durationSecs)
        writer.name("season")
        nullableIntAdapter.toJson(writer, value_.season)
        writer.endObject()
    }
}
