package com.lanvalio.alpaca.app.widget.read

/**
 * Callbacks from a [BaseReadView] to its host. Chapters are numbered from 1, pages within a
 * chapter from 0.
 */
interface OnReadStateChangeListener {

    /** The chapter shown changed (first open, jump, or a turn across a chapter end). */
    fun onChapterChanged(chapter: Int)

    /** The page shown changed; also sent once after every chapter change. */
    fun onPageChanged(chapter: Int, page: Int)

    /** The text of [chapter] is not in the cache; the view stays where it was until jumpToChapter. */
    fun onLoadChapterFailure(chapter: Int)

    /** A tap in the centre zone. */
    fun onCenterClick()

    /** A page turn begins (tap on a side zone, drag, or prePage). */
    fun onFlip()
}
