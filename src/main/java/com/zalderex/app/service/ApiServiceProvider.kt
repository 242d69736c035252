package com.zalderex.app.service

import com.zalderex.app.application.HFEApp

/**
 * Reads HFEApp.context at each call, so it must be available by then.
 */
fun defaultProvider(): ServiceProvider = c6.b_2.a(HFEApp.context, ServiceProvider::class.java)
