package com.obvatec.yitub.event;

/**
 * The page started a file upload (bridge "uploadScript"): the file's name and id.
 */
public class UpFileEvent {
    public String FileName;
    public String FileID;
}
