/*
 * Previews POIDetailsAudioPlayerView with a ContentObject parsed at composition time from the JSON
 * string OBJ by hfeApiMapper.readValue. No repository or cache is involved, so the preview depends
 * only on that JSON matching the ContentObject fields the mapper expects.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.runtime.Composable
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.model.ContentObject

object `ComposableSingletons$POIDetailsInteractiveModulesKt` {
    /**
     * readValue runs inside the composable body, so the JSON is parsed again on every composition
     * of this preview.
     */
    @Suppress("ktlint:standard:property-naming")
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        POIDetailsAudioPlayerView(
            hfeApiMapper.readValue(OBJ, ContentObject::class.java),
        )
    }
}

/**
 * Sample content item for the audio player, with a title, a long subtitle and an image. It has
 * exactly one action, of actionType "audio", whose actionTargetUrl is an mp3 file. Every other
 * action target is an explicit null, and filter and properties are empty arrays. If the model
 * gains required fields or renames these keys, parsing this string will fail and the preview will
 * not render.
 */
private val OBJ =
    """{
                "id": "a253d9f1-e8a9-4056-aac7-35c3ccca7f31",
                "title": "Audio Tour",
                "subtitle": "Little blue penguins are native to Australia and New Zealand and are the smallest of the world’s penguins. The declining population and range of little blues is directly linked to human encroachment, predation from foxes, dogs and cats, and competition of food from commercial fisheries.",
                "cta": null,
                "icon": null,
                "image": "https://media.example/content/png/icon.png",
                "action": [
                    {
                        "id": "490e8615-6823-40af-99e9-daa3f2a3cec6",
                        "actionType": "audio",
                        "actionTargetActivity": null,
                        "actionTargetListId": null,
                        "actionTargetProductId": null,
                        "actionTargetProductTag": null,
                        "actionTargetRestaurantId": null,
                        "actionTargetZoneId": null,
                        "actionTargetUrl": "https://media.example/content/mp3/audio-tour.mp3",
                        "actionTargetPhone": null
                    }
                ],
                "filter": [],
                "properties": []
            }"""
