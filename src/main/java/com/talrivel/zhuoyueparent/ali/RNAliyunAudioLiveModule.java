/*
 * Exposes a React Native module that starts an Aliyun voice-room engine from a map sent by
 * JavaScript. init reads string and number fields through two tolerant helpers, builds a UserInfo
 * and an IM token with its auth block, and passes them to the engine. The engine's callback then
 * settles the JavaScript promise, resolving on code 0 and rejecting otherwise.
 */
package com.talrivel.zhuoyueparent.ali;

import android.util.Log;

import com.alivc.auimessage.model.token.IMNewToken;
import com.alivc.auimessage.model.token.IMNewTokenAuth;
import com.aliyun.auikits.manager.ChatRoomManager;
import com.aliyun.auikits.rtc.ClientMode;
import com.aliyun.auikits.voice.ARTCVoiceRoomEngine;
import com.aliyun.auikits.voiceroom.bean.UserInfo;
import com.aliyun.auikits.voiceroom.callback.ActionCallback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.Map;

public class RNAliyunAudioLiveModule extends ReactContextBaseJavaModule {
    public static final String KEY_CHAT_ROOM_ENTITY = "CHAT_ROOM_ENTITY";
    public String TAG = "RNAliInteractionMessage";

    private final ReactApplicationContext reactContext;

    public RNAliyunAudioLiveModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript finds the module by this name; it equals TAG rather than the class name.
        return "RNAliInteractionMessage";
    }

    @ReactMethod
    public void init(ReadableMap map, final Promise promise) {
        // The room id is the constant itself, not a map value, so every init call asks
        // ChatRoomManager for a room under the same id.
        String chatRoomId = KEY_CHAT_ROOM_ENTITY;
        ARTCVoiceRoomEngine engine = ChatRoomManager.getInstance().createVoiceRoom(chatRoomId);
        String appId = getReadableMapString(map, "appId","");
        String userId = getReadableMapString(map, "userId","");
        String deviceId = getReadableMapString(map, "deviceId","");
        UserInfo userInfo =  new UserInfo(userId, deviceId);
        userInfo.userName =getReadableMapString(map, "userName","");
        userInfo.avatarUrl = getReadableMapString(map, "avatarUrl","");
        IMNewToken imToken = new IMNewToken();
        imToken.app_token = getReadableMapString(map, "app_token","");
        imToken.app_id = getReadableMapString(map, "app_id","");
        imToken.app_sign = getReadableMapString(map, "app_sign","");

        imToken.auth = new IMNewTokenAuth();
        imToken.auth.nonce = getReadableMapString(map, "nonce","");
        imToken.auth.role = getReadableMapString(map, "role","");
        // A missing or null timestamp becomes 0 through the helper's default.
        imToken.auth.timestamp = getReadableMapLong(map, "timestamp",0);
        imToken.auth.user_id = getReadableMapString(map, "user_id","");
        ActionCallback callback = new ActionCallback() {
            @Override
            public void onResult(int code, String msg, Map<String, Object> data) {
                Log.v(TAG, "init room fail:code:" + code + ",msg:" + msg);
                // Only code 0 counts as success; the promise then resolves with the number 200,
                // and the engine's data map is not passed on.
                if (code == 0) {
                    Log.v(TAG, "init room success");
                    promise.resolve(200);
                } else {
                    promise.reject(msg);
                    Log.v(TAG, "init room fail:code:" + code + ",msg:" + msg);
                }
            }
        };
        // The promise stays pending until the engine invokes the callback.
        engine.init(reactContext, ClientMode.VOICE_ROOM, appId, userInfo, imToken, callback);
    }

    /**
     * Falls back to defValue when the map is null, the value is null, or getString throws; for
     * example, an absent "userName" yields "".
     */
    private String getReadableMapString(ReadableMap readableMap, String key, String defValue) {
        if (readableMap == null) {
            return defValue;
        }
        try {
            String value = readableMap.getString(key);
            return value != null ? value : defValue;
        } catch (Exception ex) {
            // missing or mistyped key: fall back to the default
        }
        return defValue;
    }

    private long getReadableMapLong(ReadableMap readableMap, String key, long defValue) {
        if (readableMap == null) {
            return defValue;
        }
        try {
            // An explicit null, or any exception from the lookup, leads to defValue.
            if (!readableMap.isNull(key)) {
                // The value is read with getInt and widened to long, so results stay within int
                // range.
                return readableMap.getInt(key);
            }
        } catch (Exception ex) {
            // missing or mistyped key: fall back to the default
        }
        return defValue;
    }

}
