/*
 * Framework options: the private constructor leaves DEFAULT, with logging on, as the only
 * instance.
 */
package com.elrevik.invasion;

public class Planet {
    public static final Planet DEFAULT = new Planet(true);
    private final boolean loggable;

    private Planet(boolean loggable) {
        this.loggable = loggable;
    }

    public boolean isLoggable() {
        return this.loggable;
    }
}
