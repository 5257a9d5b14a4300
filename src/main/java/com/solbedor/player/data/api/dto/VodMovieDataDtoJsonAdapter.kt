/*
 * Converts VodMovieDataDto to and from JSON with Moshi, mapping the keys stream_id, name and
 * container_extension onto its three nullable properties. The options table fixes each key's
 * index, and the when branches in fromJson depend on that same order. The two delegate adapters,
 * taken from the Moshi instance, read and write the individual values.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VodMovieDataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VodMovieDataDto>() {
    /**
     * selectName returns an index into this list: "stream_id" gives 0, "name" 1 and
     * "container_extension" 2. If the list is reordered, the branches in fromJson must be changed
     * to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stream_id", "name",
        "container_extension")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "streamId")

    /**
     * This one String adapter serves both name and containerExtension.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("VodMovieDataDto").append(')') }

    /**
     * Every local starts as null, so a missing key and a JSON null both leave the property null.
     * If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): VodMovieDataDto {
        var streamId: Int? = null
        var name: String? = null
        var containerExtension: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> streamId = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> containerExtension = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its value must be skipped, so that the reader
                    // stops on the next key or on the end of the object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VodMovieDataDto(
            streamId = streamId,
            name = name,
            containerExtension = containerExtension,
        )
    }

    /**
     * All three keys are always written, including those whose value is null.
     */
    override fun toJson(writer: JsonWriter, value_: VodMovieDataDto?) {
        if (value_ == null) {
            // A null top-level value is rejected here, so callers must wrap the adapter with
            // nullSafe() to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stream_id")
        nullableIntAdapter.toJson(writer, value_.streamId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("container_extension")
        nullableStringAdapter.toJson(writer, value_.containerExtension)
        writer.endObject()
    }
}
