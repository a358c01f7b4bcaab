package com.IxraRex.game.util;

import android.content.Context;
import android.content.Intent;

import com.IxraRex.game.Defense2.global.Constants;

/**
 * Sends a crash report as an e-mail to the support address.
 */
final class BugReporter {

  static void sendBugReport(Context context, String title, String text) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("message/rfc822");
    intent.putExtra(Intent.EXTRA_EMAIL, new String[] {Constants.TS_EMAIL});
    intent.putExtra(Intent.EXTRA_SUBJECT, title);
    intent.putExtra(Intent.EXTRA_TEXT, text);
    // The app is crashing, so the mail app starts in a task of its own.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
