/*
 * An Apache HttpClient SSL socket factory whose sockets come from a private TLS SSLContext, set up
 * with one DefaultTrustManager and no key managers. The superclass constructor still runs first
 * with the given key store. That superclass also supplies the hostname verifier used when TLS is
 * layered over an existing socket. Both createSocket overloads ask sslContext for its socket
 * factory on every call.
 */
package com.brividex.network;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Creates sockets from its own TLS context, whose certificate checks go through DefaultTrustManager,
 * instead of from the parent's context.
 */
public final class DefaultTrustSocketFactory extends SSLSocketFactory
{

    SSLContext sslContext;

    public DefaultTrustSocketFactory(KeyStore keystore)
        throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
    {
        // The caller passes an empty key store.
        super(keystore);
        sslContext = SSLContext.getInstance("TLS");
        DefaultTrustManager trustManager = new DefaultTrustManager(this);
        // With null key managers no client certificate is sent. A null random source selects the
        // default one.
        sslContext.init(null, new TrustManager[] {
            trustManager
        }, null);
    }

    @Override
    public final Socket createSocket()
        throws IOException
    {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public final Socket createSocket(Socket socket, String s, int i, boolean flag)
        throws IOException
    {
        // The layered overload wraps a socket that is already connected, then checks the host name
        // s against the server certificate. verify throws on a mismatch, so a socket that fails
        // the check is never returned.
        SSLSocket sslsocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, s, i, flag);
        getHostnameVerifier().verify(s, sslsocket);
        return sslsocket;
    }
}
