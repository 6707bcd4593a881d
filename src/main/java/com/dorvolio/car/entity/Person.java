/*
 * Pairs a name and its initial with an ImageView reference; accessors store and return values
 * unchanged.
 */
package com.dorvolio.car.entity;

import android.widget.ImageView;

public class Person {
    private String initial;
    private String name;
    /**
     * Protected rather than private, so subclasses and classes in this package can replace the
     * view without the setter.
     */
    protected ImageView avatar;

    public ImageView getAvatar() {
        return avatar;
    }

    public String getInitial() {
        return initial;
    }

    public String getName() {
        return name;
    }

    public void setAvatar(ImageView avatar) {
        this.avatar = avatar;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public String toString() {
        // Prints only initial and name; the avatar view is left out of the text.
        return "Person{" +
                "initial='" + initial + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
