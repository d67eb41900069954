/*
 * Lets ObjectBox keep a BookTag list in one String column as JSON through the shared Gson.
 */
package com.lanvalio.comment.app.model.book

import com.google.gson.reflect.TypeToken
import com.lanvalio.comment.app.model.json.jolyglot
import io.objectbox.converter.PropertyConverter

class TagsConverter : PropertyConverter<List<BookTag>?, String> {
    override fun convertToDatabaseValue(entityProperty: List<BookTag>?): String? {
        return entityProperty?.let { jolyglot.toJson(it) }
    }

    override fun convertToEntityProperty(databaseValue: String?): List<BookTag>? {
        // A null or blank column is a null list; the TypeToken's element type makes Gson build
        // BookTag objects, not maps.
        return if (databaseValue.isNullOrBlank()) null
        else jolyglot.fromJson<List<BookTag>?>(databaseValue, object : TypeToken<List<BookTag>>() {}.type)
    }
}
