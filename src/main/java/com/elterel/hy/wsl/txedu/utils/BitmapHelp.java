/*
 * Loads an image file at reduced resolution, finds a storage directory, and saves a bitmap into an
 * ElteRel/bitmap folder under it. getBitmap decodes twice: once for the bounds only, then again
 * with a sample size picked from the longer side. saveBitmapToSDCard uses getSDPath for both the
 * file path and its folder, then asks the media scanner to index the written file.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 处理大图片的高效加载比较常见的工具类
 */
public class BitmapHelp {
    /**
     * 此处为加载大图防止溢出
     */
    public static Bitmap getBitmap(String pathName) {
        if (pathName != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: it fills outWidth and outHeight without allocating pixels, so the
            // size is known before any memory is committed.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathName, options);
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            System.out.print("宽度：" + imageWidth + "高度：" + imageHeight + "\n");

            // Must be reset before the second decode, or that call would again return no bitmap.
            options.inJustDecodeBounds = false;

            // The sample size keys off whichever side is longer. Below 1900 the value is 0, which
            // BitmapFactory treats like 1, meaning full size. A 2000x1500 image uses its width,
            // which falls in 1900–2400, so it gets 2 and decodes to roughly 1000x750.
            if (imageWidth > imageHeight) {
                if (imageWidth < 600) {
                    options.inSampleSize = 0;
                } else if (imageWidth >= 600 && imageWidth < 900) {
                    options.inSampleSize = 0;
                } else if (imageWidth >= 900 && imageWidth < 1100) {
                    options.inSampleSize = 0;
                } else if (imageWidth >= 1100 && imageWidth < 1500) {
                    options.inSampleSize = 0;
                } else if (imageWidth >= 1500 && imageWidth < 1900) {
                    options.inSampleSize = 0;
                } else if (imageWidth >= 1900 && imageWidth < 2400) {
                    options.inSampleSize = 2;
                } else if (imageWidth >= 2400 && imageWidth < 3000) {
                    options.inSampleSize = 4;
                } else if (imageWidth >= 3000 && imageWidth < 3800) {
                    options.inSampleSize = 5;
                } else if (imageWidth >= 3800 && imageWidth < 4800) {
                    options.inSampleSize = 8;
                } else if (imageWidth >= 4800 && imageWidth < 5800) {
                    options.inSampleSize = 9;
                } else if (imageWidth >= 5800) {
                    options.inSampleSize = 10;
                }
            } else {
                // Same thresholds, applied to the height when the image is square or portrait.
                if (imageHeight < 600) {
                    options.inSampleSize = 0;
                } else if (imageHeight >= 600 && imageHeight < 900) {
                    options.inSampleSize = 0;
                } else if (imageHeight >= 900 && imageHeight < 1100) {
                    options.inSampleSize = 0;
                } else if (imageHeight >= 1100 && imageHeight < 1500) {
                    options.inSampleSize = 0;
                } else if (imageHeight >= 1500 && imageHeight < 1900) {
                    options.inSampleSize = 0;
                } else if (imageHeight >= 1900 && imageHeight < 2400) {
                    options.inSampleSize = 2;
                } else if (imageHeight >= 2400 && imageHeight < 3000) {
                    options.inSampleSize = 4;
                } else if (imageHeight >= 3000 && imageHeight < 3800) {
                    options.inSampleSize = 5;
                } else if (imageHeight >= 3800 && imageHeight < 4800) {
                    options.inSampleSize = 8;
                } else if (imageHeight >= 4800 && imageHeight < 5800) {
                    options.inSampleSize = 9;
                } else if (imageHeight >= 5800) {
                    options.inSampleSize = 10;
                }
            }
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
                return bitmap;
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                return null;
            }

        }
        return null;
    }

    /**
     * 获取Sd卡的路径
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        // When external storage isn't mounted, the system root directory is used instead.
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();

        } else {
            sdDir = Environment.getRootDirectory();
        }
        return sdDir.getPath();
    }

    /**
     * 保存Bitmap作为图片
     */
    public static boolean saveBitmapToSDCard(Bitmap bitmap, String name, Context context) throws IOException {
        ByteArrayOutputStream os = null;
        FileOutputStream fos=null;
        String filePath = "";
        // An empty or null name falls back to the current time in milliseconds, so repeated
        // unnamed saves get distinct files unless two happen in the same millisecond.
        if (!TextUtils.isEmpty(name)) {
            filePath = getSDPath() + File.separator + "ElteRel" + File.separator + "bitmap" + File.separator + name + ".png";
        } else {
            filePath = getSDPath() + File.separator + "ElteRel" + File.separator + "bitmap" + File.separator + System.currentTimeMillis() + ".png";
        }
        // 文件夹不存在时创建
        File filePaths = new File(getSDPath() + File.separator + "ElteRel" + File.separator + "bitmap");
        // mkdirs creates every missing parent. If the folder still can't be made, FileOutputStream
        // below throws and the method returns false.
        if (!filePaths.exists()) {
            filePaths.mkdirs(); // 创建上文件夹
        }

        try {
            os = new ByteArrayOutputStream();
            // The bitmap is encoded as JPEG at full quality into memory first, then written in one
            // call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            fos = new FileOutputStream(filePath);
            fos.write(os.toByteArray());
            fos.flush();

            //图库中发通知刷新
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(filePath));
            scannerIntent.setData(uri);
            context.sendBroadcast(scannerIntent);

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                fos.close();
            }
            if (os != null) {
                os.close();
            }
        }

        return true;
    }
}
