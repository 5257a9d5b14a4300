/*
 * Converts SeriesInfoDto to and from a JSON object by hand, field by field. Reading matches each
 * key against a fixed name table by index and routes the value to one of three shared delegate
 * adapters, skipping unknown keys. Writing emits all fourteen keys in a fixed order under the same
 * JSON names. When a field is added or renamed, the name table, the index branches in fromJson and
 * the names in toJson must change together.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Adapter Moshi per [SeriesInfoDto]; il campo lastModified è letto e scritto come
 * "last_modified", rating5based come "rating_5based".
 */
class SeriesInfoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeriesInfoDto>() {

    /**
     * Index order here is the contract for the when in fromJson: position 7 is last_modified and
     * position 9 is rating_5based, so inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "cover",
        "plot",
        "cast",
        "director",
        "genre",
        "releaseDate",
        "last_modified",
        "rating",
        "rating_5based",
        "backdrop_path",
        "youtube_trailer",
        "episode_run_time",
        "category_id"
    )

    /**
     * One String adapter serves all twelve text fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * javaObjectType selects the boxed java.lang.Double rather than primitive double, so the
     * adapter's type can carry null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "rating5based")
    /**
     * Built as a parameterized List<String> type so Moshi resolves a list adapter that knows its
     * element type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "backdrop_path"
        )

    /**
     * Every local starts null and is only overwritten when its key appears, so a missing key
     * yields null and a repeated key keeps its last value; an empty object {} returns a DTO with
     * all fields null.
     */
    override fun fromJson(reader: JsonReader): SeriesInfoDto? {
        var name: String? = null
        var cover: String? = null
        var plot: String? = null
        var cast: String? = null
        var director: String? = null
        var genre: String? = null
        var releaseDate: String? = null
        var lastModified: String? = null
        var rating: String? = null
        var rating5based: Double? = null
        var backdrop_path: List<String>? = null
        var youtube_trailer: String? = null
        var episode_run_time: String? = null
        var category_id: String? = null
        // Precondition: the reader is positioned on a JSON object; beginObject fails on any other
        // token.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table, so
            // a key such as "extra" falls to the skip branch.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> cover = nullableStringAdapter.fromJson(reader)
                2 -> plot = nullableStringAdapter.fromJson(reader)
                3 -> cast = nullableStringAdapter.fromJson(reader)
                4 -> director = nullableStringAdapter.fromJson(reader)
                5 -> genre = nullableStringAdapter.fromJson(reader)
                6 -> releaseDate = nullableStringAdapter.fromJson(reader)
                7 -> lastModified = nullableStringAdapter.fromJson(reader)
                8 -> rating = nullableStringAdapter.fromJson(reader)
                9 -> rating5based = nullableDoubleAdapter.fromJson(reader)
                10 -> backdrop_path = nullableListOfStringAdapter.fromJson(reader)
                11 -> youtube_trailer = nullableStringAdapter.fromJson(reader)
                12 -> episode_run_time = nullableStringAdapter.fromJson(reader)
                13 -> category_id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name is still unconsumed, so skipName and then skipValue
                    // discard the whole pair before the loop reads the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader after this object for any enclosing
        // adapter.
        reader.endObject()
        return SeriesInfoDto(
            name = name,
            cover = cover,
            plot = plot,
            cast = cast,
            director = director,
            genre = genre,
            releaseDate = releaseDate,
            lastModified = lastModified,
            rating = rating,
            rating5based = rating5based,
            backdrop_path = backdrop_path,
            youtube_trailer = youtube_trailer,
            episode_run_time = episode_run_time,
            category_id = category_id
        )
    }

    /**
     * Writes keys in the fixed order below, passing a null field to its delegate as null.
     */
    override fun toJson(writer: JsonWriter, value: SeriesInfoDto?) {
        // A null DTO is rejected outright; callers writing an optional value must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("cover")
        nullableStringAdapter.toJson(writer, value.cover)
        writer.name("plot")
        nullableStringAdapter.toJson(writer, value.plot)
        writer.name("cast")
        nullableStringAdapter.toJson(writer, value.cast)
        writer.name("director")
        nullableStringAdapter.toJson(writer, value.director)
        writer.name("genre")
        nullableStringAdapter.toJson(writer, value.genre)
        writer.name("releaseDate")
        nullableStringAdapter.toJson(writer, value.releaseDate)
        writer.name("last_modified")
        nullableStringAdapter.toJson(writer, value.lastModified)
        writer.name("rating")
        nullableStringAdapter.toJson(writer, value.rating)
        writer.name("rating_5based")
        nullableDoubleAdapter.toJson(writer, value.rating5based)
        writer.name("backdrop_path")
        nullableListOfStringAdapter.toJson(writer, value.backdrop_path)
        writer.name("youtube_trailer")
        nullableStringAdapter.toJson(writer, value.youtube_trailer)
        writer.name("episode_run_time")
        nullableStringAdapter.toJson(writer, value.episode_run_time)
        writer.name("category_id")
        nullableStringAdapter.toJson(writer, value.category_id)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length: 21 for "GeneratedJsonAdapter(", 13 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("SeriesInfoDto").append(')')
        }
    }
}
