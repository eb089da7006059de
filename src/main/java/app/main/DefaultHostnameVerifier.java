/*
 * Checks HTTPS hostnames by handing each call to HttpsURLConnection's default verifier. That
 * verifier is fetched again on every call.
 */
package app.main;

import com.lorrinor.ledati.MyApplication;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class DefaultHostnameVerifier implements HostnameVerifier {
    public final MyApplication application;

    public DefaultHostnameVerifier(MyApplication application) {
        this.application = application;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
