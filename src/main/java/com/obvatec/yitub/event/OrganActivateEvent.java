package com.obvatec.yitub.event;

/**
 * Asks HomeActivity to switch to the organisation tab.
 */
public class OrganActivateEvent {
}
