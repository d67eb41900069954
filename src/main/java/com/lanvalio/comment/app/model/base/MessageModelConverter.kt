/*
 * Lets ObjectBox store a MessageModel in one string column as JSON text through jolyglot, and read
 * it back.
 */
package com.lanvalio.comment.app.model.base

import com.google.gson.reflect.TypeToken
import com.lanvalio.comment.app.model.json.jolyglot
import io.objectbox.converter.PropertyConverter

class MessageModelConverter : PropertyConverter<MessageModel?, String> {
    /**
     * A null model is stored as a null column.
     */
    override fun convertToDatabaseValue(entityProperty: MessageModel?): String? {
        return entityProperty?.let { jolyglot.toJson(it) }
    }

    /**
     * Null, empty or whitespace-only text reads back as null, so jolyglot only ever parses
     * non-blank text.
     */
    override fun convertToEntityProperty(databaseValue: String?): MessageModel? {
        return if (databaseValue.isNullOrBlank()) null
        else jolyglot.fromJson<MessageModel?>(databaseValue, object : TypeToken<MessageModel>() {}.type)
    }
}
