/*
 * Lets ObjectBox keep a ShareDataModel in one String column as JSON through the shared Gson: a
 * null value is stored as null, and a null or blank column reads back as null.
 */
package com.lanvalio.comment.app.model.book

import com.google.gson.reflect.TypeToken
import com.lanvalio.comment.app.model.base.ShareDataModel
import com.lanvalio.comment.app.model.json.jolyglot
import io.objectbox.converter.PropertyConverter

class ShareDataModelConverter : PropertyConverter<ShareDataModel?, String> {
    override fun convertToDatabaseValue(entityProperty: ShareDataModel?): String? {
        return entityProperty?.let { jolyglot.toJson(it) }
    }

    override fun convertToEntityProperty(databaseValue: String?): ShareDataModel? {
        // The TypeToken gives Gson the target class for the parse.
        return if (databaseValue.isNullOrBlank()) null
        else jolyglot.fromJson<ShareDataModel?>(databaseValue, object : TypeToken<ShareDataModel>() {}.type)
    }
}
