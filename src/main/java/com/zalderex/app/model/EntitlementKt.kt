/*
 * Extension helpers that turn ticket and product lists into groups of entitlements and derive
 * display values from each group. Group-level properties read only the first entry, so each group
 * is treated as sharing one title, status and set of flags. Ticket lists keep only
 * entitlement-type tickets, optionally only active ones, and group them by grouping key. Product
 * lists become one-element groups. Per-entitlement helpers pick icons, colors and labels from the
 * status, and Unavailable is the only status shown as disabled.
 */
package com.zalderex.app.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.zalderex.app.R
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.model.api.EntitlementProduct
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.model.api.TicketType

import java.util.UUID

// Falls back to a random id when the list is empty or its first entitlement has no id.
val List<Entitlement>.id: String
    get() = firstOrNull()?.entitlementId ?: UUID.randomUUID().toString()

val List<Entitlement>.title: String
    get() = firstOrNull()?.entitlementTitle ?: ""

val List<Entitlement>.subtitle: String
    get() = firstOrNull()?.entitlementSubtitle ?: ""

val List<Entitlement>.status: EntitlementStatus?
    get() = firstOrNull()?.entitlementStatus

val List<Entitlement>.validity: String?
    get() = firstOrNull()?.entitlementValidity

// A product carries its own remaining quantity; otherwise every list entry counts as one.
val List<Entitlement>.numberOfEntitlements: Int
    get() = (firstOrNull() as? EntitlementProduct)?.remainingQuantity ?: size

/**
 * Passing false keeps every entitlement ticket whatever its status.
 */
fun List<Ticket>.getAllTicketEntitlements(): List<List<Entitlement>> = entitlementsGroupedByGroupKey(false)

fun List<Ticket>.getTicketEntitlementsForModule(): List<List<Entitlement>> =
    entitlementsGroupedByGroupKey(
        filterActiveOrUpcomingOnly = true
    )

fun List<Ticket>.entitlementsGroupedByGroupKey(
    filterActiveOrUpcomingOnly: Boolean
): List<List<Entitlement>> {
    // A null grouping key becomes "", so all keyless tickets share one group. groupBy keeps
    // first-appearance order, so keys A, null, A, null give [[t1, t3], [t2, t4]].
    return this.filter {
        (it.type == TicketType.Entitlement) &&
                (!filterActiveOrUpcomingOnly || it.status.isActive)
    }
        .groupBy(
            keySelector = { it.groupingKey ?: "" }
        ).values.toList()
}

/**
 * Unavailable and Unknown products are dropped. Each remaining product is wrapped alone so the
 * group helpers read its own values.
 */
fun List<EntitlementProduct>.getEntitlementsForModule(): List<List<Entitlement>> =
    filter { it.entitlementStatus == EntitlementStatus.Current || it.entitlementStatus == EntitlementStatus.Upcoming }
        .map { listOf(it) }

fun List<EntitlementProduct>.getAllEntitlements(): List<List<Entitlement>> = this.map { listOf(it) }

/**
 * Unknown still gets the check icon, because only Unavailable is tested.
 */
val Entitlement.dateIcon get() =
    if (this.entitlementStatus != EntitlementStatus.Unavailable) FontAwesomeRegularC.Icon.circleCheck else FontAwesomeRegularC.Icon.circleXmark


/**
 * Available is checked first, so a group flagged both available and action required shows as
 * available.
 */
@Composable
fun List<Entitlement>.availableOrActionRequired(): String =
    when {
        available -> stringResource(R.string.available)
        actionRequired -> stringResource(R.string.action_required)
        else -> ""
    }

val List<Entitlement>.subStatusColor: Int
    get() = when {
        available -> R.color.brand_primary
        actionRequired -> R.color.notification_red
        else -> R.color.black_claire
    }

/**
 * An empty group counts as not available.
 */
val List<Entitlement>.available: Boolean
    get() = this.firstOrNull()?.entitlementAvailable ?: false

val List<Entitlement>.actionRequired: Boolean
    get() = this.firstOrNull()?.entitlementActionRequired ?: false

@Composable
@ReadOnlyComposable
fun Entitlement.cardBgColor() =
    colorResource(if(entitlementStatus!= EntitlementStatus.Unavailable) R.color.card_bg_enabled else R.color.card_bg_disabled)

@Composable
@ReadOnlyComposable
fun Entitlement.cardIconColor() =
    colorResource(if(entitlementStatus!= EntitlementStatus.Unavailable) R.color.card_icon_enabled else R.color.card_icon_disabled)

@Composable
@ReadOnlyComposable
fun Entitlement.dateIconColor() =
    colorResource(if(entitlementStatus!= EntitlementStatus.Unavailable) R.color.brand_primary else R.color.notification_red)

/**
 * The when covers all four statuses without an else, so adding a status forces this label to be
 * updated.
 */
@Composable
fun Entitlement.dateLabel(): String =
    when(entitlementStatus) {
        EntitlementStatus.Unavailable -> entitlementStatus.name
        EntitlementStatus.Upcoming, EntitlementStatus.Current -> stringResource(R.string.ticket_valid)
        EntitlementStatus.Unknown -> ""
    }
