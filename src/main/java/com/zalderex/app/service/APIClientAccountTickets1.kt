/*
 * Jackson type token that reads the tickets reply as an APIResponse of List<Ticket>.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.Ticket

class APIClientAccountTickets1 : TypeReference<APIResponse<List<Ticket>>>()
