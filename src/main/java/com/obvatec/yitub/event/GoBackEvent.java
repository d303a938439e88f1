package com.obvatec.yitub.event;

/**
 * The page asked to go back (bridge "goBack"); the screen in front closes.
 */
public class GoBackEvent {
}
