/*
 * Wraps the platform's default TLS socket factory so that each socket it creates, if it is an
 * SSLSocket, has TLSv1, TLSv1.1 and TLSv1.2 enabled before it is returned. The constructor builds
 * the inner factory from an SSLContext. Every createSocket overload delegates to that factory and
 * passes the result through enableTLS. setAsDefault installs an instance on HttpsURLConnection, so
 * later connections that use the default factory get this protocol list.
 */
package com.welveto;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSLSocketFactory that enables TLS 1.1 and 1.2 on every socket it makes. Devices below API 21
 * support them but do not enable them by default.
 */
public class TLSSocketFactory extends SSLSocketFactory {

    /**
     * setEnabledProtocols replaces the socket's whole enabled list, so a protocol left out here is
     * switched off. Per the SSLSocket contract, a name the platform does not support makes the
     * call throw IllegalArgumentException.
     */
    private static final String[] k_enabledProtocols = {"TLSv1", "TLSv1.1", "TLSv1.2"};

    private final SSLSocketFactory internalFactory;

    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source make the context use the platform
        // defaults, so certificate checking follows the default trust store.
        context.init(null, null, null);
        internalFactory = context.getSocketFactory();
    }

    /**
     * Installs a TLSSocketFactory as the default factory of HttpsURLConnection.
     */
    public static void setAsDefault() {
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(new TLSSocketFactory());
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            // A failure is only logged, and the previously installed default factory stays in use.
            MyLog.e(true, "TLSSocketFactory", e.toString());
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Cipher suites pass straight through; this class changes only the protocols.
        return internalFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return internalFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the already connected socket s; autoClose decides whether closing the
        // returned socket also closes s.
        return enableTLS(internalFactory.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLS(internalFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLS(internalFactory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLS(internalFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLS(internalFactory.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableTLS(Socket socket) {
        // The type check comes before the cast; a socket that is not an SSLSocket is returned
        // unchanged.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(k_enabledProtocols);
        }
        return socket;
    }
}
