/*
 * Opens PictureSelector screens for previewing a media list, taking a photo with the camera, or
 * picking one image from the gallery. Before starting the camera or gallery, the code makes sure
 * an output folder for compressed images exists under the external storage root. The chosen media
 * comes back through the activity's result callback under requestCode.
 */
package com.selvirio.baselib.base.utils;

import android.app.Activity;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvirio.baselib.R;

import java.io.File;
import java.util.List;

/**
 * 选择图片、拍照与预览
 */
public class PictureUtils {

  /**
   * 预览图片地址
   */
  public static void previewMedia(Activity context, int position, List<LocalMedia> localMediaList) {
    // 图片预览
    PictureSelector.create(context)
        .themeStyle(R.style.picture_default_style)
        .openExternalPreview(position, localMediaList);
  }

  /**
   * 拍摄照片选择
   */
  public static void takePhoto(FragmentActivity context, int requestCode) {
    // The folder sits directly under the external storage root, so mkdir only has to create the
    // last path level. Its return value is not checked.
    String savePath =
        Environment.getExternalStorageDirectory().toString() + File.separator + "testCamera";
    File fileSavePath = new File(savePath);

    // The exists check keeps mkdir from being called on every capture.
    if (!fileSavePath.exists()) {
      fileSavePath.mkdir();
    }
    // 打开相机拍照
    PictureSelector.create(context)
        .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
        .compress(true)// 是否压缩
        .compressSavePath(fileSavePath.getPath())// 压缩图片自定义输出目录
        .previewImage(true)
        .imageFormat(".JPEG")// 拍照保存图片格式后缀
        .minimumCompressSize(100)// 小于100kb的图片不压缩
        .forResult(requestCode);
  }

  /**
   * 选择摄像头拍照
   */
  public static void captureImage(FragmentActivity context, int requestCode) {
    // Uses the same folder and options as takePhoto, so both write compressed photos to the same
    // place.
    String savePath =
        Environment.getExternalStorageDirectory().toString() + File.separator + "testCamera";
    File fileSavePath = new File(savePath);

    if (!fileSavePath.exists()) {
      fileSavePath.mkdir();
    }
    // 打开相机拍照
    PictureSelector.create(context)
        .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
        .compress(true)// 是否压缩
        .compressSavePath(fileSavePath.getPath())// 压缩图片自定义输出目录
        .previewImage(true)
        .imageFormat(".JPEG")// 拍照保存图片格式后缀
        .minimumCompressSize(100)// 小于100kb的图片不压缩
        .forResult(requestCode);
  }

  /**
   * 从相册选择一张图片
   */
  public static void pickImage(FragmentActivity context, int requestCode) {
    // Gallery picks use their own output folder, separate from the camera methods.
    String savePath =
        Environment.getExternalStorageDirectory().toString() + File.separator + "testImage";
    File fileSavePath = new File(savePath);

    if (!fileSavePath.exists()) {
      fileSavePath.mkdir();
    }
    // 一张图片选择，单选
    PictureSelector.create(context)
        .openGallery(PictureMimeType.ofImage())
        .maxSelectNum(1)
        .compress(true)// 是否压缩
        .compressSavePath(fileSavePath.getPath())
        .previewImage(true)
        .imageFormat(".JPEG")// 图片格式后缀
        .minimumCompressSize(100)// 小于100kb的图片不压缩
        .forResult(requestCode);
  }
}
