package com.example.image;

/**
 * A media file on the device, known by its path.
 */
public class Media {

    private final String path;

    public Media(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
