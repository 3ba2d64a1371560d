package com.ralrizo.elock.model;

import com.ralrizo.elock.contract.ServiceSetContract;

/**
 * The server address of the server-setting screen: what the user typed, or the address of the
 * server that answered the LAN search. Empty until either happens.
 */
public class ServiceSetModel implements ServiceSetContract.Model {

    private String ip = "";

    @Override
    public String getIp() {
        return ip;
    }

    @Override
    public void setIp(String ip) {
        this.ip = ip;
    }
}
