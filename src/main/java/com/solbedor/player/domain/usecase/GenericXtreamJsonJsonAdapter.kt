/*
 * Reads and writes GenericXtreamJson as a JSON object with the keys server, username, password and
 * label. fromJson walks the object once. It matches each key against a prebuilt option list and
 * decodes the value through one shared nullable String adapter. Keys that are absent stay null,
 * and unknown keys are skipped. toJson emits the same four keys in a fixed order through that same
 * adapter.
 */
package com.solbedor.player.domain.usecase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class GenericXtreamJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GenericXtreamJson>() {
    /**
     * The positions here are the indices that selectName returns, so they must stay in step with
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("server", "username", "password", "label")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "server")

    /**
     * Capacity 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("GenericXtreamJson").append(')') }

    override fun fromJson(reader: JsonReader): GenericXtreamJson {
        var server: String? = null
        var username: String? = null
        var password: String? = null
        var label: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is decoded again, and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // server
                    server = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    // username
                    username = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    // password
                    password = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    // label
                    label = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenericXtreamJson(
            server = server,
            username = username,
            password = password,
            label = label,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GenericXtreamJson?,
    ) {
        // Null is rejected rather than written as JSON null; nullSafe() wraps the adapter to allow
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("server")
        nullableStringAdapter.toJson(writer, value_.server)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}
