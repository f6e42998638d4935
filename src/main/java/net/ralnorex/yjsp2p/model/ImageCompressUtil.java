/*
 * Encodes a bitmap as JPEG, lowering quality until the bytes fit TARGET_SIZE, then writes them to
 * one fixed temporary file and returns its path. The static path field links the calls:
 * saveMyBitmap sets it and deleteTemporaryImage later removes the file it names.
 */
package net.ralnorex.yjsp2p.model;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressUtil {
    /**
     * 1024 * 1024 = 1,048,576 bytes, the largest encoding that ends the quality loop.
     */
    private static long TARGET_SIZE = 1024 * 1024 ;
    private static String path ;
    //把bitmap压缩后保存为临时文件，返回文件路径
    public static String compressImage(Bitmap bitmap ) {

        int quality = 80 ;
        long lenght ;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        lenght = baos.toByteArray().length ;
        // Each pass clears the buffer, encodes at the current quality and only then lowers it by
        // 10; e.g. a first encoding at 80 that is over the limit is redone at 80, then 70, 60 and
        // so on until one fits.
        while (lenght > TARGET_SIZE){
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            lenght = baos.toByteArray().length ;
            quality -= 10 ;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return saveMyBitmap(isBm);

    }

    private static String saveMyBitmap(ByteArrayInputStream isBm) {

        File baseDirectory = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); /* 检测sd是否可用 */
        if (sdCardExist) {
            baseDirectory = Environment.getExternalStorageDirectory();
        }
        // The file name is fixed, so each call overwrites the image written by the last one.
        String tempImagePath = "" + "/temporary.jpg";
        path = baseDirectory + tempImagePath;
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            byte[] buf = new byte[512];
            int len = 0;
            while ((len = isBm.read(buf)) != -1) {
                fOut.write(buf, 0, len);
            }
            fOut.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Write failures surface as IllegalStateException, so compressImage throws instead of
            // returning a path.
            throw new IllegalStateException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        } finally {
            // Closing in finally releases the file handle whether the copy succeeded or threw.
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path ;
    }

    /** 删除在上传前裁剪出来的临时img */
    public static boolean deleteTemporaryImage (){
        boolean deleteSucc = false ;
        // path is null until compressImage has run; in that case nothing is deleted and false is
        // returned.
        if(path != null){
            File file = new File(path);
            deleteSucc = file.delete() ;
        }
        return deleteSucc ;
    }
}
