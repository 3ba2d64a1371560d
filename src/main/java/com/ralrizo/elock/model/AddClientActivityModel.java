package com.ralrizo.elock.model;

import com.ralrizo.elock.contract.AddClientActivityContract;

/**
 * The client being added or edited: name, phone number, id number, and the client's place in
 * the shared client list (-1 for a new client).
 */
public class AddClientActivityModel implements AddClientActivityContract.Model {

    // Empty rather than null: saving reads them before any field has been typed in.
    private String clientName = "";
    private String idNumber = "";
    private String phoneNumber = "";
    private int index = -1;

    @Override
    public String getClientName() {
        return clientName;
    }

    @Override
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @Override
    public String getIdNumber() {
        return idNumber;
    }

    @Override
    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }
}
