/*
 * Stand-in for com.google.firebase.auth.PhoneAuthCredential, a phone sign-in credential: a
 * verification id from PhoneAuthProvider's onCodeSent and the code typed in. It names the phone
 * number only if the code is the one PhoneAuthProvider sent for that id.
 */
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {

    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        super("phone", null);
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    String identity() {
        return PhoneAuthProvider.phoneNumberFor(verificationId, smsCode);
    }
}
