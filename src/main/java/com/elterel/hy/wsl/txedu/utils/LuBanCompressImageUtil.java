/*
 * Shrinks an image file into JPEG bytes capped at a size in kilobytes. firstCompress and
 * thirdCompress each read the file's bounds and EXIF rotation, then pick target dimensions and a
 * KB cap from the aspect ratio and pass them to the five-argument compress. That method decodes a
 * downsampled bitmap through the three-argument compress, rotates it upright, and lowers JPEG
 * quality until the bytes fit. The returned stream is already closed, which for a
 * ByteArrayOutputStream still leaves toByteArray usable.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.support.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class LuBanCompressImageUtil {

    public static Bitmap compress(String largeImagePath, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(largeImagePath, opts);
        int outH = opts.outHeight;
        int outW = opts.outWidth;
        int scaleSize = 1;//默认缩放尺寸为1
        //尺寸过大的图片进行预加载
        if (outH > height || outW > width) {
            int halfH = outH / 2;
            int halfW = outW / 2;
            while ((halfH / scaleSize) > height && (halfW / scaleSize) > width) {
                scaleSize *= 2;
            }
        }
        opts.inSampleSize = scaleSize;
        opts.inJustDecodeBounds = false;
        Bitmap bitmap;
        // The bounds decode left outHeight and outWidth at full size, so these ratios replace the
        // power-of-two guess whenever either one exceeds 1. In the same example both are
        // ceil(3000/750) = ceil(4000/1000) = 4, so the file decodes at 1000x750.
        int heightRatio = (int) Math.ceil(opts.outHeight / (float) height);
        int widthRatio = (int) Math.ceil(opts.outWidth / (float) width);
        if (heightRatio > 1 || widthRatio > 1) {
            if (heightRatio > widthRatio) {
                opts.inSampleSize = heightRatio;
            } else {
                opts.inSampleSize = widthRatio;
            }
        }
        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(largeImagePath, opts);
        return bitmap;
    }

    /**
     * maxSize is in KB. The image is re-encoded as JPEG, dropping quality by 6 each time until the
     * byte count fits or the quality cannot drop further.
     */
    public static ByteArrayOutputStream compress(String largeImagePath, int width, int height, int angle, long maxSize) throws IOException {
        Bitmap thbBitmap = null;
        thbBitmap = compress(largeImagePath, width, height);
        // The EXIF angle is applied to the pixels here, because JPEG output from Bitmap.compress
        // carries no orientation tag.
        thbBitmap = rotatingImage(angle, thbBitmap);
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            int options = 100;
            thbBitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
            // Each pass lowers quality by 6, so it goes 100, 94, … The loop stops at 4 so the
            // quality never falls below 0.
            while (os.toByteArray().length / 1024 > maxSize && options >= 6) {
                // reset empties the buffer so it holds only the latest encoding.
                os.reset();
                options -= 6;
                thbBitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
            }
        } finally {
            if (thbBitmap != null && !thbBitmap.isRecycled()) {
                thbBitmap.recycle();
            }
            if (os != null) {
                os.close();
            }
        }
        return os;
    }

    /**
     * 旋转图片
     *
     * @param angle 旋转角度
     * @param bitmap 原图
     * @return Bitmap
     */
    private static Bitmap rotatingImage(int angle, Bitmap bitmap) {
        //旋转图片动作
        Matrix matrix = new Matrix();
        // Rotates by the EXIF angle. Filtering below smooths the resampled pixels.
        matrix.postRotate(angle);
        //创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * 再次压缩
     * @param largeImagePath 大图路径
     * @return ByteArrayOutputStream
     * @throws IOException
     */
    public static ByteArrayOutputStream thirdCompress(@NonNull String largeImagePath, int format) throws IOException {
        //1、获取图片旋转角度
        int angle = getImageSpinAngle(largeImagePath);
        //2、获取原图的大小
        //2.3 compute quality
        double quality = 100;
        // Each getImageSize call repeats the bounds decode of the file.
        int thumbWidth=getImageSize(largeImagePath)[0];//图片的大小
        int thumbHeight=getImageSize(largeImagePath)[1];

        // Odd sides are rounded up to even.
        if(thumbWidth%2==1){
            thumbWidth+=1;
        }
        if(thumbHeight%2==1){
            thumbHeight+=1;
        }
        // These ignore orientation. In every branch below except the first, thumbWidth receives
        // the short side and thumbHeight the long side.
        int shortSide = thumbWidth > thumbHeight ? thumbHeight : thumbWidth;
        int longSide = thumbWidth > thumbHeight ? thumbWidth : thumbHeight;
        double scale = ((double) shortSide / longSide);
        // Here quality is the KB cap passed to compress, not a JPEG quality. A 3000x4000 photo has
        // ratio 0.75 and long side 4000, so its target becomes 1500x2000 and its cap 3,000,000 /
        // 2495² × 300 ≈ 144 KB.
        if (scale <= 1.0 && scale > 0.5625) {
            if (longSide < 1664) {
                // Smaller images keep their size. For example, 1080x1440 gets 1,555,200 / 1664² ×
                // 150 ≈ 84 KB, and any cap under 60 is raised to 60.
                quality = (shortSide * longSide) / Math.pow(1664, 2) * 150;
                quality=quality<60? 60:quality;
            } else if (longSide >= 1664 && longSide < 4990) {
                thumbWidth = shortSide / 2;
                thumbHeight = longSide / 2;
                quality = (thumbWidth * thumbHeight) / Math.pow(2495, 2) * 300;
                quality=quality<60? 60:quality;
            } else if (longSide >= 4990 && longSide < 10240) {
                thumbWidth = shortSide / 4;
                thumbHeight = longSide / 4;
                quality = (thumbWidth * thumbHeight) / Math.pow(2560, 2) * 300;
                quality=quality<100?100:quality;
            } else {
                // From a long side of 10240 up, both sides are divided by longSide / 1280 in whole
                // steps. A long side of 12800 divides by 10.
                int multiple = longSide / 1280 == 0 ? 1 : longSide / 1280;
                thumbWidth = shortSide / multiple;
                thumbHeight = longSide / multiple;
                quality = (thumbWidth*thumbHeight) / Math.pow(2560,2) * 300;
                quality=quality<100?100:quality;
            }
        } else if (scale<=0.5625&&scale>0.5) {
            // For ratios just above 0.5, the guard keeps the divisor at 1 when the long side is
            // under 1280, so there is no division by zero.
            int multiple = longSide / 1280 == 0 ? 1 : longSide / 1280;
            thumbWidth = shortSide / multiple;
            thumbHeight = longSide / multiple;
            quality = (thumbWidth * thumbHeight) / (2560.0 * 1440.0) * 200;
            quality=quality<100? 100:quality;
        } else {
            // 1280/scale is the long side that a 1280 short side would have, so this divisor is
            // about ceil(shortSide/1280). A 1000x3000 image gets 1 and a cap of 3,000,000 / (1280
            // × 3840) × 500 ≈ 305 KB.
            int multiple = (int) Math.ceil(longSide / (1280.0 / scale));
            thumbWidth = shortSide / multiple;
            thumbHeight = longSide / multiple;
            quality = (thumbWidth * thumbHeight) / (1280.0 * (1280 / scale)) * 500;
            quality=quality<100? 100:quality;
        }
        // A format of 512 doubles the cap.
        if(format==512){
            quality=2*quality;
        }
        // The cap is truncated to whole kilobytes.
        return compress(largeImagePath,thumbWidth,thumbHeight,angle,(long)quality);
    }

    /**
     * 第一次压缩
     * @param largeImagPath 大图路径
     * @return ByteArrayOutputStream
     * @throws IOException
     */
    public static ByteArrayOutputStream firstCompress(@NonNull String largeImagPath) throws IOException{
        // One fifth of the file size in bytes, used as the cap for elongated images. Because
        // compress compares the cap in kilobytes, a 2,000,000-byte file gets a 400,000 KB cap.
        long length = new File(largeImagPath).length() / 5;
        int degree = getImageSpinAngle(largeImagPath);
        int minSize = 60;
        // shortSide (1280) caps the short dimension of near-square images, and longSide (720) caps
        // the long dimension of elongated ones. Neither ever enlarges a smaller image.
        int longSide = 720;
        int shortSide = 1280;
        long size = 0;
        int[] imgSize = getImageSize(largeImagPath);
        int width = 0, height = 0;
        // Portrait or square, so width is the short side. A 3000x4000 photo (ratio 0.75) becomes
        // 1280x1706 with a 60 KB cap. A 1080x1920 image (ratio exactly 0.5625) counts as elongated
        // and becomes 405x720 with the file-based cap.
        if(imgSize[0] <=imgSize[1]){
            double scale = (double) imgSize[0] / (double) imgSize[1];
            if (scale <= 1 && scale > 0.5625) {
                width = imgSize[0] > shortSide ? shortSide : imgSize[0];
                height = (width * imgSize[1]) / imgSize[0];
                size = minSize;
            }else if(scale<=0.5625){
                height = (longSide < imgSize[1]) ? longSide : imgSize[1];
                width = (height * imgSize[0]) / imgSize[1];
                size = length;
            }
        }else{
            // Landscape mirrors the branch above, with the roles of width and height swapped.
            double scale = (double) imgSize[1] / (double) imgSize[0];
            if(scale <=1 && scale>0.5625){
                height = (imgSize[1] > shortSide) ? shortSide : imgSize[1];
                width = (height * imgSize[0]) / imgSize[1];
                size = minSize;
            }else if(scale <= 0.5625){
                width = imgSize[0] > longSide ? longSide : imgSize[0];
                height = (width * imgSize[1]) / imgSize[0];
                size = length;
            }
        }
        return compress(largeImagPath, width, height, degree, size);
    }
    /**
     * 获取图片的旋转角度
     */
    public static int getImageSpinAngle(String filepath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filepath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION , ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to an angle. Mirrored orientations, a missing tag
            // or an unreadable file all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 获取图片的宽高
     */
    public static int[] getImageSize(String imagePath) {
        int[] res = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds only, so no pixel memory is allocated. res holds the width first, then the
        // height.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(imagePath, options);
        res[0] = options.outWidth;
        res[1] = options.outHeight;
        return res;
    }
}
