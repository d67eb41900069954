package com.lanvalio.comment.app.model.channel

/** An entry of the channel header's category row (id is a view id resource). */
data class ClassTypeModel(val id: Int, val name: String, val imageId: Int)
