/*
 * Implements SslProvider with Conscrypt: availability comes from ConscryptCheck.available, and the
 * protocol methods act only on sockets that Conscrypt reports as its own.
 */
package com.welsavex.base;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform implements SslProvider {
    public static final ConscryptPlatformFactory instance = new ConscryptPlatformFactory();

    @Override public boolean isAvailable() {
        return ConscryptCheck.available;
    }

    @Override
    public boolean isConscrypt(SSLSocket sslSocket) {
        return Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        // Returns null for a socket Conscrypt does not own, without querying it.
        return this.isConscrypt(sslSocket) ? Conscrypt.getApplicationProtocol(sslSocket) : null;
    }

    @Override
    public void setProtocols(SSLSocket sslSocket, String value, List list) {
        // For Conscrypt sockets, this turns on session tickets and sets the ALPN list that
        // ProtocolUtils.alpnProtocolNames builds from list; other sockets are left untouched.
        if (this.isConscrypt(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true);
            PlatformRegistry platform = PlatformRegistry.instance;
            List protocolNames = ProtocolUtils.alpnProtocolNames(list);
            String[] protocolArray = (String[]) protocolNames.toArray(new String[0]);
            Conscrypt.setApplicationProtocols(sslSocket, protocolArray);
        }
    }
}
