/*
 * Lets the game ask the platform to load and show full-screen ads.
 */
package com.jalnetor.game;

public interface IActivityRequestHandler {
    public void loadAdsFull();
    public void showAdsFull();
}
