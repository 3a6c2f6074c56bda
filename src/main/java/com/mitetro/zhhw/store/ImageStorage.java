/*
 * Builds paths and file names for images under one fixed folder on external storage, and prepares
 * that folder. resolvePath only joins strings and creates nothing, so ensureDirectory has to run
 * before a file is written to such a path.
 */
package com.mitetro.zhhw.store;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片存储工具
 */
public class ImageStorage {


    /**
     * 图片存放目录
     */
    public static String imageDir = Environment.getExternalStorageDirectory().getPath() + "/zhhw/upload/image";

    /**
     * 文件前缀标识
     */
    public static String filePrefix = "zhhw";

    public static String resolvePath(String fileName){
        return imageDir + File.separator + fileName;
    }

    public static void ensureDirectory(){
        File file = new File(imageDir);
        if(!file.isDirectory()){
            file.mkdirs();
        }
        // 创建 .nomedia 文件
        File nomedia = new File(imageDir + File.separator + ".nomedia");
        if(!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Names have millisecond precision, so each image gets its own name.
     */
    public static String newImageFileName(){
        Date dt=new Date(System.currentTimeMillis());
        // The pattern gives names of zhhw_, eight date digits, an underscore, nine time digits
        // ending in milliseconds, then .jpg.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        return filePrefix + "_" + simpleDateFormat.format(dt)+".jpg";
    }
}
