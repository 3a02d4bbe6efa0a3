/*
 * Exposes to JavaScript, under the module name LocationServiceChecker, a promise-based check of
 * whether the device's location services are switched on. LSCheckerPackage creates one instance
 * per React context.
 */
package com.talrivel.zhuoyueparent.locationService;

import android.content.Context;
import android.location.LocationManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class LSCheckerModule extends ReactContextBaseJavaModule {
    public LSCheckerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void isLocationServiceEnabled(Promise promise) {
        LocationManager locationManager = (LocationManager) this.getReactApplicationContext().getSystemService(Context.LOCATION_SERVICE) ;
        // Resolves true when either the GPS or the network provider is enabled, so location counts
        // as on even if only one source is available.
        promise.resolve(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    @Override
    public String getName() {
        // JavaScript finds this module in NativeModules under this exact name.
        return "LocationServiceChecker";
    }
}
