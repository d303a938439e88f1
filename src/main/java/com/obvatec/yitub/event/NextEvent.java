package com.obvatec.yitub.event;

/**
 * The page asked to open the next page (bridge "next"): its title and url.
 */
public class NextEvent {
    public String title;
    public String url;
}
