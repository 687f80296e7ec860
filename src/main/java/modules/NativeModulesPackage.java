/*
 * Registers the app's native modules with React Native; each call builds a new list holding a
 * fresh time picker module for the given context.
 */
package modules;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.galnelin.modules.timePicker.TimePickerModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own native modules.
 */
public class NativeModulesPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new TimePickerModule(reactContext));
        return modules;
    }
}
