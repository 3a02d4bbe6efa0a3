/*
 * Registers LSCheckerModule with React Native. Each call to createNativeModules builds a new
 * module bound to the given context, and the package contributes no views.
 */
package com.talrivel.zhuoyueparent.locationService;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LSCheckerPackage implements ReactPackage{
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A plain ArrayList is returned, so the caller can still add to it.
        List<NativeModule> modules = new ArrayList<>() ;
        modules.add(new LSCheckerModule(reactContext)) ;
        return modules ;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // There are no native UI components, so the view manager list is empty.
        return Collections.emptyList();
    }
}
