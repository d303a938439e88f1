package com.obvatec.yitub.event;

/**
 * A message the page hands to the screen (bridge "message").
 */
public class MessageEvent {
    public String type;
    public int typeID;
    public String title;
    public String typeparam;
}
