/*
 * Lets ObjectBox keep a chapter list in one String column as JSON, written and parsed by the
 * shared Gson.
 */
package com.lanvalio.comment.app.model.book

import com.google.gson.reflect.TypeToken
import com.lanvalio.comment.app.model.json.jolyglot
import io.objectbox.converter.PropertyConverter

class ChaptersConverter : PropertyConverter<List<Chapters>?, String> {
    override fun convertToDatabaseValue(entityProperty: List<Chapters>?): String? {
        return entityProperty?.let { jolyglot.toJson(it) }
    }

    override fun convertToEntityProperty(databaseValue: String?): List<Chapters>? {
        // A null or blank column reads as null; otherwise the TypeToken keeps the element type, so
        // Gson builds Chapters objects rather than maps.
        return if (databaseValue.isNullOrBlank()) null
        else jolyglot.fromJson<List<Chapters>?>(databaseValue, object : TypeToken<List<Chapters>>() {}.type)
    }
}
