/*
 * The registry Fresco hands its caches to. A trim reaches them only when the app calls
 * onTrimMemory itself, because the registry listens for nothing on its own.
 */
package com.lanvalio.comment.app.net.imageloader

import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry

/** Keeps Fresco's caches and passes the application's memory warnings on to them. */
class MyMemoryTrimmableRegistry : MemoryTrimmableRegistry {
    /**
     * A set, so a cache registered twice is still trimmed once.
     */
    private val trimmables = mutableSetOf<MemoryTrimmable>()

    @Synchronized
    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        trimmables.add(trimmable)
    }

    @Synchronized
    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
        trimmables.remove(trimmable)
    }

    /**
     * Synchronized with register and unregister, so the set never changes while it is being
     * iterated.
     */
    @Synchronized
    fun onTrimMemory(trimType: MemoryTrimType) {
        trimmables.forEach { it.trim(trimType) }
    }
}
