/*
 * Defines two integer notification kinds and a source-only annotation that restricts int
 * parameters to them.
 */
package com.ixnonix.xin.app.receiver

import android.support.annotation.IntDef

const val NOTIFICATION_TYPE_SYSTEM = 1

const val NOTIFICATION_TYPE_COMMENT = 2

@IntDef(NOTIFICATION_TYPE_SYSTEM, NOTIFICATION_TYPE_COMMENT)
@Retention(AnnotationRetention.SOURCE)
annotation class NotificationType
