package com.dev.crickmazza.Interface;

/**
 * Called by MemberShipAdapter when a logged-in user buys a membership plan.
 */
public interface MemberShip_Interface {
    void member(String price, String id);
}
