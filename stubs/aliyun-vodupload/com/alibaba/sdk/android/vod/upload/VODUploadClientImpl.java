/*
 * Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload), which is not
 * served here. The VOD service can't be had: each file really goes up by one HTTP POST of its
 * bytes to the app's API stand-in, at the system property "aliyun.vod.upload" or else the app's
 * own server base (utils.Connects.baseUrl) + "/vod/upload". The request carries the file's VOD
 * info and transcode settings as query parameters (fileName, title, cateId, transcode,
 * templateGroupId) and its auth and address as the headers X-Upload-Auth and X-Upload-Address.
 * Files go one after another; a 2xx answer is success, 401/403 asks for a new auth
 * (onUploadTokenExpired, then resumeWithAuth), anything else fails the file.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {

    private static final String TAG = "VODUploadClient";
    public static final String ENDPOINT_PROPERTY = "aliyun.vod.upload";
    private static final String APP_CONNECTS = "com.talrivel.zhuoyueparent.utils.Connects";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<UploadFileInfo>();
    private VODUploadCallback callback;
    /**
     * Unlike the Aliyun SDK, which uploads a file to OSS in parts of this size, this stub sends
     * the whole file in one request. Here the part size only caps the read buffer at 1 MiB and
     * sets how often progress is reported.
     */
    private long partSize = 1024 * 1024;
    private boolean transcode;
    private String templateGroupId;
    private boolean running;
    /** The file waiting for a new auth after the server refused the old one. */
    private UploadFileInfo waitingForAuth;

    public VODUploadClientImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setPartSize(long partSize) {
        if (partSize > 0) {
            this.partSize = partSize;
        }
    }

    @Override
    public void setTranscodeMode(boolean transcode) {
        this.transcode = transcode;
    }

    @Override
    public void setTemplateGroupId(String templateGroupId) {
        this.templateGroupId = templateGroupId;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        if (info != null) {
            info.setUploadAuth(uploadAuth);
            info.setUploadAddress(uploadAddress);
        }
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        final UploadFileInfo info = waitingForAuth;
        if (info == null) {
            return;
        }
        waitingForAuth = null;
        info.setUploadAuth(uploadAuth);
        send(info);
    }

    /** Uploads the files not yet up, one after another. */
    @Override
    public void start() {
        if (callback == null) {
            throw new IllegalStateException("VODUploadClient.init(callback) first");
        }
        if (running) {
            return;
        }
        running = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                next();
            }
        });
    }

    private void next() {
        UploadFileInfo info = null;
        for (UploadFileInfo file : files) {
            if (file.getStatus() == UploadFileInfo.STATUS_INIT) {
                info = file;
                break;
            }
        }
        if (info == null) {
            running = false;
            return;
        }
        info.setStatus(UploadFileInfo.STATUS_UPLOADING);
        callback.onUploadStarted(info);
        send(info);
    }

    private void send(final UploadFileInfo info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(info);
            }
        }, "vod-upload").start();
    }

    /** Runs off the main thread; reports back on it. */
    private void upload(final UploadFileInfo info) {
        File file = new File(info.getFilePath() == null ? "" : info.getFilePath());
        if (!file.isFile()) {
            fail(info, "FileNotExist", "no file " + info.getFilePath());
            return;
        }
        final long total = file.length();
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            URL url = new URL(endpoint() + query(info, file));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            connection.setRequestProperty("Content-Type", type != null ? type : "application/octet-stream");
            if (info.getUploadAuth() != null) {
                connection.setRequestProperty("X-Upload-Auth", info.getUploadAuth());
            }
            if (info.getUploadAddress() != null) {
                connection.setRequestProperty("X-Upload-Address", info.getUploadAddress());
            }
            connection.setFixedLengthStreamingMode(total);
            in = new FileInputStream(file);
            OutputStream out = connection.getOutputStream();
            byte[] buffer = new byte[(int) Math.min(partSize, 1024 * 1024)];
            long sent = 0;
            long sinceReport = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                sent += read;
                sinceReport += read;
                // A progress report fires once at least partSize bytes have gone since the last
                // report, and again when the last byte is sent. For example, with partSize 256
                // KiB, a 600 KiB file and full reads, reports come at 256, 512 and 600 KiB, not
                // per uploaded part as in the SDK.
                if (sinceReport >= partSize || sent == total) {
                    sinceReport = 0;
                    progress(info, sent, total);
                }
            }
            out.flush();
            out.close();
            int status = connection.getResponseCode();
            String body = readBody(connection, status);
            if (status >= 200 && status < 300) {
                succeed(info);
            } else if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
                tokenExpired(info);
            } else {
                fail(info, "HTTP" + status, body);
            }
        } catch (IOException e) {
            Log.e(TAG, "upload of " + info.getFilePath() + " failed", e);
            fail(info, "NetworkError", String.valueOf(e.getMessage()));
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing left to do with the file
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String query(UploadFileInfo info, File file) {
        VodInfo vodInfo = info.getVodInfo();
        StringBuilder query = new StringBuilder("?fileName=");
        String fileName = vodInfo != null && vodInfo.getFileName() != null ? vodInfo.getFileName() : file.getName();
        query.append(encode(fileName));
        if (vodInfo != null && vodInfo.getTitle() != null) {
            query.append("&title=").append(encode(vodInfo.getTitle()));
        }
        if (vodInfo != null && vodInfo.getCateId() != null) {
            query.append("&cateId=").append(vodInfo.getCateId());
        }
        query.append("&transcode=").append(transcode);
        if (templateGroupId != null) {
            query.append("&templateGroupId=").append(encode(templateGroupId));
        }
        return query.toString();
    }

    private static String readBody(HttpURLConnection connection, int status) {
        InputStream stream = null;
        try {
            stream = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (stream == null) {
                return "";
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // the answer is read already
                }
            }
        }
    }

    private void progress(final UploadFileInfo info, final long sent, final long total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadProgress(info, sent, total);
            }
        });
    }

    private void succeed(final UploadFileInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                info.setStatus(UploadFileInfo.STATUS_SUCCESS);
                callback.onUploadSucceed(info);
                next();
            }
        });
    }

    private void fail(final UploadFileInfo info, final String code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                info.setStatus(UploadFileInfo.STATUS_FAILURE);
                callback.onUploadFailed(info, code, message);
                next();
            }
        });
    }

    private void tokenExpired(final UploadFileInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                waitingForAuth = info;
                callback.onUploadTokenExpired();
            }
        });
    }

    /** Where files go: the system property, else the app's server base + "/vod/upload". */
    static String endpoint() {
        String endpoint = System.getProperty(ENDPOINT_PROPERTY);
        if (endpoint != null && endpoint.length() > 0) {
            return endpoint;
        }
        String base = "";
        try {
            Class<?> connects = Class.forName(APP_CONNECTS);
            Field field = connects.getDeclaredField("baseUrl");
            field.setAccessible(true);
            Object value = field.get(null);
            base = value == null ? "" : value.toString();
        } catch (Exception e) {
            Log.w(TAG, "no " + ENDPOINT_PROPERTY + " and no app base url: " + e);
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/vod/upload";
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
