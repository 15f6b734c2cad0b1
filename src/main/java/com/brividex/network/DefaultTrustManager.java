/*
 * Supplies the certificate decisions for DefaultTrustSocketFactory's TLS context. The constructor
 * asks the platform TrustManagerFactory for the managers of its default algorithm and keeps the
 * first X509 one. Every later check or issuer query is passed to that manager unchanged. The
 * factory builds this object before calling SSLContext.init, so the constructor must finish first.
 * Failures surface as NoSuchAlgorithmException or KeyStoreException from the constructor, and as
 * the platform's CertificateException from the check methods.
 */
package com.brividex.network;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * X509TrustManager that forwards every check to the platform's default trust manager.
 */
final class DefaultTrustManager
    implements X509TrustManager
{
    final DefaultTrustSocketFactory socketFactory;
    private final X509TrustManager platformTrustManager;

    DefaultTrustManager(DefaultTrustSocketFactory factory)
        throws NoSuchAlgorithmException, KeyStoreException
    {
        socketFactory = factory;
        // Certificate checks are delegated to the platform's default trust store
        TrustManagerFactory trustmanagerfactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store initialises the factory with the system's default trust anchors.
        trustmanagerfactory.init((KeyStore) null);
        // This stays null if the platform offers no X509 manager, and the check below turns that
        // case into a KeyStoreException instead of a later NullPointerException.
        X509TrustManager x509trustmanager = null;
        // The first X509TrustManager found is used, and any others are ignored.
        for (TrustManager trustmanager : trustmanagerfactory.getTrustManagers())
        {
            if (trustmanager instanceof X509TrustManager)
            {
                x509trustmanager = (X509TrustManager) trustmanager;
                break;
            }
        }
        // Throwing here makes socket factory construction fail, which createHttpClient turns into
        // a fallback client.
        if (x509trustmanager == null)
            throw new KeyStoreException("No X509TrustManager available");
        platformTrustManager = x509trustmanager;
    }

    /**
     * The chain and auth type are passed through unchanged, so a rejected client chain comes back
     * as the platform's own CertificateException.
     */
    @Override
    public final void checkClientTrusted(X509Certificate ax509certificate[], String s)
        throws CertificateException
    {
        platformTrustManager.checkClientTrusted(ax509certificate, s);
    }

    @Override
    public final void checkServerTrusted(X509Certificate ax509certificate[], String s)
        throws CertificateException
    {
        // Throws CertificateException when the platform rejects the server chain, which aborts the
        // handshake.
        platformTrustManager.checkServerTrusted(ax509certificate, s);
    }

    /**
     * Reports exactly the issuers the platform manager trusts, so the CA list given to peers
     * matches the checks above.
     */
    @Override
    public final X509Certificate[] getAcceptedIssuers()
    {
        return platformTrustManager.getAcceptedIssuers();
    }
}
