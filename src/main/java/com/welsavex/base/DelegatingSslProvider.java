/*
 * Routes SSL socket protocol work to a delegate SslProvider that the factory builds lazily from
 * the first socket it accepts. Both selectProtocol and configureProtocols go through findDelegate.
 * Until a delegate exists, a socket the factory rejects gets a null protocol and no configuration.
 */
package com.welsavex.base;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSslProvider implements SslProvider {
    /**
     * Set once by findDelegate and then reused for every later socket, whether or not the factory
     * matches that socket.
     */
    public SslProvider delegate;
    public final SslDelegateFactory factory;

    public DelegatingSslProvider(SslDelegateFactory factory) {
        this.factory = factory;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        return this.factory.matchesSocket(sSLSocket);
    }

    @Override
    public final String selectProtocol(SSLSocket sSLSocket) throws NoSuchMethodException {
        SslProvider findDelegate = findDelegate(sSLSocket);
        if (findDelegate != null) {
            return findDelegate.selectProtocol(sSLSocket);
        }
        return null;
    }

    @Override
    public final void configureProtocols(SSLSocket sSLSocket, String str, List list) throws IOException, NoSuchMethodException {
        SslProvider findDelegate = findDelegate(sSLSocket);
        if (findDelegate != null) {
            findDelegate.configureProtocols(sSLSocket, str, list);
        }
    }

    /**
     * Synchronized so that two threads cannot both see null and each create a delegate.
     */
    public final synchronized SslProvider findDelegate(SSLSocket sSLSocket) throws NoSuchMethodException {
        if (this.delegate == null && this.factory.matchesSocket(sSLSocket)) {
            this.delegate = this.factory.createDelegate(sSLSocket);
        }
        return this.delegate;
    }
}
