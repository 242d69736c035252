/*
 * Lets a BaseFragment pass loading, purchase and back-navigation calls on to its host activity. If
 * that host is missing or is not a BaseActivity, each call does nothing.
 */
@file:JvmName("BaseFragmentKt")

package com.dalvino.parkguide.extensions

import com.dalvino.parkguide.activities.BaseActivity
import com.dalvino.parkguide.fragments.BaseFragment

val BaseFragment.baseActivity: BaseActivity?
    get() = lifecycleActivity as? BaseActivity

fun BaseFragment.showLoading(message: String) {
    baseActivity?.showLoading(message)
}

fun BaseFragment.hideLoading() {
    baseActivity?.hideLoading()
}

fun BaseFragment.purchase(source: String) {
    baseActivity?.purchase(source)
}

fun BaseFragment.pop() {
    lifecycleActivity?.supportFragmentManager?.popBackStack()
}
