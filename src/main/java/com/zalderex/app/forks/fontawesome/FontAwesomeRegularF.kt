/*
 * Maps Font Awesome regular-style icon names to glyph characters in an Android font resource, so
 * that each icon can be drawn as a single character. The object supplies the font through
 * fontResId. Each Icon entry carries the Char to render and points back to that object through
 * typeface, so one entry is enough to know both the font and the glyph. An entry can be found by
 * its Kotlin constant name through getIcon, which throws on an unknown name, or by a hyphenated
 * code string through Icon.fromCodeValue, which returns null instead. Many entries are aliases
 * that share one character, so a name picks out exactly one entry but a character may belong to
 * several.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * Provides access to the regular-style Font Awesome icons of this font.
 */
object FontAwesomeRegularF : IconFont {

    /**
     * Android font resource id from the generated R.font class, with its type inferred as Int. The
     * Char values of Icon are meant to be looked up in this font, which ties every entry's
     * character to this resource.
     */
    override val fontResId = R.font.fa_regular_400

    /**
     * Each entry stores exactly one UTF-16 Char, so any code point added here must lie in the
     * Basic Multilingual Plane (at most U+FFFF). kotlin.Char is the same type as plain Char.
     * Declaration order fixes each entry's ordinal and the order of values(), and the characters
     * map below iterates values().
     */
    enum class Icon(override val character : kotlin.Char) : app.icons.Icon {
        space (' '), four ('4'), five ('5'), fastBackward ('\uF049'),
        firewall ('\uE3DC'), fog ('\uF74E'), f ('F'), faceAngry ('\uF556'),
        faceAngryHorns ('\uE368'), faceAnguished ('\uE369'), faceAnxiousSweat ('\uE36A'), faceAstonished ('\uE36B'),
        faceAwesome ('\uE409'), faceBeamHandOverMouth ('\uE47C'), faceClouds ('\uE47D'), faceConfounded ('\uE36C'),
        faceConfused ('\uE36D'), faceCowboyHat ('\uE36E'), faceDiagonalMouth ('\uE47E'), faceDisappointed ('\uE36F'),
        faceDisguise ('\uE370'), faceDizzy ('\uF567'), faceDotted ('\uE47F'), faceDowncastSweat ('\uE371'),
        faceDrooling ('\uE372'), faceExhaling ('\uE480'), faceExplode ('\uE2FE'), faceExpressionless ('\uE373'),
        faceEyesXmarks ('\uE374'), faceFearful ('\uE375'), faceFlushed ('\uF579'), flushed ('\uF579'),
        /**
         * faceFrown/frown and faceFrownOpen/frownOpen follow the same pattern as the flushed pair:
         * a face-prefixed name plus a shorter alias, both holding one shared character.
         */
        faceFrown ('\uF119'), frown ('\uF119'), faceFrownOpen ('\uF57A'), frownOpen ('\uF57A'),
        faceFrownSlight ('\uE376'), faceGlasses ('\uE377'), faceGrimace ('\uF57F'), faceGrin ('\uF580'),
        faceGrinBeam ('\uF582'), faceGrinBeamSweat ('\uF583'), faceGrinHearts ('\uF584'), faceGrinSquint ('\uF585'),
        faceGrinSquintTears ('\uF586'), faceGrinStars ('\uF587'), faceGrinTears ('\uF588'), faceGrinTongue ('\uF589'),
        faceGrinTongueSquint ('\uF58A'), faceGrinTongueWink ('\uF58B'), faceGrinWide ('\uF581'), faceGrinWink ('\uF58C'),
        faceHandOverMouth ('\uE378'), faceHandPeeking ('\uE481'), faceHandYawn ('\uE379'), faceHeadBandage ('\uE37A'),
        faceHoldingBackTears ('\uE482'), faceHushed ('\uE37B'), faceIcicles ('\uE37C'), faceKiss ('\uF596'),
        faceKissBeam ('\uF597'), faceKissClosedEyes ('\uE37D'), faceKissWinkHeart ('\uF598'), faceLaugh ('\uF599'),
        faceLaughBeam ('\uF59A'), faceLaughSquint ('\uF59B'), faceLaughWink ('\uF59C'), faceLying ('\uE37E'),
        faceMask ('\uE37F'), faceMeh ('\uF11A'), faceMehBlank ('\uF5A4'), faceMelting ('\uE483'),
        faceMonocle ('\uE380'), faceNauseated ('\uE381'), faceNoseSteam ('\uE382'), faceParty ('\uE383'),
        facePensive ('\uE384'), facePersevering ('\uE385'), facePleading ('\uE386'), facePouting ('\uE387'),
        faceRaisedEyebrow ('\uE388'), faceRelieved ('\uE389'), faceRollingEyes ('\uF5A5'), faceSadCry ('\uF5B3'),
        faceSadSweat ('\uE38A'), faceSadTear ('\uF5B4'), faceSaluting ('\uE484'), faceScream ('\uE38B'),
        faceShush ('\uE38C'), faceSleeping ('\uE38D'), faceSleepy ('\uE38E'), faceSmile ('\uF118'),
        faceSmileBeam ('\uF5B8'), faceSmileHalo ('\uE38F'), faceSmileHearts ('\uE390'), faceSmileHorns ('\uE391'),
        faceSmilePlus ('\uF5B9'), faceSmileRelaxed ('\uE392'), faceSmileTear ('\uE393'), faceSmileTongue ('\uE394'),
        faceSmileUpsideDown ('\uE395'), faceSmileWink ('\uF4DA'), faceSmilingHands ('\uE396'), faceSmirking ('\uE397'),
        faceSpiralEyes ('\uE485'), faceSunglasses ('\uE398'), faceSurprise ('\uF5C2'), faceSwear ('\uE399'),
        faceThermometer ('\uE39A'), faceThinking ('\uE39B'), faceTired ('\uF5C8'), faceTissue ('\uE39C'),
        faceTongueMoney ('\uE39D'), faceTongueSweat ('\uE39E'), faceUnamused ('\uE39F'), faceViewfinder ('\uE2FF'),
        faceVomit ('\uE3A0'), faceWeary ('\uE3A1'), faceWoozy ('\uE3A2'), faceWorried ('\uE3A3'),
        faceZany ('\uE3A4'), faceZipper ('\uE3A5'), falafel ('\uE40A'), family ('\uE300'),
        familyDress ('\uE301'), familyPants ('\uE302'), fan ('\uF863'), fanTable ('\uE004'),
        farm ('\uF864'), faucet ('\uE005'), faucetDrip ('\uE006'), fax ('\uF1AC'),
        feather ('\uF52D'), featherPointed ('\uF56B'), featherAlt ('\uF56B'), fence ('\uE303'),
        ferrisWheel ('\uE174'), ferry ('\uE4EA'), fieldHockeyStickBall ('\uF44C'), fieldHockey ('\uF44C'),
        file ('\uF15B'), fileArrowDown ('\uF56D'), fileDownload ('\uF56D'), fileArrowUp ('\uF574'),
        fileUpload ('\uF574'), fileAudio ('\uF1C7'), fileBinary ('\uE175'), fileCertificate ('\uF5F3'),
        fileAward ('\uF5F3'), fileChartColumn ('\uF659'), fileChartLine ('\uF659'), fileChartPie ('\uF65A'),
        fileCheck ('\uF316'), fileCircleCheck ('\uE5A0'), fileCircleExclamation ('\uE4EB'), fileCircleInfo ('\uE493'),
        fileCircleMinus ('\uE4ED'), fileCirclePlus ('\uE494'), fileCircleQuestion ('\uE4EF'), fileCircleXmark ('\uE5A1'),
        fileCode ('\uF1C9'), fileContract ('\uF56C'), fileCsv ('\uF6DD'), fileDashedLine ('\uF877'),
        fileExcel ('\uF1C3'), fileExclamation ('\uF31A'), fileExport ('\uF56E'), fileHeart ('\uE176'),
        fileImage ('\uF1C5'), fileImport ('\uF56F'), fileInvoice ('\uF570'), fileInvoiceDollar ('\uF571'),
        fileLines ('\uF15C'), fileAlt ('\uF15C'), fileText ('\uF15C'), fileLock ('\uE3A6'),
        fileMagnifyingGlass ('\uF865'), fileSearch ('\uF865'), fileMedical ('\uF477'), fileMinus ('\uF318'),
        fileMusic ('\uF8B6'), filePdf ('\uF1C1'), filePen ('\uF31C'), fileEdit ('\uF31C'),
        filePlus ('\uF319'), filePlusMinus ('\uE177'), filePowerpoint ('\uF1C4'), filePrescription ('\uF572'),
        fileShield ('\uE4F0'), fileSignature ('\uF573'), fileSlash ('\uE3A7'), fileSpreadsheet ('\uF65B'),
        fileUser ('\uF65C'), fileVideo ('\uF1C8'), fileWaveform ('\uF478'), fileMedicalAlt ('\uF478'),
        fileWord ('\uF1C2'), fileXmark ('\uF317'), fileTimes ('\uF317'), fileZipper ('\uF1C6'),
        fileArchive ('\uF1C6'), files ('\uE178'), filesMedical ('\uF7FD'), fill ('\uF575'),
        fillDrip ('\uF576'), film ('\uF008'), filmCanister ('\uF8B7'), filmCannister ('\uF8B7'),
        filmSimple ('\uF3A0'), filmAlt ('\uF3A0'), filmSlash ('\uE179'), films ('\uE17A'),
        filter ('\uF0B0'), filterCircleDollar ('\uF662'), funnelDollar ('\uF662'), filterCircleXmark ('\uE17B'),
        filterList ('\uE17C'), filterSlash ('\uE17D'), filters ('\uE17E'), fingerprint ('\uF577'),
        fire ('\uF06D'), fireBurner ('\uE4F1'), fireExtinguisher ('\uF134'), fireFlame ('\uF6DF'),
        flame ('\uF6DF'), fireFlameCurved ('\uF7E4'), fireAlt ('\uF7E4'), fireFlameSimple ('\uF46A'),
        fireHydrant ('\uE17F'), fireSmoke ('\uF74B'), fireplace ('\uF79A'), fish ('\uF578'),
        fishBones ('\uE304'), fishCooked ('\uF7FE'), fishFins ('\uE4F2'), fishingRod ('\uE3A8'),
        flag ('\uF024'), flagCheckered ('\uF11E'), flagPennant ('\uF456'), flagSwallowtail ('\uF74C'),
        flagAlt ('\uF74C'), flagUsa ('\uF74D'), flashlight ('\uF8B8'), flask ('\uF0C3'),
        flaskRoundPoison ('\uF6E0'), flaskPoison ('\uF6E0'), flaskRoundPotion ('\uF6E1'), flaskPotion ('\uF6E1'),
        flaskVial ('\uE4F3'), flatbread ('\uE40B'), flatbreadStuffed ('\uE40C'), floppyDisk ('\uF0C7'),
        floppyDiskCircleArrowRight ('\uE180'), floppyDiskCircleXmark ('\uE181'), floppyDiskTimes ('\uE181'), floppyDiskPen ('\uE182'),
        floppyDisks ('\uE183'), florinSign ('\uE184'), flower ('\uF7FF'), flowerDaffodil ('\uF800'),
        flowerTulip ('\uF801'), flute ('\uF8B9'), fluxCapacitor ('\uF8BA'), flyingDisc ('\uE3A9'),
        folder ('\uF07B'), folderBlank ('\uF07B'), folderArrowDown ('\uE053'), folderDownload ('\uE053'),
        folderArrowUp ('\uE054'), folderUpload ('\uE054'), folderBookmark ('\uE186'), folderClosed ('\uE185'),
        folderGear ('\uE187'), folderCog ('\uE187'), folderGrid ('\uE188'), folderHeart ('\uE189'),
        folderImage ('\uE18A'), folderMagnifyingGlass ('\uE18B'), folderSearch ('\uE18B'), folderMedical ('\uE18C'),
        folderMinus ('\uF65D'), folderMusic ('\uE18D'), folderOpen ('\uF07C'), folderPlus ('\uF65E'),
        folderTree ('\uF802'), folderUser ('\uE18E'), folderXmark ('\uF65F'), folderTimes ('\uF65F'),
        folders ('\uF660'), fonduePot ('\uE40D'), font ('\uF031'), fontAwesome ('\uF2B4'),
        fontAwesomeFlag ('\uF2B4'), fontAwesomeLogoFull ('\uF2B4'), fontCase ('\uF866'), football ('\uF44E'),
        footballBall ('\uF44E'), footballHelmet ('\uF44F'), fork ('\uF2E3'), forkKnife ('\uF2E6'),
        forklift ('\uF47A'), fort ('\uE486'), forward ('\uF04E'), forwardFast ('\uF050'),
        fastForward ('\uF050'), forwardStep ('\uF051'), frame ('\uE495'), francSign ('\uE18F'),
        frenchFries ('\uF803'), frog ('\uF52E'), function ('\uF661'), futbol ('\uF1E3'),
        /**
         * From fistRaised to the end, the entries do not continue the alphabetical order used
         * above. Order has no effect on lookup by name or by code value. Appending new entries
         * here rather than inserting them keeps the ordinals of existing entries unchanged.
         */
        futbolBall ('\uF1E3'), fistRaised ('\uF6DE'), fighterJet ('\uF0FB'), firstAid ('\uF479'),
        fileCaretDown ('\uE429'), fileCaretUp ('\uE42A'), fileClipboard ('\uF0EA'), female ('\uF182'),
        /**
         * The semicolon after the last entry is required because the enum body goes on to declare
         * a property and a companion object.
         */
        feed ('\uF09E'), frostyHead ('\uF79B'), fragile ('\uF4BB');

        /**
         * Every entry reports FontAwesomeRegularF as its font, which links an Icon value back to
         * fontResId. The lazy delegate reads the object reference only on first access, separately
         * for each entry. Creating the enum constants therefore does not itself require the object
         * to be initialised, and each entry caches the result after the first read.
         */
        override val typeface: IconFont by lazy { FontAwesomeRegularF }

        /**
         * Keeping fromCodeValue in the companion lets callers write Icon.fromCodeValue(...)
         * without needing an entry first.
         */
        companion object {
            fun fromCodeValue(codeValue: String) = when(codeValue) {
                "flask-round-poison" -> flaskRoundPoison
                "flask-round-potion" -> flaskRoundPotion
                "fast-forward" -> fastForward
                "fire-burner" -> fireBurner
                "face-viewfinder" -> faceViewfinder
                "filter-circle-dollar" -> filterCircleDollar
                "face-laugh-beam" -> faceLaughBeam
                "face-laugh-wink" -> faceLaughWink
                "face-flushed" -> faceFlushed
                "flask-poison" -> flaskPoison
                "flask-potion" -> flaskPotion
                "file-dashed-line" -> fileDashedLine
                "face-pensive" -> facePensive
                "floppy-disk-circle-xmark" -> floppyDiskCircleXmark
                "face-frown-open" -> faceFrownOpen
                "face-awesome" -> faceAwesome
                "floppy-disk-times" -> floppyDiskTimes
                "face-grin" -> faceGrin
                "face-kiss" -> faceKiss
                "face-mask" -> faceMask
                "face-zany" -> faceZany
                "file-waveform" -> fileWaveform
                "flower-tulip" -> flowerTulip
                "futbol-ball" -> futbolBall
                "film-cannister" -> filmCannister
                "football-helmet" -> footballHelmet
                "face-hand-over-mouth" -> faceHandOverMouth
                "face-surprise" -> faceSurprise
                "fire-flame" -> fireFlame
                "fire-smoke" -> fireSmoke
                "floppy-disk-pen" -> floppyDiskPen
                "file-circle-question" -> fileCircleQuestion
                "face-persevering" -> facePersevering
                "face-pouting" -> facePouting
                "fish-bones" -> fishBones
                "font-case" -> fontCase
                "face-sleeping" -> faceSleeping
                "face-laugh-squint" -> faceLaughSquint
                "folder-arrow-up" -> folderArrowUp
                "field-hockey" -> fieldHockey
                "face-raised-eyebrow" -> faceRaisedEyebrow
                "field-hockey-stick-ball" -> fieldHockeyStickBall
                "font-awesome-logo-full" -> fontAwesomeLogoFull
                "file-exclamation" -> fileExclamation
                "file-chart-line" -> fileChartLine
                "fingerprint" -> fingerprint
                "file-code" -> fileCode
                "file-edit" -> fileEdit
                "file-lock" -> fileLock
                "file-plus" -> filePlus
                "file-text" -> fileText
                "file-user" -> fileUser
                "file-word" -> fileWord
                "folder-medical" -> folderMedical
                "family" -> family
                "faucet" -> faucet
                "female" -> female
                "filter" -> filter
                "flower" -> flower
                "folder" -> folder
                "futbol" -> futbol
                "file-chart-column" -> fileChartColumn
                "file-prescription" -> filePrescription
                "fondue-pot" -> fonduePot
                "flashlight" -> flashlight
                "fill-drip" -> fillDrip
                "flask-vial" -> flaskVial
                "frown-open" -> frownOpen
                "face-tongue-money" -> faceTongueMoney
                "face-glasses" -> faceGlasses
                "face-tongue-sweat" -> faceTongueSweat
                "face-holding-back-tears" -> faceHoldingBackTears
                "flatbread" -> flatbread
                "face-disappointed" -> faceDisappointed
                "falafel" -> falafel
                "face-astonished" -> faceAstonished
                "fire-extinguisher" -> fireExtinguisher
                "feather" -> feather
                "file-archive" -> fileArchive
                "face-grimace" -> faceGrimace
                "file-download" -> fileDownload
                "fishing-rod" -> fishingRod
                "filter-list" -> filterList
                "floppy-disk-circle-arrow-right" -> floppyDiskCircleArrowRight
                "football-ball" -> footballBall
                "file-circle-check" -> fileCircleCheck
                "file-circle-minus" -> fileCircleMinus
                "file-circle-xmark" -> fileCircleXmark
                "face-anxious-sweat" -> faceAnxiousSweat
                "filters" -> filters
                "funnel-dollar" -> funnelDollar
                "face-grin-stars" -> faceGrinStars
                "face-grin-tears" -> faceGrinTears
                "folder-cog" -> folderCog
                "film-slash" -> filmSlash
                "flushed" -> flushed
                "file-alt" -> fileAlt
                "file-csv" -> fileCsv
                "file-pdf" -> filePdf
                "file-pen" -> filePen
                "face-smile-relaxed" -> faceSmileRelaxed
                "film-alt" -> filmAlt
                "feather-pointed" -> featherPointed
                "face-confused" -> faceConfused
                "file-caret-down" -> fileCaretDown
                "file-circle-exclamation" -> fileCircleExclamation
                "folders" -> folders
                "face-relieved" -> faceRelieved
                "forward" -> forward
                "face-unamused" -> faceUnamused
                "frosty-head" -> frostyHead
                "fragile" -> fragile
                "file-arrow-down" -> fileArrowDown
                "face-drooling" -> faceDrooling
                "fire-alt" -> fireAlt
                "firewall" -> firewall
                "face-smiling-hands" -> faceSmilingHands
                "face-grin-hearts" -> faceGrinHearts
                "face-angry" -> faceAngry
                "face-dizzy" -> faceDizzy
                "face-frown" -> faceFrown
                "face-laugh" -> faceLaugh
                "face-lying" -> faceLying
                "face-party" -> faceParty
                "face-shush" -> faceShush
                "face-smile" -> faceSmile
                "face-swear" -> faceSwear
                "face-tired" -> faceTired
                "face-vomit" -> faceVomit
                "face-weary" -> faceWeary
                "face-woozy" -> faceWoozy
                "face-smirking" -> faceSmirking
                "face-cowboy-hat" -> faceCowboyHat
                "font-awesome" -> fontAwesome
                "file-medical-alt" -> fileMedicalAlt
                "face-diagonal-mouth" -> faceDiagonalMouth
                "face-hand-peeking" -> faceHandPeeking
                "forward-fast" -> forwardFast
                "forward-step" -> forwardStep
                "face-head-bandage" -> faceHeadBandage
                "file-certificate" -> fileCertificate
                "face-anguished" -> faceAnguished
                "face-melting" -> faceMelting
                "fireplace" -> fireplace
                "face-nose-steam" -> faceNoseSteam
                "face-grin-squint-tears" -> faceGrinSquintTears
                "face-grin-squint" -> faceGrinSquint
                "face-meh-blank" -> faceMehBlank
                "filter-circle-xmark" -> filterCircleXmark
                "face-grin-tongue" -> faceGrinTongue
                "file-magnifying-glass" -> fileMagnifyingGlass
                "face-grin-beam-sweat" -> faceGrinBeamSweat
                "file-spreadsheet" -> fileSpreadsheet
                "face-sad-sweat" -> faceSadSweat
                "face-sunglasses" -> faceSunglasses
                "face-smile-hearts" -> faceSmileHearts
                "folder-magnifying-glass" -> folderMagnifyingGlass
                "fire-hydrant" -> fireHydrant
                "face-monocle" -> faceMonocle
                "flower-daffodil" -> flowerDaffodil
                "4" -> four
                "5" -> five
                "f" -> f
                "fan" -> fan
                "fax" -> fax
                "fog" -> fog
                "file-signature" -> fileSignature
                "farm" -> farm
                "feed" -> feed
                "file" -> file
                "fill" -> fill
                "film" -> film
                "fire" -> fire
                "fish" -> fish
                "flag" -> flag
                "font" -> font
                "fork" -> fork
                "fort" -> fort
                "frog" -> frog
                "face-smile-upside-down" -> faceSmileUpsideDown
                "folder-gear" -> folderGear
                "folder-grid" -> folderGrid
                "folder-open" -> folderOpen
                "folder-plus" -> folderPlus
                "folder-tree" -> folderTree
                "folder-user" -> folderUser
                "fence" -> fence
                "ferry" -> ferry
                "files" -> files
                "films" -> films
                "flame" -> flame
                "flask" -> flask
                "flute" -> flute
                "frame" -> frame
                "frown" -> frown
                "face-rolling-eyes" -> faceRollingEyes
                "face-hand-yawn" -> faceHandYawn
                "file-binary" -> fileBinary
                "first-aid" -> firstAid
                "face-disguise" -> faceDisguise
                "fighter-jet" -> fighterJet
                "film-canister" -> filmCanister
                "file-export" -> fileExport
                "face-grin-tongue-wink" -> faceGrinTongueWink
                "face-nauseated" -> faceNauseated
                "face-worried" -> faceWorried
                "face-confounded" -> faceConfounded
                "face-smile-tongue" -> faceSmileTongue
                "file-import" -> fileImport
                "floppy-disk" -> floppyDisk
                "fast-backward" -> fastBackward
                "face-icicles" -> faceIcicles
                "football" -> football
                "face-expressionless" -> faceExpressionless
                "forklift" -> forklift
                "face-meh" -> faceMeh
                "file-chart-pie" -> fileChartPie
                "face-kiss-wink-heart" -> faceKissWinkHeart
                "franc-sign" -> francSign
                "file-invoice-dollar" -> fileInvoiceDollar
                "face-sad-cry" -> faceSadCry
                "feather-alt" -> featherAlt
                "file-search" -> fileSearch
                "file-shield" -> fileShield
                "face-kiss-beam" -> faceKissBeam
                "file-arrow-up" -> fileArrowUp
                "fish-fins" -> fishFins
                "file-upload" -> fileUpload
                "file-audio" -> fileAudio
                "file-award" -> fileAward
                "file-check" -> fileCheck
                "file-excel" -> fileExcel
                "file-heart" -> fileHeart
                "file-image" -> fileImage
                "file-lines" -> fileLines
                "file-minus" -> fileMinus
                "file-music" -> fileMusic
                "file-slash" -> fileSlash
                "file-times" -> fileTimes
                "file-video" -> fileVideo
                "file-xmark" -> fileXmark
                "file-medical" -> fileMedical
                "font-awesome-flag" -> fontAwesomeFlag
                "file-zipper" -> fileZipper
                "face-clouds" -> faceClouds
                "flag-pennant" -> flagPennant
                "face-dotted" -> faceDotted
                "flag-swallowtail" -> flagSwallowtail
                "face-eyes-xmarks" -> faceEyesXmarks
                "face-downcast-sweat" -> faceDowncastSweat
                "face-hushed" -> faceHushed
                "filter-slash" -> filterSlash
                "fire-flame-curved" -> fireFlameCurved
                "face-thinking" -> faceThinking
                "file-plus-minus" -> filePlusMinus
                "fist-raised" -> fistRaised
                "folder-download" -> folderDownload
                "face-kiss-closed-eyes" -> faceKissClosedEyes
                "face-scream" -> faceScream
                "face-sleepy" -> faceSleepy
                "face-grin-tongue-squint" -> faceGrinTongueSquint
                "face-tissue" -> faceTissue
                "face-beam-hand-over-mouth" -> faceBeamHandOverMouth
                "face-smile-beam" -> faceSmileBeam
                "face-smile-halo" -> faceSmileHalo
                "face-smile-plus" -> faceSmilePlus
                "face-smile-tear" -> faceSmileTear
                "face-smile-wink" -> faceSmileWink
                "fish-cooked" -> fishCooked
                "file-contract" -> fileContract
                "fork-knife" -> forkKnife
                "ferris-wheel" -> ferrisWheel
                "function" -> function
                "face-spiral-eyes" -> faceSpiralEyes
                "face-frown-slight" -> faceFrownSlight
                "face-zipper" -> faceZipper
                "folder-closed" -> folderClosed
                "face-angry-horns" -> faceAngryHorns
                "fire-flame-simple" -> fireFlameSimple
                "face-sad-tear" -> faceSadTear
                "folder-arrow-down" -> folderArrowDown
                "florin-sign" -> florinSign
                "flag-alt" -> flagAlt
                "flag-usa" -> flagUsa
                "flux-capacitor" -> fluxCapacitor
                "file-clipboard" -> fileClipboard
                "file-powerpoint" -> filePowerpoint
                "face-grin-beam" -> faceGrinBeam
                "face-grin-wide" -> faceGrinWide
                "face-grin-wink" -> faceGrinWink
                "film-simple" -> filmSimple
                "face-explode" -> faceExplode
                "file-invoice" -> fileInvoice
                "folder-bookmark" -> folderBookmark
                "face-saluting" -> faceSaluting
                "face-pleading" -> facePleading
                "floppy-disks" -> floppyDisks
                "file-caret-up" -> fileCaretUp
                "french-fries" -> frenchFries
                "file-circle-info" -> fileCircleInfo
                "file-circle-plus" -> fileCirclePlus
                "folder-search" -> folderSearch
                "face-smile-horns" -> faceSmileHorns
                "family-dress" -> familyDress
                "family-pants" -> familyPants
                "folder-blank" -> folderBlank
                "folder-heart" -> folderHeart
                "face-exhaling" -> faceExhaling
                "folder-image" -> folderImage
                "files-medical" -> filesMedical
                "folder-minus" -> folderMinus
                "folder-music" -> folderMusic
                "folder-upload" -> folderUpload
                "folder-times" -> folderTimes
                "folder-xmark" -> folderXmark
                "flatbread-stuffed" -> flatbreadStuffed
                "flag-checkered" -> flagCheckered
                "face-thermometer" -> faceThermometer
                "faucet-drip" -> faucetDrip
                "face-fearful" -> faceFearful
                "fan-table" -> fanTable
                "flying-disc" -> flyingDisc
                else -> null
            }
        }
    }

    private val characters by lazy { Icon.values().associate { it.name to it.character } }

    /**
     * Looks up an entry by its exact Kotlin constant name, such as "faceSmile", not by the
     * hyphenated code string. "face-smile" or any other unknown name makes valueOf throw
     * IllegalArgumentException, whereas fromCodeValue returns null in that case. The found entry
     * is returned as the app.icons.Icon interface.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

}
