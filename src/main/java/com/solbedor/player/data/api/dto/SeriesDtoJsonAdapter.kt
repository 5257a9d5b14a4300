/*
 * Converts SeriesDto to and from JSON by hand, using four delegate adapters built once from the
 * supplied Moshi instance. Reading walks the object key by key and matches each name against a
 * fixed options table by index. Values are held in locals until the object closes, and only then
 * is the DTO built. Writing emits all fifteen keys in a fixed order. The options strings, the when
 * branches and the writer calls must all stay in step with the keys SeriesDto uses.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeriesDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeriesDto>() {
    /**
     * The index order here is the contract for the when in fromJson: position 0 is series_id and
     * 14 is episode_run_time, so inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("series_id", "name", "cover",
        "genre", "releaseDate", "last_modified", "rating", "rating_5based", "cast", "director",
        "plot", "category_id", "backdrop_path", "youtube_trailer", "episode_run_time")

    /**
     * Used only for series_id; the last argument names the property for error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "seriesId")

    /**
     * Shared by all twelve String? properties, so changing it affects each of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "rating5based")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "backdrop_path")

    /**
     * A capacity of 31 matches the output length exactly: 21 characters for the prefix, 9 for
     * SeriesDto and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("SeriesDto").append(')') }

    override fun fromJson(reader: JsonReader): SeriesDto {
        // Every local starts as null, so a key that never appears keeps null; only seriesId is
        // checked for that after reading.
        var seriesId: Int? = null
        var name: String? = null
        var cover: String? = null
        var genre: String? = null
        var releaseDate: String? = null
        var lastModified: String? = null
        var rating: String? = null
        var rating5based: Double? = null
        var cast: String? = null
        var director: String? = null
        var plot: String? = null
        var categoryId: String? = null
        var backdropPath: List<String>? = null
        var youtubeTrailer: String? = null
        var episodeRunTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for series_id fails here, before the missing-property check is
                    // reached.
                    seriesId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seriesId",
                            "series_id", reader)
                }
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> cover = nullableStringAdapter.fromJson(reader)
                3 -> genre = nullableStringAdapter.fromJson(reader)
                4 -> releaseDate = nullableStringAdapter.fromJson(reader)
                5 -> lastModified = nullableStringAdapter.fromJson(reader)
                6 -> rating = nullableStringAdapter.fromJson(reader)
                7 -> rating5based = nullableDoubleAdapter.fromJson(reader)
                8 -> cast = nullableStringAdapter.fromJson(reader)
                9 -> director = nullableStringAdapter.fromJson(reader)
                10 -> plot = nullableStringAdapter.fromJson(reader)
                11 -> categoryId = nullableStringAdapter.fromJson(reader)
                12 -> backdropPath = nullableListOfStringAdapter.fromJson(reader)
                13 -> youtubeTrailer = nullableStringAdapter.fromJson(reader)
                14 -> episodeRunTime = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // A key not in options is dropped together with its whole value, including any
                    // nested object or array, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required check runs only after endObject, so an object lacking series_id is read
        // fully before failing, e.g. {"name":"x"} throws missingProperty.
        return SeriesDto(
            seriesId = seriesId ?: throw Util.missingProperty("seriesId", "series_id", reader),
            name = name,
            cover = cover,
            genre = genre,
            releaseDate = releaseDate,
            lastModified = lastModified,
            rating = rating,
            rating5based = rating5based,
            cast = cast,
            director = director,
            plot = plot,
            categoryId = categoryId,
            backdrop_path = backdropPath,
            youtube_trailer = youtubeTrailer,
            episode_run_time = episodeRunTime,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeriesDto?) {
        // Null is rejected; a caller that needs null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether those nulls reach the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("series_id")
        intAdapter.toJson(writer, value_.seriesId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("cover")
        nullableStringAdapter.toJson(writer, value_.cover)
        writer.name("genre")
        nullableStringAdapter.toJson(writer, value_.genre)
        writer.name("releaseDate")
        nullableStringAdapter.toJson(writer, value_.releaseDate)
        writer.name("last_modified")
        nullableStringAdapter.toJson(writer, value_.lastModified)
        writer.name("rating")
        nullableStringAdapter.toJson(writer, value_.rating)
        writer.name("rating_5based")
        nullableDoubleAdapter.toJson(writer, value_.rating5based)
        writer.name("cast")
        nullableStringAdapter.toJson(writer, value_.cast)
        writer.name("director")
        nullableStringAdapter.toJson(writer, value_.director)
        writer.name("plot")
        nullableStringAdapter.toJson(writer, value_.plot)
        writer.name("category_id")
        nullableStringAdapter.toJson(writer, value_.categoryId)
        writer.name("backdrop_path")
        nullableListOfStringAdapter.toJson(writer, value_.backdrop_path)
        writer.name("youtube_trailer")
        nullableStringAdapter.toJson(writer, value_.youtube_trailer)
        writer.name("episode_run_time")
        nullableStringAdapter.toJson(writer, value_.episode_run_time)
        writer.endObject()
    }
}
