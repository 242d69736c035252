package com.zalderex.app.composables.screens.lists

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zalderex.app.CurrentApp
import com.zalderex.app.activities.CreateOrRenameListActivity
import com.zalderex.app.activities.MainActivity
import com.zalderex.app.model.MyList
import com.zalderex.app.service.MyListsManager
import com.zalderex.app.service.PersistentList
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** My Lists from the account: lists made, renamed, filled from details, emptied, deleted, kept; a park list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MyListsTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    private val click = { it: SemanticsNode -> it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun back(main: ActivityController<MainActivity>) {
        main.get().onBackPressedDispatcher.onBackPressed()
        CurrentApp.settle()
    }

    /** The heart of the details shown (the nav bar's last icon button), then the list [name] in its sheet. */
    private fun addToList(name: String) {
        val heart = CurrentApp.nodes().filter { click(it) && CurrentApp.labels(it).isEmpty() && it.children.all { c -> CurrentApp.labels(c).all(String::isEmpty) } }
        heart.last().config[SemanticsActions.OnClick].action!!.invoke()
        CurrentApp.settle(500)
        CurrentApp.click(name)
    }

    /** The list-name screen that [main] opened: OK is refused for an empty name and the [refused] ones, then [name] is saved. */
    private fun nameList(main: ActivityController<MainActivity>, name: String, vararg refused: String) {
        val edit = CurrentApp.open(CreateOrRenameListActivity::class.java, main)
        CurrentApp.settle()
        var ok = CurrentApp.find("OK")!!
        while (!click(ok)) ok = ok.parent!!
        val field = CurrentApp.nodes().first { it.config.contains(SemanticsProperties.EditableText) }
        for (wrong in listOf("") + refused) {
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(wrong))
            CurrentApp.settle(300)
            assertTrue(wrong, CurrentApp.nodes().first { it.id == ok.id }.config.contains(SemanticsProperties.Disabled))
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(name))
        CurrentApp.click("OK")
        assertTrue(edit.get().isFinishing)
        shadowOf(main.get()).receiveResult(edit.intent, shadowOf(edit.get()).resultCode, shadowOf(edit.get()).resultIntent)
        CurrentApp.close(edit, main)
    }

    @Test
    fun listsAreMadeRenamedFilledFromDetailsEmptiedDeletedAndKept() {
        val main = CurrentApp.startMain()
        CurrentApp.click("Account")
        CurrentApp.click("My Lists")
        CurrentApp.click("New list")
        nameList(main, "Coasters")
        assertEquals(listOf("Coasters"), MyListsManager.myLists.map { it.name })
        back(main)
        CurrentApp.click("Add a description") // the add button's description
        nameList(main, "Water")
        CurrentApp.click("RENAME")
        nameList(main, "Splash", "coasters") // another list's name, in any case
        assertEquals(listOf("Coasters", "Splash"), MyListsManager.myLists.map { it.name })
        // Two rides of the park's list and the audio tour, each from its details.
        CurrentApp.click("Home")
        CurrentApp.click("Thrill seekers")
        for (ride in listOf("Wave Rider", "Sky Tower")) {
            CurrentApp.click(ride)
            addToList("Coasters")
            back(main)
        }
        back(main)
        CurrentApp.click("Audio tour")
        addToList("Coasters")
        CurrentApp.click("Account") // back on the last list made, above My Lists
        back(main)
        CurrentApp.click("Coasters")
        // Sorted by name; one removed in edit mode; kept as the next start reads them.
        val items = listOf("Lagoon audio tour", "Sky Tower", "Wave Rider")
        assertEquals(items, CurrentApp.shown().filter(items::contains).distinct())
        CurrentApp.click("EDIT")
        val delete = CurrentApp.nodes().filter { "Hint 0244" in CurrentApp.labels(it) }[1] // the remove icon of Sky Tower
        delete.config[SemanticsActions.OnClick].action!!.invoke()
        CurrentApp.settle()
        val kept = { PersistentList<MyList>("myLists2", MyList::class.java).map { it.name to it.items.map { item -> item.id } } }
        assertEquals(listOf("Coasters" to listOf("201", "m-audio"), "Splash" to listOf<String>()), kept())
        CurrentApp.click("DELETE LIST")
        CurrentApp.click("Yes")
        assertEquals(listOf("Splash" to listOf<String>()), kept())
        // A park list from the index, with its rides on the map-and-list screen.
        CurrentApp.click("Recommended")
        CurrentApp.click("Thrill seekers")
        assertTrue(CurrentApp.shown().toString(), listOf("Thunder Coaster", "Wave Rider", "Sky Tower").all { CurrentApp.has(it) } && CurrentApp.has("ADD ALL"))
    }
}
