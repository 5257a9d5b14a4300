/*
 * Reads and writes LiveCategoryDto with Moshi's streaming API and requires category_id and
 * category_name to be present and non-null. fromJson scans the object's keys into locals and
 * throws if a required key holds JSON null. After endObject it throws if a required key never
 * appeared at all. toJson writes the three keys in a fixed order.
 */
package com.solbedor.player.data.api.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveCategoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LiveCategoryDto>() {
    /**
     * The position of each name here is the branch number that selectName returns in fromJson,
     * from 0 to 2.
     */
    private val options = JsonReader.Options.of("category_id", "category_name", "parent_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "categoryId")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "parentId")

    override fun toString(): String = "GeneratedJsonAdapter(LiveCategoryDto)"

    override fun fromJson(reader: JsonReader): LiveCategoryDto {
        reader.beginObject()
        var categoryId: String? = null
        var categoryName: String? = null
        var parentId: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // stringAdapter is typed non-null, so an explicit JSON null here is turned into a
                // JsonDataException that names both the property and the JSON key.
                0 -> categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "category_id", reader)
                1 -> categoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryName", "category_name", reader)
                2 -> parentId = nullableIntAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"category_name":"News"} passes the loop but fails here with a
        // missing-property error for category_id, while an absent parent_id simply stays null.
        return LiveCategoryDto(
            categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
            categoryName = categoryName ?: throw Util.missingProperty("categoryName", "category_name", reader),
            parentId = parentId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveCategoryDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("category_id")
        stringAdapter.toJson(writer, value_.categoryId)
        writer.name("category_name")
        stringAdapter.toJson(writer, value_.categoryName)
        writer.name("parent_id")
        nullableIntAdapter.toJson(writer, value_.parentId)
        writer.endObject()
    }
}
