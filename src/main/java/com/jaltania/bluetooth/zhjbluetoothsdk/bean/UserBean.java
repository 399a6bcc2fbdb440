/*
 * A mutable bean of five ints, all zero until set. None is range-checked, so a zero height or
 * weight passes through to whatever reads it.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

/**
 * The wearer: gender, age, height, weight and step length (cm).
 */
public class UserBean {
    private int gender;
    private int age;
    private int height;
    private int weight;
    private int stepDistance;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getStepDistance() {
        return stepDistance;
    }

    /**
     * Stored as given; the bean does not compute it from height.
     */
    public void setStepDistance(int stepDistance) {
        this.stepDistance = stepDistance;
    }
}
