/*
 * Renders a horizontally snapping carousel of ticket cards for a list of ticket ids, with the
 * order details of the card at the left edge shown below it. TicketGroupView looks up each id in
 * the current user's tickets and feeds the same list to the LazyRow and to the choice of which
 * ticket TicketInfoView describes. While the group is on screen, it sets brightness to full and
 * restores the earlier level when it leaves. Each TicketView shows a QR code or Code 128 barcode,
 * pass or performance details, and an overlay that enlarges the code or the pass photo. It fetches
 * the pass photo asynchronously and hands it to TicketGoogleWalletButtonView, which checks Google
 * Pay availability before offering a button that saves the ticket to the wallet.
 */
package com.zalderex.app.composables.screens.tickets

import android.graphics.Bitmap

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import app.media.bodyStyle
import app.media.captionStyle
import app.media.headerStyle
import app.media.labelStyle
import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayApiAvailabilityStatus
import com.google.wallet.button.WalletButton
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.tickets.TicketStatusDateRow
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.conditional
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.screenBrightness
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.setBrightness
import com.zalderex.app.forks.barcodes.Barcode
import com.zalderex.app.forks.barcodes.BarcodeType
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.model.api.TicketGroup
import com.zalderex.app.model.api.TicketType
import com.zalderex.app.service.LocalUser
import com.zalderex.app.service.Result2
import com.zalderex.app.service.SessionCache
import com.zalderex.app.service.addTicketToGoogleWallet
import com.zalderex.app.service.fetchSeasonPassPhoto

import kotlinx.coroutines.launch

/**
 * Horizontal inset of the carousel and the info section; TicketView subtracts it twice from the
 * screen width, so on a 411dp wide screen each card is 411 - 70 = 341dp.
 */
val cardPadding = 35.dp

/**
 * Shows the user's tickets whose ids appear in tickets, in that order; ids with no matching ticket
 * are dropped by mapNotNull, so an empty or unmatched list gives an empty row and no info section.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun TicketGroupView(
  tickets: List<String>,
) {
  val user = LocalUser.current

  val context = LocalContext.current

  // Keyed on tickets so a new id list rebuilds the group; firstOrNull means an id matching several
  // user tickets resolves to the first, while an id repeated in tickets yields repeated cards.
  val ticketGroup by remember(tickets) {
    derivedStateOf {
      TicketGroup(
        tickets.mapNotNull { id ->
          user.tickets.orEmpty().firstOrNull { it.id == id }
        },
      )
    }
  }

  LocalNav.current.setTitle(stringResource(R.string.tickets))

  // The carousel and firstVisibleTicket index into this same list, so a carousel position always
  // maps to the ticket drawn there.
  val groupTickets = remember(ticketGroup) { ticketGroup.tickets }
  val listState = rememberLazyListState()

  // Store the initial brightness value
  val oldBrightness by remember { mutableStateOf(context.screenBrightness) }

  // Once the leftmost card has scrolled more than 10 px past the edge, the next card counts as
  // current: index 2 with offset 40 gives index 3. When index 3 does not exist, because the last
  // card is reached, it falls back to index 2.
  val firstVisibleTicket by remember {
    derivedStateOf {
      val firstVisibleItem =
        if (listState.firstVisibleItemScrollOffset > 10) listState.firstVisibleItemIndex + 1 else listState.firstVisibleItemIndex
      groupTickets.getOrNull(firstVisibleItem) ?: groupTickets.getOrNull(listState.firstVisibleItemIndex)
    }
  }

  // Carousel and details scroll vertically together, so a tall card plus its info stays reachable
  // on small screens.
  Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
    // The snap fling behavior shares listState, so flings settle on a card boundary and the offset
    // test above usually sees a card aligned at the left edge.
    LazyRow(
      modifier = Modifier.fillMaxWidth(),
      state = listState,
      contentPadding = PaddingValues(horizontal = cardPadding, vertical = 15.dp),
      horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.roundedCornerRadius)),
      verticalAlignment = Alignment.CenterVertically,
      flingBehavior = rememberSnapFlingBehavior(listState),
    ) {
      items(groupTickets) { ticket ->
        TicketView(ticket = ticket)
      }
    }
    // Null only when groupTickets is empty, in which case no details are shown.
    firstVisibleTicket?.let { TicketInfoView(ticket = it) }
  }

  // Keyed on Unit, so brightness goes to full once on entering composition and is restored only on
  // leaving, not on recomposition or when the ticket list changes. oldBrightness was read during
  // the first composition, before this effect runs, so it holds the level from before this screen.
  // If that level is null, nothing is restored.
  DisposableEffect(Unit) {
    context.setBrightness(1f)

    onDispose {
      // Restore the original brightness when the DisposableEffect is disposed
      oldBrightness?.let { context.setBrightness(it) }
    }
  }
}

/**
 * Shows order date, reservation code and invoice number as label and value rows, skipping any that
 * are null or empty; a ticket with none of them gives an empty padded column.
 */
@Composable
fun TicketInfoView(ticket: Ticket) {
  // List of key-value pairs to display
  val keyValues = listOf(
    TicketKeyValue(R.string.order_date, ticket.orderDate),
    TicketKeyValue(R.string.order_code, ticket.platformReservationCode),
    TicketKeyValue(R.string.invoice_number, ticket.orderInvoiceNumber),
  )

  Column(
    modifier = Modifier
      .fillMaxWidth(1f)
      .padding(horizontal = cardPadding, vertical = dimensionResource(R.dimen.roundedCornerRadius)),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    // Iterate over the list and display non-empty values
    keyValues.filter { (_, value) -> !value.isNullOrEmpty() }.forEach { (key, value) ->
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
      ) {
        Text(
          text = stringResource(key),
          maxLines = 1,
          style = MaterialTheme.typography.labelStyle(),
        )
        // The filter above has already removed null values; the fallback only satisfies the
        // nullable type.
        Text(
          text = value ?: "",
          modifier = Modifier.fillMaxWidth(),
          style = MaterialTheme.typography.captionStyle(),
        )
      }
    }
  }
}

/**
 * Draws one ticket card plus a full-card overlay for an enlarged code or pass photo; the overlay
 * and the photo fetch share state declared below.
 */
@Composable
fun TicketView(
  ticket: Ticket,
) {
  // Screen width minus both carousel insets, so exactly one card fills the visible row; the
  // barcode sizes below are derived from it.
  val cardWidth = LocalConfiguration.current.screenWidthDp.dp - cardPadding * 2

  val typography = MaterialTheme.typography

  // A QR value is used only if QR_CODE.isValueValid accepts it; otherwise the barcode is tried as
  // Code 128. Null when neither is present and valid, which hides the code section and leaves the
  // code overlay empty.
  val getQrOrBarcode: (Ticket) -> CodeImage? = {
    val qrCode = ticket.qrCode
    val barcode = ticket.barcode
    if (qrCode != null && BarcodeType.QR_CODE.isValueValid(qrCode)) {
      CodeImage(qrCode, BarcodeType.QR_CODE)
    } else if (barcode != null && BarcodeType.CODE_128.isValueValid(barcode)) {
      CodeImage(barcode, BarcodeType.CODE_128)
    } else {
      null
    }
  }

  // Keyed on ticket so a recycled card showing a different ticket recomputes its code.
  val qrOrBarcode by remember(ticket) {
    derivedStateOf { getQrOrBarcode(ticket) }
  }

  // barcodeExpanded and photoExpanded open the overlay; cardHeight holds the measured content size
  // in pixels; seasonPassPhoto stays null until the fetch at the end succeeds.
  var barcodeExpanded by remember { mutableStateOf(false) }
  var photoExpanded by remember { mutableStateOf(false) }
  var cardHeight by remember { mutableStateOf(IntSize.Zero) }
  var seasonPassPhoto by remember { mutableStateOf<Bitmap?>(null) }

  // Card
  Box(
    modifier =
      Modifier
        .width(cardWidth)
        .drawShadow(Color.Black, 0.5f, 8.dp, offsetY = 1.dp, offsetX = 2.dp)
        .clip(RoundedCornerShape(8.dp))
        .background(colorResource(R.color.ticketBackground)),
  ) {
    // onSizeChanged sits before padding, so cardHeight includes the padding and covers the whole
    // card content for the overlay to match.
    Column(
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.spacedBy(16.dp),
      modifier = Modifier
        .onSizeChanged { cardHeight = it }
        .padding(dimensionResource(R.dimen.roundedCornerRadius)),
    ) {
      // Ticket Information section
      Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
      ) {
        Image(
          painter = painterResource(R.drawable.ticket_logo),
          contentDescription = stringResource(R.string.ticket_logo_description),
          modifier = Modifier.widthIn(max = 125.dp),
        )

        Column(
          verticalArrangement = Arrangement.spacedBy(3.dp),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          Text(
            text = ticket.productDisplayName ?: "",
            textAlign = TextAlign.Center,
            style = typography.headerStyle(),
          )
          Text(
            text = ticket.variantAndPassLevel,
            textAlign = TextAlign.Center,
            style = typography.headerStyle(),
          )
        }

        // Local copy so the delegated state value can be smart-cast after the null check.
        val imageRender = qrOrBarcode
        if (imageRender != null) {
          val isBarcode = imageRender.barcodeType == BarcodeType.CODE_128
          Column(
            modifier = Modifier.conditional(isBarcode) {
              fillMaxWidth(1f)
            },
          ) {
            // Code 128 is rendered wide and QR as a 120dp square; on a 341dp card the barcode
            // bitmap is 281dp wide inside a 301dp wide modifier.
            val codeWidth = if (isBarcode) cardWidth - 60.dp else 120.dp
            val codeHeight = 120.dp
            // Tapping the code sets barcodeExpanded, which shows the enlarged version in the
            // overlay.
            Barcode(
              modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 6.dp)
                .height(codeHeight)
                .conditional(isBarcode) {
                  width(cardWidth - 40.dp)
                }
                .conditional(!isBarcode) {
                  align(Alignment.CenterHorizontally)
                }
                .noRippleClickable { barcodeExpanded = true },
              showProgress = false,
              resolutionFactor = 10,
              width = codeWidth,
              height = codeHeight,
              type = imageRender.barcodeType,
              value = imageRender.code,
            )
            // Prints the encoded value in small monospace text under the image.
            Text(
              text = imageRender.code,
              modifier = Modifier
                .fillMaxWidth()
                .conditional(isBarcode) {
                  fillMaxWidth(1f)
                }
                .padding(6.dp),
              textAlign = TextAlign.Center,
              style =
                TextStyle(
                  fontSize = 16.sp,
                  fontWeight = FontWeight.Medium,
                  fontFamily = FontFamily.Monospace,
                ).copy(fontSize = 10.sp),
            )
          }
        }

        // Pass tickets show holder photo, name, pass id and validity; every other type shows
        // performance details instead.
        if (ticket.type == TicketType.Pass) {
          // Pass info
          Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // Pass holder photo
            seasonPassPhoto?.let { photo ->
              Image(
                bitmap = photo.asImageBitmap(),
                contentDescription = null,
                modifier =
                  Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .noRippleClickable { photoExpanded = true },
              )
            } ?: Image(
              painter = painterResource(R.drawable._tickets),
              contentDescription = stringResource(R.string.personal_pass_photo),
            )

            // Pass holder name
            Column(horizontalAlignment = Alignment.Start) {
              Text(
                text = stringResource(R.string.pass_holder),
                modifier = Modifier.padding(bottom = 4.dp),
                style = typography.labelStyle(),
              )
              ticket.passHolderName?.let {
                Text(
                  text = it,
                  style = typography.bodyStyle(),
                )
              }
            }
          }

          // Pass id and status
          Column(
            modifier = Modifier
              .fillMaxWidth()
              .border(1.dp, listOf(Edge.Top, Edge.Bottom), colorResource(R.color.ticketBorder))
              .padding(9.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            ticket.passId?.let {
              Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(stringResource(R.string.personal_pass_id), style = typography.labelStyle())
                Text(it, style = typography.captionStyle())
              }
            }
            // Passes always show their status and validity row, whether or not a pass id exists.
            TicketStatusDateRow(ticket, ticket.validityString)
          }
        } else {
          Column(
            modifier = Modifier
              .fillMaxWidth()
              .border(1.dp, listOf(Edge.Top, Edge.Bottom), colorResource(R.color.ticketBorder))
              .padding(9.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            // A null performance skips the name, seat and description lines, leaving only the date
            // row or validity fallback.
            val showName = ticket.performance?.showNameIfMeantToShowIt
            if (showName != null) {
              Text(
                text = String.format(stringResource(R.string.performance_name), showName),
                style = typography.captionStyle(),
              )
            }

            val sectionRowSeat = ticket.performance?.sectionRowSeat
            sectionRowSeat?.let {
              Text(sectionRowSeat, style = typography.captionStyle())
            }

            // Seat Description
            val seatDescription = ticket.performance?.seatDescriptionIfMeantToShowIt
            seatDescription?.let {
              Text(
                seatDescription,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = typography.labelStyle(),
              )
            }

            // Show Date/Time
            val performanceDateOrTimeString = ticket.performanceDateOrTimeString
            // The let block ends in a Text call that returns Unit, so the elvis branch runs only
            // when the date string is null, replacing the date lines with the validity row.
            performanceDateOrTimeString?.let {
              Text(
                text = stringResource(R.string.date_time),
                style = typography.labelStyle(),
              )
              Text(
                text = performanceDateOrTimeString,
                style = typography.captionStyle(),
              )
            } ?: TicketStatusDateRow(ticket, ticket.validityString)
          }
        }

        // Redemption Info/Disclaimer
        ticket.redemptionAndDisclaimer?.let {
          Text(
            it,
            modifier = Modifier.padding(bottom = 5.dp),
            textAlign = TextAlign.Center,
            style = typography.captionStyle(),
          )
        }
        // Wallet Button
        TicketGoogleWalletButtonView(ticket, seasonPassPhoto)
      }
    }

    // Drawn after the content in the same Box, so it sits on top of the card; a tap anywhere on it
    // clears both flags and fades it out.
    AnimatedVisibility(
      visible = barcodeExpanded || photoExpanded,
      modifier = Modifier.fillMaxWidth(1f),
      enter = fadeIn(),
      exit = fadeOut(),
    ) {
      val density = LocalDensity.current
      Box(
        modifier =
          Modifier
            .height(with(density) { cardHeight.height.toDp() })
            .background(Color.White)
            .noRippleClickable {
              barcodeExpanded = false
              photoExpanded = false
            },
      ) {
        // The code is checked first, so if both flags were set the code wins over the photo.
        if (barcodeExpanded) {
          val expandedCode = qrOrBarcode
          if (expandedCode != null) {
            val isBarcode = expandedCode.barcodeType == BarcodeType.CODE_128
            // Expanded Code 128 is laid out 400 by 200dp and rotated 90 degrees to run along the
            // card's height; QR becomes a square of card width minus 40dp, 301dp on a 341dp card.
            val codeWidth = if (isBarcode) 400.dp else cardWidth - 40.dp
            val codeHeight = if (isBarcode) 200.dp else cardWidth - 40.dp
            Barcode(
              modifier = Modifier
                .width(codeWidth)
                .height(codeHeight)
                .align(Alignment.Center)
                .conditional(isBarcode) {
                  rotate(90f)
                },
              showProgress = false,
              resolutionFactor = 10,
              width = codeWidth,
              height = codeHeight,
              type = expandedCode.barcodeType,
              value = expandedCode.code,
            )
          }
        } else if (photoExpanded) {
          // Local copy of the state value so it can be smart-cast to non-null.
          val photo = seasonPassPhoto
          if (photo != null) {
            Image(
              bitmap = photo.asImageBitmap(),
              contentDescription = null,
              modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(32.dp)
                .clip(RoundedCornerShape(6.dp))
                .noRippleClickable { photoExpanded = false },
            )
          }
        }
        // The close icon has no click handler of its own; dismissal comes from the surrounding
        // Box's click.
        FontIcon(
          FontAwesomeRegularC.Icon.circleXmark,
          size = 20.dp,
          modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(15.dp),
          tint = Color.Black,
        )
      }
    }
  }

  // Load the season pass photo
  LaunchedEffect(ticket.type) {
    // Keyed on ticket.type; non-pass tickets and passes without an id return at once. A failed
    // fetch changes nothing, so the placeholder stays. The fetch is cancelled if the card leaves
    // composition.
    if (ticket.type != TicketType.Pass) return@LaunchedEffect
    val id = ticket.id ?: return@LaunchedEffect
    when (val result = fetchSeasonPassPhoto(id)) {
      is Result2.Failure -> {}
      is Result2.Success -> {
        seasonPassPhoto = result.value
      }
    }
  }
}

/**
 * Shows nothing until the device reports the wallet API as available, then a wallet button that
 * saves the ticket, with a spinner while saving and a dialog if saving fails.
 */
@Composable
fun TicketGoogleWalletButtonView(
  ticket: Ticket,
  seasonPassPhoto: Bitmap?,
) {
  var walletAvailable by remember { mutableStateOf(false) }

  var loadingWallet by remember { mutableStateOf(false) }

  val scope = rememberCoroutineScope()
  val context = LocalContext.current
  var showError by remember { mutableStateOf(false) }

  // Both the confirm button and outside dismissal just clear the flag; no retry is attempted.
  if (showError) {
    AlertDialog(
      onDismissRequest = { showError = false },
      confirmButton = {
        Button(onClick = { showError = false }) {
          Text(stringResource(R.string.ok))
        }
      },
      title = {
        Text(stringResource(R.string.wallet_error_title))
      },
      text = {
        Text(stringResource(R.string.wallet_error_message))
      },
    )
  }

  // Only after the availability check below sets walletAvailable does any button appear.
  if (walletAvailable) {
    if (loadingWallet) {
      CircularProgressIndicator(
        modifier = Modifier.height(48.dp),
      )
    } else {
      // Setting loadingWallet before launching swaps the button for a spinner, so a second tap
      // cannot start another save while one is running.
      WalletButton(
        onClick = {
          loadingWallet = true
          scope.launch {
            // Runs in the composable's own coroutine scope, so leaving composition cancels the
            // save.
            val added = addTicketToGoogleWallet(context, ticket, seasonPassPhoto)
            loadingWallet = false
            // A false result from the save raises the error dialog; a true result just restores
            // the button.
            if (!added) {
              showError = true
            }
          }
        },
      )
    }
  } else {
    // Check whether Google Wallet can save passes on this device
    LaunchedEffect(Unit) {
      // Only the success listener sets the flag, so a failed check or any status other than
      // AVAILABLE keeps the button hidden. Once walletAvailable turns true, this branch leaves
      // composition and the check does not run again.
      Pay.getClient(context)
        .getPayApiAvailabilityStatus(2)
        .addOnSuccessListener { status ->
          walletAvailable = status == PayApiAvailabilityStatus.AVAILABLE
        }
    }
  }
}
