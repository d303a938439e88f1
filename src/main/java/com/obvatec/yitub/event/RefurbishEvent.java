package com.obvatec.yitub.event;

/**
 * Pull-to-refresh on the organisation tab: its pages reload.
 */
public class RefurbishEvent {
}
