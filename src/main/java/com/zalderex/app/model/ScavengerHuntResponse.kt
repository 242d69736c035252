/*
 * Holds the list of scavenger hunts carried in a response as scavengerGlobalItems.
 */
package com.zalderex.app.model

data class ScavengerHuntResponse(var scavengerGlobalItems: List<ScavengerHunt>)
