/*
 * Adds MediaStore columns as plain mutable fields to the path Media keeps; the constructor sets
 * only the path, so every other field reads as 0 or null until its setter runs, and each getter
 * returns the stored value unchanged.
 */
package com.example.image;

/**
 * An audio file read from MediaStore. duration is in milliseconds as MediaStore gives it, createdAt
 * in epoch milliseconds, albumImage an album-art content URI.
 */
public class Audio extends Media {

    private int mediaId;
    private String name;
    /**
     * An int of milliseconds reaches about 596 hours, far past any song length.
     */
    private int duration;
    private String artistName;
    private String albumName;
    private String albumId;
    /**
     * A long, unlike duration: epoch milliseconds are in the order of 10^12, beyond the int limit
     * of about 2.1 billion.
     */
    private long createdAt;
    private String albumImage;

    public Audio(String path) {
        super(path);
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getAlbumImage() {
        return albumImage;
    }

    public void setAlbumImage(String albumImage) {
        this.albumImage = albumImage;
    }
}
