/*
 * Requests temporary upload credentials from the app server and turns them into an OSS client.
 * getFileToken sends one file name and getFilelistToken sends a comma-joined list; both also POST
 * fileType and moduleTypeId. On a valid reply each builds an STS credential provider and replaces
 * the shared static oss client. It then passes the upload path, or the JSON list of paths, to the
 * caller's callback. Callers should use oss only after their own success callback.
 */
package com.talrivel.zhuoyueparent.utils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.luck.picture.lib.entity.LocalMedia;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.UploadToken;
import com.talrivel.zhuoyueparent.entity.UploadTokenEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class OssTokenUtil {
    /**
     * Null until the first successful reply, and replaced on every success after that, so a later
     * request swaps out the client an earlier one built.
     */
    public static OSS oss;
    /**
     * Overwritten by setConfiguration before each request.
     */
    private static ClientConfiguration conf = new ClientConfiguration();

    public static void getFileToken(int fileType, String moduleTypeId, String path, final CallBack callBack) {
        setConfiguration();
        Map<String, Object> ossTokenMap = new HashMap<>();
        ossTokenMap.put("fileType", fileType);
        ossTokenMap.put("moduleTypeId", moduleTypeId);
        // An empty path returns without calling either callback method.
        if (StringUtils.isEmpty(path))
            return;
        // Only the last path segment is sent, e.g. "/sdcard/a/b.mp4" sends "b.mp4".
        String fileName = new File(path).getName();
        ossTokenMap.put("fileName", fileName);
        HttpHelper.getHttpHelper().doPost(Connects.get_osstoken_msg, ossTokenMap, new CallBack() {
            @Override
            public void success(int status, String message) {
                LogUtil.e("getFileToken--------------------------");
                UploadTokenEntity uploadToken = (UploadTokenEntity) DataFactory.getInstanceByJson(UploadTokenEntity.class, message);
                // A reply without a token is reported as failure code 2.
                if (uploadToken == null || uploadToken.getToken() == null) {
                    callBack.failure(2, "数据有误");
                    return;
                }
                UploadTokenEntity.TokenBean token = uploadToken.getToken();
                OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(token.getAccessKeyId(), token.getAccessKeySecret(), token.getSecurityToken());// 从STS服务获取的临时访问密钥（AccessKey ID和AccessKey Secret）和安全令牌（SecurityToken）。
                // conf is read when the reply arrives, so the client uses the configuration from
                // the latest setConfiguration call.
                oss = new OSSClient(XjfApplication.context, endpoint(), provider, conf);
                callBack.success(status, uploadToken.getUploadPath());
            }

            @Override
            public void failure(int status, String message) {
                callBack.failure(status, message);
            }
        });
    }

    public static void getFilelistToken(int fileType, String moduleTypeId, List<LocalMedia> list, boolean iscompress, final CallBack callBack) {
        // A null or empty list returns with no callback.
        if (list == null || list.isEmpty())
            return;
        String fileNames = "";
        for (int i = 0; i < list.size(); i++) {
            LocalMedia localMedia = list.get(i);
            String path = "";
            // iscompress chooses between the compressed path and the original path.
            if (iscompress) {
                path = localMedia.getCompressPath();
            } else {
                path = localMedia.getPath();
            }
            // Entries whose chosen path is empty are skipped.
            if (StringUtils.isEmpty(path))
                continue;
            String fileName = new File(path).getName();
            // Joins with commas and no leading one, e.g. a.jpg then b.jpg gives "a.jpg,b.jpg".
            if (fileNames.isEmpty()) {
                fileNames += fileName;
            } else {
                fileNames += "," + fileName;
            }
        }
        setConfiguration();
        Map<String, Object> ossTokenMap = new HashMap<>();
        ossTokenMap.put("fileType", fileType);
        ossTokenMap.put("moduleTypeId", moduleTypeId);
        // If every entry was skipped, nothing is sent and no callback runs.
        if (StringUtils.isEmpty(fileNames))
            return;
        ossTokenMap.put("fileNames", fileNames);
        HttpHelper.getHttpHelper().doPost(Connects.get_osstoken_listmsg, ossTokenMap, new CallBack() {
            @Override
            public void success(int status, String message) {
                LogUtil.e("getFilelistToken--------------------------");
                UploadToken uploadToken = (UploadToken) DataFactory.getInstanceByJson(UploadToken.class, message);
                if (uploadToken == null || uploadToken.getToken() == null) {
                    callBack.failure(2, "数据有误");
                    return;
                }
                UploadToken.TokenBean token = uploadToken.getToken();
                OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(token.getAccessKeyId(), token.getAccessKeySecret(), token.getSecurityToken());// 从STS服务获取的临时访问密钥（AccessKey ID和AccessKey Secret）和安全令牌（SecurityToken）。
                oss = new OSSClient(XjfApplication.context, endpoint(), provider, conf);
                List<UploadToken.Path> uploadPath = uploadToken.getUploadPath();
                // An empty path list is reported as failure, though the shared client was already
                // replaced above.
                if (uploadPath==null||uploadPath.isEmpty()){
                    callBack.failure(2, "数据有误");
                    return;
                }
                // The path list is serialised back to JSON so the callback's String parameter can
                // carry it.
                String json = DataFactory.toJson(uploadPath);
                callBack.success(status,json);
            }

            @Override
            public void failure(int status, String message) {
                callBack.failure(status, message);
            }
        });
    }

    /**
     * 配置OSS
     */
    private static void setConfiguration() {
        // 超时时间
        conf = new ClientConfiguration();
        // 连接超时，默认15秒
        conf.setConnectionTimeout(15 * 1000);
        // socket超时，默认15秒
        conf.setSocketTimeout(15 * 1000);
        // 最大并发请求数，默认5个
        conf.setMaxConcurrentRequest(5);
        // 失败后最大重试次数，默认2次
        conf.setMaxErrorRetry(2);
        // 域名是IP时（如本机的测试服务），SDK按路径放bucket，Host头取这里的值
        conf.setIpWithHeader(android.net.Uri.parse(endpoint()).getEncodedAuthority());
    }

    /** OSS域名：读系统属性 app.oss.endpoint（同 Connects 的 app.api.base），默认杭州节点 */
    private static String endpoint() {
        return System.getProperty("app.oss.endpoint", "https://oss-cn-hangzhou.aliyuncs.com/");
    }
}
