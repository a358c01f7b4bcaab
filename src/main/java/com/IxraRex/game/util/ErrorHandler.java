package com.IxraRex.game.util;

import android.content.Context;

import com.IxraRex.game.Defense2.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 
 * Reports uncaught exceptions, then passes them on to the previous handler
 * 
 */
public final class ErrorHandler implements Thread.UncaughtExceptionHandler {
  private static volatile boolean installed;

  /**
   * The flag stops a second register from chaining the reporter behind itself and reporting every
   * crash twice.
   */
  public static synchronized void register(Context context) {
    if (!installed) {
      installed = true;
      Thread.setDefaultUncaughtExceptionHandler(new ErrorHandler(context));
    }
  }

  private Context context;
  private Thread.UncaughtExceptionHandler defaultHandler;
  private String reportTitle;

  private ErrorHandler(Context context) {
    this.context = context;
    this.reportTitle = context.getString(R.string.crash_report_title);
    // Runs before register replaces the default, so this holds the earlier handler.
    this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
  }

  @Override
  public final void uncaughtException(Thread thread, Throwable exception) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream print = new PrintStream(out);
    exception.printStackTrace(print);
    BugReporter.sendBugReport(context, reportTitle, out.toString());
    // Null when no handler was set before.
    if (defaultHandler != null) {
      defaultHandler.uncaughtException(thread, exception);
    }
  }

}
