/*
 * Keeps a per-user history of search keywords in an ObjectBox box. A keyword is stored only once.
 * Reading the history gives at most the last ten entries in stored order.
 */
package com.lanvalio.alpaca.app.manager

import com.blankj.utilcode.util.SPUtils
import com.lanvalio.comment.app.model.base.SearchKey
import com.lanvalio.comment.app.model.base.SearchKey_
import com.lanvalio.comment.app.model.objectbox.BoxStoreUtils

/**
 * 搜索关键字管理
 */
object SearchKeyHistoryManager {

    fun putSearchKey(key: String): Long {
        val box = BoxStoreUtils.getSearchKeyBox(SPUtils.getInstance().getLong("userId", 0))
                ?: return -1
        // A key already stored is not saved again, and -1 is returned.
        return if (box.query().equal(SearchKey_.searchKey, key)
                        .build().findFirst() == null) {
            // Returns the new entity's id.
            box.put(SearchKey(searchKey = key))
        } else -1

    }

    fun clearSearchKey() {
        BoxStoreUtils.getSearchKeyBox(SPUtils.getInstance().getLong("userId", 0))?.removeAll()
    }

    fun getSearchKeys(): MutableList<SearchKey>? = BoxStoreUtils.getSearchKeyBox(SPUtils.getInstance().getLong("userId", 0))?.run {
        val keys = all
        val size = keys.size
        if (size <= 10) {
            return@run keys
        } else {
            // With more than ten keys, the offset size-10 keeps the last ten; for example, 13 keys
            // gives offset 3, which returns keys 4 to 13.
            return@run query().build().find(((size - 10).toLong()), 10)
        }
    }

}
