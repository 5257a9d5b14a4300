/*
 * Converts SeriesInfoResponse to and from JSON by delegating each of its three members to an
 * adapter Moshi resolves from that member's type. fromJson matches keys against the options table
 * by index, skips unknown keys and leaves absent ones null. toJson writes info, seasons and
 * episodes in that order.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Adapter Moshi per [SeriesInfoResponse]. I campi annidati (info, seasons,
 * episodes map) usano gli adapter dei rispettivi DTO/tipi standard.
 */
class SeriesInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeriesInfoResponse>() {

    /**
     * Indices 0 to 2 here match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "info",
        "seasons",
        "episodes"
    )

    /**
     * The nested info object is parsed by whichever adapter Moshi returns for SeriesInfoDto.
     */
    private val nullableSeriesInfoDtoAdapter: JsonAdapter<SeriesInfoDto?> =
        moshi.adapter(SeriesInfoDto::class.java, emptySet(), "info")
    private val nullableListOfSeasonInfoDtoAdapter: JsonAdapter<List<SeasonInfoDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SeasonInfoDto::class.java),
            emptySet(),
            "seasons"
        )
    /**
     * Nested parameterized type Map<String, List<EpisodeDto>>: each member name of the episodes
     * object becomes a map key, and its array becomes that key's episode list.
     */
    private val nullableMapOfStringListOfEpisodeDtoAdapter: JsonAdapter<Map<String, List<EpisodeDto>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(List::class.java, EpisodeDto::class.java)
            ),
            emptySet(),
            "episodes"
        )

    /**
     * Follows the same pattern as SeriesInfoDtoJsonAdapter.fromJson: members default to null, the
     * last duplicate wins and unknown pairs are skipped.
     */
    override fun fromJson(reader: JsonReader): SeriesInfoResponse? {
        var info: SeriesInfoDto? = null
        var seasons: List<SeasonInfoDto>? = null
        var episodes: Map<String, List<EpisodeDto>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> info = nullableSeriesInfoDtoAdapter.fromJson(reader)
                1 -> seasons = nullableListOfSeasonInfoDtoAdapter.fromJson(reader)
                2 -> episodes = nullableMapOfStringListOfEpisodeDtoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeriesInfoResponse(
            info = info,
            seasons = seasons,
            episodes = episodes
        )
    }

    /**
     * Throws on a null response; wrap this adapter with nullSafe() to write optional values.
     */
    override fun toJson(writer: JsonWriter, value: SeriesInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        nullableSeriesInfoDtoAdapter.toJson(writer, value.info)
        writer.name("seasons")
        nullableListOfSeasonInfoDtoAdapter.toJson(writer, value.seasons)
        writer.name("episodes")
        nullableMapOfStringListOfEpisodeDtoAdapter.toJson(writer, value.episodes)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is 21 + 18 + 1: the prefix, "SeriesInfoResponse" and the closing
        // parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("SeriesInfoResponse").append(')')
        }
    }
}
