package com.lanvalio.comment.app.model.json

import com.google.gson.Gson

/**
 * The app's JSON reader and writer (stored converter values, preferences, push extras).
 */
val jolyglot = Gson()
