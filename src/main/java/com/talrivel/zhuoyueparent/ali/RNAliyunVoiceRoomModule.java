/*
 * Connects a React Native JavaScript layer to the voice-room engine. Each @ReactMethod reads its
 * arguments, often from a ReadableMap with fallback values, then calls the matching method on the
 * one engine held in roiceRoom and settles the JS promise. Asynchronous engine calls report
 * through ActionCallback: the module resolves 200 when the engine returns code 0 and otherwise
 * resolves with the engine's own code, and no method calls reject. Engine events go the other way
 * through a single cached delegate, which turns each callback into a WritableMap and emits it
 * under the callback's name. init must succeed first, because it creates the engine and attaches
 * the delegate; leaving, dismissing or a failed join detach that delegate again.
 */
package com.talrivel.zhuoyueparent.ali;

import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alivc.auicommon.common.base.util.CommonUtil;
import com.alivc.auimessage.model.token.IMNewToken;
import com.alivc.auimessage.model.token.IMNewTokenAuth;
import com.alivc.rtc.AliRtcEngine;
import com.aliyun.auikits.rtc.ClientMode;
import com.aliyun.auikits.rtc.MixSoundType;
import com.aliyun.auikits.rtc.VoiceChangeType;
import com.aliyun.auikits.single.Singleton;
import com.aliyun.auikits.single.server.Server;
import com.aliyun.auikits.voice.ARTCVoiceRoomEngine;
import com.aliyun.auikits.voice.ARTCVoiceRoomEngineDelegate;
import com.aliyun.auikits.voice.AudioOutputType;
import com.aliyun.auikits.voiceroom.bean.AccompanyPlayState;
import com.aliyun.auikits.voiceroom.bean.AudioEffect;
import com.aliyun.auikits.voiceroom.bean.MicInfo;
import com.aliyun.auikits.voiceroom.bean.MicRequestResult;
import com.aliyun.auikits.voiceroom.bean.MixSound;
import com.aliyun.auikits.voiceroom.bean.Music;
import com.aliyun.auikits.voiceroom.bean.RoomInfo;
import com.aliyun.auikits.voiceroom.bean.UserInfo;
import com.aliyun.auikits.voiceroom.bean.VoiceChange;
import com.aliyun.auikits.voiceroom.callback.ActionCallback;
import com.aliyun.auikits.voiceroom.external.RtcInfo;
import com.aliyun.auikits.voiceroom.factory.AUIVoiceRoomFactory;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.talrivel.zhuoyueparent.utils.ReactMapUtil;

import java.util.List;
import java.util.Map;

public class RNAliyunVoiceRoomModule extends ReactContextBaseJavaModule {
    /**
     * TAG is both the module name returned by getName and the Log tag, so editing it also renames
     * the module as JavaScript sees it.
     */
    public String TAG = "RNAliyunVoiceRoom";
    /**
     * Success code from the engine's ActionCallback. The bridge resolves 200 in its place, so JS
     * code must test for 200, not 0.
     */
    public static final int CODE_SUCCESS = 0;
    /**
     * Engine shared by every bridge method. It stays null until init runs, so calling any other
     * method first throws NullPointerException.
     */
    private ARTCVoiceRoomEngine roiceRoom;
    // 同一个实例用于添加与移除监听
    private ARTCVoiceRoomEngineDelegate voiceRoomDelegate;

    /**
     * Kept so init can pass the context to the engine and sendEvent can reach the JS event
     * emitter.
     */
    private final ReactApplicationContext reactContext;
    /**
     * Running count of JS subscriptions. For example, three addListener calls followed by
     * removeListeners(2) leave it at 1.
     */
    private int listenerCount = 0;

    public RNAliyunVoiceRoomModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    /**
     * JavaScript looks the module up by this value, which is TAG, "RNAliyunVoiceRoom".
     */
    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Only the counter changes here; sendEvent emits whether or not any listener is registered.
     */
    @ReactMethod
    public void addListener(String eventName) {
        listenerCount++;
    }

    /**
     * The whole batch is subtracted in one step, using the count JS passes.
     */
    @ReactMethod
    public void removeListeners(Integer count) {
        listenerCount -= count;
    }

    /**
     * Each call replaces roiceRoom with a new engine from the factory before the map is read, so
     * the other methods always work on the engine from the latest init.
     */
    @ReactMethod
    public void init(ReadableMap map, final Promise promise) {
        roiceRoom = AUIVoiceRoomFactory.createVoiceRoom();
        /// 构建用户信息
        String appId = ReactMapUtil.getReadableMapString(map, "appId", "");
        String userId = ReactMapUtil.getReadableMapString(map, "userId", "");
        // The third argument is the fallback, so deviceId comes from CommonUtil when JS omits it,
        // while appId, userId, userName and avatarUrl fall back to empty strings.
        String deviceId = ReactMapUtil.getReadableMapString(map, "deviceId", CommonUtil.getDeviceId());
        UserInfo userInfo = new UserInfo(userId, deviceId);
        userInfo.userName = ReactMapUtil.getReadableMapString(map, "userName", "");
        userInfo.avatarUrl = ReactMapUtil.getReadableMapString(map, "avatarUrl", "");
        userInfo.isMute = ReactMapUtil.getReadableMapBoolean(map, "isMute", false); //入会时设定 设置默认开麦

        // 构建 IM token
        IMNewTokenAuth auth = new IMNewTokenAuth();
        auth.user_id = userId;
        auth.nonce = ReactMapUtil.getReadableMapString(map, "nonce", "");
        // Missing auth fields fall back to timestamp 0 and role "nomal", and those values go to
        // the engine as they are.
        auth.timestamp = ReactMapUtil.getReadableMapLong(map, "timestamp", 0L);
        auth.role = ReactMapUtil.getReadableMapString(map, "role", "nomal");

        IMNewToken newToken = new IMNewToken();
        newToken.app_token = ReactMapUtil.getReadableMapString(map, "token", "");   // IM的app_token
        newToken.app_id = appId;                                                    // IM的app_id
        newToken.app_sign = ReactMapUtil.getReadableMapString(map, "appSign", "");  // IM的sign
        newToken.auth = auth;

        // The engine runs in ClientMode.VOICE_ROOM with the user and IM token built above. The
        // promise is settled later, inside the callback.
        roiceRoom.init(reactContext, ClientMode.VOICE_ROOM, appId, userInfo, newToken, new ActionCallback() {
            @Override
            public void onResult(int errorno, @Nullable String errorMsg, @Nullable Map<String, Object> result) {
                Log.v(TAG, "init:" + errorno + ",msg:" + errorMsg + ",params:" + result);
                if (errorno == CODE_SUCCESS) {
                    // The observer is attached before the promise resolves, so JS code that awaits
                    // init already has event delivery wired.
                    addObserver();
                    promise.resolve(200);
                } else {
                    // A failed init releases the new engine, but roiceRoom still points at it, and
                    // later calls reach that released engine until init succeeds.
                    release();
                    promise.resolve(errorno);
                }
            }
        });
    }

    /**
     * 设置Authorize
     *
     * @param authorize
     */
    @ReactMethod
    public void setAuthorization(String authorize) {
        // A null argument is ignored, so any token already on the Server singleton stays. The
        // token is set on that singleton, not per room.
        if (authorize != null) {
            Singleton.getInstance(Server.class).setAuthorizeToken(authorize);
        }
    }

    /**
     * Exposed to JS and also used on init's failure path. It throws if init never ran.
     */
    @ReactMethod
    public void release() {
        roiceRoom.release();
    }

    /**
     * Passes the cached delegate, so removeObserver can later hand the engine the very same
     * instance.
     */
    @ReactMethod
    public void addObserver() {
        roiceRoom.addObserver(getARTCVoiceRoomEngineDelegate());
    }

    /**
     * Uses the same cached instance as addObserver. Besides JS, it is called after a failed
     * joinRoom and after a successful leaveRoom or dismissRoom.
     */
    @ReactMethod
    public void removeObserver() {
        //remove observer
        roiceRoom.removeObserver(getARTCVoiceRoomEngineDelegate());
    }

    /*
     * 创建房间
     * @param roomId 房间ID
     */
    @ReactMethod
    public void createRoom(String roomId, final Promise promise) {
        // The roomId is used unchanged. The callback's result map is only logged; JS gets 200 or
        // the error code.
        RoomInfo roomInfo = new RoomInfo(roomId);
        roiceRoom.createRoom(roomInfo, new ActionCallback() {
            @Override
            public void onResult(int errorno, @Nullable String errorMsg, @Nullable Map<String, Object> result) {
                Log.v(TAG, "create room:" + errorno + ",msg:" + errorMsg + ",roomId:" + roomId);
                if (errorno == CODE_SUCCESS) {
                    promise.resolve(200);
                } else {
                    promise.resolve(errorno);
                }
            }
        });
    }

    /**
     * 加入房间
     * @param map
     * userId 用户id
     * roomId 直播间id
     * gslb rtc gslb地址可以不传
     * token rtc token
     * channel rtc channelId
     * rtcAppId rtc appId
     * timestamp 时间鉴权
     */
    @ReactMethod
    public void joinRoom(ReadableMap map, final Promise promise) {
        // The creator is a UserInfo built only from userId, with a null device id. The remaining
        // keys feed RtcInfo.
        String userId = ReactMapUtil.getReadableMapString(map, "userId", "");
        UserInfo userInfo = new UserInfo(userId, null);
        RoomInfo roomInfo = new RoomInfo(ReactMapUtil.getReadableMapString(map, "roomId", ""));
        roomInfo.creator = userInfo;
        // gslb and rtcAppId fall back to null, while token and channel fall back to empty strings.
        String gslb = ReactMapUtil.getReadableMapString(map, "gslb", null);
        String token = ReactMapUtil.getReadableMapString(map, "token", "");
        String channel = ReactMapUtil.getReadableMapString(map, "channel", "");
        long timestamp = ReactMapUtil.getReadableMapLong(map, "timestamp", 0L);
        String rtcAppId = ReactMapUtil.getReadableMapString(map, "rtcAppId", null);
        RtcInfo rtcInfo = new RtcInfo(token, timestamp, gslb, channel, rtcAppId);
        roiceRoom.joinRoom(roomInfo, rtcInfo, new ActionCallback() {
            @Override
            public void onResult(int errorno, @Nullable String errorMsg, @Nullable Map<String, Object> result) {
                Log.v(TAG, "join room:" + errorno + ",msg:" + errorMsg + ",params:" + result);
                if (errorno == CODE_SUCCESS) {
                    promise.resolve(200);
                } else {
                    // A failed join detaches the delegate that init attached. JS then gets no
                    // engine events until addObserver is called again, even though the engine
                    // stays initialised.
                    removeObserver();
                    promise.resolve(errorno);
                }
            }
        });
    }

    /**
     * 离开房间
     */
    @ReactMethod
    public void leaveRoom(final Promise promise) {
        // When not in a room, the promise resolves 200 at once with no engine call. A second
        // leaveRoom therefore resolves 200 without touching the observer.
        if (!roiceRoom.isJoinRoom()) {
            promise.resolve(200);
        } else {
            roiceRoom.leaveRoom(new ActionCallback() {
                @Override
                public void onResult(int errorno, @Nullable String errorMsg, @Nullable Map<String, Object> result) {
                    Log.v(TAG, "leave room:" + errorno + ",msg:" + errorMsg);
                    if (errorno == CODE_SUCCESS) {
                        // The observer is removed only after a successful leave. On failure it
                        // stays attached, so events such as onError still reach JS.
                        removeObserver();
                        promise.resolve(200);
                    } else {
                        promise.resolve(errorno);
                    }
                }
            });
        }

    }

    /**
     * 解散房间
     */
    @ReactMethod
    public void dismissRoom(final Promise promise) {
        // Unlike leaveRoom, there is no isJoinRoom check here; the engine's callback alone decides
        // the result.
        roiceRoom.dismissRoom(new ActionCallback() {
            @Override
            public void onResult(int errorno, @Nullable String errorMsg, @Nullable Map<String, Object> result) {
                Log.v(TAG, "dismiss room:" + errorno + ",msg:" + errorMsg);
                if (errorno == CODE_SUCCESS) {
                    // Same order as leaveRoom: the delegate is detached only on success, before
                    // resolving.
                    removeObserver();
                    promise.resolve(200);
                } else {
                    promise.resolve(errorno);
                }
            }
        });

    }

    /**
     * 申请上麦
     */
    @ReactMethod
    public void requestMic(final Promise promise) {
        // The promise reports only whether the engine accepted the request, as a status code.
        roiceRoom.requestMic(new ActionCallback() {
            @Override
            public void onResult(int errorno, @Nullable String errorMsg, @Nullable Map<String, Object> result) {
                Log.v(TAG, "request mic:" + errorno + ",msg:" + errorMsg);
                if (errorno == CODE_SUCCESS) {
                    promise.resolve(200);
                } else {
                    promise.resolve(errorno);
                }
            }
        });
    }

    /**
     * 上麦接口
     * @param map position 上麦位置，默认0
     *            audioMute 是否 mute
     */
    @ReactMethod
    public void joinMic(ReadableMap map, final Promise promise) {
        // Both keys have fallbacks, so an empty map joins seat 0 with the microphone unmuted.
        int position = ReactMapUtil.getReadableMapInt(map, "position", 0);
        boolean audioMute = ReactMapUtil.getReadableMapBoolean(map, "audioMute", false);
        MicInfo micInfo = new MicInfo(position, audioMute);
        roiceRoom.joinMic(micInfo, new ActionCallback() {
            @Override
            public void onResult(int errorno, @Nullable String errorMsg, @Nullable Map<String, Object> result) {
                Log.v(TAG, "join mic:" + errorno + ",msg:" + errorMsg + "parms:" + result);
                if (errorno == CODE_SUCCESS) {
                    promise.resolve(200);
                } else {
                    promise.resolve(errorno);
                }
            }
        });
    }

    /**
     * 下麦接口
     */
    @ReactMethod
    public void leaveMic(final Promise promise) {
        roiceRoom.leaveMic(new ActionCallback() {
            @Override
            public void onResult(int errorno, @Nullable String errorMsg, @Nullable Map<String, Object> result) {
                Log.v(TAG, "leave mic:" + errorno + ",msg:" + errorMsg);
                if (errorno == CODE_SUCCESS) {
                    promise.resolve(200);
                } else {
                    promise.resolve(errorno);
                }
            }
        });
    }

    /**
     * 设置麦克风开关
     * open true开启 false关闭
     */
    @ReactMethod
    public void switchMicrophone(ReadableMap map, final Promise promise) {
        // A missing "open" key reads as false and turns the microphone off.
        boolean open = ReactMapUtil.getReadableMapBoolean(map, "open", false);
        roiceRoom.switchMicrophone(open);
        // Resolves 200 right after the call, because this engine method takes no callback and
        // reports no failure here.
        promise.resolve(200);
    }

    /**
     * 设置音频输出方式
     *
     * @param type 1 扬声器 0听筒
     */
    @ReactMethod
    public void setAudioOutputType(int type) {
        // Only 0 selects HEADSET. Any other value, such as 2 or -1, selects LOUDSPEAKER.
        if (type == 0) {
            roiceRoom.setAudioOutputType(AudioOutputType.HEADSET);
        } else {
            roiceRoom.setAudioOutputType(AudioOutputType.LOUDSPEAKER);
        }
    }

    /**
     * 获取音频输出类型
     *
     * @return 1 扬声器 0听筒
     */
    @ReactMethod
    public void getAudioOutputType(final Promise promise) {
        // The reverse mapping: HEADSET gives 0 and every other output type gives 1. So
        // setAudioOutputType(2) reads back as 1.
        if (roiceRoom.getAudioOutputType() == AudioOutputType.HEADSET) {
            promise.resolve(0);
        } else {
            promise.resolve(1);
        }
    }

    @ReactMethod
    public void getCurrentUser(final Promise promise) {
        UserInfo currentUser = roiceRoom.getCurrentUser();
        // Resolves null when the engine has no current user; otherwise the user goes through
        // UserTranWritableMap.
        promise.resolve(currentUser == null ? null : UserTranWritableMap(currentUser));
    }

    /**
     * 发送文本消息
     */
    @ReactMethod
    public void sendTextMessage(String text, final Promise promise) {
        roiceRoom.sendTextMessage(text, new ActionCallback() {
            @Override
            public void onResult(int errorno, @Nullable String errorMsg, @Nullable Map<String, Object> result) {
                Log.v(TAG, "send text message:" + errorno + ",msg:" + errorMsg);
                if (errorno == CODE_SUCCESS) {
                    promise.resolve(200);
                } else {
                    promise.resolve(errorno);
                }
            }
        });
    }

    /**
     * @param map protocol,type,userId
     *            发送命令消息
     */
    @ReactMethod
    public void sendCommand(ReadableMap map, final Promise promise) {
        String userId = ReactMapUtil.getReadableMapString(map, "userId", "");
        // The target user is built from userId alone. Missing type and protocol fall back to 0 and
        // an empty string.
        UserInfo user = new UserInfo(userId, null);
        int type = ReactMapUtil.getReadableMapInt(map, "type", 0);
        String protocol = ReactMapUtil.getReadableMapString(map, "protocol", "");
        roiceRoom.sendCommand(user, type, protocol, new ActionCallback() {
            @Override
            public void onResult(int errorno, @Nullable String errorMsg, @Nullable Map<String, Object> result) {
                Log.v(TAG, "send command:" + errorno + ",msg:" + errorMsg + ",params:" + result);
                if (errorno == CODE_SUCCESS) {
                    promise.resolve(200);
                } else {
                    promise.resolve(errorno);
                }
            }
        });
    }

    /**
     * 是否为主播
     */
    @ReactMethod
    public void isAnchor(String userId, final Promise promise) {
        // A null userId asks the engine about the current user; any other id asks about that user.
        if (userId == null) {
            promise.resolve(roiceRoom.isAnchor());
        } else {
            UserInfo user = new UserInfo(userId, null);
            promise.resolve(roiceRoom.isAnchor(user));
        }
    }

    @ReactMethod
    public void isJoinRoom(final Promise promise) {
        promise.resolve(roiceRoom.isJoinRoom());
    }

    @ReactMethod
    public void isJoinMic(final Promise promise) {
        promise.resolve(roiceRoom.isJoinMic());
    }

    /**
     * 获取RTC实例
     */
    @ReactMethod
    public void getRTCEngine(final Promise promise) {
        // Resolves with the engine object as the engine returns it, not converted to a map.
        promise.resolve(roiceRoom.getRTCEngine());
    }

    /**
     * @param map userId mute
     * 用户 静音或取消静音
     */
    @ReactMethod
    public void mute(ReadableMap map, final Promise promise) {
        String userId = ReactMapUtil.getReadableMapString(map, "userId", "");
        UserInfo user = new UserInfo(userId, null);
        // The fallback is true, so a map without "mute" mutes the user.
        boolean mute = ReactMapUtil.getReadableMapBoolean(map, "mute", true);
        roiceRoom.mute(user, mute, new ActionCallback() {
            @Override
            public void onResult(int errorno, @Nullable String errorMsg, @Nullable Map<String, Object> result) {
                Log.v(TAG, "mute:" + errorno + ",msg:" + errorMsg);
                if (errorno == CODE_SUCCESS) {
                    promise.resolve(200);
                } else {
                    promise.resolve(errorno);
                }
            }
        });
    }

    /**
     * mute 是否静音
     * 房间 静音或取消静音
     */
    @ReactMethod
    public void roiceRoom(boolean mute, final Promise promise) {
        // The bridge method shares its name with the field. This line calls the engine's own
        // method of that name with the same flag.
        roiceRoom.roiceRoom(mute, new ActionCallback() {
            @Override
            public void onResult(int errorno, @Nullable String errorMsg, @Nullable Map<String, Object> result) {
                Log.v(TAG, "roice room:" + errorno + ",msg:" + errorMsg);
                if (errorno == CODE_SUCCESS) {
                    promise.resolve(200);
                } else {
                    promise.resolve(errorno);
                }
            }
        });
    }

    /**
     * 踢出
     */
    @ReactMethod
    public void kickOut(String userId, final Promise promise) {
        // The user is built from the id alone, with a null device id, as in mute and sendCommand.
        UserInfo user = new UserInfo(userId, null);
        roiceRoom.kickOut(user, new ActionCallback() {
            @Override
            public void onResult(int errorno, @Nullable String errorMsg, @Nullable Map<String, Object> result) {
                Log.v(TAG, "kick out:" + errorno + ",msg:" + errorMsg);
                if (errorno == CODE_SUCCESS) {
                    promise.resolve(200);
                } else {
                    promise.resolve(errorno);
                }
            }
        });
    }

    /**
     * 获取麦上用户列表
     */
    @ReactMethod
    public void listMicUserList(final Promise promise) {
        roiceRoom.listMicUserList(new ActionCallback() {
            @Override
            public void onResult(int errorno, @Nullable String errorMsg, @Nullable Map<String, Object> result) {
                Log.v(TAG, "list mic user list:" + errorno + ",msg:" + errorMsg);
                // Only the status code is passed to JS; the callback's result map is not
                // forwarded.
                if (errorno == CODE_SUCCESS) {
                    promise.resolve(200);
                } else {
                    promise.resolve(errorno);
                }
            }
        });
    }

    @ReactMethod
    public void getRoomInfo(final Promise promise) {
        // Resolves with the engine's value as it is returned, with no map conversion.
        promise.resolve(roiceRoom.getRoomInfo());
    }

    @ReactMethod
    public void setAudioMixSound(int type) {
        // The int goes through MixSoundType.fromInt, so the meaning of each number is set by that
        // enum.
        MixSound mixSound = new MixSound(MixSoundType.fromInt(type));
        roiceRoom.setAudioMixSound(mixSound);
    }

    @ReactMethod
    public void setVoiceChange(int type) {
        // The int goes through VoiceChangeType.fromInt, so the numbers follow that enum.
        VoiceChange voiceChange = new VoiceChange(VoiceChangeType.fromInt(type));
        roiceRoom.setVoiceChange(voiceChange);
    }

    @ReactMethod
    public void setBackgroundMusic(ReadableMap map) {
        String path = ReactMapUtil.getReadableMapString(map, "path", "");
        // A missing path becomes an empty string, justForTest falls back to false, and volume to
        // null.
        Boolean justForTest = ReactMapUtil.getReadableMapBoolean(map, "justForTest", false);
        Integer volume = ReactMapUtil.getReadableMapInt(map, "volume", null);
        Music mMusic = new Music(path);
        // The flag is assigned only when true, so Music keeps its own default otherwise. Likewise,
        // volume is set only when the lookup gives a non-null value.
        if (justForTest) {
            mMusic.justForTest = justForTest;
        }
        if (volume != null) {
            mMusic.volume = volume;
        }
        roiceRoom.setBackgroundMusic(mMusic);
    }

    @ReactMethod
    public void playAudioEffect(ReadableMap map, final Promise promise) {
        String pathOrUrl = ReactMapUtil.getReadableMapString(map, "pathOrUrl", null);
        Boolean justForTest = ReactMapUtil.getReadableMapBoolean(map, "justForTest", false);
        Integer volume = ReactMapUtil.getReadableMapInt(map, "volume", null);
        // Unlike setBackgroundMusic, a missing pathOrUrl falls back to null and is passed to
        // AudioEffect as null.
        AudioEffect mAudioEffect = new AudioEffect(pathOrUrl);
        if (justForTest) {
            mAudioEffect.justForTest = justForTest;
        }
        if (volume != null) {
            mAudioEffect.volume = volume;
        }
        // Resolves with whatever playAudioEffect returns, unlike the setters, which take no
        // promise.
        promise.resolve(roiceRoom.playAudioEffect(mAudioEffect));
    }

    @ReactMethod
    public void setRecordingVolume(int volume) {
        roiceRoom.setRecordingVolume(volume);
    }

    @ReactMethod
    public void setAccompanyVolume(int volume) {
        roiceRoom.setAccompanyVolume(volume);
    }

    @ReactMethod
    public void setAudioEffectVolume(ReadableMap map) {
        // soundId and volume share the fallback 50. A map with only a volume therefore targets
        // sound id 50.
        Integer _default = 50;
        int soundId = ReactMapUtil.getReadableMapInt(map, "soundId", _default);
        int volume = ReactMapUtil.getReadableMapInt(map, "volume", _default);
        roiceRoom.setAudioEffectVolume(soundId, volume);
    }

    @ReactMethod
    public void getMemberCount(final Promise promise) {
        // Resolves with the engine's current count. Live changes arrive separately through
        // onMemberCountChanged.
        promise.resolve(roiceRoom.getMemberCount());
    }

    @ReactMethod
    public void enableEarBack(boolean enable) {
        roiceRoom.enableEarBack(enable);
    }

    /**
     * Built lazily on the first call and cached in voiceRoomDelegate. Every later call returns the
     * same object, so add and remove stay paired.
     */
    private ARTCVoiceRoomEngineDelegate getARTCVoiceRoomEngineDelegate() {
        if (voiceRoomDelegate != null) {
            return voiceRoomDelegate;
        }
        // Each callback builds a map and emits it under an event name equal to the callback's
        // name, and JS subscribes by those names.
        voiceRoomDelegate = new ARTCVoiceRoomEngineDelegate() {
            @Override
            public void onJoin(String roomId, String uid) {
                Log.v(TAG, "onJoin--roomId:" + roomId + ",uid:" + uid);
                WritableMap joinParmas = Arguments.createMap();
                joinParmas.putString("roomId", roomId);
                joinParmas.putString("uid", uid);
                sendEvent("onJoin", joinParmas);
            }

            @Override
            public void onLeave() {
                WritableMap params = Arguments.createMap();
                sendEvent("onLeave", params);
            }

            @Override
            public void onJoinedRoom(UserInfo info) {
                // info goes straight to the converter, so a null UserInfo from the engine would
                // throw here.
                WritableMap users = UserTranWritableMap(info);
                sendEvent("onJoinedRoom", users);
            }

            @Override
            public void onLeavedRoom(UserInfo info) {
                WritableMap users = UserTranWritableMap(info);
                sendEvent("onLeavedRoom", users);
            }

            @Override
            public void onKickOutRoom() {
                WritableMap params = Arguments.createMap();
                sendEvent("onKickOutRoom", params);

            }

            @Override
            public void onDismissRoom(String commanderName) {
                WritableMap params = Arguments.createMap();
                params.putString("commander", commanderName);
                sendEvent("onDismissRoom", params);
            }

            @Override
            public void onJoinedMic(UserInfo info) {
                WritableMap users = UserTranWritableMap(info);
                sendEvent("onJoinedMic", users);
            }

            @Override
            public void onLeavedMic(UserInfo info) {
                WritableMap users = UserTranWritableMap(info);
                sendEvent("onLeavedMic", users);
            }

            @Override
            public void onResponseMic(MicRequestResult result) {
                WritableMap params = Arguments.createMap();
                // micPosition and reason are forwarded as plain ints, with no mapping.
                params.putInt("micPosition", result.micPosition);
                params.putInt("reason", result.reason);
                sendEvent("onResponseMic", params);
            }

            @Override
            public void onReceivedTextMessage(UserInfo info, String msg) {
                WritableMap map = UserTranWritableMap(info);
                map.putString("text", msg);
                sendEvent("onReceivedTextMessage", map);
            }

            @Override
            public void onMicUserMicrophoneChanged(UserInfo info, boolean open) {
                WritableMap map = UserTranWritableMap(info);
                map.putBoolean("open", open);
                sendEvent("onMicUserMicrophoneChanged", map);
            }

            @Override
            public void onMicUserSpeakStateChanged(UserInfo info) {
                WritableMap map = UserTranWritableMap(info);
                sendEvent("onMicUserSpeakStateChanged", map);
            }

            @Override
            public void onNetworkStateChanged(UserInfo info) {
                WritableMap map = UserTranWritableMap(info);
                sendEvent("onNetworkStateChanged", map);
            }

            @Override
            public void onError(int error, String msg) {
                Log.v(TAG, "onError--code:" + error + ",msg:" + msg);
                WritableMap map = Arguments.createMap();
                map.putInt("code", error);
                map.putString("msg", msg);
                sendEvent("onError", map);
            }

            @Override
            public void onMute(boolean mute) {
                WritableMap params = Arguments.createMap();
                params.putBoolean("mute", mute);
                sendEvent("onMute", params);
            }

            @Override
            public void onExitGroup(String msg) {
                WritableMap params = Arguments.createMap();
                params.putString("msg", msg);
                sendEvent("onExitGroup", params);
            }

            // Users are converted in list order and wrapped under "micList", because each event
            // payload is a map.
            @Override
            public void onRoomMicListChanged(List<UserInfo> list) {
                WritableArray array = Arguments.createArray();
                for (UserInfo item : list) {
                    array.pushMap(UserTranWritableMap(item));
                }
                WritableMap params = Arguments.createMap();
                params.putArray("micList", array);
                sendEvent("onRoomMicListChanged", params);
            }

            @Override
            public void onAccompanyStateChanged(AccompanyPlayState state) {
                WritableMap params = Arguments.createMap();
                // STARTED gives 1 and every other AccompanyPlayState gives 0, so JS cannot tell
                // the other states apart.
                if (state.equals(AccompanyPlayState.STARTED)) {
                    params.putInt("state", 1);
                } else {
                    params.putInt("state", 0);
                }
                sendEvent("onAccompanyStateChanged", params);
            }

            @Override
            public void onMemberCountChanged(int count) {
                WritableMap params = Arguments.createMap();
                params.putInt("count", count);
                sendEvent("onMemberCountChanged", params);
            }

            @Override
            public void onVoiceRoomDebugInfo(String s) {
                WritableMap params = Arguments.createMap();
                params.putString("msg", s);
                sendEvent("onVoiceRoomDebugInfo", params);
            }

            // The message is converted first, then the sender id is added under "uid", a key the
            // converter never sets.
            @Override
            public void onDataChannelMessage(String str, final AliRtcEngine.AliRtcDataChannelMsg msg) {
                WritableMap params = aliRtcDataChannelMsgToWritableMap(msg);
                params.putString("uid", str);
                sendEvent("onDataChannelMessage", params);
            }
        };
        return voiceRoomDelegate;
    }

    /**
     * params is typed Object, so the delegate can pass a WritableMap directly to emit.
     */
    private void sendEvent(String eventName, Object params) {

        try {
            // getJSModule throws a RuntimeException before the JS side is ready. The catch below
            // logs that exception and drops the event, with no retry.
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
        } catch (RuntimeException e) {
            // The logged text is fixed, whatever RuntimeException was actually thrown.
            Log.e("ERROR", "java.lang.RuntimeException: Trying to invoke Javascript before CatalystInstance has been set!");
        }
    }

    /**
     * Copies UserInfo fields into a fresh map. item must be non-null, and so must networkState,
     * since getName is called on it.
     */
    private WritableMap UserTranWritableMap(UserInfo item) {
        WritableMap map = Arguments.createMap();
        map.putString("userId", item.userId);
        map.putString("userName", item.userName);
        map.putString("avatarUrl", item.avatarUrl);
        map.putInt("micPosition", item.micPosition);
        map.putBoolean("speaking", item.speaking);
        map.putString("networkState", item.networkState.getName());
        map.putBoolean("isPublish", item.isPublish);
        map.putBoolean("isMute", item.isMute);
        return map;
    }

    /**
     * Public helper that flattens a data-channel message for the onDataChannelMessage event.
     */
    public WritableMap aliRtcDataChannelMsgToWritableMap(AliRtcEngine.AliRtcDataChannelMsg msg) {
        WritableMap params = Arguments.createMap();
        // The type is sent as its int value. WritableMap has no long setter, so networkTime goes
        // through putDouble.
        params.putInt("type", msg.type.getValue());
        params.putDouble("networkTime", msg.networkTime);
        params.putInt("progress", msg.progress);
        // Null or empty data adds no "data" key at all, so JS must handle the key being absent.
        if (msg.data != null && msg.data.length > 0) {
            // Android's Base64.DEFAULT wraps lines at 76 characters and ends with a newline. For
            // example, three bytes give four characters plus "\n".
            String data = Base64.encodeToString(msg.data, Base64.DEFAULT);
            params.putString("data", data);
        }
        return params;
    }
}
