/*
 * Timer task that starts an Info sync each time it fires.
 */
package com.zalderex.app.service

import java.util.TimerTask

class InfoRefreshTask(val info: Info) : TimerTask() {
    override fun run() {
        info.launchSync()
    }
}
