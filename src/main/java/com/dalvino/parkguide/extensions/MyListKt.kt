/*
 * Turns website itineraries into MyList entries for the app and adds them to Info after the user
 * confirms. importListsFromWebsite shows a prompt, fetches the imports through APIClient, passes
 * each one through MyList.import, and then calls success or failure. import matches item ids
 * against the current shows and located activities held in Info.
 */
@file:JvmName("MyListKt")

package com.dalvino.parkguide.extensions

import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.model.HFEActivity
import com.dalvino.parkguide.model.MyList
import com.dalvino.parkguide.model.MyListActivity
import com.dalvino.parkguide.model.MyListShow
import com.dalvino.parkguide.model.api.ListImport
import com.dalvino.parkguide.service.APIClient
import com.dalvino.parkguide.service.APIError
import com.dalvino.parkguide.service.Info
import com.dalvino.parkguide.service.getActivitiesForSearch
import com.dalvino.parkguide.utils.Alerts
import com.dalvino.parkguide.R

/**
 * The name match is exact and case-sensitive.
 */
fun List<MyList>.containsListWithName(name: String) : Boolean {
  this.forEach {
    if (it.name == name) {
      return true
    }
  }
  return false
}

/**
 * Fills in and returns the receiver itself. Item ids are matched case-insensitively, places are
 * looked up before shows, and ids found in neither are dropped.
 */
fun MyList.`import`(imported: ListImport): MyList {
  val showsByItemId: MutableMap<String, HFEActivity> = mutableMapOf()

  Info.showsByDay.getActivitiesForSearch().forEach {
    showsByItemId[it.id.lowercase()] = it
  }

  val placesByItemId: MutableMap<String, HFEActivity> = mutableMapOf()

  Info.index?.activitiesWithLocation?.forEach {
    placesByItemId[it.id.lowercase()] = it
  }

  this.name = imported.itineraryName

  imported.itemsList.forEach {
    val itemId = it.itemId.lowercase()
    val place = placesByItemId[itemId]
    if (place != null) {
      places.add(MyListActivity(
          place.id,
          place
      ))
    } else {
      val show = showsByItemId[itemId]
      if (show != null) {
        shows.add(MyListShow(
            show.id,
            show
        ))
      }
    }
  }

  // A name that is already taken gets a number added, e.g. "Trip" becomes "Trip 2", then "Trip 3",
  // until no stored list has that name.
  var count = 2
  while (Info.myLists.containsListWithName(this.name)) {
    this.name = "${imported.itineraryName} ${count++}"
  }

  return this
}

fun BaseFragment.importListsFromWebsite(
    success: () -> Unit,
    failure: (APIError) -> Unit
) {
  // Nothing is fetched unless the user accepts the prompt, and the loading indicator appears only
  // after that.
  Alerts.showPromptResources(context, R.string.mylists_import_confirmation_title, R.string.mylists_import_confirmation_text, R.string.mylists_import_confirmation_button, positiveAction = {
    showLoading(R.string.mylists_import_loading.toResourceString())

    APIClient.instance.getWebsiteItineraries({ imported ->
      if (imported.size > 0) {
        imported.forEach {
          Info.instance.addMyList(MyList().`import`(it))
        }
      }

      hideLoading()

      // An empty result shows an alert, but success is still called afterwards.
      if (imported.size == 0) {
        Alerts.showResourceAlert(context, R.string.mylists_import_empty_title, R.string.mylists_import_empty_text)
      }

      success()
    }, {
      // Loading is hidden before failure runs, so the callback sees the indicator already gone.
      hideLoading()

      failure(it)
    })
  })
}
