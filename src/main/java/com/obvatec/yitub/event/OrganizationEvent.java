package com.obvatec.yitub.event;

/**
 * A brand picked in the brand switcher; HomeFragment asks to confirm, then switches to it.
 */
public class OrganizationEvent {
    public String name;
    public int brandid;
    public int teacherid;
    public String token;
    public String organlogo;
}
