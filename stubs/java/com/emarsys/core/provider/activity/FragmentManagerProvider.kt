// Stand-in for Emarsys' activity helper (com.emarsys.core.provider.activity): the support
// fragment manager of an activity, when it has one.
@file:JvmName("FragmentManagerProvider")

package com.emarsys.core.provider.activity

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

fun Activity.fragmentManager(): FragmentManager? = (this as? FragmentActivity)?.supportFragmentManager

/** The same lookup in call form, fragmentManager(activity). */
@JvmName("fragmentManagerOf")
fun fragmentManager(activity: Activity): FragmentManager? = activity.fragmentManager()
