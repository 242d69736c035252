/*
 * Builds a fixed set of sample media items entirely from in-memory literals. mock() assembles four
 * MediaItem values of different types. The helper builders below it supply their shared pieces: a
 * floor-plan image, a geofence filter, a photo gallery and a related-media list. The related list
 * names items by id, so the ids set in mock() and the strings in mockRelatedMedia must stay equal
 * for those references to point at items in this set. Every builder creates new objects on each
 * call, so no two items share a list or filter instance.
 */
package com.zalderex.app.model.mock

import com.zalderex.app.model.Action
import com.zalderex.app.model.ContentFilter
import com.zalderex.app.model.ContentFilterGeofenced
import com.zalderex.app.model.ContentMediaList
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.Geofence
import com.zalderex.app.model.MediaItem
import com.zalderex.app.model.MediaItemType
import java.util.UUID

/**
 * Returns four items, one each of Collection, Audio, Slideshow and Video type, and only the
 * Collection item is featured. The return statement fixes the order, not the declaration order, so
 * the video item built first comes last.
 */
fun MediaItem.Companion.mock(): List<MediaItem> {
    // This is the most filled-in item: one content object holding a single Video action that
    // points at a .m3u8 playlist, a geofence filter, two tags and a duration string. Its areas
    // list holds the same value as its areaId.
    val snlMediaItem = MediaItem(
        id = "snl-monologue",
        imageUrl = "https://s3-alpha-sig.figma.com/img/0c6e/9ac6/" +
            "3de621c2b8f900cdefdb8eef71fa9d72?Expires=1715558400&Key-Pair-Id" +
            "=KEY_PAIR_ID&Signature=SIGNATURE",
        infoImageName = "dpe",
        infoImageUrl = "https://s3-alpha-sig.figma.com/img/fb16/" +
            "264d/ce635cca75fd9712a9f48a33ae8ad50a?Expires=1715558400&Key-Pair-Id" +
            "=KEY_PAIR_ID&Signature=SIGNATURE",
        title = "Dolly's SNL Monologue",
        subtitle = "Dolly not only was the guest host, but also the music for the episode",
        body = "Ad qui non consectetur fugiat aliquip dolor nostrud " +
            "excepteur eiusmod eiusmod dolore. Occaecat id enim duis labore aliqua " +
            "nulla officia cillum magna qui occaecat aliqua. Nisi qui consequat " +
            "aliqua quis quis elit consequat ullamco pariatur proident. Nisi esse " +
            "pariatur quis dolor et velit aute deserunt Lorem. Commodo ut ut qui " +
            "dolor.\n" +
            "Ad qui non consectetur fugiat aliquip dolor nostrud excepteur " +
            "eiusmod eiusmod dolore. Occaecat id enim duis labore aliqua nulla " +
            "officia cillum magna qui occaecat aliqua. Nisi qui consequat aliqua " +
            "quis quis elit consequat ullamco pariatur proident. Nisi esse " +
            "pariatur quis dolor et velit aute deserunt Lorem. Commodo ut ut qui " +
            "dolor.",
        type = MediaItemType.Video,
        content = listOf(
            ContentObject(
                id = "",
                actions = listOf(
                    Action(
                        type = Action.ActionType.Video,
                        url = "https://devstreaming-cdn.apple.com/videos/streaming/" +
                            "examples/bipbop_adv_example_hevc/master.m3u8",
                    ),
                ),
            ),
        ),
        indoorMap = mockIndoorMap(),
        areaId = "b79233dc-04bd-4fc4-bec2-b45d5fe46af5",
        featured = false,
        tags = listOf("Video", "Interview"),
        filters = mockGeofenceFilter(),
        time = "4:30",
        areas = listOf("b79233dc-04bd-4fc4-bec2-b45d5fe46af5"),
        title2 = "In-Park Exclusive",
        szText = "This content is only available at Sunridge Park",
        szImage = true,
        relatedMedia = mockRelatedMedia(),
    )

    // A minimal Collection entry that sets no content, indoor map, areaId, tags or filters, so
    // those fall back to MediaItem's defaults. It is the only item with featured = true.
    val rootsAndDreams = MediaItem(
        id = "roots-and-dreams",
        imageUrl = "https://s3-alpha-sig.figma.com/img/c2c8/" +
            "6a28/872d667b09d8ab48c6f1e50f778c7768?Expires=1715558400&Key-Pair-Id" +
            "=KEY_PAIR_ID&Signature=SIGNATURE",
        infoImageName = "dpe",
        infoImageUrl = "https://s3-alpha-sig.figma.com/img/ef8d/" +
            "6b3f/a3971545fef47d1d44fdaee679d9d219?Expires=1715558400&Key-Pair-Id" +
            "=KEY_PAIR_ID&Signature=SIGNATURE",
        title = "Roots and Dreams",
        subtitle = "Learn about the first time Dolly heard herself on the radio",
        type = MediaItemType.Collection,
        featured = true,
        szImage = false,
        relatedMedia = mockRelatedMedia(),
        areas = null,
    )

    // An Audio entry whose single content object carries a heading and one Audio action. It reuses
    // the geofence filter and areaId of the video item but sets areas to null.
    val roadToNashville = MediaItem(
        id = "road-to-nashville",
        imageUrl = "https://s3-alpha-sig.figma.com/img/7aab/" +
            "a04e/95f23d610f3728e8d69e1723af21a7a7?Expires=1715558400&Key-Pair-Id" +
            "=KEY_PAIR_ID&Signature=SIGNATURE",
        infoImageName = "dpe",
        infoImageUrl = "https://s3-alpha-sig.figma.com/img/ef8d/" +
            "6b3f/a3971545fef47d1d44fdaee679d9d219?Expires=1715558400&Key-Pair-Id" +
            "=KEY_PAIR_ID&Signature=SIGNATURE",
        title = "Road to Nashville",
        subtitle = "What do Pokeberries have  to do with Dolly",
        type = MediaItemType.Audio,
        content = listOf(
            ContentObject(
                id = "",
                heading = "Interview with Dolly",
                actions = listOf(
                    Action(
                        type = Action.ActionType.Audio,
                        url = "https://www2.cs.uic.edu/~i101/SoundFiles/CantinaBand60.wav",
                    ),
                ),
            ),
        ),
        indoorMap = mockIndoorMap(),
        areaId = "b79233dc-04bd-4fc4-bec2-b45d5fe46af5",
        featured = false,
        tags = listOf("Radio", "Interview"),
        time = "1:00",
        filters = mockGeofenceFilter(),
        szText = "This content is only available while at Sunridge Park",
        szImage = true,
        relatedMedia = mockRelatedMedia(),
        areas = null,
    )

    // A Slideshow entry that fills description rather than body and has no content actions. The
    // gallery joins two separate mockPhotos() calls, giving 5 + 5 = 10 photos with ten distinct
    // ids, because each call draws new UUIDs.
    val giftCarWithPorter = MediaItem(
        id = "gift-car-with-porter",
        imageUrl = "https://s3-alpha-sig.figma.com/img/" +
            "02b1/978a/1a7c1cf5ea95bfd87800a9c17413efa6?Expires=1715558400" +
            "&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE",
        infoImageName = "dpe",
        infoImageUrl = "https://s3-alpha-sig.figma.com/img/" +
            "5af9/c3ef/8717ae4b805bc81e4cb3ea47d0212381?Expires=1715558400" +
            "&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE",
        title = "Gift of car with Porter",
        subtitle = "She gave away a car!?",
        description = "Ad qui non consectetur fugiat aliquip dolor nostrud " +
            "excepteur eiusmod eiusmod dolore. Occaecat id enim duis labore aliqua " +
            "nulla officia cillum magna qui occaecat aliqua. Nisi qui consequat " +
            "aliqua quis quis elit consequat ullamco pariatur proident. Nisi esse " +
            "pariatur quis dolor et velit aute deserunt Lorem. Commodo ut ut qui " +
            "dolor.\n" +
            "Ad qui non consectetur fugiat aliquip dolor nostrud excepteur " +
            "eiusmod eiusmod dolore. Occaecat id enim duis labore aliqua nulla " +
            "officia cillum magna qui occaecat aliqua. Nisi qui consequat aliqua " +
            "quis quis elit consequat ullamco pariatur proident. Nisi esse " +
            "pariatur quis dolor et velit aute deserunt Lorem. Commodo ut ut qui " +
            "dolor.",
        type = MediaItemType.Slideshow,
        indoorMap = mockIndoorMap(),
        areaId = "b79233dc-04bd-4fc4-bec2-b45d5fe46af5",
        featured = false,
        szImage = false,
        gallery = mockPhotos() + mockPhotos(),
        relatedMedia = mockRelatedMedia(),
        areas = null,
    )

    // The ids come back in the same order as mediaIdList in mockRelatedMedia: roots-and-dreams,
    // road-to-nashville, gift-car-with-porter, snl-monologue.
    return listOf(rootsAndDreams, roadToNashville, giftCarWithPorter, snlMediaItem)
}

/**
 * Returns one floor-plan entry with only a label and an image URL, so its id and every other
 * ContentObject field keep their defaults. Each call returns a new list.
 */
fun MediaItem.Companion.mockIndoorMap(): List<ContentObject> = listOf(
    ContentObject(
        label = "See Floor Plan",
        imageUrl = "https://s3-alpha-sig.figma.com/img/" +
            "dbbf/f40f/525d020bff1edc358cadb9eebe2a2330?Expires=1715558400&Key-Pair-Id" +
            "=KEY_PAIR_ID&Signature=SIGNATURE",
    ),
)

/**
 * Each call builds a new mutable ContentFilter, so the video and audio items that use it never
 * hold the same instance. apply sets its properties after the no-argument constructor runs.
 */
fun MediaItem.Companion.mockGeofenceFilter(): List<ContentFilter> = listOf(
    ContentFilter().apply {
        id = "f"
        // Selects the InGeofence variant for this filter.
        geofenced = ContentFilterGeofenced.InGeofence
        // Holds a single Geofence given as two latitude/longitude pairs stored as strings. Its
        // first positional argument is an empty string.
        geofences = listOf(
            Geofence(
                "",
                latitude = "35.798958",
                longitude = "-83.527145",
                latitude2 = "35.791296",
                longitude2 = "-83.537176",
            ),
        )
    },
)

/**
 * Returns five photo entries, each with a heading, sub text and image URL. The ids come from
 * UUID.randomUUID, so they differ on every call and no code can look a photo up by a fixed id.
 */
fun MediaItem.Companion.mockPhotos(): List<ContentObject> = listOf(
    ContentObject(
        id = UUID.randomUUID().toString(),
        heading = "Another photo",
        subText = "Ad qui non consectetur fugiat aliquip dolor nostrud " +
            "excepteur eiusmod eiusmod dolore. Occaecat id enim duis labore aliqua " +
            "nulla officia cillum magna qui occaecat aliqua.",
        imageUrl = "https://s3-alpha-sig.figma.com/img/f584/a429/" +
            "f3b98c44f368e3f72d2ec5cf845db795?Expires=1715558400&Key-Pair-Id=" +
            "KEY_PAIR_ID&Signature=SIGNATURE",
    ),
    ContentObject(
        id = UUID.randomUUID().toString(),
        heading = "Gift car with porter",
        subText = "Ad qui non consectetur fugiat aliquip dolor nostrud " +
            "excepteur eiusmod eiusmod dolore. Occaecat id enim duis labore aliqua " +
            "nulla officia cillum magna qui occaecat aliqua.",
        imageUrl = "https://s3-alpha-sig.figma.com/img/2a8e/" +
            "2507/9a36d10db57bea19b6a3366ae915ae88?Expires=1715558400&Key-Pair-Id=" +
            "KEY_PAIR_ID&Signature=SIGNATURE",
    ),
    ContentObject(
        id = UUID.randomUUID().toString(),
        heading = "One more photo",
        subText = "Ad qui non consectetur fugiat aliquip dolor nostrud " +
            "excepteur eiusmod eiusmod dolore. Occaecat id enim duis labore aliqua " +
            "nulla officia cillum magna qui occaecat aliqua.",
        imageUrl = "https://s3-alpha-sig.figma.com/img/0dfe/540f/" +
            "a2624de81988cc2e6888f394a36820f5?Expires=1715558400&Key-Pair-Id=" +
            "KEY_PAIR_ID&Signature=SIGNATURE",
    ),
    ContentObject(
        id = UUID.randomUUID().toString(),
        heading = "And one more",
        subText = "Ad qui non consectetur fugiat aliquip dolor nostrud " +
            "excepteur eiusmod eiusmod dolore. Occaecat id enim duis labore aliqua " +
            "nulla officia cillum magna qui occaecat aliqua.",
        imageUrl = "https://s3-alpha-sig.figma.com/img/c2fe/21ca/" +
            "77b5f141a7194d5cf8e680d5a0d6d0c9?Expires=1715558400&Key-Pair-Id" +
            "=KEY_PAIR_ID&Signature=SIGNATURE",
    ),
    ContentObject(
        id = UUID.randomUUID().toString(),
        heading = "Second to last photo",
        subText = "Ad qui non consectetur fugiat aliquip dolor nostrud " +
            "excepteur eiusmod eiusmod dolore. Occaecat id enim duis labore aliqua " +
            "nulla officia cillum magna qui occaecat aliqua.",
        imageUrl = "https://i.pinimg.com/originals/84/4e/6f/" +
            "844e6f0f667c4001992446cf66f16de7.jpg",
    ),
)

/**
 * Builds one related-media list whose mediaIdList names all four ids from mock(). Every item uses
 * this list, so each item's related media includes that item itself. The only background entry has
 * a heading and action text but no image, and subtitle is explicitly null.
 */
fun MediaItem.Companion.mockRelatedMedia(): List<ContentMediaList> = listOf(
    ContentMediaList(
        id = "asdasd",
        backgroundImage = listOf(
            ContentObject(
                id = "---",
                heading = "Media",
                actionText = "play",
            ),
        ),
        title = "Nothing to see here…",
        subtitle = null,
        mediaIdList = listOf(
            "roots-and-dreams",
            "road-to-nashville",
            "gift-car-with-porter",
            "snl-monologue",
        ),
    ),
)
