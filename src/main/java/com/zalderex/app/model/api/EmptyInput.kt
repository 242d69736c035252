package com.zalderex.app.model.api

/** The body of a call that sends nothing: it is written as {}. */
class EmptyInput

/** The value of a call that answers nothing. */
class NoOutput
