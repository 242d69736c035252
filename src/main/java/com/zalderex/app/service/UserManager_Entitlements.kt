/*
 * Loads the logged-in user's entitlements while entitlementsLoading is true. Being logged out, a
 * reported error or a null body all return an empty list, and only a non-null body replaces the
 * stored entitlements.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.EntitlementProduct
import unnamed.AccountEntitlements
import unnamed.reportError

suspend fun UserManager.updateEntitlements(): List<EntitlementProduct> {
  if (!isLoggedIn()) return emptyList()

  entitlementsLoading.value = true
  val endpoint = AccountEntitlements()
  val result = endpoint.execute()
  entitlementsLoading.value = false
  return when (result) {
    is ApiResult.Error -> {
      reportError(result.error)
      emptyList()
    }

    is ApiResult.Success -> {
      result.value?.also {
        entitlements = it
      } ?: emptyList()
    }
  }
}
