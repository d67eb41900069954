/*
 * Declares an empty class with no members.
 */
package com.lanvalio.comment.app.framework.utils

class SystemBarTintManager
