/*
 * Builds a ShareBean for a web page or an image and hands it to CommentView.share after the user
 * picks a target in a share dialog. The share, shareWelfare, shareTask and shareClass methods
 * first send a GET to Connects.share_url with objectType, type, id and, when logged in, the
 * userId. They then open the dialog on the UI thread, or show a "分享失败" toast if the request fails
 * or yields no data. The other methods take title, description, image and URL straight from the
 * caller. Dialog indexes 0 to 3 choose WeChat, WeChat moments, QQ and QZone, and in the methods
 * given an OnInsideClickListener, index 4 calls that listener.
 */
package com.talrivel.zhuoyueparent.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talrivel.zhuoyueparent.Event.ClockInStutaEvent;
import com.talrivel.zhuoyueparent.bean.SuccessBean;
import com.talrivel.zhuoyueparent.entity.Share;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.http.NomalTokenCallback;
import com.talrivel.zhuoyueparent.ui.dialog.ShareClassDialog;
import com.talrivel.zhuoyueparent.ui.dialog.ShareDialog;
import com.talrivel.zhuoyueparent.view.CommentView;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static share helpers plus one instance listener field; callers use the static methods
 * and pass their listener as an argument.
 */
public class ShareUtils {
    /**
     * Set only through setOnInsideClickListener; none of the static methods read this instance
     * field, since each one uses the listener passed to it.
     */
    public OnInsideClickListener onInsideClickListener;

    /**
     * Fetches share data for the given object, then builds a dialog whose choice produces a
     * web-URL ShareBean from that data. objectType and type are sent as given. The description
     * comes from the static description field when it is non-null, otherwise from the server.
     */
    public static void share(final Activity context, int objectType, int type, final String id, final CommentView commentView, OnInsideClickListener onInsideClickListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("objectType", objectType);
        map.put("type", type);
        map.put("id", id);
        // userId is added only when the user is logged in and the stored id is not blank, so
        // anonymous shares send just objectType, type and id.
        if (AppUtils.isLogin(context) && StringUtils.isNotBlank(AppUtils.getUserId(context))) {
            map.put("userId", AppUtils.getUserId(context));
        }
        // The callback builds dialogs and toasts through runOnUiThread, because Android views must
        // be created and shown on the main thread.
        HttpHelper.getHttpHelper().doGet(Connects.share_url, map, new CallBack() {
            @Override
            public void success(int code, String json) {
                // A null parse result, such as for a body that does not map to Share, takes the
                // else branch and shows the failure toast instead of a dialog.
                final Share share = (Share) DataFactory.getInstanceByJson(Share.class, json);
                if (share != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final ShareDialog shareDialog = new ShareDialog(context, false);
                            shareDialog.setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(int index) {
                                    ShareBean bean = new ShareBean();
                                    bean.setRescouseType(ShareBean.RescouseType.WEBURL);
                                    bean.setTitle(share.getTitle());
                                    // This reads the static ShareUtils.description field, not a
                                    // parameter, so a value left there by earlier code overrides
                                    // the server description here.
                                    if (description != null) {
                                        bean.setDescription(description);
                                    } else {
                                        if (share.getDescription() == null) {
                                            bean.setDescription("家慧库分享");
                                        } else {
                                            if (share.getDescription().contains("http://")) {
                                                bean.setDescription("家慧库分享");
                                            } else {
                                                bean.setDescription(share.getDescription());
                                            }
                                        }
                                    }
                                    // The index order must match the item order in ShareDialog;
                                    // any index other than 0 to 4 leaves the type unset.
                                    if (index == 0) {
                                        bean.setType(ShareBean.Type.WECHAT);
                                    } else if (index == 1) {
                                        bean.setType(ShareBean.Type.WXCIRCLE);
                                    } else if (index == 2) {
                                        bean.setType(ShareBean.Type.QQ);
                                    } else if (index == 3) {
                                        bean.setType(ShareBean.Type.QZONE);
                                    } else if (index == 4) {
                                        if (onInsideClickListener != null) {
                                            onInsideClickListener.insideClick();
                                        }
                                    }
                                    // The dialog is cancelled before the image and URL are filled
                                    // in and the bean is passed on. This runs for every index,
                                    // including 4.
                                    shareDialog.cancel();
                                    // Relative image paths are joined to the fixed image host. A
                                    // leading slash is dropped so it is not doubled: "/img/a.png"
                                    // and "img/a.png" both become host + "img/a.png". A blank or
                                    // null path uses the default image below.
                                    if (StringUtils.isNotBlank(share.getImag())) {
                                        if (share.getImag().startsWith("/")) {
                                            bean.setImage("http://oss.sharehost.example/" + share.getImag().substring(1));
                                        } else {
                                            bean.setImage("http://oss.sharehost.example/" + share.getImag());
                                        }
                                    } else {
                                        bean.setImage("http://oss.sharehost.example//image/default/QQ%E5%9B%BE%E7%89%8720190625111044.png?=1");
                                    }
                                    // The server's baseurl is the link that gets shared, taken
                                    // unchanged.
                                    bean.setUrl(share.getBaseurl());
                                    commentView.share(bean);
                                }
                            });
                        }
                    });
                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }

            @Override
            public void failure(int code, String message) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    /**
     * Same flow as shareWeb, except that choosing WeChat or WeChat moments also sends a clock-in
     * request for id. QQ and QZone do not.
     */
    public static void shareOneSayWeb(final Activity context, final String title, final String description, final String imgPath, final String url, final CommentView commentView, final String id) {

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final ShareDialog shareDialog = new ShareDialog(context, false);
                shareDialog.setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        ShareBean bean = new ShareBean();
                        bean.setRescouseType(ShareBean.RescouseType.WEBURL);
                        bean.setTitle(title);
                        bean.setDescription(description);
                        if (index == 0) {
                            bean.setType(ShareBean.Type.WECHAT);
                            // clockIn runs in parallel with commentView.share. Its result does not
                            // gate the share, and a failed clock-in leaves the share itself
                            // unaffected.
                            clockIn(context, id);
                        } else if (index == 1) {
                            bean.setType(ShareBean.Type.WXCIRCLE);
                            clockIn(context, id);
                        } else if (index == 2) {
                            bean.setType(ShareBean.Type.QQ);
                        } else if (index == 3) {
                            bean.setType(ShareBean.Type.QZONE);
                        }
                        shareDialog.cancel();
                        // imgPath is used as given, with no host prefix. A null or blank value
                        // falls back to the default image.
                        if (StringUtils.isNotBlank(imgPath) && imgPath != null) {
                            bean.setImage(imgPath);
                        } else {
                            bean.setImage("http://oss.sharehost.example//image/default/QQ%E5%9B%BE%E7%89%8720190625111044.png?=1");
                        }
                        bean.setUrl(url);
                        commentView.share(bean);
                    }
                });
            }
        });
    }

    /**
     * Sends a GET to Connects.CLOCK_IN followed by "8/" and the id. For example, with id "42" the
     * path ends in "8/42". On success it marks the user as clocked in.
     */
    private static void clockIn(final Activity activity, String id) {
        OkGo.<String>get(Connects.CLOCK_IN + 8 + "/" + id)
                .execute(new NomalTokenCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("ShareUtils", "onSuccess: 打卡" + response.body());
                        SuccessBean successBean = new Gson().fromJson(response.body(),SuccessBean.class);
                        // Only status 200 counts as success. It sets the global
                        // Connects.IS_CLOCKIN flag and posts ClockInStutaEvent(1) on the default
                        // EventBus so that subscribers can refresh. Any other status leaves both
                        // untouched.
                        if (successBean.getStatus()==200){
                            Connects.IS_CLOCKIN = true;
                            EventBus.getDefault().post(new ClockInStutaEvent(1));
                        }
                    }
                });
    }

    /**
     * Shows the share dialog on the UI thread and shares the caller's title, description, image
     * and URL to the chosen target. There is no network call and no index-4 branch.
     */
    public static void shareWeb(final Activity context, final String title, final String description, final String imgPath, final String url, final CommentView commentView) {

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final ShareDialog shareDialog = new ShareDialog(context, false);
                shareDialog.setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        ShareBean bean = new ShareBean();
                        bean.setRescouseType(ShareBean.RescouseType.WEBURL);
                        bean.setTitle(title);
                        bean.setDescription(description);
                        if (index == 0) {
                            bean.setType(ShareBean.Type.WECHAT);
                        } else if (index == 1) {
                            bean.setType(ShareBean.Type.WXCIRCLE);
                        } else if (index == 2) {
                            bean.setType(ShareBean.Type.QQ);
                        } else if (index == 3) {
                            bean.setType(ShareBean.Type.QZONE);
                        }
                        shareDialog.cancel();
                        if (StringUtils.isNotBlank(imgPath) && imgPath != null) {
                            bean.setImage(imgPath);
                        } else {
                            bean.setImage("http://oss.sharehost.example//image/default/QQ%E5%9B%BE%E7%89%8720190625111044.png?=1");
                        }
                        bean.setUrl(url);
                        commentView.share(bean);
                    }
                });
            }
        });
    }


    /**
     * Callback for the in-app option at dialog index 4. It is called before the dialog is
     * cancelled and before commentView.share runs.
     */
    public static interface OnInsideClickListener {
        void insideClick();
    }

    void setOnInsideClickListener(OnInsideClickListener onInsideClickListener) {
        this.onInsideClickListener = onInsideClickListener;
    }

    /**
     * Static and shared by all callers; only share() reads it. A non-null value stays in force for
     * every later share() call until it is set back to null.
     */
    public static String description = null;

    /**
     * Builds and shares the bean directly, on the calling thread, with no dialog. The caller
     * supplies the target type, and a blank image falls back to the default.
     */
    public static void shareOneWeb(final Activity activity, final String title, final String description, final String imgPath, final String url, final CommentView commentView, ShareBean.Type type) {

        ShareBean bean = new ShareBean();
        bean.setRescouseType(ShareBean.RescouseType.WEBURL);
        bean.setTitle(title);
        bean.setDescription(description);
        bean.setType(type);

        if (StringUtils.isNotBlank(imgPath) && imgPath != null) {
            bean.setImage(imgPath);
        } else {
            bean.setImage("http://oss.sharehost.example//image/default/QQ%E5%9B%BE%E7%89%8720190625111044.png?=1");
        }
        bean.setUrl(url);
        commentView.share(bean);
    }

    /**
     * 分享图片
     */
    public static void shareImage(final Activity activity, final String title, final String description, final String path, final CommentView commentView, final OnInsideClickListener onInsideClickListener) {


        // Unlike the other dialog methods, the dialog here is created on the calling thread rather
        // than through runOnUiThread, so this must be called from the main thread.
        final ShareDialog shareDialog = new ShareDialog(activity, false);
        shareDialog.setOnItemClickListener(new ShareDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                ShareBean bean = new ShareBean();
                // IMAGE resource type: path is passed as the image exactly as given, with no host
                // prefix and no default, and no URL is set.
                bean.setRescouseType(ShareBean.RescouseType.IMAGE);
                bean.setTitle(title);
                bean.setDescription(description);
                if (index == 0) {
                    bean.setType(ShareBean.Type.WECHAT);
                } else if (index == 1) {
                    bean.setType(ShareBean.Type.WXCIRCLE);
                } else if (index == 2) {
                    bean.setType(ShareBean.Type.QQ);
                } else if (index == 3) {
                    bean.setType(ShareBean.Type.QZONE);
                } else if (index == 4) {
                    if (onInsideClickListener!=null){
                        onInsideClickListener.insideClick();
                    }
                }
                shareDialog.cancel();
                bean.setImage(path);
                commentView.share(bean);
            }
        });
    }

    /**
     * Same flow as share(), with two differences. The description parameter shadows the static
     * field, so a non-null argument wins over the server text. objectId is appended to the shared
     * URL.
     */
    public static void shareWelfare(final Activity context, int objectType, int type, final String id, final CommentView commentView, OnInsideClickListener onInsideClickListener, final String objectId, final String description) {
        Map<String, Object> map = new HashMap<>();
        map.put("objectType", objectType);
        map.put("type", type);
        map.put("id", id);
        if (AppUtils.isLogin(context) && StringUtils.isNotBlank(AppUtils.getUserId(context))) {
            map.put("userId", AppUtils.getUserId(context));
        }
        HttpHelper.getHttpHelper().doGet(Connects.share_url, map, new CallBack() {
            @Override
            public void success(int code, String json) {
                final Share share = (Share) DataFactory.getInstanceByJson(Share.class, json);
                if (share != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final ShareDialog shareDialog = new ShareDialog(context, false);
                            shareDialog.setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(int index) {
                                    ShareBean bean = new ShareBean();
                                    bean.setRescouseType(ShareBean.RescouseType.WEBURL);
                                    bean.setTitle(share.getTitle());
                                    // description here is the parameter. If it is null, the same
                                    // server-description rules as in share() apply.
                                    if (description != null) {
                                        bean.setDescription(description);
                                    } else {
                                        if (share.getDescription() == null) {
                                            bean.setDescription("家慧库分享");
                                        } else {
                                            if (share.getDescription().contains("http://")) {
                                                bean.setDescription("家慧库分享");
                                            } else {
                                                bean.setDescription(share.getDescription());
                                            }
                                        }
                                    }
                                    if (index == 0) {
                                        bean.setType(ShareBean.Type.WECHAT);
                                    } else if (index == 1) {
                                        bean.setType(ShareBean.Type.WXCIRCLE);
                                    } else if (index == 2) {
                                        bean.setType(ShareBean.Type.QQ);
                                    } else if (index == 3) {
                                        bean.setType(ShareBean.Type.QZONE);
                                    } else if (index == 4) {
                                        if (onInsideClickListener != null) {
                                            onInsideClickListener.insideClick();
                                        }
                                    }
                                    shareDialog.cancel();
                                    if (StringUtils.isNotBlank(share.getImag())) {
                                        if (share.getImag().startsWith("/")) {
                                            bean.setImage("http://oss.sharehost.example/" + share.getImag().substring(1));
                                        } else {
                                            bean.setImage("http://oss.sharehost.example/" + share.getImag());
                                        }
                                    } else {
                                        bean.setImage("http://oss.sharehost.example//image/default/QQ%E5%9B%BE%E7%89%8720190625111044.png?=1");
                                    }
                                    // The "&" joins onto an existing query string in baseurl. For
                                    // example, a baseurl ending "?id=5" with objectId "9" becomes
                                    // "...?id=5&objectId=9".
                                    bean.setUrl(share.getBaseurl() + "&objectId=" + objectId);
                                    commentView.share(bean);
                                }
                            });
                        }
                    });
                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }

            @Override
            public void failure(int code, String message) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Uses only the baseurl value from the server response. Title, description and image come from
     * the caller, each with a fixed fallback when it is null or empty.
     */
    public static void shareTask(final Activity context, int objectType, int type, final String id, final CommentView commentView, final String title, final String description, final String img, OnInsideClickListener onInsideClickListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("objectType", objectType);
        map.put("type", type);
        map.put("id", id);
        if (AppUtils.isLogin(context) && StringUtils.isNotBlank(AppUtils.getUserId(context))) {
            map.put("userId", AppUtils.getUserId(context));
        }
        HttpHelper.getHttpHelper().doGet(Connects.share_url, map, new CallBack() {
            @Override
            public void success(int code, String json) {
                // DataFactory.getValue extracts just the "baseurl" key. A null result counts as
                // failure and shows the toast.
                final String baseurl = DataFactory.getValue("baseurl", json);
                // Logs the resolved URL together with the caller's inputs for debugging.
                LogUtil.e("share:\n" + "baseurl:" + baseurl + "\n" + "description:" + description + "\n" + "title:" + title + "\n" + "img:" + img);
                if (baseurl != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final ShareDialog shareDialog = new ShareDialog(context, false);
                            shareDialog.setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(int index) {
                                    ShareBean bean = new ShareBean();
                                    bean.setRescouseType(ShareBean.RescouseType.WEBURL);
                                    bean.setUrl(baseurl);
                                    // An empty string is treated like null here, unlike share(),
                                    // where only null triggers the fallback.
                                    if (description != null && !description.isEmpty()) {
                                        bean.setDescription(description);
                                    } else {
                                        bean.setDescription("家慧库作业分享");
                                    }
                                    if (title != null && !title.isEmpty()) {
                                        bean.setTitle(title);
                                    } else {
                                        bean.setTitle("作业");
                                    }
                                    // img is used unchanged, with no host prefix, unlike the
                                    // server image path handled in share().
                                    if (img != null && !img.isEmpty()) {
                                        bean.setImage(img);
                                    } else {
                                        bean.setImage("http://oss.sharehost.example//image/default/QQ%E5%9B%BE%E7%89%8720190625111044.png?=1");
                                    }


                                    if (index == 0) {
                                        bean.setType(ShareBean.Type.WECHAT);
                                    } else if (index == 1) {
                                        bean.setType(ShareBean.Type.WXCIRCLE);
                                    } else if (index == 2) {
                                        bean.setType(ShareBean.Type.QQ);
                                    } else if (index == 3) {
                                        bean.setType(ShareBean.Type.QZONE);
                                    } else if (index == 4) {
                                        if (onInsideClickListener != null) {
                                            onInsideClickListener.insideClick();
                                        }
                                    }
                                    // The bean is complete before this point, so cancelling the
                                    // dialog and sharing run last.
                                    shareDialog.cancel();
                                    commentView.share(bean);
                                }
                            });
                        }
                    });
                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }

            @Override
            public void failure(int code, String message) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Same flow as shareWelfare, but it shows ShareClassDialog, so indexes 0 to 4 follow that
     * dialog's item order.
     */
    public static void shareClass(final Activity context, int objectType, int type, final String id, final CommentView commentView, OnInsideClickListener onInsideClickListener, final String objectId, final String description) {
        Map<String, Object> map = new HashMap<>();
        map.put("objectType", objectType);
        map.put("type", type);
        map.put("id", id);
        if (AppUtils.isLogin(context) && StringUtils.isNotBlank(AppUtils.getUserId(context))) {
            map.put("userId", AppUtils.getUserId(context));
        }
        HttpHelper.getHttpHelper().doGet(Connects.share_url, map, new CallBack() {
            @Override
            public void success(int code, String json) {
                final Share share = (Share) DataFactory.getInstanceByJson(Share.class, json);
                if (share != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final ShareClassDialog shareDialog = new ShareClassDialog(context, false);
                            shareDialog.setOnItemClickListener(new ShareClassDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(int index) {
                                    ShareBean bean = new ShareBean();
                                    bean.setRescouseType(ShareBean.RescouseType.WEBURL);
                                    bean.setTitle(share.getTitle());
                                    if (description != null) {
                                        bean.setDescription(description);
                                    } else {
                                        if (share.getDescription() == null) {
                                            bean.setDescription("家慧库分享");
                                        } else {
                                            if (share.getDescription().contains("http://")) {
                                                bean.setDescription("家慧库分享");
                                            } else {
                                                bean.setDescription(share.getDescription());
                                            }
                                        }
                                    }
                                    if (index == 0) {
                                        bean.setType(ShareBean.Type.WECHAT);
                                    } else if (index == 1) {
                                        bean.setType(ShareBean.Type.WXCIRCLE);
                                    } else if (index == 2) {
                                        bean.setType(ShareBean.Type.QQ);
                                    } else if (index == 3) {
                                        bean.setType(ShareBean.Type.QZONE);
                                    } else if (index == 4) {
                                        if (onInsideClickListener != null) {
                                            onInsideClickListener.insideClick();
                                        }
                                    }
                                    shareDialog.cancel();
                                    if (StringUtils.isNotBlank(share.getImag())) {
                                        if (share.getImag().startsWith("/")) {
                                            bean.setImage("http://oss.sharehost.example/" + share.getImag().substring(1));
                                        } else {
                                            bean.setImage("http://oss.sharehost.example/" + share.getImag());
                                        }
                                    } else {
                                        bean.setImage("http://oss.sharehost.example//image/default/QQ%E5%9B%BE%E7%89%8720190625111044.png?=1");
                                    }
                                    // objectId is appended after "&", as in shareWelfare. A null
                                    // objectId becomes the text "null".
                                    bean.setUrl(share.getBaseurl() + "&objectId=" + objectId);
                                    commentView.share(bean);
                                }
                            });
                        }
                    });
                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }

            @Override
            public void failure(int code, String message) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
