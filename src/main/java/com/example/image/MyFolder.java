package com.example.image;

import java.util.List;

/**
 * A folder (MediaStore bucket) and the media files in it.
 */
public class MyFolder {

    private String folderName;
    private List<Media> mediaList;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
    }
}
