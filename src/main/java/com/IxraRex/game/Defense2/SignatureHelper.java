/*
 * Returns the lowercase hex MD5 of the app's first signing certificate, or an empty string when
 * the package lookup fails or no signature is listed.
 */
package com.IxraRex.game.Defense2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureHelper {

    public static String getSignatureHash(Context context) {

        String result = "";

        try {
            PackageInfo info =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            if (info.signatures.length == 0) return result;

            byte[] cert = info.signatures[0].toByteArray();
            result = md5Hex(cert);

        } catch (PackageManager.NameNotFoundException e) {
        }

        return result;
    }

    private static String md5Hex(byte[] data) {

        String result = "";

        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            byte[] digestAsBytes = digest.digest();

            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0, count = digestAsBytes.length; i < count; i++) {

                // 각 바이트를 두 자리 16진수로 기록
                stringBuffer.append(String.format("%02x", digestAsBytes[i] & 0xFF));
            }
            result = stringBuffer.toString();

        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the trace is printed and the empty result is returned.
            e.printStackTrace();
        }

        return result;
    }

}
