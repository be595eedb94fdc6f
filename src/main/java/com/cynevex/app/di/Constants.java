/*
 * Holds fixed connection settings as compile-time strings: two base addresses and an API key. A
 * single INSTANCE is created when the class initializes.
 */
package com.cynevex.app.di;

public final class Constants {
    public static final int $stable = 0;
    public static final java.lang.String BASE_URL = "https://api.app-backend.example";
    public static final java.lang.String NESHAN_BASE_URL = "https://api.neshan.org";
    public static final java.lang.String NESHAN_API_KEY = "YOUR_NESHAN_API_KEY";
    public static final com.cynevex.app.di.Constants INSTANCE = new Constants();
    
    /**
     * The private constructor leaves INSTANCE as the only object.
     */
    private Constants() {
        super();
    }
}
