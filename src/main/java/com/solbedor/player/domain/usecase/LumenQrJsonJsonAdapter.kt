/*
 * Converts LumenQrJson to and from a JSON object with eleven keys, from v through expires.
 * fromJson reads the object in one pass and maps each key, by its index in a fixed option list, to
 * a local variable. It decodes v with a nullable Int adapter and every other key with one shared
 * nullable String adapter. Keys that are absent stay null, and unrecognized keys are skipped along
 * with their values. toJson writes all eleven keys back in the same order and rejects a null
 * object.
 */
package com.solbedor.player.domain.usecase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LumenQrJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LumenQrJson>() {
    /**
     * Indices 0 to 10 here match the when branches in fromJson; reordering the names without
     * reordering the branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("v", "brand", "type", "server", "username", "password", "url", "portal", "mac", "label", "expires")

    /**
     * javaObjectType requests the boxed Integer adapter, which accepts JSON null for v; a value
     * that is not an integer, such as 1.5, makes fromJson throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "v")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "brand")

    /**
     * Capacity 33 is the exact length: 21 for the prefix, 11 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("LumenQrJson").append(')') }

    override fun fromJson(reader: JsonReader): LumenQrJson {
        var v: Int? = null
        var brand: String? = null
        var type: String? = null
        var server: String? = null
        var username: String? = null
        var password: String? = null
        var url: String? = null
        var portal: String? = null
        var mac: String? = null
        var label: String? = null
        var expires: String? = null

        reader.beginObject()
        // A key seen twice is decoded both times, and the later value is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // v
                    v = nullableIntAdapter.fromJson(reader)
                }

                1 -> {
                    // brand
                    brand = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    // type
                    type = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    // server
                    server = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    // username
                    username = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    // password
                    password = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    // url
                    url = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    // portal
                    portal = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    // mac
                    mac = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    // label
                    label = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    // expires
                    expires = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread; skipValue consumes it, nested
                    // objects included, so the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LumenQrJson(
            v = v,
            brand = brand,
            type = type,
            server = server,
            username = username,
            password = password,
            url = url,
            portal = portal,
            mac = mac,
            label = label,
            expires = expires,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LumenQrJson?,
    ) {
        // Null is rejected instead of being written as JSON null; wrapping the adapter with
        // nullSafe() handles that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null fields still go through the adapters, but unless the writer serializes nulls, Moshi
        // drops the key of a null field entirely.
        writer.beginObject()
        writer.name("v")
        nullableIntAdapter.toJson(writer, value_.v)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("server")
        nullableStringAdapter.toJson(writer, value_.server)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("portal")
        nullableStringAdapter.toJson(writer, value_.portal)
        writer.name("mac")
        nullableStringAdapter.toJson(writer, value_.mac)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("expires")
        nullableStringAdapter.toJson(writer, value_.expires)
        writer.endObject()
    }
}
