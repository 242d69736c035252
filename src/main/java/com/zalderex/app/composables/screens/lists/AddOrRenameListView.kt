/*
 * Shows a form screen that creates a new list when the argument is null, or renames the given list
 * otherwise. The typed name lives in local Compose state, seeded from the existing name, and a
 * custom validator checks it against every list the manager holds, ignoring case. The OK button
 * stays disabled until the form reports all fields valid. Pressing it either renames and saves the
 * list, or adds a new one and tracks an analytics event. In both cases it then returns the list id
 * to the hosting Activity and finishes it, while Cancel only finishes it.
 */
package com.zalderex.app.composables.screens.lists

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.bodySize15
import app.media.captionSize15
import app.media.displaySize32
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.forms.FormFieldGroup
import com.zalderex.app.composables.views.components.forms.FormTextField
import com.zalderex.app.composables.views.components.forms.FormTextFieldType
import com.zalderex.app.composables.views.components.forms.FormContainer
import com.zalderex.app.composables.views.components.forms.LocalForm
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularL
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.MyList
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.LocalMyListsManager
import modifiers.formPadding

@Composable
fun AddOrRenameListView(list: MyList?) {

	// Keyed on list, so a different argument recomputes the mode: null gives Add, and any list
	// gives Rename.
	val type by remember(list) {
		derivedStateOf {
			if (list == null) AddOrRenameList.Add
			else AddOrRenameList.Rename
		}
	}

	val myListsManager = LocalMyListsManager.current
	val typography = MaterialTheme.typography
	// Remembered without a key, so it keeps the user's typing across recompositions but is not
	// reseeded if list changes later.
	var listName by remember { mutableStateOf(list?.name ?: "") }

	val context = LocalContext.current

	FormContainer(isLoading = false, modifier = Modifier.formPadding().padding(top = 28.dp)) {
		Column(
			verticalArrangement = Arrangement.spacedBy(12.dp),
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			FontIcon(
				FontAwesomeRegularL.Icon.list,
				size = 48.dp,
				color = colorResource(id = R.color.dark),
			)

			Text(
				style = typography.displaySize32(),
				color = colorResource(id = R.color.dark),
				textAlign = TextAlign.Center,
				text = type.title(),
			)

			Column(
				verticalArrangement = Arrangement.spacedBy(8.dp),
				horizontalAlignment = Alignment.CenterHorizontally,
				modifier = Modifier
					.padding(horizontal = dimensionResource(R.dimen.padding_horizontal))
					.padding(bottom = type.getTextPaddingBottom())
			) {
				Text(
					style = typography.bodySize15(),
					textAlign = TextAlign.Center,
					text = type.subtitle(),
				)
				type.text()?.let { text ->
					Text(
						style = typography.bodySize15(),
						textAlign = TextAlign.Center,
						text = text,
					)
				}
			}

			FormFieldGroup {
				// The validator reads the listName state and excludes the list with the same id,
				// so a rename that only changes case, such as Groceries to groceries, stays valid,
				// while a name already used by another list is rejected.
				FormTextField(FormTextFieldType.Text,
					stringResource(R.string.mytide_name_label),
					listName,
					{ name -> listName = name },
					customValidation = {
						// A name is valid if no other list already uses it, ignoring case
						!myListsManager.getAllLists().any { it.name.lowercase() == listName.lowercase() && it.id != list?.id }
					})
			}

			// Enabled state follows LocalForm, which reflects the validation of the fields inside
			// FormFieldGroup above.
			HFEButton(
				stringResource(R.string.ok),
				modifier = Modifier.fillMaxWidth(),
				disabled = !LocalForm.current.isAllValid(),
				size = HFEButtonSize.Standard,
				style = HFEButtonStyle.Primary,
				onClick = {
					list?.let { list ->
						list.name = listName
						// The rename changes the existing list object in place and is then
						// persisted through saveLists.
						myListsManager.saveLists()
						if (context is Activity) {
							// The id is returned under the key createdOrRenamed, and the caller
							// reads it when the result is RESULT_OK. If the context is not an
							// Activity, no result is set and the screen stays open.
							context.setResult(Activity.RESULT_OK, Intent().putExtra("createdOrRenamed", list.id))
							context.finish()
						}
					} ?: run {
						val newList = MyList()
						newList.name = listName
						// The new list is added to the manager's myLists collection, and the
						// analytics event records its name.
						myListsManager.myLists.add(newList)
						AnalyticsService.trackEvent(AnalyticsEvent.CreatedList(newList.name))
						if (context is Activity) {
							context.setResult(Activity.RESULT_OK, Intent().putExtra("createdOrRenamed", newList.id))
							context.finish()
						}
					}
				},
			)

			Text(
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 12.dp)
					.noRippleClickable {
						// Cancel finishes without calling setResult, so the caller receives the
						// Activity default result, RESULT_CANCELED.
						if (context is Activity) {
							context.finish()
						}
					},
				textAlign = TextAlign.Center,
				style = typography.captionSize15(),
				color = colorResource(id = R.color.medium),
				text = stringResource(R.string.cancel).uppercase()
			)
		}
	}
}
