/*
 * Builds the checkout screen in Jetpack Compose as a form area with a footer pinned below it,
 * which holds the terms checkbox and the place-order button. It also builds the helper sections
 * for cart items, the payment card, buyer and billing details, and tips. Every section reads and
 * writes mutable state on the one CheckoutViewModel that drawCheckoutScreen gets from Hilt, so a
 * change made in one section (a new card, a tip, a ticked box) recomposes the sections that read
 * it. drawCheckoutScreen calls model.initialize() once from a LaunchedEffect. The full item list
 * and the custom tip entry open as bottom sheets through the LocalNav navigator, which also closes
 * them.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.media.bodySize14
import app.media.bodySize15
import app.media.bodySize17
import app.media.bodySize8
import app.media.bodyStyle
import app.media.captionSize12
import app.media.captionSize14
import app.media.captionStyle
import app.media.headerStyle
import app.media.labelStyle
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.commerce.CartExpiredAlertView
import com.zalderex.app.composables.views.commerce.CartItemView
import com.zalderex.app.composables.views.components.GenericContentSheetAlert
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.APIErrorSheetIfAvailableView
import com.zalderex.app.composables.views.components.TertiaryButton
import com.zalderex.app.composables.views.components.forms.FormCheckBox
import com.zalderex.app.composables.views.components.forms.FormContainer
import com.zalderex.app.composables.views.components.forms.FormFieldGroup
import com.zalderex.app.composables.views.components.forms.FormTextField
import com.zalderex.app.composables.views.components.forms.FormTextFieldType
import com.zalderex.app.composables.views.shared.BottomSheetHandle
import com.zalderex.app.composables.views.shared.FullWidthCard
import com.zalderex.app.composables.views.shared.LoadingContainer
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.composables.views.shared.TicketIconView
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.asCurrency
import com.zalderex.app.extensions.asStringWithTwoDecimalPlaces
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.roundedToTwoDecimals
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.api.Country
import com.zalderex.app.model.api.ShoppingCart
import com.zalderex.app.model.api.ShoppingCartItem
import com.zalderex.app.model.api.StateOrProvince
import com.zalderex.app.model.api.freedompay.AddCardResult
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalUser
import com.zalderex.app.service.UserManager
import java.util.Locale

/**
 * Draws one cart item as a fixed-width card for a horizontal row, so the next card peeks in at the
 * edge. It shows a ticket icon only for ticket sessions, the name, the total, a "qty x unit price"
 * line and a quantity badge.
 */
@Composable
fun drawCheckoutItem(item: ShoppingCartItem, type: APISessionType, modifier: Modifier = Modifier) {
	// Cards take 90% of the width left between the screen paddings
	val cardWidth =
		(LocalConfiguration.current.screenWidthDp - dimensionResource(2131165426).value * 2) * 0.9f
	// For example, on a 400dp-wide screen with a 16dp dimension, the card is (400 - 16 * 2) * 0.9
	// = 331.2dp wide.
	FullWidthCard(
		Alignment.Top,
		Arrangement.spacedBy(10.dp),
		modifier
			.width(cardWidth.dp)
			.padding(end = dimensionResource(2131165426))
	) {
		if (type == APISessionType.Tickets) {
			TicketIconView()
		}
		Column(
			modifier = Modifier.weight(1.0f, true),
			verticalArrangement = Arrangement.spacedBy(8.dp),
			horizontalAlignment = Alignment.Start
		) {
			Text(
				text = item.productDisplayName ?: "",
				style = MaterialTheme.typography.headerStyle()
			)
			// The total line appears only when itemTotal is non-null. Its label is lowercased with
			// Locale.ROOT so the result does not depend on the device locale.
			item.itemTotal?.let { total ->
				val formattedPrice = total.asCurrency
				val totalLabel = stringResource(2131820749).lowercase(Locale.ROOT)
				Text(
					text = "$formattedPrice $totalLabel",
					style = MaterialTheme.typography.bodySize8()
				)
			}
			// This line needs both unitPrice and quantity. toInt() truncates, so a quantity of 3.0
			// prints as "3 x " followed by the asCurrency form of the unit price.
			item.unitPrice?.let { unitPrice ->
				item.quantity?.let { qty ->
					Text(
						text = "${qty.toInt()} x ${unitPrice.asCurrency}",
						style = MaterialTheme.typography.captionSize12()
					)
				}
			}
		}
		// The badge reuses the 3dp value as both its corner radius and its vertical padding.
		item.quantity?.let { qty ->
			val qtyText = qty.toInt().toString()
			val qtyBackgroundColor = colorResource(2131099682)
			val qtyPadding = 3.dp
			Text(
				text = qtyText,
				modifier = Modifier
					.background(qtyBackgroundColor, RoundedCornerShape(qtyPadding))
					.padding(horizontal = 6.dp, vertical = qtyPadding),
				color = Color.White,
				style = MaterialTheme.typography.captionSize14()
			)
		}
	}
}

/**
 * Content of the bottom sheet that lists every cart item. Nothing is drawn when the cart is null
 * or has no items.
 */
@Composable
fun drawCheckoutItemsList(cart: ShoppingCart?, type: APISessionType) {
	val cartItems = cart?.flatItems
	val nav = LocalNav.current
	val scope = rememberCoroutineScope()
	if (!cartItems.isNullOrEmpty()) {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
		) {
			Row(horizontalArrangement = Arrangement.Center) {
				// The drag handle and the done button below both close the sheet with the same
				// hideBottomSheet call.
				BottomSheetHandle(toggleBottomSheet = { nav.hideBottomSheet(scope, null) })
			}
			ModuleHeader(
				ContentObject.forHeader(
					title = stringResource(2131821135),
					icon = "shopping-cart"
				),
				modifier = Modifier.padding(dimensionResource(2131165426))
			)
			// This is a plain scrolling Column rather than a lazy list, so every CartItemView is
			// composed at once.
			Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
				cartItems.forEach { item ->
					CartItemView(item, type, true)
				}
			}
			HFEButton(
				stringResource(2131820708),
				modifier = Modifier
					.padding(dimensionResource(2131165426))
					.fillMaxWidth(),
				size = HFEButtonSize.Standard,
				style = HFEButtonStyle.Primary,
				onClick = { nav.hideBottomSheet(scope, null) }
			)
		}
	}
}

/**
 * Horizontal strip of item cards. Tapping any card runs the same onItemClick. Unlike the sheet,
 * this strip checks only for null, so an empty list draws an empty LazyRow.
 */
@Composable
fun drawCheckoutItemsRow(model: CheckoutViewModel, onItemClick: () -> Unit) {
	val itemSpacing = dimensionResource(2131165426)
	val cartItems = model.cart?.flatItems
	if (cartItems != null) {
		LazyRow(
			modifier = Modifier.fillMaxWidth(),
			contentPadding = PaddingValues(itemSpacing, 3.dp, itemSpacing, itemSpacing)
		) {
			items(cartItems) { item ->
				drawCheckoutItem(
					item,
					model.sessionType,
					Modifier.clickable(onClick = onItemClick)
				)
			}
		}
	}
}

/**
 * The whole payment section is left out when hasPositiveTotal is false. That matches the
 * place-order rule, which then needs no card.
 */
@Composable
fun drawPaymentMethod(model: CheckoutViewModel) {
	if (model.hasPositiveTotal) {
		// The launcher must be registered during composition. It is created only inside this
		// branch, so it exists only while a positive total is shown.
		val addCardLauncher =
			rememberLauncherForActivityResult(AddCardContract()) { result: AddCardResult? ->
				if (result == null) return@rememberLauncherForActivityResult
				// A newly added card is not a stored payment method. Setting this flag to false
				// hides the CVV prompt further down.
				model.hasStoredPaymentMethod.value = false
				model.storedCard.value = result?.card
				model.saveCardForLater.value = result?.saveToAccount ?: false
				// An analytics event is sent for each card that is added. It falls back to an
				// empty card type when the card has none.
				AnalyticsService.trackEvent(
					AnalyticsEvent.CommerceAddPaymentInfo(
						model.cart,
						result?.card?.cardType ?: "",
						model.sessionType
					)
				)
			}
		Column(modifier = Modifier.padding(dimensionResource(2131165426))) {
			Row(
				modifier = Modifier.padding(bottom = dimensionResource(2131165426)),
				horizontalArrangement = Arrangement.spacedBy(6.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				FontIcon(
					FontAwesomeRegularC.Icon.creditCard,
					size = 19.dp,
					color = colorResource(2131099777)
				)
				Text(
					text = stringResource(2131820703),
					modifier = Modifier.weight(1.0f, true),
					style = MaterialTheme.typography.headerStyle()
				)
				// The change-card button appears only once a card is present. It launches with
				// false as the second value of the pair, while the large box launches with true.
				if (model.storedCard.value != null) {
					TertiaryButton(
						stringResource(2131820690),
						onClick = {
							addCardLauncher.launch(Pair(model.sessionType, false))
						}
					)
				}
			}
			val storedCard = model.storedCard.value
			if (storedCard != null) {
				Row(
					modifier = Modifier.padding(bottom = dimensionResource(2131165426)),
					horizontalArrangement = Arrangement.spacedBy(10.dp)
				) {
					Image(painterResource(2131231040), null)
					Column(
						modifier = Modifier.weight(1.0f, true),
						verticalArrangement = Arrangement.spacedBy(6.dp)
					) {
						Text(
							text = storedCard.maskedCardNumber,
							style = MaterialTheme.typography.bodySize14()
						)
						Text(
							text = storedCard.expirationMonthYear,
							style = MaterialTheme.typography.bodySize15()
						)
					}
				}
				// The security-code field is shown only for a stored payment method. Its text goes
				// to model.securityCode.
				if (model.hasStoredPaymentMethod.value) {
					Column(
						modifier = Modifier.padding(top = dimensionResource(2131165426)),
						verticalArrangement = Arrangement.spacedBy(12.dp)
					) {
						Text(
							text = stringResource(2131820693),
							style = MaterialTheme.typography.bodySize17()
						)
						FormTextField(
							FormTextFieldType.CVV,
							stringResource(2131820691),
							model.securityCode.value,
							{ newValue -> model.securityCode.value = newValue }
						)
					}
				}
			} else {
				// With no card yet, this shadowed tappable box starts the add-card flow with true
				// as the pair's flag. The text button below starts it with false.
				Box(
					modifier = Modifier
						.fillMaxWidth()
						.height(76.dp)
						.drawShadow(alpha = 0.5f, borderRadius = 4.dp, offsetY = 1.dp, blurRadius = 2.dp)
						.background(colorResource(2131099683), RoundedCornerShape(4.dp))
						.clickable {
							addCardLauncher.launch(Pair(model.sessionType, true))
						},
					contentAlignment = Alignment.Center
				) {
					Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
						Text(
							text = stringResource(2131820694).uppercase(Locale.ROOT),
							color = Color.White,
							style = MaterialTheme.typography.labelStyle()
						)
						FontIcon(
							FontAwesomeRegularC.Icon.camera,
							size = 16.dp,
							color = Color.White
						)
					}
				}
				TertiaryButton(
					stringResource(2131820692),
					modifier = Modifier
						.padding(top = 12.dp)
						.align(Alignment.CenterHorizontally),
					onClick = {
						addCardLauncher.launch(Pair(model.sessionType, false))
					}
				)
			}
		}
	}
}

/**
 * Builds the agreement sentence with two styled link spans and binds its checkbox to
 * model.isNewCardSelected. That flag is one of the conditions for enabling the place-order button.
 */
@Composable
fun drawTermsAgreement(model: CheckoutViewModel) {
	val info = LocalInfo.current
	val scope = rememberCoroutineScope()
	val context = LocalContext.current
	val nav = LocalNav.current
	val linkStyle = SpanStyle(
		color = colorResource(2131099682),
		fontSize = 12.sp,
		fontWeight = FontWeight.Bold,
		textDecoration = TextDecoration.Underline
	)
	val termsText = buildAnnotatedString {
		append(stringResource(2131820724))
		append(" ")
		// Each link span gets a string annotation tagged "terms" or "privacy". Each pop() closes
		// its annotation so that the text after it is not part of the link.
		pushStringAnnotation("terms", stringResource(2131821270))
		withStyle(linkStyle) {
			append(stringResource(2131821270))
		}
		pop()
		append(" ")
		append(stringResource(2131820723))
		append(" ")
		pushStringAnnotation("privacy", stringResource(2131821268))
		withStyle(linkStyle) {
			append(stringResource(2131821268))
		}
		pop()
		append(" ")
		append(stringResource(2131820722))
	}
	FormCheckBox(
		"terms",
		model.isNewCardSelected.value,
		{ model.isNewCardSelected.value = it },
		modifier = Modifier.padding(bottom = dimensionResource(2131165426))
	) {
		ClickableText(
			text = termsText,
			style = MaterialTheme.typography.captionStyle(),
			onClick = CheckoutTermsClick(termsText, nav, scope, context, info)
		)
	}
}

/**
 * Top-level checkout screen. It sets the navigation bar close button and the title on every
 * recomposition, because those calls are not wrapped in an effect.
 */
@Composable
fun drawCheckoutScreen(type: APISessionType) {
	val model: CheckoutViewModel = hiltViewModel()
	val nav = LocalNav.current
	val scope = rememberCoroutineScope()
	val context = LocalContext.current
	nav.setNavBarCloseButton(LocalContext.current)
	nav.setTitle(stringResource(2131820725))
	// Opens the full item list in a bottom sheet. It is passed into CheckoutViewContent.
	val openAllItems = {
		nav.showBottomSheet(scope) {
			drawCheckoutItemsList(model.cart, type)
		}
	}
	LoadingContainer(isLoading = model.isLoading.value) {
		Column {
			// The weight of 1 lets the form take all the height left over, which keeps the footer
			// below it at the bottom of the screen.
			FormContainer(model.isFormEnabled.value, 0.dp, Modifier.weight(1.0f, true)) {
				CheckoutViewContent(openAllItems, model, type, this)()
			}
			// The border is drawn on the top edge only, which separates the footer from the form.
			Column(
				modifier = Modifier
					.border(1.dp, setOf(Edge.Top), Color.Gray)
					.fillMaxWidth()
					.padding(horizontal = dimensionResource(2131165426), vertical = 12.dp),
				verticalArrangement = Arrangement.spacedBy(8.dp)
			) {
				drawTermsAgreement(model)
				HFEButton(
					stringResource(2131820707),
					modifier = Modifier.fillMaxWidth(),
					disabled = !(model.isFormValid.value && model.isNewCardSelected.value &&
							(model.storedCard.value != null || !model.hasPositiveTotal)),
					size = HFEButtonSize.Standard,
					onClick = { model.placeOrder(scope, nav, context) }
				)
			}
		}
	}
	APIErrorSheetIfAvailableView(model)
	// The expired-cart alert is driven by the negation of isCheckoutReady.
	CartExpiredAlertView(type, !model.isCheckoutReady.value)
	// Keyed on Unit, so initialize() runs once when the screen enters composition and not on later
	// recompositions.
	LaunchedEffect(Unit) {
		model.initialize()
	}
}

@Composable
fun drawYourInformationRow(label: String, value: String) {
	Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
		Text(
			text = label,
			modifier = Modifier.weight(1.0f, true),
			style = MaterialTheme.typography.bodySize17()
		)
		Text(
			text = value,
			style = MaterialTheme.typography.bodySize17()
		)
	}
}

/**
 * Signed-in users with an account see read-only name, email and phone rows. Everyone else gets
 * editable fields. The billing address fields follow.
 */
@Composable
fun drawYourInformation(model: CheckoutViewModel) {
	val userSession = LocalUser.current
	val screenPadding = dimensionResource(2131165426)
	// Keyed on model.countryId, so the selected Country is looked up again only when that id
	// changes.
	val selectedCountry by remember(model.countryId) {
		derivedStateOf { Country.fromId(model.countryId) }
	}
	FormFieldGroup(PaddingValues(start = screenPadding, end = screenPadding, bottom = 24.dp)) {
		val user = userSession.account
		// A signed-in session whose account is null still gets the editable fields.
		if (userSession.isLoggedIn && user != null) {
			drawYourInformationRow(stringResource(2131820701), user.name)
			drawYourInformationRow(stringResource(2131820697), user.emailAddress ?: "")
			drawYourInformationRow(stringResource(2131820704), user.phoneNumber ?: "")
		} else {
			FormTextField(
				FormTextFieldType.FirstName,
				stringResource(2131821133),
				model.firstName.value,
				{ model.firstName.value = it }
			)
			FormTextField(
				FormTextFieldType.LastName,
				stringResource(2131821136),
				model.lastName.value,
				{ model.lastName.value = it }
			)
			FormTextField(
				FormTextFieldType.PhoneNumber,
				stringResource(2131821142),
				model.phoneNumber.value,
				{ model.phoneNumber.value = it }
			)
			FormTextField(
				FormTextFieldType.Email,
				stringResource(2131821127),
				model.emailAddress.value,
				{ model.emailAddress.value = it }
			)
		}
		// Signed-in users with a saved billing address don't enter one here
		if (userSession.isLoggedIn) {
			val billingAddresses =
				userSession.account?.billingAddresses?.size ?: 0
			// This returns from the FormFieldGroup lambda, which skips the country, address, city,
			// state and zip fields. A null address list counts as zero addresses, so it falls
			// through to the fields.
			if (billingAddresses > 0) return@FormFieldGroup
		}
		FormTextField(
			FormTextFieldType.List,
			stringResource(2131820696),
			model.countryId,
			{ model.countryId = it },
			listItems = model.countries,
			listItemSelected = selectedCountry
		)
		FormTextField(
			FormTextFieldType.Address1,
			stringResource(2131820688),
			model.address1.value,
			{ model.address1.value = it }
		)
		FormTextField(
			FormTextFieldType.Address2,
			stringResource(2131820689),
			model.address2.value,
			{ model.address2.value = it },
			isRequired = false
		)
		FormTextField(
			FormTextFieldType.City,
			stringResource(2131820695),
			model.city.value,
			{ model.city.value = it }
		)
		// A null country or one without states shows a free-text region field that is not
		// required, followed by the zip field.
		if (selectedCountry?.hasStates == true) {
			Row(horizontalArrangement = Arrangement.spacedBy(15.dp)) {
				Box(modifier = Modifier.weight(2.0f, true)) {
					// The state list is narrowed to the chosen country by comparing ids as
					// strings, because model.countryId is held as text.
					val filteredStates = model.states.filter {
						it.countryId.toString() == model.countryId
					}.toList()
					// The selected state is looked up in StateOrProvince.all rather than in the
					// filtered list. If no id matches, nothing is shown as selected.
					val stateProvinceValue = StateOrProvince.all?.firstOrNull {
						it.id.toString() == model.stateProvinceId.value
					}
					FormTextField(
						FormTextFieldType.List,
						stringResource(2131820714),
						model.stateProvinceId.value,
						{ model.stateProvinceId.value = it },
						listItems = filteredStates,
						listItemSelected = stateProvinceValue
					)
				}
				Box(modifier = Modifier.weight(3.0f, true)) {
					FormTextField(
						FormTextFieldType.Zip,
						stringResource(2131820728),
						model.zipCode.value,
						{ model.zipCode.value = it }
					)
				}
			}
		} else {
			FormTextField(
				FormTextFieldType.Text,
				stringResource(2131820715),
				model.otherStateProvince.value,
				{ model.otherStateProvince.value = it },
				isRequired = false
			)
			FormTextField(
				FormTextFieldType.Zip,
				stringResource(2131820728),
				model.zipCode.value,
				{ model.zipCode.value = it }
			)
		}
	}
}

/**
 * Sheet for entering a custom tip. The raw text in amount and the parsed value in otherTip change
 * together. The Apply button sets tipPercentage to null, stores otherTip as tipAmount, and closes
 * the sheet.
 */
@Composable
fun drawTipSelectionOtherSheet(model: CheckoutViewModel, modifier: Modifier = Modifier) {
	var otherTip by remember {
		mutableStateOf(if (model.tipPercentage.value == null) model.orderTotal else null)
	}
	var amount by remember {
		mutableStateOf(otherTip?.asStringWithTwoDecimalPlaces ?: "")
	}
	val nav = LocalNav.current
	val scope = rememberCoroutineScope()
	val focusRequester = remember { FocusRequester() }
	GenericContentSheetAlert(
		true,
		content = {
			Column(
				modifier = Modifier.fillMaxWidth(),
				verticalArrangement = Arrangement.spacedBy(16.dp),
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				Text(
					text = stringResource(2131820660),
					modifier = Modifier.fillMaxWidth(),
					textAlign = TextAlign.Center,
					style = MaterialTheme.typography.bodySize14()
				)
				Row(
					modifier = Modifier.fillMaxWidth(),
					horizontalArrangement = Arrangement.spacedBy(2.dp)
				) {
					Spacer(Modifier.weight(1.0f, true))
					Text(
						text = "$",
						style = MaterialTheme.typography.bodyStyle()
					)
					BasicTextField(
						value = amount,
						onValueChange = {
							amount = it
							otherTip = it.toDoubleOrNull()
						},
						modifier = Modifier
							.padding(horizontal = 1.dp)
							.width(IntrinsicSize.Min)
							.focusRequester(focusRequester),
						textStyle = MaterialTheme.typography.bodyStyle(),
						keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
						singleLine = true
					)
					Spacer(Modifier.weight(1.0f, true))
				}
				// The caption shows the amount the tip is based on, which falls back to 0.0 when
				// the cart or its totals are missing.
				val totalForTip = model.cart?.cartTotals?.getTotalForTip() ?: 0.0
				Text(
					text = String.format(stringResource(2131820661), totalForTip.asCurrency),
					color = colorResource(2131099972),
					style = MaterialTheme.typography.captionStyle()
				)
			}
			LaunchedEffect(Unit) {
				// Focus is requested from an effect so that the text field has already attached
				// the requester when the sheet first composes.
				focusRequester.requestFocus()
			}
		},
		buttons = {
			HFEButton(
				stringResource(2131821145),
				modifier = Modifier.fillMaxWidth(),
				disabled = otherTip == null,
				size = HFEButtonSize.Standard,
				style = HFEButtonStyle.Primary,
				onClick = {
					model.tipPercentage.value = null
					model.tipAmount.value = otherTip
					nav.hideBottomSheet(scope, null)
				}
			)
		}
	)
}

/**
 * Row of suggested tip buttons plus an "other" button. The row is hidden when the cart lacks a tip
 * base or suggested percentages.
 */
@Composable
fun drawTipSelection(model: CheckoutViewModel, modifier: Modifier = Modifier) {
	val nav = LocalNav.current
	val scope = rememberCoroutineScope()
	val totalForTip = model.cart?.cartTotals?.getTotalForTip()
	val tipPercentageOptions = model.cart?.tipSuggestedPercentages
	if (totalForTip != null && tipPercentageOptions != null) {
		Row(
			modifier = modifier.padding(bottom = 8.dp),
			horizontalArrangement = Arrangement.spacedBy(4.dp)
		) {
			tipPercentageOptions.forEach { percent ->
				val isSelected = model.tipPercentage.value == percent
				// Each button shows percent divided by 100 times the tip base, rounded to two
				// decimals. That rounded amount is also the one stored when the button is chosen.
				val calculatedTipAmount = (percent / 100 * totalForTip).roundedToTwoDecimals
				HFEButton(
					calculatedTipAmount.asCurrency,
					modifier = Modifier.weight(1.0f, true),
					size = HFEButtonSize.XSmall,
					style = if (isSelected) HFEButtonStyle.Primary else HFEButtonStyle.Secondary,
					onClick = {
						if (isSelected) {
							// Tapping the selected option again clears both the percentage and the
							// amount, which leaves no tip chosen.
							model.tipPercentage.value = null
							model.tipAmount.value = null
						} else {
							// Choosing a suggestion stores the percentage and its amount together,
							// so isSelected stays in step with tipAmount.
							model.tipPercentage.value = percent
							model.tipAmount.value = calculatedTipAmount
						}
					}
				)
			}
			// The other button is highlighted whenever orderTotal is positive and no percentage is
			// selected. That includes both a custom tip and no tip at all.
			HFEButton(
				stringResource(2131821140),
				modifier = Modifier.weight(1.0f, true),
				size = HFEButtonSize.XSmall,
				style = if ((model.orderTotal ?: 0.0) > 0.0 && model.tipPercentage.value == null)
					HFEButtonStyle.Primary else HFEButtonStyle.Secondary,
				onClick = {
					nav.showBottomSheet(scope) {
						drawTipSelectionOtherSheet(model)
					}
				}
			)
		}
	}
}
