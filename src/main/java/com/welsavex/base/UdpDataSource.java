/*
 * Reads datagrams from the host and port in a URI and hands them out as a byte stream. open
 * resolves the host, binds either a multicast socket that joins the group or a plain datagram
 * socket, sets a receive timeout and returns -1 instead of a length. read gives out each received
 * packet across as many calls as needed, and close leaves the group, closes the socket and resets
 * state. The ObserverRegistry calls run in a set order: notifyAttach at the start of open, start
 * after a successful open, notifyProgress per packet, and notifyDone once on close.
 */
package com.welsavex.base;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzhk;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.Objects;

import lombok.SneakyThrows;

/**
 * A UDP data source.
 */
public final class UdpDataSource extends ObserverRegistry {

    /**
     * The default maximum datagram packet size, in bytes.
     */
    private static final int DEFAULT_MAX_PACKET_SIZE = 2000;

    /**
     * The default socket timeout, in milliseconds.
     */
    private static final int DEFAULT_SOCKET_TIMEOUT_MILLIS = 8 * 1000;

    /**
     * The single receive buffer is overwritten by each receive, so a packet's bytes must be
     * consumed before the next one is fetched; datagrams longer than 2000 bytes are truncated by
     * DatagramSocket.receive.
     */
    public final byte[] packetBuffer;
    public final DatagramPacket packet;

    public boolean opened;
    public Uri uri;
    public DatagramSocket socket;
    public MulticastSocket multicastSocket;
    public InetAddress remoteAddress;
    /**
     * Counts the bytes of the current packet not yet returned; 0 makes the next read receive a new
     * packet.
     */
    public int packetBytesRemaining;

    public UdpDataSource() {
        super(true);
        packetBuffer = new byte[DEFAULT_MAX_PACKET_SIZE];
        packet = new DatagramPacket(packetBuffer, 0, DEFAULT_MAX_PACKET_SIZE);
    }

    @Override
    public final long open(DataSpec dataSpec) throws zzhk {
        uri = dataSpec.uri;
        String host = uri.getHost();
        // A URI without a host fails here before any socket work; a missing port gives -1, which
        // the InetSocketAddress constructor rejects with IllegalArgumentException.
        Objects.requireNonNull(host);
        int port = uri.getPort();

        // This call runs before the socket is created, so it happens even when opening then fails.
        notifyAttach(dataSpec);

        try {
            remoteAddress = InetAddress.getByName(host);
            InetSocketAddress socketAddress = new InetSocketAddress(remoteAddress, port);

            if (remoteAddress.isMulticastAddress()) {
                multicastSocket = new MulticastSocket(socketAddress);
                multicastSocket.joinGroup(remoteAddress);
                socket = multicastSocket;
            } else {
                socket = new DatagramSocket(socketAddress);
            }

            // A receive that waits longer than 8000 ms raises SocketTimeoutException, which read
            // reports with its own code.
            socket.setSoTimeout(DEFAULT_SOCKET_TIMEOUT_MILLIS);
        } catch (SecurityException e) {
            throw new zzhk(2006, e);
        } catch (IOException e) {
            throw new zzhk(2001, e);
        }

        // opened is set only after the socket is ready, and close checks it so that notifyDone
        // fires once and only for a successful open.
        opened = true;
        start(dataSpec);
        return -1;
    }

    /**
     * Lombok's SneakyThrows lets read throw the checked zzhk without declaring it.
     */
    @SneakyThrows
    @Override
    public final int read(byte[] buffer, int offset, int readLength) {
        // A zero-length request returns 0 without touching the socket.
        if (readLength == 0) {
            return 0;
        } else if (packetBytesRemaining == 0) {
            // We've read all of the data from the current packet. Get another.
            try {
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                throw new zzhk(2002, e);
            } catch (IOException e) {
                throw new zzhk(2001, e);
            }
            packetBytesRemaining = packet.getLength();
            notifyProgress(packetBytesRemaining);
        }

        // For example, with a 1200-byte packet a read of 500 copies from offset 0 and leaves 700;
        // a read of 1000 then copies those 700 from offset 500 and leaves 0, so the next read
        // receives a new packet.
        int packetOffset = packet.getLength() - packetBytesRemaining;
        int bytesToRead = Math.min(packetBytesRemaining, readLength);
        System.arraycopy(packetBuffer, packetOffset, buffer, offset, bytesToRead);
        packetBytesRemaining -= bytesToRead;
        return bytesToRead;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final void close() {
        // close can run more than once: a second call finds null sockets and opened false, so it
        // does nothing further.
        uri = null;
        if (multicastSocket != null) {
            try {
                // A failure to leave the group is ignored so that the socket is still closed
                // below.
                multicastSocket.leaveGroup(remoteAddress);
            } catch (IOException ignored) {
                // Do nothing.
            }
            multicastSocket = null;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
        remoteAddress = null;
        // Resetting the count makes a reopened source start by receiving a fresh packet.
        packetBytesRemaining = 0;
        if (opened) {
            opened = false;
            notifyDone();
        }
    }
}
