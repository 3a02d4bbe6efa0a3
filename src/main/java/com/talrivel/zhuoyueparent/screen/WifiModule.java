/*
 * Reports to JavaScript, under the module name Wifi, the SSID of the Wi-Fi network the device is
 * connected to. It goes from the application context to WifiManager to the current connection
 * info. Each call invokes exactly one of its two callbacks: success with the SSID, or error with a
 * message that tells which step failed.
 */
package com.talrivel.zhuoyueparent.screen;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class WifiModule extends ReactContextBaseJavaModule {
    public String TAG = "Wifi";

    private final ReactApplicationContext reactApplicationContext;

    public WifiModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        this.reactApplicationContext = reactApplicationContext;
    }

    @ReactMethod
    public void getCurrentWifi(
            Callback successCallback
            , Callback errorCallback
    ) {
        // The service is fetched from the application context rather than the React context.
        WifiManager wifiManager = (WifiManager) reactApplicationContext
                .getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                // Android reports an unavailable SSID as the literal text <unknown ssid>, for
                // example when nothing is connected or location access is missing. Empty and null
                // values are handled the same way.
                if("".equals(ssid) || ssid == null || ssid.equals("<unknown ssid>")){
                    errorCallback.invoke("No WiFi is connected" + ssid);
                }else{
                    // The platform wraps an SSID that decodes as UTF-8 in double quotes, so "Home"
                    // becomes Home. Every double quote is removed, including any inside the name
                    // itself.
                    successCallback.invoke(ssid.replace("\"",""));
                }
            } else {
                errorCallback.invoke("Cannot get WiFi info");
            }
        } else {
            errorCallback.invoke("Cannot get WiFi Manager");
        }
    }

    @Override
    public String getName() {
        return "Wifi";
    }
}
