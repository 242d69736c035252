/*
 * Holds the sign-up fields. None has a default, so every value, including both consent flags, must
 * be given.
 */
package com.zalderex.app.model.api.requestresponse

data class CreateUserAccountRequest(
  val firstName: String,
  val lastName: String,
  val emailAddress: String,
  val phone: String,
  val password: String,
  val termsAndConditions: Boolean,
  val emailOptIn: Boolean,
)
