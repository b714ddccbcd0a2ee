package com.nd.app.factory.fjyxedu;

/**
 * The data-binding variable ids, written by hand as the data-binding compiler would generate them.
 */
public class BR {
    public static final int _all = 0;
    public static final int vm = 1;
}
