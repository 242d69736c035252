package com.zalderex.app.service

/** The HTTP method of a commerce call: a GET sends its input as query parameters. */
enum class APIMethod { Get, Post }
