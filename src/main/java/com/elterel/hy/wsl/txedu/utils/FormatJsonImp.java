package com.elterel.hy.wsl.txedu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's FormatJson: Base64 images and files for upload, and photos scaled and turned upright.
 */
public class FormatJsonImp implements FormatJson {
    /** Longest side of a photo after getFormatPhoto. */
    private static final int MAX_SIDE = 1280;
    /**
     * Created on first use and shared by all callers.
     */
    private static FormatJsonImp sInstance;

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized FormatJson getFormatJson() {
        if (sInstance == null) sInstance = new FormatJsonImp();
        return sInstance;
    }

    /** A bitmap as Base64 JPEG text, as the server takes photos in request bodies. */
    public static String getImageStr(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps no alpha, so transparent areas lose their transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** Decodes Base64 image text; null when it is not an image. */
    @Override
    public Bitmap getBitmapFromByte(String json) {
        try {
            byte[] bytes = Base64.decode(json, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void decoderBase64File(String base64Str, String savePath) {
        byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
        File file = new File(savePath);
        // Missing directories are created. A write failure is only logged, so the caller cannot
        // tell that the file is missing.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The file's bytes as Base64 text; "" when it cannot be read. */
    @Override
    public String encodeBase64File(String filePath) {
        try (InputStream in = new FileInputStream(filePath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Decodes a photo scaled down to at most MAX_SIDE and rotated as its EXIF data says. */
    @Override
    public Bitmap getFormatPhoto(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // Null when the file cannot be decoded as an image.
        if (bitmap == null) return null;
        int degree = 0;
        try {
            switch (new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degree = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degree = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degree = 270; break;
                // Mirrored and transposed orientations fall through here and stay unrotated.
                default: break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degree == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the same bitmap. The original is recycled only when a new one
        // was made.
        if (rotated != bitmap) bitmap.recycle();
        return rotated;
    }
}
