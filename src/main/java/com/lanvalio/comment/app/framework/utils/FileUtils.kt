/*
 * Compares a directory's free space with a threshold in megabytes.
 */
package com.lanvalio.comment.app.framework.utils

import java.io.File

import timber.log.Timber

/**
 * 计算本地空间是否可用
 * @param sizeMb 单位 mb
 */
fun File.isAvailableSpace(sizeMb: Int = 20): Boolean {
    //判断SD卡上是否有足够的空间
    if (!exists()) {
        return false
    }
    // Integer division truncates, so 52,428,800 free bytes gives 50 MB, which passes the default
    // 20 because the test is strictly greater.
    val availableSpareSize = freeSpace / 1024 / 1024//MB
    Timber.d("path: %s availableSpare = %s MB sizeMb: %s", absolutePath, availableSpareSize, sizeMb)
    //判断SD卡上的空间
    return availableSpareSize > sizeMb

}
