// Stand-in for the QQ SDK's log helpers (com.tencent.open.a.d): level filtering (a) and the
// external storage check (b, c) used by com.tencent.open.a.f.
package com.tencent.open.a;

import android.os.Environment;

import java.io.File;

public final class d {
    private d() {}

    public static final class a {
        private a() {}

        /** True when level is one of the flags in mask. */
        public static boolean a(int mask, int level) {
            return (mask & level) == level;
        }
    }

    public static final class b {
        private b() {}

        /** External storage, or null when it is not mounted for writing. */
        public static c b() {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? new c(Environment.getExternalStorageDirectory()) : null;
        }
    }

    public static final class c {
        private final File dir;

        c(File dir) {
            this.dir = dir;
        }

        /** Free bytes there. */
        public long c() {
            return dir.getUsableSpace();
        }
    }
}
