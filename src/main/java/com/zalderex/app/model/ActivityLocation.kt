package com.zalderex.app.model

/** Where an activity is, as the index gives it; nothing reads its fields. */
class ActivityLocation
