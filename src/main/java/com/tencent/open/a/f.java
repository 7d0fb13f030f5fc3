/*
 * Lazily creates one shared f; each static method tags a call with a level of 1, 2, 4, 8 or 16 and
 * forwards it to a(int, ...), which hands every entry to e.a.b and, when d.a.a(c.b, level) is
 * true, to b_3. The static c_3, built once at class load, configures each new instance's b_3; b()
 * releases it through d() and drops the instance so the next a() builds another.
 */
package com.tencent.open.a;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.open.utils.Global;

import java.io.File;

public class f
{
  protected static final b c_3;
  public static f a_4 = null;
  /**
   * Raised by each new instance and cleared after the header entry is written, so each instance
   * writes that header at most once.
   */
  private static boolean d_3 = false;
  protected a b_3;

  static
  {
    int maxFiles = c.m;
    long maxFileBytes = c.n;
    File logFile = c();
    c_3 = new b(logFile, maxFiles, c.g, c.h, c.c, c.i, 10, c.e, maxFileBytes);
  }

  private f()
  {
    a writer = new a(c_3);
    this.b_3 = writer;
  }

  public static f a()
  {
    if (a_4 == null)
    {
      synchronized (f.class)
      {
        if (a_4 == null)
        {
          a_4 = new f();
          d_3 = true;
        }
      }
    }
    return a_4;
  }

  /**
   * Calls a() first, so with no instance present it creates one only to release it.
   */
  public static void b()
  {
    synchronized (f.class)
    {
      a().d();
      if (a_4 != null)
        a_4 = null;
      return;
    }
  }

  public static final void a(String tag, String message)
  {
    a().a(1, tag, message, null);
  }

  public static final void b(String tag, String message)
  {
    a().a(2, tag, message, null);
  }

  public static final void a(String tag, String message, Throwable throwable)
  {
    a().a(2, tag, message, throwable);
  }

  public static final void c(String tag, String message)
  {
    a().a(4, tag, message, null);
  }

  public static final void d(String tag, String message)
  {
    a().a(8, tag, message, null);
  }

  public static final void e(String tag, String message)
  {
    a().a(16, tag, message, null);
  }

  public static final void b(String tag, String message, Throwable throwable)
  {
    a().a(16, tag, message, throwable);
  }

  /**
   * Uses external storage when d.b.b() is non-null and its c() exceeds c.f, otherwise
   * Global.getFilesDir(); the file name is c.d in both cases.
   */
  protected static File c()
  {
    String fileName = c.d;
    d.c storageInfo = d.b.b();
    if (storageInfo != null && storageInfo.c() > c.f)
      return new File(Environment.getExternalStorageDirectory(), fileName);
    return new File(Global.getFilesDir(), fileName);
  }

  protected void d()
  {
    if (this.b_3 != null)
    {
      this.b_3.a();
      this.b_3.b();
      this.b_3 = null;
    }
  }

  protected void a(int level, String tag, String message, Throwable throwable)
  {
    // The first entry after creation is preceded by a package and SDK version header.
    if (d_3)
    {
      String packageName = Global.getPackageName();
      if (!TextUtils.isEmpty(packageName))
      {
        String header = packageName + " SDK_VERSION:" + "2.9.4" + ".lite";
        // With b_3 gone the whole call returns, so neither the header nor the message reaches e.a;
        // an empty package name skips the header and retries it on the next call.
        if (this.b_3 == null)
          return;
        e.a.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", header, null);
        this.b_3.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", header, null);
        d_3 = false;
      }
    }
    e.a.b(level, Thread.currentThread(), System.currentTimeMillis(), tag, message, throwable);
    if (!d.a.a(c.b, level))
      return;
    if (this.b_3 == null)
      return;
    this.b_3.b(level, Thread.currentThread(), System.currentTimeMillis(), tag, message, throwable);
  }
}
