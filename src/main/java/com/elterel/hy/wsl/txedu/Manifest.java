/*
 * Exposes one custom permission name as a constant under Manifest.permission.
 */
package com.elterel.hy.wsl.txedu;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.elterel.hy.wsl.xbedu.permission.JPUSH_MESSAGE";
    }
}
