/*
 * Moshi adapter for EpisodeDto. Reading walks the JSON object once, matches each name against a
 * fixed options table, hands the value to the adapter for that field's type, and then builds the
 * DTO from whatever was seen. Writing emits all five names in a fixed order and passes each value,
 * null or not, to the same field adapters.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EpisodeDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EpisodeDto>() {
    /**
     * Index order here must match the `when` branches in fromJson: 0 is id, 1 is episode_num, 2 is
     * title, 3 is container_extension, 4 is info.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "episode_num", "title",
        "container_extension", "info")

    /**
     * One nullable String adapter serves id, title and container_extension.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null as well as
     * numbers.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "episodeNum")

    private val nullableEpisodeInfoDtoAdapter: JsonAdapter<EpisodeInfoDto?> =
        moshi.adapter(EpisodeInfoDto::class.java, emptySet(), "info")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("EpisodeDto").append(')') }

    override fun fromJson(reader: JsonReader): EpisodeDto {
        // Each field starts null, so a key missing from the JSON leaves that property null in the
        // result.
        var id: String? = null
        var episodeNum: Int? = null
        var title: String? = null
        var containerExtension: String? = null
        var info: EpisodeInfoDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options for a known name and -1 otherwise.
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> episodeNum = nullableIntAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> containerExtension = nullableStringAdapter.fromJson(reader)
                4 -> info = nullableEpisodeInfoDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EpisodeDto(
            id = id,
            episodeNum = episodeNum,
            title = title,
            containerExtension = containerExtension,
            info = info,
        )
    }

    override fun toJson(writer: JsonWriter, value_: EpisodeDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("episode_num")
        nullableIntAdapter.toJson(writer, value_.episodeNum)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("container_extension")
        nullableStringAdapter.toJson(writer, value_.containerExtension)
        writer.name("info")
        nullableEpisodeInfoDtoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
