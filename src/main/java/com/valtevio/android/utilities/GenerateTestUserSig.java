package com.valtevio.android.utilities;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * User signatures for logging in to the IM service (TUIKit.login) and entering or speed-testing
 * TRTC rooms. A signature is the HMAC-SHA256 of the user id and SDKAPPID under a secret key, as
 * 64 lowercase hex characters, so the same user always gets the same signature.
 * genTestUserSig is the one for IM login and room entry; genTestUserSig2 is the one passed to
 * startSpeedTest and uses a second key.
 */
public class GenerateTestUserSig {

    /**
     * SDKAppID of the IM and TRTC application, 0 like the placeholder ids the activities pass to
     * TRTC.
     */
    public static final int SDKAPPID = 0;

    // Placeholders: the secret keys of the application.
    private static final String SECRETKEY = "test-secret-key";
    private static final String SECRETKEY2 = "test-secret-key-speed-test";

    public static String genTestUserSig(String userId) {
        return genSig(SDKAPPID, userId, SECRETKEY);
    }

    public static String genTestUserSig2(String userId) {
        return genSig(SDKAPPID, userId, SECRETKEY2);
    }

    private static String genSig(int sdkAppId, String userId, String key) {
        String content = "TLS.identifier:" + userId + "\n" + "TLS.sdkappid:" + sdkAppId + "\n";
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] bytes = hmac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // Masking reads the byte as 0..255; single digits are padded, as in StringUtils.md5.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    result.append('0');
                }
                result.append(temp);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            // Every Java and Android runtime provides HmacSHA256, and a non-empty key is valid.
            throw new IllegalStateException(e);
        }
    }
}
