/*
 * Turns a throwable into a localized message from string resources and logs it at error level with
 * KLog. Types with no match keep e.toString(). Nothing is returned to the caller or shown to the
 * user.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.elterel.hy.wsl.txedu.R;
import com.socks.library.KLog;

import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.sql.SQLException;

/**
 * Default Error Handler
 *
 */
public class DefaultErrorFactory {

    public static void create(Context context, Throwable e) {
        // Context is used only when a type matches one of the branches below.
        String tips = e.toString();
        // Errors are checked before the Exception branch, and only these two kinds of Error get a
        // resource message.
        if (e instanceof StackOverflowError) {
            tips = context.getResources().getString(R.string.error_stack_over_flow);
        } else if (e instanceof OutOfMemoryError) {
            tips = context.getResources().getString(R.string.error_out_of_memory);
        } else if (e instanceof Exception) {
            if (e instanceof NetworkErrorException) {
                tips = context.getResources().getString(R.string.exception_network_connection);
            } else if (e instanceof SocketTimeoutException) {
                tips = context.getResources().getString(R.string.exception_socket_timeout);
            } else if (e instanceof InterruptedIOException) {
                tips = context.getResources().getString(R.string.exception_interrupted_io);
            } else if (e instanceof ClassNotFoundException) {
                tips = context.getResources().getString(R.string.exception_data_not_found);
            } else if (e instanceof SQLException) {
                tips = context.getResources().getString(R.string.exception_sql);
            } else if (e instanceof IndexOutOfBoundsException) {
                tips = context.getResources().getString(R.string.exception_index_out_of_bounds);
            } else if (e instanceof NullPointerException) {
                tips = context.getResources().getString(R.string.exception_null_pointer);
            } else if (e instanceof IllegalArgumentException) {
                tips = context.getResources().getString(R.string.exception_illegal_argument);
            }
        }
        KLog.e(tips);
    }
}
