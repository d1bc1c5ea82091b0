/*
 * Lists three app stores, each carrying a lowercase name that getName() returns.
 */
package com.dalteDor.jadbal.store;

public enum Store {
    BAZAAR("bazaar"), MYKET("myket"), PLAY("play");
    private final String name;

    Store(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
