package com.paytm.pgsdk;

/**
 * Test-only switch of the billing stand-in's answer; tests set it back to unpaid afterwards.
 */
public class Billing {
    public static void setPaid(boolean paid) {
        PaytmPGService.paid = paid;
    }
}
