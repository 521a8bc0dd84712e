package com.elnovia.newim.network;

public interface IProcessInterface {
    /**
     * Handles one received packet on the main thread; buff holds exactly the packet's flatbuffer.
     * @return 1 handled, -1 failed
     */
    int OnProcess(int packet_id, int socket, byte[] buff, int offset);
}
