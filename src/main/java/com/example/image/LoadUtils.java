/*
 * Queries MediaStore for device audio flagged as music and groups the tracks whose files still
 * exist into folders keyed by bucket display name. It also offers helpers that read embedded album
 * art from a file and write image bytes or a bitmap to a JPEG file. loadAudioFolder walks the
 * cursor and finds each row's folder with findFolderIndex. It builds an Audio whose album image is
 * a content URI string from getAlbumArtPath. The folder list lives in a static field that each
 * scan replaces, and failures are logged or printed rather than thrown.
 */
package com.example.image;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LoadUtils {
    /**
     * Shared across calls: each loadAudioFolder call assigns a new list here, and the list it
     * returns is this same object.
     */
    private static ArrayList<MyFolder> listFolder;


    public static List<MyFolder> loadAudioFolder(Context mContext) {
        listFolder= new ArrayList<>();
        Cursor c = null;
        try {
            Uri queryUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            String[] projection = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.DATE_ADDED,
                    MediaStore.Audio.Media.BUCKET_DISPLAY_NAME};
            // Rows arrive newest addition first, and the selection keeps only rows whose music
            // flag is nonzero.
            String sortOrder = MediaStore.Audio.Media.DATE_ADDED + " DESC";
            String selection = MediaStore.Audio.Media.IS_MUSIC + "!= 0";

            c = mContext.getContentResolver().query(queryUri, projection, selection, null, sortOrder);




            // If the query returned null, this call throws, the catch logs it, and the still-empty
            // list is returned.
            int bucketNameColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME);
            int mediaIdColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
            int pathColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            int nameColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
            int durationColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
            int artistColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
            int albumColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
            int albumIdColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
            int dateAddedColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED);
            while (c.moveToNext()) {
                int mediaId = c.getInt(mediaIdColumn);
                int folderIndex = findFolderIndex(listFolder, c, bucketNameColumn);
                ArrayList<Media> mediaList = new ArrayList<>();
                String path = c.getString(pathColumn);
                // Rows whose file no longer exists on disk are skipped and create no folder.
                if (!new File(path).exists()){continue;}
                Audio audio = new Audio(path);
                audio.setName(c.getString(nameColumn));
                audio.setDuration(c.getInt(durationColumn));
                audio.setArtistName(c.getString(artistColumn));
                audio.setAlbumName(c.getString(albumColumn));
                audio.setAlbumId(c.getString(albumIdColumn));
                // DATE_ADDED holds seconds, so scaling gives milliseconds: 1,700,000,000 becomes
                // 1,700,000,000,000.
                audio.setCreatedAt(c.getLong(dateAddedColumn) * 1000L);
                audio.setAlbumImage(getAlbumArtPath(c.getLong(albumIdColumn)));
                audio.setMediaId(mediaId); // Set the media ID
                mediaList.add(audio);

                // The new track is placed ahead of the folder's existing tracks. Because rows
                // arrive newest first, tracks A then B give [A] and then [B, A], so each folder
                // ends up oldest first.
                if (folderIndex >= 0) {

                    mediaList.addAll(listFolder.get(folderIndex).getMediaList());
                    listFolder.get(folderIndex).setMediaList(mediaList);
                } else {
                    // Folders are appended in the order their first surviving row appears, which
                    // follows each folder's newest track.
                    MyFolder newFolder = new MyFolder();
                    newFolder.setFolderName(c.getString(bucketNameColumn));
                    newFolder.setMediaList(mediaList);
                    listFolder.add(newFolder);
                    Log.i("LoadImageUtils", "getting image" + listFolder);
                }
            }
            } catch (Exception e) {
                Log.i("LoadImageUtils", "Error in getting image" + e.getMessage());
                e.printStackTrace();
            } finally {
                // The cursor is closed whether the scan ended normally or not.
                if (c != null) c.close();
            }

        return listFolder;
    }
    /**
     * Appends the album id as the last path segment, so id 42 gives a URI string ending in /42.
     */
    private static String getAlbumArtPath(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId).toString();
    }
    /**
     * If decoding fails, a message is printed and nothing is written. A null array throws when its
     * length is read.
     */
    public static void saveByteArrayAsImage(byte[] byteArray, String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

        if (bitmap != null) {
            saveBitmapToFile(bitmap, imagePath);

        } else {
            System.out.println("Failed to decode byte array into a bitmap.");
        }
    }

    /**
     * Returns null when the file has no embedded picture or cannot be read. The retriever is
     * released in every case.
     */
    public static byte[] getAlbumArt(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        byte[] albumArt = null;

        try {
            retriever.setDataSource(filePath);
            albumArt = retriever.getEmbeddedPicture();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return albumArt;
    }
    /**
     * Writes a JPEG at quality 100 and replaces any existing file. IO errors are printed, not
     * rethrown, and the stream is closed whenever it was opened.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            System.out.println("Image saved to: " + filePath);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flattens every folder's tracks into one new list, keeping folder order.
     */
    private static List<Media> getMedialList(ArrayList<MyFolder> list) {
        List<Media> newList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            newList.addAll(list.get(i).getMediaList());
        }
        return newList;
    }

    /**
     * Returns the index of the first folder whose name equals the row's bucket name, or -1 if none
     * matches. A null name on either side never matches, so each row with a null bucket gets a new
     * folder of its own.
     */
    private static int findFolderIndex(ArrayList<MyFolder> list, Cursor cur, int bucketNameColumn) {

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFolderName() != null && cur.getString(bucketNameColumn) != null) {
                if (list.get(i).getFolderName().equals(cur.getString(bucketNameColumn))) {
                    return i;
                }
            }
        }
        return -1;
    }

}
