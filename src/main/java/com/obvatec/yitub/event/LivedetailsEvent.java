package com.obvatec.yitub.event;

/**
 * A live lesson was opened: its course cid and lesson id.
 */
public class LivedetailsEvent {
    public String cid;
    public int asclassteachtimesID;
}
