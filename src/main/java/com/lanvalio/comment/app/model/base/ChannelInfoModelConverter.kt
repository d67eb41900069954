/*
 * Stores a nullable ChannelInfo in an ObjectBox string column as JSON, using the shared jolyglot
 * serializer for both writing and reading.
 */
package com.lanvalio.comment.app.model.base

import com.google.gson.reflect.TypeToken
import com.lanvalio.comment.app.model.json.jolyglot
import io.objectbox.converter.PropertyConverter

class ChannelInfoModelConverter : PropertyConverter<ChannelInfo?, String> {
    override fun convertToDatabaseValue(entityProperty: ChannelInfo?): String? {
        return entityProperty?.let { jolyglot.toJson(it) }
    }

    override fun convertToEntityProperty(databaseValue: String?): ChannelInfo? {
        // Null or blank column text returns null and is never handed to the JSON parser.
        return if (databaseValue.isNullOrBlank()) null
        else jolyglot.fromJson<ChannelInfo?>(databaseValue, object : TypeToken<ChannelInfo>() {}.type)
    }
}
