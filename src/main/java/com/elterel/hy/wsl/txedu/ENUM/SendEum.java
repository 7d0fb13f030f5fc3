/*
 * Integer status codes for the outcome of a send or upload.
 */
package com.elterel.hy.wsl.txedu.ENUM;

public class SendEum {

    public static int Success=1;
    public static int Failure=2;
    public static int UploadFileFailure=3;
    public static int IsUploading=4;
}
