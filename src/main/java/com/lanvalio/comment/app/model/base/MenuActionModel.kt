/*
 * Menu entry with an id, an image id, an optional name and a mutable selection flag.
 */
package com.lanvalio.comment.app.model.base

data class MenuActionModel(val id: Int, val imageId: Int, val name: String? = null, var isSelect: Boolean? = false)
