/*
 * Moshi adapter for XtreamLoginResponse. Reading picks out user_info and server_info, hands each
 * to the nested DTO's adapter, and skips any other name together with its value. Writing emits
 * both names in the same order, each value going through the same nested adapter.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class XtreamLoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XtreamLoginResponse>() {
    /**
     * Index 0 is user_info and 1 is server_info; the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_info", "server_info")

    private val nullableUserInfoDtoAdapter: JsonAdapter<UserInfoDto?> =
        moshi.adapter(UserInfoDto::class.java, emptySet(), "userInfo")

    private val nullableServerInfoDtoAdapter: JsonAdapter<ServerInfoDto?> =
        moshi.adapter(ServerInfoDto::class.java, emptySet(), "serverInfo")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("XtreamLoginResponse").append(')') }

    /**
     * Both parts are nullable, so a reply without user_info still parses; the caller decides what
     * a missing user_info means.
     */
    override fun fromJson(reader: JsonReader): XtreamLoginResponse {
        var userInfo: UserInfoDto? = null
        // When a key appears twice, the later value replaces the earlier one.
        var serverInfo: ServerInfoDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userInfo = nullableUserInfoDtoAdapter.fromJson(reader)
                1 -> serverInfo = nullableServerInfoDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips nested objects and arrays whole, so unknown fields are never
                    // parsed into DTOs.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return XtreamLoginResponse(
            userInfo = userInfo,
            serverInfo = serverInfo,
        )
    }

    /**
     * A null response is rejected here. Callers that need to write null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: XtreamLoginResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_info")
        nullableUserInfoDtoAdapter.toJson(writer, value_.userInfo)
        writer.name("server_info")
        nullableServerInfoDtoAdapter.toJson(writer, value_.serverInfo)
        writer.endObject()
    }
}
