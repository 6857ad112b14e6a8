/*
 * Measures and clears the app's cache. That covers the internal cache directory and, only when
 * external storage is mounted, the external cache directory. getTotalCacheSize adds getDirSize
 * over both and turns the byte count into text with formatSize. clearCache removes both through
 * the recursive deleteDir.
 */
package com.selvirio.baselib.base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    /**
     * Adds up file lengths recursively; a directory counts only through the files inside it. Any
     * exception, such as listFiles returning null for an unreadable directory, is printed, and the
     * sum reached so far at that level is returned.
     */
    public static long getDirSize(File dir) throws Exception {
        //子文件的总文件大小
        long sum=0;
        try {
            //获取所有文件
            File files[]=dir.listFiles();
            for(int i=0;i<files.length;i++){
                //当前的文件目录是 文件夹
                if(files[i].isDirectory()){
                    //调用自身方法，使用递归的方式，获取子文件夹的文件大小
                    sum=sum+getDirSize(files[i]);
                }else{//当前目录为文件
                    sum=sum+files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sum;
    }

    /**
     * Uses 1024-based units with two decimals, rounded half up, and gives "0" below 1 KB. For
     * example, 1536 bytes is 1.5 KB, giving "1.50K", and 5242880 bytes gives "5.00M".
     */
    public static String formatSize(double filesize) {
        double kiloByte = filesize/1024;//用2的10次方求KB为单位
        if (kiloByte < 1) {
            return "0";
        }else {
            double megaByte = kiloByte/1024;//MB
            if (megaByte < 1) {
                return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "K";
            }

            double gigaByte = megaByte/1024;//GB
            if (gigaByte < 1){
                return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "M";
            }else {
                double teraByte = gigaByte/1024;//TB
                if (teraByte < 1){
                    return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                            .toPlainString() + "GB";
                }else {
                    return new BigDecimal(teraByte).setScale(2, BigDecimal.ROUND_HALF_UP)
                            .toPlainString() + "TB";
                }
            }
        }
    }

    public static String getTotalCacheSize(Context context) {
        long cacheSize = 0;
        try {
            cacheSize = getDirSize(context.getCacheDir());
            // The external cache is counted only when storage is mounted, the same condition
            // clearCache uses.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += getDirSize(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the sum failed part way, whatever was added before the exception is formatted.
        return formatSize(cacheSize);
    }


    /**
     * 清除缓存
     *
     * 1、删除内部缓存目录
     * 2、外部存储已挂载时，删除外部缓存目录
     *
     */
    public static void clearCache(Context context) {
        // 删除缓存功能
        // 0、找到磁盘缓存目录
        // 两个地方

        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除文件或文件夹
     * @param dir 要删除的文件或文件夹
     * @return 全部删除成功返回true
     */
    private static boolean deleteDir(File dir) {

        // Children are deleted depth-first before their directory, because File.delete fails on a
        // non-empty directory. The first failure returns false and leaves the remaining entries in
        // place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // 递归删除目录中的子目录
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // A null directory counts as success; otherwise the cache directory itself is removed too.
        return dir == null || dir.delete();
    }

}
