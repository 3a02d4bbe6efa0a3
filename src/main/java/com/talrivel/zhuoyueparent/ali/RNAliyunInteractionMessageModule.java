/*
 * Bridges the Aliyun interaction messaging SDK to React Native JavaScript under the module name
 * RNAliInteractionMessage. init configures the shared engine, stores its message and group
 * managers in fields, and registers listeners. Those listeners turn incoming messages and group
 * changes into maps and emit them as device events through sendEvent. The other bridge methods
 * read their arguments from JS maps or strings through defaulting helpers, build an SDK request,
 * and settle the JS promise inside the SDK callback: with 200 or a converted response map on
 * success, or with a rejection built from the SDK error on failure. init must run before any
 * message or group method, because messageInterface and groupInterface are set only there.
 */
package com.talrivel.zhuoyueparent.ali;

import android.util.Log;

import com.aliyun.im.AliVCIMEngine;
import com.aliyun.im.AliVCIMGroupInterface;
import com.aliyun.im.AliVCIMInterface;
import com.aliyun.im.AliVCIMMessageInterface;
import com.aliyun.im.interaction.ImAuth;
import com.aliyun.im.interaction.ImGroupInfo;
import com.aliyun.im.interaction.ImGroupInfoStatus;
import com.aliyun.im.interaction.ImGroupListener;
import com.aliyun.im.interaction.ImGroupMuteStatus;
import com.aliyun.im.interaction.ImJoinGroupReq;
import com.aliyun.im.interaction.ImJoinGroupRsp;
import com.aliyun.im.interaction.ImLeaveGroupReq;
import com.aliyun.im.interaction.ImListRecentGroupUserReq;
import com.aliyun.im.interaction.ImListRecentGroupUserRsp;
import com.aliyun.im.interaction.ImListRecentMessageReq;
import com.aliyun.im.interaction.ImListRecentMessageRsp;
import com.aliyun.im.interaction.ImLoginReq;
import com.aliyun.im.interaction.ImMessage;
import com.aliyun.im.interaction.ImMessageLevel;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImQueryGroupReq;
import com.aliyun.im.interaction.ImQueryGroupRsp;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkConfig;
import com.aliyun.im.interaction.ImSdkListener;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImSendMessageToGroupReq;
import com.aliyun.im.interaction.ImSendMessageToGroupRsp;
import com.aliyun.im.interaction.ImSendMessageToUserReq;
import com.aliyun.im.interaction.ImSendMessageToUserRsp;
import com.aliyun.im.interaction.ImTokenCallback;
import com.aliyun.im.interaction.ImUser;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.Map;

/**
 * 互动消息接口
 */


public class RNAliyunInteractionMessageModule extends ReactContextBaseJavaModule {

    /**
     * Keeps the React context so that init can pass it to engine.init and sendEvent can reach the
     * JS event emitter through it.
     */
    public RNAliyunInteractionMessageModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;

    }

    /**
     * JavaScript finds the module in NativeModules by this name, so changing it breaks every JS
     * caller.
     */
    @Override
    public String getName() {
        return "RNAliInteractionMessage";
    }

    /**
     * Taken from the engine singleton when the module is created. init configures it, and Login,
     * LoginOut and unInit go through it.
     */
    private AliVCIMInterface engine = AliVCIMEngine.instance();

    /**
     * Net count of JS event subscriptions. addListener raises it and removeListeners lowers it.
     */
    private int listenerCount = 0;
    /**
     * Log tag for every log line in this module except the emit failure in sendEvent, which logs
     * under its own tag.
     */
    public String TAG = "RNAliInteractionMessage";

    /**
     * Used by getJSModule in sendEvent and passed to engine.init as the Android context.
     */
    private final ReactApplicationContext reactContext;

    /**
     * Message manager, fetched from the engine in init. It stays null until then, so
     * sendMessageToUser, sendMessageToGroup and getListRecentMessage depend on init having run
     * first.
     */
    private AliVCIMMessageInterface messageInterface;
    /**
     * Group manager, also assigned only in init. JoinGroup, leaveGroup, recentGroupUser and
     * queryGroup use it.
     */
    private AliVCIMGroupInterface groupInterface;

    /**
     * 初始化互动消息SDK
     */

    @ReactMethod
    public void init(ReadableMap readableMap, final  Promise promise) {

        // Each config value comes from the JS map. Any key that is missing, null or unreadable
        // becomes an empty string and is handed to the SDK as it is.
        ImSdkConfig initConfig = new ImSdkConfig();
        initConfig.deviceId = getReadableMapString(readableMap, "deviceId", "");
        initConfig.appId = getReadableMapString(readableMap,"appId","");
        initConfig.appSign = getReadableMapString(readableMap,"appSign","");
        // The return code is held until the end. The listeners below are registered whatever it
        // is, and it is reported only through the promise.
        int result = engine.init(reactContext,initConfig);
        // The connection-state callbacks registered here only write to the log. None of them is
        // forwarded to JavaScript as an event.
        AliVCIMEngine.instance().addSdkListener(new ImSdkListener() {
            @Override
            public void onConnecting() {
                Log.i(TAG, "onConnecting");
            }

            @Override
            public void onConnectSuccess() {
                Log.i(TAG, "onConnectSuccess");
            }

            @Override
            public void onConnectFailed(com.aliyun.im.common.Error error) {
                Log.i(TAG, "onConnectFaile=" + error);
            }
            @Override
            public void onDisconnect(int code) {
                Log.i(TAG, "onDisconnect=" + code);
            }
            @Override
            public void onTokenExpired(ImTokenCallback callback) {
                Log.e(TAG, "[Callback] onTokenExpired");
            }
            @Override
            public void onReconnectSuccess(ArrayList<ImGroupInfo> arrayList) {
                Log.i(TAG, "onReconnectSuccess");
            }
        });
        // Both managers have to be fetched here, before listeners are attached to them and before
        // any bridge method calls them.
        messageInterface = engine.getMessageManager();
        groupInterface = engine.getGroupManager();
        // Each message callback copies the SDK message into a plain map and emits it as a device
        // event named after the callback. JS subscribes to onRecvC2cMessage, onRecvGroupMessage
        // and onDeleteGroupMessage by those exact names.
        messageInterface.addMessageListener(new ImMessageListener() {
            /**
             * 私聊消息回调
             */
            @Override
            public void onRecvC2cMessage(ImMessage imMessage) {
                Log.i(TAG, "onRecvC2cMessage");
                // The sender becomes a nested map holding userId and userExtension, which is
                // attached to params under the key sender.
                WritableMap userMapping = Arguments.createMap();
                userMapping.putString("userId", imMessage.sender.userId);
                userMapping.putString("userExtension", imMessage.sender.userExtension);
                WritableMap params = Arguments.createMap();
                params.putString("groupId", imMessage.groupId);
                params.putInt("type", imMessage.type);
                params.putString("messageId", imMessage.messageId);
                params.putString("data", imMessage.data);
                params.putMap("sender", userMapping);
                // The long seqnum and timestamp are put in the map as doubles so they keep their
                // full value.
                params.putDouble("seqnum", imMessage.seqnum);
                params.putDouble("timestamp", imMessage.timestamp);
                // level is sent as the string form of the SDK value rather than as a number, so JS
                // compares it as text.
                params.putString("level", String.valueOf(imMessage.level));
                params.putInt("repeatCount", imMessage.repeatCount);
                params.putInt("totalMsgs", imMessage.totalMsgs);
                sendEvent("onRecvC2cMessage", params);
            }

            /**
             * 群消息回调
             */
            @Override
            public void onRecvGroupMessage(ImMessage imMessage, String s) {
                // Builds the same keys as the private-message callback. Only the message is
                // forwarded; the second string argument is not put into the event.
                Log.i(TAG, "onRecvGroupMessage"+imMessage);
                WritableMap userMapping = Arguments.createMap();
                userMapping.putString("userId", imMessage.sender.userId);
                userMapping.putString("userExtension", imMessage.sender.userExtension);
                WritableMap params = Arguments.createMap();
                params.putString("groupId",imMessage.groupId);
                params.putInt("type", imMessage.type);
                params.putString("messageId", imMessage.messageId);
                params.putString("data", imMessage.data);
                params.putMap("sender", userMapping);
                params.putDouble("seqnum", imMessage.seqnum);
                params.putDouble("timestamp", imMessage.timestamp);
                params.putString("level", String.valueOf(imMessage.level));
                params.putInt("repeatCount", imMessage.repeatCount);
                params.putInt("totalMsgs", imMessage.totalMsgs);
                sendEvent("onRecvGroupMessage", params);
            }

            /**
             * 删除群消息回调
             */
            @Override
            public void onDeleteGroupMessage(String s, String s1) {
                Log.i(TAG, "onDeleteGroupMessage");
                // The first argument is emitted as msgId and the second as groupId.
                WritableMap params = Arguments.createMap();
                params.putString("msgId", s);
                params.putString("groupId", s1);
                sendEvent("onDeleteGroupMessage", params);
            }
        });
        // Group callbacks are likewise converted to maps and emitted as device events carrying the
        // callback's name.
        groupInterface.addGroupListener(new ImGroupListener() {
            @Override
            public void onMemberChange(String groupId, int reason, ArrayList<ImUser> joinUsers, ArrayList<ImUser> leaveUsers) {
                Log.i(TAG, "onMemberChange");
                // The join and leave lists are converted the same way. An empty list gives an
                // empty array, not a missing key. For example, one joining user and nobody leaving
                // produces joinUsers holding one map and leaveUsers as [].
                WritableArray joinArray =Arguments.createArray();
                for (ImUser head : joinUsers) {
                    WritableMap userMapping = Arguments.createMap();
                    userMapping.putString("userId", head.userId);
                    userMapping.putString("userExtension", head.userExtension);
                    joinArray.pushMap(userMapping);
                }
                WritableArray leaveArray =Arguments.createArray();
                for (ImUser head : leaveUsers) {
                    WritableMap userMapping = Arguments.createMap();
                    userMapping.putString("userId", head.userId);
                    userMapping.putString("userExtension", head.userExtension);
                    leaveArray.pushMap(userMapping);
                }
                WritableMap params = Arguments.createMap();
                // reason is put as a double here, while onExit puts it as an int. JS receives a
                // number in both cases.
                params.putDouble("reason",reason);
                params.putString("groupId", groupId);
                params.putArray("joinUsers", joinArray);
                params.putArray("leaveUsers", leaveArray);
                sendEvent("onMemberChange", params);
            }

            @Override
            public void onExit(String groupId, int reason) {
                Log.i(TAG, "onExit");
                WritableMap params = Arguments.createMap();
                params.putInt("reason",reason);
                params.putString("groupId", groupId);
                sendEvent("onExit", params);
            }

            @Override
            public void onMuteChange(String s, ImGroupMuteStatus imGroupMuteStatus) {
                Log.i(TAG, "onMuteChange-关于禁言变化");
                // Muted and whitelisted user ids are copied into string arrays, with muteAll sent
                // next to them as a boolean.
                WritableArray muteUserList = Arguments.createArray();
                for (String head : imGroupMuteStatus.muteUserList) {
                    muteUserList.pushString(head);
                }
                WritableArray whiteUserList = Arguments.createArray();
                for (String head : imGroupMuteStatus.whiteUserList) {
                    whiteUserList.pushString(head);
                }
                WritableMap params = Arguments.createMap();
                params.putString("groupId", s);
                params.putBoolean("muteAll", imGroupMuteStatus.muteAll);
                params.putArray("muteUserList", muteUserList);
                params.putArray("whiteUserList", whiteUserList);
                sendEvent("onMuteChange", params);
            }

            @Override
            public void onInfoChange(String s, ImGroupInfoStatus imGroupInfoStatus) {
                Log.i(TAG, "onInfoChange-关于信息更改");
                // Admin ids are copied into a string array. It is sent with groupMeta so JS gets
                // the updated group info in a single event.
                WritableArray adminList = Arguments.createArray();
                for (String head : imGroupInfoStatus.adminList) {
                    adminList.pushString(head);
                }
                WritableMap params = Arguments.createMap();
                params.putString("groupId", s);
                params.putString("groupMeta", imGroupInfoStatus.groupMeta);
                params.putArray("adminList", adminList);
                sendEvent("onInfoChange", params);
            }
        });
        // A zero result from engine.init resolves with 200. Any other code is resolved with its
        // raw value rather than rejected, so JS has to check the resolved number. For example, a
        // result of 0 resolves as 200, and a nonzero result n resolves as n.
        if (result==0){
            promise.resolve(200);
        } else {
            promise.resolve(result);
        }

    }

    /**
     * 登录
     */
    @ReactMethod
    public void Login(ReadableMap readableMap, final Promise promise) {

        // A missing userId, userExtension, nonce, role or app_token falls back to an empty string.
        ImLoginReq loginReq = new ImLoginReq();
        loginReq.user.userId = getReadableMapString(readableMap, "userId", "");
        loginReq.user.userExtension = getReadableMapString(readableMap, "userExtension", "");
        // The auth values are passed in the order nonce, timestamp, role, app_token. The fixed
        // timestamp default is used only when the key is null or cannot be read.
        loginReq.userAuth = new ImAuth(
                getReadableMapString(readableMap, "nonce", ""),
                getReadableMapLong(readableMap, "timestamp", 1717234048L),
                getReadableMapString(readableMap, "role", ""),
                getReadableMapString(readableMap, "app_token", ""));
        // The promise settles only inside this callback. On success it resolves with 200. On
        // failure it rejects with the error's string form as the code and error.msg as the
        // message.
        engine.login(loginReq, new ImSdkCallback() {
            @Override
            public void onSuccess() {
                promise.resolve(200);
            }

            @Override
            public void onFailure(com.aliyun.im.common.Error error) {
                promise.reject(error.toString(), error.msg);
            }
        });

    }

    /**
     * 登出SDK
     */
    @ReactMethod
    public void LoginOut(final Promise promise) {

        // Settles the promise the same way as Login: 200 on success, and a rejection with the
        // error's string form and error.msg on failure.
        engine.logout(new ImSdkCallback() {
            @Override
            public void onSuccess() {
                promise.resolve(200);
            }
            @Override
            public void onFailure(com.aliyun.im.common.Error error) {
                promise.reject(error.toString(), error.msg);
            }
        });

    }
    /**
     * 释放资源
     */
    @ReactMethod
    public void unInit(final Promise promise) {

        // Resolves with 200 as soon as engine.unInit returns; no result is read from that call.
        engine.unInit();
        promise.resolve(200);
    }
    //---------------------------------------私聊消息-------------------------------------------
    /**
     * 发送消息给用户
     */
    @ReactMethod
    public void sendMessageToUser(ReadableMap readableMap, final Promise promise){
        // type falls back to the fixed code when it is absent, and data and receiverId fall back
        // to empty strings.
        ImSendMessageToUserReq req = new ImSendMessageToUserReq();
        req.type = getReadableMapInt(readableMap, "type", 88888);
        req.data = getReadableMapString(readableMap, "data", "");
        req.receiverId = getReadableMapString(readableMap, "receiverId", "");
        // On success JS gets a map holding only the new messageId. On failure the rejection uses
        // the error's string form as its code and error.msg as its message.
        messageInterface.sendC2cMessage(req, new ImSdkValueCallback<ImSendMessageToUserRsp>() {
            @Override
            public void onSuccess(ImSendMessageToUserRsp rsp) {
                Log.v(TAG, "发送C2C消息成功:"+rsp.messageId);
                WritableMap params = Arguments.createMap();
                params.putString("messageId", rsp.messageId);
                promise.resolve(params);

            }
            @Override
            public void onFailure(com.aliyun.im.common.Error error) {
                Log.v(TAG, "发送C2C消息失败:"+"error"+error.code);
                promise.reject(error.toString(),error.msg);
            }
        });
    }
    /**
     * 发送高优先级消息给群
     */
    @ReactMethod
    public void sendMessageToGroup(ReadableMap readableMap, final Promise promise){
        ImSendMessageToGroupReq req = new ImSendMessageToGroupReq();
        // Every group message sent through this method goes at HIGH level. JS has no argument that
        // changes it.
        req.level = ImMessageLevel.HIGH;
        // type falls back to its own fixed code when absent, and data and groupId fall back to
        // empty strings.
        req.type = getReadableMapInt(readableMap, "type", 99999);
        req.data = getReadableMapString(readableMap, "data", "");
        req.groupId = getReadableMapString(readableMap,"groupId", "");;
        messageInterface.sendGroupMessage(req, new ImSdkValueCallback<ImSendMessageToGroupRsp>() {
            @Override
            public void onSuccess(ImSendMessageToGroupRsp rsp) {
                Log.v(TAG, "发送高优先级群消息成功:"+rsp.messageId);
                WritableMap params = Arguments.createMap();
                params.putString("messageId", rsp.messageId);
                promise.resolve(params);
            }
            @Override
            public void onFailure(com.aliyun.im.common.Error error) {
                Log.v(TAG, "发送高优先级群消息失败"+error.code);
                promise.reject(error.toString(),error.msg);
            }
        });
    }
    /**
     * 查询最近消息列表
     */
    @ReactMethod
    public void getListRecentMessage(String groupId, final Promise promise){
        // Only groupId is set on the request, so any other request fields keep whatever defaults
        // the request object starts with.
        ImListRecentMessageReq req = new ImListRecentMessageReq();
        req.groupId = groupId;
        messageInterface.listRecentMessage(req, new ImSdkValueCallback<ImListRecentMessageRsp>() {
            @Override
            public void onSuccess(ImListRecentMessageRsp imListRecentMessageRsp) {
                Log.v(TAG, "查询最近消息列表消息成功:"+groupId);
                WritableArray messageList =Arguments.createArray();
                // Each stored message is converted with the same keys as the onRecvGroupMessage
                // event, so JS can handle fetched history and live messages with the same code.
                for (ImMessage head : imListRecentMessageRsp.messageList) {
                    WritableMap userMapping = Arguments.createMap();
                    userMapping.putString("userId", head.groupId);
                    userMapping.putString("userId", head.sender.userId);
                    userMapping.putString("userExtension", head.sender.userExtension);
                    WritableMap params = Arguments.createMap();
                    params.putString("groupId", head.groupId);
                    params.putInt("type", head.type);
                    params.putString("messageId",head.messageId);
                    params.putString("data", head.data);
                    params.putMap("sender", userMapping);
                    params.putDouble("seqnum", head.seqnum);
                    params.putDouble("timestamp", head.timestamp);
                    params.putString("level", String.valueOf(head.level));
                    params.putInt("repeatCount", head.repeatCount);
                    params.putInt("totalMsgs", head.totalMsgs);
                    messageList.pushMap(params);
                }
                // The result carries the groupId taken from the response, not the one the caller
                // passed in, together with the converted message array.
                WritableMap params = Arguments.createMap();
                params.putString("groupId", imListRecentMessageRsp.groupId);
                params.putArray("messageList", messageList);
                promise.resolve(params);
            }
            @Override
            public void onFailure(com.aliyun.im.common.Error error) {
                Log.v(TAG, "查询最近消息列表消息失败"+error.code);
                promise.reject(error.toString(),error.msg);
            }
        });
    }

    //------------------------------------------------群组信息--------------------------------------------
    /**
     * 加入群组
     */
    @ReactMethod
    public void JoinGroup(String groupId, final Promise promise){
        // Only groupId is set on the request. On success the returned group info is converted into
        // nested maps.
        ImJoinGroupReq req = new ImJoinGroupReq();
        req.groupId = groupId;
        groupInterface.joinGroup(req, new ImSdkValueCallback<ImJoinGroupRsp>() {
            @Override
            public void onSuccess(ImJoinGroupRsp imJoinGroupRsp) {
                Log.v(TAG, "加入群组成功:"+groupId);
                // Each msgAmount value is converted to a string. For example, an entry whose value
                // is 5 reaches JS as "5".
                WritableMap msgAmount = Arguments.createMap();
                for (Map.Entry<String, Integer> entry : imJoinGroupRsp.groupInfo.statistics.msgAmount.entrySet()) {
                    msgAmount.putString(entry.getKey(), entry.getValue().toString());
                }
                WritableArray muteUserList =Arguments.createArray();
                for (String head : imJoinGroupRsp.groupInfo.muteStatus.muteUserList) {
                    muteUserList.pushString(head);
                }
                WritableArray whiteUserList =Arguments.createArray();
                for (String head : imJoinGroupRsp.groupInfo.muteStatus.whiteUserList) {
                    whiteUserList.pushString(head);
                }
                WritableArray admins =Arguments.createArray();
                for (String head : imJoinGroupRsp.groupInfo.admins) {
                    admins.pushString(head);
                }

                // The nested maps are built first and then attached. JS therefore reads
                // groupInfo.statistics, groupInfo.muteStatus and groupInfo.admins.
                WritableMap statistics = Arguments.createMap();
                statistics.putInt("pv", imJoinGroupRsp.groupInfo.statistics.pv);
                statistics.putInt("onlineCount", imJoinGroupRsp.groupInfo.statistics.onlineCount);
                statistics.putMap("msgAmount",msgAmount);
                WritableMap muteStatus = Arguments.createMap();
                muteStatus.putBoolean("muteAll", imJoinGroupRsp.groupInfo.muteStatus.muteAll);
                muteStatus.putArray("muteUserList", muteUserList);
                muteStatus.putArray("whiteUserList", whiteUserList);
                WritableMap groupInfo = Arguments.createMap();
                groupInfo.putString("groupId", imJoinGroupRsp.groupInfo.groupId);
                groupInfo.putString("groupName", imJoinGroupRsp.groupInfo.groupName);
                groupInfo.putString("groupMeta", imJoinGroupRsp.groupInfo.groupMeta);
                // createTime is put as a double so the long value is kept in full.
                groupInfo.putDouble("createTime", imJoinGroupRsp.groupInfo.createTime);
                groupInfo.putArray("admins", admins);
                groupInfo.putMap("statistics", statistics);
                groupInfo.putMap("muteStatus", muteStatus);
                // The group info is wrapped so that JS reads it as result.groupInfo. queryGroup
                // resolves with the same shape.
                WritableMap params = Arguments.createMap();
                params.putMap("groupInfo", groupInfo);

                promise.resolve(params);
            }
            @Override
            public void onFailure(com.aliyun.im.common.Error error) {
                Log.v(TAG, "加入群组失败"+error.code);
                promise.reject(error.toString(),error.msg);
            }
        });
    }
    /**
     * 离开群组
     */
    @ReactMethod
    public void leaveGroup(String groupId, final Promise promise){
        ImLeaveGroupReq req = new ImLeaveGroupReq();
        req.groupId = groupId;
        // Resolves with 200 on success. On failure it rejects with only the error's string form,
        // and no separate message is given.
        groupInterface.leaveGroup(req, new ImSdkCallback() {
            @Override
            public void onSuccess() {
                Log.v(TAG, "离开群组成功:"+groupId);
                promise.resolve(200);
            }
            @Override
            public void onFailure(com.aliyun.im.common.Error error) {
                Log.v(TAG, "离开群组失败"+error.code);
                promise.reject(error.toString());
            }
        });
    }
    /**
     * 查看最近群组成员
     */
    @ReactMethod
    public void recentGroupUser(String groupId, final Promise promise){
        ImListRecentGroupUserReq req = new ImListRecentGroupUserReq();
        req.groupId =groupId;
        // Each recent user is converted to a map of userId and userExtension.
        groupInterface.listRecentGroupUser(req, new ImSdkValueCallback<ImListRecentGroupUserRsp>() {
            @Override
            public void onSuccess(ImListRecentGroupUserRsp imListRecentGroupUserRsp) {
                Log.v(TAG, "查看最近群组成员成功:"+groupId);
                WritableArray userList =Arguments.createArray();;
                for (ImUser head : imListRecentGroupUserRsp.userList) {
                    WritableMap user = Arguments.createMap();
                    user.putString("userId", head.userId);
                    user.putString("userExtension", head.userExtension);
                    userList.pushMap(user);
                }
                WritableMap params = Arguments.createMap();
                // The result echoes the requested groupId under the key groupInfo, next to the
                // total from the response and the converted user list.
                params.putString("groupInfo",groupId);
                params.putInt("total", imListRecentGroupUserRsp.total);
                params.putArray("userList", userList);
                promise.resolve(params);
            }
            @Override
            public void onFailure(com.aliyun.im.common.Error error) {
                Log.v(TAG, "查看最近群组成员失败"+error.code);
                promise.reject(error.toString());
            }
        });
    }
    /**
     * 查询群组信息
     */
    @ReactMethod
    public void queryGroup(String groupId, final Promise promise){
        ImQueryGroupReq req = new ImQueryGroupReq();
        req.groupId =groupId;
        // The success path converts the response exactly as JoinGroup does, so both blocks need to
        // change together if the map shape changes.
        groupInterface.queryGroup(req, new ImSdkValueCallback<ImQueryGroupRsp>() {
            @Override
            public void onSuccess(ImQueryGroupRsp ImQueryGroupRsp) {
                Log.v(TAG, "查询群组信息:"+groupId);
                WritableMap msgAmount = Arguments.createMap();
                for (Map.Entry<String, Integer> entry : ImQueryGroupRsp.groupInfo.statistics.msgAmount.entrySet()) {
                    msgAmount.putString(entry.getKey(), entry.getValue().toString());
                }
                WritableArray muteUserList =Arguments.createArray();
                for (String head : ImQueryGroupRsp.groupInfo.muteStatus.muteUserList) {
                    muteUserList.pushString(head);
                }
                WritableArray whiteUserList =Arguments.createArray();
                for (String head : ImQueryGroupRsp.groupInfo.muteStatus.whiteUserList) {
                    whiteUserList.pushString(head);
                }
                WritableArray admins =Arguments.createArray();
                for (String head : ImQueryGroupRsp.groupInfo.admins) {
                    admins.pushString(head);
                }

                WritableMap statistics = Arguments.createMap();
                statistics.putInt("pv", ImQueryGroupRsp.groupInfo.statistics.pv);
                statistics.putInt("onlineCount", ImQueryGroupRsp.groupInfo.statistics.onlineCount);
                statistics.putMap("msgAmount",msgAmount);
                WritableMap muteStatus = Arguments.createMap();
                muteStatus.putBoolean("muteAll", ImQueryGroupRsp.groupInfo.muteStatus.muteAll);
                muteStatus.putArray("muteUserList", muteUserList);
                muteStatus.putArray("whiteUserList", whiteUserList);
                WritableMap groupInfo = Arguments.createMap();
                groupInfo.putString("groupId", ImQueryGroupRsp.groupInfo.groupId);
                groupInfo.putString("groupName", ImQueryGroupRsp.groupInfo.groupName);
                groupInfo.putString("groupMeta", ImQueryGroupRsp.groupInfo.groupMeta);
                groupInfo.putDouble("createTime", ImQueryGroupRsp.groupInfo.createTime);
                groupInfo.putArray("admins", admins);
                groupInfo.putMap("statistics", statistics);
                groupInfo.putMap("muteStatus", muteStatus);
                WritableMap params = Arguments.createMap();
                params.putMap("groupInfo", groupInfo);
                promise.resolve(params);
            }
            @Override
            public void onFailure(com.aliyun.im.common.Error error) {
                Log.v(TAG, "查询群组信息"+error.code);
                // Rejects with only the error's string form, like leaveGroup and recentGroupUser.
                promise.reject(error.toString());
            }
        });
    }

    /**
     * 从ReadableMap读取参数，缺失或读取失败时返回默认值
     */
    private String getReadableMapString(ReadableMap readableMap, String key, String defaultValue) {
        // Returns the default when the map is null or the stored value is null. If the lookup
        // throws, the exception is ignored and the default is returned as well.
        String result = defaultValue;
        if (readableMap == null) {
            return result;
        }
        try {
            String temp = readableMap.getString(key);
            if (temp != null) {
                result = temp;
            }
        } catch (Exception ignore) {

        }
        return result;
    }

    /**
     * Returns defaultValue when the map is null, when the key reads as null, or when reading
     * throws. Otherwise it returns the stored number as a long.
     */
    private long getReadableMapLong(ReadableMap readableMap, String key, long defaultValue) {
        long result = defaultValue;
        if (readableMap == null) {
            return result;
        }

        try {
            if (!readableMap.isNull(key)) {
                result = readableMap.getInt(key);
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * For example, a map holding type 2 yields 2. A null map, a null type, or a read that throws
     * yields defaultValue, such as the fixed type code that the send methods pass in.
     */
    private int getReadableMapInt(ReadableMap readableMap, String key, int defaultValue) {
        int result = defaultValue;
        if (readableMap == null) {
            return result;
        }
        try {
            if (!readableMap.isNull(key)) {
                result = readableMap.getInt(key);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Emits through RCTDeviceEventEmitter, which hands the event to JS subscribers registered
     * under the same name. If reaching the JS module throws a RuntimeException, it is caught and
     * logged so the calling SDK callback does not fail.
     */
    private void sendEvent(String eventName, Object params) {
        try {
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        } catch (RuntimeException e) {
            Log.e("ERROR", "java.lang.RuntimeException: Trying to invoke Javascript before CatalystInstance has been set!");
        }

    }


    /**
     * JS-side NativeEventEmitter calls this when a subscription is added. sendEvent emits whether
     * or not the count is positive.
     */
    @ReactMethod
    public void addListener(String eventName) {
        listenerCount += 1;
    }

    @ReactMethod
    public void removeListeners(Integer count) {
        // count is how many subscriptions JS removed at once, and it is subtracted in one step.
        listenerCount -= count;
    }
}
