/*
 * Assembles one complete ScavengerHunt from literal content: the screen texts, six clue markers
 * and two rewards. Each screen's copy is a list of ContentObject pages, built with
 * ContentObject.forHeader or the plain constructor. Each marker pairs a ScavengerHuntItem with a
 * one-element clue list. Every local is built top to bottom and only handed over in the single
 * constructor call at the end. Each call therefore creates new objects with the same content.
 */
package com.zalderex.app.model.mock

import com.zalderex.app.model.Action
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.ScavengerHunt
import com.zalderex.app.model.ScavengerHuntItem

/**
 * Takes no input and reads nothing external, so only the literals below decide the result.
 */
fun ScavengerHunt.Companion.mock(): ScavengerHunt {
    // The text is joined with + so the two newlines leave a blank line between paragraphs, and it
    // carries inline bold tags that whatever shows it must interpret or print as-is; the page
    // holds one Video action.
    val splashDemo1 = listOf(
        ContentObject(
            heading = "Find. Scan. Win.",
            text = "Elevate your experience by searching for butterfly QR codes hidden throughout the " +
            "area.\n" +
            "\n" +
            "Flutter about, find, and scan all six to win a <b>special prize!</b>",
            buttonText = "Let's go!",
            artwork = "https://s3-alpha-sig.figma.com/img/4726/cd5a/9b29f28c02fadd13f1a844a562c0f51b?Expires=1715558400&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE",
            action = listOf(
                Action(
                    type = Action.ActionType.Video,
                    data = "https://devstreaming-cdn.apple.com/videos/streaming/examples/bipbop_adv_example_hevc/master.m3u8"
                )
            )
        )

    )

    // The instructions, win, collected and not-yet screens each hold exactly one forHeader page;
    // the trailing commas change nothing.
    val instructions = listOf(
        ContentObject.forHeader(
            heading = "Find All Six Butterflies",
            text = "Tap a butterfly to get a clue",
            buttonText = "Stop Collecting"
        ),
    )

    val winMessage = listOf(
        ContentObject.forHeader(
            heading = "You found all the Butterflies",
            text = null,
            buttonText = "See my prize!"
        ),
    )

    // The {found}/{total} tokens stay literal here; nothing in this function replaces them with
    // counts.
    val collectedMessage = listOf(
        ContentObject.forHeader(
            heading = "Butterfly Collected",
            text = "{found}/{total} Discovered",
            buttonText = "View Content"
        ),
    )

    val notYetMessage = listOf(
        ContentObject.forHeader(
            heading = "Not yet, but keep looking",
            text = "{found}/{total} Discovered",
            buttonText = "View Collection"
        ),
    )

    // Every clue follows one pattern: a forHeader page with the magnifying-glass icon, wrapped in
    // a one-element list that becomes the item's clueMessage.
    val cluePage01 = ContentObject.forHeader(
        heading = "Here's your clue",
        text = "Clue number 1. Lorem ipsum dolor sit amet hasdhlsa hsd?",
        iconName = "magnifying-glass"
    )
    val cluePage1 = listOf(cluePage01)

    // Item ids step 123, 234 and so on up to 678, and externalIdentifier runs butterfly1 to
    // butterfly6 in the same order.
    val item1 = ScavengerHuntItem(
        id = "123",
        name = "Hollywood",
        clueMessage = cluePage1,
        externalIdentifier = "butterfly1"
    )

    val cluePage02 = ContentObject.forHeader(
        heading = "Here's your clue",
        text = "Clue number 2. Lorem ipsum dolor sit amet hasdhlsa hsd?",
        iconName = "magnifying-glass"
    )
    val cluePage2 = listOf(cluePage02)

    val item2 = ScavengerHuntItem(
        id = "234",
        name = "Family",
        clueMessage = cluePage2,
        externalIdentifier = "butterfly2",

    )

    val cluePage03 = ContentObject.forHeader(
        heading = "Here's your clue",
        text = "Clue number 3. Lorem ipsum dolor sit amet hasdhlsa hsd?",
        iconName = "magnifying-glass"
    )
    val cluePage3 = listOf(cluePage03)

    val item3 = ScavengerHuntItem(
        id = "345",
        name = "Wardrobe",
        clueMessage = cluePage3,
        externalIdentifier = "butterfly3",

        )

    val cluePage04 = ContentObject.forHeader(
        heading = "Here's your clue",
        text = "Clue number 4. Lorem ipsum dolor sit amet hasdhlsa hsd?",
        iconName = "magnifying-glass"
    )
    val cluePage4 = listOf(cluePage04)

    val item4 = ScavengerHuntItem(
        id = "456",
        name = "Love",
        clueMessage = cluePage4,
        externalIdentifier = "butterfly4",

        )

    val cluePage05 = ContentObject.forHeader(
        heading = "Here's your clue",
        text = "Clue number 5. Lorem ipsum dolor sit amet hasdhlsa hsd?",
        iconName = "magnifying-glass"
    )
    val cluePage5 = listOf(cluePage05)

    val item5 = ScavengerHuntItem(
        id = "567",
        name = "Music",
        clueMessage = cluePage5,
        externalIdentifier = "butterfly5",
        points = listOf("d28c3fc0-4400-4736-a68c-898e7d9a18f8")
        )

    val cluePage6 = ContentObject.forHeader(
        heading = "Here's your clue",
        text = "Clue number 6. Lorem ipsum dolor sit amet hasdhlsa hsd?",
        iconName = "magnifying-glass"
    )
    val cluePage6Final = listOf(cluePage6)

    val item6 = ScavengerHuntItem(
        id = "678",
        name = "Faith",
        clueMessage = cluePage6Final,
        externalIdentifier = "butterfly6",

        )


    // This order fixes the marker order, item1 through item6, giving six markers to match the six
    // the splash text asks the user to find.
    val items = listOf(item1, item2, item3, item4, item5, item6)

    // The same URI feeds both the Browser action and the artwork, so the image shown is the one
    // the button opens.
    val uri1 =
        "https://pbs.twimg.com/media/E_5eWLsVcAAw-cv?format=jpg&name=medium"

    val contentObject1 = ContentObject.forHeader(
        screenTitle = "bla",
        heading = "Celebrate with this special Brightvale Wallpaper!",
        text = "Visit your \"account\" page to view at any time",
        iconName = "circle-arrow-down",
        buttonText = "Download now",
        action = Action(type = Action.ActionType.Browser, data = uri1),
        artwork = uri1
    )

    // The second reward repeats the first's screen title, heading, text, icon and button and
    // differs only in this URI, again used for both action and artwork.
    val uri2 = "https://wallpapers.example/uploads/wallpaper-background.png"

    val contentObject2 = ContentObject.forHeader(
        screenTitle = "bla",
        heading = "Celebrate with this special Brightvale Wallpaper!",
        text = "Visit your \"account\" page to view at any time",
        iconName = "circle-arrow-down",
        buttonText = "Download now",
        action = Action(type = Action.ActionType.Browser, data = uri2),
        artwork = uri2
    )

    // Two rewards, kept in declaration order.
    val rewards = listOf(contentObject1, contentObject2)

    // This page and the narratives below pass only heading and text, so button, artwork and action
    // fall back to the ContentObject constructor's defaults.
    val privacy = listOf(
        ContentObject(
            heading = "Oops! We need your permission.",
            text = "Enable location access on your device for a fuller Brightvale experience."
        )
    )

    val collectionNarrative = listOf(
        ContentObject(
            heading = "The butterflies beckon!",
            text = "Start the search, scan QR codes, and grow your collection."
        )
    )

    val watchListNarrative = listOf(
        ContentObject(
            heading = "The butterflies beckon!",
            text = "The search starts by planning your next Brightvale trip."
        )
    )

    val findNarrative = listOf(
        ContentObject(
            heading = "The butterflies beckon!",
            text = "Find and scan our QR codes to grow your collection."
        )
    )

    val claimNarrative = listOf(
        ContentObject(
            heading = "Claim your prize!",
            text = "Download your exclusive Brightvale wallpaper now."
        )
    )

    val sharedNarrative = listOf(
        ContentObject(
            heading = "Before you go!",
            text = "Claim your exclusive Brightvale wallpaper today!"
        )
    )

    val skippedNarrative = listOf(
        ContentObject(
            heading = "You’re so close!",
            text = "Plan your next Brightvale visit to find the butterflies and win!"
        )
    )

    // propertyCode and imageSuffix are both dpe, both cooldown fields get the same 3600, and
    // markers receives the six items.
    return ScavengerHunt(
        id = "test",
        propertyCode = "dpe",
        imageSuffix = "dpe",
        name = "Find the butterflies",
        splash = splashDemo1,
        instructions = instructions,
        winMessage = winMessage,
        collectedMessage = collectedMessage,
        notYetMessage = notYetMessage,
        markers = items,
        rewards = rewards,
        clueCooldownHours = 3600,
        goneCooldownHours = 3600,
        privacyNarrative = privacy,
        collectionNarrative = collectionNarrative,
        watchListNarrative = watchListNarrative,
        findNarrative = findNarrative,
        claimNarrative = claimNarrative,
        sharedNarrative = sharedNarrative,
        skippedNarrative = skippedNarrative
    )
}
