package com.talrivel.zhuoyueparent.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 选择图片/视频的工具类
 */
public class SelectPicOrVideoUtils {

    /**
     * 选择图片
     */
    public static void selectPicture(Activity mContext, int maxNum, boolean type, boolean isClip, boolean compress) {
        // Results come back to the activity's onActivityResult with PictureConfig.CHOOSE_REQUEST. All three
        // methods share that code, so it alone does not tell an image pick from a video pick.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio() 可选
                .maxSelectNum(maxNum)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(type ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageEngine(GlideEngine.getInstance())// glide 加载图片
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(isClip)// 是否裁剪
                .compress(compress)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult
    }

    /**
     * Same configuration as selectPicture, including its request code.
     */
    public static void selectNotesPicture(Activity mContext, int maxNum, boolean type, boolean isClip, boolean compress) {
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio() 可选
                .maxSelectNum(maxNum)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(type ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageEngine(GlideEngine.getInstance())// glide 加载图片
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(isClip)// 是否裁剪
                .compress(compress)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult
    }

    /**
     * 选择视频
     */
    public static void selectVideo(Activity mContext, int maxNum, boolean type, boolean isClip, boolean compress) {
        // Video picker with no camera button and no crop ratio. Only videos lasting 1 to 300
        // seconds are listed.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio() 可选
                .maxSelectNum(maxNum)// 最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(type ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageEngine(GlideEngine.getInstance())// glide 加载图片
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(isClip)// 是否裁剪
                .compress(compress)// 是否压缩
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .videoMaxSecond(300)//显示多少秒以内的视频or音频也可适用
                .videoMinSecond(1)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult
    }
}
