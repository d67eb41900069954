/*
 * Groups welfare items under one type, and the welfares list can be reassigned.
 */
package com.lanvalio.comment.app.model.base

class WelfareShowModel(
    val type: Int,
    var welfares: List<WelfareModel>
)
