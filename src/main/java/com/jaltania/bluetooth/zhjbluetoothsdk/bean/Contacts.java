/*
 * A bean pairing a number and a name; both are null until set, and nothing checks their format.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * A phone contact sent to the watch.
 */
public class Contacts {
    private String number;
    private String name;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
