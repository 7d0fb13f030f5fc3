/*
 * Declares image helpers: decode a JSON or base64 string into a bitmap or a saved file,
 * base64-encode a file, and load a compressed photo with its orientation corrected.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.graphics.Bitmap;

public interface FormatJson {
    /**
     * 解码json得到图片
     */
    Bitmap getBitmapFromByte(String json);

    /**
     * 解码base64图片
     */
    void decoderBase64File(String base64Str, String savePath);

    /**
     * 文件转为base64字符串
     */
    String encodeBase64File(String filePath);

    /**
     * 压缩图片+处理旋转的问题
     */
    Bitmap getFormatPhoto(String filePath);
}
