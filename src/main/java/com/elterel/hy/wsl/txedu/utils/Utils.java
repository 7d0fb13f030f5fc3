/*
 * Finds the device's IPv4 address by walking every network interface and each of its addresses,
 * stopping at the first one that qualifies.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public class Utils {
    /**
     * The device's first non-loopback IPv4 address, e.g. "192.168.1.5", sent with login and
     * feedback; "" when the device has none.
     */
    public static String getLocalIpAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Java returns a null enumeration when the device has no interfaces; returning here
            // keeps null out of Collections.list.
            if (interfaces == null) return "";
            for (NetworkInterface ni : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached when no address qualified or the interface query threw.
        return "";
    }
}
