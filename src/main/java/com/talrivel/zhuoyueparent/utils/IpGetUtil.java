/*
 * Goes through the network interfaces in the order the system lists them and skips any that are
 * down or loopback. It returns the first IPv4 address that is not itself a loopback address.
 */
package com.talrivel.zhuoyueparent.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * The device's IPv4 address on its active network (Wi-Fi or mobile), as the pay requests send it.
 * Null when the device has no such address.
 */
public class IpGetUtil {

    public static String getIPAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the device has no interfaces; that ends
            // the loop, and the method returns null.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 addresses are passed over, so an interface with only IPv6 yields
                    // nothing and the search moves on to the next interface.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list interfaces is logged and returns null, the same as finding no
            // address.
            LogUtil.e("IpGetUtil", "getIPAddress: " + e.getMessage());
        }
        return null;
    }
}
