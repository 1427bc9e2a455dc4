package com.valtevio.android.utilities;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS pieces that Client hands to OkHttp's sslSocketFactory. Both come from the platform's
 * default trust store, so server certificates are checked exactly as the system checks them.
 */
public class HttpUtils {

    /**
     * The platform's default X509 trust manager. A TrustManagerFactory initialised with a null
     * KeyStore loads the system's trusted CAs.
     */
    public static X509TrustManager initTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // The default factory yields exactly one X509TrustManager; anything else means the
            // platform's TLS setup is broken, and no client can be built.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers: " + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("No default trust manager", e);
        }
    }

    /**
     * A TLS socket factory that trusts what initTrustManager trusts. OkHttp needs the factory and
     * the trust manager to agree, so both are built from the same default trust.
     */
    public static SSLSocketFactory initSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{initTrustManager()}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("No TLS context", e);
        }
    }
}
