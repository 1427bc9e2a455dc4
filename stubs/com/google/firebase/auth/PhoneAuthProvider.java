/*
 * Stand-in for com.google.firebase.auth.PhoneAuthProvider, Firebase's phone-number verification.
 * No SMS here: each request "sends" a new random six-digit code by writing it to the log (tag
 * "PhoneAuthProvider", e.g. "code for +15550100: 123456 (verification id ...)") and then, posted
 * to the main looper, calls onCodeSent with a new verification id and resending token. A number
 * that is not '+' and digits gets onVerificationFailed with a
 * FirebaseAuthInvalidCredentialsException instead. The codes stay valid for the life of the JVM;
 * the timeout, activity and resending token are not used, and onVerificationCompleted (automatic
 * retrieval) is never called. getCredential pairs an id with a code; signing in with it
 * (FirebaseAuth.signInWithCredential) succeeds only for the code sent for that id.
 */
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    private static final String TAG = "PhoneAuthProvider";
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final Random RANDOM = new Random();

    /** Per verification id: the phone number and the code sent to it. */
    private static final Map<String, String[]> SENT = new HashMap<>();

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit,
            Activity activity, OnVerificationStateChangedCallbacks callbacks) {
        send(phoneNumber, callbacks);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit,
            Activity activity, OnVerificationStateChangedCallbacks callbacks,
            ForceResendingToken token) {
        send(phoneNumber, callbacks);
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        send(options.phoneNumber, options.callbacks);
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The phone number the code was sent to under that id, or null if it was not. */
    static synchronized String phoneNumberFor(String verificationId, String smsCode) {
        String[] sent = SENT.get(verificationId);
        return sent != null && sent[1].equals(smsCode) ? sent[0] : null;
    }

    private static void send(final String phoneNumber,
            final OnVerificationStateChangedCallbacks callbacks) {
        Handler main = new Handler(Looper.getMainLooper());
        if (phoneNumber == null || !phoneNumber.matches("\\+[0-9]+")) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "The format of the phone number provided is incorrect.")));
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        synchronized (PhoneAuthProvider.class) {
            SENT.put(verificationId, new String[]{phoneNumber, code});
        }
        Log.i(TAG, "code for " + phoneNumber + ": " + code + " (verification id " + verificationId + ")");
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    /** What the app is told about a verification request; all called on the main thread. */
    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public abstract void onCodeSent(String verificationId, ForceResendingToken token);
    }

    /** Handed to onCodeSent for asking again; carries nothing here. */
    public static class ForceResendingToken {

        ForceResendingToken() {
        }
    }
}
