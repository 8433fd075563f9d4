package com.lorlavik.android.utils

import java.net.NetworkInterface

enum class NetworkReachability { Reachable, Unreachable }

object InternetUtils {
    /**
     * One entry per network interface that is up (loopback left out): Reachable when it holds an
     * address. Reachable entries come first, so firstOrNull() is Reachable when any network is.
     */
    fun networkReachability(): List<NetworkReachability> =
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .map { if (it.interfaceAddresses.isNotEmpty()) NetworkReachability.Reachable else NetworkReachability.Unreachable }
            .sortedBy { it.ordinal }
}
