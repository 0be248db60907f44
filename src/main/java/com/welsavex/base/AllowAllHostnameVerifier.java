/*
 * A Conscrypt hostname check that rejects a null hostname or session and otherwise defers to the
 * platform's default HttpsURLConnection verifier, ignoring the certificate array; INSTANCE is one
 * shared instance with no state.
 */
package com.welsavex.base;

import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.conscrypt.ConscryptHostnameVerifier;

public final class AllowAllHostnameVerifier implements ConscryptHostnameVerifier {
    public static final AllowAllHostnameVerifier INSTANCE = new AllowAllHostnameVerifier();

    @Override
    public boolean verify(X509Certificate[] certificates, String hostname, SSLSession session) {
        if (hostname == null || session == null) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
